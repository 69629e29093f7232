/*
 * Runs on no AMap engine or server: routes, progress and arrival are worked out in Java and posted
 * on the main looper.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's AMapNavi (AMap's navigation engine is native code and is not rebuilt). A
 * drive route runs straight from the first start through the way points to the first end; its
 * length is the great-circle distance along it. Emulated navigation moves along it at 60 km/h,
 * reporting once a second on the main looper what is left, then the arrival. Only emulated
 * navigation is offered.
 */
public class AMapNavi {
    private static final double SPEED = 60 / 3.6; // metres per second
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private double routeLength = -1;
    private double driven;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            driven = Math.min(routeLength, driven + SPEED);
            double left = routeLength - driven;
            NaviInfo info = new NaviInfo((int) Math.round(left), (int) Math.round(left / SPEED));
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onNaviInfoUpdate(info);
            if (left > 0) {
                handler.postDelayed(this, 1000);
            } else {
                for (AMapNaviListener l : new ArrayList<>(listeners)) l.onArriveDestination();
            }
        }
    };

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    /**
     * strategy is ignored here, while AMap uses it to pick route preferences such as avoiding
     * congestion.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        boolean ok = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        routeLength = -1;
        if (ok) {
            List<NaviLatLng> path = new ArrayList<>();
            path.add(from.get(0));
            if (wayPoints != null) path.addAll(wayPoints);
            path.add(to.get(0));
            routeLength = 0;
            for (int i = 1; i < path.size(); i++) routeLength += metres(path.get(i - 1), path.get(i));
        }
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                // The route id is fixed at 1, while AMap passes the ids of the routes it planned.
                if (ok) l.onCalculateRouteSuccess(new int[]{1});
                else l.onCalculateRouteFailure(-1);
            }
        });
        return ok;
    }

    public boolean startNavi(int naviType) {
        if (naviType != NaviType.EMULATOR || routeLength < 0) return false;
        stopNavi();
        driven = 0;
        handler.postDelayed(step, 1000);
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(step);
    }

    private static double metres(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
