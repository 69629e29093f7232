/*
 * Connects TrackPalyInfoActivity's view fields to the views with matching ids under a root view,
 * and sends clicks on the play button and the speed control to its onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. unbind reverses this work: it
 * nulls every field and removes both click listeners, which is why the activity checks mMapView
 * and mSb for null before using them.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.rayton.electricvehiclecontrol.R;

public class TrackPalyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are gone.
   */
  private TrackPalyInfoActivity target;

  /**
   * The two clickable views are kept so unbind can remove the listeners set on them.
   */
  private View viewTrackPlay;

  private View viewChangePlaySpeed;

  @UiThread
  public TrackPalyInfoActivity_ViewBinding(TrackPalyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackPalyInfoActivity_ViewBinding(final TrackPalyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.track_mapView, "field 'mMapView'", MapView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    // The play button is looked up once, cast to ImageView for the field, and given a click
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_track_play, "field 'mIvTrackPlay' and method 'onViewClicked'");
    target.mIvTrackPlay = Utils.castView(view, R.id.iv_track_play, "field 'mIvTrackPlay'", ImageView.class);
    viewTrackPlay = view;
    // The debouncing listener ignores further clicks until a re-enable it posts has run, so a
    // quick double tap does not toggle play twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'mSb'", SeekBar.class);
    target.mIvChangePlaySpeed = Utils.findRequiredViewAsType(source, R.id.iv_change_play_speed, "field 'mIvChangePlaySpeed'", ImageView.class);
    target.mTvSpeedValue = Utils.findRequiredViewAsType(source, R.id.tv_speed_value, "field 'mTvSpeedValue'", TextView.class);
    // Both ids share onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_change_play_speed, "field 'mLlChangerPlaySpeed' and method 'onViewClicked'");
    target.mLlChangerPlaySpeed = Utils.castView(view, R.id.ll_change_play_speed, "field 'mLlChangerPlaySpeed'", LinearLayout.class);
    viewChangePlaySpeed = view;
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
    TrackPalyInfoActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMapView = null;
    target.mTvCarName = null;
    target.mTvDate = null;
    target.mTvSpeed = null;
    target.mTvLocation = null;
    target.mRlBottom = null;
    target.mIvTrackPlay = null;
    target.mSb = null;
    target.mIvChangePlaySpeed = null;
    target.mTvSpeedValue = null;
    target.mLlChangerPlaySpeed = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    viewTrackPlay.setOnClickListener(null);
    viewTrackPlay = null;
    viewChangePlaySpeed.setOnClickListener(null);
    viewChangePlaySpeed = null;
  }
}
