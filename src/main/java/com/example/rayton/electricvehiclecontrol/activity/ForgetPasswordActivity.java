/*
 * Lets a user reset a forgotten password by phone number in two server steps: one button asks for
 * a verification code, and a second sends the phone, the code and the new password. Both clicks
 * reach onViewClicked, which dispatches by view id. Each JSON reply is parsed into
 * GetVerificationCodeRes: code 1 shows the server's error text, and otherwise a result state
 * string picks a toast. When a code is sent, a 600-second countdown keeps the request button
 * disabled, and onDestroy disposes whichever subscription mdDisposable holds last.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidquick.tool.GsonHelper;
import androidquick.tool.ToastUtil;
import androidquick.ui.view.ClearEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.rayton.electricvehiclecontrol.R;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.GetVerificationCodeRes;
import com.example.rayton.electricvehiclecontrol.base.BaseActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.et_input_phone)
    ClearEditText mEtInputPhone;
    @BindView(R.id.et_input_verificationcode)
    EditText mEtInputVerificationcode;
    @BindView(R.id.btn_get_VerificationCode)
    Button mBtnGetVerificationCode;
    @BindView(R.id.et_input_pwd)
    EditText mEtInputPwd;
    @BindView(R.id.btn_fix_pwd)
    Button mBtnFixPwd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fix_pwd;
    }

    /**
     * Nothing to set up here: the view fields and both click handlers are filled in by
     * ForgetPasswordActivity_ViewBinding.
     */
    @Override
    protected void initViewsAndEvents() {

    }


    /**
     * Both buttons share this handler, and any other id does nothing.
     */
    @OnClick({R.id.btn_fix_pwd, R.id.btn_get_VerificationCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fix_pwd:
                fixPwd();
                break;
            case R.id.btn_get_VerificationCode:
                getVerficationCode();
                break;
        }
    }

    private void fixPwd() {
        // Each of the three fields must be non-empty, and only emptiness is checked, not format.
        // The first empty field stops the request with its own toast, so one click shows one
        // message.
        if (TextUtils.isEmpty(mEtInputPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(mEtInputVerificationcode.getText().toString())) {
            ToastUtil.showToast("请输入验证码！");
            return;
        }

        if (TextUtils.isEmpty(mEtInputPwd.getText().toString())) {
            ToastUtil.showToast("请输入密码！");
            return;
        }

        ServerApi.VerificationUpdatePwd(mEtInputPhone.getText().toString(), mEtInputVerificationcode.getText().toString(), mEtInputPwd.getText().toString())
                .subscribe(stringResponse -> {
                    // A failed HTTP status or an empty body is treated like a network failure.
                    if (stringResponse.isSuccessful() && !TextUtils.isEmpty(stringResponse.body())) {
                        GetVerificationCodeRes res = GsonHelper.fromJson(stringResponse.body(), GetVerificationCodeRes.class);
                        // Code 1 means the server rejected the call, so its error text is shown
                        // and the result state is not read.
                        if (res.getCode() == 1) {
                            ToastUtil.showToast(res.getError());
                            return;
                        }
                        // Only state "1" closes the screen. States "0", "2" and "3" leave the form
                        // open for another try, and any other state shows nothing.
                        if (res.getResult().getState().equals("0")) {
                            ToastUtil.showToast("没有该用户验证码");
                        } else if (res.getResult().getState().equals("1")) {
                            ToastUtil.showToast("修改成功");
                            finish();
                        } else if (res.getResult().getState().equals("2")) {
                            ToastUtil.showToast("验证码不一致");
                        } else if (res.getResult().getState().equals("3")) {
                            ToastUtil.showToast("验证码过期");
                        }
                    } else {
                        ToastUtil.showToast("请检查网络！");
                    }
                }, (e) -> {
                    // Errors from the request end up here and show the same network toast as a bad
                    // HTTP reply.
                    ThrowableExtension.printStackTrace(e);
                    ToastUtil.showToast("请检查网络！");
                });

    }

    private void getVerficationCode() {

        // Only the phone field is needed to ask for a code.
        if (TextUtils.isEmpty(mEtInputPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号！");
            return;
        }

        // Kept in mdDisposable so that onDestroy can drop a reply still on its way.
        mdDisposable = ServerApi.ForgetPwd(mEtInputPhone.getText().toString())
                .subscribe(stringResponse -> {
                    if (stringResponse.isSuccessful() && !TextUtils.isEmpty(stringResponse.body())) {
                        GetVerificationCodeRes res = GsonHelper.fromJson(stringResponse.body(), GetVerificationCodeRes.class);
                        if (res.getCode() == 1) {
                            ToastUtil.showToast(res.getError());
                            return;
                        }
                        // Here state "2" means success, and it is the only state that starts the
                        // countdown. States "0", "1" and "3" just show a toast and leave the
                        // button enabled.
                        if (res.getResult().getState().equals("0")) {
                            ToastUtil.showToast("没有该用户");
                        } else if (res.getResult().getState().equals("1")) {
                            ToastUtil.showToast("发送验证码失败");
                        } else if (res.getResult().getState().equals("2")) {
                            ToastUtil.showToast("发送验证码成功");
                            refeshUi();
                        } else if (res.getResult().getState().equals("3")) {
                            ToastUtil.showToast("10分钟之内不可发送验证码");
                        }
                    } else {
                        ToastUtil.showToast("请检查网络！");
                    }
                }, (e) -> {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtil.showToast("请检查网络！");
                });


    }

    /**
     * Shared by the code request and the countdown. refeshUi reassigns it, so once a code is sent
     * it holds the countdown rather than the finished request.
     */
    private Disposable mdDisposable;

    /**
     * 用RXJAVA实现读秒
     */
    private void refeshUi() {
        // Disabled before the timer starts, so a second tap cannot send another request during the
        // countdown.
        mBtnGetVerificationCode.setEnabled(false);

        // intervalRange(0, 600, 0, 1, SECONDS) emits 0 through 599, the first at once and then one
        // per second, so the countdown lasts about ten minutes.
        mdDisposable = Flowable.intervalRange(0, 600, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        // Shows 600 minus the tick: tick 0 gives 600 and tick 599 gives 1, so the
                        // label never shows 0.
                        mBtnGetVerificationCode.setText("重新获取(" + (600 - aLong) + ")");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the last tick the button is enabled again and its label restored.
                        mBtnGetVerificationCode.setEnabled(true);
                        mBtnGetVerificationCode.setText("获取验证码");

                    }
                })
                .subscribe();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no request has been made. Disposing stops a pending reply or a running
        // countdown, so neither touches the destroyed views.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }
}
