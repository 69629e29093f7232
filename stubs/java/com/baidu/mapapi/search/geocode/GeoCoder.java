package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Locale;

/**
 * Stand-in for Baidu's GeoCoder (Baidu's search servers are not rebuilt). A reverse geocode
 * answers, on the main looper, with the nearest place of stubs/resources/places.json when it lies
 * within 5 km ("广州市海珠区广州塔附近约120米"), else with the position itself.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng position = option.location;
        StandInPlaces.Place nearest = null;
        double best = 5000;
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            double d = DistanceUtil.getDistance(position, place.position());
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        String address = nearest != null
                ? nearest.city + nearest.district + nearest.name + "附近约" + Math.round(best) + "米"
                : String.format(Locale.US, "北纬%.5f° 东经%.5f°", position.latitude, position.longitude);
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address));
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
