/*
 * Shows the car's live position as a growing route on a Baidu map. Each GPS position from
 * CarClinentInfo is converted to Baidu coordinates and appended to mList, first in
 * initViewsAndEvents and then on each 10003 event. A runnable on the main thread draws one more
 * point every 500 ms until it catches up with mList, and then it stops. Each new event posts the
 * runnable again. mList, routePoints and index are shared between the event handler and the
 * runnable.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.os.Handler;
import android.os.Looper;

import androidquick.ui.eventbus.EventCenter;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.tool.BaiduMapUtil;

import java.util.ArrayList;
import java.util.List;

public class VehicleTrackingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    /**
     * Zoom level used once to center the map on the first position.
     */
    private float currentZoom = 19;
    private static final LatLng[] LATLNGS2 = {
            new LatLng(39.909652, 116.404177),
            new LatLng(39.909788, 116.399041),
            new LatLng(39.909622, 116.396184),
            new LatLng(39.912874, 116.391495),
            new LatLng(39.914752, 116.387956),
            new LatLng(39.923869, 116.388189),
            new LatLng(39.928765, 116.387974),
            new LatLng(39.927078, 116.397316),
            new LatLng(39.918819, 116.398106),
            new LatLng(39.913702, 116.398051),
            new LatLng(39.913852, 116.405778),
            new LatLng(39.914074, 116.410665),
            new LatLng(39.914447, 116.417258),
    };
    @BindView(R.id.track_mapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * The points already drawn, always the first index entries of mList, redrawn as one route on
     * every step.
     */
    private List<LatLng> routePoints = new ArrayList<>();
    /**
     * Position in mList of the next point to draw.
     */
    private int index = 0;
    private List<LatLng> mList = new ArrayList<>();
    private Handler mHandler;
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Once caught up, it returns without posting itself again, so drawing stops until a
            // new point is posted.
            if (index >= mList.size()) {
                return;
            }
            // A single point cannot form a route, so the first step only places the start marker.
            if (index == 0) {
                BaiduMapUtil.drawMarker(mList.get(index), R.drawable.ic_start, mBaiduMap);
                routePoints.add(mList.get(index));
                index++;
            } else {
                // Clearing removes all overlays, so the start marker and the whole route are drawn
                // again each step. For example, with 3 points, step 1 draws the start, step 2
                // draws a 2-point route, step 3 draws a 3-point route with the end marker, and
                // step 4 stops.
                mBaiduMap.clear();
                BaiduMapUtil.drawMarker(mList.get(0), R.drawable.ic_start, mBaiduMap);
                routePoints.add(mList.get(index));
                BaiduMapUtil.setLatLngBounds(routePoints, mMapView, mBaiduMap);
                BaiduMapUtil.drawRoute(routePoints, mBaiduMap);
                // The end marker goes on whichever point is last in mList at that moment.
                if (index == mList.size() - 1) {
                    BaiduMapUtil.drawMarker(mList.get(index), R.drawable.ic_end, mBaiduMap);
                }
                index++;
            }
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    protected void initViewsAndEvents() {
        mToolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mBaiduMap = mMapView.getMap();
        // Uses a handler on the main looper so every map change in the task runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        double lat = CarClinentInfo.carInfo.getInfo().getLat();
        double lng = CarClinentInfo.carInfo.getInfo().getLng();
        //坐标转换
        LatLng latlng = new LatLng(lat, lng);
        // The car reports GPS coordinates, and they are converted to the Baidu map's coordinate
        // system before they are drawn.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latlng);
        LatLng desLatLng = converter.convert();
        mList.add(desLatLng);
        // The map is centered on the first position before the task is posted, so the first step
        // draws into the right view.
        BaiduMapUtil.centerAndZoom(mList.get(0), currentZoom, mBaiduMap);
        mHandler.post(task);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_track;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Removes any step still pending so the task does not draw on a destroyed map.
        mHandler.removeCallbacks(task);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter == null) return;
        switch (eventCenter.getEventCode()) {
            // car info update
            case 10003:
                double lat = CarClinentInfo.carInfo.getInfo().getLat();
                double lng = CarClinentInfo.carInfo.getInfo().getLng();
                //坐标转换
                LatLng latlng = new LatLng(lat, lng);
                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.GPS);
                converter.coord(latlng);
                LatLng desLatLng = converter.convert();
                // Appending and posting again restarts the drawing loop, which stopped after it
                // caught up with mList.
                mList.add(desLatLng);
                mHandler.post(task);
                break;
        }
    }
}
