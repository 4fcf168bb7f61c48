package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * Play the first-time scratch guide over the top card.
 */
public class ShowGuideEvent {
}
