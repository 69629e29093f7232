/*
 * Stand-in for AndroidQuick's CommonToolBar (the library is not served by any registry): a horizontal
 * bar built in code with a left "返回" button, a centred title and a right "更多" button whose clicks go
 * to an OnToolBarClickListener.
 */
package androidquick.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonToolBar extends LinearLayout {

    private final TextView mTitle;
    private OnToolBarClickListener mListener;

    public CommonToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button left = new Button(context);
        left.setText("返回");
        left.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick();
        });
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        if (attrs != null) mTitle.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "title"));
        Button right = new Button(context);
        right.setText("更多");
        right.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick();
        });
        addView(left);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnTopBarClickListener(OnToolBarClickListener listener) {
        mListener = listener;
    }

    public interface OnToolBarClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
