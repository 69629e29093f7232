/*
 * Connects the views of an inflated home-screen layout to a HomeFragment's fields and sends clicks
 * from ten of them to the fragment's single onViewClicked method. The constructor finds each id
 * under source, casts it, and stores it in the fragment. For each clickable id it also keeps the
 * view in a private field so that unbind can detach the listener later. unbind reverses the work:
 * it drops the target, nulls all twenty fragment fields, then clears each stored listener. Build
 * one instance per inflated layout and call unbind once, on the UI thread.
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
import com.example.rayton.electricvehiclecontrol.widget.DashboardView4;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null marks the bindings as cleared, so
   * a second unbind fails at its state check.
   */
  private HomeFragment target;

  /**
   * This and the nine View fields below are kept only so unbind can remove the click listeners.
   * They stay put even if fragment code reassigns its own view fields.
   */
  private View viewMapSwich;

  private View viewAlarmManage;

  private View viewHomeFortification;

  private View viewHomePower;

  private View viewHomeAlarmBell;

  private View viewHomeSearchCar;

  private View viewEnclosure;

  private View viewPlayback;

  private View viewTrack;

  private View viewCarSetting;

  /**
   * Each lookup throws IllegalStateException, naming the field from its description string, if the
   * id is missing from source or the view has a different class. A layout edit that drops or
   * retypes a bound id therefore fails here, at bind time, instead of later as a null or a bad
   * cast in the fragment.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mIvAlarmSet = Utils.findRequiredViewAsType(source, R.id.iv_alarm_set, "field 'mIvAlarmSet'", ImageView.class);
    // Reused for each clickable id, so one lookup feeds the typed fragment field, the stored field
    // and the listener without searching the hierarchy again.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_map_swich, "field 'mIvMapSwich' and method 'onViewClicked'");
    target.mIvMapSwich = Utils.castView(view, R.id.iv_map_swich, "field 'mIvMapSwich'", ImageView.class);
    viewMapSwich = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one. Two fast taps on different bound views therefore produce one
    // onViewClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same method, so the fragment must dispatch on
        // clicked.getId(). A clickable id added here needs a matching case there, or its taps do
        // nothing.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alarm_manage, "field 'mIvAlarmManage' and method 'onViewClicked'");
    target.mIvAlarmManage = Utils.castView(view, R.id.iv_alarm_manage, "field 'mIvAlarmManage'", ImageView.class);
    viewAlarmManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_fortification, "field 'mHomeFortification' and method 'onViewClicked'");
    target.mHomeFortification = Utils.castView(view, R.id.home_fortification, "field 'mHomeFortification'", RelativeLayout.class);
    viewHomeFortification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_power, "field 'mHomePower' and method 'onViewClicked'");
    target.mHomePower = Utils.castView(view, R.id.home_power, "field 'mHomePower'", RelativeLayout.class);
    viewHomePower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_alarm_bell, "field 'mHomeAlarmBell' and method 'onViewClicked'");
    target.mHomeAlarmBell = Utils.castView(view, R.id.home_alarm_bell, "field 'mHomeAlarmBell'", RelativeLayout.class);
    viewHomeAlarmBell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_car, "field 'mHomeSearchCar' and method 'onViewClicked'");
    target.mHomeSearchCar = Utils.castView(view, R.id.home_search_car, "field 'mHomeSearchCar'", RelativeLayout.class);
    viewHomeSearchCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enclosure, "field 'mTvEnclosure' and method 'onViewClicked'");
    target.mTvEnclosure = Utils.castView(view, R.id.tv_enclosure, "field 'mTvEnclosure'", TextView.class);
    viewEnclosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_playback, "field 'mTvPlayback' and method 'onViewClicked'");
    target.mTvPlayback = Utils.castView(view, R.id.tv_playback, "field 'mTvPlayback'", TextView.class);
    viewPlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track, "field 'mTvTrack' and method 'onViewClicked'");
    target.mTvTrack = Utils.castView(view, R.id.tv_track, "field 'mTvTrack'", TextView.class);
    viewTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_setting, "field 'mTvCarSetting' and method 'onViewClicked'");
    target.mTvCarSetting = Utils.castView(view, R.id.tv_car_setting, "field 'mTvCarSetting'", TextView.class);
    viewCarSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These eight views are bound as fields only. They get no listener and no stored View, so
    // unbind only nulls them.
    target.mDashboardView4 = Utils.findRequiredViewAsType(source, R.id.dashboard_view_4, "field 'mDashboardView4'", DashboardView4.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    target.mIvFortification = Utils.findRequiredViewAsType(source, R.id.iv_fortification, "field 'mIvFortification'", ImageView.class);
    target.mIvPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIvPower'", ImageView.class);
    target.mTvFortification = Utils.findRequiredViewAsType(source, R.id.tv_fortification, "field 'mTvFortification'", TextView.class);
    target.mTvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'mTvPower'", TextView.class);
    target.mTvAllMil = Utils.findRequiredViewAsType(source, R.id.tv_all_mil, "field 'mTvAllMil'", TextView.class);
    target.mTvDayMil = Utils.findRequiredViewAsType(source, R.id.tv_day_mil, "field 'mTvDayMil'", TextView.class);
  }

  /**
   * The anonymous listeners capture the final target parameter, not this.target. Nulling the field
   * alone would not stop clicks reaching the fragment; the listener removal below is what does
   * that.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second call. Without it, the listener clearing below would fail with a
    // NullPointerException on views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAlarmSet = null;
    target.mIvMapSwich = null;
    target.mIvAlarmManage = null;
    target.mTvCarName = null;
    target.mHomeFortification = null;
    target.mHomePower = null;
    target.mHomeAlarmBell = null;
    target.mHomeSearchCar = null;
    target.mTvEnclosure = null;
    target.mTvPlayback = null;
    target.mTvTrack = null;
    target.mTvCarSetting = null;
    target.mDashboardView4 = null;
    target.ivRedPoint = null;
    target.mIvFortification = null;
    target.mIvPower = null;
    target.mTvFortification = null;
    target.mTvPower = null;
    target.mTvAllMil = null;
    target.mTvDayMil = null;

    // Each listener holds the fragment. If the views outlive the fragment's view lifecycle,
    // leaving the listeners attached would keep the fragment reachable and let a tap call into a
    // fragment whose fields are now null.
    viewMapSwich.setOnClickListener(null);
    viewMapSwich = null;
    viewAlarmManage.setOnClickListener(null);
    viewAlarmManage = null;
    viewHomeFortification.setOnClickListener(null);
    viewHomeFortification = null;
    viewHomePower.setOnClickListener(null);
    viewHomePower = null;
    viewHomeAlarmBell.setOnClickListener(null);
    viewHomeAlarmBell = null;
    viewHomeSearchCar.setOnClickListener(null);
    viewHomeSearchCar = null;
    viewEnclosure.setOnClickListener(null);
    viewEnclosure = null;
    viewPlayback.setOnClickListener(null);
    viewPlayback = null;
    viewTrack.setOnClickListener(null);
    viewTrack = null;
    viewCarSetting.setOnClickListener(null);
    viewCarSetting = null;
  }
}
