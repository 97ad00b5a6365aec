/*
 * Tests the settings menu opened from tv_title_right, together with MainActivity behaviour that
 * spans the whole app. Rows are picked the way a user taps them, and the marked rows are read back
 * from their circle icons. Effects are checked in the frames the lamp device received, in SPUtils
 * preferences, in the Home, Chart and Me views and in toasts. restart() pauses, stops and destroys
 * the activity, then starts it again in the same process, so tests can check what survives in
 * saved preferences and static state. Further tests cover the double back press, taps and long
 * presses on the title bar, and the location permission flow.
 */
package com.FenviRen;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.FenviRen.activity.LogActivity;
import com.FenviRen.base.MyApplacation;
import com.FenviRen.fragment.ChartFragment;
import com.FenviRen.fragment.HomeFragment;
import com.FenviRen.fragment.MeFragment;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.SPUtils;
import com.FenviRen.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.net.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lamp.LampController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings menu (tv_title_right) and what MainActivity does for the whole app. */
public class SettingsMenuTest extends AppTestBase {
    // Menu rows in PopupWindowUtils.setPopData's order.
    private static final int TIME = 1, SYNC = 2, DIFFERENCE = 3, PORT = 4, ROAD4 = 7, ZH_TW = 9, EN = 10;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private ListView openMenu() {
        activity.findViewById(R.id.tv_title_right).performClick();
        run(50);
        // Every pick goes through this method, so a menu that fails to open fails the test right
        // here.
        assertTrue(popup().isShowing());
        return popup().getContentView().findViewById(R.id.lv_item_pop_home);
    }

    private void pick(int row) {
        ListView lv = openMenu();
        // getView builds a new row for the row index. performItemClick passes that row as both
        // position and id, which reaches the menu's item listener as a tap would.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        run(50);
    }

    /** The menu rows that show the "chosen" circle. */
    private String marked() {
        ListView lv = openMenu();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            ImageView icon = row.findViewById(R.id.iv_icon);
            if (row.findViewById(R.id.rl_select_circular).getVisibility() == View.VISIBLE
                    && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.blue_circle_round_32px) {
                rows.append(i).append(' ');
            }
        }
        // Closes the menu so the caller's next step starts with it shut.
        popup().dismiss();
        return rows.toString().trim();
    }

    /** The frames the device got that start with the given hex. */
    private List<String> got(String start) {
        // Returns the matches in the order the device received them, so get(1) is the second one.
        return lamp.received.stream().filter(f -> f.startsWith(start)).collect(Collectors.toList());
    }

    private String toast() { return ShadowToast.getTextOfLatestToast(); }

    private String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    private String home(int id) {
        return text(fragment(HomeFragment.class).getView(), id);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // get() throws if no fragment of that type is attached, which fails the test.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** The user leaves the app and opens it again (same process, as on a phone). */
    private void restart() throws Exception {
        awaitSearchesDone();
        // Static fields such as PublicStaticData outlive the destroyed activity, so the next start
        // sees the same process state that a phone would keep.
        controller.pause().stop().destroy();
        startApp();
    }

    private void awaitDevice() throws Exception {
        // Requires both a shown temperature and a selected device, so later commands have a
        // target.
        await("the device's status on Home", 10000, () -> !home(R.id.tv_equipment_temperature).isEmpty()
                && !PublicStaticData.current_ip_adapter_auto.isEmpty());
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    @Test
    public void calibrateTimeSetsTheDeviceClockToThePhoneTime() throws Exception {
        startApp();
        awaitDevice();
        // Another app has set the device's clock 12 hours away from the phone's.
        String away = String.format("%02d", (Integer.parseInt(now().substring(0, 2)) + 12) % 24);
        try (DatagramSocket other = new DatagramSocket()) {
            // The hour string is parsed as hex, so "21" becomes byte 0x21, its decimal digits
            // packed one per hex digit. Home is then expected to show "21:00".
            byte[] frame = {(byte) 0xFA, 0x02, (byte) Integer.parseInt(away, 16), 0, 0, 0, 0, 0, 0, 0, 0, 0};
            other.send(new DatagramPacket(frame, 12, InetAddress.getByName("127.0.0.1"), PublicStaticData.PORT));
        }
        await("the other clock on Home", 10000, () -> home(R.id.tv_equipment_time).equals(away + ":00"));

        // Reading the time before and after the pick lets a minute change during the pick still
        // pass.
        String before = now();
        pick(TIME);
        String after = now();
        // Two FA02 frames are expected: the one from the other socket and the one the app sends.
        await("fa02 at the device", 5000, () -> got("FA02").size() == 2);
        String sent = got("FA02").get(1);
        // Hex characters 4 and 5 hold the hour and 6 and 7 the minute, read directly as digits in
        // the same packed form.
        String hhmm = sent.substring(4, 6) + ":" + sent.substring(6, 8);
        assertTrue(sent, hhmm.equals(before) || hhmm.equals(after));
        assertEquals("0000000000000000", sent.substring(8));
        await("the phone's time on Home", 10000, () -> home(R.id.tv_equipment_time).equals(hhmm));
    }

    @Test
    public void syncStatusRefreshesTheTabsFromTheAnswer() throws Exception {
        startApp();
        awaitDevice();
        activity.findViewById(R.id.main_ll_3).performClick();
        run(50);
        View me = fragment(MeFragment.class).getView();
        lamp.temperature = 41; lamp.fanTemp = 33; lamp.workTemp = 52; lamp.offTemp = 70; lamp.fanSpeed = 77;
        // A baseline, so that a later rise proves SYNC sent a new query.
        int queries = got("FA01").size();
        pick(SYNC);
        await("fa01 at the device", 5000, () -> got("FA01").size() > queries);
        // A single answer must update both the Me tab and Home.
        await("the answer on Me and Home", 10000, () -> text(me, R.id.tv_temperature_1).equals("41")
                && text(me, R.id.tv_temperature_2).equals("33") && text(me, R.id.tv_temperature_3).equals("52")
                && text(me, R.id.tv_temperature_4).equals("70") && text(me, R.id.tv_temperature_5).equals("77")
                && home(R.id.tv_equipment_temperature).equals("41"));
    }

    @Test
    public void timeDifferenceSendsAValueUpTo23AndRefusesMore() throws Exception {
        startApp();
        pick(DIFFERENCE);
        PopupWindow input = popup();
        View view = input.getContentView();
        assertEquals(activity.getString(R.string.fan_time_difference), text(view, R.id.tv_title));
        ((EditText) view.findViewById(R.id.et_text)).setText("24");
        view.findViewById(R.id.tv_ok).performClick();
        run(50);
        // 24 is one past the allowed maximum, so it is refused with a toast and the popup stays
        // open.
        assertEquals(activity.getString(R.string.data_out_of_range), toast());
        assertTrue(input.isShowing());
        ((EditText) view.findViewById(R.id.et_text)).setText("23");
        view.findViewById(R.id.tv_ok).performClick();
        await("23 at the device", 5000, () -> lamp.timeDifference == 23);
        // The accepted 23 appears as 0x17 in the fourth byte of the frame.
        assertEquals("FA1A1A170000000000000000", got("FA1A1A").get(0));
        // The refused 24 sent nothing, so exactly one such frame exists.
        assertEquals(1, got("FA1A1A").size());
        assertFalse(input.isShowing());
    }

    /** The wheel's entry in its middle row (two blank rows above it). */
    private static String middle(WheelView wheel) {
        // Assumes every row has the same height. Returns null when no row lines up, as during a
        // scroll.
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getTop() == wheel.getScrollY() + 2 * row.getHeight()) {
                return ((TextView) row).getText().toString();
            }
        }
        return null;
    }

    private WheelView openPortWheel() {
        pick(PORT);
        WheelView wheel = popup().getContentView().findViewById(R.id.wheel_view_wv);
        // Advancing the main looper by 100 ms lets the wheel run its posted layout and initial
        // scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return wheel;
    }

    @Test
    public void portChosenOnTheWheelIsSavedAndReceivedOnAtTheNextStart() throws Exception {
        startApp();
        WheelView wheel = openPortWheel();
        // The port saved by the test base is on no wheel row, so the wheel opens on the first.
        assertEquals("8080", middle(wheel));
        // Scrolling by exactly one row height moves the middle row to the next entry, from 8080 to
        // 10001.
        wheel.scrollTo(0, ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("10001", middle(wheel));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        run(50);
        assertEquals(activity.getString(R.string.modify_port), toast());
        // OK both shows the modify_port toast and saves the chosen port under BINDPORT.
        assertEquals("10001", SPUtils.getPreference(activity, SPUtils.BINDPORT));
        // Opened again, the wheel stands on the port now saved, and OK keeps it.
        assertEquals("10001", middle(openPortWheel()));
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        run(50);
        assertEquals("10001", SPUtils.getPreference(activity, SPUtils.BINDPORT));

        // The device now answers on 10001; after a restart the app hears it there.
        lamp.stop();
        lamp = new LampController(PublicStaticData.PORT, 10001);
        lamp.temperature = 47;
        lamp.start();
        restart();
        // A temperature of 47 can only come from the new lamp, so seeing it proves the app listens
        // on 10001 after the restart.
        await("the status heard on 10001", 10000, () -> home(R.id.tv_equipment_temperature).equals("47"));
        assertEquals("10001", middle(openPortWheel()));
    }

    /**
     * Passes only if the given view is VISIBLE and each listed one is GONE.
     */
    private void assertRoads(View root, int shown, int... hidden) {
        assertEquals(View.VISIBLE, root.findViewById(shown).getVisibility());
        for (int id : hidden) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
    }

    @Test
    public void roadsSwitchHomeAndChartAndHoldAfterARestart() throws Exception {
        startApp();
        activity.findViewById(R.id.main_ll_2).performClick();
        run(50);
        // Only the first marked row is compared, because a language row is marked too (compare "5
        // 10" below).
        assertEquals("5", marked().split(" ")[0]);
        pick(ROAD4);
        assertEquals("7", marked().split(" ")[0]);
        assertEquals(SPUtils.FOUR, SPUtils.getPreference(activity, SPUtils.ROAD));
        View home = fragment(HomeFragment.class).getView();
        View chart = fragment(ChartFragment.class).getView();
        assertRoads(home, R.id.arl_lamp_4, R.id.arl_lamp, R.id.arl_lamp_6);
        assertRoads(chart, R.id.lc_chart_4, R.id.lc_chart, R.id.lc_chart_6);
        // The Chart tab holds both a chart and a lamp layout for each road count, and both must
        // switch.
        assertRoads(chart, R.id.arl_lamp_4, R.id.arl_lamp, R.id.arl_lamp_6);

        // The road choice has to be read back from the saved ROAD preference after the restart.
        restart();
        assertEquals("7", marked().split(" ")[0]);
        assertRoads(fragment(HomeFragment.class).getView(), R.id.arl_lamp_4, R.id.arl_lamp, R.id.arl_lamp_6);
        activity.findViewById(R.id.main_ll_2).performClick();
        run(50);
        assertRoads(fragment(ChartFragment.class).getView(), R.id.lc_chart_4, R.id.lc_chart, R.id.lc_chart_6);
    }

    @Test
    public void languageIsSavedSentMarkedAndUsedByTheNextScreen() throws Exception {
        startApp();
        pick(EN);
        await("English at the device", 5000, () -> lamp.language == 1);
        // Two rows are marked at once: row 5 and the language row just picked.
        assertEquals("5 10", marked());
        pick(ZH_TW);
        assertEquals(activity.getString(R.string.language_zh_rtw), toast());
        assertEquals("zh_TW", SPUtils.getPreference(activity, SPUtils.LANGUAGE));
        await("Chinese at the device", 5000, () -> lamp.language == 0);
        assertEquals("5 9", marked());

        restart();
        ListView menu = openMenu();
        // After the restart, the TIME row's title comes from the zh_TW resources, so the saved
        // language governs screens built later.
        assertEquals("校準時間", text(menu.getAdapter().getView(TIME, null, menu), R.id.tv_title));
        popup().dismiss();
        assertEquals("5 9", marked());
    }

    private void back(MainActivity on) {
        // Only ACTION_DOWN is dispatched; the checks below show this alone drives the activity's
        // back handling.
        on.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceClosesEveryScreenAndTheTitleBarActs() throws Exception {
        startApp();
        activity.findViewById(R.id.title_tv_title).performClick();
        run(50);
        // Builds the LogActivity from the intent the title tap recorded, so a second live screen
        // exists when back is pressed.
        ActivityController<LogActivity> log = Robolectric.buildActivity(LogActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        try {
            back(activity);
            assertEquals(activity.getString(R.string.press_once), toast());
            assertFalse(activity.isFinishing());
            back(activity);
            // The second press within the time window finishes MainActivity and the LogActivity
            // too.
            assertTrue(activity.isFinishing());
            assertTrue(log.get().isFinishing());
        } finally {
            // Destroyed in finally so the extra activity is released even if an assertion fails.
            log.destroy();
        }

        View title = activity.findViewById(R.id.title_tv_title);
        shadowOf(activity).clearNextStartedActivities();
        long down = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 1000 ms later, with the looper advanced by a second in between,
        // makes a long press. It shows a toast and, unlike a plain tap, starts no activity.
        title.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        title.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        run(50);
        assertEquals("打包日期：2022.03.23", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // ANDROID_ID is set so the device info that the back button logs under tag "deviceInfo"
        // can be checked for it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        activity.findViewById(R.id.title_ibtn_back).performClick();
        run(50);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("deviceInfo").get(0);
        assertTrue(item.msg, item.msg.contains("\"device_id\":\"a1b2c3\"") && item.msg.contains("\"mac\""));
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartOnlyHint() throws Exception {
        startApp();
        back(activity);
        ShadowToast.reset();
        // 2100 ms is more than two seconds, so the next press again only shows the hint.
        run(2100);
        back(activity);
        assertEquals(activity.getString(R.string.press_once), toast());
        assertFalse(activity.isFinishing());
    }

    private AlertDialog explanation() {
        // Returns the first AlertDialog still showing, or null.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()).findFirst().orElse(null);
    }

    private void refuse(ShadowActivity.PermissionsRequest asked) {
        assertEquals(LOCATION, asked.requestedPermissions[0]);
        // Delivers a denial as the system would, then expects the failure toast.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.location_permission_acquisition_failed), toast());
    }

    @Test
    public void locationIsAskedAtFirstStartAndExplainedAfterARefusal() throws Exception {
        startApp();
        assertNull(explanation());
        refuse(shadowOf(activity).getLastRequestedPermission());

        // With a rationale due, the next start shows an explanation dialog instead of asking
        // directly.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION, true);
        restart();
        AlertDialog explain = explanation();
        assertEquals(activity.getString(R.string.we_need_you_to_turn_on_location_permissions),
                text(explain.getWindow().getDecorView(), android.R.id.message));
        // Nothing is requested until the dialog's positive button is tapped.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // Clears earlier toasts so that refuse checks the toast shown after this request.
        ShadowToast.reset();
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(50);
        refuse(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void locationAlreadyGrantedIsNotAskedAgain() throws Exception {
        // Granted before startup, so the app neither asks for the permission nor explains it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        startApp();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(explanation());
    }
}
