/*
 * Looks up the ten views CarInfoActivity declares with @BindView and assigns them to its fields,
 * and unbind clears them again. No click listeners are attached here, so unbind only nulls fields.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidquick.ui.view.CommonToolBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted field name
    // appears in that message.
    target.mTvVid = Utils.findRequiredViewAsType(source, R.id.tv_vid, "field 'mTvVid'", TextView.class);
    target.mTvDevId = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'mTvDevId'", TextView.class);
    target.mTvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'mTvImei'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvSimCard = Utils.findRequiredViewAsType(source, R.id.tv_sim_card, "field 'mTvSimCard'", TextView.class);
    target.mTvSimNo = Utils.findRequiredViewAsType(source, R.id.tv_sim_no, "field 'mTvSimNo'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references; code in the activity that runs after unbind sees null
    // fields.
    target.mTvVid = null;
    target.mTvDevId = null;
    target.mTvImei = null;
    target.mTvCarNumber = null;
    target.mTvAgreement = null;
    target.mTvSimCard = null;
    target.mTvSimNo = null;
    target.mTvCreateTime = null;
    target.mRv = null;
    target.mToolbar = null;
  }
}
