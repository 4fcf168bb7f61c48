// Stand-in for Firebase Remote Config (a remote service that is not here): serves the app's defaults; a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    /**
     * Works without FirebaseApp here; the real getInstance throws IllegalStateException when the
     * default FirebaseApp is not initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Settings are ignored in this stub; the real SDK applies them, such as the minimum fetch
     * interval, to later fetches.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads a defaults file: {@code <defaultsMap><entry><key/><value/></entry>...</defaultsMap>}. */
    public void setDefaults(int resourceId) {
        String tag = null;
        String key = null;
        String value = null;
        try (XmlResourceParser parser = applicationContext().getResources().getXml(resourceId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults file", e);
        }
    }

    /** The real SDK takes its context from FirebaseApp, which starts with the app; here, the running Application. */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Completes with false: nothing newer than what is active. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = values.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }
}
