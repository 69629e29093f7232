/*
 * Builds three tab fragments in one container, reusing any that the FragmentManager restored. It
 * switches tabs by showing one fragment and hiding the rest in a single transaction, recolouring
 * the tab labels at the same time. It then starts ServiceManager. Back either sends the task to
 * the background or uses the default handling, depending on a stored preference.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.ServiceManager;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.fragment.CarsFragment;
import com.example.rayton.electricvehiclecontrol.fragment.HomeFragment;
import com.example.rayton.electricvehiclecontrol.fragment.MeFragment;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;

/**
 * 主页：首页、车辆、我的三个标签页，切换时显示一个、隐藏另外两个。
 * 登录后由这里开始轮询车辆位置、报警和电压（退出登录时停止）。
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexed the same way as mTabs: 0 is home, 1 is cars and 2 is me; each fragment's tag is
     * "tab" plus its index.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private TextView[] mTabs;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndEvents() {
        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_cars), findViewById(R.id.tv_tab_me)};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // After a restart the manager has restored the tabs already; reuse them.
            mFragments[i] = manager.findFragmentByTag("tab" + i);
            if (mFragments[i] == null) {
                mFragments[i] = i == 0 ? new HomeFragment() : i == 1 ? new CarsFragment() : new MeFragment();
                transaction.add(R.id.fl_main_content, mFragments[i], "tab" + i);
            }
            final int index = i;
            mTabs[i].setOnClickListener(v -> showTab(index));
        }
        // The add transaction is committed before showTab commits its own, and fragment
        // transactions run in commit order, so show and hide find every fragment already added.
        transaction.commit();
        // Tab 0 is shown on every creation, including after a restart, whatever tab was selected
        // before.
        showTab(0);

        ServiceManager.getInstance().start();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            mTabs[i].setTextColor(i == index ? 0xFF1E88E5 : 0xFF666666);
        }
        transaction.commit();
    }

    /**
     * “强制后台运行”开启时，返回键只把应用退到后台，轮询继续。
     */
    @Override
    public void onBackPressed() {
        if (SharedPreferUitls.getIsFaceBack()) {
            moveTaskToBack(true);
            return;
        }
        // No transaction here is put on the back stack, so the default handling finishes the
        // activity.
        super.onBackPressed();
    }
}
