/*
 * Base for this app's fragments. It inflates the subclass layout without attaching it, binds
 * ButterKnife views to it, then calls initViewsAndEvents. It registers with the default EventBus
 * in onCreate and unregisters in onDestroy, passing each EventCenter to onEventComing. ViewPager
 * visibility changes and show/hide changes both lead to onUserVisible.
 */
package com.example.rayton.electricvehiclecontrol.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidquick.tool.LogUtil;
import androidquick.ui.eventbus.EventCenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * @description: 基础的Fragment
 * 加载 getContentViewLayoutID() 的布局并绑定 ButterKnife 后调用 initViewsAndEvents()；
 * 整个生命周期内接收 EventBus 的 EventCenter 事件（视图可能尚未绑定或已解绑）。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * TAG is static and not final, so all subclasses share one value; assigning it in one subclass
     * changes the log tag for every fragment.
     */
    protected static String TAG = "BaseFragment";

    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs after binding, so initViewsAndEvents can use the bound fields.
        initViewsAndEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep views from a destroyed view
        // hierarchy.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ViewPager 翻到本页时调用；第一次（视图还没创建）不算。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            onUserVisible();
        }
    }

    /**
     * 标签页 show/hide 切换到本页时调用。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    /** EventBus 2 finds this subscriber by its name and calls it on the main thread. */
    public void onEventMainThread(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void onEventComing(EventCenter eventCenter) {
        // The default only logs the event code; subclasses override it to react.
        LogUtil.i(TAG, eventCenter.getEventCode() + "");
    }

    /**
     * 页面再次对用户可见时调用。
     */
    protected void onUserVisible() {

    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
