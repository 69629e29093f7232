/*
 * Collects the old, new and confirmed passwords and checks them locally. It then sends them
 * through ServerApi.UpdatePwd and turns the JSON reply into a toast; only a successful change
 * closes the screen.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.text.TextUtils;
import android.widget.EditText;

import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.CommonToolBar;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.GetVerificationCodeRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;

/**
 * 修改密码：输入原密码、新密码和确认密码，两次新密码一致才提交。
 */
public class ModifyPassWordActivity extends BaseActivity {

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtConfirmPwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("修改密码");
        toolbar.setOnTopBarClickListener(new CommonToolBar.OnToolBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mEtOldPwd = findViewById(R.id.et_old_pwd);
        mEtNewPwd = findViewById(R.id.et_new_pwd);
        mEtConfirmPwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.btn_modify_pwd).setOnClickListener(v -> modifyPwd());
    }

    private void modifyPwd() {
        String oldPwd = mEtOldPwd.getText().toString();
        String newPwd = mEtNewPwd.getText().toString();
        String confirmPwd = mEtConfirmPwd.getText().toString();
        // The checks run in order and stop at the first failure. Text is not trimmed, so a lone
        // space counts as entered.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast("请输入原密码！");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast("请输入新密码！");
            return;
        }
        // An empty confirmation with a filled new password lands here; for example, new "abc" with
        // confirm "" shows the mismatch message.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToast("两次输入的新密码不一致！");
            return;
        }

        ServerApi.UpdatePwd(oldPwd, newPwd, confirmPwd)
                .subscribe(stringResponse -> {
                    // An unsuccessful HTTP status and an empty body both end in the network
                    // message below.
                    if (stringResponse.isSuccessful() && !TextUtils.isEmpty(stringResponse.body())) {
                        GetVerificationCodeRes res = GsonHelper.fromJson(stringResponse.body(), GetVerificationCodeRes.class);
                        // Code 1 carries a server message in error, which is shown as is.
                        if (res.getCode() == 1) {
                            ToastUtil.showToast(res.getError());
                            return;
                        }
                        // State "0" shows the wrong-old-password message, and "1" shows the
                        // success message and then finishes the screen. Any other state shows
                        // nothing and leaves the screen open.
                        if (res.getResult().getState().equals("0")) {
                            ToastUtil.showToast("原密码不正确");
                        } else if (res.getResult().getState().equals("1")) {
                            ToastUtil.showToast("修改成功");
                            finish();
                        }
                    } else {
                        ToastUtil.showToast("请检查网络！");
                    }
                }, (e) -> {
                    e.printStackTrace();
                });
    }
}
