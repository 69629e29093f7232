/*
 * Renders circular fence records as rows showing creation time, radius in metres and a label for
 * the fence's alarm type.
 */
package com.example.rayton.electricvehiclecontrol.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.bean.EnclosureCircleSelectBeanRes;

import java.util.List;

public class EnclosureListAdapter extends BaseQuickAdapter<EnclosureCircleSelectBeanRes.ResultBean.EnclosureCirclesBean, BaseViewHolder> {


    public EnclosureListAdapter(@Nullable List<EnclosureCircleSelectBeanRes.ResultBean.EnclosureCirclesBean> data) {
        super(R.layout.item_enclosure, data);

    }

    @Override
    protected void convert(final BaseViewHolder holder, final EnclosureCircleSelectBeanRes.ResultBean.EnclosureCirclesBean bean) {
        String type = getAlarmType(bean.getAlarmType());
        // Radius is stored in kilometres and shown in metres
        holder.setText(R.id.tv_create_time, "创建时间：" + bean.getCREATETIME())
                .setText(R.id.tv_radius, "方圆 " + bean.getRadius() * 1000 + "米")
                .setText(R.id.tv_type,type);
    }

    /**
     * Codes 0, 1 and 2 map to the exit, enter and speeding labels. Any other value, negatives
     * included, gets the generic fence label. These codes start at 0, unlike the 1-based codes in
     * the alarm list.
     */
    private String getAlarmType(int alarmType){
        if(alarmType==0){
            return "出围栏报警";
        }else if(alarmType==1){
            return "进围栏报警";
        }else if(alarmType==2){
            return "超速报警";
        }else{
            return "围栏告警";
        }
    }
}
