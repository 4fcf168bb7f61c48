package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * Unlock the next cards and refresh the top card's lock.
 */
public class RefreshLockEvent {
}
