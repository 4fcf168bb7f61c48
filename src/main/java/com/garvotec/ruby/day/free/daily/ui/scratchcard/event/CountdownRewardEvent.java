package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * The wait page's rewarded video has closed; it earns a set of extra cards.
 */
public class CountdownRewardEvent {
}
