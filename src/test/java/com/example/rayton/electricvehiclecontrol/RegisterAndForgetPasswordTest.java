/*
 * Robolectric tests of registration and password reset against the test backend. Each test opens
 * its screen from the login screen's link, asks for a code, reads it back with server.lastCode and
 * submits. Success shows as the screen finishing and a later login with the new password setting
 * ServerApi.phone. Refusals show as toasts while the screen stays open.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.example.rayton.electricvehiclecontrol.activity.ForgetPasswordActivity;
import com.example.rayton.electricvehiclecontrol.activity.LoginActivity;
import com.example.rayton.electricvehiclecontrol.activity.RegisterActivity;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterAndForgetPasswordTest extends BackendTestCase {

    @Test
    public void registerWithCodeThenLogIn() {
        RegisterActivity register = open(R.id.tv_register, RegisterActivity.class);
        type(register, R.id.et_input_phone, "13900000009");
        click(register, R.id.btn_get_VerificationCode);
        waitForToast("发送验证码成功");
        Button get = register.findViewById(R.id.btn_get_VerificationCode);
        // The countdown label must read 590 to 599 seconds left, and the button stays disabled
        // while it runs.
        waitFor(() -> get.getText().toString().matches("重新获取\\(59\\d\\)"));
        assertFalse(get.isEnabled());

        // The code is read from the test server rather than guessed.
        type(register, R.id.et_input_verificationcode, server.lastCode("13900000009"));
        type(register, R.id.et_input_pwd, "abc123");
        click(register, R.id.btn_regester);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // Logging in with the new password and seeing ServerApi.phone set confirms that the
        // account exists.
        login("13900000009", "abc123");
        assertEquals("13900000009", ServerApi.phone);
    }

    @Test
    public void registerRefusesKnownPhoneRepeatedCodeAndWrongCode() {
        RegisterActivity register = open(R.id.tv_register, RegisterActivity.class);
        // A registered phone is refused both when asking for a code and when registering.
        type(register, R.id.et_input_phone, "13800000001");
        click(register, R.id.btn_get_VerificationCode);
        waitForToast("手机号已经注册");
        type(register, R.id.et_input_verificationcode, "000000");
        type(register, R.id.et_input_pwd, "abc123");
        click(register, R.id.btn_regester);
        waitForToast("用户已经注册");

        type(register, R.id.et_input_phone, "13900000009");
        click(register, R.id.btn_get_VerificationCode);
        waitForToast("发送验证码成功");
        // A second screen asking for the same phone inside the resend window is refused, so the
        // limit follows the phone rather than the screen.
        RegisterActivity again = open(R.id.tv_register, RegisterActivity.class);
        type(again, R.id.et_input_phone, "13900000009");
        click(again, R.id.btn_get_VerificationCode);
        waitForToast("10分钟之内不可发送验证码");
        // The code is chosen to differ from the issued one: 000001 if the server sent 000000,
        // otherwise 000000.
        type(again, R.id.et_input_verificationcode, server.lastCode("13900000009").equals("000000") ? "000001" : "000000");
        type(again, R.id.et_input_pwd, "abc123");
        click(again, R.id.btn_regester);
        waitForToast("验证码不正确");
        // A refused code leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithCode() {
        ForgetPasswordActivity forget = open(R.id.tv_forgetPassword, ForgetPasswordActivity.class);
        type(forget, R.id.et_input_phone, "13800000002");
        click(forget, R.id.btn_get_VerificationCode);
        waitForToast("发送验证码成功");
        type(forget, R.id.et_input_verificationcode, server.lastCode("13800000002"));
        type(forget, R.id.et_input_pwd, "newpwd");
        click(forget, R.id.btn_fix_pwd);
        waitForToast("修改成功");
        assertTrue(forget.isFinishing());
        // The new password must work for login.
        login("13800000002", "newpwd");
        assertEquals("13800000002", ServerApi.phone);
    }

    @Test
    public void forgottenPasswordRefusesUnknownPhoneAndWrongCode() {
        ForgetPasswordActivity forget = open(R.id.tv_forgetPassword, ForgetPasswordActivity.class);
        // An unknown phone gets no code.
        type(forget, R.id.et_input_phone, "13900000009");
        click(forget, R.id.btn_get_VerificationCode);
        waitForToast("没有该用户");

        type(forget, R.id.et_input_phone, "13800000002");
        click(forget, R.id.btn_get_VerificationCode);
        waitForToast("发送验证码成功");
        // As above, this picks a code that is sure to differ from the issued one.
        type(forget, R.id.et_input_verificationcode, server.lastCode("13800000002").equals("000000") ? "000001" : "000000");
        type(forget, R.id.et_input_pwd, "newpwd");
        click(forget, R.id.btn_fix_pwd);
        waitForToast("验证码不一致");
        assertFalse(forget.isFinishing());
    }

    /** Opens the register or forgotten-password screen from the login screen's link. */
    private static <T extends android.app.Activity> T open(int link, Class<T> type) {
        // A fresh login screen is built on each call, and next() returns the screen that its link
        // started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, link);
        return next(login, type);
    }
}
