/*
 * Holds a static JSON configuration that callers read through getConfig.
 */
package com.garvotec.ruby.day.free.daily;

import org.json.JSONObject;

public class RemoteConfig {
    private static JSONObject config;

    public static JSONObject getConfig() {
        return config;
    }
}
