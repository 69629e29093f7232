/*
 * Stand-in for AndroidQuick's QuickActivity (the library is not served by any registry), written from
 * the project's call sites: reads the extras, sets the content view, binds ButterKnife, delivers
 * EventCenter posts of EventBus 2 to onEventComing, registers with QuickAppManager, then calls
 * initViewsAndEvents(). It draws no default title bar, loading view or status-bar tint.
 */
package androidquick.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import androidquick.ui.eventbus.EventCenter;
import androidquick.ui.manager.QuickAppManager;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

public abstract class QuickActivity extends FragmentActivity {

    public enum TransitionMode {
        LEFT
    }

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideTransition();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        QuickAppManager.getInstance().addActivity(this);
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuickAppManager.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void finish() {
        super.finish();
        overrideTransition();
    }

    /** EventBus 2 finds this subscriber by its name and calls it on the main thread. */
    public void onEventMainThread(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    private void overrideTransition() {
        if (toggleOverridePendingTransition() && getOverridePendingTransitionMode() == TransitionMode.LEFT) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void onEventComing(EventCenter eventCenter);

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    protected abstract View getLoadingTargetView();

    protected abstract boolean isLoadDefaultTitleBar();

    protected abstract boolean isApplySystemBarTint();
}
