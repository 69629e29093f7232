/*
 * Reads start and end coordinates from the intent and asks the AMap navigation singleton for a
 * driving route between them. Once a route is calculated, it starts emulated navigation. This
 * activity is registered as the navigation listener, so route results, progress updates and
 * arrival come back as callbacks that rewrite one text view. The navigation instance is destroyed
 * when the screen is destroyed.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidquick.ui.view.CommonToolBar;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;

import java.util.Collections;

/**
 * 导航：从起点（手机位置）开到终点（车辆位置）。The points are in AMap's GCJ-02 system. AMap's
 * navigation plans the drive and runs it emulated; the screen shows what is left of the route as
 * it goes, then the arrival.
 */
public class NavGuideNaviActivity extends BaseActivity implements AMapNaviListener {

    private NaviLatLng mStart;
    private NaviLatLng mEnd;
    private TextView mTvNaviInfo;
    private AMapNavi mAMapNavi;

    /**
     * The flag and carId carry nothing this screen uses.
     */
    public static void enter(Context context, NaviLatLng start, NaviLatLng end, boolean flag, int carId) {
        // Only the four coordinates travel as extras, under the keys that getBundleExtras reads.
        Intent intent = new Intent(context, NavGuideNaviActivity.class);
        intent.putExtra("startLat", start.getLatitude());
        intent.putExtra("startLng", start.getLongitude());
        intent.putExtra("endLat", end.getLatitude());
        intent.putExtra("endLng", end.getLongitude());
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Bundle.getDouble returns 0.0 for a missing key, so starting this screen without these
        // extras routes from or to 0,0.
        mStart = new NaviLatLng(extras.getDouble("startLat"), extras.getDouble("startLng"));
        mEnd = new NaviLatLng(extras.getDouble("endLat"), extras.getDouble("endLng"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_navi;
    }

    @Override
    protected void initViewsAndEvents() {
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("导航");
        toolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mTvNaviInfo = findViewById(R.id.tv_navi_info);
        mTvNaviInfo.setText("正在规划路线…");
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        // Strategy 0 is AMap's default driving strategy.
        mAMapNavi.calculateDriveRoute(Collections.singletonList(mStart), Collections.singletonList(mEnd), null, 0);
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Runs only after a route exists; emulated navigation then follows the planned route and
        // its progress arrives in onNaviInfoUpdate.
        mAMapNavi.startNavi(NaviType.EMULATOR);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        mTvNaviInfo.setText("路线规划失败");
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        int metres = naviInfo.getPathRetainDistance();
        int seconds = naviInfo.getPathRetainTime();
        // Below 1000 m the distance is shown in whole metres, so 800 gives "800米". From 1000 m it
        // is shown in kilometres to one decimal, so 2500 gives "2.5公里".
        String distance = metres >= 1000 ? String.format("%.1f公里", metres / 1000.0) : metres + "米";
        // Under an hour the minutes round up: 61 s gives 2分钟 and 0 s gives 0分钟. From an hour on,
        // the minutes are truncated: 3725 s gives 1小时2分钟.
        String time = seconds >= 3600 ? seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟" : (seconds + 59) / 60 + "分钟";
        mTvNaviInfo.setText("剩余 " + distance + "\n约 " + time);
    }

    @Override
    public void onArriveDestination() {
        mTvNaviInfo.setText("已到达目的地");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AMapNavi.destroy();
    }
}
