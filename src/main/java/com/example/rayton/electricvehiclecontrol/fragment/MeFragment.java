/*
 * Runs the account tab. On setup it writes the app version into a label and hides the about-us
 * row. Taps on rows wired through onViewClicked open other activities, a contact dialog, or a
 * logout confirmation. A confirmed logout runs a sequence of teardown calls and then opens the
 * login screen. The view fields are filled by MeFragment_ViewBinding and are null before binding
 * and after unbind.
 */
package com.example.rayton.electricvehiclecontrol.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidquick.tool.AppUtil;
import androidquick.ui.manager.QuickAppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.activity.AboutUsActivity;
import com.example.rayton.electricvehiclecontrol.activity.GuidePageActivity;
import com.example.rayton.electricvehiclecontrol.activity.LoginActivity;
import com.example.rayton.electricvehiclecontrol.activity.ModifyPassWordActivity;
import com.example.rayton.electricvehiclecontrol.activity.SystemSettingActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServiceManager;
import com.example.rayton.electricvehiclecontrol.base.BaseFragment;
import com.example.rayton.electricvehiclecontrol.tool.MediaPlayerUtils;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class MeFragment extends BaseFragment {
  @BindView(R.id.iv_user_head)
  ImageView mIvUserHead;
  @BindView(R.id.iv_fix_pwd)
  ImageView mIvFixPwd;
  @BindView(R.id.rl_modify_pwd)
  RelativeLayout mRlModifyPwd;
  @BindView(R.id.iv_OnlineService)
  ImageView mIvOnlineService;
  @BindView(R.id.rl_online_service)
  RelativeLayout mRlOnlineService;
  @BindView(R.id.iv_about_use)
  ImageView mIvAboutUse;
  @BindView(R.id.rl_about_us)
  RelativeLayout mRlAboutUs;
  @BindView(R.id.iv_setting)
  ImageView mIvSetting;
  @BindView(R.id.rl_system_setting)
  RelativeLayout mRlSystemSetting;
  @BindView(R.id.tv_version_name)
  TextView mTvVersionName;
  @BindView(R.id.iv_update)
  ImageView mIvUpdate;
  @BindView(R.id.rl_alarm_binding)
  RelativeLayout mRlAlarmBingding;
  @BindView(R.id.rl_version_update)
  RelativeLayout mRlVersionUpdate;
  @BindView(R.id.iv_exit_login)
  ImageView mIvExitLogin;

  /**
   * Reads bound fields, so it relies on binding having already run. For example, a version name of
   * 1.2.0 is shown as "V 1.2.0".
   */
  @Override protected void initViewsAndEvents() {

    String versionName = AppUtil.getVersionName(getActivity());
    mTvVersionName.setText("V "+versionName);
    // App-type check; both branches hide the about-us row
    if("brand_b".equals("brand_a")){
      mRlAboutUs.setVisibility(View.GONE);
    }else{
      mRlAboutUs.setVisibility(View.GONE);
    }
  }

  /**
   * These ids must match the ones MeFragment_ViewBinding attaches listeners to. The same method
   * then branches on the clicked view's id.
   */
  @OnClick({R.id.iv_exit_login, R.id.rl_modify_pwd, R.id.rl_online_service, R.id.rl_about_us, R.id.rl_system_setting, R.id.rl_version_update, R.id.rl_alarm_binding})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_alarm_binding:
        // The "0" argument is passed through unchanged to GuidePageActivity.enter.
        GuidePageActivity.enter(getActivity(), "0");
        break;
        case R.id.iv_exit_login:
        // Two-step logout. Cancel only dismisses the dialog. Confirm dismisses it first and then
        // calls loginOut, so one accidental tap cannot end the session.
        new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle("").setMessage("退出将会接收不到报警提醒，确定要退出吗？")
            .addAction("取消", new QMUIDialogAction.ActionListener() {
              @Override public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
              }
            }).addAction("确定", new QMUIDialogAction.ActionListener() {
          @Override public void onClick(QMUIDialog dialog, int index) {
            dialog.dismiss();
            loginOut();
          }
        }).create(R.style.QMUI_Dialog).show();
        break;
      case R.id.rl_modify_pwd:
        readyGo(ModifyPassWordActivity.class);
        break;
      case R.id.rl_online_service:
        // This dialog has a single cancel action and starts nothing else; it only shows contact
        // text.
        new QMUIDialog.MessageDialogBuilder(getActivity()).setTitle("在线客服").setMessage("联系电话：\n0000-1234567\n"
            + "技术支持：\n0000-7654321/7654322\n"
            + "微信公众号：\n示例科技（example_service）\n"
            + "QQ:\n示例科技（10000000）")
            .addAction("取消", new QMUIDialogAction.ActionListener() {
              @Override public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
              }
            })
            .create(R.style.QMUI_Dialog).show();
        break;
      case R.id.rl_about_us:
        readyGo(AboutUsActivity.class);
        break;
      case R.id.rl_system_setting:
        readyGo(SystemSettingActivity.class);
        break;
      default:
        break;
    }
  }
  /**
   * Runs every teardown step (playback stop, auto-login flag, client info, app manager, service)
   * before readyGo. LoginActivity is therefore started only after the earlier state has been
   * reset.
   */
  private void loginOut(){
    //音乐停止
    MediaPlayerUtils.stop();
    //自动登陆为false
    SharedPreferUitls.setIsAutoLogin(false);
    CarClinentInfo.clear();
    QuickAppManager.getInstance().clear();
    ServiceManager.getInstance().stop();
    readyGo(LoginActivity.class);
  }

  /**
   * Every id that MeFragment_ViewBinding looks up must exist in this layout with the matching view
   * class, or binding throws when the fragment is set up.
   */
  @Override protected int getContentViewLayoutID() {
    return R.layout.fragment_me;
  }
}
