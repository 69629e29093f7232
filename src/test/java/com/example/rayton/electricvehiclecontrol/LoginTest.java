/*
 * Drives LoginActivity against the test backend. It checks a correct login, the refusals for empty
 * fields and a wrong password, the remember and auto-login check boxes across three fresh screens,
 * and the long-press server chooser that sets the API base address.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.example.rayton.electricvehiclecontrol.activity.LoginActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.constant.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends BackendTestCase {

    @Test
    public void phoneAndPasswordLeadToMainScreen() {
        // login() returns only after the next activity has started, so the phone is already
        // recorded. The current car loads later and is waited for.
        login("13800000001", "123456");
        assertEquals("13800000001", ServerApi.phone);
        waitFor(() -> CarClinentInfo.carInfo != null);
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields are caught before any request, so the toast is already there when click
        // returns.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_input_phone, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_input_pwd, "654321");
        click(login, R.id.btn_login);
        // The refusal comes from the server asynchronously. No activity starts, and the token
        // keeps the empty value stopBackend resets it to.
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", ServerApi.token);
    }

    @Test
    public void rememberFillsTheFieldsAndAutoLoginLogsInOnOpen() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(first, R.id.et_input_phone, "13800000002");
        type(first, R.id.et_input_pwd, "654321");
        ((CheckBox) first.findViewById(R.id.cb_remerber)).setChecked(true);
        click(first, R.id.btn_login);
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        shadowOf(first).getNextStartedActivity();

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000002", ((EditText) second.findViewById(R.id.et_input_phone)).getText().toString());
        assertEquals("654321", ((EditText) second.findViewById(R.id.et_input_pwd)).getText().toString());
        // Remember alone fills the fields but does not log in on open.
        assertNull(shadowOf(second).peekNextStartedActivity());
        ((CheckBox) second.findViewById(R.id.cb_auto_login)).setChecked(true);
        click(second, R.id.btn_login);
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        shadowOf(second).getNextStartedActivity();

        // Cleared so the assertion below proves the third screen logged in by itself with the
        // saved phone.
        ServerApi.phone = "";
        LoginActivity third = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No click is made: the screen starts MainActivity on its own once the saved login is
        // answered.
        waitFor(() -> shadowOf(third).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000002", ServerApi.phone);
    }

    @Test
    public void serverChooserSetsTheAddress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A long-press on the head icon opens the server chooser dialog.
        login.findViewById(R.id.iv_head).performLongClick();
        clickInLatestDialog("北京服务器:203.0.113.10:9091");
        // Choosing the listed server copies the debug base address into the release one, the
        // address BackendTestCase also sets for requests.
        assertEquals(Constants.Api_base_debug, Constants.Api_base_release);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
