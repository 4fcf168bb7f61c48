package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * Posted by the home screen after the first gift.
 */
public class ScratchCardEvent {
}
