/*
 * A titleless dialog with a date picker and a 24-hour time picker. Its confirm button formats the
 * picked values, passes them to the listener set by setOnQuickOptionformClickListener, and closes
 * the dialog. onQuickOptionClick is declared but never called here.
 */
package com.example.rayton.electricvehiclecontrol.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.example.rayton.electricvehiclecontrol.R;

import java.util.Locale;

/**
 * 选择日期和时间的对话框。确定后以 "yyyy-MM-dd" 和 "HH:mm" 回调并关闭。
 */
public class SelectDateAndTimeDialog extends Dialog {

    private OnQuickOptionformClick mListener;

    public SelectDateAndTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window feature has to be requested before
        // the content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_date_time);
        DatePicker datePicker = findViewById(R.id.dp_date);
        TimePicker timePicker = findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);
        findViewById(R.id.btn_date_time_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                // DatePicker months count from 0.
                String date = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                // Locale.US keeps the digits ASCII whatever the device locale. For example, 9
                // hours 5 minutes gives "09:05".
                String time = String.format(Locale.US, "%02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                mListener.getDateAndTime(date, time);
            }
            // Dismisses even when no listener is set, so confirm always closes the dialog.
            dismiss();
        });
    }

    public void setOnQuickOptionformClickListener(OnQuickOptionformClick listener) {
        mListener = listener;
    }

    public interface OnQuickOptionformClick {
        void getDateAndTime(String date, String time);

        void onQuickOptionClick(int option);
    }
}
