/*
 * Looks up eighteen views in CarEnclosureActivity's layout by id, assigns each to the matching
 * activity field, and wires four of them to the activity's single onViewClicked handler. Because
 * the lookup walks the given root view, the layout must already be in place when the constructor
 * runs. unbind reverses the work: it nulls every field and detaches the four click listeners. The
 * four clicked* fields keep the listener-bearing views reachable after the activity's own fields
 * are cleared, so unbind can still remove the listeners.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidquick.ui.view.FairySearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.widget.ZoomControlsView;

public class CarEnclosureActivity_ViewBinding implements Unbinder {
  private CarEnclosureActivity target;

  /**
   * Kept separately from target.mIvJian so unbind can still detach the listener after the activity
   * field has been nulled; the same holds for the three fields below.
   */
  private View clickedIvJian;

  private View clickedIvJia;

  private View clickedBtnSave;

  private View clickedIvLocation;

  @UiThread
  public CarEnclosureActivity_ViewBinding(CarEnclosureActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarEnclosureActivity_ViewBinding(final CarEnclosureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted string names the field in that error message.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", FairySearchView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // The view is fetched untyped first so the same instance can be both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'mIvJian' and method 'onViewClicked'");
    target.mIvJian = Utils.castView(view, R.id.iv_jian, "field 'mIvJian'", ImageView.class);
    clickedIvJian = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once. The handler is shared with three
    // other views and must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRadius = Utils.findRequiredViewAsType(source, R.id.tv_radius, "field 'mTvRadius'", TextView.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'mIvJia' and method 'onViewClicked'");
    target.mIvJia = Utils.castView(view, R.id.iv_jia, "field 'mIvJia'", ImageView.class);
    clickedIvJia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    target.mCircularRb = Utils.findRequiredViewAsType(source, R.id.circular_rb, "field 'mCircularRb'", RadioButton.class);
    target.mPolygonalRb = Utils.findRequiredViewAsType(source, R.id.polygonal_rb, "field 'mPolygonalRb'", RadioButton.class);
    target.mFenceRg = Utils.findRequiredViewAsType(source, R.id.fence_rg, "field 'mFenceRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    clickedBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onViewClicked'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    clickedIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZoomControlView = Utils.findRequiredViewAsType(source, R.id.zoom_control_view, "field 'mZoomControlView'", ZoomControlsView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mCbIn = Utils.findRequiredViewAsType(source, R.id.cb_in, "field 'mCbIn'", CheckBox.class);
    target.mCbOut = Utils.findRequiredViewAsType(source, R.id.cb_out, "field 'mCbOut'", CheckBox.class);
    target.mEtSpeed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'mEtSpeed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second unbind call hits the null check and throws
    // IllegalStateException instead of clearing fields twice.
    CarEnclosureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references held by the activity; any later access to
    // these fields from the activity sees null.
    target.mSearchView = null;
    target.mMapView = null;
    target.mIvJian = null;
    target.mTvRadius = null;
    target.mSeekbar = null;
    target.mIvJia = null;
    target.mLlProgress = null;
    target.mCircularRb = null;
    target.mPolygonalRb = null;
    target.mFenceRg = null;
    target.mBtnSave = null;
    target.mLlBottom = null;
    target.mIvLocation = null;
    target.mZoomControlView = null;
    target.mTvCarName = null;
    target.mCbIn = null;
    target.mCbOut = null;
    target.mEtSpeed = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer reference the activity.
    clickedIvJian.setOnClickListener(null);
    clickedIvJian = null;
    clickedIvJia.setOnClickListener(null);
    clickedIvJia = null;
    clickedBtnSave.setOnClickListener(null);
    clickedBtnSave = null;
    clickedIvLocation.setOnClickListener(null);
    clickedIvLocation = null;
  }
}
