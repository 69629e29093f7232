package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's Overlay (Baidu's map SDK is not served by any registry): something added
 * to a BaiduMap, kept in its overlay list until removed or cleared.
 */
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
