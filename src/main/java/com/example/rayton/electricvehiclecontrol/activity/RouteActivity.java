/*
 * Plans a driving route from the phone's current position to the car position kept by
 * BaiduMapUtil, lists the candidate routes as horizontal cards and draws the selected one on a
 * Baidu map. initViewsAndEvents reads the car position, builds the map, location client and route
 * search, prepares the list and then asks for location permission. The permission helper's first
 * callback starts the location client; the first fix stores bStartLatLng and calls planRoute,
 * whose driving search answers in onGetDrivingRouteResult. That callback rebuilds routeVoList and
 * draws the first route; tapping a card redraws, and the navigate button hands both points,
 * converted to AMap coordinates, to NavGuideNaviActivity.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidquick.tool.DialogUtil;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.navi.model.NaviLatLng;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.adapter.RouteAdapter;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.bean.RouteVo;
import com.example.rayton.electricvehiclecontrol.tool.BaiduMapUtil;
import com.example.rayton.electricvehiclecontrol.tool.PermissionHelper;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import overlayutil.DrivingRouteOverlay;
import overlayutil.OverlayManager;

public class RouteActivity extends BaseActivity implements OnGetRoutePlanResultListener {
    private static final String TAG = "RouteActivity";
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.iv_fresh)
    ImageView ivFresh;
    @BindView(R.id.rv_route)
    RecyclerView rvRoute;
    @BindView(R.id.ll_route)
    LinearLayout llRoute;
    @BindView(R.id.btn_navigate)
    Button mBtnNavigate;
    @BindView(R.id.map_view)
    MapView mapView;
    private int carId;
    private BaiduMap mBaiduMap;
    private List<RouteVo> routeVoList;
    private RouteAdapter routeAdapter;
    /**
     * Start point, set only by MyLocationListener after a fix; while it is null, request and the
     * navigate button ask for location first.
     */
    private LatLng bStartLatLng;
    /**
     * End point, taken from BaiduMapUtil.getCarLocation in initData; stays null when no car
     * location is available.
     */
    private LatLng bendLatLng;
    private LocationClient mLocationClient;
    private PermissionHelper helper;
    RoutePlanSearch mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    /**
     * Only read, never set, in this class, so both marker getters of MyDrivingRouteOverlay return
     * null.
     */
    boolean useDefaultIcon = false;
    OverlayManager routeOverlay = null;

    /**
     * Index in routeVoList of the selected card; reset to 0 whenever a new result arrives, because
     * the first route is then selected.
     */
    private int lastIndex;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_route;
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: setRouteData creates routeVoList and routeAdapter, and initMap creates
        // mLocationClient and mSearch, before request can lead to a location fix and a search
        // result that use them.
        initData();
        initMap();
        setRouteData();
        helper = new PermissionHelper(this);
        request();
    }

    private void initData() {
        if (BaiduMapUtil.getCarLocation() != null) {
            Log.d(TAG, "initData: 1111");
            bendLatLng = BaiduMapUtil.getCarLocation();
        }
        mToolbar.setTitle("路线规划");
        mToolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }


    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        DialogUtil.dismissLoadingDialog(this);
        // Any error, or no result at all, shows the not-found toast and hides the list and refresh
        // icon. An ambiguous-address error then adds a second toast below; any other error ends
        // here, since neither later check matches.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            llRoute.setVisibility(View.GONE);
            ivFresh.setVisibility(View.GONE);
        }
        if (result == null) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            Toast.makeText(this, "起终点或途经点地址有岐义", Toast.LENGTH_SHORT).show();
            Log.i(TAG, "起终点或途经点地址有岐义: ");
            llRoute.setVisibility(View.GONE);
            ivFresh.setVisibility(View.GONE);
            // 起点或终点有歧义，需要选择具体的城市列表或地址列表
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            llRoute.setVisibility(View.VISIBLE);
            ivFresh.setVisibility(View.VISIBLE);
            List<DrivingRouteLine> routeLines = result.getRouteLines();
            Log.i(TAG, "routeLines.size: " + routeLines.size());
            // For example, three route lines give three RouteVo entries with only index 0
            // selected, matching lastIndex 0 and the route drawn below.
            routeVoList.clear();
            lastIndex = 0;
            for (int i = 0; i < routeLines.size(); i++) {
                DrivingRouteLine routeLine = routeLines.get(i);
                RouteVo routeVo = new RouteVo();
                routeVo.setDistance(routeLine.getDistance());
                routeVo.setDuration(routeLine.getDuration());
                routeVo.setLightNum(routeLine.getLightNum());
                routeVo.setRouteLine(routeLine);
                if (i == 0) {
                    routeVo.setSelected(true);
                } else {
                    routeVo.setSelected(false);
                }
                routeVoList.add(routeVo);
            }
            routeAdapter.setNewData(routeVoList);
            // With zero route lines the list is shown empty and drawRoute is not called, so the
            // map keeps whatever it showed before.
            if (result.getRouteLines().size() > 0) {
                //获取路径规划数据,(以返回的第一条数据为例)
                //为DrivingRouteOverlay实例设置数据
                //在地图上绘制DrivingRouteOverlay

                drawRoute(result.getRouteLines().get(0));
            } else {
                Log.d("route result", "结果数<0");
                return;
            }

        }
    }

    /**
     * Handed to the permission helper as its second callback; it repeats the same request while no
     * start point exists and does nothing once one is known.
     */
    private void requestPermission() {
        if (bStartLatLng == null) {
            helper.requestPermission(list -> locate(), this::requestPermission, Permission.Group.LOCATION);
        }
    }

    private void locate() {
        mLocationClient.start();
    }

    /**
     * Also run by the refresh icon: with a start point already known it plans again at once,
     * otherwise planning waits for the location fix.
     */
    private void request() {
        if (bStartLatLng == null) {
            Log.i(TAG, "未开启定位权限或定位失败");
            helper.requestPermission(list -> locate(), this::requestPermission, Permission.Group.LOCATION);
        } else {
            planRoute();
        }
    }

    private void setRouteData() {
        routeVoList = new ArrayList<>();
        rvRoute.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        rvRoute.addItemDecoration(itemDecoration);
        routeAdapter = new RouteAdapter(routeVoList);
        rvRoute.setAdapter(routeAdapter);
        // Tapping the selected card does nothing. For example, with lastIndex 0, tapping card 2
        // deselects 0, selects 2, refreshes the cards, draws route 2 and sets lastIndex to 2.
        routeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (lastIndex == position) return;
            routeVoList.get(lastIndex).setSelected(false);
            RouteVo routeVo = routeVoList.get(position);
            routeVo.setSelected(true);
            routeAdapter.notifyDataSetChanged();
            drawRoute(routeVo.getRouteLine());
            lastIndex = position;
        });
    }

    private void drawRoute(DrivingRouteLine route) {
        // Clearing the map removes the previous route before the new overlay is added, so only one
        // route shows at a time.
        mBaiduMap.clear();
        DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
        routeOverlay = overlay;
        // The new overlay takes over marker clicks from the one just cleared.
        mBaiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(route);
        overlay.addToMap();
        // zoomToSpan fits the camera to the drawn route.
        overlay.zoomToSpan();
    }


    /**
     * 初始化地图.
     */

    private void initMap() {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setTrafficEnabled(false);
        mBaiduMap.setMyLocationEnabled(true);
        // One LocationClient and listener serve the whole screen; its options come from
        // BaiduMapUtil.initLocation, and it runs only from locate() until the next fix.
        mLocationClient = new LocationClient(getApplicationContext());
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.setLocOption(BaiduMapUtil.initLocation());

        // This activity receives all route search callbacks, but only the driving one does any
        // work.
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);

    }

    private void planRoute() {
        // The loading dialog is dismissed in onGetDrivingRouteResult. Both end points must be set.
        // bendLatLng comes only from initData, when a car location exists; without it there is
        // nothing to plan to.
        if (bendLatLng == null) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.showLoadingDialog(this);
        // bStartLatLng is non-null here: request calls planRoute only when it is set, and
        // MyLocationListener sets it just before calling.
        PlanNode stNode = PlanNode.withLocation(bStartLatLng);
        PlanNode enNode = PlanNode.withLocation(bendLatLng);
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));

    }


    @OnClick({R.id.btn_navigate, R.id.iv_fresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate:
                // Navigation needs both points; without a start point this asks for location
                // again, as request does, and the user taps again after the fix.
                if (bStartLatLng == null) {
                    Log.i(TAG, "未开启定位权限或定位失败");
                    helper.requestPermission(list -> locate(), this::requestPermission, Permission.Group.LOCATION);
                    return;
                }
                if (bendLatLng == null) {
                    Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both points are held in Baidu coordinates; the converter maps each one into
                // AMap's system, which NaviLatLng and the navigation screen use.
                CoordinateConverter converter = new CoordinateConverter(this);
                converter.from(CoordinateConverter.CoordType.BAIDU);
                com.amap.api.maps.model.LatLng latLngStart = new com.amap.api.maps.model.LatLng(bStartLatLng.latitude, bStartLatLng.longitude);
                com.amap.api.maps.model.LatLng latLngEnd = new com.amap.api.maps.model.LatLng(bendLatLng.latitude, bendLatLng.longitude);
                com.amap.api.maps.model.LatLng desLatLngStart = converter.coord(latLngStart).convert();
                com.amap.api.maps.model.LatLng desLatLngEnd = converter.coord(latLngEnd).convert();
                NavGuideNaviActivity.enter(this, new NaviLatLng(desLatLngStart.latitude, desLatLngStart.longitude),
                        new NaviLatLng(desLatLngEnd.latitude, desLatLngEnd.longitude), true, carId);
                break;
            case R.id.iv_fresh:
                request();
                break;
        }
    }

    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_start);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.ic_end);
            }
            return null;
        }
    }

    /**
     * Only driving searches are issued, so this and the other non-driving result callbacks have
     * nothing to handle.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Locating stops after the first fix. Each start() gives one fix, and one route plan when
            // the fix has a position.
            mLocationClient.stop();
            // A failed fix has no position (4.9E-324 for both); no start point is kept, so the
            // next request locates again.
            if (latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE) {
                Log.i(TAG, "未开启定位权限或定位失败");
                return;
            }
            // Once this is set, later taps on refresh plan straight from this point without
            // locating again.
            bStartLatLng = new LatLng(latitude, longitude);
            BaiduMapUtil.setCenter(bStartLatLng, mBaiduMap);
            planRoute();
            Log.i(TAG, "定位回调:lat: " + latitude + ",lon: " + longitude);

        }
    }

    /**
     * MapView needs the activity's resume, pause and destroy forwarded to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Locating and a pending route search end with the screen.
        mLocationClient.stop();
        mSearch.setOnGetRoutePlanResultListener(null);
        mapView.onDestroy();
        super.onDestroy();
    }
}
