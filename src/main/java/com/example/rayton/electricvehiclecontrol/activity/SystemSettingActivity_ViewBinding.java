/*
 * Binds SystemSettingActivity's eight view fields by id from a source view hierarchy. It attaches
 * debounced click listeners to the exit button and the three setting rows, each calling the
 * activity's shared onViewClicked. The binder keeps the target and those four clickable views, so
 * that unbind can clear every field and detach each listener. Unbind works once, and a second call
 * throws.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, which also makes this field the guard against a second
   * unbind.
   */
  private SystemSettingActivity target;

  private View btnExitView;

  /**
   * Named after the id ll_setBackFoce, while the activity field it fills is llSetForeBack.
   */
  private View llSetBackFoceView;

  private View llAlarmLenthSetView;

  private View llAlarmTypeSetView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the decor view as the source, so the activity's layout must already be inflated or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    // Throws if the id is absent, and the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and the field name are spelled differently here, so renaming either one means
    // changing this lookup too.
    view = Utils.findRequiredView(source, R.id.ll_setBackFoce, "field 'llSetForeBack' and method 'onViewClicked'");
    target.llSetForeBack = Utils.castView(view, R.id.ll_setBackFoce, "field 'llSetForeBack'", LinearLayout.class);
    llSetBackFoceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_lenth_set, "field 'llAlarmLenthSet' and method 'onViewClicked'");
    target.llAlarmLenthSet = Utils.castView(view, R.id.ll_alarm_lenth_set, "field 'llAlarmLenthSet'", LinearLayout.class);
    llAlarmLenthSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_type_set, "field 'llAlarmTypeSet' and method 'onViewClicked'");
    target.llAlarmTypeSet = Utils.castView(view, R.id.ll_alarm_type_set, "field 'llAlarmTypeSet'", LinearLayout.class);
    llAlarmTypeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three label views have no listeners, so unbind only needs to null their fields.
    target.tv_isFoceBack = Utils.findRequiredViewAsType(source, R.id.tv_isFoceBack, "field 'tv_isFoceBack'", TextView.class);
    target.tv_alarm__lenth = Utils.findRequiredViewAsType(source, R.id.tv_alarm__lenth, "field 'tv_alarm__lenth'", TextView.class);
    target.tv_alarm_type = Utils.findRequiredViewAsType(source, R.id.tv_alarm_type, "field 'tv_alarm_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Reading and nulling target before anything else makes a repeated unbind fail fast instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBtnExit = null;
    target.llSetForeBack = null;
    target.llAlarmLenthSet = null;
    target.llAlarmTypeSet = null;
    target.tv_isFoceBack = null;
    target.tv_alarm__lenth = null;
    target.tv_alarm_type = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the activity
    // through their anonymous listeners.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    llSetBackFoceView.setOnClickListener(null);
    llSetBackFoceView = null;
    llAlarmLenthSetView.setOnClickListener(null);
    llAlarmLenthSetView = null;
    llAlarmTypeSetView.setOnClickListener(null);
    llAlarmTypeSetView = null;
  }
}
