package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * The lock's rewarded video has closed.
 */
public class UnlockRewardEvent {
}
