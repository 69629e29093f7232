/*
 * Opens LoginActivity as soon as the base class calls initViewsAndEvents, and finishes itself so
 * that back does not return here.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;

/**
 * 启动页：直接进入登录页并关闭自己。
 */
public class AppStartActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_app_start;
    }

    @Override
    protected void initViewsAndEvents() {
        readyGoThenKill(LoginActivity.class);
    }
}
