/*
 * Shows one circular vehicle fence on a Baidu map next to the car's current position.
 * getBundleExtras reads the fence centre, radius and car number from the launching bundle and
 * stores them in fields. initViewsAndEvents then calls initMap, which reads the car's position
 * from the shared CarClinentInfo.carInfo and turns both points from GPS into Baidu coordinates. It
 * draws a marker for each point, frames both and draws the circle. initMap relies on mLatLng and
 * radius already being set. The map view's lifecycle calls are forwarded from onResume, onPause
 * and onDestroy.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.tool.BaiduMapUtil;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看车辆围界
 */
public class CheckCarEnclosureActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.map_view)
    MapView mMapView;

    private BaiduMap baiduMap;
    private BitmapDescriptor mIconMaker; // 定义Maker坐标点
    /**
     * Starts at 2 metres and keeps that value only when no extras arrive; otherwise
     * getBundleExtras replaces it.
     */
    private int radius = 2;//围栏半径（米）
    private String carNum = "";
    /**
     * Stays null when the activity is started without extras.
     */
    private LatLng mLatLng = null;//围栏中心点

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_check_enclosure;
    }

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
        initMap();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras == null)
            return;
        double latitude = extras.getDouble("latitude");
        double longitude = extras.getDouble("longitude");
        carNum = extras.getString("number");
        // A non-empty stored value for this number replaces the number passed in, so the marker
        // label shows the stored name.
        if (!TextUtils.isEmpty(SharedPreferUitls.getCarNum(carNum)))
            carNum = SharedPreferUitls.getCarNum(carNum);
        double radiusKm = extras.getDouble("radius");
        // The extra is in kilometres and is turned into whole metres by truncation, e.g. 0.5
        // becomes 500 and 0.0015 becomes 1.
        radius = (int) (1000 * radiusKm);
        //将GPS设备采集的原始GPS坐标转换成百度坐标系
        LatLng point = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter();
        // The fence centre is converted from GPS to Baidu coordinates so it lines up with the
        // converted car position drawn in initMap.
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(point);
        mLatLng = converter.convert();

    }

    /**
     * 绘制点与文字水印
     *
     * @param carLatLng
     * @param latLng
     */
    private void searchAndMove(LatLng carLatLng, LatLng latLng) {
        // The fence centre gets a plain icon marker.
        BaiduMapUtil.drawMarker(latLng, R.drawable.icon_weilan_location, baiduMap);
        View view = LayoutInflater.from(this).inflate(R.layout.view_marker_layout, null, false);
        // The car marker is a bitmap rendered from an inflated layout with the car icon and the
        // car number as its text label.
        mIconMaker = BitmapDescriptorFactory.fromBitmap(BaiduMapUtil.getViewBitmap(view, true, R.drawable.icon_car_maker, carNum, 0));
        BaiduMapUtil.drawMarker(carLatLng, mIconMaker, baiduMap);
    }

    private void initMap() {
        baiduMap = mMapView.getMap();//初始化地图

        List<LatLng> list = new ArrayList<>();

        //将GPS设备采集的原始GPS坐标转换成百度坐标系
        LatLng point = new LatLng(CarClinentInfo.carInfo.getInfo().getLat(), CarClinentInfo.carInfo.getInfo().getLng());
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(point);
        LatLng carLatLng = converter.convert();

        searchAndMove(carLatLng, mLatLng);

        list.add(carLatLng);
        // Both the car and the fence centre go into the list, so calCenterAndZoom picks a view
        // that shows the two of them.
        list.add(mLatLng);
        BaiduMapUtil.calCenterAndZoom(list, baiduMap);
        // The circle uses the radius in metres worked out in getBundleExtras.
        BaiduMapUtil.drawCircle(baiduMap, mLatLng, radius);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
//在activity执行onDestroy时必须调用mMapView.onDestroy()
        if (mMapView != null)
            mMapView.onDestroy();
    }

}
