/*
 * Binds alarm records to list rows. For each record, convert writes a car display name, a label
 * for the numeric alarm code and the alarm time. It then styles the confirm button by whether the
 * alarm is handled. The name comes from the globally selected car, not from the record, so every
 * row shows the same name.
 */
package com.example.rayton.electricvehiclecontrol.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.AlarmSelectBeanRes;
import com.example.rayton.electricvehiclecontrol.bean.AlarmBean;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;

import java.util.ArrayList;
import java.util.List;

public class AlarmManagerAdapter extends BaseQuickAdapter<AlarmSelectBeanRes.ResultBean.AlarmsBean, BaseViewHolder> {
    /**
     * Filled once by the static block when the class loads. Being public and static, this one list
     * is shared by every instance and by any other reader.
     */
    public static List<AlarmBean> mCarTypeList = new ArrayList<AlarmBean>();

    static {
        mCarTypeList.add(new AlarmBean("空车", 1, "2018-08-08 12:00:00"));
        mCarTypeList.add(new AlarmBean("重车", 1, "2018-08-08 12:00:00"));
        mCarTypeList.add(new AlarmBean("熄火车", 1, "2018-08-08 12:00:00"));
        mCarTypeList.add(new AlarmBean("电召车", 0, "2018-08-08 12:00:00"));
    }

    public AlarmManagerAdapter(@Nullable List<AlarmSelectBeanRes.ResultBean.AlarmsBean> data) {
        super(R.layout.item_alarm_manager, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AlarmSelectBeanRes.ResultBean.AlarmsBean bean) {
        // The stored car number, looked up by the selected car's name, wins when non-empty;
        // otherwise the raw name is shown. CarClinentInfo.carInfo must be set before any row
        // binds.
        holder.setText(R.id.tv_car_name, TextUtils.isEmpty(SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName())) ? CarClinentInfo.carInfo.getCarName() : SharedPreferUitls.getCarNum(CarClinentInfo.carInfo.getCarName()))
                .setText(R.id.tv_alarm_type, "类型：" + getAlarmType(bean.getA()))
                .setText(R.id.tv_alarm_time, "报警时间:" + bean.getGt());
        // An aid of 0 marks an unhandled alarm; every other value counts as handled. Both branches
        // set text, color and background because recycled holders would otherwise keep the
        // previous row's style.
        if (bean.getAid() == 0) {
            holder.setText(R.id.btn_confirm, "未处理");
            holder.setTextColor(R.id.btn_confirm, Color.parseColor("#ff5900"));
            holder.setBackgroundRes(R.id.btn_confirm,R.drawable.shape_alarm_btn_bg);
        } else {
            holder.setText(R.id.btn_confirm, "已处理");
            holder.setTextColor(R.id.btn_confirm, Color.parseColor("#666667"));
            holder.setBackgroundRes(R.id.btn_confirm,R.drawable.shape_alarm_btn_bg_gray);
        }
        // Registers the button for child clicks, so a tap reaches the adapter's item-child-click
        // listener rather than the row click.
        holder.addOnClickListener(R.id.btn_confirm);
    }

    /**
     * Codes 9 to 11 name circular-fence events and 12 to 14 polygon-fence events. Zero, negatives
     * and codes above 14 fall back to the generic label.
     */
    private String getAlarmType(int a) {
        if (a == 1) {
            return "振动告警";
        } else if (a == 2) {
            return "越界报警";
        } else if (a == 3) {
            return "断电告警";
        } else if (a == 4) {
            return "低电告警";
        } else if (a == 5) {
            return "超速告警";
        } else if (a == 6) {
            return "开门告警";
        } else if (a == 7) {
            return "SOS 告警";
        } else if (a == 8) {
            return "脱落告警";
        } else if (a == 9) {
            return "圆形出围栏报警";
        } else if (a == 10) {
            return "圆形进围栏报警";
        } else if (a == 11) {
            return "圆形超速报警";
        } else if (a == 12) {
            return "多边形出围栏报警";
        } else if (a == 13) {
            return "多边形进围栏报警";
        } else if (a == 14) {
            return "多边形超速报警";
        } else {
            return "报警";
        }
    }
}
