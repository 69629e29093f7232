package com.amap.api.navi.enums;

/**
 * Stand-in for AMap's NaviType (AMap's navigation engine is native code and is not rebuilt); the
 * value is the SDK's.
 */
public final class NaviType {
    public static final int EMULATOR = 2;

    private NaviType() {
    }
}
