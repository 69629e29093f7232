/*
 * Signs a user in with phone and password and, on success, moves on to MainActivity.
 * initViewsAndEvents runs init, which shows labels for certain build flavors and refills the
 * fields from SharedPreferUitls when remember or auto-login was saved. With auto-login it calls
 * login at once. login keeps the returned token, phone and id in static ServerApi fields and saves
 * or clears the stored credentials according to the two checkboxes. A long press on the head image
 * opens a menu that points Constants.Api_base_release at one of three server bases.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidquick.tool.AppUtil;
import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.ClearEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.rayton.electricvehiclecontrol.BuildConfig;
import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.LoginRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.example.rayton.electricvehiclecontrol.constant.Constants;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_input_phone)
    ClearEditText mEtInputPhone;
    @BindView(R.id.et_input_pwd)
    EditText mEtInputPwd;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forgetPassword)
    TextView mTvForgetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.cb_remerber)
    CheckBox mCbRemerber;
    @BindView(R.id.cb_auto_login)
    CheckBox mCbAutoLogin;
    @BindView(R.id.rl_cb)
    RelativeLayout mRlCb;
    @BindView(R.id.tv_real)
    TextView mTvReal;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        init();


        // Returning true consumes the long press, so no ordinary click follows it.
        mIvHead.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSelseSeverIp();
                return true;
            }
        });

    }

    private void init() {
        // The "yxcreal" build flavor shows an extra label, and all other flavors hide it.
        if (BuildConfig.FLAVOR.equals("yxcreal")) {
            mTvReal.setVisibility(View.VISIBLE);
        } else {
            mTvReal.setVisibility(View.GONE);
        }

        // Only the "yundi_panjin" flavor shows the version, as "V :" followed by the app's version
        // name.
        if (BuildConfig.FLAVOR.equals("yundi_panjin")) {
            mTvVersionName.setVisibility(View.VISIBLE);
            mTvVersionName.setText("V :" + AppUtil.getVersionName(this));
        } else {
            mTvVersionName.setVisibility(View.GONE);
        }

        // Remember-password fills both fields, and auto-login fills them again from the same
        // stored values, so either setting on its own fills the form.
        if (SharedPreferUitls.getIsRemeberPwd()) {
            mCbRemerber.setChecked(true);
            mEtInputPhone.setText(SharedPreferUitls.getLoginAccount());
            mEtInputPwd.setText(SharedPreferUitls.getLoginPwd());
        } else {
            mCbRemerber.setChecked(false);
        }
        // Auto-login runs login during setup, so a valid stored account skips this form. If it
        // fails, the usual toasts appear and the form stays open.
        if (SharedPreferUitls.getIsAutoLogin()) {
            mCbAutoLogin.setChecked(true);
            mEtInputPhone.setText(SharedPreferUitls.getLoginAccount());
            mEtInputPwd.setText(SharedPreferUitls.getLoginPwd());
            //自动登录
            login();
        } else {
            mCbAutoLogin.setChecked(false);
        }
    }


    @OnClick({R.id.tv_register, R.id.tv_forgetPassword, R.id.btn_login})
    public void onViewClicked(View view) {
        // Register and forgot-password open their screens; login leaves this screen only after a
        // successful reply.
        switch (view.getId()) {
            case R.id.tv_register:
                readyGo(RegisterActivity.class);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forgetPassword:
                readyGo(ForgetPasswordActivity.class);
                break;
        }
    }

    private void login() {
        // Only emptiness is checked. The first empty field stops the request with its own toast.
        if (TextUtils.isEmpty(mEtInputPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号！");
            return;
        }

        if (TextUtils.isEmpty(mEtInputPwd.getText().toString())) {
            ToastUtil.showToast("请输入密码！");
            return;
        }

        ServerApi.Login(mEtInputPhone.getText().toString(), mEtInputPwd.getText().toString())
                .subscribe(stringResponse -> {
                    if (stringResponse.isSuccessful() && !TextUtils.isEmpty(stringResponse.body())) {
                        LoginRes res = GsonHelper.fromJson(stringResponse.body(), LoginRes.class);
                        // Code 1 shows the server's error. Any other code counts as success only
                        // if a result with a non-empty token comes back.
                        if (res.getCode() == 1) {
                            ToastUtil.showToast(res.getError());

                        } else {

                            if (res.getResult() == null) {
                                ToastUtil.showToast("登录失败");
                                return;
                            }

                            if (TextUtils.isEmpty(res.getResult().getToken())) {
                                ToastUtil.showToast("登录失败");

                                return;
                            }

                            // Kept in static fields, so the token, phone and id of this session
                            // stay readable from ServerApi after this screen is gone.
                            ServerApi.token = res.getResult().getToken();
                            ServerApi.phone = res.getResult().getPhone();
                            ServerApi.id = res.getResult().getId();


                            //设置保存账号和自动登录
                            if (mCbRemerber.isChecked() || mCbAutoLogin.isChecked()) {

                                SharedPreferUitls.setIsRemeberPwd(mCbRemerber.isChecked());
                                SharedPreferUitls.setIsAutoLogin(mCbAutoLogin.isChecked());
                                SharedPreferUitls.setLoginAccount(mEtInputPhone.getText().toString());
                                SharedPreferUitls.setLoginPwd(mEtInputPwd.getText().toString());
                            } else {
                                SharedPreferUitls.setIsRemeberPwd(false);
                                SharedPreferUitls.setIsAutoLogin(false);
                                SharedPreferUitls.setLoginAccount("");
                                SharedPreferUitls.setLoginPwd("");
                            }

                            // Reached only after the session fields and preferences have been
                            // written.
                            readyGoThenKill(MainActivity.class);


                        }


                    } else {
                        ToastUtil.showToast("请检查网络！");
                    }
                }, (e) -> {
                    // Request errors show the same toast as an unsuccessful reply.
                    ToastUtil.showToast("请检查网络！");
                    ThrowableExtension.printStackTrace(e);
                });
    }


    private void showSelseSeverIp() {
        // The position of the chosen item, not its text, selects the server: indexes 0, 1 and 2
        // map to the three Constants below.
        String[] list = {"公司内部调式:调式:192.168.1.205:8099", "北京服务器:203.0.113.10:9091", "正式接口(35):203.0.113.35:8081"};
        new QMUIDialog.MenuDialogBuilder(LoginActivity.this)
                .addItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            // Only a static field is assigned, so the choice is not written to
                            // preferences here.
                            Constants.Api_base_release = Constants.Api_LocalAreaNetwork_debug;
                        } else if (which == 1) {
                            Constants.Api_base_release = Constants.Api_base_debug;
                        } else if (which == 2) {
                            Constants.Api_base_release = Constants.Api_base_release1;
                        }
                        ToastUtil.showToast("设置成功");
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }


}
