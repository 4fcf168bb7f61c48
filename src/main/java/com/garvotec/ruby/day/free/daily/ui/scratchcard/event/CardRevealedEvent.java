package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * A card has been scratched past half.
 */
public class CardRevealedEvent {
}
