package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's MapView (Baidu's map SDK is not served by any registry; its tile renderer
 * is not rebuilt): a blank View holding one BaiduMap. A tap becomes the LatLng under the finger,
 * offered first to the marker click listener when a marker lies within 24dp, then to the map
 * click listener. At zoom z one pixel spans 360 / 256 / 2^z degrees of longitude, and that times
 * cos(latitude) degrees of latitude.
 */
public class MapView extends View {
    static final double DEGREES_PER_PIXEL_AT_0 = 360.0 / 256;
    static final float MIN_ZOOM = 4, MAX_ZOOM = 21;

    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true, scaleControlShown = true;
    private LogoPosition logoPosition;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void setLogoPosition(LogoPosition position) {
        logoPosition = position;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
        map.mapClickListener = null;
        map.markerClickListener = null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    // Before layout the map takes the screen's size.
    int viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        MapStatus status = map.getMapStatus();
        double lngPerPx = DEGREES_PER_PIXEL_AT_0 / Math.pow(2, status.zoom);
        double latPerPx = lngPerPx * Math.cos(Math.toRadians(status.target.latitude));
        float x = event.getX(), y = event.getY();
        if (map.markerClickListener != null) {
            float slop = 24 * getResources().getDisplayMetrics().density;
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                if (!(map.overlays.get(i) instanceof Marker)) continue;
                Marker marker = (Marker) map.overlays.get(i);
                double mx = viewWidth() / 2.0 + (marker.getPosition().longitude - status.target.longitude) / lngPerPx;
                double my = viewHeight() / 2.0 - (marker.getPosition().latitude - status.target.latitude) / latPerPx;
                if (Math.hypot(mx - x, my - y) <= slop && map.markerClickListener.onMarkerClick(marker)) {
                    return true;
                }
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(new LatLng(status.target.latitude - (y - viewHeight() / 2.0) * latPerPx,
                    status.target.longitude + (x - viewWidth() / 2.0) * lngPerPx));
        }
        return true;
    }
}
