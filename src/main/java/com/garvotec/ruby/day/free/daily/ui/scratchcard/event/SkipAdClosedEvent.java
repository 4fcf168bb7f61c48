package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * The skip dialog's rewarded video has closed.
 */
public class SkipAdClosedEvent {
}
