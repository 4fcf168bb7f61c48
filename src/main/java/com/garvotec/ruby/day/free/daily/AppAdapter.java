package com.garvotec.ruby.day.free.daily;

/**
 * The app's own mediated network, named to the ad SDK by class name.
 */
public class AppAdapter {
}
