/*
 * Robolectric tests that log in a seeded user with a car and then drive the map screens: car
 * location, circle and polygon fences with their list and alarm records, routing from phone to car
 * with navigation, and track playback. Map state is checked by reading the Baidu map's private
 * overlay list through reflection. Positions are compared against car(), which converts the
 * logged-in car's GPS fix to map coordinates. tap() feeds touch points to the map and pickTime()
 * fills the date-time dialog. Each test calls loginWithCar() first because car() and the screens
 * read CarClinentInfo.carInfo.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.rayton.electricvehiclecontrol.activity.AlarmManagerActivity;
import com.example.rayton.electricvehiclecontrol.activity.CarEnclosureActivity;
import com.example.rayton.electricvehiclecontrol.activity.CarLocationActivity;
import com.example.rayton.electricvehiclecontrol.activity.CheckCarEnclosureActivity;
import com.example.rayton.electricvehiclecontrol.activity.EnclosureListActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;
import com.example.rayton.electricvehiclecontrol.activity.NavGuideNaviActivity;
import com.example.rayton.electricvehiclecontrol.activity.RouteActivity;
import com.example.rayton.electricvehiclecontrol.activity.TrackPalyInfoActivity;
import com.example.rayton.electricvehiclecontrol.activity.TrackPlaybackActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.bean.LatestInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Car location, fences, route and navigation, track playback: each through its screens. */
public class MapJobsTest extends BackendTestCase {

    @Test
    public void carLocationShowsTheCarCallsItAndRefreshes() throws Exception {
        MainActivity main = loginWithCar();
        click(main.findViewById(R.id.home_search_car));
        CarLocationActivity screen = next(main, CarLocationActivity.class);
        // The overlay list is captured once and read again after later actions, so the assertions
        // see the map's current contents.
        List<Object> overlays = overlays(screen.findViewById(R.id.map_view));
        TextView address = screen.findViewById(R.id.tv_location);
        // Waits for exactly one overlay, the car's marker, and for the address line to be filled
        // with its expected prefix before checking that the marker sits on the car.
        waitFor(() -> overlays.size() == 1 && address.getText().toString().startsWith("北纬"));
        assertNear(car(), ((Marker) overlays.get(0)).getPosition());
        assertEquals("辽L00001", get(screen, "carNum"));

        // Five seconds of main-looper time let the screen's delayed call to the car run, and its
        // toast is awaited next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitForToast("点名成功，稍后自动更新位置信息");
        // Refreshing must replace the marker: the count stays at one but the object differs, so
        // the old marker was removed rather than reused or joined by a second one.
        Object before = overlays.get(0);
        click(screen.findViewById(R.id.iv_refresh));
        waitForToast("获取定位成功！");
        assertEquals(1, overlays.size());
        assertNotSame(before, overlays.get(0));

        // Toolbar child 2 is the action that starts the alarm screen; only the started intent's
        // target class is checked.
        click(((ViewGroup) screen.findViewById(R.id.toolbar)).getChildAt(2));
        assertEquals(AlarmManagerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleFenceIsSavedListedShownAndDeleted() throws Exception {
        MainActivity main = loginWithCar();
        click(main.findViewById(R.id.tv_enclosure));
        EnclosureListActivity list = next(main, EnclosureListActivity.class);
        // The add intent is peeked, which leaves it queued for next(), so it can be fed back as a
        // result later.
        click(((ViewGroup) list.findViewById(R.id.toolbar)).getChildAt(2));
        Intent addIntent = shadowOf(list).peekNextStartedActivity();
        CarEnclosureActivity add = next(list, CarEnclosureActivity.class);
        List<Object> overlays = overlays(add.findViewById(R.id.map_view));
        // Before any tap, the circle at overlay index 2 is centred on the car.
        assertNear(car(), (LatLng) get(overlays.get(2), "center"));

        // A tap away from the screen centre moves the fence, so the circle read at index 1 lies
        // more than 1e-4 degrees of latitude from the car. That centre is kept to check the saved
        // fence.
        tap(add, 100, 200);
        LatLng centre = (LatLng) get(overlays.get(1), "center");
        assertTrue(Math.abs(centre.latitude - car().latitude) > 1e-4);
        // Four presses of plus must give a 50 m label and a circle whose radius field is the
        // integer 50, so the label and the overlay stay in step.
        for (int i = 0; i < 4; i++) click(add.findViewById(R.id.iv_jia));
        assertEquals("50米", ((TextView) add.findViewById(R.id.tv_radius)).getText().toString());
        assertEquals(50, get(overlays.get(1), "radius"));
        ((CheckBox) add.findViewById(R.id.cb_out)).setChecked(true);
        click(add.findViewById(R.id.btn_save));
        waitForToast("保存成功");
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());

        // The list reloads only when it gets RESULT_OK for the add request, so that result is
        // delivered by hand with the intent peeked earlier.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The row must carry a radius view, which tells a fence row apart from the single child
        // the list shows without fences.
        waitFor(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_radius) != null);
        View row = rv.getChildAt(0);
        // The creation time depends on the clock, so only its prefix is checked: a year starting
        // with 20.
        assertTrue(text(row, R.id.tv_create_time).startsWith("创建时间：20"));
        // The saved radius comes back as a decimal and is shown as 50.0.
        assertEquals("方圆 50.0米", text(row, R.id.tv_radius));
        assertEquals("出围栏报警", text(row, R.id.tv_type));

        click(row);
        CheckCarEnclosureActivity view = next(list, CheckCarEnclosureActivity.class);
        List<Object> shown = overlays(view.findViewById(R.id.map_view));
        // The view screen draws the saved circle at index 2 and the car marker at index 1.
        assertNear(centre, (LatLng) get(shown.get(2), "center"));
        assertEquals(50, get(shown.get(2), "radius"));
        assertNear(car(), ((Marker) shown.get(1)).getPosition());
        MapStatus status = ((MapView) view.findViewById(R.id.map_view)).getMap().getMapStatus();
        // The camera aims at the mean latitude of the fence centre and the car so that both are
        // framed; for example, a centre at 41.1004 and a car at 41.1000 give a target of 41.1002.
        assertEquals((centre.latitude + car().latitude) / 2, status.target.latitude, 1e-7);

        // A long press opens a dialog, and its delete text is clicked inside that dialog's window.
        row.performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitForToast("删除成功");
        // After deletion the list still holds one child, now without a radius view, so the fence
        // row is gone.
        waitFor(() -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_radius) == null);
    }

    @Test
    public void fenceScreenRefusesBadInput() {
        loginWithCar();
        // The screen is built directly rather than through the list, since only its own checks are
        // under test.
        CarEnclosureActivity add = Robolectric.buildActivity(CarEnclosureActivity.class).setup().get();
        CheckBox in = add.findViewById(R.id.cb_in), out = add.findViewById(R.id.cb_out);
        EditText speed = add.findViewById(R.id.et_speed);
        TextView radius = add.findViewById(R.id.tv_radius);
        // The refusals are checked in this order: no alarm type, then two types, then a speed
        // entered alongside the in-fence box, which also counts as a second type.
        saveAndExpect(add, "请选择一种告警类型");
        in.setChecked(true);
        out.setChecked(true);
        saveAndExpect(add, "只能设置一种告警类型");
        out.setChecked(false);
        speed.setText("40");
        saveAndExpect(add, "只能设置一种告警类型");
        // Speed is cleared so that the radius check can be reached.
        speed.setText("");

        // Two minus presses bring the default radius to 0 m, which save refuses.
        for (int i = 0; i < 2; i++) click(add.findViewById(R.id.iv_jian));
        assertEquals("0米", radius.getText().toString());
        saveAndExpect(add, "请设置有效的围栏范围！");
        ((SeekBar) add.findViewById(R.id.seekbar)).setProgress(100);
        click(add.findViewById(R.id.iv_jia));
        assertEquals("1000米", radius.getText().toString());

        // In polygon mode a single tapped point is not enough to save.
        click(add.findViewById(R.id.polygonal_rb));
        tap(add, 100, 20);
        saveAndExpect(add, "请选择多个点");
    }

    @Test
    public void fenceScreenLocatesWithOneClientAndStopsItOnLeaving() {
        LocationManager manager = locating(loginWithCar());
        ActivityController<CarEnclosureActivity> add = Robolectric.buildActivity(CarEnclosureActivity.class).setup();
        // Pressing locate twice must still leave a single location listener registered with the
        // system service.
        click(add.get().findViewById(R.id.iv_location));
        click(add.get().findViewById(R.id.iv_location));
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        // Taking the screen through pause, stop and destroy must remove that listener.
        add.pause().stop().destroy();
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
    }

    @Test
    public void placeSearchCentresTheMapAndAPolygonAroundTheCarRaisesItsAlarm() throws Exception {
        MainActivity main = loginWithCar();
        CarEnclosureActivity add = Robolectric.buildActivity(CarEnclosureActivity.class).setup().get();
        ViewGroup search = add.findViewById(R.id.search_view);
        ((EditText) search.getChildAt(1)).setText("站");
        click(search.getChildAt(2));
        RecyclerView places = shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // Two rows are expected for this query, and the second is the station whose coordinates
        // the map must then centre on.
        waitFor(() -> places.getChildCount() == 2);
        assertEquals("广州市天河区广州东站", text(places.getChildAt(1), R.id.tv_location));
        click(places.getChildAt(1));
        assertNear(new LatLng(23.153762, 113.331753), ((MapView) add.findViewById(R.id.map_view)).getMap().getMapStatus().target);

        click(add.findViewById(R.id.polygonal_rb));
        // The list is captured after switching to polygon mode so the three taps below can be
        // counted.
        List<Object> overlays = overlays(add.findViewById(R.id.map_view));
        tap(add, 100, 20);
        tap(add, 200, 20);
        tap(add, 200, 80);
        // Three taps yield six overlays, and the polyline at index 5 starts at the marker at index
        // 2, the first vertex.
        assertEquals(6, overlays.size());
        assertNear(((Marker) overlays.get(2)).getPosition(), ((Polyline) overlays.get(5)).getPoints().get(0));
        ((CheckBox) add.findViewById(R.id.cb_in)).setChecked(true);
        click(add.findViewById(R.id.btn_save));
        waitForToast("保存成功");

        // Four corners around the car, where the screen opens (320x108 at zoom 18: about 70 by 20 m).
        ShadowToast.reset();
        // A fresh screen opens centred on the car again, not on the searched place, so the four
        // corner taps enclose the car.
        CarEnclosureActivity near = Robolectric.buildActivity(CarEnclosureActivity.class).setup().get();
        click(near.findViewById(R.id.polygonal_rb));
        tap(near, 60, 14);
        tap(near, 260, 14);
        tap(near, 260, 94);
        tap(near, 60, 94);
        ((CheckBox) near.findViewById(R.id.cb_in)).setChecked(true);
        click(near.findViewById(R.id.btn_save));
        waitForToast("保存成功");

        // The fresh alarm rings: Robolectric's player plays a source only once told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The alarm screen shows a filter popup once 100 ms of main-looper time has passed.
        click(main.findViewById(R.id.iv_alarm_manage));
        AlarmManagerActivity alarms = next(main, AlarmManagerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View pop = shadowOf(alarms.getApplication()).getLatestPopupWindow().getContentView();
        // The filter runs from one hour ago to two minutes ahead, so the alarm just raised falls
        // inside; at 10:00 that is 09:00 to 10:02.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, -1);
        pickTime(pop.findViewById(R.id.rl_start_time), at);
        at.add(Calendar.MINUTE, 62);
        pickTime(pop.findViewById(R.id.rl_end_time), at);
        click(pop.findViewById(R.id.btn_confirm));
        RecyclerView rv = alarms.findViewById(R.id.rv);
        // One alarm row with the polygon in-fence type must appear.
        waitFor(() -> rv.getChildCount() == 1 && find(rv, "类型：多边形进围栏报警") != null);
    }

    @Test
    public void routeFromPhoneToCarListsPlansAndNavigates() throws Exception {
        MainActivity main = loginWithCar();
        LocationManager manager = locating(main);
        // About 1.9 km south of the car: the plan is 2 km, where truncation would show 1.
        LatestInfo car = CarClinentInfo.carInfo.getInfo();
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        // 0.0171 degrees of latitude at about 111 km per degree gives about 1.9 km.
        phone.setLatitude(car.getLat() - 0.0171);
        phone.setLongitude(car.getLng());
        phone.setTime(System.currentTimeMillis());
        // The route screen reads the phone's position from this last known GPS fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);

        click(main.findViewById(R.id.tv_track));
        RouteActivity route = next(main, RouteActivity.class);
        RecyclerView plans = route.findViewById(R.id.rv_route);
        // Three plans are expected: the recommended one and two alternatives.
        waitFor(() -> plans.getChildCount() == 3);
        View first = plans.getChildAt(0);
        assertEquals("推荐方案 3分钟 2公里 2", text(first, R.id.tv_plan) + " " + text(first, R.id.tv_time) + " "
                + text(first, R.id.tv_distance) + " " + text(first, R.id.tv_light_number));
        assertEquals("备选方案一", text(plans.getChildAt(1), R.id.tv_plan));
        assertEquals("备选方案二", text(plans.getChildAt(2), R.id.tv_plan));
        List<Object> overlays = overlays(route.findViewById(R.id.map_view));
        // The drawn line follows the chosen plan: the first plan has 2 points, the second has 3,
        // and refreshing goes back to the first.
        assertEquals(2, ((Polyline) overlays.get(0)).getPoints().size());
        click(plans.getChildAt(1));
        assertEquals(3, ((Polyline) overlays.get(0)).getPoints().size());
        click(route.findViewById(R.id.iv_fresh));
        assertEquals(2, ((Polyline) overlays.get(0)).getPoints().size());

        click(route.findViewById(R.id.btn_navigate));
        Intent navi = shadowOf(route).peekNextStartedActivity();
        // Navigation uses AMap, so the expected end point is the car's GPS fix converted with
        // AMap's converter rather than Baidu's, compared within 1e-4 degrees.
        com.amap.api.maps.model.LatLng carInAMap = new com.amap.api.maps.CoordinateConverter(route)
                .from(com.amap.api.maps.CoordinateConverter.CoordType.GPS)
                .coord(new com.amap.api.maps.model.LatLng(car.getLat(), car.getLng())).convert();
        assertEquals(carInAMap.latitude, navi.getDoubleExtra("endLat", 0), 1e-4);
        assertEquals(carInAMap.longitude, navi.getDoubleExtra("endLng", 0), 1e-4);
        NavGuideNaviActivity nav = next(route, NavGuideNaviActivity.class);
        TextView info = nav.findViewById(R.id.tv_navi_info);
        // Two seconds into guidance, the remaining distance reads 1.x km with a single-digit
        // minute estimate. After 200 more seconds the arrival text must be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(info.getText().toString(), info.getText().toString().matches("剩余 1\\.\\d公里\n约 \\d分钟"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals("已到达目的地", info.getText().toString());
    }

    @Test
    public void trackPlaybackKeepsTheShownWindowAndPlaysIt() throws Exception {
        MainActivity main = loginWithCar();
        click(main.findViewById(R.id.tv_playback));
        TrackPlaybackActivity pick = next(main, TrackPlaybackActivity.class);
        TextView end = pick.findViewById(R.id.tv_end_time_value);
        String shownEnd = end.getText().toString();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, -5);
        // The start is five hours ago and the end six hours ago, before the start, so the picker
        // refuses the end with a toast and keeps the label it showed.
        pickTime(pick, R.id.rl_start_time, at);
        at.add(Calendar.HOUR_OF_DAY, -1);
        pickTime(pick, R.id.rl_end_time, at);
        assertEquals("结束时间不能小于开始时间，请重新选择,", ShadowToast.getTextOfLatestToast());
        assertEquals(shownEnd, end.getText().toString());
        // The refused end is not used: the shown window holds the seed's track.
        click(pick.findViewById(R.id.btn_confirm));
        // Confirm starts the info screen once the query returns, and that intent is then used to
        // build it.
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);

        ActivityController<TrackPalyInfoActivity> playing = Robolectric.buildActivity(TrackPalyInfoActivity.class, shadowOf(pick).getNextStartedActivity()).setup();
        TrackPalyInfoActivity play = playing.get();
        List<Object> overlays = overlays(play.findViewById(R.id.track_mapView));
        // Overlay 0 is the track line and overlay 1 the moving marker.
        waitFor(() -> overlays.size() == 2);
        Polyline line = (Polyline) overlays.get(0);
        // The line is opaque red in ARGB.
        assertEquals(0xFFFF0000, get(line, "color"));
        assertTrue(line.getPoints().size() >= 14);
        // Round the speed cycle and on to the fastest.
        String[] cycle = {"2*", "3*", "5*", "10*", "1*"};
        // Speed starts at 1* and each press moves one step, so press i shows cycle[i % 5]; the
        // ninth press (i = 8) ends on 10*.
        for (int i = 0; i < 9; i++) {
            click(play.findViewById(R.id.ll_change_play_speed));
            assertEquals(cycle[i % 5], ((TextView) play.findViewById(R.id.tv_speed_value)).getText().toString());
        }
        Marker marker = (Marker) overlays.get(1);
        LatLng from = line.getPoints().get(1), to = line.getPoints().get(2);
        // The marker must be found strictly between points 1 and 2 in latitude, so it moves along
        // the line rather than jumping from vertex to vertex. This check needs those two points to
        // differ in latitude.
        waitFor(() -> marker.getPosition().latitude > from.latitude && marker.getPosition().latitude < to.latitude);
        assertTrue(text(play, R.id.tv_date).startsWith("日期:20"));
        assertTrue(text(play, R.id.tv_speed).startsWith("时速:"));

        ImageView button = play.findViewById(R.id.iv_track_play);
        // The playback thread is read from its private field before pausing so its identity can be
        // compared after resuming.
        Thread thread = (Thread) get(play, "mThread");
        click(button);
        // The first press pauses playback, and the button then shows the play icon.
        assertEquals(R.drawable.icon_track_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Played again before the thread reached its next segment: that one thread goes on.
        click(button);
        assertSame(thread, get(play, "mThread"));
        // Destroying the screen must let the thread end within two seconds.
        playing.pause().stop().destroy();
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void trackPlaybackPassesAnEastWestSegment() throws Exception {
        loginWithCar();
        TrackPalyInfoActivity play = Robolectric.buildActivity(TrackPalyInfoActivity.class).setup().get();
        // Two map points at one latitude, which no converted seed track has: drawn and played as loaded.
        ((List<LatLng>) get(play, "mLngList")).addAll(Arrays.asList(new LatLng(41.1, 122.1), new LatLng(41.1, 122.1002)));
        for (String step : new String[]{"drawPolyLine", "moveLooper"}) {
            Method method = TrackPalyInfoActivity.class.getDeclaredMethod(step);
            method.setAccessible(true);
            method.invoke(play);
        }
        // The played segment has no change in latitude, and the thread must still finish within
        // three seconds.
        Thread thread = (Thread) get(play, "mThread");
        thread.join(3000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void trackWindowWithoutPointsOpensNothing() {
        loginWithCar();
        TrackPlaybackActivity pick = Robolectric.buildActivity(TrackPlaybackActivity.class).setup().get();
        Calendar at = Calendar.getInstance();
        // The window runs from ten to six hours ago, where no seed points exist, so confirm shows
        // the empty-window toast and starts nothing.
        at.add(Calendar.HOUR_OF_DAY, -10);
        pickTime(pick, R.id.rl_start_time, at);
        at.add(Calendar.HOUR_OF_DAY, 4);
        pickTime(pick, R.id.rl_end_time, at);
        click(pick.findViewById(R.id.btn_confirm));
        waitForToast("此时间段无轨迹");
        assertEquals(null, shadowOf(pick).peekNextStartedActivity());
    }

    private MainActivity loginWithCar() {
        MainActivity main = login("13800000001", "123456");
        // The screens and car() read CarClinentInfo.carInfo, so the test waits until login has set
        // it.
        waitFor(() -> CarClinentInfo.carInfo != null);
        return main;
    }

    /** Grants location and enables GPS: the location client then waits for a fix. */
    private static LocationManager locating(Activity main) {
        // Both fine and coarse location permissions are granted before the GPS provider is enabled
        // on the shadow manager.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /** The current car's position on the map (BD-09). */
    private static LatLng car() {
        LatestInfo info = CarClinentInfo.carInfo.getInfo();
        // Baidu's own converter is used so the result matches what the screens put on the map
        // within the 1e-7 tolerance of assertNear.
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(info.getLat(), info.getLng())).convert();
    }

    private static void tap(Activity screen, float x, float y) {
        // A lone ACTION_UP with zero down and event times is sent, with no ACTION_DOWN. The tests
        // rely on the map acting on it as a tap at x, y in view pixels.
        screen.findViewById(R.id.map_view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void saveAndExpect(Activity screen, String toast) {
        // Toasts are reset first so the check sees only the toast from this save; with no toast
        // the latest text is null and the check fails.
        ShadowToast.reset();
        click(screen.findViewById(R.id.btn_save));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void pickTime(Activity screen, int field, Calendar at) {
        pickTime(screen.findViewById(field), at);
    }

    private static void pickTime(View field, Calendar at) {
        // The field's click opens the date-time dialog. Calendar months count from 0, as
        // DatePicker.updateDate expects, so the month passes through unchanged.
        click(field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) dialog.findViewById(R.id.tp_time)).setHour(at.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) dialog.findViewById(R.id.tp_time)).setMinute(at.get(Calendar.MINUTE));
        // Only this confirm button applies the picked date and time to the field.
        click(dialog.findViewById(R.id.btn_date_time_confirm));
    }

    private static void assertNear(LatLng expected, LatLng actual) {
        // 1e-7 degrees is about a centimetre on the ground, so positions must match almost
        // exactly.
        assertEquals(expected.latitude, actual.latitude, 1e-7);
        assertEquals(expected.longitude, actual.longitude, 1e-7);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> overlays(View map) throws Exception {
        // The map's private overlays field is returned as it is. The tests hold it and read it
        // after later actions, relying on it being the map's own list.
        return (List<Object>) get(((MapView) map).getMap(), "overlays");
    }
}
