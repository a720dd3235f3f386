/*
 * Requests a single high-accuracy AMap location fix, with address details, and hands it to a
 * callback. startLocation creates a fresh client on the application context, registers a listener,
 * sets up a one-shot request and then starts it. The listener forwards the result and then tears
 * that client down, so no client outlives its one fix.
 */
package com.elnetra.work.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elnetra.work.app.App;

public class LocationHelper {
    public interface LocationCallback {
        void onLocated(AMapLocation aMapLocation);
    }

    public static void startLocation(LocationCallback callback) {
        // Each call builds its own client, which is destroyed once its location result arrives.
        AMapLocationClient locationClient = new AMapLocationClient(App.getInstance());
        AMapLocationListener listener = location -> {
            if (callback != null) {
                callback.onLocated(location);
            }
            // The callback runs before teardown, so it receives the location first. Stopping and
            // destroying the client here releases it after its single result.
            locationClient.stopLocation();
            locationClient.onDestroy();
        };
        locationClient.setLocationListener(listener);

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocationLatest(true);
        option.setOnceLocation(true);

        locationClient.setLocationOption(option);

        // Stopping before starting makes sure the new request begins from a stopped client.
        locationClient.stopLocation();
        locationClient.startLocation();
    }
}
