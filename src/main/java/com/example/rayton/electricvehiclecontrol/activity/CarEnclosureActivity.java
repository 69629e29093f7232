/*
 * Lets the user draw an electronic fence for the current car on a Baidu map and upload it with one
 * alarm type. The fence is either a circle or a polygon. A circle is one tapped centre plus a
 * radius in 10-metre steps. A polygon is a set of vertices tapped in order. Map taps, the seek bar
 * and the +/- buttons all act on the shared points list, and type decides how that list is read.
 * Place search sends the typed text to Baidu suggestion search for the city from the location
 * client; the results fill mInfoList, which a drop-down popup lists. save() checks the input,
 * converts the points to GPS coordinates and posts them through ServerApi, closing with RESULT_OK
 * when the server reports state "1".
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.FairySearchView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.adapter.MapSearchLocationAdapter;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.GetVerificationCodeRes;
import com.example.rayton.electricvehiclecontrol.api.bean.PolygonBean;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.bean.LocationInfo;
import com.example.rayton.electricvehiclecontrol.tool.BDToGPS;
import com.example.rayton.electricvehiclecontrol.tool.BaiduMapUtil;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.widget.ZoomControlsView;
import com.example.rayton.electricvehiclecontrol.widget.popupwindow.CommonPopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:电子围栏
 */
public class CarEnclosureActivity extends BaseActivity {


    @BindView(R.id.search_view)
    FairySearchView mSearchView;
    @BindView(R.id.circular_rb)
    RadioButton mCircularRb;
    @BindView(R.id.polygonal_rb)
    RadioButton mPolygonalRb;
    @BindView(R.id.fence_rg)
    RadioGroup mFenceRg;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.tv_radius)
    TextView mTvRadius;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.iv_jian)
    ImageView mIvJian;
    @BindView(R.id.iv_jia)
    ImageView mIvJia;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.cb_in)
    CheckBox mCbIn;
    @BindView(R.id.cb_out)
    CheckBox mCbOut;
    @BindView(R.id.et_speed)
    EditText mEtSpeed;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.zoom_control_view)
    ZoomControlsView mZoomControlView;
    private BaiduMap baiduMap;
    /**
     * One descriptor is created once and reused for every polygon vertex marker added in
     * drawAndAddPoint().
     */
    private BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pin_dot);
    private Marker markerA;
    /**
     * In circle mode this holds at most the single centre point. In polygon mode it holds the
     * vertices in tap order. Mode switches, relocation and circle taps empty it through
     * resetRecord().
     */
    private List<LatLng> points = new ArrayList<>();
    private MyLocationListener myLocationListener;
    private LocationClient locationClient;

    /**
     * Radius in units of 10 metres: the start value 1 means 10 m. The +/- buttons keep it within
     * 0..100, and the seek bar writes its progress straight into it.
     */
    private int radius = 1;
    /**
     * 2 selects the circular fence and 0 the polygonal one. Map clicks, the seek bar and save()
     * all branch on it.
     */
    private int type = 2;

    private SuggestionSearch mSuggestionSearch;
    /**
     * City that suggestion searches are limited to. This default is used until the first location
     * fix replaces it.
     */
    private String locationCity = "广州";

    private CommonPopupWindow popupWindow;

    /**
     * Shared by the suggestion listener, which appends to it, the search handlers, which clear it,
     * and the popup, whose item click reads it by position.
     */
    private List<LocationInfo> mInfoList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_enclosure;
    }

    @Override
    protected void initViewsAndEvents() {
        // The suggestion module is created before the search box handlers can fire, and initMap()
        // runs before the seek bar and radio listeners exist, so baiduMap is set when their
        // callbacks clear or draw on it.
        initSuggestionSearch();
        initSearEdit();
        initMap();
        initSeebLiner();
        initRadioGroupLisener();
    }


    /**
     * Opens a drop-down under the given view that lists mInfoList. Choosing a row recentres the
     * map on that place and closes the popup.
     */
    public void showDownPop(View view) {
        // If the popup is already open, a new one is not built; its list shows the new results.
        if (popupWindow != null && popupWindow.isShowing()) {
            ((RecyclerView) popupWindow.getContentView().findViewById(R.id.rv)).getAdapter().notifyDataSetChanged();
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_down)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, 400)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        RecyclerView recyclerView = view.findViewById(R.id.rv);
                        // The adapter is built from the mInfoList field itself, the same list that
                        // the click handler indexes by position.
                        MapSearchLocationAdapter adapter = new MapSearchLocationAdapter(mInfoList);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                searchAndMove(mInfoList.get(position).getLatLng());
                                popupWindow.dismiss();
                            }
                        });
                        recyclerView.setLayoutManager(new LinearLayoutManager(CarEnclosureActivity.this));
                        recyclerView.setAdapter(adapter);
                    }
                })
                .create();
        popupWindow.showAsDropDown(view);
    }

    /**
     * Zooms to level 19 and drops a location marker. The point is not added to points, so the
     * fence still needs a tap on the map.
     */
    private void searchAndMove(LatLng latLng) {
        BaiduMapUtil.centerAndZoom(latLng, 19.0f, baiduMap);
        BaiduMapUtil.drawMarker(latLng, R.drawable.icon_weilan_location, baiduMap);
    }

    private void initSearEdit() {
        // Shows the name saved for this car if one exists, otherwise the car's own name.
        mTvCarName.setText(TextUtils.isEmpty(SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName())) ? CarClinentInfo.carInfo.getCarName() : SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName()));
        mSearchView.setOnBackClickListener(() -> finish());
        // Empty input is ignored. The old results are cleared before the request, so the answer
        // arriving in listener replaces them rather than adding to them. No request is sent while
        // locationCity is empty.
        mSearchView.setOnEnterClickListener(content -> {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            mInfoList.clear();
            if (mSuggestionSearch == null) {
                ToastUtil.showToast("SuggestionSearch==null");
                return;
            }
            if (TextUtils.isEmpty(locationCity)) return;
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(content)
                    .city(locationCity));

        });
        // Runs the same suggestion search again for whatever text is still in the box.
        mSearchView.setOnCancelClickListener(() -> {
            String content = mSearchView.getSearchText();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            mInfoList.clear();
            if (mSuggestionSearch == null) {
                return;
            }
            if (TextUtils.isEmpty(locationCity)) return;
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(content)
                    .city(locationCity));
        });

    }

    /**
     * Turns each suggestion into a LocationInfo whose label joins city, district and keyword, then
     * shows or refreshes the popup.
     */
    private OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            if (res == null || res.getAllSuggestions() == null) {
                ToastUtil.showToast("未找到相关结果!");
                return;
            }
            // An empty but non-null result shows neither a popup nor a toast.
            if (res.getAllSuggestions().size() > 0) {
                for (SuggestionResult.SuggestionInfo suggestionInfo : res.getAllSuggestions()) {
                    Log.d(TAG, "onGetSuggestionResult: " + suggestionInfo.getCity() + suggestionInfo.getDistrict() + suggestionInfo.getKey());
                    LocationInfo info = new LocationInfo();
                    info.setAdress(suggestionInfo.getCity() + suggestionInfo.getDistrict() + suggestionInfo.getKey());
                    info.setLatLng(suggestionInfo.getPt());
                    mInfoList.add(info);
                }
                showDownPop(mSearchView);
            }
        }
    };

    private void initSuggestionSearch() {
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Search results are delivered only through listener, which is what fills mInfoList.
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
    }

    private void initRadioGroupLisener() {
        // Either choice first clears the points and every overlay, so a half-drawn fence of the
        // other shape is never kept.
        mFenceRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.circular_rb:
                        resetRecord();
                        type = 2;
                        break;
                    case R.id.polygonal_rb:
                        resetRecord();
                        type = 0;
                        break;
                }
            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.setOnMapClickListener(mapClickListener);
        mZoomControlView.setMapView(mMapView);
        myLocationListener = new MyLocationListener();
        locate();
    }

    /**
     * Description: 地图点击监听
     */
    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(final LatLng latLng) {
            // A tap in circle mode replaces the centre: the reset leaves points empty, so the new
            // tap becomes its only entry.
            if (type == 2) {//圆形围栏
                resetRecord();
                points.add(latLng);
                drawCircleFence(baiduMap);
            } else {
                // A tap in polygon mode adds a vertex and a segment to the previous one; nothing
                // is cleared.
                drawAndAddPoint(baiduMap, latLng);
            }
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return true;
        }
    };


    /**
     * 初始化进度条
     */
    private void initSeebLiner() {
        // This runs before the listener is attached, so no redraw fires here. The value 1 matches
        // the starting radius.
        mSeekbar.setProgress(1);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The +/- buttons also land here through setProgress(), so radius always follows
                // the seek bar value.
                radius = progress;
                mSeekbar.setProgress(radius);
                mTvRadius.setText((radius * 10) + "米");
                if (type == 2) {//圆形围栏
                    // clear() removes every overlay, including any search marker. The car marker
                    // and the circle around the kept centre are drawn again at the new radius.
                    baiduMap.clear();
                    BaiduMapUtil.drawCarMaker(baiduMap, false);
                    drawCircleFence(baiduMap);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Sets the map to follow the device location. It then starts a fresh location client and
     * clears the fence. In circle mode it seeds the centre with the car's position.
     */
    private void locate() {
        baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,
                true,
                null));
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(false);
        mMapView.showZoomControls(false); //取消显示缩放按钮
        baiduMap.setMyLocationEnabled(true);
        // Only the newest client runs: the one before is stopped, and onDestroy stops the last.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myLocationListener);
        locationClient.setLocOption(BaiduMapUtil.initLocation());
        locationClient.start();
        // This clears a polygon in progress too, not only a circle.
        resetRecord();
        BaiduMapUtil.drawCarMaker(baiduMap, true);
        if (type == 2) {//圆形围栏
            points.add(BaiduMapUtil.getCarLocation());
            drawCircleFence(baiduMap);
        }
    }

    /**
     * The only use of a fix here is to update the city for suggestion searches. If a fix has no
     * city, searches are skipped until a later fix brings one.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            locationCity = bdLocation.getCity();
        }
    }

    /**
     * 多边形围栏 在地图上描点连线
     */
    public void drawAndAddPoint(BaiduMap baiduMap, LatLng latLng) {
        // Marks the tapped point, stores it, and links it to the previous vertex.
        OverlayOptions markOptions = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        baiduMap.addOverlay(markOptions);
        points.add(latLng);
        // The first vertex gets only a marker, since there is nothing to connect it to yet.
        if (points.size() < 2) {
            return;
        }
        // With three points, subList(1, 3) draws the segment from the 2nd to the 3rd. No segment
        // is drawn back to the first point.
        int currentPostion = points.size();
        OverlayOptions polylineOptions = new PolylineOptions().points(points.subList(currentPostion - 2, currentPostion)).width(10).color(0xEE33FF00).keepScale(true);
        baiduMap.addOverlay(polylineOptions);

    }

    /**
     * 绘制圆形围栏
     */
    public void drawCircleFence(BaiduMap baiduMap) {
        // Refuses to draw with more than one point and does nothing with none, so the circle
        // always uses points.get(0) as its centre.
        if (points.size() > 1) {
            ToastUtil.showToast("圆形围栏只能有一个标记点");
            return;
        }
        // 还没有标记点时无法绘制
        if (points.isEmpty()) {
            return;
        }
        // Drawing a circle puts the activity in circle mode.
        type = 2;
        // radius * 10 is passed, so radius 5 gives 50, the same number shown as "50米".
        BaiduMapUtil.drawCircle(baiduMap, points.get(0), radius * 10);
    }

    /**
     * 重置记录
     */
    public void resetRecord() {
        // The car marker is drawn again after clear(), because clear() also removes it.
        points.clear();
        baiduMap.clear();
        BaiduMapUtil.drawCarMaker(baiduMap, false);
    }

    /**
     * Saves the fence, relocates, or steps the radius up or down by 10 m.
     */
    @OnClick({R.id.btn_save, R.id.iv_location, R.id.iv_jia, R.id.iv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.iv_location:
                locate();//重新定位
                break;
            case R.id.iv_jia:
                // Capped at 100, which is 1000 m.
                radius++;
                if (radius > 100) {
                    radius = 100;
                }
                // Setting progress fires onProgressChanged, which redraws the circle in circle
                // mode.
                mSeekbar.setProgress(radius);
                mTvRadius.setText((radius * 10) + "米");
                break;
            case R.id.iv_jian:
                // Floored at 0. saveCircle() refuses a zero radius.
                radius--;
                if (radius < 0) {
                    radius = 0;
                }
                mSeekbar.setProgress(radius);
                mTvRadius.setText((radius * 10) + "米");
                break;
            default:
                break;
        }
    }

    // 保存
    private void save() {
        // Counts the alarm choices. For example, "in" ticked plus a speed typed gives 2 and is
        // rejected; only a count of exactly 1 goes on.
        int count = 0;
        if (mCbIn.isChecked()) {
            count++;
        }
        if (mCbOut.isChecked()) {
            count++;
        }
        if (!TextUtils.isEmpty(mEtSpeed.getText().toString())) {
            count++;
        }
        if (count == 0) {
            ToastUtil.showToast("请选择一种告警类型");
            return;
        } else if (count > 1) {
            ToastUtil.showToast("只能设置一种告警类型");
            return;
        }

        // A circle needs exactly one point.
        if (type == 2) {
            if (points.size() == 0 || points.size() > 1) {
                ToastUtil.showToast("请选择一个点");
                return;
            }
            saveCircle();
        } else if (type == 0) {
            // A polygon needs at least two points.
            if (points.size() == 0 || points.size() < 2) {
                ToastUtil.showToast("请选择多个点");
                return;
            }
            saveFenceBefore();

        }

    }

    private void saveFenceBefore() {
        // The converted list is handed to saveFence() on the main thread; errors are only printed.
        Observable.just(megerList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(polygonBeans -> saveFence(polygonBeans), throwable -> throwable.printStackTrace());
    }

    //保存多边形数据
    private void saveFence(List<PolygonBean> polygonBeans) {
        // Posts the polygon with the alarm type and speed limit; an empty speed field sends 0.
        ServerApi.EnclosurePolygonSave(CarClinentInfo.carInfo.getCarName(), getAlarmType(),
                TextUtils.isEmpty(mEtSpeed.getText().toString()) ? 0 : Integer.parseInt(mEtSpeed.getText().toString()), polygonBeans).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                ToastUtil.showToast("请检查网络！");
                return;
            }
            // Reply handling is the same as in saveCircle(). Code 1 shows the server's error, and
            // state "1" closes the screen with RESULT_OK.
            GetVerificationCodeRes codeRes = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
            if (codeRes.getCode() == 1) {
                ToastUtil.showToast(codeRes.getError());
                return;
            }
            // Any other state leaves the screen open without a message.
            if (codeRes.getResult().getState().equals("1")) {
                ToastUtil.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }
        }, throwable -> {
            ToastUtil.showToast("请检查网络！");
            throwable.printStackTrace();
        });
    }

    //保存圆形围栏
    private void saveCircle() {
        // Converts the single centre to GPS and posts it with the radius in kilometres.
        String carName = CarClinentInfo.carInfo.getCarName();
        int alarmtype = getAlarmType();
        int speedLimit = TextUtils.isEmpty(mEtSpeed.getText().toString()) ? 0 : Integer.parseInt(mEtSpeed.getText().toString());
        LatLng latLng = points.get(0);
        //百度坐标转换为GPS坐标
        double[] gpsCoor = BDToGPS.bd092WGS(latLng.latitude, latLng.longitude);
        double lat = gpsCoor[1];
        double lng = gpsCoor[0];
        // radius * 10 is an int, and dividing by 1000.0 makes it kilometres: radius 5 gives 50 /
        // 1000.0 = 0.05.
        double fenceRadio = radius * 10 / 1000.0;//以公里为单位（10米，20米...）
        // A zero radius is refused before any request is made.
        if(radius==0){
            ToastUtil.showToast("请设置有效的围栏范围！");
            return;
        }
        ServerApi.EnclosureCircleSave(carName, alarmtype, speedLimit, lng, lat, fenceRadio).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                ToastUtil.showToast("请检查网络！");
                return;
            }
            GetVerificationCodeRes codeRes = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
            if (codeRes.getCode() == 1) {
                ToastUtil.showToast(codeRes.getError());
                return;
            }
            if (codeRes.getResult().getState().equals("1")) {
                ToastUtil.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

        }, throwable -> {
            ToastUtil.showToast("请检查网络！");
            throwable.printStackTrace();
        });
    }

    /**
     * 将地图上选择的坐标点进行转换成服务器需要的坐标点
     */
    private List<PolygonBean> megerList() {
        // Builds the polygon payload, one PolygonBean per tapped point.
        List<PolygonBean> polygonBeans = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // Sequence numbers follow the click order and start at 0. Each map point is converted
            // to GPS, as saveCircle() does; longitude comes before latitude in this constructor.
            double[] gps = BDToGPS.bd092WGS(points.get(i).latitude, points.get(i).longitude);
            polygonBeans.add(new PolygonBean(i, gps[0], gps[1]));
        }
        return polygonBeans;
    }

    //获取告警类型
    private int getAlarmType() {
        // Codes sent to the server: 0 for leaving, 1 for entering, 2 for speeding. If both boxes
        // were ticked, "out" would take priority, though save() lets only one choice through.
        if (mCbOut.isChecked()) {
            return 0;
        }
        if (mCbIn.isChecked()) {
            return 1;
        }
        if (!TextUtils.isEmpty(mEtSpeed.getText().toString())) {
            return 2;
        }
        // Reached only when nothing is chosen, which save() rejects before this is called.
        return -1;
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mapView. onResume ()
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mapView. onPause ()
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and releases the suggestion search before the map view is
        // destroyed.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        if (mSuggestionSearch!=null){
            mSuggestionSearch.destroy();
        }
        //在activity执行onDestroy时必须调用mapView.onDestroy()
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
