/*
 * Implements the permission library's Rationale. It shows a dialog listing the requested
 * permissions by their readable names, and the user's choice either resumes the request through
 * the executor or cancels it.
 */
package com.example.rayton.electricvehiclecontrol.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 用户曾拒绝过权限时，再次申请前说明需要哪些权限；继续则再次申请，取消则放弃。
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = "需要以下权限才能继续：\n" + TextUtils.join("\n", permissionNames);

        // Because the dialog is not cancelable, it closes only through a button, so the executor
        // always receives execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", (dialog, which) -> executor.execute())
                .setNegativeButton("取消", (dialog, which) -> executor.cancel())
                .show();
    }
}
