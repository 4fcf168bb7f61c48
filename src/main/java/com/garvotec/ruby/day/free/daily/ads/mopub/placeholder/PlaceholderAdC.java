/*
 * An empty class with no fields or methods; nothing in it runs.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.placeholder;

public class PlaceholderAdC {
}
