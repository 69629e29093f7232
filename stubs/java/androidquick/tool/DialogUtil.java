/*
 * Stand-in for AndroidQuick's DialogUtil (the library is not served by any registry): a loading
 * dialog, a loading dialog that counts down its seconds and closes at zero, and a two-button dialog
 * builder that reports which button was pressed.
 */
package androidquick.tool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.CountDownTimer;

public class DialogUtil {

    private static ProgressDialog sLoadingDialog;
    private static ProgressDialog sCountDownDialog;
    private static CountDownTimer sCountDownTimer;

    public static void showLoadingDialog(Context context) {
        dismissLoadingDialog(context);
        sLoadingDialog = ProgressDialog.show(context, null, "加载中...");
    }

    public static void dismissLoadingDialog(Context context) {
        if (sLoadingDialog != null) {
            sLoadingDialog.dismiss();
            sLoadingDialog = null;
        }
    }

    public static void showCountDownLoadingDialog(Context context, String msg, int seconds) {
        dismissCountDonwLoadingDialog(context);
        ProgressDialog dialog = ProgressDialog.show(context, null, msg + " " + seconds + "s");
        sCountDownDialog = dialog;
        sCountDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialog.setMessage(msg + " " + (millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                dismissCountDonwLoadingDialog(context);
            }
        }.start();
    }

    public static void dismissCountDonwLoadingDialog(Context context) {
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
            sCountDownTimer = null;
        }
        if (sCountDownDialog != null) {
            sCountDownDialog.dismiss();
            sCountDownDialog = null;
        }
    }

    public static Builder getDialogBuilder(Context context) {
        return new Builder(context);
    }

    public interface BtnClickCallBack {
        void onBtnClick(boolean isPositive);
    }

    public static class Builder {

        private final AlertDialog.Builder mBuilder;
        private BtnClickCallBack mCallBack;

        Builder(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(int titleRes) {
            mBuilder.setTitle(titleRes);
            return this;
        }

        public Builder setMessage(String message) {
            mBuilder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textRes) {
            mBuilder.setPositiveButton(textRes, (d, which) -> click(true));
            return this;
        }

        public Builder setNegativeButton(int textRes) {
            mBuilder.setNegativeButton(textRes, (d, which) -> click(false));
            return this;
        }

        public Builder setBtnClickCallBack(BtnClickCallBack callBack) {
            mCallBack = callBack;
            return this;
        }

        public void show() {
            mBuilder.show();
        }

        private void click(boolean isPositive) {
            if (mCallBack != null) mCallBack.onBtnClick(isPositive);
        }
    }
}
