package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * A card's grid is bound, so the page's spinner can go.
 */
public class LoadingFinishEvent {
}
