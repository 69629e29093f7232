/*
 * Plays back a vehicle's recorded route for a time range on a Baidu map. The start and end times
 * and a count come in through the launch extras. loadTrack fetches the track points, converts each
 * from GPS to map coordinates into mLngList, then drawPolyLine draws the route and a marker, and
 * moveLooper starts a TrackThread. That thread runs drawLine, which steps the marker along each
 * segment with a TIME_INTERVAL sleep between steps, and hands map and view changes to the main
 * thread through mHandler or Rx main-thread observers. The play button and the IsPlay flag pause
 * and resume playback from CurrentPosition, and the speed control changes TIME_INTERVAL, which the
 * running thread reads at its next sleep.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.TrackLoadBeanRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.tool.BaiduMapUtil;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrackPalyInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.track_mapView)
    MapView mMapView;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_track_play)
    ImageView mIvTrackPlay;
    @BindView(R.id.sb)
    SeekBar mSb;
    @BindView(R.id.iv_change_play_speed)
    ImageView mIvChangePlaySpeed;
    @BindView(R.id.tv_speed_value)
    TextView mTvSpeedValue;
    @BindView(R.id.ll_change_play_speed)
    LinearLayout mLlChangerPlaySpeed;
    private BaiduMap mBaiduMap;
    /**
     * Bound to the main looper in initMap; the playback thread posts marker moves and rotations
     * through it.
     */
    private Handler mHandler;
    /**
     * 移动的距离 间隔
     */
    private double DISTANCE = 0.00002d;
    /**
     * 移动的时间间隔
     */
    private int TIME_INTERVAL = 1000;
    /**
     * Created by drawPolyLine at the first point; drawLine moves and rotates it.
     */
    private Marker mMoveMarker;
    /**
     * Holds the drawn route; getAngle(int) reads its points, so it must be set before that
     * overload is called.
     */
    private Polyline mPolyline;
    private boolean moveprogess = false;
    private int currentProgress = 0;
    /**
     * Read from the launch extras and passed as the last argument of the track request.
     */
    private int count = 0;
    /**
     * True at start, so playback runs as soon as the track loads. It is written on the main thread
     * and read by the playback thread before each segment.
     */
    private boolean IsPlay = true;
    /**
     * mList and mLngList are filled in the same order, so index i of one matches index i of the
     * other; refeshUI relies on this when it reads mList by segment index.
     */
    private List<TrackLoadBeanRes.ResultBean.TracksBean> mList = new ArrayList<>();
    private List<LatLng> mLngList = new ArrayList<>();
    private String mEndTimeStr;
    private String mStartTimeStr;
    /**
     * The current playback thread; onDestroy interrupts it and the play button checks whether it
     * is still alive.
     */
    private TrackThread mThread = null;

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
        // initMap has to run before loadTrack, because the response handler draws on mBaiduMap and
        // the playback thread posts through mHandler.
        initMap();
        initSeerBarLisener();
        loadTrack(mStartTimeStr, mEndTimeStr);
    }

    /**
     * Requests the track for the current car between start and end and, on success, draws it and
     * starts playback. An empty start or end sends no request.
     */
    private void loadTrack(String start, String end) {
        if (TextUtils.isEmpty(start)) return;
        if (TextUtils.isEmpty(end)) return;
        ServerApi.TrackLoad(CarClinentInfo.carInfo.getCarName(), start, end, 1, count)
                .subscribe(response -> {
                    if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                        TrackLoadBeanRes res = GsonHelper.fromJson(response.body(), TrackLoadBeanRes.class);
                        // A code of 1 marks a failed query; its error text is shown and nothing is
                        // drawn.
                        if (res.getCode() == 1) {
                            ToastUtil.showToast(res.getError());
                            return;
                        }
                        mList = res.getResult().getTracks();
                        // GPS coordinates are converted to the map's coordinate system
                        for (TrackLoadBeanRes.ResultBean.TracksBean tracksBean : mList) {
                            double latitude = tracksBean.getLat();
                            double longitude = tracksBean.getLng();
                            LatLng latLng = new LatLng(latitude, longitude);
                            CoordinateConverter converter = new CoordinateConverter();
                            converter.from(CoordinateConverter.CoordType.GPS);
                            converter.coord(latLng);
                            latLng = converter.convert();
                            mLngList.add(latLng);
                        }
                        // A line and its playback need two points at least.
                        if (mLngList.size() < 2) {
                            ToastUtil.showToast("此时间段无轨迹");
                            return;
                        }
                        // Drawing comes first because drawLine needs mMoveMarker, which
                        // drawPolyLine creates.
                        drawPolyLine();
                        moveLooper();
                    } else {
                        // An unsuccessful HTTP status or an empty body gets the same message as a
                        // network failure.
                        ToastUtil.showToast("请检查网络！");
                    }
                }, throwable -> {
                    ToastUtil.showToast("请检查网络！");
                    throwable.printStackTrace();
                });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vehicle_track_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras == null) return;
        // Missing keys leave count at 0 and the time strings null, which makes loadTrack return at
        // once.
        count = extras.getInt("count");
        mEndTimeStr = extras.getString("mEndTimeStr");
        mStartTimeStr = extras.getString("mStartTimeStr");

    }

    private void initSeerBarLisener() {
        // the seek bar only shows progress and ignores touches
        mSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The change callbacks are empty; progress is only set from code through refeshSeekbar.
        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's lifecycle calls forwarded; the null checks cover
        // mMapView having been cleared by the binding's unbind.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback ends with the screen: the interrupted thread returns from its sleep.
        if (mThread != null) {
            mThread.interrupt();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        // A main-looper handler, so work posted from the playback thread runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mMapView.showZoomControls(false);

        // Shows the stored number for this car when one exists, otherwise the car name itself.
        mTvCarName.setText(TextUtils.isEmpty(SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName()))? CarClinentInfo.carInfo.getCarName() : SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName()));

    }

    /**
     * 根据点获取图标转的角度
     */
    private double getAngle(int startIndex) {
        // Uses the segment from point startIndex to startIndex + 1 of the drawn line, so
        // startIndex must leave room for a next point; drawPolyLine calls it with 0.
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    /**
     * 根据两点算取图标转的角度
     */
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        // The result is the marker rotation in degrees, with north as 0. It is atan of the slope
        // in degrees, minus 90, plus 180 when the latitude change times the slope is negative. For
        // a non-zero latitude change, that means longitude decreases. Example: a north-east step
        // with slope 1 gives 45 - 90 = -45; the opposite south-west step gives 45 + 180 - 90 =
        // 135.
        double slope = getSlope(fromPoint, toPoint);
        // For equal longitudes, straight north is 0 and anything else, including a repeated point,
        // is 180.
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;
        return angle;
    }

    /**
     * Hops to the main thread to set the seek bar, since the caller is the playback thread; a
     * cleared mSb is skipped.
     */
    private void refeshSeekbar(int progress) {
        Observable.just(progress).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                integer -> {
                    if (mSb == null) return;
                    mSb.setProgress(integer);
                },
                throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Each call starts a new thread, which resumes from CurrentPosition.
     */
    private void moveLooper() {
        mThread = new TrackThread();
        mThread.start();
    }

    private void drawPolyLine() {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < mLngList.size(); i++) {
            list.add(mLngList.get(i));
        }
        // mLngList holds two points at least here, because list.get(0) and getAngle(0) run below.
        BaiduMapUtil.setLatLngBounds(mLngList, mMapView, mBaiduMap);
        // Opaque red route, width 10, through every converted point.
        PolylineOptions ooPolyline = new PolylineOptions()
                .points(list).width(10)
                .color(0xFFFF0000);
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        // A flat marker centred on the first point and turned toward the second.
        MarkerOptions markerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)// 图标的中心点
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_track_maker))
                .position(list.get(0))
                .rotate((float) getAngle(0));
        mMoveMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
    }

    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Slope is latitude change per longitude change; Double.MAX_VALUE marks equal longitudes,
        // where the division would be by zero, and getAngle, getXMoveDistance and drawLine test
        // for that value.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude));
        return slope;
    }

    private double getXMoveDistance(double slope) {
        // Returns the latitude step per tick, chosen so one step along the segment spans DISTANCE:
        // DISTANCE times |slope| over the square root of 1 + slope squared. Example: slope 1 gives
        // 0.00002 / 1.414, about 0.0000141. Slope 0 gives 0, which drawLine uses to skip the
        // segment, and equal longitudes give the whole DISTANCE.
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * 算取纵截距 (latitude = slope * longitude + interception)
     */
    private double getInterception(double slope, LatLng point) {

        // Lets drawLine recover longitude from latitude as (latitude - interception) / slope.
        double interception = point.latitude - slope * point.longitude;
        return interception;
    }

    private void refeshUI(int Position) {
        // Hops to the main thread and shows the time and speed recorded for point Position.
        Observable.just(Position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    String date = mList.get(Position).getGt();
                    String speed = "时速:" + mList.get(Position).getSp() + "km/h";
                    mTvSpeed.setText(speed);
                    mTvDate.setText("日期:" + date);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Index of the segment being played. drawLine sets it at each segment start and a new
     * TrackThread reads it, so playback resumes at the start of the paused segment.
     */
    private int CurrentPosition = 0;

    /**
     * A play press starts a new thread at CurrentPosition once the last one has ended.
     */
    class TrackThread extends Thread {

        @Override
        public void run() {
            super.run();
            drawLine(CurrentPosition, mLngList);
        }
    }

    /**
     * Moves the marker along the track from the given point until the end, until playback is
     * paused or until the screen is destroyed.
     */
    private void drawLine(int beginPosition, List<LatLng> points) {
        int i = beginPosition;
        double slope;
        double dy;
        double intercept;
        // A start past the last point does nothing.
        if (i > points.size() - 1) {
            return;
        }
        // a finished playback starts again from the beginning
        if (i == points.size() - 2) {
            i = 0;
        }
        for (; i < points.size() - 1; i++) {
            if (!IsPlay) {
                break;
            } else {
                CurrentPosition = i;
                // Progress is the percent of points reached. With 50 points, segment 24 shows 48,
                // and the last segment, 48, shows 96, so the bar never reaches 100.
                refeshSeekbar((i * 100 / points.size()));
                refeshUI(i);
                LatLng startPoint = points.get(i);
                LatLng endPoint = points.get(i + 1);
                // Snaps the marker to the segment's start point before stepping begins.
                mMoveMarker.setPosition(startPoint);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapView == null) {
                            return;
                        }
                        mMoveMarker.setRotate((float) getAngle
                                (startPoint, endPoint));
                    }
                });
                slope = getSlope(startPoint, endPoint);
                // True when heading south: dy is then positive and x -= dy lowers the latitude.
                // Heading north or level makes dy negative or zero.
                boolean IsRight = startPoint.latitude > endPoint.latitude;
                intercept = getInterception(slope, startPoint);
                if (IsRight) {
                    dy = getXMoveDistance(slope);
                } else {
                    dy = -1 * getXMoveDistance(slope);
                }
                // Steps start at the segment's own latitude. Example: a due-north segment from
                // 30.0000 to 30.0001 gives dy = -0.00002 and five or six steps from 30.00000
                // upward, depending on rounding, one per TIME_INTERVAL.
                double x = startPoint.latitude;
                // Continues while x is still on the start side of the end latitude. XOR with
                // IsRight flips the comparison for the northward case. An east-west segment (slope
                // 0) has no latitude step, so the marker goes on from its end at the next segment.
                while (dy != 0 && !((x > endPoint.latitude) ^ IsRight)) {
                    LatLng moveToPoint;
                    // Equal longitudes keep the start longitude; otherwise longitude is solved
                    // from the line through startPoint.
                    if (slope == Double.MAX_VALUE) {
                        moveToPoint = new LatLng(x, startPoint.longitude);
                    } else {
                        moveToPoint = new LatLng(x,
                                (x - intercept) / slope);
                    }
                    // Posted so the marker moves on the main thread; mMapView is null once the
                    // views are unbound.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMapView == null) {
                                return;
                            }
                            mMoveMarker
                                    .setPosition(moveToPoint);
                        }
                    });

                    x -= dy;
                    try {
                        // TIME_INTERVAL is re-read at every step, so a speed change takes effect
                        // on the next step. An interrupt returns at once and skips the icon reset
                        // below.
                        Thread.sleep(TIME_INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }

                }
            }
        }
        // Reached when the track ends or a pause breaks the loop. The main thread shows the play
        // icon and clears IsPlay, so the next press starts playback again.
        Observable.just(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        integer -> {
                            mIvTrackPlay.setImageResource(R.drawable.icon_track_play);
                            IsPlay = false;
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        }
                );
    }

    @OnClick({R.id.iv_track_play, R.id.ll_change_play_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_track_play:
                // Pausing only clears the flag. The thread stops at its next segment check; a play
                // press before then lets that thread go on instead of starting a second one.
                if (IsPlay) {
                    mIvTrackPlay.setImageResource(R.drawable.icon_track_play);
                    IsPlay = false;
                } else {
                    mIvTrackPlay.setImageResource(R.drawable.icon_track_stop);
                    IsPlay = true;
                    // A new thread picks up at CurrentPosition. After a full playback that is the
                    // last segment, which drawLine turns into a restart from 0.
                    if (mThread == null || !mThread.isAlive()) moveLooper();
                }
                break;
            case R.id.ll_change_play_speed:
                // Each press shortens the sleep per step in the cycle 1000, 500, 250, 50, 5 ms and
                // back to 1000, labelled 1*, 2*, 3*, 5*, 10*.
                if (TIME_INTERVAL == 1000) {
                    TIME_INTERVAL = 500;
                    mTvSpeedValue.setText("2*");
                } else if (TIME_INTERVAL == 500) {
                    TIME_INTERVAL = 250;
                    mTvSpeedValue.setText("3*");
                } else if (TIME_INTERVAL == 250) {
                    TIME_INTERVAL = 50;
                    mTvSpeedValue.setText("5*");
                } else if (TIME_INTERVAL == 50) {
                    TIME_INTERVAL = 5;
                    mTvSpeedValue.setText("10*");
                } else if (TIME_INTERVAL == 5) {
                    TIME_INTERVAL = 1000;
                    mTvSpeedValue.setText("1*");
                }
        }
    }
}
