/*
 * Lets a user register with a phone number, an SMS verification code and a password. A tap on
 * either button reaches onViewClicked, which runs getVerficationCode or regester; each checks the
 * inputs, calls ServerApi and turns the JSON reply into a toast. A successful code request starts
 * a 600-second countdown on the code button, and a successful registration closes the screen.
 * mdDisposable is shared by the code request and the countdown, and onDestroy disposes whichever
 * was stored last.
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

public class RegisterActivity extends BaseActivity  {

    @BindView(R.id.et_input_phone)
    ClearEditText mEtInputPhone;
    @BindView(R.id.et_input_verificationcode)
    EditText mEtInputVerificationcode;
    @BindView(R.id.btn_get_VerificationCode)
    Button mBtnGetVerificationCode;
    @BindView(R.id.et_input_pwd)
    EditText mEtInputPwd;
    @BindView(R.id.btn_regester)
    Button mBtnRegester;

    /**
     * Holds whichever subscription was assigned last: the code request from getVerficationCode,
     * replaced by the countdown once refeshUi runs. A second tap on the code button before a reply
     * arrives replaces the stored request with the new one.
     */
    private Disposable mdDisposable;
    /**
     * Both buttons share this handler; the view id picks the action, and any other id does
     * nothing.
     */
    @OnClick({R.id.btn_get_VerificationCode, R.id.btn_regester})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_VerificationCode:
                getVerficationCode();
                break;
            case R.id.btn_regester:
                regester();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {

    }


    /**
     * 注册
     */
    private void regester() {
        // The fields are checked in the order phone, code, password, and only the first empty one
        // is reported. A field holding only spaces counts as filled and is sent as typed.
        if (TextUtils.isEmpty(mEtInputPhone.getText().toString())){
            ToastUtil.showToast("请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(mEtInputVerificationcode.getText().toString())){
            ToastUtil.showToast("请输入验证码！");
            return;
        }
        if (TextUtils.isEmpty(mEtInputPwd.getText().toString())){
            ToastUtil.showToast("请输入密码！");
            return;
        }
        ServerApi.Register(mEtInputPhone.getText().toString(), mEtInputVerificationcode.getText().toString(), mEtInputPwd.getText().toString()).subscribe(response -> {
            // An unsuccessful HTTP status and an empty body both get the network toast, so a
            // server error page looks the same as no connection.
            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())){
                GetVerificationCodeRes res = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
                // The reply is read with the same GetVerificationCodeRes type as the code request.
                // code 1 shows the server's error text; otherwise result.state picks the toast,
                // compared as a string: for example "1" shows success and closes the screen, while
                // a state outside "0" to "4" shows nothing.
                if (res.getCode() == 1){
                    ToastUtil.showToast(res.getError());
                }else if (res.getResult().getState().equals("0")){
                    ToastUtil.showToast("没有该用户验证码");
                }else if (res.getResult().getState().equals("1")){
                    ToastUtil.showToast("注册成功");
                    this.finish();
                }else if (res.getResult().getState().equals("2")){
                    ToastUtil.showToast("验证码不正确");
                }else if (res.getResult().getState().equals("3")){
                    ToastUtil.showToast("用户已经注册");
                }else if (res.getResult().getState().equals("4")){
                    ToastUtil.showToast("验证码超时");
                }
            }else {
                ToastUtil.showToast("请检查网络！");
            }
        }, e -> {
            // A reply that cannot be read (no result object, bad JSON) ends here: it gets the same
            // toast as a failed call.
            ThrowableExtension.printStackTrace(e);
            ToastUtil.showToast("请检查网络！");
        });
    }

    /**
     * 获取验证码
     */
    private void getVerficationCode() {
        // Only the phone number is needed to ask for a code; the other fields are not checked
        // here.
        if (TextUtils.isEmpty(mEtInputPhone.getText().toString())){
            ToastUtil.showToast("请输入手机号！");
            return;
        }
        // The state values mean different things here than in regester(). Only state "2" starts
        // the resend countdown.
        // The request is kept in mdDisposable so that onDestroy can drop a reply still on its way.
        mdDisposable = ServerApi.GetVerificationCode(mEtInputPhone.getText().toString()).subscribe(response -> {
            if (response.isSuccessful() && !TextUtils.isEmpty(response.body())){
                GetVerificationCodeRes res = GsonHelper.fromJson(response.body(), GetVerificationCodeRes.class);
                if (res.getCode() == 1){
                    ToastUtil.showToast(res.getError());
                }else if (res.getResult().getState().equals("0")){
                    ToastUtil.showToast("手机号已经注册");
                }else if (res.getResult().getState().equals("1")){
                    ToastUtil.showToast("发送验证码失败");
                }else if (res.getResult().getState().equals("2")){
                    ToastUtil.showToast("发送验证码成功");
                    refeshUi();
                }else if (res.getResult().getState().equals("3")){
                    ToastUtil.showToast("10分钟之内不可发送验证码");
                }

            }else {
                ToastUtil.showToast("请检查网络！");
            }
        }, e -> {
            ThrowableExtension.printStackTrace(e);
            ToastUtil.showToast("请检查网络！");
        });
    }

    /**
     * Runs only on the success path of the code request. The button stays disabled until the
     * countdown completes, so no new code can be requested meanwhile.
     */
    private void refeshUi() {
        mBtnGetVerificationCode.setEnabled(false);
        // intervalRange(0, 600, 0, 1, SECONDS) emits 0 at once and then 1 to 599 one second apart,
        // then completes. The label shows 600 - tick, so it reads 600, 599 and so on down to 1,
        // after which the complete action restores it.
        mdDisposable = Flowable.intervalRange(0,600,0,1,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mBtnGetVerificationCode.setText("重新获取("+(600-aLong)+")");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mBtnGetVerificationCode.setEnabled(true);
                        mBtnGetVerificationCode.setText("获取验证码");
                    }
                })
                .subscribe();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending code request or the countdown so that neither touches the button once
        // the screen is gone.
        if (mdDisposable != null){
            mdDisposable.dispose();
        }
    }
}
