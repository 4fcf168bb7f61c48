package com.garvotec.ruby.day.free.daily.ui.scratchcard.event;

/**
 * The skip dialog was closed without a video.
 */
public class SkipClosedEvent {
}
