/*
 * Binds RouteActivity's toolbar, map, route list, route layout, navigate button and refresh image
 * into its fields, looking each up by id in a source view hierarchy. The navigate button and the
 * refresh image both send clicks to the activity's single onViewClicked method. The binder keeps
 * the target and those two clickable views, so that unbind can clear the fields and remove the
 * listeners. It is built once after the layout exists, and unbind can succeed only once.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.rayton.electricvehiclecontrol.R;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View btnNavigateView;

  private View ivFreshView;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rv_route, "field 'rvRoute'", RecyclerView.class);
    // A required lookup throws if the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_navigate, "field 'mBtnNavigate' and method 'onViewClicked'");
    target.mBtnNavigate = Utils.castView(view, R.id.btn_navigate, "field 'mBtnNavigate'", Button.class);
    btnNavigateView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks before passing one on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share one handler, which must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.llRoute = Utils.findRequiredViewAsType(source, R.id.ll_route, "field 'llRoute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fresh, "field 'ivFresh' and method 'onViewClicked'");
    target.ivFresh = Utils.castView(view, R.id.iv_fresh, "field 'ivFresh'", ImageView.class);
    ivFreshView = view;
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
    RouteActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mapView = null;
    target.rvRoute = null;
    target.mBtnNavigate = null;
    target.llRoute = null;
    target.ivFresh = null;

    // Removing the listeners stops these views from holding the activity through their anonymous
    // listeners.
    btnNavigateView.setOnClickListener(null);
    btnNavigateView = null;
    ivFreshView.setOnClickListener(null);
    ivFreshView = null;
  }
}
