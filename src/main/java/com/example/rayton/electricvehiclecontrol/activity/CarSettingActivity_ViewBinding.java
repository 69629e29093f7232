/*
 * Connects CarSettingActivity's layout to its fields and click handler. The constructor looks up
 * each view by id and stores it in the activity's fields. It routes clicks on the five toggles and
 * on the GPS interval row to onViewClicked through a debouncing listener. unbind reverses this by
 * nulling the fields and removing the listeners, and it can run only once.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class CarSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and null marks the binding as already released.
   */
  private CarSettingActivity target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewXiumian;

  private View viewDuandian;

  private View viewZhendong;

  private View viewFeiyidong;

  private View viewSetGpsInterval;

  private View viewLowPower;

  @UiThread
  public CarSettingActivity_ViewBinding(CarSettingActivity target) {
    // Without an explicit root view, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSettingActivity_ViewBinding(final CarSettingActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail when the id is missing from the layout or, for typed lookups,
    // when the view has another class; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    view = Utils.findRequiredView(source, R.id.tg_xiumian, "field 'mTgXiumian' and method 'onViewClicked'");
    target.mTgXiumian = Utils.castView(view, R.id.tg_xiumian, "field 'mTgXiumian'", ImageView.class);
    viewXiumian = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on a toggle does not start two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tg_duandian, "field 'mTgDuandian' and method 'onViewClicked'");
    target.mTgDuandian = Utils.castView(view, R.id.tg_duandian, "field 'mTgDuandian'", ImageView.class);
    viewDuandian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tg_zhendong, "field 'mTgZhendong' and method 'onViewClicked'");
    target.mTgZhendong = Utils.castView(view, R.id.tg_zhendong, "field 'mTgZhendong'", ImageView.class);
    viewZhendong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tg_feiyidong, "field 'mTgFeiyidong' and method 'onViewClicked'");
    target.mTgFeiyidong = Utils.castView(view, R.id.tg_feiyidong, "field 'mTgFeiyidong'", ImageView.class);
    viewFeiyidong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow and the interval text get no listener; only the surrounding row reacts to clicks.
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
    target.mTvGpsInterval = Utils.findRequiredViewAsType(source, R.id.tv_gps_interl, "field 'mTvGpsInterval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set_gps_interval, "field 'mRlSetGpsInterval' and method 'onViewClicked'");
    target.mRlSetGpsInterval = Utils.castView(view, R.id.rl_set_gps_interval, "field 'mRlSetGpsInterval'", RelativeLayout.class);
    viewSetGpsInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tg_lowPower, "field 'mTgLowPower' and method 'onViewClicked'");
    target.mTgLowPower = Utils.castView(view, R.id.tg_lowPower, "field 'mTgLowPower'", ImageView.class);
    viewLowPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSettingActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTgXiumian = null;
    target.mTgDuandian = null;
    target.mTgZhendong = null;
    target.mTgFeiyidong = null;
    target.mIvRightArrow = null;
    target.mTvGpsInterval = null;
    target.mRlSetGpsInterval = null;
    target.mTgLowPower = null;

    // Removing the listeners breaks the views' path back to the activity through the anonymous
    // listener classes.
    viewXiumian.setOnClickListener(null);
    viewXiumian = null;
    viewDuandian.setOnClickListener(null);
    viewDuandian = null;
    viewZhendong.setOnClickListener(null);
    viewZhendong = null;
    viewFeiyidong.setOnClickListener(null);
    viewFeiyidong = null;
    viewSetGpsInterval.setOnClickListener(null);
    viewSetGpsInterval = null;
    viewLowPower.setOnClickListener(null);
    viewLowPower = null;
  }
}
