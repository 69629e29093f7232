package com.amap.api.navi;

import com.amap.api.navi.model.NaviInfo;

/**
 * Stand-in for AMap's AMapNaviListener (AMap's navigation engine is native code and is not
 * rebuilt): only the callbacks the stand-in AMapNavi makes.
 */
public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onArriveDestination();
}
