package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's Marker (Baidu's map SDK is not served by any registry): an icon at a
 * position, turned by a rotation in degrees.
 */
public final class Marker extends Overlay {
    private volatile LatLng position;
    volatile float rotate;
    final BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon, float rotate) {
        this.position = position;
        this.icon = icon;
        this.rotate = rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
