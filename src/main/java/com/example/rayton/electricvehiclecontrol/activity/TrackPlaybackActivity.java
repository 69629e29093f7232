/*
 * Lets the user choose a start and end time for the current car, asks the server how many track
 * points fall in that range, and opens TrackPalyInfoActivity with the count and range only when
 * there are at least two. initViewsAndEvents sets up the toolbar, the map view and the default
 * range. The range fields are shared between the date-picker listener, which writes them, and
 * loadTrack, which reads them. clickType records which row opened the picker, so the single
 * listener class knows which end of the range to update. The MapView lifecycle is forwarded from
 * the activity's own callbacks.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.TrackCountRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.tool.StringUtils;
import com.example.rayton.electricvehiclecontrol.widget.timepicker.SelectDateAndTimeDialog;

public class TrackPlaybackActivity extends BaseActivity {

    private static final LatLng[] LATLNGS = {
            new LatLng(39.909652, 116.404177),
            new LatLng(39.909788, 116.399041),
            new LatLng(39.909622, 116.396184),
            new LatLng(39.912874, 116.391495),
            new LatLng(39.914752, 116.387956),
            new LatLng(39.923869, 116.388189),
            new LatLng(39.928765, 116.387974),
            new LatLng(39.927078, 116.397316),
            new LatLng(39.918819, 116.398106)
    };
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.iv_start_time)
    ImageView mIvStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    /**
     * Stored without the seconds part; every display, parse and request appends ":00" to it.
     */
    private String mStartTimeStr;
    @BindView(R.id.tv_start_time_value)
    TextView tvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.iv_start_time2)
    ImageView mIvStartTime2;
    @BindView(R.id.tv_start_time2)
    TextView mTvStartTime2;
    @BindView(R.id.tv_end_time_value)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    private String mEndTimeStr;
    /**
     * Parsed start time, compared against each newly picked end time in GetNewDateTimeListener.
     */
    private long mStartTimeLong;
    private long mEndTimeLong;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * 1 means the start row opened the picker, 2 the end row, and 0 none; the listener resets it
     * to 0 after each pick.
     */
    private int clickType = 0;

    private BaiduMap mBaiduMap;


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


        // The map and car label are set before the time rows are filled; both steps only touch
        // views that are already bound.
        initMap();
        initTimePicker();
    }

    private void initTimePicker() {
        // Defaults come from StringUtils: the end from getCurrentTime and the start from
        // getTimeByHour, both shown with ":00" appended.
        mEndTimeStr = StringUtils.getCurrentTime();
        mStartTimeStr = StringUtils.getTimeByHour();
        tvEndTime.setText(mEndTimeStr + ":00");
        tvStartTime.setText(mStartTimeStr + ":00");
        mStartTimeLong = StringUtils.getLongTimeFromStr(mStartTimeStr + ":00");
        mEndTimeLong = StringUtils.getLongTimeFromStr(mStartTimeStr + ":00");

    }

    private void initMap() {
        mBaiduMap = mapView.getMap();
        //set logo in top left
        mapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        //hide scale view
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // Shows the number saved for this car name, or the car name itself when that stored value
        // is null or empty.
        mTvCarNumber.setText(TextUtils.isEmpty(SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName())) ? CarClinentInfo.carInfo.getCarName() :
                SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName()));
    }

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Both time rows open a fresh dialog with the same listener type, and only clickType tells
        // them apart.
        switch (view.getId()) {
            case R.id.rl_start_time:
                clickType = 1;
                SelectDateAndTimeDialog timeDialog = new SelectDateAndTimeDialog(this);
                timeDialog.setCancelable(true);
                timeDialog.setCanceledOnTouchOutside(true);
                timeDialog.setOnQuickOptionformClickListener(new GetNewDateTimeListener());
                timeDialog.show();
                break;
            case R.id.rl_end_time:
                clickType = 2;
                SelectDateAndTimeDialog timeDialog2 = new SelectDateAndTimeDialog(this);
                timeDialog2.setCancelable(true);
                timeDialog2.setCanceledOnTouchOutside(true);
                timeDialog2.setOnQuickOptionformClickListener(new GetNewDateTimeListener());
                timeDialog2.show();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                // Sends the current field values; the only ordering check on the range is the one
                // made when an end time is picked.
                loadTrack(mStartTimeStr + ":00", mEndTimeStr  + ":00");
                break;
        }
    }

    /**
     * Receives the picked date and time; only getDateAndTime acts, and onQuickOptionClick does
     * nothing.
     */
    class GetNewDateTimeListener implements SelectDateAndTimeDialog.OnQuickOptionformClick {

        @Override
        public void onQuickOptionClick(int option) {

        }

        @Override
        public void getDateAndTime(String date, String time) {
            // A new start is accepted as picked, and its parsed value becomes the bound later end
            // picks are checked against.
            if (clickType == 1) {
                mStartTimeStr = date + " " + time;
                mStartTimeLong = StringUtils.getLongTimeFromStr(mStartTimeStr + ":00");
                tvStartTime.setText(mStartTimeStr + ":00");
            } else {
                // The end changes only when it is strictly later than the start, so equal times
                // are rejected too.
                if (StringUtils.getLongTimeFromStr(date + " " + time + ":00") > mStartTimeLong) {
                    mEndTimeStr = date + " " + time;
                    mEndTimeLong = StringUtils.getLongTimeFromStr(mEndTimeStr + ":00");
                    tvEndTime.setText(mEndTimeStr + ":00");
                } else {
                    Toast.makeText(TrackPlaybackActivity.this, "结束时间不能小于开始时间，请重新选择,", Toast.LENGTH_SHORT).show();
                }
            }
            // The reset means any callback that arrives without a fresh row click goes to the else
            // branch and is treated as an end-time pick.
            clickType = 0;
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_track_playback;
    }

    @Override
    protected void onResume() {
        // The MapView is paused, resumed and destroyed together with the activity; the null check
        // skips this when the view field is not bound.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Asks the server for the number of track points for this car between startTime and endTime
     * and reacts on the main path of the response.
     */
    private void loadTrack(String startTime, String endTime) {

        ServerApi.TrackCount(CarClinentInfo.carInfo.getCarName(), startTime, endTime)
                .subscribe(response -> {
                            // 请求成功
                            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                                // A body that is not empty is parsed as TrackCountRes; code 1 is
                                // treated as an error and its error text is shown.
                                TrackCountRes trackCountRes = GsonHelper.fromJson(response.body(), TrackCountRes.class);
                                if (trackCountRes.getCode() == 1) {
                                    ToastUtil.showToast(trackCountRes.getError());
                                } else {
                                    // At least two points are needed to go on; for example, a
                                    // total of 1 shows the "no track" toast, while a total of 2
                                    // opens the playback screen.
                                    if (trackCountRes.getResult() != null && trackCountRes.getResult().getTotal() >= 2) {
                                        int count = trackCountRes.getResult().getTotal();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("count",count);
                                        // Reads the fields rather than the parameters; they match
                                        // here because onViewClicked passes the same fields with
                                        // ":00" added.
                                        bundle.putString("mStartTimeStr",mStartTimeStr + ":00");
                                        bundle.putString("mEndTimeStr",mEndTimeStr + ":00");
                                        readyGo(TrackPalyInfoActivity.class,bundle);

                                    } else {
                                        ToastUtil.showToast("此时间段无轨迹");
                                    }
                                }
                            } else {
                                // Non-success HTTP responses and empty bodies both end here;
                                // thrown errors get the same message.
                                ToastUtil.showToast("请检查网络！");
                            }
                        }, throwable -> {
                            // Thrown errors show the same network toast as a failed response, and
                            // the stack trace is printed.
                            ToastUtil.showToast("请检查网络！");
                            throwable.printStackTrace();
                        }
                );

    }
}
