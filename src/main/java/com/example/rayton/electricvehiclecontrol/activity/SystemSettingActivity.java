/*
 * Shows and edits three stored settings: the force-background flag, the alarm duration and the
 * alarm type. init reads each value from SharedPreferUitls and sets its label text. Each setting
 * row opens a dialog or bottom sheet whose choice writes the new value and updates the label
 * directly, so the label matches without a re-read. Duration is stored in minutes, with 0 meaning
 * the alarm lasts until the user handles it. Type is stored as a code from 1 to 4. The exit button
 * asks for confirmation and then logs the user out.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidquick.ui.manager.QuickAppManager;
import androidquick.ui.view.CommonToolBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServiceManager;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.tool.MediaPlayerUtils;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.tool.VibratorManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class SystemSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CommonToolBar mToolbar;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    /**
     * The field name differs from its id ll_setBackFoce, so the pairing is carried only by this
     * annotation.
     */
    @BindView(R.id.ll_setBackFoce)
    LinearLayout llSetForeBack;
    @BindView(R.id.ll_alarm_lenth_set)
    LinearLayout llAlarmLenthSet;
    @BindView(R.id.ll_alarm_type_set)
    LinearLayout llAlarmTypeSet;

    @BindView(R.id.tv_isFoceBack)
    TextView tv_isFoceBack;
    @BindView(R.id.tv_alarm__lenth)
    TextView tv_alarm__lenth;
    @BindView(R.id.tv_alarm_type)
    TextView tv_alarm_type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initViewsAndEvents() {

        // The left toolbar button closes the screen, and the right one does nothing.
        mToolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        init();

    }

    /**
     * Only reads stored values into labels and never writes them.
     */
    private void init() {

        //是否强制后台
        boolean isFoceBack = SharedPreferUitls.getIsFaceBack();

        // true shows "是" (yes) and false shows "否" (no), the same texts the force-background
        // dialog writes.
        if (isFoceBack) {
            tv_isFoceBack.setText("是");
        } else {
            tv_isFoceBack.setText("否");
        }


        //报警持续的时长
        int lenth = SharedPreferUitls.getAlarmLenth();
        // Handles only 0, 1, 3 and 5, the values the duration sheet can store; any other value
        // leaves the label's layout text in place. Example: a stored 3 shows "3 分钟".
        switch (lenth) {
            case 0:
                tv_alarm__lenth.setText("直至我处理");
                break;
            case 1:
                tv_alarm__lenth.setText("1 分钟");
                break;
            case 3:
                tv_alarm__lenth.setText("3 分钟");
                break;
            case 5:
                tv_alarm__lenth.setText("5 分钟");
                break;

        }

        //报警类型
        int alarmType = SharedPreferUitls.getAlarmType();
        // Codes: 1 is bell and vibration, 2 is bell only, 3 is vibration only, 4 is neither. Cases
        // match by value, so their order does not matter, and an unlisted code leaves the label as
        // it is.
        switch (alarmType) {
            case 3:
                tv_alarm_type.setText("仅震动");
                break;
            case 2:
                tv_alarm_type.setText("仅警铃");
                break;
            case 4:
                tv_alarm_type.setText("无警铃无震动");
                break;
            case 1:
                tv_alarm_type.setText("警铃与震动");
                break;
        }

    }

    @OnClick({R.id.btn_exit, R.id.ll_setBackFoce, R.id.ll_alarm_lenth_set, R.id.ll_alarm_type_set})
    public void onViewClicked(View view) {
        // All four bound ids share this handler, and it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_exit:
                // Cancel only closes the dialog, and confirm closes it and then calls loginOut.
                // The message warns that after exiting, alarm alerts will no longer be received.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("")
                        .setMessage("退出将会接收不到报警提醒，确定要退出吗？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                loginOut();
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();

                break;
            case R.id.ll_alarm_lenth_set:
                shouwAlarLentSet();

                break;
            case R.id.ll_alarm_type_set:
                shouwAlarTypeSet();

                break;
            case R.id.ll_setBackFoce:
                // Both buttons write a value: cancel stores false and confirm stores true. Each
                // also sets the label at once, so dismissing with either button changes the
                // setting.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("")
                        .setMessage("是否强制后台运行？")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                SharedPreferUitls.setIsFaceBack(false);
                                tv_isFoceBack.setText("否");
                                dialog.dismiss();

                            }
                        })
                        .addAction("确定", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                SharedPreferUitls.setIsFaceBack(true);
                                tv_isFoceBack.setText("是");
                                dialog.dismiss();

                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
        }
    }

    /**
     * Stops alarm playback first, so an alarm in progress does not keep ringing. It then turns off
     * auto-login, clears CarClinentInfo and QuickAppManager, stops ServiceManager's service and
     * opens LoginActivity.
     */
    private void loginOut() {

        //关闭警铃
        MediaPlayerUtils.stop();
        SharedPreferUitls.setIsAutoLogin(false);
        CarClinentInfo.clear();
        QuickAppManager.getInstance().clear();

        ServiceManager.getInstance().stop();

        readyGo(LoginActivity.class);

    }

    /**
     * Sheet positions are not the stored values: 0 stores 1, 1 stores 3, 2 stores 5 and 3 stores
     * 0. Example: tapping "直至我处理" (position 3) stores 0, which init later shows as the same text.
     */
    private void shouwAlarLentSet() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("1分钟")
                .addItem("3分钟")
                .addItem("5分钟")
                .addItem("直至我处理")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if (position == 0) {
                            SharedPreferUitls.setAlarmLenth(1);
                            tv_alarm__lenth.setText("1 分钟");

                        } else if (position == 1) {
                            SharedPreferUitls.setAlarmLenth(3);
                            tv_alarm__lenth.setText("3 分钟");
                        } else if (position == 2) {
                            SharedPreferUitls.setAlarmLenth(5);
                            tv_alarm__lenth.setText("5 分钟");
                        } else if (position == 3) {
                            SharedPreferUitls.setAlarmLenth(0);
                            tv_alarm__lenth.setText("直至我处理");
                        }
                        // Runs for every position, including one no branch matches.
                        dialog.dismiss();

                    }
                })
                .build()
                .show();

    }

    /**
     * Position p stores code p + 1. Example: position 2 stores 3, vibration only.
     */
    private void shouwAlarTypeSet() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("警铃与震动")
                .addItem("仅警铃")
                .addItem("仅震动")
                .addItem("无警铃无震动")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {

                        if (position == 0) {
                            SharedPreferUitls.setAlarmType(1);
                            tv_alarm_type.setText("警铃与震动");

                        } else if (position == 1) {
                            SharedPreferUitls.setAlarmType(2);
                            tv_alarm_type.setText("仅警铃");
                            // With bell only, any vibration already running is cancelled at once,
                            // so an alarm in progress follows the new type.
                            VibratorManager.getInstance().cancel();

                        } else if (position == 2) {
                            SharedPreferUitls.setAlarmType(3);
                            tv_alarm_type.setText("仅震动");
                            // With vibration only, any sound already playing stops at once.
                            MediaPlayerUtils.stop();
                        } else if (position == 3) {
                            SharedPreferUitls.setAlarmType(4);
                            tv_alarm_type.setText("无警铃无震动");
                            // With neither, both vibration and sound stop at once.
                            VibratorManager.getInstance().cancel();
                            MediaPlayerUtils.stop();
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }
}
