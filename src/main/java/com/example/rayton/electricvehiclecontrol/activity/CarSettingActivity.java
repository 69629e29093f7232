/*
 * Shows and changes the vehicle's settings: five on/off toggle images and a GPS upload interval.
 * On start, checkCommad asks the server once for each setting's last reported value, and
 * changeStausForResult sets the views from the reply text. A tap sends the opposite of the
 * toggle's current state through sendCommad. sendCommad makes two send requests and then polls the
 * same fetch endpoint every 2 seconds until the device reports a result. The toggles change only
 * when such a result text arrives, never on the tap itself.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidquick.tool.DialogUtil;
import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.BaseResult;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.bean.InstructFetchRes;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 车辆配置界面
 */
public class CarSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    /**
     * Toggle images whose selected state stands for on; onViewClicked sends the inverse of this
     * state, and changeStausForResult sets it from server replies.
     */
    @BindView(R.id.tg_xiumian)
    ImageView mTgXiumian;
    @BindView(R.id.tg_duandian)
    ImageView mTgDuandian;
    @BindView(R.id.tg_zhendong)
    ImageView mTgZhendong;
    @BindView(R.id.tg_feiyidong)
    ImageView mTgFeiyidong;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @BindView(R.id.tv_gps_interl)
    TextView mTvGpsInterval;
    @BindView(R.id.rl_set_gps_interval)
    RelativeLayout mRlSetGpsInterval;
    @BindView(R.id.tg_lowPower)
    ImageView mTgLowPower;
    /**
     * Used only in onDestroy, to remove cancelLoding callbacks.
     */
    private Handler mHandler = new Handler();
    /**
     * Poller of the interval version of sendCommad, kept so that a received result or onDestroy
     * can stop it; it holds only the most recently started poller.
     */
    private Disposable mDisposable;
    /**
     * Poller of the toggle version of sendCommad, stopped the same way as mDisposable.
     */
    private Disposable shefan;
    /**
     * The send requests of both sendCommad versions, disposed in onDestroy so that no reply starts a
     * poller or touches the dialog after the screen is gone.
     */
    private CompositeDisposable mSends = new CompositeDisposable();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_car_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        // initView starts the six status queries before the toolbar listener is set; their replies
        // arrive later and update the views.
        initView();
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

    private void initView() {
        // Sleep and power-off start selected; a fetched SLEEP or POFS result overwrites this, and
        // if no usable reply comes they stay selected.
        mTgXiumian.setSelected(true);
        mTgDuandian.setSelected(true);//休眠、断电默认为选中
        // The six queries run independently and may answer in any order; each reply only changes
        // the views whose names appear in its text.
        checkCommad("LBVON");//检车低电压报警状态
        checkCommad("POFS");//检车断电开关状态
        checkCommad("VIBS");//检车震动是否开启
        checkCommad("SLEEP");//检车休眠是否开启
        checkCommad("POSUPFRE");//检车GPS上传频率
        checkCommad("OUTCALL");//检车飞移动状态
    }

    public Runnable cancelLoding = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * 发送指令
     */
    private void sendCommad(final String key, final boolean state) {
        // Three stages, each only after the previous one succeeded: InstructSend(key, state,
        // false), then InstructSend(key, true, true), then the poller. An HTTP failure, empty body
        // or error in either send dismisses the countdown dialog and shows a toast.
        Log.d(TAG, "sendCommad: 状态" + state);
        // The dialog counts down 30 s, a little longer than the poller's span of about 28 s.
        DialogUtil.showCountDownLoadingDialog(this, "请稍后，正在发送...", 30);
        mSends.add(ServerApi.InstructSend(key, state, false).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                ToastUtil.showToast("服务器异常！");
                DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                return;
            }
            BaseResult baseResult = GsonHelper.fromJson(response.body(), BaseResult.class);
            // Code 0 with result true means the server accepted the command; anything else ends
            // the attempt here with a failure toast.
            if (baseResult.getCode() != 0 || !(boolean) baseResult.getResult()) {
                DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                ToastUtil.showToast("设置失败！");
                return;
            }
            // The second request reuses the key but passes true for both flags, whatever state
            // was.
            mSends.add(ServerApi.InstructSend(key, true, true).subscribe(response1 -> {
                if (!response1.isSuccessful() || TextUtils.isEmpty(response1.body())) {
                    ToastUtil.showToast("服务器异常！");
                    DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                    return;
                }
                // intervalRange(0, 15, 0, 2, SECONDS) emits counts 0 to 14, the first at once and
                // then one every 2 s, so there are at most 15 fetches over about 28 s; on
                // completion without a result it only logs.
                shefan = Flowable.intervalRange(0, 15, 0, 2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long count) throws Exception {
                                Log.d(TAG, "accept: 设防倒计时" + count);
                                // Each tick starts its own fetch without waiting for the previous
                                // one, so replies can overlap. The fetch key is the car name, then
                                // "03", then the command key, the same form checkCommad uses.
                                ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03" + key).subscribe(r -> {
                                    if (!r.isSuccessful() || TextUtils.isEmpty(r.body())) {
                                        // A failed poll reply stops polling at once instead of
                                        // waiting for the next tick.
                                        shefan.dispose();
                                        ToastUtil.showToast("服务器异常！");
                                        DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                                        return;
                                    }
                                    InstructFetchRes instructFetchRes = GsonHelper.fromJson(r.body(), InstructFetchRes.class);
                                    // Code 1 or an empty result means the device has not answered
                                    // yet; polling goes on.
                                    if (instructFetchRes.getCode() == 1 || TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                        return;
                                    }
                                    if (instructFetchRes.getCode() != 1 && !TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                        Log.d(TAG, "accept: 设置" + instructFetchRes.getResult().getResult());
                                        // The text "网关下发成功" is treated as an intermediate status
                                        // and polling continues. Any other text counts as the
                                        // device's answer: it stops the poller and is applied to
                                        // the views. For example, a reply "SLEEP=1" selects
                                        // mTgXiumian.
                                        if (!instructFetchRes.getResult().getResult().equalsIgnoreCase("网关下发成功")) {
                                            shefan.dispose();
                                            DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                                            ToastUtil.showToast("设置成功！");
                                            changeStausForResult(instructFetchRes.getResult().getResult());
                                        }
                                    }
                                }, e -> ThrowableExtension.printStackTrace(e));
                            }
                        }).doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                Log.d(TAG, "run: 设防倒计时结束");
                            }
                        }).subscribe();
            }, e -> {
                DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                ToastUtil.showToast("服务器异常！");
                ThrowableExtension.printStackTrace(e);
            }));
        }, e -> {
            // Only a failure of the first request reaches here. The second request has its own
            // handler, and failed poll queries are only logged.
            DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
            ToastUtil.showToast("服务器异常！");
            ThrowableExtension.printStackTrace(e);
        }));

    }

    /*
     * 设置gps上传频率
     * */
    private void sendCommad(final String key, int value) {
        // This follows the same three-stage flow as the toggle version, but the first request
        // carries the interval in seconds and the poller is stored in mDisposable.
        DialogUtil.showCountDownLoadingDialog(this, "请稍后，正在发送...", 30);
        mSends.add(ServerApi.InstructSend(key, value).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                ToastUtil.showToast("服务器异常！");
                DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                return;
            }
            BaseResult baseResult = GsonHelper.fromJson(response.body(), BaseResult.class);
            if (baseResult.getCode() != 0 || !(boolean) baseResult.getResult()) {
                DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                ToastUtil.showToast("设置失败！");
                return;
            }
            mSends.add(ServerApi.InstructSend(key, true, true).subscribe(response1 -> {
                if (!response1.isSuccessful() || TextUtils.isEmpty(response1.body())) {
                    ToastUtil.showToast("服务器异常！");
                    DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                    return;
                }
                mDisposable = Flowable.intervalRange(0, 15, 0, 2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long count) throws Exception {
                                Log.d(TAG, "accept: 设防倒计时" + count);
                                ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03" + key).subscribe(r -> {
                                    if (!r.isSuccessful() || TextUtils.isEmpty(r.body())) {
                                        mDisposable.dispose();
                                        ToastUtil.showToast("服务器异常！");
                                        DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                                        return;
                                    }
                                    InstructFetchRes instructFetchRes = GsonHelper.fromJson(r.body(), InstructFetchRes.class);
                                    if (instructFetchRes.getCode() == 1 || TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                                        return;
                                    }
                                    if (instructFetchRes.getCode() != 1 && !TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {

                                        if (!instructFetchRes.getResult().getResult().equalsIgnoreCase("网关下发成功")) {
                                            mDisposable.dispose();
                                            DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                                            ToastUtil.showToast("设置成功！");
                                            // For a reply such as "POSUPFRE=120", this writes
                                            // "2分钟" into mTvGpsInterval.
                                            changeStausForResult(instructFetchRes.getResult().getResult());
                                        }
                                    }
                                }, e -> ThrowableExtension.printStackTrace(e));
                            }
                        }).doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                Log.d(TAG, "run: 设防倒计时结束");
                            }
                        }).subscribe();
            }, e -> {
                DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
                ToastUtil.showToast("服务器异常！");
                ThrowableExtension.printStackTrace(e);
            }));
        }, e -> {
            DialogUtil.dismissCountDonwLoadingDialog(CarSettingActivity.this);
            ToastUtil.showToast("服务器异常！");
            ThrowableExtension.printStackTrace(e);
        }));

    }

    /**
     * Inverts each toggle whose command name appears in key, without reading any value from it.
     */
    private void changeStaus(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (key.contains("OUTCALL")) {//是否为飞移动指令
            mTgFeiyidong.setSelected(!mTgFeiyidong.isSelected());
        }
        if (key.contains("POFS")) {//断电开关指令
            mTgDuandian.setSelected(!mTgDuandian.isSelected());
        }
        if (key.contains("VIBS")) {//震动指令
            mTgZhendong.setSelected(!mTgZhendong.isSelected());
        }
        if (key.contains("SLEEPT")) {//休眠指令
            mTgXiumian.setSelected(!mTgXiumian.isSelected());
        }
        if (key.contains("LBVON")) {//低电压报警指令
            mTgLowPower.setSelected(!mTgXiumian.isSelected());
        }


    }

    /**
     * Matches by substring, so one reply containing several "NAME=1" or "NAME=0" parts sets
     * several views. A name that appears with neither value leaves its view as it is.
     */
    private void changeStausForResult(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Log.d(TAG, "changeStausForResult: " + key);
        if (key.contains("LBVON=1")) {//是否打开低电压电报警指令
            mTgLowPower.setSelected(true);
        }
        if (key.contains("LBVON=0")) {//关
            mTgLowPower.setSelected(false);
        }
        if (key.contains("POFS=1")) {//是否为开断电指令
            mTgDuandian.setSelected(true);
        }
        if (key.contains("POFS=0")) {//关
            mTgDuandian.setSelected(false);
        }

        if (key.contains("VIBS=1")) {//震动开关指令
            mTgZhendong.setSelected(true);
        }
        if (key.contains("VIBS=0")) {
            mTgZhendong.setSelected(false);
        }

        if (key.contains("SLEEP=1")) {//休眠指令
            mTgXiumian.setSelected(true);
        }
        if (key.contains("SLEEP=0")) {//休眠指令
            mTgXiumian.setSelected(false);
        }

        if (key.contains("OUTCALL=1")) {//是否为飞移动指令
            mTgFeiyidong.setSelected(true);
        }
        if (key.contains("OUTCALL=0")) {//是否为飞移动指令
            mTgFeiyidong.setSelected(false);
        }

        // Takes the text after the first '=' as seconds and shows whole minutes. "POSUPFRE=300"
        // gives 300 / 60 = 5, shown as "5分钟"; 90 would show 1 because of integer division.
        if (key.contains("POSUPFRE")) {//设置gps间隔
            try {
                int index = key.indexOf("=");
                int i = Integer.parseInt(key.substring(index + 1, key.length()));
                mTvGpsInterval.setText(i / 60 + "分钟");
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both pollers stops further ticks after the activity is gone, and disposing
        // mSends drops the replies of pending send requests. Poll replies already requested are
        // not cancelled.
        if (mHandler != null) {
            mHandler.removeCallbacks(cancelLoding);
        }
        if (shefan != null) {
            shefan.dispose();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mSends.dispose();
    }

    /**
     * Each tap sends the inverse of the toggle's current selection. The toggle flips only when the
     * poller gets the device's answer, so taps made before that send the same value again.
     */
    @OnClick({R.id.tg_xiumian, R.id.tg_duandian, R.id.tg_zhendong, R.id.tg_feiyidong, R.id.rl_set_gps_interval, R.id.tg_lowPower})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tg_xiumian://休眠
                sendCommad("SLEEP", !mTgXiumian.isSelected());
                break;
            case R.id.tg_duandian://断电
                sendCommad("POFS", !mTgDuandian.isSelected());
                break;
            case R.id.tg_zhendong://震动
                sendCommad("VIBS", !mTgZhendong.isSelected());
                break;
            case R.id.tg_feiyidong://飞移动
                sendCommad("OUTCALL", !mTgFeiyidong.isSelected());
                break;
            case R.id.tg_lowPower://低电压报警
                sendCommad("LBVON", !mTgLowPower.isSelected());
                break;
            case R.id.rl_set_gps_interval:
                showMenuDialog();
                break;
        }
    }

    /**
     * Menu positions 0 to 3 map to 60, 120, 180 and 300 seconds.
     */
    private void showMenuDialog() {
        final String[] items = new String[]{"1分钟", "2分钟", "3分钟", "5分钟"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(this);
        builder.addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    sendCommad("POSUPFRE", 60);
                } else if (which == 1) {
                    sendCommad("POSUPFRE", 120);
                } else if (which == 2) {
                    sendCommad("POSUPFRE", 180);
                } else if (which == 3) {
                    sendCommad("POSUPFRE", 300);
                }
                dialog.dismiss();
            }
        });
        builder.create(R.style.QMUI_Dialog).show();
    }

    /*
     *检查指令是否开启
     * */
    private void checkCommad(String key) {
        // Makes one fetch with no polling. A code of 1, an empty result or "网关下发成功" leaves the
        // views unchanged; any other text goes to changeStausForResult.
        ServerApi.InstructFetch(CarClinentInfo.carInfo.getCarName() + "03" + key).subscribe(response -> {
            if (!response.isSuccessful() || TextUtils.isEmpty(response.body())) {
                ToastUtil.showToast("服务器异常！");
                return;
            }
            InstructFetchRes instructFetchRes = GsonHelper.fromJson(response.body(), InstructFetchRes.class);

            if (instructFetchRes.getCode() == 1 || TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                return;
            }
            if (instructFetchRes.getCode() != 1 && !TextUtils.isEmpty(instructFetchRes.getResult().getResult())) {
                if (!instructFetchRes.getResult().getResult().equalsIgnoreCase("网关下发成功")) {
                    changeStausForResult(instructFetchRes.getResult().getResult());
                }
            }
        }, e -> {
            ToastUtil.showToast("服务器异常！");
            ThrowableExtension.printStackTrace(e);
        });
    }

}
