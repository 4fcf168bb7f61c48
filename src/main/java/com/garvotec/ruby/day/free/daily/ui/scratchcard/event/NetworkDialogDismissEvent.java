package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * The offline dialog after a scratch was dismissed; the next card comes.
 */
public class NetworkDialogDismissEvent {
}
