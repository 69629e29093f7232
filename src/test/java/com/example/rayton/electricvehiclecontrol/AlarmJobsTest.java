/*
 * Robolectric tests of the alarm list screen against the test backend. openAlarms logs in, saves a
 * far circular fence on the current car so its seeded track raises alarms, and opens the list,
 * whose time-window popup appears on entry. pick sets one end of the window through the date-time
 * dialog, confirm queries that window, and loaded waits for the loading dialog to close. The tests
 * cover the default window, paging by ten, refresh, retrying a failed load-more, window
 * validation, handling one alarm or all of them, opening a fence from an alarm, reminder sound and
 * vibration, and the home screen's red dot.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.example.rayton.electricvehiclecontrol.activity.AlarmManagerActivity;
import com.example.rayton.electricvehiclecontrol.activity.CheckCarEnclosureActivity;
import com.example.rayton.electricvehiclecontrol.activity.LoginActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;
import com.example.rayton.electricvehiclecontrol.adapter.AlarmManagerAdapter;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServerApi;
import com.example.rayton.electricvehiclecontrol.api.bean.AlarmSelectBeanRes.ResultBean.AlarmsBean;
import com.example.rayton.electricvehiclecontrol.tool.MediaPlayerUtils;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class AlarmJobsTest extends BackendTestCase {

    /**
     * Fixed once per test, so window ends picked relative to it stay consistent with each other.
     */
    private final LocalDateTime now = LocalDateTime.now();
    private MainActivity main;
    private AlarmManagerActivity screen;
    private PopupWindow pop;
    private RecyclerView rv;
    private AlarmManagerAdapter adapter;
    /**
     * Set by request callbacks so waitFor can tell when a server call has answered. It is reset
     * before each call.
     */
    private boolean done;
    @Before
    public void describeAlarmSound() {
        // Robolectric's player plays a source only once it is told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listOpensOnTheHourWithItsPopupPagesByTenAndRefreshes() throws Exception {
        openAlarms();
        assertTrue(pop.isShowing());
        String from = label(R.id.tv_start_time_value), to = label(R.id.tv_end_time_value);
        // The popup opens with its start at the top of the current hour, with seconds shown.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:00:00").format(new Date()), from);
        // These are the rows loaded for the default window, before any window is picked.
        List<String> hour = times();
        pickAll();
        // A page holds ten rows, so 15 alarms first show 10.
        assertEquals(10, adapter.getData().size());
        assertEquals("类型：圆形出围栏报警 报警时间:" + adapter.getItem(0).getGt() + " 未处理", row(0));
        rv.scrollToPosition(9);
        // Scrolling to the tenth row loads the remaining five.
        loaded(() -> adapter.getData().size() == 15);
        List<String> all = times();
        List<String> sorted = new ArrayList<>(all);
        sorted.sort((a, b) -> b.compareTo(a));
        // Rows arrive newest first. Comparing strings works here because the timestamps are
        // fixed-width and zero-padded.
        assertEquals(sorted, all);
        // The default window's rows must be exactly the full list's times between the popup's
        // start and end labels.
        assertEquals(within(all, from, to), hour);

        pullToRefresh();
        // A refresh queries from the top of the hour to the current minute.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:00:00").format(new Date());
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new Date());
        // Waits until the refreshed result replaces the 15 rows.
        loaded(() -> adapter.getData().size() < 15);
        assertEquals(within(all, start, end), times());
    }

    @Test
    public void loadMoreThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        openAlarms();
        pickAll();
        // Keeps the port so the backend can return at the same address the app uses.
        int port = Integer.parseInt(server.url().replaceAll(".*:", ""));
        server.stop();
        rv.scrollToPosition(9);
        // The failed page only shows the network toast. The next scroll must ask for that page
        // again.
        waitForToast("请检查网络！");
        server = backend.BackendServer.start(port);
        // With no rows kept aside, scrolling back binds the last row again.
        rv.setItemViewCacheSize(0);
        rv.scrollToPosition(0);
        // Lets the scroll to the top settle before scrolling down again.
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(9);
        // The new stand-in knows no token, so the asked page is refused.
        waitForToast("请先登录");
    }

    @Test
    public void timeRangeRefusesAnEndNotAfterItsStartAndListsTheChosenWindow() {
        openAlarms();
        pick(R.id.rl_start_time, now.minusMinutes(100));
        String end = label(R.id.tv_end_time_value);
        // An end equal to the start is refused, and the end label keeps its earlier value.
        pick(R.id.rl_end_time, now.minusMinutes(100));
        assertEquals("结束时间不能小于开始时间，请重新选择,", ShadowToast.getTextOfLatestToast());
        assertEquals(end, label(R.id.tv_end_time_value));
        // The window now runs from 100 to 25 minutes ago.
        pick(R.id.rl_end_time, now.minusMinutes(25));
        confirm();
        // The seed track's points 90, 60, 45 and 30 minutes old.
        assertEquals(4, adapter.getData().size());
    }

    @Test
    public void handlingOneAlarmReloadsItAsHandled() {
        openAlarms();
        pickAll();
        // Keeps the first row's id to check that the reloaded first row is the same alarm.
        int id = adapter.getItem(0).getId();
        assertTrue(row(0).endsWith("未处理"));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> row(0).endsWith("已处理"));
        assertEquals(id, adapter.getItem(0).getId());
        // Only the handled alarm changes; the next row stays unhandled.
        assertTrue(row(1).endsWith("未处理"));
    }

    @Test
    public void handlingAllClearsTheWindowAndHidesTheButton() {
        openAlarms();
        pickAll();
        View fab = screen.findViewById(R.id.floatingactionbar);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The handle-all button asks for confirmation in a dialog first.
        fab.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "确定");
        waitFor(() -> row(0).endsWith("已处理"));
        // The button hides once nothing in the window is left to handle.
        assertEquals(View.GONE, fab.getVisibility());
        for (AlarmsBean alarm : adapter.getData()) {
            // Every row now has aid 1001, the same value the red-dot test passes to
            // AlarmProcessAll.
            assertEquals(1001, alarm.getAid());
        }
    }

    @Test
    public void fenceAlarmOpensItsFenceWithTheLabelledCar() throws Exception {
        openAlarms();
        pickAll();
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        String car = ((TextView) item.findViewById(R.id.tv_car_name)).getText().toString();
        item.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        CheckCarEnclosureActivity fence = next(screen, CheckCarEnclosureActivity.class);
        // The car's marker carries the label the list shows: its plate, or its number until known.
        assertFalse(car.isEmpty());
        assertEquals(car, get(fence, "carNum"));
        // Overlays are read in order: index 1 is the car marker and index 2 the fence circle.
        List<?> overlays = (List<?>) get(((MapView) fence.findViewById(R.id.map_view)).getMap(), "overlays");
        LatLng centre = (LatLng) get(overlays.get(2), "center");
        // The circle matches saveFarFence: centred near 30N 110E with a 1000 m radius.
        assertEquals(30.0, centre.latitude, 0.01);
        assertEquals(110.0, centre.longitude, 0.02);
        assertEquals(1000, get(overlays.get(2), "radius"));
        // The car marker sits near latitude 41.27, well away from the fence centre.
        assertEquals(41.269, ((Marker) overlays.get(1)).getPosition().latitude, 0.01);
    }

    @Test
    public void remindersFollowTheStoredTypeAndOnlyWhileYoungerThanTheStoredLength() {
        openAlarms();
        pickAll();
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // Type 1 gives sound and vibration, type 2 sound only, and type 3 vibration only, as the
        // assertions below check.
        for (int type = 1; type <= 3; type++) {
            SharedPreferUitls.setAlarmType(type);
            reopenPopup();
            confirm();
            assertEquals(type != 3, MediaPlayerUtils.isPlay());
            assertEquals(type != 2, shadowOf(vibrator).isVibrating());
        }
        // The newest alarm up to 55 minutes ago is the point 60 minutes old.
        SharedPreferUitls.setAlarmLenth(5);
        reopenPopup();
        pick(R.id.rl_start_time, now.minusMinutes(100));
        pick(R.id.rl_end_time, now.minusMinutes(55));
        confirm();
        // With length 5, the newest alarm in this window is too old for a reminder.
        assertFalse(shadowOf(vibrator).isVibrating());
        // After setting length 0 and confirming the popup again, the device vibrates again.
        SharedPreferUitls.setAlarmLenth(0);
        reopenPopup();
        confirm();
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void homeDotShowsForARecentUnhandledAlarmAndHidesWhenNoneIsLeft() throws Exception {
        // The poll looks from the top of the hour, and the seed's points of this hour must be in it.
        if (LocalTime.now().getMinute() == 0 || LocalTime.now().plusSeconds(15).getMinute() == 0) {
            // Near the top of the hour, waits until minute 1 and restarts the backend so its
            // seeded points fall within the new hour.
            while (LocalTime.now().getMinute() != 1) {
                Thread.sleep(1000);
            }
            stopBackend();
            startBackend();
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_input_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The far fence turns the car's track points into alarms for the home screen's poll to
        // find.
        saveFarFence("869662031257485");
        main = next(login, MainActivity.class);
        View dot = main.findViewById(R.id.iv_red_point);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        done = false;
        // Marks every alarm of the car as handled, over a window wide enough to cover all of them.
        ServerApi.AlarmProcessAll("869662031257485", 1001, "2000-01-01 00:00:00", "2100-01-01 00:00:00").subscribe(r -> done = true);
        waitFor(() -> done);
        // The next poll comes up to ten seconds later.
        long end = System.currentTimeMillis() + 20000;
        // Idles the main looper in small steps until the dot hides or 20 s pass, which is two poll
        // periods.
        while (dot.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, dot.getVisibility());
    }

    /** Logs in as the holder of cars 1-3, saves a far fence on the current car and opens the alarm list from home. */
    private void openAlarms() {
        main = login("13800000001", "123456");
        waitFor(() -> CarClinentInfo.carInfo != null);
        saveFarFence(CarClinentInfo.carInfo.getCarName());
        main.findViewById(R.id.iv_alarm_manage).performClick();
        screen = next(main, AlarmManagerActivity.class);
        rv = screen.findViewById(R.id.rv);
        adapter = (AlarmManagerAdapter) rv.getAdapter();
        // Gives the screen time to show its popup before the popup is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Waits for the first query the screen makes on its own.
        loaded(() -> true);
    }

    /** A 1 km "leave" fence around 30N 110E: each of the car's 15 track points raises an alarm. */
    private void saveFarFence(String car) {
        done = false;
        // Longitude 110 comes before latitude 30 in the arguments.
        ServerApi.EnclosureCircleSave(car, 0, 0, 110, 30, 1).subscribe(r -> done = true);
        waitFor(() -> done);
    }

    /** A window holding all 15 alarms, newest first. */
    private void pickAll() {
        // Ending two minutes ahead keeps the points of the current minute inside the window.
        pick(R.id.rl_start_time, now.minusHours(5));
        pick(R.id.rl_end_time, now.plusMinutes(2));
        confirm();
    }

    private void pick(int row, LocalDateTime time) {
        pop.getContentView().findViewById(row).performClick();
        // This is the date-time dialog just opened for that row. Its DatePicker months count from
        // 0, hence the minus one below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(time.getYear(), time.getMonthValue() - 1, time.getDayOfMonth());
        ((TimePicker) dialog.findViewById(R.id.tp_time)).setHour(time.getHour());
        ((TimePicker) dialog.findViewById(R.id.tp_time)).setMinute(time.getMinute());
        // Confirming writes the picked date and time back to the popup row.
        dialog.findViewById(R.id.btn_date_time_confirm).performClick();
    }

    private void confirm() {
        pop.getContentView().findViewById(R.id.btn_confirm).performClick();
        // Confirming starts a new query, so this waits for it to finish.
        loaded(() -> true);
    }

    private void reopenPopup() {
        // The toolbar item labelled 更多 reopens the window popup.
        clickText(screen.findViewById(R.id.toolbar), "更多");
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Robolectric runs no view animation, so the end of a pull is played by calling the layout's refresh listener. */
    private void pullToRefresh() throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) get(screen.findViewById(R.id.swipeLayout), "mListener")).onRefresh();
    }

    /** Waits until the loading dialog of the last request is gone and the condition holds. */
    private void loaded(BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The loading dialog is the latest dialog, and its closing marks the request as done.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && condition.getAsBoolean());
        // Idles again so that results delivered at the close are bound to the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<String> times() {
        List<String> list = new ArrayList<>();
        for (AlarmsBean alarm : adapter.getData()) {
            list.add(alarm.getGt());
        }
        return list;
    }

    private static List<String> within(List<String> times, String from, String to) {
        List<String> list = new ArrayList<>();
        for (String t : times) {
            // Both ends are inclusive, using string order of the fixed-width timestamps.
            if (t.compareTo(from) >= 0 && t.compareTo(to) <= 0) {
                list.add(t);
            }
        }
        return list;
    }

    private String label(int id) {
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    /** The shown texts of a row: type, time and state. */
    private String row(int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A row that is not laid out has no holder and reads as empty, which keeps waitFor
        // polling.
        if (holder == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.tv_alarm_type, R.id.tv_alarm_time, R.id.btn_confirm}) {
            text.append(' ').append(((TextView) holder.itemView.findViewById(id)).getText());
        }
        // The texts are joined by single spaces in type, time, state order, matching the expected
        // string in the first test.
        return text.toString().trim();
    }
}
