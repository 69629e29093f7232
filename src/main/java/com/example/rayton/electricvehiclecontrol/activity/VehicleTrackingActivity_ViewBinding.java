/*
 * Looks up the map view and toolbar by id in the activity's layout and stores them in
 * VehicleTrackingActivity's fields, failing with a message naming the field if either view is
 * missing. unbind nulls both fields.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.rayton.electricvehiclecontrol.R;

public class VehicleTrackingActivity_ViewBinding implements Unbinder {
  private VehicleTrackingActivity target;

  @UiThread
  public VehicleTrackingActivity_ViewBinding(VehicleTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTrackingActivity_ViewBinding(VehicleTrackingActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.track_mapView, "field 'mMapView'", MapView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTrackingActivity target = this.target;
    // Unbinding a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mToolbar = null;
  }
}
