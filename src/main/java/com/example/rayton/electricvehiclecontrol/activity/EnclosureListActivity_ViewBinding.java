/*
 * Binds EnclosureListActivity's toolbar and RecyclerView to its annotated fields through Butter
 * Knife's Utils lookups. unbind clears both fields and drops the target.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class EnclosureListActivity_ViewBinding implements Unbinder {
  private EnclosureListActivity target;

  @UiThread
  public EnclosureListActivity_ViewBinding(EnclosureListActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnclosureListActivity_ViewBinding(EnclosureListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnclosureListActivity target = this.target;
    // A second unbind call fails because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recyclerview = null;
  }
}
