package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's RoutePlanSearch (Baidu's search servers are not rebuilt). A driving search
 * answers, on the main looper, with the straight line between its two nodes and two detours
 * through the midpoint pushed sideways by 20% and 35% of the straight length to either side,
 * shortest first (only the straight line when both nodes coincide; RESULT_NOT_FOUND when a node
 * has no position).
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<DrivingRouteLine> lines = null;
        LatLng a = option.from == null ? null : option.from.location;
        LatLng b = option.to == null ? null : option.to.location;
        if (a != null && b != null) {
            lines = new ArrayList<>();
            lines.add(new DrivingRouteLine(Arrays.asList(a, b)));
            if (a.latitude != b.latitude || a.longitude != b.longitude) {
                lines.add(new DrivingRouteLine(Arrays.asList(a, detour(a, b, 0.2), b)));
                lines.add(new DrivingRouteLine(Arrays.asList(a, detour(a, b, -0.35), b)));
            }
            Collections.sort(lines, (l1, l2) -> l1.getDistance() - l2.getDistance());
        }
        DrivingRouteResult result = new DrivingRouteResult(lines);
        handler.post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    // The midpoint of a-b moved by share * |ab| at right angles to it (on a local flat projection).
    private static LatLng detour(LatLng a, LatLng b, double share) {
        double cos = Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double dx = (b.longitude - a.longitude) * cos, dy = b.latitude - a.latitude;
        return new LatLng((a.latitude + b.latitude) / 2 + share * dx,
                (a.longitude + b.longitude) / 2 - share * dy / cos);
    }
}
