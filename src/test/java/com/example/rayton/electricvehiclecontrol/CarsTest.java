/*
 * Drives the cars tab, car info, car settings and me tab of MainActivity against the backend that
 * BackendTestCase starts. It logs in as seeded users and compares the screens' view trees,
 * flattened to bracketed text. Helpers reach into the fragment tree: the cars fragment is tagged
 * "tab1" and holds one child page per segment tab, each with a RecyclerView "rv". The
 * failed-reload tests read the server's user records by reflection and stop the server between the
 * unbind reply and the list reload that follows it.
 */
package com.example.rayton.electricvehiclecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.rayton.electricvehiclecontrol.activity.CarInfoActivity;
import com.example.rayton.electricvehiclecontrol.activity.CarSettingActivity;
import com.example.rayton.electricvehiclecontrol.activity.GuidePageActivity;
import com.example.rayton.electricvehiclecontrol.activity.MainActivity;
import com.example.rayton.electricvehiclecontrol.activity.SystemSettingActivity;
import com.example.rayton.electricvehiclecontrol.api.CarClinentInfo;
import com.example.rayton.electricvehiclecontrol.tool.SharedPreferUitls;
import com.google.gson.JsonArray;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7-10: the cars tab with binding, car info, car settings and the me tab. */
public class CarsTest extends BackendTestCase {

    /**
     * Logs in, then waits until the car list has the expected count and a car number is stored for
     * key 869662030970195. This means the tab opens with its data loaded. Only then does it switch
     * to the cars tab.
     */
    private MainActivity carsTab(String phone, String password, int cars) {
        MainActivity main = login(phone, password);
        waitFor(() -> CarClinentInfo.carInfoList.size() == cars && !SharedPreferUitls.getCarNum("869662030970195").isEmpty());
        click(main.findViewById(R.id.tv_tab_cars));
        return main;
    }

    /**
     * The tests pair indexes 0, 1 and 2 with the three segment tabs in their shown order. This
     * relies on the child fragment manager listing the pages in that order.
     */
    private static Fragment page(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getChildFragmentManager().getFragments().get(index);
    }

    private static RecyclerView list(MainActivity main, int page) {
        return page(main, page).getView().findViewById(R.id.rv);
    }

    private static View cars(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(id);
    }

    @Test
    public void carsTabCountsSelectsAndUnbinds() {
        MainActivity main = carsTab("13800000001", "123456", 3);
        // Each segment label carries a count: for this user, 3 cars in all, 2 online and 1
        // offline.
        assertEquals("[全部(3)][在线(2)][离线(1)]", texts(cars(main, R.id.tabSegment)));
        RecyclerView rv = list(main, 0);
        assertEquals("[详情][辽L00001][在线][详情][辽L00002][在线][详情][辽L00003][离线]", texts(rv));

        // Clicking a row makes its car the shared current car. Only that row's check mark shows,
        // and the main screen takes the row's plate.
        click(rv.getChildAt(1));
        assertEquals("869662030973686", CarClinentInfo.carInfo.getCarName());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_select_car).getVisibility());
        assertFalse(rv.getChildAt(0).findViewById(R.id.iv_select_car).isShown());
        assertEquals("辽L00002", text(main, R.id.tv_car_name));

        // The long-press opens a dialog. Idling the looper shows it before the unbind entry is
        // searched for.
        rv.getChildAt(2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(dialog(), "解绑");
        waitForToast("解除绑定成功");
        // The counts change only after the list reloads from the server: all goes from 3 to 2 and
        // offline from 1 to 0, so the removed third row was the offline car.
        waitFor(() -> texts(cars(main, R.id.tabSegment)).equals("[全部(2)][在线(2)][离线(0)]"));
        assertEquals(2, rv.getChildCount());

        clickText(cars(main, R.id.toolbar), "更多");
        assertEquals("长按对应的车辆即可解绑！", ShadowToast.getTextOfLatestToast());
        // The guide icon on the all page starts an activity whose "type" extra is "1". The me
        // tab's alarm binding row sends "0" instead.
        click(page(main, 0).getView().findViewById(R.id.iv_dev_guide));
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
    }

    /** Unbinds the first row of a tab; the stand-in stops once it has answered, so the reload fails. */
    private void unbindWhileTheReloadFails(MainActivity main, int page, String tab) throws Exception {
        // With tab null, the all page stays selected, since it is shown first.
        if (tab != null) clickText(cars(main, R.id.tabSegment), tab);
        RecyclerView rv = list(main, page);
        // Rows are captured before the unbind; the list must still show them after the reload
        // fails.
        String rows = texts(rv);
        // This is a live reference to the first seeded user's device array inside the server. The
        // wait below treats a size under 3 as the unbind having been served.
        JsonArray mine = ((JsonArray) get(server, "users")).get(0).getAsJsonObject().getAsJsonArray("devices");
        rv.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // performClick is used instead of click so the main looper stays idle. Otherwise the reply
        // handling and reload could start before the server is stopped.
        find(dialog(), "解绑").performClick();
        // The looper is not run until the stand-in has answered the unbind and stopped.
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
            // The size is read while holding the server object's lock, so the check is ordered
            // with any writer that locks the same object.
            synchronized (server) {
                if (mine.size() < 3) break;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        Thread.sleep(300); // while it writes the answer
        // Stopping here lets the unbind reply out but leaves no server for the list reload that
        // follows it.
        server.stop();
        // The reload fails with the network toast, while the earlier success toast for the unbind
        // is still recorded.
        waitForToast("请检查网络！");
        assertTrue(ShadowToast.showedToast("解除绑定成功"));
        // The tabs still count the cars the lists show, and a new layout pass draws the same rows.
        rv.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, texts(rv));
        assertEquals("[全部(3)][在线(2)][离线(1)]", texts(cars(main, R.id.tabSegment)));
    }

    @Test
    public void failedReloadAfterUnbindKeepsTheAllTab() throws Exception {
        unbindWhileTheReloadFails(carsTab("13800000001", "123456", 3), 0, null);
    }

    @Test
    public void failedReloadAfterUnbindKeepsTheOnlineTab() throws Exception {
        // The online page is reached through its segment label, which includes the count, so the
        // label text must match exactly.
        unbindWhileTheReloadFails(carsTab("13800000001", "123456", 3), 1, "在线(2)");
    }

    @Test
    public void failedReloadAfterUnbindKeepsTheOfflineTab() throws Exception {
        unbindWhileTheReloadFails(carsTab("13800000001", "123456", 3), 2, "离线(1)");
    }

    @Test
    public void bindingByEntryOrScan() {
        MainActivity main = carsTab("13800000001", "123456", 3);
        View bar = cars(main, R.id.toolbar);
        clickText(bar, "返回");
        clickText(dialog(), "手动添加条形码");
        View entry = dialog();
        // Confirming an empty entry only toasts. The dialog stays showing, so a number can still
        // be typed into the same dialog.
        clickText(entry, "确定");
        assertEquals("请填入条形码", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) find(entry, null)).setText("123");
        // The number 123 is sent to the server, which answers that no such device exists.
        clickText(entry, "确定");
        waitForToast("没有该设备");

        clickText(bar, "返回");
        clickText(dialog(), "扫一扫添加");
        // The scan choice starts the scanner for a result. The test then plays the scanner: it
        // types a number into its text field, confirms, and feeds its result code and intent back
        // to MainActivity.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) find(scanner.getWindow().getDecorView(), null)).setText("869662030979902");
        clickText(scanner.getWindow().getDecorView(), "确定");
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitForToast("绑定成功");
        // The scanned device binds online: all goes from 3 to 4 and online from 2 to 3.
        waitFor(() -> texts(cars(main, R.id.tabSegment)).equals("[全部(4)][在线(3)][离线(1)]"));

        // Two more numbers are entered. The toasts are reset each time, so each wait sees only
        // that bind's answer.
        for (String number : new String[]{"869662030979901", "869662030975228"}) {
            ShadowToast.reset();
            clickText(bar, "返回");
            clickText(dialog(), "手动添加条形码");
            ((EditText) find(dialog(), null)).setText(number);
            clickText(dialog(), "确定");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        }
        // The last answer is the limit message. The count check below shows that only the first of
        // the two numbers was bound.
        assertEquals("绑定设备超过5个", ShadowToast.getTextOfLatestToast());
        // The one extra car came in offline: 5 in all, offline from 1 to 2.
        waitFor(() -> texts(cars(main, R.id.tabSegment)).equals("[全部(5)][在线(3)][离线(2)]"));
    }

    @Test
    public void carInfoShowsBaseInfoAndDrivers() {
        // This user has 5 cars; the second row of the all page is 辽L00002.
        MainActivity main = carsTab("13800000003", "111111", 5);
        // Clicking a row's header block starts CarInfoActivity for that row's car.
        click(list(main, 0).getChildAt(1).findViewById(R.id.ll_car_head));
        CarInfoActivity info = next(main, CarInfoActivity.class);
        // The details arrive from the server after setup, so the test waits for the plate before
        // reading the other labels.
        waitFor(() -> text(info, R.id.tv_car_number).equals("辽L00002"));
        assertEquals("JT/T 808", text(info, R.id.tv_agreement));
        assertEquals("2019-03-12 09:35:00", text(info, R.id.tv_create_time));
        RecyclerView drivers = info.findViewById(R.id.rv);
        assertEquals(2, drivers.getAdapter().getItemCount());
        assertTrue(texts(drivers).startsWith("[姓名：][李娜][性别：][女]"));

        // Car 5, offline, has no protocol and no drivers.
        clickText(cars(main, R.id.tabSegment), "离线(2)");
        // The second row of the offline page, which lists two cars.
        click(list(main, 2).getChildAt(1).findViewById(R.id.ll_car_head));
        CarInfoActivity empty = next(main, CarInfoActivity.class);
        waitFor(() -> text(empty, R.id.tv_car_number).equals("辽L00005"));
        assertEquals("无", text(empty, R.id.tv_agreement));
        // With no drivers, the list shows one placeholder text instead of rows.
        assertEquals("[暂无司机信息]", texts(empty.findViewById(R.id.rv)));
    }

    @Test
    public void carSettingsShowAndSendTheTrackersValues() {
        MainActivity main = login("13800000001", "123456");
        waitFor(() -> CarClinentInfo.carInfo != null);
        click(main.findViewById(R.id.tv_car_setting));
        CarSettingActivity settings = next(main, CarSettingActivity.class);
        int[] switches = {R.id.tg_xiumian, R.id.tg_duandian, R.id.tg_zhendong, R.id.tg_feiyidong, R.id.tg_lowPower};
        // Tracker: SLEEP=0 POFS=0 VIBS=1 OUTCALL=0 LBVON=1. Each switch sends the opposite of what it shows.
        boolean[] shown = {true, true, false, false, false};
        // The tracker's value after each toggle. Each switch must show this once the success reply
        // arrives.
        boolean[] answer = {false, false, true, true, true};
        for (int i = 0; i < switches.length; i++) {
            // Before any click, each switch shows the state given in shown.
            assertEquals(shown[i], settings.findViewById(switches[i]).isSelected());
            // Every switch answers with the same success toast, so resetting makes each wait
            // depend on this switch's reply.
            ShadowToast.reset();
            click(settings.findViewById(switches[i]));
            waitForToast("设置成功！");
            assertEquals(answer[i], settings.findViewById(switches[i]).isSelected());
        }
        click(settings.findViewById(R.id.rl_set_gps_interval));
        ShadowToast.reset();
        // The interval dialog sends the chosen period; after the success toast, the label shows
        // it.
        clickText(dialog(), "5分钟");
        waitForToast("设置成功！");
        assertEquals("5分钟", text(settings, R.id.tv_gps_interl));

        // Reopened, the screen shows the answers its queries fetch.
        CarSettingActivity again = Robolectric.buildActivity(CarSettingActivity.class).setup().get();
        // A new screen fills its labels and switches from queries answered after setup, so each
        // value is waited for.
        waitFor(() -> text(again, R.id.tv_gps_interl).equals("5分钟"));
        for (int i = 0; i < switches.length; i++) {
            // The id and expected state are copied into effectively final locals so the lambda can
            // capture them.
            int id = switches[i];
            boolean on = answer[i];
            waitFor(() -> again.findViewById(id).isSelected() == on);
        }
    }

    @Test
    public void meTabVersionServiceSettingsAndGuide() {
        MainActivity main = login("13800000001", "123456");
        click(main.findViewById(R.id.tv_tab_me));
        assertEquals("V 1.0", text(main, R.id.tv_version_name));
        click(main.findViewById(R.id.rl_online_service));
        // The online service row opens a dialog whose text starts with these two labels; the phone
        // number after them is not checked.
        assertTrue(texts(dialog()).startsWith("[在线客服][联系电话："));

        click(main.findViewById(R.id.rl_system_setting));
        SystemSettingActivity settings = next(main, SystemSettingActivity.class);
        // The three labels as first shown in a fresh test, before any choice is saved.
        assertEquals("[是][直至我处理][警铃与震动]", texts(settings.findViewById(R.id.tv_isFoceBack))
                + texts(settings.findViewById(R.id.tv_alarm__lenth)) + texts(settings.findViewById(R.id.tv_alarm_type)));
        click(settings.findViewById(R.id.ll_setBackFoce));
        // Each dialog choice is saved right away. A new SystemSettingActivity reads back 否, 3 分钟
        // and 仅震动. Note the space the length label adds.
        clickText(dialog(), "取消");
        click(settings.findViewById(R.id.ll_alarm_lenth_set));
        clickText(dialog(), "3分钟");
        click(settings.findViewById(R.id.ll_alarm_type_set));
        clickText(dialog(), "仅震动");
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals("否", text(again, R.id.tv_isFoceBack));
        assertEquals("3 分钟", text(again, R.id.tv_alarm__lenth));
        assertEquals("仅震动", text(again, R.id.tv_alarm_type));

        click(main.findViewById(R.id.rl_alarm_binding));
        // The alarm binding row opens the guide with "type" "0", while the cars tab's guide icon
        // sends "1".
        assertEquals("0", next(main, GuidePageActivity.class).getIntent().getStringExtra("type"));
    }
}
