/*
 * Shows the user's cars as list rows, each with a display name, an online or offline label and
 * icon, and a tick on the car whose name matches the selected car in CarClinentInfo. Taps on a row
 * header are delivered as child clicks.
 */
package com.example.rayton.electricvehiclecontrol.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.CurrentCarInfo;
import com.example.rayton.electricvehiclecontrol.bean.CarBean;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;

import java.util.ArrayList;
import java.util.List;

public class CarsAdapter extends BaseQuickAdapter<CurrentCarInfo, BaseViewHolder> {
    public static List<CarBean> mCarTypeList = new ArrayList<CarBean>();

    static {
        mCarTypeList.add(new CarBean("空车", 1));
        mCarTypeList.add(new CarBean("重车", 1));
        mCarTypeList.add(new CarBean("熄火车", 1));
        mCarTypeList.add(new CarBean("电召车", 0));
    }

    public boolean isShowDelet() {
        return isShowDelet;
    }

    public void setShowDelet(boolean showDelet) {
        isShowDelet = showDelet;
    }

    private boolean isShowDelet = false;

    /**
     * Uses CarClinentInfo.carInfoList as its backing data, so this adapter and that global work on
     * one list.
     */
    public CarsAdapter() {
        super(R.layout.item_car_list, CarClinentInfo.carInfoList);
    }

    public CarsAdapter(@Nullable List<CurrentCarInfo> data) {
        super(R.layout.item_car_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CurrentCarInfo bean) {
        // Prefers the stored car number keyed by this row's car name; an empty result falls back
        // to the name itself.
        holder.setText(R.id.tv_car_name, TextUtils.isEmpty(SharedPreferUitls.getCarNum(bean.getCarName())) ? bean.getCarName() : SharedPreferUitls.getCarNum(bean.getCarName()));
        holder.addOnClickListener(R.id.ll_car_head);
            // Only an O value of 1 counts as online; 0 or any other value shows offline. Both
            // branches set label, color and icon so a recycled row drops its earlier state.
            // getInfo() must not be null.
            if ( bean.getInfo().getO()== 1) {
                holder.setText(R.id.tv_staus, "在线").setTextColor(R.id.tv_staus, Color.parseColor("#0eaeff"));
                holder.setImageResource(R.id.iv_car, R.drawable.icon_car_online);
            } else {
                holder.setText(R.id.tv_staus, "离线").setTextColor(R.id.tv_staus, Color.parseColor("#A6A6A6"));
                holder.setImageResource(R.id.iv_car, R.drawable.icon_car_offline);
            }
            // With no current car no row is marked, a reused row included.
            if (CarClinentInfo.carInfo != null) {
                // Selection is matched by name, so two cars sharing a name would both be ticked.
                if (bean.getCarName().equals(CarClinentInfo.carInfo.getCarName())) {
                    holder.setVisible(R.id.iv_select_car, true);
                } else {
                    holder.setVisible(R.id.iv_select_car, false);
                }
            } else {
                holder.setVisible(R.id.iv_select_car, false);
            }
        }
}
