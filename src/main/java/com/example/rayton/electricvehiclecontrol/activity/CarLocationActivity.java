/*
 * Shows the selected vehicle on a map with its street address, and lets the user ask the server
 * for fresh positions. initMap sets up the map and calls loadAdress, which fetches the car's base
 * info to choose a label (plate number, else car name) before calling drawCarLocation.
 * drawCarLocation converts the stored GPS point, centers the map, redraws a single marker and
 * starts a reverse-geocode whose listener fills the address text. The selected car and the car
 * lists live in static CarClinentInfo fields, which refreshLocation rebuilds before redrawing.
 * Five seconds after setup a one-shot task sends a locate request.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidquick.tool.GsonHelper;
import androidquick.tool.LogUtil;
import androidquick.tool.ToastUtil;
import androidquick.ui.eventbus.EventCenter;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.AppViewBaseInfoRes;
import com.example.rayton.electricvehiclecontrol.api.bean.BaseResult;
import com.example.rayton.electricvehiclecontrol.api.bean.CurrentCarInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LatestInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LocationRes;
import com.example.rayton.electricvehiclecontrol.api.bean.QueryLatersResponse;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.tool.BaiduMapUtil;
import com.lzy.okgo.model.Response;

import java.util.Map;

public class CarLocationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.ll_location)
    LinearLayout mLlLocation;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    private BaiduMap mBaiduMap;
    private Handler mHandler = new Handler();
    /**
     * Marker bitmap, rebuilt on every redraw from the car's status icon and carNum.
     */
    private BitmapDescriptor mIconMaker;
    private Marker markerA;

    /**
     * Posted once from initViewsAndEvents with a 5000 ms delay and removed in onDestroy, so it
     * cannot fire after the activity is gone.
     */
    public Runnable refreshCarLocationTask = new Runnable() {
        @Override
        public void run() {
            refreshCarLocation();
        }
    };

    /**
     * Asks the server to locate the selected car and reports the outcome only as a toast; the map
     * is not redrawn here. A successful, non-empty response whose code is 0 counts as success, and
     * any other code, failed response or empty body shows the failure toast. Network errors are
     * only printed. CarClinentInfo.carInfo is read without a check, so a car must already be
     * selected.
     */
    private void refreshCarLocation() {
        String carName = CarClinentInfo.carInfo.getCarName();
        ServerApi.AppInstructLocation(carName).subscribe((Response<String> stringResponse) -> {
            if (stringResponse.isSuccessful()&& !TextUtils.isEmpty(stringResponse.body())) {
                BaseResult result = GsonHelper.fromJson(stringResponse.body(), BaseResult.class);
                if(result.getCode()==0)
                    ToastUtil.showToast("点名成功，稍后自动更新位置信息");
                else
                    ToastUtil.showToast("点名失败");


            } else {
                ToastUtil.showToast("点名失败");
            }

        }, throwable -> {
            throwable.printStackTrace();

        });

    }

    /**
     * Text drawn on the marker; it stays empty until loadAdress succeeds, so a redraw before that
     * draws a marker with no label.
     */
    private String carNum = "";
    /**
     * Current reverse-geocode searcher; drawCarLocation replaces it and onDestroy releases it.
     */
    private GeoCoder mSearch;
    /**
     * Attached to every GeoCoder created in drawCarLocation; only the reverse-geocode callback
     * does any work.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址没找到
            }
        }
        //获取反向地理编码结果
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A null or failed lookup leaves the previous address text unchanged.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //没找到

            } else {
                //获取地理位置信息
                mTvLocation.setText(result.getAddress() + "");
                Log.d(TAG, "onGetReverseGeoCodeResult: " + result.getAddress());
            }
        }
    };

    @Override
    protected void initViewsAndEvents() {
        // initMap must run first: it assigns mBaiduMap and starts loadAdress, whose callback later
        // draws on that map.
        initMap();
        mToolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                readyGo(AlarmManagerActivity.class);
            }
        });

        // Delays the locate request by 5000 ms; it is not reposted, so it runs once per activity.
        mHandler.postDelayed(refreshCarLocationTask, 5000);

    }

    /**
     * Fetches base info for the selected car to choose the marker label, then draws. An empty car
     * name returns before any request. A null parse result or a missing result or base info ends
     * the callback with nothing drawn. Example: platenumber empty and car name "A1" gives carNum
     * "A1".
     */
    private void loadAdress() {
        String carName = CarClinentInfo.carInfo.getCarName();
        if (TextUtils.isEmpty(carName))
            return;

        ServerApi.AppViewBaseInfo(carName).subscribe((Response<String> stringResponse) -> {
            if (stringResponse.isSuccessful() && !TextUtils.isEmpty(stringResponse.body())) {
                AppViewBaseInfoRes result = GsonHelper.fromJson(stringResponse.body(), AppViewBaseInfoRes.class);
                if (result == null || result.getResult() == null)
                    return;
                if (result.getResult().getBaseInfo() != null) {

                    AppViewBaseInfoRes.ResultBean.BaseInfoBean baseInfo = result.getResult().getBaseInfo();
                    if (baseInfo == null)
                        return;

                    if (!TextUtils.isEmpty(baseInfo.getPlatenumber()))
                        carNum = baseInfo.getPlatenumber();
                    else
                        carNum = carName;
                    drawCarLocation();

                }


            } else {
                // Only a failed or empty response shows this toast; parsed data that lacks base
                // info returns silently.
                ToastUtil.showToast("获取接口数据失败！");
            }

        }, throwable -> {
            throwable.printStackTrace();

        });
    }

    /**
     * Normal map tiles, traffic off, zoom buttons hidden, own-location layer on. The base-info
     * request starts last, after mBaiduMap is assigned.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setTrafficEnabled(false);
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        loadAdress();
    }


    /**
     * Treats the lat/lng in CarClinentInfo.carInfo as raw GPS and converts it to map coordinates.
     * The converted point feeds both the reverse-geocode and the marker, so the address and the
     * pin describe the same spot.
     */
    private void drawCarLocation() {
        CurrentCarInfo mCurrentCarInfo = CarClinentInfo.carInfo;
        double lat = mCurrentCarInfo.getInfo().getLat();
        double lng = mCurrentCarInfo.getInfo().getLng();
        LatLng sourceLatLng = new LatLng(lat, lng);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();


        // 实例化反地理编码类; the one from the last redraw is released first
        if (mSearch != null)
            mSearch.destroy();
        mSearch = GeoCoder.newInstance();
        // 设置地理编码检索监听者
        mSearch.setOnGetGeoCodeResultListener(listener);
        // 发起反地理编码请求
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(desLatLng));

        // Centers at zoom 19, then clear() removes every overlay, so the one new marker replaces
        // the old one instead of piling up.
        BaiduMapUtil.centerAndZoom(desLatLng, 19f, mBaiduMap);
        mBaiduMap.clear();

        // Inflates the marker layout and renders it to a bitmap with the icon chosen by getMarker
        // from the car's status and carNum as its text.
        mIconMaker = BitmapDescriptorFactory.fromBitmap(BaiduMapUtil.getViewBitmap(LayoutInflater.from(this).inflate(R.layout.view_marker_layout, null, false), true, getMarker(mCurrentCarInfo.getInfo().getO()), carNum, 0));
        BaiduMapUtil.drawMarker(desLatLng, mIconMaker, mBaiduMap);


    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_location;
    }

    /**
     * Releases the geocoder and map view, and removes the pending locate task so it cannot fire
     * after close.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSearch != null)
            mSearch.destroy();
        if (mMapView != null)
            mMapView.onDestroy();
        if (mHandler != null)
            mHandler.removeCallbacks(refreshCarLocationTask);
    }

    /**
     * MapView has to follow the activity lifecycle, so resume and pause are forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (null != eventCenter) {
            switch (eventCenter.getEventCode()) {
                // Event 10003 redraws from the current CarClinentInfo.carInfo with no network
                // call.
                case 10003:
                    drawCarLocation();
                    break;
            }
        }
    }

    @OnClick(R.id.iv_refresh)
    public void onViewClicked() {
        refreshLocation();
    }

    /**
     * Fetches the latest records for every device under ServerApi.phone and rebuilds the shared
     * lists. Code 1, a missing result, or a null or empty record map returns before anything is
     * cleared, so the old lists survive a failed fetch.
     */
    private void refreshLocation() {

        ServerApi.Location(ServerApi.phone).subscribe((Response<String> stringResponse) -> {
            if (stringResponse.isSuccessful() && !TextUtils.isEmpty(stringResponse.body())) {

                LocationRes result = GsonHelper.fromJson(stringResponse.body(), LocationRes.class);
                if (result.getCode() == 1) {
                    return;

                }

                if (result.getResult() == null) {
                    LogUtil.d(TAG, "result.getResult().getLaters()==null");
                    return;
                }

                QueryLatersResponse queryLatersResponse = result.getResult();
                if (queryLatersResponse == null) {
                    LogUtil.d(TAG, "111");
                    return;

                }


                if (queryLatersResponse.getLaters() == null) {

                    LogUtil.d(TAG, "12222");
                    return;
                }
                if (queryLatersResponse.getLaters().size() == 0) {
                    LogUtil.d(TAG, "555");
                    return;
                }
                // Cleared only after the new data is known to be non-empty.
                CarClinentInfo.carInfoList.clear();
                CarClinentInfo.carInfoListOnline.clear();
                CarClinentInfo.carInfoListOffline.clear();

                CurrentCarInfo currentCarInfo = null;
                for (Map.Entry<String, LatestInfo> entry : result.getResult().getLaters().entrySet()) {
                    String deviceId = entry.getKey();
                    LatestInfo mLatestInfo = entry.getValue();

                    String carNum = getCarNum(deviceId);
                    currentCarInfo = new CurrentCarInfo(deviceId, mLatestInfo, carNum);
                    // Status 1 puts a car in the online list and any other value in offline; every
                    // car also goes to carInfoList, in map iteration order.
                    if (mLatestInfo.getO() == 1) {
                        CarClinentInfo.carInfoListOnline.add(currentCarInfo);

                    } else
                        CarClinentInfo.carInfoListOffline.add(currentCarInfo);
                    CarClinentInfo.carInfoList.add(currentCarInfo);


                }
                // With no selection yet, the first car in iteration order becomes selected.
                // Otherwise the selection is replaced by the new record with the same car name,
                // which carries the fresh position; if no record matches, the old one stays.
                // Example: selected "X", new list has "X" with new lat/lng, so that record is
                // selected and drawn.
                if (CarClinentInfo.carInfo == null)
                    CarClinentInfo.carInfo = CarClinentInfo.carInfoList.get(0);

                else {
                    if (CarClinentInfo.carInfoList == null || CarClinentInfo.carInfoList.size() == 0)
                        return;
                    for (CurrentCarInfo carInfo : CarClinentInfo.carInfoList) {
                        if (carInfo.getCarName().equals(CarClinentInfo.carInfo.getCarName())) {
                            CarClinentInfo.carInfo = carInfo;
                        }


                    }
                }
                ToastUtil.showToast("获取定位成功！");
                drawCarLocation();

            } else {
                return;


            }

        }, throwable -> {
            throwable.printStackTrace();

        });


    }

    /**
     * Maps four fixed device ids to fixed plate strings; an empty id or any other id yields "".
     */
    private String getCarNum(String carDevices) {
        Log.d(TAG, "getCarNum: 2222" + carDevices);
        if (TextUtils.isEmpty(carDevices))
            return "";
        else if (carDevices.equals("869662031257485"))
            return "辽L00001";
        else if (carDevices.equals("869662030973686"))
            return "辽L00002";
        else if (carDevices.equals("869662030970195"))
            return "辽L00003";
        else if (carDevices.equals("869662030975228"))
            return "辽L00004";
        else
            return "";

    }

    /**
     * Status 1 picks the online icon and any other value the offline icon, the same split
     * refreshLocation uses for its lists.
     */
    private int getMarker(int status) {
        if (status == 1) {

            return R.drawable.icon_car_maker;
        } else {

            return R.drawable.icon_location_offline;
        }

    }
}
