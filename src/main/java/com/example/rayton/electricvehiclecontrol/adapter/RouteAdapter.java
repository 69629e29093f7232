/*
 * Shows route plans as rows, capped at three. Rows are labelled by position as the recommended
 * plan and two alternatives, each with duration, distance and light count. The plan flagged
 * selected gets a selected row view.
 */
package com.example.rayton.electricvehiclecontrol.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.bean.RouteVo;

import java.util.List;

public class RouteAdapter extends BaseQuickAdapter<RouteVo, BaseViewHolder> {


    public RouteAdapter(@Nullable List<RouteVo> data) {
        super(R.layout.item_route, data);
    }

    // Show at most three route plans
    @Override
    public int getItemCount() {
        // Plans beyond three stay in the data but never get a row, so the position labels below
        // only need positions 0 to 2.
        if(getData().size()<=3){
            return getData().size();
        }else{
            return 3;
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final RouteVo item) {
        String planText = "";
        if (holder.getAdapterPosition() == 0) {
            planText = "推荐方案";
        } else if (holder.getAdapterPosition() == 1) {
            planText = "备选方案一";
        } else if (holder.getAdapterPosition() == 2) {
            planText = "备选方案二";
        }
        if (item.isSelected()) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.setText(R.id.tv_plan, planText );
        int sec1 = item.getDuration();
        // Duration is treated as seconds. For example, 3725 gives hou 1 and 3725 % 3600 / 60 = 2,
        // shown as one hour two minutes. Under an hour, 3599 shows 59 minutes, and leftover
        // seconds are dropped.
        int hou = sec1 / 3600;
        if( hou == 0){
            holder.setText(R.id.tv_time, sec1 / 60 + "分钟" );
        }else{
            holder.setText(R.id.tv_time, hou + "小时" + sec1%3600/60 + "分钟" );
        }
        // Dividing by 1000.0 keeps the fraction, and Math.round rounds half up: 12499 gives 12 and
        // 12500 gives 13.
        holder.setText(R.id.tv_distance, Math.round( item.getDistance()/1000.0)  + "公里");
        holder.setText(R.id.tv_light_number, String.valueOf(item.getLightNum()));
    }
}
