package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's Circle (Baidu's map SDK is not served by any registry): a filled circle,
 * radius in metres.
 */
public final class Circle extends Overlay {
    final LatLng center;
    final int radius;
    final int fillColor;

    Circle(LatLng center, int radius, int fillColor) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
    }
}
