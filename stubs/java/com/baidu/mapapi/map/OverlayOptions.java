package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's OverlayOptions (Baidu's map SDK is not served by any registry): the
 * description from which BaiduMap.addOverlay builds an Overlay.
 */
public abstract class OverlayOptions {
    abstract Overlay build();
}
