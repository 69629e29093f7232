/*
 * Connects the four view fields of AlarmManagerActivity to views found under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup finds the view by id and casts it to the field's type, and a missing view
 * fails with the field name in its message.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class AlarmManagerActivity_ViewBinding implements Unbinder {
  private AlarmManagerActivity target;

  @UiThread
  public AlarmManagerActivity_ViewBinding(AlarmManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmManagerActivity_ViewBinding(AlarmManagerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFloatingactionbar = Utils.findRequiredViewAsType(source, R.id.floatingactionbar, "field 'mFloatingactionbar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmManagerActivity target = this.target;
    // Bindings can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity stops pointing at its views after unbinding.
    target.mToolbar = null;
    target.recyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.mFloatingactionbar = null;
  }
}
