/*
 * Looks up strings, string arrays, formatted strings and resource names through the application
 * context from MoneyApplication. It resolves a mipmap id by name through the context the caller
 * passes in.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.content.Context;
import android.content.res.Resources;

import com.garvotec.ruby.day.free.daily.MoneyApplication;

public class ResourceUtils {

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static String getString(int stringId) {
        return MoneyApplication.getAppContext().getString(stringId);
    }

    public static Resources getResources() {
        return MoneyApplication.getAppContext().getResources();
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        // formatArgs fill the string resource's format placeholders in order, as String.format
        // would.
        return getResources().getString(resId, formatArgs);
    }

    public static int getMipmapResourceId(Context context, String name) {
        Resources resources = context.getResources();
        // Its callers load the result as an image: returns 0 when this package has no mipmap of that name.
        return resources.getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static String getResourceName(int stringId) {
        // Returns the full name in package:type/entry form.
        return getResources().getResourceName(stringId);
    }
}
