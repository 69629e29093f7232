/*
 * Connects the views of an inflated account-tab layout to a MeFragment's fields and sends clicks
 * from seven of them to the fragment's onViewClicked. The constructor finds each id under source,
 * casts it, and stores it in the fragment. For each clickable id it also keeps the view privately
 * so that unbind can remove the listener. unbind clears the target, nulls the fourteen fragment
 * fields, then detaches each listener. Build one instance per inflated layout and call unbind
 * once, on the UI thread.
 */
package com.example.rayton.electricvehiclecontrol.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Setting it to null marks the bindings as cleared,
   * which makes a repeat unbind throw.
   */
  private MeFragment target;

  /**
   * This and the six View fields below exist only so unbind can remove click listeners from the
   * exact views they were attached to.
   */
  private View viewModifyPwd;

  private View viewOnlineService;

  private View viewAboutUs;

  private View viewSystemSetting;

  private View viewVersionUpdate;

  private View viewAlarmBinding;

  private View viewExitLogin;

  /**
   * A missing id or a view of the wrong class throws IllegalStateException naming the field. A
   * mismatch between the layout and MeFragment's annotations therefore shows up when binding, not
   * on first use.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Icons and labels such as this one are bound as fields only. They receive no listener and are
    // never stored here.
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", ImageView.class);
    target.mIvFixPwd = Utils.findRequiredViewAsType(source, R.id.iv_fix_pwd, "field 'mIvFixPwd'", ImageView.class);
    // One lookup per clickable id serves the typed fragment field, the stored field and the
    // listener, so the hierarchy is searched once per id.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlModifyPwd' and method 'onViewClicked'");
    target.mRlModifyPwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'mRlModifyPwd'", RelativeLayout.class);
    viewModifyPwd = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous one. A rapid double tap therefore cannot, for example, push the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call one method, so MeFragment dispatches on clicked.getId(). The
        // ids wired here match the @OnClick list on that method.
        target.onViewClicked(clicked);
      }
    });
    target.mIvOnlineService = Utils.findRequiredViewAsType(source, R.id.iv_OnlineService, "field 'mIvOnlineService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_online_service, "field 'mRlOnlineService' and method 'onViewClicked'");
    target.mRlOnlineService = Utils.castView(view, R.id.rl_online_service, "field 'mRlOnlineService'", RelativeLayout.class);
    viewOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvAboutUse = Utils.findRequiredViewAsType(source, R.id.iv_about_use, "field 'mIvAboutUse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onViewClicked'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_system_setting, "field 'mRlSystemSetting' and method 'onViewClicked'");
    target.mRlSystemSetting = Utils.castView(view, R.id.rl_system_setting, "field 'mRlSystemSetting'", RelativeLayout.class);
    viewSystemSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.mIvUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'mIvUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'mRlVersionUpdate' and method 'onViewClicked'");
    target.mRlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'mRlVersionUpdate'", RelativeLayout.class);
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name mRlAlarmBingding must match the fragment's field exactly, since it is
    // assigned by name.
    view = Utils.findRequiredView(source, R.id.rl_alarm_binding, "field 'mRlAlarmBingding' and method 'onViewClicked'");
    target.mRlAlarmBingding = Utils.castView(view, R.id.rl_alarm_binding, "field 'mRlAlarmBingding'", RelativeLayout.class);
    viewAlarmBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit_login, "field 'mIvExitLogin' and method 'onViewClicked'");
    target.mIvExitLogin = Utils.castView(view, R.id.iv_exit_login, "field 'mIvExitLogin'", ImageView.class);
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The anonymous listeners capture the final target parameter, so they keep calling into the
   * fragment until they are removed below. Nulling this.target alone does not stop them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind twice fails here, before the listener clearing below would hit a null stored
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserHead = null;
    target.mIvFixPwd = null;
    target.mRlModifyPwd = null;
    target.mIvOnlineService = null;
    target.mRlOnlineService = null;
    target.mIvAboutUse = null;
    target.mRlAboutUs = null;
    target.mIvSetting = null;
    target.mRlSystemSetting = null;
    target.mTvVersionName = null;
    target.mIvUpdate = null;
    target.mRlVersionUpdate = null;
    target.mRlAlarmBingding = null;
    target.mIvExitLogin = null;

    // Removes the listeners so that views outliving this binding no longer hold the fragment or
    // send taps to it after its fields have been nulled.
    viewModifyPwd.setOnClickListener(null);
    viewModifyPwd = null;
    viewOnlineService.setOnClickListener(null);
    viewOnlineService = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewSystemSetting.setOnClickListener(null);
    viewSystemSetting = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewAlarmBinding.setOnClickListener(null);
    viewAlarmBinding = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
  }
}
