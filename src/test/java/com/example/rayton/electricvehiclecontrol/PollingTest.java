/*
 * Tests live tracking and PollingService with RxJava's computation scheduler replaced by a
 * TestScheduler and its IO scheduler by trampoline. Timed polls therefore run only when
 * triggerActions or advanceTimeBy is called, and each request completes on the calling thread. A
 * Codes subscriber on the EventBus records every posted code, and located() counts code 10003 to
 * tell how many poll rounds have finished. Setup and teardown must pair: after each test the
 * subscriber is unregistered and the Rx plugins are reset, so later tests get real schedulers.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.example.rayton.electricvehiclecontrol.activity.VehicleTrackingActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.api.ServiceManager;
import com.example.rayton.electricvehiclecontrol.service.PollingService;
import com.example.rayton.electricvehiclecontrol.service.PollingUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Jobs 11-12: live tracking and PollingService. The polls' intervals run on a test clock and the
 * requests on the thread that makes them, so every poll's reply is in once the main looper idles.
 */
public class PollingTest extends BackendTestCase {

    /**
     * JUnit creates a new instance for each test, so each test gets its own clock starting at
     * zero.
     */
    private final TestScheduler clock = new TestScheduler();
    private final HomeTest.Codes codes = new HomeTest.Codes();

    @Before
    public void useTestClock() {
        // Every request for the computation scheduler returns this clock, whatever scheduler it
        // would have replaced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        EventBus.getDefault().register(codes);
    }

    @After
    public void useRealClock() {
        EventBus.getDefault().unregister(codes);
        RxJavaPlugins.reset();
    }

    /**
     * frequency counts repeats, so a duplicate post in one round would also raise the count.
     */
    private int located() {
        return Collections.frequency(codes.seen, 10003);
    }

    @Test
    public void trackingDrawsStartAndExtendsTheRouteOnEachPoll() throws Exception {
        login("13800000001", "123456");
        // triggerActions runs only work due at the current virtual time, here the poll scheduled
        // at login, without moving the clock.
        clock.triggerActions();
        // One location poll, then one post for each plate.
        waitFor(() -> located() == 4);
        VehicleTrackingActivity tracking = Robolectric.buildActivity(VehicleTrackingActivity.class).setup().get();
        // Idling the looper lets the screen draw what the polls have already delivered.
        shadowOf(Looper.getMainLooper()).idle();
        Field field = BaiduMap.class.getDeclaredField("overlays");
        field.setAccessible(true);
        List<?> overlays = (List<?>) field.get(((MapView) tracking.findViewById(R.id.track_mapView)).getMap());
        // On opening, only the start marker is drawn.
        assertEquals(1, overlays.size());
        assertTrue(overlays.get(0) instanceof Marker);

        // One minute of virtual time runs exactly one more location poll, taking the count from 4
        // to 5. The map then holds three overlays, with a two-point line at index 1.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor(() -> located() == 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, overlays.size());
        assertEquals(2, ((Polyline) overlays.get(1)).getPoints().size());
    }

    @Test
    public void pollingServiceStartedByAlarmsKeepsOnePoll() {
        login("13800000001", "123456");
        // Stopping the manager and clearing the car data and codes leaves only the service's own
        // polling to be counted.
        ServiceManager.getInstance().stop();
        CarClinentInfo.clear();
        codes.seen.clear();
        Application app = RuntimeEnvironment.getApplication();
        PollingUtils.startPollingService(app, 60, PollingService.class, PollingService.ACTION);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The 60-second argument becomes an alarm interval of 60000 ms.
        assertEquals(60000, alarms.peekNextScheduledAlarm().interval);

        // Firing the alarm queues the service intent. The service is built from that intent and
        // started with flags 0 and start id 1.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ServiceController<PollingService> service = Robolectric.buildService(PollingService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        clock.triggerActions();
        waitFor(() -> located() == 1);
        clock.triggerActions();
        waitFor(() -> codes.seen.contains(10004));
        // The poll has loaded three cars.
        assertEquals(3, CarClinentInfo.carInfoList.size());

        // The alarm repeats: the service is started again, and a minute on one poll runs.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // A second start, with id 2, must not add a second poll: after one minute the count goes
        // from 2 to 3, where two parallel polls would give 4.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        clock.triggerActions();
        waitFor(() -> located() == 2);
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, located());
    }

    @Test
    public void pollingServiceStartsItsAlarmPollAgainAfterATickFails() {
        login("13800000001", "123456");
        ServiceManager.getInstance().stop();
        Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
        clock.triggerActions();
        waitFor(() -> located() == 1);
        clock.triggerActions();
        waitFor(() -> codes.seen.contains(10004));
        // Logging out clears the current car, so the next alarm tick fails; the next location
        // round sets a car again.
        CarClinentInfo.clear();
        codes.seen.clear();
        // Advancing a minute runs the tick with no car. The count, cleared just before, must reach
        // 1 again, showing that polling has restarted.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor(() -> located() == 1);
        clock.triggerActions();
        waitFor(() -> codes.seen.contains(10004));
    }
}
