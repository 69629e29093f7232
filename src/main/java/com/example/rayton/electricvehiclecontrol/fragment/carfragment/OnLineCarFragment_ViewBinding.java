/*
 * Connects OnLineCarFragment to its layout. The constructor looks up the list and guide image by
 * id, stores them in the fragment's fields and sends guide clicks to onViewClicked. unbind undoes
 * all of this once.
 */
package com.example.rayton.electricvehiclecontrol.fragment.carfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class OnLineCarFragment_ViewBinding implements Unbinder {
  private OnLineCarFragment target;

  private View viewDevGuide;

  @UiThread
  public OnLineCarFragment_ViewBinding(final OnLineCarFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dev_guide, "field 'mIvDevGuide' and method 'onViewClicked'");
    target.mIvDevGuide = Utils.castView(view, R.id.iv_dev_guide, "field 'mIvDevGuide'", ImageView.class);
    viewDevGuide = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineCarFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mIvDevGuide = null;

    // Drops the listener so the view no longer holds the fragment.
    viewDevGuide.setOnClickListener(null);
    viewDevGuide = null;
  }
}
