/*
 * Wraps the AndPermission runtime-permission flow for one Context. requestPermission asks for the
 * given permissions, lets RuntimeRationale explain them when the library calls for it, and passes
 * a grant to OnGrantedListener. On denial it acts only if a permission is marked as always denied,
 * and then shows a non-cancelable dialog listing the permissions by readable name. The positive
 * button opens the app's settings page through AndPermission, and OnComebackListener runs when the
 * user returns, so the caller can check the permissions again.
 */
package com.example.rayton.electricvehiclecontrol.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidquick.tool.DialogUtil;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.widget.RuntimeRationale;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    /**
     * Held for the helper's lifetime and used for the request, the dialog and the settings launch
     * alike.
     */
    private Context mContext;

    public PermissionHelper(Context context) {
        mContext = context;
    }

    /**
     * 申请权限
     *
     * @param permissions 申请的权限集合
     */
    public void requestPermission(OnGrantedListener listener, OnComebackListener comebackListener, String... permissions) {

        AndPermission.with(mContext)
                     .runtime()
                     .permission(permissions)
                     .rationale(new RuntimeRationale())
                     .onGranted(permission -> {
                         Log.i(TAG, "申请权限成功: ");
                         // Both listeners may be null, and a null listener simply skips its
                         // callback.
                         if (listener != null) listener.onGranted(permission);
                     })
                     .onDenied(permission -> {
                         Log.i(TAG, "用户拒绝: ");
                         // A plain one-time denial does nothing beyond the log; only permissions
                         // the user has blocked for good lead to the settings dialog.
                         if (AndPermission.hasAlwaysDeniedPermission(mContext, permission)) {
                             showSettingDialog(mContext, permission, comebackListener);
                         }
                     })
                     .start();
    }


    /**
     * 拒绝权限时弹出dialog提醒用户设置同意权限
     *
     * @param context    上下文
     * @param permission 权限集合
     */
    private void showSettingDialog(Context context, List<String> permission, OnComebackListener listener) {
        List<String> permissionNames = Permission.transformText(context, permission);
        // The readable names are joined one per line and placed into the placeholder of the string
        // resource.
        String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

        // Not cancelable, so the user has to choose a button; the negative button only logs.
        DialogUtil.getDialogBuilder(context)
                  .setCancelable(false)
                  .setTitle(R.string.title_dialog)
                  .setMessage(message)
                  .setPositiveButton(R.string.resume)
                  .setNegativeButton(R.string.cancel)
                  .setBtnClickCallBack(isPositive -> {
                      if (isPositive) {
                          //跳转到设置页面
                          setPermission(listener);
                      } else {
                          Log.i(TAG, "点击了取消按钮: ");
                      }
                  })
                  .show();
    }


    /**
     * 跳转到应用详情页面
     *
     * @param comebackListener 从应用信息页面返回后会进行回调
     */
    private void setPermission(OnComebackListener comebackListener) {

        AndPermission.with(mContext)
                     .runtime()
                     .setting()
                     .onComeback(() -> {
                         Log.i(TAG, "用户从设置界面返回");
                         // Fires on return whether or not anything was changed in settings, so the
                         // listener has to check the permission state itself.
                         if (comebackListener != null) comebackListener.onComeback();
                     })
                     .start();
    }


    /**
     * 点击允许时回调
     */
    public interface OnGrantedListener {
        void onGranted(List<String> permissions);
    }

    /**
     * 从应用信息页面返回后回调
     */
    public interface OnComebackListener {
        void onComeback();
    }
}
