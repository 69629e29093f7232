/*
 * Robolectric tests of the account screens against the backend supplied by the base class. They
 * cover a password change, its two refusals, and logging out from both the Me tab and system
 * settings. Each test drives real activities by typing and clicking, then waits for a toast or a
 * state change. The logout test also checks that the session is torn down: auto login is off, car
 * info is null, and three private polling fields of ServiceManager are null.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.rayton.electricvehiclecontrol.activity.LoginActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;
import com.example.rayton.electricvehiclecontrol.activity.ModifyPassWordActivity;
import com.example.rayton.electricvehiclecontrol.activity.SystemSettingActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.ServiceManager;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends BackendTestCase {

    @Test
    public void changePasswordFromMeTab() {
        ModifyPassWordActivity modify = openModify();
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_new_pwd, "777777");
        type(modify, R.id.et_confirm_pwd, "777777");
        click(modify, R.id.btn_modify_pwd);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());

        // A fresh login screen with the old password shows that the change took effect.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.et_input_phone, "13800000001");
        type(old, R.id.et_input_pwd, "123456");
        click(old, R.id.btn_login);
        waitForToast("手机号或密码错误");
        // Cleared first, so the assertion below proves the new login set the phone rather than a
        // leftover value.
        ServerApi.phone = "";
        login("13800000001", "777777");
        assertEquals("13800000001", ServerApi.phone);
    }

    @Test
    public void changePasswordRefusesDifferingConfirmAndWrongOldPassword() {
        ModifyPassWordActivity modify = openModify();
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_new_pwd, "777777");
        type(modify, R.id.et_confirm_pwd, "777778");
        click(modify, R.id.btn_modify_pwd);
        // The mismatch toast is read at once, without waiting for the server.
        assertEquals("两次输入的新密码不一致！", ShadowToast.getTextOfLatestToast());
        // Only the old and confirm fields are retyped. The new password is still 777777, so the
        // pair now matches and the server judges the wrong old password.
        type(modify, R.id.et_old_pwd, "000000");
        type(modify, R.id.et_confirm_pwd, "777777");
        click(modify, R.id.btn_modify_pwd);
        waitForToast("原密码不正确");
        // A refused change leaves the screen open.
        assertFalse(modify.isFinishing());
    }

    @Test
    public void logoutFromMeTabAndFromSystemSettings() throws Exception {
        // Pass 0 logs out through the Me tab's exit icon and pass 1 through system settings. Both
        // must leave the same end state.
        for (int way = 0; way < 2; way++) {
            MainActivity main = login("13800000001", "123456");
            waitFor(() -> CarClinentInfo.carInfo != null);
            // Switched on before each logout, so the later assertion shows that logout turns it
            // off.
            SharedPreferUitls.setIsAutoLogin(true);
            click(main, R.id.tv_tab_me);
            if (way == 0) {
                click(main, R.id.iv_exit_login);
                clickInLatestDialog("确定");
            } else {
                click(main, R.id.rl_system_setting);
                SystemSettingActivity settings = next(main, SystemSettingActivity.class);
                click(settings, R.id.btn_exit);
                clickInLatestDialog("确定");
                assertTrue(settings.isFinishing());
            }
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
            assertFalse(SharedPreferUitls.getIsAutoLogin());
            assertNull(CarClinentInfo.carInfo);
            // Reads each private polling field by reflection. All three must be null after logout.
            for (String poll : new String[]{"polldisposable", "pollAlarmList", "pollDianya"}) {
                Field f = ServiceManager.class.getDeclaredField(poll);
                f.setAccessible(true);
                assertNull(poll, f.get(ServiceManager.getInstance()));
            }
        }
        // The next account in the same run gets its own plates looked up.
        MainActivity next = login("13800000002", "654321");
        // The second account's own plate must appear, not one left over from the first account.
        waitFor(() -> "辽L00004".equals(text(next, R.id.tv_car_name)));
    }

    /**
     * Logs in as the first account and opens the password screen from the Me tab.
     */
    private ModifyPassWordActivity openModify() {
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.tv_tab_me);
        click(main, R.id.rl_modify_pwd);
        return next(main, ModifyPassWordActivity.class);
    }
}
