package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Baidu's LocationClient (Baidu's location SDK is not served by any registry; its
 * positioning service is not rebuilt). start() takes the newest last known position of Android's
 * LocationManager over the enabled providers, or else waits for the next fix of the first enabled
 * provider other than the passive one. It converts the fix to BD-09 and reports it on the main
 * looper, with the city from Android's Geocoder when the option asks for an address and the
 * Geocoder gives one. With no permission or no enabled provider nothing is reported, which the
 * callers take as locating having failed.
 */
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationManager manager;
    private boolean started;
    private final LocationListener nextFix = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            manager.removeUpdates(this);
            report(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location newest = null;
            String live = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) newest = last;
                if (live == null && !LocationManager.PASSIVE_PROVIDER.equals(provider)) live = provider;
            }
            if (newest != null) {
                Location fix = newest;
                handler.post(() -> report(fix));
            } else if (live != null) {
                manager.requestLocationUpdates(live, 0, 0, nextFix, Looper.getMainLooper());
            }
        } catch (SecurityException noPermission) {
            // No location permission: no fix.
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (manager != null) manager.removeUpdates(nextFix);
    }

    private void report(Location fix) {
        if (!started) return;
        LatLng position = new LatLng(fix.getLatitude(), fix.getLongitude());
        if ("bd09ll".equals(option.coorType)) {
            position = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(position).convert();
        }
        String city = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) city = found.get(0).getLocality();
            } catch (IOException noGeocoder) {
                // Leaves the city unknown.
            }
        }
        BDLocation location = new BDLocation(position.latitude, position.longitude, city);
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
    }
}
