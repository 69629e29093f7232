package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for Baidu's MapStatusUpdate (Baidu's map SDK is not served by any registry): a change
 * of centre and/or zoom (set, or stepped by zoomBy), or a box to fit into a view of a given size
 * (0 = the map view's size). Zoom stays within MapView's levels.
 */
public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;
    final float zoomBy;
    final LatLngBounds bounds;
    final int width, height;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus applyTo(MapStatus current, int viewWidth, int viewHeight) {
        if (bounds == null) {
            float z = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
            return new MapStatus(target != null ? target : current.target, Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, z)));
        }
        LatLng centre = bounds.getCenter();
        int w = width > 0 ? width : viewWidth, h = height > 0 ? height : viewHeight;
        double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
        double spanLat = (bounds.northeast.latitude - bounds.southwest.latitude) / Math.cos(Math.toRadians(centre.latitude));
        // The zoom whose degrees per pixel (see MapView) fit the larger span into the view.
        double z = Math.min(Math.log(w * MapView.DEGREES_PER_PIXEL_AT_0 / spanLng), Math.log(h * MapView.DEGREES_PER_PIXEL_AT_0 / spanLat)) / Math.log(2);
        return new MapStatus(centre, (float) Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, z)));
    }
}
