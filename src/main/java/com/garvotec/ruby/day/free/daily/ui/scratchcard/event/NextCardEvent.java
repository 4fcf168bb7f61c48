package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * Move on to the next card without a result.
 */
public class NextCardEvent {
}
