/*
 * Tests the chart screen, reached from the main screen by tapping main_ll_2, against the
 * LampController started for each test or against a socket made by fakeDevice. Each test first
 * calls open, which starts the app, waits out the device search and finds the ChartFragment. All
 * later lookups go through that fragment's view. Helpers turn taps, popup picks and finger moves
 * into looper runs. The tests compare bars, curves and hour labels with lamp.schedule or with the
 * ArrayData presets, and compare frames sent with the lamp's received list. The fake device's asks
 * counter is shared with its receive thread, so it is atomic.
 */
package com.FenviRen;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.FenviRen.base.MyApplacation;
import com.FenviRen.chart.IncomeBean;
import com.FenviRen.fragment.ChartFragment;
import com.FenviRen.utils.*;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import static java.lang.String.format;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChartFragmentTest extends AppTestBase {
    /**
     * Index c of SB8, and of SB4 below, is the bar of channel c; assertBars relies on this order
     * when it compares bars[c] with values[c].
     */
    private static final int[] SB8 = {R.id.sb_1, R.id.sb_2, R.id.sb_3, R.id.sb_4, R.id.sb_5, R.id.sb_6, R.id.sb_7, R.id.sb_8};
    private static final int[] SB4 = {R.id.sb_1_4, R.id.sb_2_4, R.id.sb_3_4, R.id.sb_4_4};
    private static final int C8 = R.id.lc_chart, C6 = R.id.lc_chart_6, C4 = R.id.lc_chart_4;
    /**
     * Counts the FA10 frames the fake device has received. It is written by the device thread and
     * read by the test thread.
     */
    private final AtomicInteger asks = new AtomicInteger();
    private ChartFragment chart;

    /**
     * A null road keeps whatever road is stored. lampFound must be false when fakeDevice has moved
     * PORT away from the lamp, because the fake answers nothing to the search and the auto list
     * stays empty.
     */
    private void open(String road, boolean lampFound) throws Exception {
        if (road != null) SPUtils.savePreference(MyApplacation.getContext(), SPUtils.ROAD, road);
        startApp();
        awaitSearchesDone();
        assertEquals(lampFound, !PublicStaticData.current_ip_adapter_auto.isEmpty());
        activity.findViewById(R.id.main_ll_2).performClick();
        run(100);
        // More than one fragment is live after the tab tap, so the ChartFragment is picked out by
        // type; the last match wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartFragment) chart = (ChartFragment) f;
        }
    }

    /**
     * Searches only inside the chart fragment's view, so open must have run first.
     */
    private View v(int id) { return chart.getView().findViewById(id); }

    private void click(int id) { v(id).performClick(); run(50); }

    private String text(int id) { return ((TextView) v(id)).getText().toString(); }

    private String time() { return text(R.id.tv_time); }

    private int bar(int id) { return ((SeekBar) v(id)).getProgress(); }

    private List<LineDataSet> lines(int chartId) { return ((LineChart) v(chartId)).getData().getDataSets(); }

    /**
     * Reads entry number hour of line number line; the float is truncated to int.
     */
    private int y(int chartId, int line, int hour) { return (int) lines(chartId).get(line).getValues().get(hour).getY(); }

    private int colour(int id) { return activity.getResources().getColor(id); }

    /**
     * Returns the resource id the sync icon's drawable was built from, for comparison with
     * R.mipmap.select or un_select.
     */
    private int icon() { return shadowOf(((ImageView) v(R.id.iv_synchronized_brightness)).getDrawable()).getCreatedFromResId(); }

    /**
     * Taps the anchor, runs the looper so the popup is shown, and then takes the newest popup
     * window the application has seen.
     */
    private ListView popup(View anchor, int listId) {
        anchor.performClick();
        run(50);
        PopupWindow p = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView().findViewById(listId);
    }

    /**
     * Passes no row view; position and id are both the row number.
     */
    private void pick(View anchor, int listId, int row) { popup(anchor, listId).performItemClick(null, row, row); run(50); }

    private void scheme(int row) { pick(v(R.id.tv_muster), R.id.lv_item_pop_home, row); }

    private void hour(int h) { pick(v(R.id.tv_time), R.id.lv_item_pop_time, h); }

    /** Menu rows 5, 6, 7: eight, six, four roads. */
    private void road(int row) { pick(activity.findViewById(R.id.tv_title_right), R.id.lv_item_pop_home, row); }

    /**
     * Reads the row count from the scheme popup's adapter, then taps the label once more before
     * returning the count.
     */
    private int schemes() {
        int n = popup(v(R.id.tv_muster), R.id.lv_item_pop_home).getAdapter().getCount();
        click(R.id.tv_muster);
        return n;
    }

    /** A finger on the fragment's screen, down at from and up at to (fractions of target's width). */
    private void touch(View target, float from, float to) {
        // Coordinates are made relative to the fragment's root, and events are sent to the root
        // rather than to target. A view lying over target, such as the preset mask, therefore gets
        // the touch first.
        View root = chart.getView();
        int[] r = new int[2], t = new int[2];
        root.getLocationInWindow(r);
        target.getLocationInWindow(t);
        // x is target's left edge within root and y its vertical middle. For example, with target
        // at window x 40, root at 0, width 200 and from 0.995, the down event lands at 40 + 199 =
        // 239.
        float x = t[0] - r[0], y = t[1] - r[1] + target.getHeight() / 2f, w = target.getWidth();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x + w * from, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, x + w * to, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x + w * to, y, 0));
        run(50);
    }

    /**
     * The dialog must be fetched right after the tap, while it is the latest one; the wait ends
     * when it hides.
     */
    private void load() throws Exception {
        click(R.id.tv_load);
        Dialog d = ShadowDialog.getLatestDialog();
        await("the schedule loaded", 10000, () -> !d.isShowing());
    }

    /**
     * byHour is indexed [hour][channel]; only the first n channels are checked over all 24 hours,
     * so four roads compare with lamp.schedule[h][0..3].
     */
    private void assertCurves(int chartId, int n, int[][] byHour) {
        assertEquals(n, lines(chartId).size());
        for (int c = 0; c < n; c++) for (int h = 0; h < 24; h++) assertEquals(byHour[h][c], y(chartId, c, h));
    }

    private void assertBars(int[] bars, int[] values) {
        for (int c = 0; c < bars.length; c++) assertEquals(values[c], bar(bars[c]));
    }

    /**
     * Turns per-channel lists into the [hour][channel] layout assertCurves expects, truncating
     * each value; it reads 8 channels of 24 hours.
     */
    private static int[][] byHour(List<List<IncomeBean>> byChannel) {
        int[][] r = new int[24][8];
        for (int c = 0; c < 8; c++) for (int h = 0; h < 24; h++) r[h][c] = (int) byChannel.get(c).get(h).getValue();
        return r;
    }

    private List<String> frames(String type) {
        List<String> r = new ArrayList<>();
        for (String f : lamp.received) if (f.startsWith(type)) r.add(f);
        return r;
    }

    /**
     * Pads the frame with zero bytes to 12 and sends it to the port the app stored under BINDPORT.
     */
    private static void send(DatagramSocket s, int... frame) throws Exception {
        byte[] b = new byte[12];
        for (int i = 0; i < frame.length; i++) b[i] = (byte) frame[i];
        int app = Integer.parseInt(SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT));
        s.send(new DatagramPacket(b, 12, InetAddress.getByName("127.0.0.1"), app));
    }

    /** The device on its own port: the n-th fa10 gets EF08 for the hours answers[n-1] (hour + channel). */
    private DatagramSocket fakeDevice(int[]... answers) throws Exception {
        // Setting PORT sends the app's requests to this socket instead of to the lamp.
        DatagramSocket s = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        PublicStaticData.PORT = s.getLocalPort();
        Thread t = new Thread(() -> {
            byte[] in = new byte[64];
            try {
                while (true) {
                    s.receive(new DatagramPacket(in, in.length));
                    // n is this FA10's index, starting at 0. Any other frame gets n =
                    // answers.length, which selects no reply; only the first two bytes are
                    // checked.
                    int n = in[0] == (byte) 0xFA && in[1] == 0x10 ? asks.getAndIncrement() : answers.length;
                    // Each hour h gets an EF 08 frame with values h..h+7 for channels 0..7, so
                    // channel c at hour h reads h + c; for example, hour 23 channel 7 gives 30.
                    for (int h : n < answers.length ? answers[n] : new int[0]) {
                        send(s, 0xEF, 8, h, h, h + 1, h + 2, h + 3, h + 4, h + 5, h + 6, h + 7);
                    }
                }
            } catch (Exception closed) { /* the test is over */ }
        });
        // The thread blocks in receive. When the test closes the socket, receive throws and the
        // loop ends; as a daemon thread it also cannot hold the JVM.
        t.setDaemon(true);
        t.start();
        return s;
    }

    @Test
    public void curvesOfTheRoadInTheirColoursAndATapPicksItsHour() throws Exception {
        open(null, true);
        // Hours 23 and 0 get distinct values so the taps at the two ends of the chart can be told
        // apart; for example, channel 2 is 13 at hour 23 and 5 at hour 0.
        for (int c = 0; c < 8; c++) { lamp.schedule[23][c] = 11 + c; lamp.schedule[0][c] = 3 + c; }
        load();
        assertCurves(C8, 8, lamp.schedule);
        int[] colours = {R.color.c_808080, R.color.c_0301F8, R.color.c_04fefd, R.color.c_ff00fe, R.color.c_81007f, R.color.c_ff7e02, R.color.c_f00a00, R.color.c_00ff01};
        for (int c = 0; c < 8; c++) assertEquals(colour(colours[c]), lines(C8).get(c).getColor());
        // Row 7 selects four roads. The four-road colours below are the eight-road colours of
        // channels 0, 1, 4 and 6.
        road(7);
        assertEquals(View.GONE, v(C8).getVisibility());
        assertEquals(View.VISIBLE, v(C4).getVisibility());
        assertCurves(C4, 4, lamp.schedule);
        int[] colours4 = {R.color.c_808080, R.color.c_0301F8, R.color.c_81007f, R.color.c_f00a00};
        for (int c = 0; c < 4; c++) assertEquals(colour(colours4[c]), lines(C4).get(c).getColor());
        // A touch at 0.995 of the chart width selects the last hour and one at 0.005 the first;
        // assertBars compares only the four bars in SB4.
        touch(v(C4), 0.995f, 0.995f);
        assertEquals("23:00", time());
        assertBars(SB4, lamp.schedule[23]);
        touch(v(C4), 0.005f, 0.005f);
        assertEquals("00:00", time());
        assertBars(SB4, lamp.schedule[0]);
    }

    @Test
    public void hourListAndStepsShowThatHoursValuesStoppingAtMidnightAndWrappingAfter23() throws Exception {
        open(null, true);
        load();
        hour(12);
        assertEquals("12:00", time());
        assertBars(SB8, lamp.schedule[12]);
        click(R.id.iv_add);
        assertEquals("13:00", time());
        assertBars(SB8, lamp.schedule[13]);
        click(R.id.iv_reduce);
        assertBars(SB8, lamp.schedule[12]);
        // At 00:00 a reduce keeps the hour, and at 23:00 an add wraps to 00:00.
        hour(0);
        click(R.id.iv_reduce);
        assertEquals("00:00", time());
        hour(23);
        click(R.id.iv_add);
        assertEquals("00:00", time());
    }

    @Test
    public void dragOrButtonsEditTheHourOnAllThreeCharts() throws Exception {
        open(null, true);
        load();
        hour(12);
        int before = bar(R.id.sb_3);
        // Dragging from half to 0.3 of the bar's width must change its value, so the assertion
        // below shows the drag took effect.
        touch(v(R.id.sb_3), 0.5f, 0.3f);
        int dragged = bar(R.id.sb_3);
        assertNotEquals(before, dragged);
        click(R.id.iv_minus_1);
        // All three charts must show the drag on channel 2 and the minus on channel 0 at hour 12,
        // with hour 11 unchanged.
        for (int id : new int[]{C8, C6, C4}) {
            assertEquals(dragged, y(id, 2, 12));
            assertEquals(lamp.schedule[12][0] - 1, y(id, 0, 12));
            assertEquals(lamp.schedule[11][2], y(id, 2, 11));
        }
        // Stepping away and back rereads the bars from the edited curves.
        click(R.id.iv_add);
        click(R.id.iv_reduce);
        assertEquals(lamp.schedule[12][0] - 1, bar(R.id.sb_1));
        assertEquals(dragged, bar(R.id.sb_3));
    }

    @Test
    public void sixRoadsEditsClampReachOnlyChartsWithTheLineAndSendZerosForTheRest() throws Exception {
        // The road is stored before start, so the screen opens on six roads.
        open("Six", true);
        load();
        hour(12);
        // Channel 0 is already at the top, 100, at hour 12, so an add must leave it there.
        assertEquals(100, bar(R.id.sb_1_6));
        click(R.id.iv_add_1_6);
        assertEquals(100, bar(R.id.sb_1_6));
        // Channel 4 is lowered on the eight- and six-road charts; the four-road chart keeps its
        // four lines.
        click(R.id.iv_minus_5_6);
        assertEquals(lamp.schedule[12][4] - 1, y(C8, 4, 12));
        assertEquals(lamp.schedule[12][4] - 1, y(C6, 4, 12));
        assertEquals(4, lines(C4).size());
        // The copy is taken before sending because the lamp's schedule is overwritten by what
        // arrives.
        int[] n = lamp.schedule[12].clone();
        click(R.id.tv_send);
        await("the schedule sent", 10000, () -> frames("FA12").size() == 24);
        // Frame 12 carries hour byte 0C, the six channel values with channel 4 one lower, then
        // zero bytes; channel 6 at the lamp then reads 0.
        assertEquals(format("FA120C%02X%02X%02X%02X%02X%02X000000", n[0], n[1], n[2], n[3], n[4] - 1, n[5]), frames("FA12").get(12));
        assertEquals(0, lamp.schedule[12][6]);
    }

    @Test
    public void presetIsDrawnUnderTheMaskAndCustomUnlocksEditing() throws Exception {
        open(null, true);
        // Eight roads list five schemes. Row 1, shown as LPS, draws ArrayData preset 1 and shows
        // the mask.
        assertEquals(5, schemes());
        scheme(1);
        assertEquals("LPS", text(R.id.tv_muster));
        assertCurves(C8, 8, byHour(ArrayData.getArrayData1(1)));
        assertEquals(View.VISIBLE, v(R.id.view).getVisibility());
        // Under a preset, a touch on channel 0's add and a tap on the sync icon leave the bar at 0
        // and the icon unselected.
        touch(v(R.id.iv_add_1), 0.5f, 0.5f);
        click(R.id.iv_synchronized_brightness);
        assertEquals(0, bar(R.id.sb_1));
        assertEquals(R.mipmap.un_select, icon());
        // Scheme row 0 hides the mask, and the same touch now raises channel 0 at hour 0 to 1 in
        // both bar and curve.
        scheme(0);
        assertEquals(View.GONE, v(R.id.view).getVisibility());
        touch(v(R.id.iv_add_1), 0.5f, 0.5f);
        assertEquals(1, bar(R.id.sb_1));
        assertEquals(1, y(C8, 0, 0));
    }

    @Test
    public void aRoadChangeMasksTheNewRoadUnderAPresetOrSync() throws Exception {
        open(null, true);
        scheme(2);
        // Moving to four roads under a preset shows the four-road mask view_4 instead of the
        // eight-road one.
        road(7);
        assertEquals(View.GONE, v(R.id.view).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.view_4).getVisibility());
        scheme(0);
        // With sync on, returning to eight roads shows the eight-road mask.
        click(R.id.iv_synchronized_brightness);
        road(5);
        assertEquals(View.VISIBLE, v(R.id.view).getVisibility());
        assertEquals(View.GONE, v(R.id.view_4).getVisibility());
    }

    @Test
    public void mercuryOnlyOnEightRoadsAndSchemesFollowTheRoad() throws Exception {
        open(null, true);
        // Row 4 appears only in the eight-road list. After a move to six roads the list has four
        // rows, and the selection reads XGMS with six-road preset 3.
        scheme(4);
        assertCurves(C8, 8, byHour(ArrayData.getArrayData1(4)));
        road(6);
        assertEquals(4, schemes());
        assertEquals("XGMS", text(R.id.tv_muster));
        assertCurves(C6, 6, byHour(ArrayData.getArrayData2(3)));
        road(5);
        assertEquals(5, schemes());
    }

    @Test
    public void customCurvesFromEightRoadsGiveTheFourRoadBarsEachHour() throws Exception {
        open(null, true);
        // Picking LPS and then custom leaves LPS's curves in place as editable ones. On four roads
        // each hour's bars then equal LPS's channels 0 to 3.
        scheme(1);
        scheme(0);
        road(7);
        int[][] lps = byHour(ArrayData.getArrayData1(1));
        for (int h : new int[]{12, 15}) {
            hour(h);
            assertBars(SB4, lps[h]);
        }
    }

    @Test
    public void loadDrawsTheDevicesScheduleOnAllThreeChartsAndClosesTheDialog() throws Exception {
        open(null, true);
        // No looper run follows the click, so the dialog is seen showing before any answer is
        // handled. One FA10 is enough for a full answer.
        v(R.id.tv_load).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        await("the schedule loaded", 10000, () -> !d.isShowing());
        assertEquals(1, frames("FA10").size());
        assertCurves(C8, 8, lamp.schedule);
        assertCurves(C6, 6, lamp.schedule);
        assertCurves(C4, 4, lamp.schedule);
    }

    @Test
    public void missingHoursAreAskedForAgain() throws Exception {
        // The first answer covers hours 0 to 22 and the second only hour 23.
        int[] first = new int[23];
        for (int h = 0; h < 23; h++) first[h] = h;
        try (DatagramSocket device = fakeDevice(first, new int[]{23})) {
            open(null, false);
            click(R.id.tv_load);
            Dialog d = ShadowDialog.getLatestDialog();
            // After a second the dialog still waits on one ask; advancing the looper five seconds
            // triggers the second ask, which brings hour 23.
            run(1000);
            assertTrue(d.isShowing());
            assertEquals(1, asks.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            await("the last hour", 5000, () -> !d.isShowing());
            assertEquals(2, asks.get());
            // Values follow the fake device's hour + channel rule: 23 + 7 on channel 7, and 5 + 2
            // on channel 2 of the four-road chart.
            assertEquals(23 + 7, y(C8, 7, 23));
            assertEquals(5 + 2, y(C4, 2, 5));
        }
    }

    @Test
    public void aSilentDeviceIsAskedFourTimesMoreAndTheDialogClosesAfter25s() throws Exception {
        // No answers are given, so every FA10 is counted and left unanswered. Each five-second
        // step of looper time brings the next ask, and the dialog closes after the fifth step.
        try (DatagramSocket device = fakeDevice()) {
            open(null, false);
            click(R.id.tv_load);
            Dialog d = ShadowDialog.getLatestDialog();
            for (int k = 1; k <= 5; k++) {
                final int asked = k;
                await("ask " + k, 5000, () -> asks.get() == asked);
                assertTrue(d.isShowing());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            assertFalse(d.isShowing());
            // Half a second more shows no sixth ask.
            run(500);
            assertEquals(5, asks.get());
        }
    }

    @Test
    public void anEditAfterALoadWithNoAnswerChangesTheZeroChart() throws Exception {
        open(null, true);
        // With the lamp stopped the load gets nothing, and thirty seconds of looper time close its
        // dialog.
        lamp.stop();
        click(R.id.tv_load);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        hour(12);
        click(R.id.iv_add_1);
        // The curves stay all zero, so only hour 12 of channel 0 changes, to 1.
        for (int id : new int[]{C8, C6, C4}) {
            assertEquals(1, y(id, 0, 12));
            assertEquals(0, y(id, 0, 11));
        }
    }

    @Test
    public void sendPutsTheRoadsCurvesOnTheDeviceAndALaterLoadGivesThemBack() throws Exception {
        open(null, true);
        load();
        hour(12);
        click(R.id.iv_minus_2);
        // The expected value is taken from the lamp before send replaces its schedule.
        int sent = lamp.schedule[12][1] - 1;
        // The toast count is read first so exactly one new toast, the success text, can be
        // checked.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.tv_send);
        Dialog d = ShadowDialog.getLatestDialog();
        await("the schedule sent", 10000, () -> !d.isShowing());
        assertEquals(24, frames("FA12").size());
        run(500);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.sent_successfully), ShadowToast.getTextOfLatestToast());
        // One FA11 precedes the 24 FA12 frames, and the lamp's schedule then equals the drawn
        // curves.
        assertEquals(1, frames("FA11").size());
        assertEquals("FA120C", frames("FA12").get(12).substring(0, 6));
        assertCurves(C8, 8, lamp.schedule);
        assertEquals(sent, lamp.schedule[12][1]);
        // A local edit after the send changes only the chart; the next load brings back the sent
        // value.
        click(R.id.iv_minus_2);
        assertEquals(sent - 1, y(C8, 1, 12));
        load();
        assertEquals(sent, y(C8, 1, 12));
    }

    @Test
    public void sendWithNothingDrawnSendsNoHourAndTheDialogClosesAfter20s() throws Exception {
        open(null, true);
        // Eight roads first, then four; nothing has been loaded or picked, so no hour is sent.
        for (boolean fourRoads : new boolean[]{false, true}) {
            if (fourRoads) road(7);
            click(R.id.tv_send);
            Dialog d = ShadowDialog.getLatestDialog();
            run(1000);
            assertTrue(d.isShowing());
            // Each dialog stays up for over a second and is gone after twenty seconds of looper
            // time; each send gives one FA11.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertFalse(d.isShowing());
        }
        assertEquals(2, frames("FA11").size());
        assertTrue(frames("FA12").isEmpty());
    }

    @Test
    public void syncLetsTheDeviceMoveBarsAndHourUntilSwitchedOff() throws Exception {
        open(null, true);
        load();
        // The hour picked is six away from the lamp's, so the sync visibly moves it.
        hour((lamp.hour + 6) % 24);
        click(R.id.iv_synchronized_brightness);
        assertEquals(R.mipmap.select, icon());
        assertEquals(View.VISIBLE, v(R.id.view).getVisibility());
        await("the device's hour", 5000, () -> time().equals(format("%02d:00", lamp.hour)));
        // Each channel c is set to 5 + 10c in every hour, so the wait for bar 8 at 75 shows fresh
        // values have arrived.
        for (int[] h : lamp.schedule) for (int c = 0; c < 8; c++) h[c] = 5 + 10 * c;
        await("the device's values", 5000, () -> bar(R.id.sb_8) == 75);
        int now = Integer.parseInt(time().substring(0, 2));
        for (int c = 0; c < 8; c++) {
            assertEquals(5 + 10 * c, bar(SB8[c]));
            assertEquals(5 + 10 * c, y(C8, c, now));
        }
        click(R.id.tv_synchronized_brightness);
        assertEquals(R.mipmap.un_select, icon());
        assertEquals(View.GONE, v(R.id.view).getVisibility());
        // With sync off, a new hour and new device values over 2.5 seconds must leave the label
        // and the bars as they were.
        hour((now + 6) % 24);
        String shown = time();
        int[] bars = new int[8];
        for (int c = 0; c < 8; c++) bars[c] = bar(SB8[c]);
        for (int[] h : lamp.schedule) for (int c = 0; c < 8; c++) h[c] = 50;
        run(2500);
        assertEquals(shown, time());
        assertBars(SB8, bars);
    }

    @Test
    public void syncTakesOnlyTheSelectedDevicesFramesAndReadsTheHourAsBcd() throws Exception {
        open(null, true);
        click(R.id.iv_synchronized_brightness);
        // The lamp is stopped so only the frames sent by hand arrive.
        lamp.stop();
        run(1200);
        // h differs from the lamp's hour, so a change in the label comes from these frames.
        int h = lamp.hour == 13 ? 14 : 13;
        String shown = time();
        for (String from : new String[]{"127.0.0.2", "127.0.0.1"}) {
            assertEquals(shown, time());
            assertNotEquals(8, bar(R.id.sb_8));
            try (DatagramSocket s = new DatagramSocket(new InetSocketAddress(from, 0))) {
                send(s, 0xEF, 0x14, 1, 2, 3, 4, 5, 6, 7, 8);
                // The hour goes as BCD: for h = 13, 1 * 16 + 3 gives byte 0x13.
                send(s, 0xEF, 0x01, h / 10 * 16 + h % 10, 0x30, 30, 45, 65, 0, 30, 50);
            }
            run(1000);
        }
        assertEquals(h + ":00", time());
        assertBars(SB8, new int[]{1, 2, 3, 4, 5, 6, 7, 8});
    }
}
