/*
 * Stand-in for QMUI 1.x's QMUITabSegment (the library is not served by any registry), written from
 * the app's call sites: a row of equally wide text tabs kept in step with a ViewPager. Tapping a
 * tab turns the pager to that page; turning the pager selects its tab. The selected tab is drawn in
 * the selected colour with an indicator line.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {
    public static final int MODE_FIXED = 1;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private int mSelectedColor = 0xFF1E88E5;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop = false;
    private boolean mIndicatorAdjustContent = true;
    private int mSelected = -1;
    private long mLastTapTime;
    private ViewPager mViewPager;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        notifyDataChanged();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorPosition(boolean isTop) {
        mIndicatorTop = isTop;
        invalidate();
    }

    /** true: the indicator is as wide as the tab's text; false: as wide as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjust) {
        mIndicatorAdjustContent = adjust;
        invalidate();
    }

    /** Only the fixed mode exists here: the tabs share the width equally. */
    public void setMode(int mode) {
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = mTabs.size();
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> onTabClick(index));
        addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        notifyDataChanged();
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    /** Shows the tabs' current texts (after Tab.setText) and the selection. */
    public void notifyDataChanged() {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setText(mTabs.get(i).mText);
            view.setTextColor(i == mSelected ? mSelectedColor : NORMAL_COLOR);
        }
        invalidate();
    }

    /**
     * Links the tabs added so far to the pager's pages by index. The adapter's page titles are not
     * read (the only caller passes false).
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    /** No sign count (badge) is ever shown on these tabs, so there is nothing to hide. */
    public void hideSignCountView(int index) {
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        if (index == mSelected) {
            boolean doubleTap = now - mLastTapTime < ViewConfiguration.getDoubleTapTimeout();
            for (OnTabSelectedListener listener : mListeners) {
                if (doubleTap) {
                    listener.onDoubleTap(index);
                } else {
                    listener.onTabReselected(index);
                }
            }
        } else if (mViewPager != null) {
            // The pager's page change selects the tab.
            mViewPager.setCurrentItem(index);
        } else {
            select(index);
        }
        mLastTapTime = now;
    }

    private void select(int index) {
        if (index == mSelected) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        notifyDataChanged();
        for (OnTabSelectedListener listener : mListeners) {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(index);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelected < 0 || mSelected >= mTabs.size()) {
            return;
        }
        TextView view = (TextView) getChildAt(mSelected);
        int width = view.getWidth();
        if (mIndicatorAdjustContent) {
            width = Math.min(width, (int) view.getPaint().measureText(view.getText().toString()));
        }
        int left = view.getLeft() + (view.getWidth() - width) / 2;
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        int top = mIndicatorTop ? 0 : getHeight() - height;
        mIndicatorPaint.setColor(mSelectedColor);
        canvas.drawRect(left, top, left + width, top + height, mIndicatorPaint);
    }

    public static class Tab {
        private CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }

        /** Shown after notifyDataChanged(). */
        public void setText(CharSequence text) {
            mText = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
