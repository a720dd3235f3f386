/*
 * Builds a map of the last known position from LocationManager, trying GPS first and the network
 * provider second.
 */
package com.elnetra.work.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网页取用的缓存信息：当前位置（系统最后一次定位，GPS 优先）。
 */
public class Caches {

    /**
     * 没有定位或没有定位权限时为空。
     */
    public static Map<String, Object> getLocationInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        LocationManager manager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Without location permission, getLastKnownLocation throws SecurityException. The
        // exception is caught and printed, location stays null, and the map comes back empty.
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // LinkedHashMap keeps the insertion order latitude, longitude, accuracy in metres and time
        // in epoch milliseconds.
        if (location != null) {
            info.put("latitude", location.getLatitude());
            info.put("longitude", location.getLongitude());
            info.put("accuracy", location.getAccuracy());
            info.put("time", location.getTime());
        }
        return info;
    }
}
