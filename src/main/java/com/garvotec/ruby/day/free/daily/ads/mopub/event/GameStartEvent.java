/*
 * An empty AdEvent subclass; subscribers see it as its parent.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.event;

public class GameStartEvent extends AdEvent {
}
