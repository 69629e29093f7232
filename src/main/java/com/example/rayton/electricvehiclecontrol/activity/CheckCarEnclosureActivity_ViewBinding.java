/*
 * Binds the toolbar and map view of CheckCarEnclosureActivity to its annotated fields through
 * Butter Knife's Utils lookups. unbind clears those fields and the stored target.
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

public class CheckCarEnclosureActivity_ViewBinding implements Unbinder {
  private CheckCarEnclosureActivity target;

  @UiThread
  public CheckCarEnclosureActivity_ViewBinding(CheckCarEnclosureActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCarEnclosureActivity_ViewBinding(CheckCarEnclosureActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCarEnclosureActivity target = this.target;
    // A second unbind call fails because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMapView = null;
  }
}
