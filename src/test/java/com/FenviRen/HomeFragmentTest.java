package com.FenviRen;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenviRen.base.MyApplacation;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lamp.LampController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestBase {
    /**
     * Every Device made in a test is added here so closeDevices can close it. The list is
     * copy-on-write because tests and receive threads may touch it at once.
     */
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    /** A second device on another loopback address: answers nothing, records what it gets. */
    private class Device {
        /**
         * Bound to the given loopback address on a free port, so the app sees a distinct sender
         * address.
         */
        final DatagramSocket socket;
        final List<String> received = new CopyOnWriteArrayList<>();

        Device(String ip) throws Exception {
            socket = new DatagramSocket(new InetSocketAddress(ip, 0));
            devices.add(this);
            // Runs until receive throws, which closing the socket causes. Each datagram is
            // hex-encoded from the shared 64-byte buffer before the next receive.
            new Thread(() -> {
                byte[] buf = new byte[64];
                while (!socket.isClosed()) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                    } catch (Exception e) {
                        return;
                    }
                    StringBuilder hex = new StringBuilder();
                    for (int i = 0; i < p.getLength(); i++) hex.append(String.format("%02X", buf[i] & 0xFF));
                    received.add(hex.toString());
                }
            }).start();
        }

        /**
         * Two hex digits make one byte; for example, the 24-digit search answer gives 12 bytes.
         * The bytes go to the app's port stored under BINDPORT.
         */
        void send(String hex) throws Exception {
            byte[] b = new byte[hex.length() / 2];
            for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            int appPort = Integer.parseInt(SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT));
            socket.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), appPort));
        }
    }

    /** The search started with the app posts for five seconds; it must not reach the next test. */
    @After
    public void closeDevices() {
        for (Device d : devices) d.socket.close();
    }

    /**
     * Searches the whole activity, so any id on the main screen can be used.
     */
    private <T extends View> T v(int id) {
        return activity.findViewById(id);
    }

    /** A tap; ButterKnife drops a second tap until the main looper has run. */
    private void click(int id) {
        v(id).performClick();
        run(50);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CheckBox) v(id)).isChecked();
    }

    /**
     * Counts exact matches only.
     */
    private static long count(List<String> frames, String frame) {
        return frames.stream().filter(frame::equals).count();
    }

    /**
     * Builds a 12-byte FA09 frame; for example, fa09(2, 45) gives FA09022D followed by sixteen
     * zeros.
     */
    private static String fa09(int channel, int value) {
        return String.format("FA09%02X%02X0000000000000000", channel, value);
    }

    private void startAndFindLamp() throws Exception {
        startApp();
        await("the lamp found", 10000, () -> "127.0.0.1".equals(text(R.id.tv_set_selection)));
    }

    private int found() {
        return activity.datagramPacketEntityList.size();
    }

    private ListView openPicker(int label) {
        v(label).performClick();
        run(50);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.lv_item_pop_home);
    }

    /**
     * Builds a fresh row view from the adapter, so the result follows the adapter's state rather
     * than any row on screen.
     */
    private static boolean ticked(ListView lv, int row) {
        return lv.getAdapter().getView(row, null, lv).findViewById(R.id.rl_select_circular).getVisibility() == View.VISIBLE;
    }

    private static void tap(ListView lv, int row) {
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
    }

    /**
     * The OK button sits two layout levels above the list in the popup.
     */
    private static void ok(ListView lv) {
        ((View) lv.getParent().getParent()).findViewById(R.id.tv_ok).performClick();
        run(50);
    }

    /** A finger put down on the bar and lifted at the given share of its length. */
    private static void drag(SeekBar bar, float share) {
        // The finger goes down at the left padding, where progress is 0. For example, width 200,
        // padding 10 on each side and share 0.42 give x = 10 + 0.42 * 180 = 85.6.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void pickersChooseTheCommandDeviceAndTheManualTargets() throws Exception {
        startAndFindLamp();
        assertEquals("No.1", text(R.id.tv_manual_selection));
        Device second = new Device("127.0.0.2");
        // The EFFA frame is the second device's search answer; it makes the found list reach 2.
        second.send("EFFA01020304050600000000");
        await("the second device listed", 10000, () -> found() == 2);

        ListView auto = openPicker(R.id.tv_set_selection);
        assertEquals(2, auto.getAdapter().getCount());
        // In the set picker a second tap moves the tick, so only row 1 stays ticked.
        tap(auto, 0);
        tap(auto, 1);
        assertFalse(ticked(auto, 0));
        assertTrue(ticked(auto, 1));
        ok(auto);
        assertEquals("127.0.0.2", text(R.id.tv_set_selection));
        // The menu's status query is a command for the chosen device only.
        long lampQueries = count(lamp.received, "FA0100000000000000000000");
        // Menu row 2 sends the FA01 query. The lamp's count is read before it, so the final check
        // shows no new query reached the lamp.
        click(R.id.tv_title_right);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_item_pop_home);
        menu.performItemClick(null, 2, 2);
        await("the query at the chosen device", 5000, () -> second.received.contains("FA0100000000000000000000"));
        run(300);
        assertEquals(lampQueries, count(lamp.received, "FA0100000000000000000000"));

        ListView manual = openPicker(R.id.tv_manual_selection);
        // The manual picker starts with row 0 ticked; after adding row 1, pattern 1 sends FA07 to
        // both devices.
        assertTrue(ticked(manual, 0));
        assertFalse(ticked(manual, 1));
        tap(manual, 1);
        assertTrue(ticked(manual, 1));
        ok(manual);
        assertEquals("No.1 No.2", text(R.id.tv_manual_selection));
        click(R.id.ll_pattern_1);
        await("manual mode at both devices", 5000, () -> lamp.received.contains("FA0700000000000000000000")
                && second.received.contains("FA0700000000000000000000"));
    }

    @Test
    public void manualPickerTogglesRowsOnceTwoAreChosen() throws Exception {
        startAndFindLamp();
        Device second = new Device("127.0.0.2");
        Device third = new Device("127.0.0.3");
        second.send("EFFA01020304050600000000");
        await("the second device listed", 10000, () -> found() == 2);
        third.send("EFFA01020304050700000000");
        await("the third device listed", 10000, () -> found() == 3);

        ListView manual = openPicker(R.id.tv_manual_selection);
        tap(manual, 1);
        tap(manual, 2); // two are chosen now: a tap toggles
        assertEquals(3, PublicStaticData.current_ip_adapter.size()); // stored at the tap, as an untick is
        ok(manual);
        click(R.id.ll_pattern_1);
        await("manual mode at all three", 5000, () -> count(lamp.received, "FA0700000000000000000000") == 1
                && second.received.contains("FA0700000000000000000000") && third.received.contains("FA0700000000000000000000"));

        // Unticking row 1 leaves No.1 and No.3. The next FA07 reaches the lamp and the third
        // device again, while the second keeps its single FA07.
        manual = openPicker(R.id.tv_manual_selection);
        tap(manual, 1);
        assertFalse(ticked(manual, 1));
        ok(manual);
        assertEquals("No.1 No.3", text(R.id.tv_manual_selection));
        click(R.id.ll_pattern_1);
        await("manual mode again at the lamp and the third", 5000, () -> count(lamp.received, "FA0700000000000000000000") == 2
                && count(third.received, "FA0700000000000000000000") == 2);
        assertEquals(1, count(second.received, "FA0700000000000000000000"));
    }

    @Test
    public void emptyPickerShowsNoDevice() throws Exception {
        // With the lamp stopped before start, neither picker has a row; the no-device text shows
        // and the list hides.
        lamp.stop();
        startApp();
        for (int label : new int[]{R.id.tv_set_selection, R.id.tv_manual_selection}) {
            ListView lv = openPicker(label);
            assertEquals(0, lv.getAdapter().getCount());
            assertEquals(View.VISIBLE, ((View) lv.getParent()).findViewById(R.id.tv_no_device).getVisibility());
            assertEquals(View.GONE, lv.getVisibility());
            ok(lv);
        }
    }

    @Test
    public void leavingDuringASearchWithNoDeviceThrowsNothing() throws Exception {
        // The screen is destroyed while the search still runs with no device. controller is
        // cleared so stopAll skips it, and the test passes if nothing throws.
        lamp.stop();
        startApp();
        run(1500);
        controller.pause().stop().destroy();
        controller = null;
        awaitSearchesDone();
    }

    @Test
    public void modeRowsSetTheLampsModeAndItsStatusSetsTheRows() throws Exception {
        startAndFindLamp();
        // The checkbox is checked at once on the tap, before the looper runs; the lamp's status
        // then confirms manual mode and hides the mask.
        v(R.id.ll_pattern_1).performClick();
        assertTrue(checked(R.id.cb_pattern_1));
        run(50);
        await("manual mode", 5000, () -> lamp.mode == LampController.MANUAL);
        await("the status shows manual", 5000, () -> checked(R.id.cb_pattern_1) && v(R.id.view).getVisibility() == View.GONE);

        v(R.id.ll_pattern_2).performClick();
        // Pattern 2 shows the mask straight away, before the lamp reports auto mode.
        assertEquals(View.VISIBLE, v(R.id.view).getVisibility());
        run(50);
        await("auto mode", 5000, () -> lamp.mode == LampController.AUTO);

        v(R.id.ll_pattern_3).performClick();
        assertTrue(checked(R.id.cb_pattern_3));
        assertFalse(checked(R.id.cb_pattern_1) || checked(R.id.cb_pattern_2));
        await("lamp off", 5000, () -> lamp.mode == LampController.OFF);

        lamp.mode = LampController.MANUAL; // changed at the device
        await("the status shows manual", 5000, () -> checked(R.id.cb_pattern_1) && !checked(R.id.cb_pattern_3)
                && v(R.id.view).getVisibility() == View.GONE);
        lamp.mode = LampController.OFF; // a status with mode 2 leaves the rows as they are
        run(2500);
        assertTrue(checked(R.id.cb_pattern_1));
        assertEquals(View.GONE, v(R.id.view).getVisibility());
        lamp.mode = LampController.AUTO;
        await("the status shows auto", 5000, () -> checked(R.id.cb_pattern_2) && v(R.id.view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void barsSendTheirChannelAndFollowTheLamp() throws Exception {
        startAndFindLamp();
        click(R.id.ll_pattern_1);
        await("manual mode", 5000, () -> lamp.mode == LampController.MANUAL);
        lamp.channels[7] = 77; // set at the device; its answer to the next command moves bar 8
        SeekBar bar = v(R.id.sb_3);
        drag(bar, 0.42f);
        // A drag to 0.42 of the track must land between 30 and 55. The label and an FA09 frame for
        // channel 2 carry the same value.
        int value = bar.getProgress();
        assertTrue(value > 30 && value < 55);
        assertEquals(value + "%", text(R.id.tv_color_3));
        await("channel 2 at the lamp", 5000, () -> lamp.channels[2] == value);
        assertTrue(lamp.received.contains(fa09(2, value)));
        await("bar 8 follows the lamp", 5000, () -> ((SeekBar) v(R.id.sb_8)).getProgress() == 77);
        assertEquals("77%", text(R.id.tv_color_8));

        // Steps change one unit each: channel 2 goes to value + 1, and channel 7 goes from 77 to
        // 76.
        click(R.id.iv_add_3);
        click(R.id.iv_minus_8);
        await("both steps at the lamp", 5000, () -> lamp.channels[2] == value + 1 && lamp.channels[7] == 76);

        // Every hour of channels 0 to 7 is set to 33, so auto mode's bars must come to 33.
        for (int[] h : lamp.schedule) java.util.Arrays.fill(h, 0, 8, 33);
        click(R.id.ll_pattern_2);
        await("the lit channels shown in auto mode", 8000, () -> ((SeekBar) v(R.id.sb_3)).getProgress() == 33
                && ((SeekBar) v(R.id.sb_8)).getProgress() == 33);
    }

    @Test
    public void barsStopAtTheEnds() throws Exception {
        startAndFindLamp();
        click(R.id.ll_pattern_1);
        await("manual mode", 5000, () -> lamp.mode == LampController.MANUAL);
        SeekBar bar = v(R.id.sb_1);
        // Minus at 0 keeps the bar at 0, and the lamp must receive fa09(0, 0) twice; the top end
        // is checked the same way with 100.
        drag(bar, 0f);
        click(R.id.iv_minus_1);
        assertEquals(0, bar.getProgress());
        assertEquals("0%", text(R.id.tv_color_1));
        await("the low end at the lamp", 5000, () -> count(lamp.received, fa09(0, 0)) == 2);
        run(500); // its answers are in before the bar moves again
        drag(bar, 1f);
        click(R.id.iv_add_1);
        assertEquals(100, bar.getProgress());
        assertEquals("100%", text(R.id.tv_color_1));
        await("the high end at the lamp", 5000, () -> count(lamp.received, fa09(0, 100)) == 2);
    }

    @Test
    public void statusFromADeviceNotChosenIsIgnored() throws Exception {
        startAndFindLamp();
        // Auto mode is awaited first so the later checks compare against a known state.
        await("auto mode shown", 5000, () -> checked(R.id.cb_pattern_2));
        lamp.mode = LampController.OFF; // the lamp's own EF14 stops; its status leaves the rows
        run(1500);
        Device other = new Device("127.0.0.2");
        // status: 12:00, 99 degrees, manual mode; then channels all 77; then its search answer
        other.send("EF011200632D4101190A0000");
        other.send("EF144D4D4D4D4D4D4D4D0000");
        other.send("EFFA01020304050600000000");
        await("the other device listed", 10000, () -> found() == 2);
        // After the other device is listed, its temperature, its manual mode and its channel value
        // of 77 must all be absent from the screen.
        assertNotEquals("99", text(R.id.tv_equipment_temperature));
        assertTrue(checked(R.id.cb_pattern_2));
        assertFalse(checked(R.id.cb_pattern_1));
        assertNotEquals(77, ((SeekBar) v(R.id.sb_1)).getProgress());
    }

    @Test
    public void sixAndFourRoadsShowTheirRowAndZeroTheMissingChannels() throws Exception {
        startAndFindLamp();
        click(R.id.ll_pattern_1);
        await("manual mode", 5000, () -> lamp.mode == LampController.MANUAL);
        // Channel 0 is set to 21 and the rest to 50, so bar 1 can be told apart from the last bar.
        java.util.Arrays.fill(lamp.channels, 50);
        lamp.channels[0] = 21;

        // Six roads show only the six-road row. Channels 6 and 7 are set to 0 at the lamp while
        // channel 5 keeps 50, and the six bars then follow the lamp.
        activity.initSix(0);
        assertEquals(View.VISIBLE, v(R.id.arl_lamp_6).getVisibility());
        assertEquals(View.GONE, v(R.id.arl_lamp).getVisibility());
        assertEquals(View.GONE, v(R.id.arl_lamp_4).getVisibility());
        await("channels 7 and 8 off", 5000, () -> lamp.channels[6] == 0 && lamp.channels[7] == 0);
        assertEquals(50, lamp.channels[5]);
        await("the six-road bars follow the lamp", 5000, () -> ((SeekBar) v(R.id.sb_1_6)).getProgress() == 21
                && ((SeekBar) v(R.id.sb_6_6)).getProgress() == 50);

        // Four roads set channels 4 to 7 to 0 and keep channel 3 at 50, with the four bars
        // following the lamp.
        activity.initFour(0);
        assertEquals(View.VISIBLE, v(R.id.arl_lamp_4).getVisibility());
        assertEquals(View.GONE, v(R.id.arl_lamp_6).getVisibility());
        await("channels 5 to 8 off", 5000, () -> lamp.channels[4] + lamp.channels[5] + lamp.channels[6] + lamp.channels[7] == 0);
        assertEquals(50, lamp.channels[3]);
        await("the four-road bars follow the lamp", 5000, () -> ((SeekBar) v(R.id.sb_1_4)).getProgress() == 21
                && ((SeekBar) v(R.id.sb_4_4)).getProgress() == 50);
    }
}
