/*
 * Connects OffLineFragment's two view fields and its guide-icon click to views found under a given
 * root, and undoes all of it in unbind. Each lookup throws if R.id.rv or R.id.iv_dev_guide is
 * missing from the root.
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

public class OffLineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so calling unbind a second time throws.
   */
  private OffLineFragment target;

  private View ivDevGuideView;

  @UiThread
  public OffLineFragment_ViewBinding(final OffLineFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dev_guide, "field 'mIvDevGuide' and method 'onViewClicked'");
    target.mIvDevGuide = Utils.castView(view, R.id.iv_dev_guide, "field 'mIvDevGuide'", ImageView.class);
    // Kept so that unbind can detach the click listener set just below.
    ivDevGuideView = view;
    // Extra clicks are dropped until the first one has been handled, so a double tap opens the
    // guide page only once.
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
    OffLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mIvDevGuide = null;

    ivDevGuideView.setOnClickListener(null);
    ivDevGuideView = null;
  }
}
