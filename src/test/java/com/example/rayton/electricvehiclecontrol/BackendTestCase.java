package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.example.rayton.electricvehiclecontrol.activity.LoginActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.ServiceManager;
import com.example.rayton.electricvehiclecontrol.constant.Constants;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the backend stand-in on loopback for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        Constants.Api_base_release = server.url() + "/gps_service/api";
        Constants.GetCarNumUrl = server.url() + "/device/deviceNumber";
    }

    @After
    public void stopBackend() {
        // Runs what is still queued, such as ButterKnife's re-enabling of clicks after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceManager.getInstance().stop();
        CarClinentInfo.clear();
        ServerApi.token = ServerApi.phone = ServerApi.id = "";
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive on io threads first. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen and returns the MainActivity it opens. */
    protected MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_input_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks like a user: ButterKnife takes the next click only after the main looper has run. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view showing this text inside root (a dialog, a sheet, a bar). */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        click(v);
    }

    /** Clicks the view showing this text in the dialog shown last (a menu item or an action). */
    protected static void clickInLatestDialog(String text) {
        clickText(dialog(), text);
    }

    /** The first TextView under v showing text, or with text null the first EditText. */
    protected static View find(View v, String text) {
        if (text == null ? v instanceof EditText : v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The texts under v, each in brackets. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? "[" + ((TextView) v).getText() + "]" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Reads a private field: the map stand-in and some screens keep what they draw there. */
    protected static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
