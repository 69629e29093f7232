/*
 * Connects TrackPlaybackActivity to its layout by looking up each view by id and storing it in the
 * activity's matching field. The two time rows and the cancel and confirm buttons also get click
 * listeners that call onViewClicked. Lookups fail at once with a message naming the field when a
 * view is missing or has the wrong type. unbind reverses the work: it nulls the fields, detaches
 * the listeners, and can run only once.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.rayton.electricvehiclecontrol.R;

public class TrackPlaybackActivity_ViewBinding implements Unbinder {
  private TrackPlaybackActivity target;

  /**
   * These four views are kept so unbind can remove their click listeners.
   */
  private View rlStartTimeView;
  private View rlEndTimeView;
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public TrackPlaybackActivity_ViewBinding(TrackPlaybackActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackPlaybackActivity_ViewBinding(final TrackPlaybackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mIvStartTime = Utils.findRequiredViewAsType(source, R.id.iv_start_time, "field 'mIvStartTime'", ImageView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time_value, "field 'tvStartTime'", TextView.class);
    // Each clickable view is looked up once, stored in a field, and also given a listener, so the
    // same view serves both roles.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'onViewClicked'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    rlStartTimeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, whose switch uses the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStartTime2 = Utils.findRequiredViewAsType(source, R.id.iv_start_time2, "field 'mIvStartTime2'", ImageView.class);
    target.mTvStartTime2 = Utils.findRequiredViewAsType(source, R.id.tv_start_time2, "field 'mTvStartTime2'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time_value, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'onViewClicked'");
    target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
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
    TrackPlaybackActivity target = this.target;
    // A second unbind throws because target is already null; target is cleared first so the
    // bindings are marked as released before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mapView = null;
    target.mIvStartTime = null;
    target.mTvStartTime = null;
    target.tvStartTime = null;
    target.mRlStartTime = null;
    target.mIvStartTime2 = null;
    target.mTvStartTime2 = null;
    target.tvEndTime = null;
    target.mRlEndTime = null;
    target.mTvCarNumber = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    // Removing the listeners stops them from holding a reference to the activity after it is
    // unbound.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
