/*
 * Returns the device's last known location. It prefers GPS when fine-location permission is
 * granted and that provider is on, and uses the network provider otherwise. Before reading the
 * cached fix it asks the best available provider for one fresh update, whose result arrives later
 * and is only logged.
 */
package com.prisazo.ad.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

public class LocationUtil {
    private static final String TAG = "LocationUtil";

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        if (context == null) {
            return null;
        }
        Location location = null;
        try {
            // Without coarse-location permission nothing is requested and null is returned.
            if (!PermissionUtil.checkPermission2(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return null;
            }
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return null;
            }
            // A failure while requesting the refresh is caught so the cached lookup below still
            // runs.
            try {
                requestLocationUpdate(locationManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (PermissionUtil.checkPermission2(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // The network provider is the fallback when GPS is not allowed, is off, or has no
            // cached fix; its result can still be null.
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also null when any step above throws, since the outer catch only logs.
        return location;
    }

    @SuppressLint("MissingPermission")
    private static void requestLocationUpdate(LocationManager locationManager) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setSpeedRequired(true);
        criteria.setAltitudeRequired(true);
        String bestProvider = locationManager.getBestProvider(criteria, true);
        Log.i(TAG, "getLocation:bestProvider " + bestProvider);
        LocationProvider gps = locationManager.getProvider(bestProvider);
        Log.i(TAG, "getLocation: " + gps.getAccuracy());
        // 请求刷新定位
        locationManager.requestSingleUpdate(bestProvider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Log.i(TAG, "onLocationChanged: ");
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.i(TAG, "onProviderDisabled: ");
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.i(TAG, "onProviderEnabled: ");
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                Log.i(TAG, "onStatusChanged: ");
            }
        }, Looper.myLooper());
    }
}
