/*
 * Assigns three views, found by id under the source view, directly to CarsFragment's fields, so
 * those fields cannot be private. unbind nulls the same fields and may run only once.
 */
package com.example.rayton.electricvehiclecontrol.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Wires CarsFragment's view fields to views found under source, and unbind() undoes it. CarsFragment
 * has no click bindings.
 */
public class CarsFragment_ViewBinding implements Unbinder {
  private CarsFragment target;

  @UiThread
  public CarsFragment_ViewBinding(CarsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
