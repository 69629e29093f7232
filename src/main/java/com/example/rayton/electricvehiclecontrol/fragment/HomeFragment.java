/*
 * Drives the home screen for the current car, which is held in the shared static
 * CarClinentInfo.carInfo: a speed dial, the car name, daily and total mileage, battery voltage, a
 * fortification toggle and a local alarm toggle. Events from the base fragment refresh the
 * display, and event 10003 also asks the server for the fortification state through checkSefan,
 * which falls back to chefan1. Toggling fortification goes through sendCommand, which sends the
 * command in two steps and then polls on a timer held in shefan, disposed when a new toggle starts
 * or the view is destroyed. Most buttons open another activity, but only once a car is selected.
 */
package com.example.rayton.electricvehiclecontrol.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidquick.tool.DialogUtil;
import androidquick.tool.GsonHelper;
import androidquick.tool.LogUtil;
import androidquick.tool.ToastUtil;
import androidquick.ui.eventbus.EventCenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.activity.AlarmManagerActivity;
import com.example.rayton.electricvehiclecontrol.activity.CarLocationActivity;
import com.example.rayton.electricvehiclecontrol.activity.CarSettingActivity;
import com.example.rayton.electricvehiclecontrol.activity.EnclosureListActivity;
import com.example.rayton.electricvehiclecontrol.activity.RouteActivity;
import com.example.rayton.electricvehiclecontrol.activity.TrackPlaybackActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.BaseResult;
import com.example.rayton.electricvehiclecontrol.base.BaseFragment;
import com.example.rayton.electricvehiclecontrol.bean.InstructFetchRes;
import com.example.rayton.electricvehiclecontrol.tool.MediaPlayerUtils;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.tool.VibratorManager;
import com.example.rayton.electricvehiclecontrol.widget.DashboardView4;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment {

    private static final String TAG = "HomeFragment";
    @BindView(R.id.tv_car_setting)
    TextView mTvCarSetting;
    @BindView(R.id.iv_map_swich)
    ImageView mIvMapSwich;
    @BindView(R.id.home_search_car)
    RelativeLayout mHomeSearchCar;
    @BindView(R.id.home_power)
    RelativeLayout mHomePower;
    @BindView(R.id.home_fortification)
    RelativeLayout mHomeFortification;
    @BindView(R.id.home_alarm_bell)
    RelativeLayout mHomeAlarmBell;
    @BindView(R.id.iv_fortification)
    ImageView mIvFortification;
    @BindView(R.id.iv_power)
    ImageView mIvPower;
    @BindView(R.id.tv_playback)
    TextView mTvPlayback;
    @BindView(R.id.tv_track)
    TextView mTvTrack;
    @BindView(R.id.iv_alarm_set)
    ImageView mIvAlarmSet;
    @BindView(R.id.tv_enclosure)
    TextView mTvEnclosure;
    @BindView(R.id.tv_power)
    TextView mTvPower;
    @BindView(R.id.tv_fortification)
    TextView mTvFortification;
    @BindView(R.id.dashboard_view_4)
    DashboardView4 mDashboardView4;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_day_mil)
    TextView mTvDayMil;
    @BindView(R.id.tv_all_mil)
    TextView mTvAllMil;
    @BindView(R.id.iv_alarm_manage)
    ImageView mIvAlarmManage;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    /**
     * Fortification always starts deselected here and is only turned on by a status reply later;
     * the alarm icon instead mirrors the stored alarm type.
     */
    private void initView() {
        mIvFortification.setSelected(false);
        // Stored types 3 and 4 show the alarm toggle as off and any other value shows it on, so
        // the default type decides the first look of the button.
        int alarmType = SharedPreferUitls.getAlarmType();
        if (alarmType == 3 || alarmType == 4) {
            mIvAlarmSet.setSelected(false);
        } else {
            mIvAlarmSet.setSelected(true);
        }
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        int alarmType = SharedPreferUitls.getAlarmType();
        if (alarmType == 3 || alarmType == 4) {
            mIvAlarmSet.setSelected(false);
        } else {
            mIvAlarmSet.setSelected(true);
        }
    }

    /**
     * Reads the last known fortification state with one fetch; only a non-empty reply body is
     * parsed, and a failed or empty HTTP reply is silently ignored.
     */
    private void checkSefan() {
        Log.d(TAG, "checkSefan: 查询设防状态");
        // The fetch key is the car name followed by "03" and the command name; sendCommand and
        // checkDianya1 build their keys the same way, so this format must stay consistent.
        ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03FDZT").subscribe(response -> {
            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                InstructFetchRes instructFetchRes = GsonHelper.fromJson(response.body(), InstructFetchRes.class);
                // A code other than 1 with a non-empty inner result counts as a usable state; any
                // other reply, including code 1, hands over to chefan1 to ask the device again.
                if (instructFetchRes.getCode() != 1 && !TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                    Log.d(TAG, "checkSefan: 查询设防状态" + instructFetchRes.getResult().getResult());
                    // Only the two exact state strings, compared without case, move the icon; any
                    // other text leaves the toggle as it was.
                    if (instructFetchRes.getResult().getResult().equalsIgnoreCase("FDZT=0")) {
                        mIvFortification.setSelected(false);
                    } else if (instructFetchRes.getResult().getResult().equalsIgnoreCase("FDZT=1")) {
                        mIvFortification.setSelected(true);
                    }
                } else {
                    // This fallback runs at most once per check, because chefan1 fetches a single
                    // time and never calls back into checkSefan.
                    chefan1();
                }

            }
        }, e -> e.printStackTrace());
    }

    /**
     * Sends the status command with both flags true, and only when the send reply has code 0 and a
     * true result does it fetch the state once and apply it exactly as checkSefan does; every
     * failure is silent apart from a printed stack trace.
     */
    private void chefan1() {
        ServerApi.InstructSend("FDZT", true, true).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {

            } else {
                BaseResult baseResult = GsonHelper.fromJson(response.body(), BaseResult.class);
                // getResult is cast to Boolean, so the send reply must carry a boolean result for
                // this check to pass.
                if (baseResult.getCode() == 0 && (Boolean) baseResult.getResult()) {
                    ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03FDZT").subscribe(response1 -> {
                        if (!response1.isSuccessful() || TextUtils.isEmpty(response1.body())) {

                        } else {
                            InstructFetchRes instructFetchRes = GsonHelper.fromJson(response1.body(), InstructFetchRes.class);
                            if (instructFetchRes.getCode() != 1 && !TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                Log.d(TAG, "checkSefan: 查询设防状态" + instructFetchRes.getResult().getResult());
                                if (instructFetchRes.getResult().getResult().equalsIgnoreCase("FDZT=0")) {
                                    mIvFortification.setSelected(false);
                                } else if (instructFetchRes.getResult().getResult().equalsIgnoreCase("FDZT=1")) {
                                    mIvFortification.setSelected(true);
                                }
                            }
                        }
                    }, e -> e.printStackTrace());
                }
            }
        }, e -> e.printStackTrace());
    }

    /**
     * One handler serves all ten clickable views and branches on the view id.
     */
    @OnClick({R.id.tv_car_setting, R.id.iv_map_swich, R.id.home_search_car, R.id.home_power, R.id.home_fortification, R.id.home_alarm_bell, R.id.tv_playback, R.id.tv_track, R.id.tv_enclosure, R.id.iv_alarm_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_car_setting:
                // Every branch except the alarm bell needs a selected car; without one it shows a
                // "select a vehicle" toast and returns before any navigation or request.
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                readyGo(CarSettingActivity.class);
                break;
            case R.id.iv_map_swich:
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                readyGo(CarLocationActivity.class);
                break;
            case R.id.home_search_car:
                //查询车辆
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                readyGo(CarLocationActivity.class);
                break;
            case R.id.home_power:
                //查询电量
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                // The power button asks the device for its voltage and shows the answer in
                // mTvPower when the reply already holds a number.
                checkDianya1();
                break;
            case R.id.home_fortification:
                //设防
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                // The command asks for the opposite of what the icon shows; the icon itself only
                // changes later, when polling in sendCommand reads back a new state.
                if (mIvFortification.isSelected()) {
                    sendCommand("FDZT", false, 1);
                } else {
                    sendCommand("FDZT", true, 1);
                }
                break;
            case R.id.home_alarm_bell:
                //设警
                if (mIvAlarmSet.isSelected()) {
                    SharedPreferUitls.setAlarmType(4);
                    //停止震动
                    VibratorManager.getInstance().cancel();
                    //停止音乐
                    MediaPlayerUtils.stop();
                    mIvAlarmSet.setSelected(false);
                } else {
                    SharedPreferUitls.setAlarmType(1);
                    mIvAlarmSet.setSelected(true);
                }
                break;
            case R.id.tv_playback:
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                readyGo(TrackPlaybackActivity.class);
                break;
            case R.id.tv_track:
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                readyGo(RouteActivity.class);
                break;
            case R.id.tv_enclosure:
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                readyGo(EnclosureListActivity.class);
                break;
            case R.id.iv_alarm_manage:
                if (CarClinentInfo.carInfo == null) {
                    ToastUtil.showToast("请选择车辆！");
                    return;
                }
                // The red dot is hidden before opening the alarm list, so it stays hidden until a
                // later 10004 event shows it again.
                ivRedPoint.setVisibility(View.GONE);
                readyGo(AlarmManagerActivity.class);
                break;
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // After the last car is unbound no car is current, and 10003 has nothing to show.
        if (eventCenter.getEventCode() == 10003 && CarClinentInfo.carInfo != null) {
            //显示仪表盘
            int speed = (int) CarClinentInfo.carInfo.getInfo().getSp();
            LogUtil.d(TAG, "车速：" + speed);
            // Speeds are capped at 180 before reaching the dial, so 200 is drawn as 180 while 90
            // stays 90.
            if (speed > 180) {
                speed = 180;
            }
            mDashboardView4.setVelocity(speed);
            // A number saved in preferences under the car name is shown when present; if that
            // string is empty, the raw car name is shown instead.
            mTvCarName.setText(TextUtils.isEmpty(SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName())) ? CarClinentInfo.carInfo.getCarName() : SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName()));
            // The pattern keeps one decimal place and at least one integer digit, so 12.345
            // becomes "12.3" and 0.04 becomes "0.0".
            DecimalFormat decimalFormat = new DecimalFormat("######0.0");//格式化小数
            String dayMile = decimalFormat.format(CarClinentInfo.carInfo.getInfo().getDm());
            String allMile = decimalFormat.format(CarClinentInfo.carInfo.getInfo().getM());
            mTvDayMil.setText("日里程：" + dayMile + " km");
            mTvAllMil.setText("总里程：" + allMile + " km");

            // Only event 10003 also refreshes the fortification state from the server; event 1234
            // below redraws the same figures without that request.
            checkSefan();
        }
        // Does the same redraw as 10003, in a slightly different order, but does not query
        // fortification.
        if (eventCenter.getEventCode() == 1234) {
            //显示仪表盘
            int speed = (int) CarClinentInfo.carInfo.getInfo().getSp();
            LogUtil.d(TAG, "车速：" + speed);
            if (speed > 180) {
                speed = 180;
            }
            mDashboardView4.setVelocity(speed);
            DecimalFormat decimalFormat = new DecimalFormat("######0.0");//格式化小数
            String dayMile = decimalFormat.format(CarClinentInfo.carInfo.getInfo().getDm());
            String allMile = decimalFormat.format(CarClinentInfo.carInfo.getInfo().getM());
            mTvDayMil.setText("日里程：" + dayMile + " km");
            mTvAllMil.setText("总里程：" + allMile + " km");
            mTvCarName.setText(TextUtils.isEmpty(SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName())) ? CarClinentInfo.carInfo.getCarName() : SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName()));
        }
        // Event 10004 carries a boolean: true shows the alarm red dot and false hides it; an event
        // with null data is ignored.
        if (eventCenter.getEventCode() == 10004) {
            if (eventCenter.getData() == null) return;
            boolean isShow = (boolean) eventCenter.getData();
            if (isShow) {
                ivRedPoint.setVisibility(View.VISIBLE);
            } else {
                ivRedPoint.setVisibility(View.GONE);
            }
        }
        if (eventCenter.getEventCode() == 110) {
            if (eventCenter.getData() == null) return;
            // The data must be a boxed Double; it is shown unscaled, so 12.5 appears as "12.5V",
            // unlike the reply in checkDianya1, which is divided by 1000000.
            double v = (double) eventCenter.getData();
            mTvPower.setText(v + "V");
        }
    }

    /**
     * Holds the fortification polling subscription, so a poll reply, a new command or the end of
     * the view can stop the polling.
     */
    private Disposable shefan;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shefan != null) {
            shefan.dispose();
        }
    }


    //发送设防指令并轮询设防状态
    private void sendCommand(String command, boolean on, int interval) {
        // A 30-second countdown dialog covers the whole exchange, and each path below that ends
        // the exchange dismisses it.
        DialogUtil.showCountDownLoadingDialog(getActivity(), "请稍后，正在发送...", 30);
        // The first send uses false as its third argument; the second send, with true, is only
        // made when this one returns code 0 with a true result.
        ServerApi.InstructSend(command, on, false).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                DialogUtil.dismissCountDonwLoadingDialog(getActivity());
                ToastUtil.showToast("服务器异常！");
            } else {
                BaseResult baseResult = GsonHelper.fromJson(response.body(), BaseResult.class);
                // A reply without code 0 and a true result ends the command with a "set failed"
                // toast and never starts polling.
                if (baseResult.getCode() == 0 && (Boolean) baseResult.getResult()) {
                    // Only a non-empty reply to this second send starts the polling, and a failed
                    // one shows a server-error toast.
                    ServerApi.InstructSend(command, on, true).subscribe(response1 -> {
                        if (!response1.isSuccessful() || TextUtils.isEmpty(response1.body())) {
                            DialogUtil.dismissCountDonwLoadingDialog(getActivity());
                            ToastUtil.showToast("服务器异常！");
                        } else {
                            //6秒之后开始查询设防状态，每2秒查询一次，最多15次
                            if (shefan != null) {
                                // Any earlier polling is cancelled first, so two toggles in a row
                                // never leave two timers updating the same icon.
                                shefan.dispose();
                            }
                            // intervalRange(0, 15, 6, 2) emits 0 through 14, the first after 6
                            // seconds and then every 2 seconds, so the last fetch starts at 6 + 14
                            // × 2 = 34 seconds; observeOn places each tick on the main thread.
                            shefan = Flowable.intervalRange(0, 15, 6, 2, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(aLong -> {
                                        Log.d(TAG, "accept: 设防倒计时" + aLong);
                                        // Each tick starts its own fetch, so replies from slower
                                        // ticks can still arrive after a reply has already stopped
                                        // the polling.
                                        ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03" + command).subscribe(response2 -> {
                                            if (!response2.isSuccessful() || TextUtils.isEmpty(response2.body())) {
                                                // An empty or failed fetch reply stops the polling
                                                // and ends the command with a server-error toast.
                                                shefan.dispose();
                                                ToastUtil.showToast("服务器异常！");
                                                DialogUtil.dismissCountDonwLoadingDialog(getActivity());
                                            } else {
                                                InstructFetchRes instructFetchRes = GsonHelper.fromJson(response2.body(), InstructFetchRes.class);
                                                if (instructFetchRes.getCode() != 1 && !TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                                    Log.d(TAG, "accept: 设防查询" + instructFetchRes.getResult().getResult());
                                                    // The gateway-dispatched message means the device
                                                    // has not answered yet, so polling goes on; any
                                                    // other non-empty result ends it.
                                                    if (!instructFetchRes.getResult().getResult().equalsIgnoreCase("网关下发成功")) {
                                                        shefan.dispose();
                                                        DialogUtil.dismissCountDonwLoadingDialog(getActivity());
                                                        // Only the two state values show a success toast and
                                                        // update the icon; any other final result ends
                                                        // polling and closes the dialog silently.
                                                        if (instructFetchRes.getResult().getResult().equalsIgnoreCase("FDZT=0")) {
                                                            ToastUtil.showToast("设置成功！");
                                                            mIvFortification.setSelected(false);
                                                        } else if (instructFetchRes.getResult().getResult().equalsIgnoreCase("FDZT=1")) {
                                                            ToastUtil.showToast("设置成功！");
                                                            mIvFortification.setSelected(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }, e -> e.printStackTrace());
                                    })
                                    .doOnComplete(() -> Log.d(TAG, "run: 设防倒计时结束"))
                                    .subscribe();
                        }
                    }, e -> {
                        // An error on the second send closes the dialog and shows a server-error
                        // toast, just like an error on the first send below.
                        DialogUtil.dismissCountDonwLoadingDialog(getActivity());
                        ToastUtil.showToast("服务器异常！");
                        e.printStackTrace();
                    });

                } else {
                    DialogUtil.dismissCountDonwLoadingDialog(getActivity());
                    ToastUtil.showToast("设置失败！");
                }
            }
        }, e -> {
            DialogUtil.dismissCountDonwLoadingDialog(getActivity());
            ToastUtil.showToast("服务器异常！");
            e.printStackTrace();
        });
    }

    /**
     * Sends the voltage command with both flags true, then fetches the answer once, without a
     * dialog and without polling.
     */
    private void checkDianya1() {
        ServerApi.InstructSend("VBAT", true, true).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                ToastUtil.showToast("服务器异常！");
            } else {
                BaseResult baseResult = GsonHelper.fromJson(response.body(), BaseResult.class);
                if (baseResult.getCode() == 0 && (Boolean) baseResult.getResult()) {
                    //请求查询电压
                    ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03VBAT").subscribe(response1 -> {
                        if (!response1.isSuccessful() || TextUtils.isEmpty(response1.body())) {
                            ToastUtil.showToast("服务器异常！");
                        } else {
                            InstructFetchRes instructFetchRes = GsonHelper.fromJson(response1.body(), InstructFetchRes.class);
                            if (instructFetchRes.getCode() != 1 && !TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                if (instructFetchRes.getResult().getResult().equalsIgnoreCase("网关下发成功")) {
                                    ToastUtil.showToast("电量查询成功，稍后会自动更新电池电量！");
                                } else {
                                    ToastUtil.showToast("发送成功！");
                                    String result = instructFetchRes.getResult().getResult();
                                    // The value after the first "=" is parsed; if no "=" exists,
                                    // indexOf returns -1, so the whole string is parsed.
                                    String substring = result.substring(result.indexOf("=") + 1, result.length());
                                    double v = Double.parseDouble(substring);
                                    // The raw number is divided by 1000000, so a reply of 12345678
                                    // is shown as "12.345678V".
                                    mTvPower.setText((v / 1000000) + "V");
                                }
                            } else {
                                // A code of 1 or an empty result is treated like a pending
                                // dispatch and shows the same "will update later" toast, so the
                                // voltage may arrive later as event 110.
                                ToastUtil.showToast("电量查询成功，稍后会自动更新电池电量！");
                            }
                        }
                    }, e -> {
                        ToastUtil.showToast("服务器异常！");
                        e.printStackTrace();
                    });

                } else {
                    ToastUtil.showToast("设置失败！");
                }

            }

        }, e -> {
            ToastUtil.showToast("服务器异常！");
            e.printStackTrace();
        });
    }


}
