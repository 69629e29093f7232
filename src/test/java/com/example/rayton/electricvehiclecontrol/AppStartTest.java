/*
 * Robolectric tests that start the launcher activity and check that it hands off to the login
 * screen, then check that every layout resource inflates. Before each test, an optional backend
 * system property is copied into Constants.Api_base_release, so activities built afterwards use
 * that base address.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.example.rayton.electricvehiclecontrol.activity.AppStartActivity;
import com.example.rayton.electricvehiclecontrol.activity.LoginActivity;
import com.example.rayton.electricvehiclecontrol.constant.Constants;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The README's start command passes -Dbackend=<address of a running backend stand-in>. */
    @Before
    public void pointAtBackend() {
        // The base address is overridden only when the property is given; otherwise Constants
        // keeps its own value.
        if (System.getProperty("backend") != null) {
            Constants.Api_base_release = System.getProperty("backend");
        }
    }

    @Test
    public void launcherOpensLoginWithItsFields() {
        // setup() runs create, start and resume, so the launcher has already started its next
        // activity when get() returns.
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself after starting login, so it does not stay in the back
        // stack.
        assertTrue(start.isFinishing());

        // Login is built from the exact intent the launcher sent, so any extras in that intent
        // reach the activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        for (int id : new int[]{R.id.et_input_phone, R.id.et_input_pwd, R.id.btn_login,
                R.id.tv_register, R.id.tv_forgetPassword, R.id.cb_remerber, R.id.cb_auto_login}) {
            assertNotNull(login.findViewById(id));
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reflection over every generated R.layout field means a newly added layout is covered
        // without editing the test. The field name is the failure message.
        for (Field f : R.layout.class.getFields()) {
            // A fresh FrameLayout parent with attachToRoot false lets layout params resolve
            // without attaching the view, and the activity supplies a themed context.
            assertNotNull(f.getName(), LayoutInflater.from(host).inflate(f.getInt(null), new FrameLayout(host), false));
        }
    }
}
