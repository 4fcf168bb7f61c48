package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * Deal the extra cards during the wait.
 */
public class InitCardsEvent {
}
