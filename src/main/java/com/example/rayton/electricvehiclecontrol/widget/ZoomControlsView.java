/*
 * A vertical pair of buttons that zoom a Baidu MapView in or out by one level. The map is attached
 * later with setMapView, and clicks before that do nothing.
 */
package com.example.rayton.electricvehiclecontrol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;

/**
 * 地图缩放按钮：代替 MapView 自带的缩放控件，“+”放大一级，“-”缩小一级。
 */
public class ZoomControlsView extends LinearLayout {

    private MapView mMapView;

    public ZoomControlsView(Context context) {
        this(context, null);
    }

    public ZoomControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addButton("+", true);
        addButton("-", false);
    }

    private void addButton(String text, boolean zoomIn) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            // A click before setMapView is ignored rather than failing on the null map.
            if (mMapView == null) {
                return;
            }
            // Each listener captures its own zoomIn flag. The first button added zooms in and the
            // second zooms out.
            mMapView.getMap().setMapStatus(zoomIn ? MapStatusUpdateFactory.zoomIn() : MapStatusUpdateFactory.zoomOut());
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }
}
