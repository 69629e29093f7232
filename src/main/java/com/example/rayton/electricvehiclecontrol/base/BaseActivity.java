package com.example.rayton.electricvehiclecontrol.base;

import android.os.Bundle;
import android.view.View;

import androidquick.tool.LogUtil;
import androidquick.ui.base.QuickActivity;
import androidquick.ui.eventbus.EventCenter;

/**
 * @description: 基础的Activity
 * 涵盖此Activity下所有显示子类的需要继承的父类；
 */
public abstract class BaseActivity extends QuickActivity{

    protected static String TAG = "BaseActivity";

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    /**
     * Get the TargetView to make Fade-in/out Animation for ContentView
     * in loading data , loading dataState  , net exception  .
     *
     * @return the TargetView ,the best choose is root View of ContentView
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Get Params from  .
     *
     * @param bundle { #Intent#getExtras() }
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * 页面切换动画方向。
     */
    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.LEFT;
    }

    /**
     * Implement this method to handle events.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        LogUtil.i(TAG,eventCenter.getEventCode()+"");
    }

    /**
     * 是否加载老的titleBar?
     */
    @Override
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }
    /**
     * true to applyKITKATStatusTint ,Otherwise false .
     */
    @Override
    protected boolean isApplySystemBarTint(){
        return true;
    }
}
