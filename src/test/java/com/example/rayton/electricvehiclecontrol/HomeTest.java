/*
 * Covers MainActivity's home tab after a login against the test backend: the polls that fill the
 * car list, the values shown for the current car, the arm, battery and alarm-bell controls, and
 * which screen each button opens. Codes is registered on the default EventBus to record event
 * codes posted during login. Reflection reads the dashboard's private speed field.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;

import androidquick.ui.eventbus.EventCenter;

import com.example.rayton.electricvehiclecontrol.activity.AlarmManagerActivity;
import com.example.rayton.electricvehiclecontrol.activity.CarLocationActivity;
import com.example.rayton.electricvehiclecontrol.activity.CarSettingActivity;
import com.example.rayton.electricvehiclecontrol.activity.EnclosureListActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;
import com.example.rayton.electricvehiclecontrol.activity.RouteActivity;
import com.example.rayton.electricvehiclecontrol.activity.TrackPlaybackActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.tool.MediaPlayerUtils;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.example.rayton.electricvehiclecontrol.tool.VibratorManager;
import com.example.rayton.electricvehiclecontrol.widget.DashboardView4;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Jobs 1-6: the main screen after login, its polls and the home controls. */
public class HomeTest extends BackendTestCase {

    /** Records the codes of the EventCenter posts. */
    public static class Codes {
        /**
         * The list is synchronized because greenrobot EventBus calls onEvent on the posting
         * thread, which can be a background thread.
         */
        final List<Integer> seen = Collections.synchronizedList(new ArrayList<>());

        public void onEvent(EventCenter e) {
            seen.add(e.getEventCode());
        }
    }

    /**
     * Waits until the home tab names the first car, so a current car is loaded before any control
     * is pressed.
     */
    private MainActivity loggedIn() {
        MainActivity main = login("13800000001", "123456");
        waitFor(() -> "辽L00001".equals(text(main, R.id.tv_car_name)));
        return main;
    }

    @Test
    public void mainScreenTabsAndPollsFillTheCars() {
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        MainActivity main = login("13800000001", "123456");
        // Waits for all three event codes and for a stored number for key 869662030970195, so both
        // kinds of poll have completed.
        waitFor(() -> codes.seen.containsAll(Arrays.asList(10003, 10004, 110))
                && "辽L00003".equals(SharedPreferUitls.getCarNum("869662030970195")));
        // Unregistered so the recorder does not stay on the process-wide default bus for other
        // tests.
        EventBus.getDefault().unregister(codes);
        assertEquals(3, CarClinentInfo.carInfoList.size());
        assertEquals("869662031257485", CarClinentInfo.carInfo.getCarName());

        FragmentManager fm = main.getSupportFragmentManager();
        // Home (tab0) shows first, while tab1 and tab2 are added but hidden. Switching tabs hides
        // and shows fragments rather than replacing them.
        assertTrue(fm.findFragmentByTag("tab1").isHidden() && fm.findFragmentByTag("tab2").isHidden());
        click(main.findViewById(R.id.tv_tab_me));
        assertTrue(fm.findFragmentByTag("tab0").isHidden() && !fm.findFragmentByTag("tab2").isHidden());
    }

    @Test
    public void homeShowsTheCurrentCar() throws Exception {
        MainActivity main = loggedIn();
        // The status values fill in separately from the car name, so the test waits again for the
        // voltage.
        waitFor(() -> "12.6V".equals(text(main, R.id.tv_power)));
        Field velocity = DashboardView4.class.getDeclaredField("mVelocity");
        velocity.setAccessible(true);
        // mVelocity has no public getter, so reflection reads the speed drawn on the dashboard, 60
        // for this car.
        assertEquals(60, velocity.get(main.findViewById(R.id.dashboard_view_4)));
        assertEquals("总里程：1545.5 km", text(main, R.id.tv_all_mil));
        // Only the shape of the day mileage is checked: digits, one decimal and km.
        assertTrue(text(main, R.id.tv_day_mil).matches("日里程：\\d+\\.\\d km"));
    }

    @Test
    public void armThenDisarmFollowsTheTrackersAnswer() {
        MainActivity main = loggedIn();
        // The icon follows the tracker's reply rather than the press: it is selected after arming
        // and cleared after disarming.
        click(main.findViewById(R.id.home_fortification));
        waitForToast("设置成功！");
        assertTrue(main.findViewById(R.id.iv_fortification).isSelected());

        // Both presses answer with the same toast, so resetting makes the second wait depend on
        // the second reply.
        ShadowToast.reset();
        click(main.findViewById(R.id.home_fortification));
        waitForToast("设置成功！");
        assertFalse(main.findViewById(R.id.iv_fortification).isSelected());
    }

    @Test
    public void batteryQueryShowsTheVolts() {
        MainActivity main = loggedIn();
        click(main.findViewById(R.id.home_power));
        // The press sends a query and toasts once it is sent; the label then shows the volts from
        // the reply.
        waitForToast("发送成功！");
        assertEquals("12.6V", text(main, R.id.tv_power));
    }

    @Test
    public void alarmBellOffStopsSoundAndVibration() throws Exception {
        MainActivity main = loggedIn();
        // An alarm is sounding and vibrating.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("alarm"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayerUtils.mediaPlayer = new MediaPlayer();
        MediaPlayerUtils.mediaPlayer.setDataSource("alarm");
        MediaPlayerUtils.mediaPlayer.prepare();
        MediaPlayerUtils.mediaPlayer.start();
        VibratorManager.getInstance().longShark();
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

        // The first press saves alarm type 4, clears the icon, and stops both the player and the
        // vibrator. The second press saves 1 and selects the icon.
        click(main.findViewById(R.id.home_alarm_bell));
        assertEquals(4, SharedPreferUitls.getAlarmType());
        assertFalse(main.findViewById(R.id.iv_alarm_set).isSelected());
        assertFalse(MediaPlayerUtils.isPlay() || shadowOf(vibrator).isVibrating());

        click(main.findViewById(R.id.home_alarm_bell));
        assertEquals(1, SharedPreferUitls.getAlarmType());
        assertTrue(main.findViewById(R.id.iv_alarm_set).isSelected());
    }

    @Test
    public void buttonsOpenTheCarScreensOrAskForACar() {
        // Not logged in: the polls find no car.
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a current car, each of these buttons toasts a request to pick a car and starts
        // nothing.
        for (int id : new int[]{R.id.tv_car_setting, R.id.iv_map_swich, R.id.home_search_car, R.id.home_power,
                R.id.home_fortification, R.id.tv_playback, R.id.tv_track, R.id.tv_enclosure, R.id.iv_alarm_manage}) {
            // The reset makes sure the toast checked belongs to this button.
            ShadowToast.reset();
            click(none.findViewById(id));
            assertEquals("请选择车辆！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(none).getNextStartedActivity());
        }

        // The two command buttons are not in this list; map and search both open
        // CarLocationActivity.
        int[] buttons = {R.id.tv_car_setting, R.id.iv_map_swich, R.id.home_search_car, R.id.tv_playback,
                R.id.tv_track, R.id.tv_enclosure, R.id.iv_alarm_manage};
        Class<?>[] screens = {CarSettingActivity.class, CarLocationActivity.class, CarLocationActivity.class,
                TrackPlaybackActivity.class, RouteActivity.class, EnclosureListActivity.class, AlarmManagerActivity.class};
        MainActivity main = loggedIn();
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
