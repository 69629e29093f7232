/*
 * Shows a car's alarm records in a paged, pull-to-refresh list filtered by a start/end time
 * window. It lets the user mark one alarm or every alarm in the window as processed, and plays a
 * sound or vibration reminder while an unprocessed alarm is listed. loadData is the single fetch
 * path: it fills in or normalizes the window strings, leaves for a start or login screen when no
 * car is selected, calls AlarmSelect, and hands each page to setData, which advances
 * mNextRequestPage. The window lives in mStartTimeStr/mEndTimeStr and is shared by the dropdown
 * popup, the picker callback, loadData and the process-all dialog. refresh clears the window,
 * while reloads after a selection or after processing keep it.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidquick.tool.DialogUtil;
import androidquick.tool.GsonHelper;
import androidquick.tool.LogUtil;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;

import com.example.rayton.electricvehiclecontrol.BuildConfig;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.adapter.AlarmManagerAdapter;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.AlarmSelectBeanRes;
import com.example.rayton.electricvehiclecontrol.api.bean.BaseResult;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosureCheckBeanRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.tool.MediaPlayerUtils;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.tool.StringUtils;
import com.example.rayton.electricvehiclecontrol.tool.TimeZoneUtil;
import com.example.rayton.electricvehiclecontrol.tool.VibratorManager;
import com.example.rayton.electricvehiclecontrol.widget.popupwindow.CommonPopupWindow;
import com.example.rayton.electricvehiclecontrol.widget.timepicker.SelectDateAndTimeDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警管理
 */
public class AlarmManagerActivity extends BaseActivity {


    /**
     * Rows asked for per request; setData ends load-more when a page brings back fewer rows than
     * this.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.rv)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.floatingactionbar)
    ImageView mFloatingactionbar;

    /**
     * Popup that is open now, if any. It is kept so showDownPop can refuse to open a second one
     * and so the popup's own buttons can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Tells the shared picker callback which end is being edited: 1 for start, 2 for end, 0 when
     * no picker is open. Any value other than 1 edits the end time.
     */
    private int clickType = 0;
    private AlarmManagerAdapter mAdapter;
    /**
     * 1-based page for the next request. It is set back to 1 before every full reload and raised
     * by setData after each page that arrives, so load-more asks for the following page.
     */
    private int mNextRequestPage = 1;

    /**
     * Labels inside the popup. They are reassigned each time the popup is built, and the picker
     * callback writes the accepted times into them.
     */
    private TextView tvStartTime, tvEndTime;
    /**
     * Window sent to the server. An empty value makes loadData fill in a default, and a value
     * under 17 characters gets ":00" seconds appended before it is sent.
     */
    private String mStartTimeStr, mEndTimeStr;
    /**
     * Parsed forms of the window, used only to compare end against start in the picker callback.
     */
    private long mStartTimeLong, mEndTimeLong;
    /**
     * Starts as the adapter's backing list. Each successful response then replaces it with that
     * page's alarms before setData runs.
     */
    private List<AlarmSelectBeanRes.ResultBean.AlarmsBean> list = new ArrayList<>();

    /**
     * Created while the activity is built on the main thread, so messages run there. Message 1
     * opens the time popup under the toolbar.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showDownPop(mToolbar);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_manage;
    }


    @Override
    protected void initViewsAndEvents() {
        initSwipeRefreshLayout();
        initToolBar();
        initAdapter();
        initFloatBtn();

        // Opens the time popup 100 ms later, after the first load below has already been started.
        handler.sendEmptyMessageDelayed(1, 100);
        // The first load uses page 1 and empty window strings, so loadData builds the default
        // window from the current hour to now.
        loadData(true, mNextRequestPage, PAGE_SIZE);
    }

    private void initFloatBtn() {
        mFloatingactionbar.setOnClickListener(v -> {
            showDialogAlarm();
        });
    }

    /**
     * 初始化刷新事件
     */
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Pull-to-refresh goes through refresh, which also throws away any chosen window.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Full reset: it clears both window strings so loadData recomputes the default window from the
     * clock, then reloads from page 1.
     */
    private void refresh() {
        LogUtil.d(TAG, "刷新");
        mNextRequestPage = 1;

        mEndTimeStr = "";
        mStartTimeStr = "";
        loadData(true, mNextRequestPage, PAGE_SIZE);
    }

    /**
     * Reloads from page 1 but keeps the chosen window; fixAlarm uses it so the list stays on the
     * window the user picked.
     */
    private void refreshSelectTime() {
        LogUtil.d(TAG, "刷新");
        mNextRequestPage = 1;
        loadData(true, mNextRequestPage, PAGE_SIZE);
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlarmManagerAdapter(list);
        mAdapter.bindToRecyclerView(recyclerview);
        mAdapter.setEmptyView(R.layout.view_empty_alarm);
        // Load-more passes isRefresh false, so setData appends the next page instead of replacing
        // rows.
        mAdapter.setOnLoadMoreListener(() -> {
            loadData(false, mNextRequestPage, PAGE_SIZE);
        });
        recyclerview.setAdapter(mAdapter);
        // Only the row's btn_confirm reacts; it tries to mark that alarm as processed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_confirm:
                    fixAlarm(position);
                    break;
                default:
                    break;
            }
        });
        //设置条目点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            enclosureCheck(position);
        });
    }

    /**
     * Acts only on rows whose a value is 9, 10 or 11; other rows ignore clicks. It fetches the
     * enclosure for the row's iid and, when the result holds a circle, opens
     * CheckCarEnclosureActivity with the centre, radius and car name. A successful reply with no
     * circle does nothing, only a failed or empty reply shows the network toast, and errors are
     * just printed.
     */
    private void enclosureCheck(int position) {
        int a = mAdapter.getItem(position).getA();
        if (a == 9 || a == 10 || a == 11) {
            ServerApi.AppEnclosureSelect(mAdapter.getItem(position).getIid()).subscribe(response -> {
                        if (response.isSuccessful() && !TextUtils.isEmpty(response.body())){
                            EnclosureCheckBeanRes res = GsonHelper.fromJson(response.body(), EnclosureCheckBeanRes.class);
                            if (res.getResult()!=null && res.getResult().getEnclosureCircles() != null){
                                EnclosureCheckBeanRes.ResultBean.EnclosureCirclesBean enclosureCircles = res.getResult().getEnclosureCircles();
                                double circleLAT = enclosureCircles.getCircleLAT();
                                double circleLNG = enclosureCircles.getCircleLNG();
                                double radius = enclosureCircles.getRadius();

                                Bundle bundle = new Bundle();
                                bundle.putDouble("latitude",circleLAT);
                                bundle.putDouble("longitude",circleLNG);
                                bundle.putDouble("radius",radius);
                                bundle.putString("number", CarClinentInfo.carInfo.getCarName());
                                readyGo(CheckCarEnclosureActivity.class,bundle);
                            }
                        }else {
                            ToastUtil.showToast("请检查网络！");
                        }
            }, throwable -> ThrowableExtension.printStackTrace(throwable));
        }
    }

    /**
     * Does nothing for rows whose aid is non-zero; loadData also treats aid 0 as unprocessed. Any
     * successful non-empty reply triggers a reload that keeps the window; the reply body is only
     * logged, not checked.
     */
    private void fixAlarm(int position) {
        int id = mAdapter.getItem(position).getId();
        if (mAdapter.getItem(position).getAid() != 0) {
            return;
        }
        ServerApi.AlarmProcess(id).subscribe(response -> {
            if (response.isSuccessful()
                    && !TextUtils.isEmpty(response.body())) {
                //返回成功

                Log.d(TAG, "fixAlarm: " + response.body());
                refreshSelectTime();
            } else {
                ToastUtil.showToast("请检查网络！");
            }
        }, throwable -> ThrowableExtension.printStackTrace(throwable));
    }

    /**
     * Left button closes the screen; right button opens the time-window popup.
     */
    private void initToolBar() {
        mToolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                showDownPop(mToolbar);
            }
        });
    }

    /**
     * Returns without a popup when no car is selected or one is already showing. Otherwise it
     * builds a full-width popup one third of the screen high and drops it below v.
     */
    public void showDownPop(View v) {

        if (CarClinentInfo.carInfo == null) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) return;

        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_time_select)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenHeight(this) / 3)//设置popupWindow尺寸
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {//覆写该方法，在此处理对popupWindow的item的各种点击等操作
                        //在这里处理popItem的点击事件
                        tvStartTime = view.findViewById(R.id.tv_start_time_value);
                        tvEndTime = view.findViewById(R.id.tv_end_time_value);
                        // Labels show the default window with seconds added, but the stored window
                        // strings are not touched here. Confirming without picking a time
                        // therefore sends whatever window loadData last used.
                        tvStartTime.setText(StringUtils.getTimeByHour() + ":00");//（当前时间  向下取整点）
                        tvEndTime.setText(StringUtils.getCurrentTime() + ":00");//（当前时间）

                        RelativeLayout rl_start_time = view.findViewById(R.id.rl_start_time);
                        RelativeLayout rl_end_time = view.findViewById(R.id.rl_end_time);
                        Button btn_cancel = view.findViewById(R.id.btn_cancel);
                        Button btn_confirm = view.findViewById(R.id.btn_confirm);
                        btn_cancel.setOnClickListener(v -> {
                            popupWindow.dismiss();
                        });
                        btn_confirm.setOnClickListener(v -> {
                            Log.d(TAG, "getChildView: " + mStartTimeStr + "===" + mEndTimeStr);
                            // Confirm reloads from page 1 with the current window strings, then
                            // closes the popup.
                            mNextRequestPage = 1;
                            loadData(true, mNextRequestPage, PAGE_SIZE);
                            popupWindow.dismiss();
                        });
                        rl_start_time.setOnClickListener(v -> {
                            // Marks the start as the end being edited before the picker opens; the
                            // callback reads this.
                            clickType = 1;
                            SelectDateAndTimeDialog dialog = new SelectDateAndTimeDialog(AlarmManagerActivity.this);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setOnQuickOptionformClickListener(new GetNewDateTimeListener());
                            dialog.show();

                        });
                        rl_end_time.setOnClickListener(v -> {
                            // Marks the end as the end being edited, so the callback replaces
                            // mEndTimeStr.
                            clickType = 2;
                            SelectDateAndTimeDialog dialog = new SelectDateAndTimeDialog(AlarmManagerActivity.this);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setOnQuickOptionformClickListener(new GetNewDateTimeListener());
                            dialog.show();

                        });
                    }
                })
                .create();
        // Anchors the popup directly below v.
        popupWindow.showAsDropDown(v);
    }

    /**
     * 时间回调
     */
    class GetNewDateTimeListener implements SelectDateAndTimeDialog.OnQuickOptionformClick {

        /**
         * Builds a candidate window by putting "date time" on the edited end and keeping the other
         * end from the current window. It appends ":00" to both, parses them and keeps the pair
         * only when end is strictly after start; otherwise it shows a toast and leaves the window
         * unchanged.
         */
        @Override
        public void getDateAndTime(String date, String time) {
            String start = mStartTimeStr, end = mEndTimeStr;
            if (clickType == 1) {
                start = date + " " + time;
            } else {
                end = date + " " + time;
            }
            //判断结束时间>开始时间
            mStartTimeLong = StringUtils.getLongTimeFromStr(start + ":00");
            mEndTimeLong = StringUtils.getLongTimeFromStr(end + ":00");
            // Strict comparison, so an end equal to the start is rejected just like an earlier
            // one.
            if (mEndTimeLong > mStartTimeLong) {
                mStartTimeStr = start;
                mEndTimeStr = end;
                // Values under 17 characters get ":00" for display only; the stored string gains
                // its seconds later, in loadData.
                if (mEndTimeStr.length() < 17) {
                    tvEndTime.setText(mEndTimeStr + ":00");
                } else {
                    tvEndTime.setText(mEndTimeStr);
                }
                if (mStartTimeStr.length() < 17) {
                    tvStartTime.setText(mStartTimeStr + ":00");
                } else {
                    tvStartTime.setText(mStartTimeStr);
                }
            } else {
                Toast.makeText(AlarmManagerActivity.this, "结束时间不能小于开始时间，请重新选择,", Toast.LENGTH_SHORT).show();
            }
            // Reset whether or not the pick was accepted, so the next picker must set the end it
            // edits again.
            clickType = 0;
        }

        /**
         * Shortcut options from the picker are ignored.
         */
        @Override
        public void onQuickOptionClick(int resId) {

        }
    }

    /**
     * Hides the process-all button and stops sound and vibration. Every load calls it first, so a
     * reminder restarts only if the new data still holds an unprocessed alarm.
     */
    private void resetStaus() {
        mFloatingactionbar.setVisibility(View.GONE);
        MediaPlayerUtils.stop();
        VibratorManager.getInstance().cancel();
    }

    /**
     * 请求报警信息
     */
    private void loadData(boolean isRefresh, int nextRequestPage, int pagesize) {

        //默认停止报警提示
        resetStaus();

        // Normalizes the window: an empty start becomes the current hour plus ":00", and a start
        // under 17 characters gains ":00". For example, a 16-character value becomes 19
        // characters, while values of 17 or more are sent unchanged.
        if (TextUtils.isEmpty(mStartTimeStr)) {
            mStartTimeStr = StringUtils.getTimeByHour() + ":00";
        } else {
            if (mStartTimeStr.length() < 17) {
                mStartTimeStr = mStartTimeStr + ":00";
            }
        }
        if (TextUtils.isEmpty(mEndTimeStr)) {
            mEndTimeStr = StringUtils.getCurrentTime() + ":00";
        } else {
            if (mEndTimeStr.length() < 17) {
                mEndTimeStr = mEndTimeStr + ":00";
            }
        }
        // With no selected car, the "yundi" flavour goes to AppStartActivity and every other
        // flavour to LoginActivity. This screen is closed and nothing is requested, though the
        // window strings are already normalized.
        if (CarClinentInfo.carInfo == null) {
            if (BuildConfig.FLAVOR.equals("yundi")) {
                readyGoThenKill(AppStartActivity.class);
            } else {
                readyGoThenKill(LoginActivity.class);
            }
            return;
        }
        String carName = CarClinentInfo.carInfo.getCarName();
        // The loading dialog and the refresh spinner are both cleared in the success callback and
        // in the error callback.
        DialogUtil.showLoadingDialog(this);
        ServerApi.AlarmSelect(carName, mStartTimeStr, mEndTimeStr, nextRequestPage, pagesize)
                .subscribe(response -> {
                    DialogUtil.dismissLoadingDialog(this);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()
                            && !TextUtils.isEmpty(response.body())) {
                        //返回成功
                        AlarmSelectBeanRes res = GsonHelper.fromJson(response.body(), AlarmSelectBeanRes.class);
                        // Code 1 shows the server's error text; a failed load-more is marked
                        // failed, while a refresh only stops its spinner.
                        if (res.getCode() == 1) {
                            ToastUtil.showToast(res.getError());
                            if (!isRefresh) {
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }
                        // A missing result or alarm list returns without touching the adapter or
                        // the load-more state.
                        if (res.getResult() == null) {
                            return;
                        }
                        if (res.getResult().getAlarms() == null) {
                            return;
                        }
                        list = res.getResult().getAlarms();
                        setData(isRefresh, list);

                        Log.d(TAG, "loadData: 所有数据" + mAdapter.getData().size());
                        // Scans every loaded row, across all pages, for the first with aid 0. That
                        // row shows the process-all button and starts the reminder when the
                        // configured length is 0 or the alarm's st age is still below that length.
                        // If the last row is reached with no aid 0, sound and vibration stop. With
                        // no rows the loop never runs, and resetStaus has already stopped them.
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            Log.d(TAG, "loadData: iii" + i);
                            if (mAdapter.getData().get(i).getAid() == 0) {
                                Log.d(TAG, "polldAlarmList: 收到报警信息");
                                mFloatingactionbar.setVisibility(View.VISIBLE);
                                //配置时间为零，则马上报警
                                if (SharedPreferUitls.getAlarmLenth() == 0) {
                                    alarmRemind();
                                } else if (TimeZoneUtil.getTimeExpendNow(mAdapter.getData().get(i).getSt()) < SharedPreferUitls.getAlarmLenth()) {
                                    //报警发生至今未超过配置时间则报警提示
                                    alarmRemind();
                                }
                                // Only the first unprocessed row is checked. For example, with aid
                                // values [3, 0, 0] the scan stops at index 1, and the age test
                                // uses only that row.
                                break;
                            } else {
                                //最后一个都没找到报警信息则停止报警提示
                                if (i == mAdapter.getData().size() - 1) {
                                    Log.d(TAG, "polldAlarmList: 没有报警信息");
                                    MediaPlayerUtils.stop();
                                    VibratorManager.getInstance().cancel();
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast("请检查网络！");
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                }, throwable -> {
                    // A network error gets the same cleanup as a failed reply: both indicators
                    // stop, a load-more is marked failed, and a toast is shown.
                    ThrowableExtension.printStackTrace(throwable);
                    DialogUtil.dismissLoadingDialog(this);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (!isRefresh) {
                        mAdapter.loadMoreFail();
                    }
                    ToastUtil.showToast("请检查网络！");
                });
    }

    /**
     * Reads the configured reminder type: 1 plays sound and vibrates, 2 plays sound only, 3
     * vibrates only, and any other value stops both.
     */
    private void alarmRemind() {
        if (SharedPreferUitls.getAlarmType() == 1) {
            Log.d(TAG, "报警类型:111 ");
            MediaPlayerUtils.play(R.raw.alarm);//声音和震动
            VibratorManager.getInstance().longShark();
        } else if (SharedPreferUitls.getAlarmType() == 2) {
            Log.d(TAG, "报警类型:2222 ");
            MediaPlayerUtils.play(R.raw.alarm);//声音
        } else if (SharedPreferUitls.getAlarmType() == 3) {
            Log.d(TAG, "报警类型:333 ");
            VibratorManager.getInstance().longShark();
        } else {
            Log.d(TAG, "报警类型:444 ");
            MediaPlayerUtils.stop();
            VibratorManager.getInstance().cancel();
        }
    }

    /**
     * Raises the page counter even for an empty page. A refresh replaces the adapter data, and a
     * load-more appends only a non-empty page. A page shorter than PAGE_SIZE ends load-more
     * without the no-more footer. For example, a refresh returning 7 rows leaves 7 rows, page 2
     * and load-more ended, while 10 rows keeps load-more open for page 2.
     */
    private void setData(boolean isRefresh, List list) {
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            Log.d(TAG, "setData: 11111==" + list.size());
            mAdapter.setNewData(list);
        } else {
            Log.d(TAG, "setData: 2222==" + mAdapter.getData().size());
            if (size > 0) {
                Log.d(TAG, "setData: 3333==" + mAdapter.getData().size());
                mAdapter.addData(list);
                Log.d(TAG, "setData: 4444==" + mAdapter.getData().size());
            }
        }
        if (size < PAGE_SIZE) {
            //不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(true);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Requires both window strings to be non-empty. It sends the car name, ServerApi.id as an int
     * (0 when empty) and the window. Code 0 reloads page 1 with the same window; any other code
     * shows a failure toast.
     */
    private void AlarmProcessAll() {
        if (TextUtils.isEmpty(mStartTimeStr) || TextUtils.isEmpty(mEndTimeStr)) {
            ToastUtil.showToast("请选择时间");
            return;
        }
        ServerApi.AlarmProcessAll(CarClinentInfo.carInfo.getCarName(), TextUtils.isEmpty(ServerApi.id) ? 0 : Integer.parseInt(ServerApi.id), mStartTimeStr, mEndTimeStr)
                .subscribe(response -> {
                    if (response.isSuccessful()
                            && !TextUtils.isEmpty(response.body())) {
                        //返回成功
                        BaseResult res = GsonHelper.fromJson(response.body(), BaseResult.class);
                        if (res.getCode() == 0) {
                            mNextRequestPage = 1;
                            loadData(true, mNextRequestPage, PAGE_SIZE);
                        } else {
                            ToastUtil.showToast("处理失败！");
                        }
                    } else {
                        ToastUtil.showToast("请检查网络！");
                    }
                }, throwable -> ThrowableExtension.printStackTrace(throwable));
    }

    /**
     * 一键处理提示
     */
    private void showDialogAlarm() {
        // Confirmation text lists the current window strings; confirming runs AlarmProcessAll and
        // then closes the dialog.
        String msg = "是否一键处理以下所有时间段的报警 ?";
        String start = "开始时间：" + mStartTimeStr;
        String end = "结束时间：" + mEndTimeStr;
        String message = msg + "\n" + start + "\n" + end;
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("")
                .setMessage(message)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        AlarmProcessAll();
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }


}
