/*
 * Keeps a static reference to the running Application and initialises the SpUtil and ToastUtil
 * helpers with it when the process starts.
 */
package com.example.rayton.electricvehiclecontrol;

import android.app.Application;

import androidquick.tool.SpUtil;
import androidquick.tool.ToastUtil;

/**
 * 应用入口：保存全局实例，并在任何页面运行前初始化 SpUtil 和 ToastUtil。
 */
public class App extends Application {

    private static App INSTANCE;

    /**
     * Returns null until onCreate has run.
     */
    public static App getINSTANCE() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        SpUtil.init(this);
        ToastUtil.init(this);
    }
}
