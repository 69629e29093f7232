/*
 * Stand-in for AndroidQuick's FairySearchView (the library is not served by any registry): a bar built
 * in code with a "返回" button, a search field, a "搜索" button (also the keyboard's search action) and
 * a "取消" button, each reported to its listener.
 */
package androidquick.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FairySearchView extends LinearLayout {

    private final EditText mEditText;
    private OnBackClickListener mBackListener;
    private OnEnterClickListener mEnterListener;
    private OnCancelClickListener mCancelListener;

    public FairySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setHint("搜索");
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            enter();
            return true;
        });
        addView(button(context, "返回", () -> {
            if (mBackListener != null) mBackListener.onBack();
        }));
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(button(context, "搜索", this::enter));
        addView(button(context, "取消", () -> {
            if (mCancelListener != null) mCancelListener.onCancel();
        }));
    }

    private static Button button(Context context, String text, Runnable action) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    private void enter() {
        if (mEnterListener != null) mEnterListener.onEnter(getSearchText());
    }

    public String getSearchText() {
        return mEditText.getText().toString();
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mBackListener = listener;
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        mEnterListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        mCancelListener = listener;
    }

    public interface OnBackClickListener {
        void onBack();
    }

    public interface OnEnterClickListener {
        void onEnter(String content);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
