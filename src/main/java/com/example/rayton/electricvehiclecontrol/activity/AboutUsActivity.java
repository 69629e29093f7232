/*
 * Shows a toolbar whose back button closes the screen. Below it are the app label, read from the
 * package manager, and the version name, prefixed with "V ".
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.widget.TextView;

import androidquick.tool.AppUtil;
import androidquick.ui.view.CommonToolBar;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;

/**
 * 关于我们：显示应用名称和版本号。
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViewsAndEvents() {
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("关于我们");
        // Only the left button does anything; the right-click handler is empty.
        toolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        ((TextView) findViewById(R.id.tv_about_version)).setText("V " + AppUtil.getVersionName(this));
    }
}
