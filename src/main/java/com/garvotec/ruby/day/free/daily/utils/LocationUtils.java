package com.garvotec.ruby.day.free.daily.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Resolves a country code from location, SIM or locale, and keeps the latest position as a string
 * map.
 */
public class LocationUtils {
    /**
     * Written by findLocation and by its update listener, so it always holds the most recent map,
     * or null before the first lookup.
     */
    private static Map<String, String> locationInfo;

    /**
     * The update listener registered by the latest findLocation call, or null before the first.
     */
    private static LocationListener locationListener;

    /**
     * 获取语言  国家代码
     */
    public static String getLocaleCountryCode() {
        //本地语言国家/地区代码
        String requestCountryCode = Locale.getDefault().getCountry();
        // Logged in lower case but returned as the locale gives it, usually upper case such as
        // "US", or empty.
        Logger.info("LocationUtils", "语言国家地区代码 ： " + requestCountryCode.toLowerCase());
        return requestCountryCode;
    }

    /**
     * 获取 SIM 卡  国家代码
     */
    public static String getSimCountryCode(Context context) {
        //sim  国家/地区代码
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // May be empty when no SIM country is available; getCountryCode then moves on to the
        // locale.
        String simCountryCode = telephonyManager.getSimCountryIso();
        Logger.info("LocationUtils", "sim 卡  国别  ： " + simCountryCode);
        return simCountryCode;
    }

    /**
     * 获取位置信息
     */
    public static Map<String, String> findLocation(Context context) {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Only enabled providers are listed, and GPS is preferred over network for the update
        // subscription.
        List<String> providers = locationManager.getProviders(true);

        String provider;
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            provider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            Logger.info("LocationUtils", "No location provider is available");
            // Null means no usable provider; getCountryCode then falls back to SIM and locale.
            return null;
        }
        // 获取Location
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // Null also when neither fine nor coarse location permission is granted.
            return null;
        } else {
            // The first value comes from the most accurate cached fix of any enabled provider, not
            // only the chosen one. It is null when no provider has a fix, and then locationInfo is
            // null too.
            Location location = getBestLastKnownLocation(locationManager, context);
            locationInfo = location != null ? locationToMap(location, context) : null;
            // Updates come at most every 3000 ms and only after moving at least 1 metre.
            int MIN_TIME = 3000;
            int MIN_DISTANCE = 1;
            // The listener from an earlier call is replaced, and the new one stays, so updates keep
            // replacing locationInfo after this method returns.
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            locationManager.requestLocationUpdates(
                    provider, MIN_TIME, MIN_DISTANCE, locationListener = new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            locationInfo = locationToMap(location, context);
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    });
            // Returns the map built from the cached fix; later positions arrive only through the
            // listener.
            return locationInfo;
        }
    }

    /**
     * 将经纬度转换成map集合，以便转换成json
     *
     * @param location 定位返回的经纬度
     */
    public static Map<String, String> locationToMap(Location location, Context context) {
        // Coordinates are stored as decimal strings under "longitude" and "latitude";
        // getCountryCode parses them back to doubles.
        Map<String, String> locationMap = new HashMap<String, String>();
        locationMap.put("longitude", "" + location.getLongitude());
        locationMap.put("latitude", "" + location.getLatitude());
        Logger.info("LocationUtils", "location------>经度为：" + locationMap.get("longitude") + "纬度为:" + locationMap.get("latitude"));
        return locationMap;
    }

    /**
     * 获取最新的有效位置
     *
     * @return Location
     */
    public static Location getBestLastKnownLocation(LocationManager mLocationManager, Context context) {
        // Returns the fix with the smallest accuracy radius among the non-null last-known fixes.
        // It is null without permission or when no provider has a fix.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            Logger.debug("LocationUtils", "last known location, provider: %s, location: %s" + provider + l);
            if (l == null) {
                continue;
            }
            // A smaller getAccuracy means a tighter radius; on a tie the earlier provider stays.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                // Found best last known location: %s
                Logger.debug("LocationUtils", "found best last known location: %s" + provider + l);
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * 根据经纬度获取国家码
     */
    public static String getCountryCodeFromCoords(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {
            // Asks for at most one address. An IOException or an empty result gives null.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Logger.info("LocationUtils","经纬度国家码："+addresses.get(0).getCountryCode().toLowerCase());
                // Lower-cased like the SIM code; the locale fallback is returned unchanged.
                return addresses.get(0).getCountryCode().toLowerCase();
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /**
     *  获取国家代码
     */
    public static String getCountryCode(Context context){
        /*
        1. 根据获取到的  经度和纬度  获取国家码
        2. sim卡获取国家码
        3. 本地语言来获取国家码
         */
        try{
            // An exception in the location step moves on to the SIM and locale fallbacks.
            try {
            Map<String, String> resultMap = LocationUtils.findLocation(context);
            if (resultMap != null) {
                Logger.info("LocationUtils", " location " + resultMap);

                String countryLangCode = LocationUtils.getCountryCodeFromCoords(context,
                        Double.valueOf(resultMap.get("latitude")), Double.valueOf(resultMap.get("longitude")));
                if (!TextUtils.isEmpty(countryLangCode)) {
                    return countryLangCode;
                }
            }
            } catch (Exception e) {e.printStackTrace();}


            String simCountryCode = LocationUtils.getSimCountryCode(context);
            if (!TextUtils.isEmpty(simCountryCode)) {
                return simCountryCode;
            }
            String countryLangCode = LocationUtils.getLocaleCountryCode();
            if (!TextUtils.isEmpty(countryLangCode)) {
                return countryLangCode;
            }

        }catch (Exception e){e.printStackTrace();}

        // Upper-case default, while the geocoder and SIM paths return lower case.
        return "US";
    }

}
