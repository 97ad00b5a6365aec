package com.FenviRen;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.FenviRen.activity.LogActivity;
import com.FenviRen.base.MyApplacation;
import com.FenviRen.entity.ByteBean;
import com.FenviRen.utils.LoadingDialog;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.SPUtils;
import com.FenviRen.utils.eventbus.MessageEvent;
import com.FenviRen.utils.eventbus.eventbusentity.MessageContent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, sending, status and the message log, end to end against the lamp stand-in. */
public class UdpPathTest extends AppTestBase {
    /**
     * LampController answers any frame starting EF FA with EF FA and its id bytes. Tests count how
     * often this exact frame appears in lamp.received to learn how many searches went out.
     */
    private static final String SEARCH = "EFFA00020304050607080000";
    /**
     * Every socket made by socket() is kept here so closeSockets releases its address before the
     * next test binds it again.
     */
    private final List<DatagramSocket> sockets = new ArrayList<>();

    @After
    public void closeSockets() {
        for (DatagramSocket s : sockets) s.close();
    }

    @Test
    public void searchAtStartShowsDialogAndSelectsFirstDevice_iv_searchRepeatsIt() throws Exception {
        startApp();
        // The first dialog shown after start must be the LoadingDialog of the start-up search.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof LoadingDialog);
        await("the lamp in the list", 8000, () -> activity.datagramPacketEntityList.size() == 1);
        assertEquals("127.0.0.1", text(R.id.tv_set_selection));
        assertEquals("No.1", text(R.id.tv_manual_selection));
        // The automatic list holds the lamp's address with its leading slash, and the manual list
        // holds the same device with the app's PORT.
        assertEquals("/127.0.0.1", PublicStaticData.current_ip_adapter_auto.get(0).getAddress());
        assertEquals(PublicStaticData.PORT, PublicStaticData.current_ip_adapter.get(0).getPort());
        awaitSearchEnd(5);
        assertEquals(1, activity.datagramPacketEntityList.size()); // five answers, one device
        assertFalse(activity.getString(R.string.no_device).equals(ShadowToast.getTextOfLatestToast()));

        // A new search first resets both labels to their placeholder strings, then selects the
        // same lamp again. awaitSearchEnd(10) counts all searches in lamp.received, the five
        // earlier ones plus five new ones.
        activity.findViewById(R.id.iv_search).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.connection_auto_device), text(R.id.tv_set_selection));
        assertEquals(activity.getString(R.string.connection_manual_device), text(R.id.tv_manual_selection));
        await("the lamp found again", 8000, () -> "127.0.0.1".equals(text(R.id.tv_set_selection)));
        assertEquals("No.1", text(R.id.tv_manual_selection));
        awaitSearchEnd(10);
    }

    @Test
    public void noDeviceAnswering_searchSentFiveTimesOneASecond_toastAndBroadcast() throws Exception {
        lamp.stop();
        DatagramSocket broadcast = socket("127.0.0.1", PublicStaticData.PORT);
        startApp();
        assertEquals("FA0100000000000000000000", receive(broadcast)); // no device yet: to IP/PORT
        // receive fails after 8 s without a frame, so each of the five searches must arrive.
        for (int i = 0; i < 5; i++) assertEquals(SEARCH, receive(broadcast));
        await("the end of the search", 5000, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.no_device), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.connection_auto_device), text(R.id.tv_set_selection));

        ShadowToast.reset();
        click(R.id.iv_search); // (timed here: the start may be slow enough to bunch the first ones)
        // Arrival times of the five searches after the click.
        List<Long> at = new ArrayList<>();
        while (at.size() < 5) {
            assertEquals(SEARCH, receive(broadcast));
            at.add(System.currentTimeMillis());
        }
        // Four one-second gaps give about 4000 ms from the first search to the fifth, so a burst
        // sent at once fails the 3000 ms bound.
        assertTrue("one a second: " + at, at.get(4) - at.get(0) >= 3000);
        await("the end of the search", 5000, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.no_device), ShadowToast.getTextOfLatestToast());

        // Manual commands need a manual device: none is sent; the others go to IP/PORT.
        click(R.id.ll_pattern_1);
        // This goes through EventBus as a send_messages event instead of a view click, and it
        // arrives upper-cased.
        send("fa0300000000000000000000");
        assertEquals("FA0300000000000000000000", receive(broadcast));

        // With no device selected, a status frame from anyone is shown.
        sendToApp(socket("127.0.0.2", 0), "EF0112343300000000000000");
        // In the EF01 frame, 0x12 and 0x34 are the BCD hour and minute, shown as 12:34. The next
        // byte, 0x33, is 51 in decimal and is shown as the temperature.
        await("status from 127.0.0.2", 5000, () -> "12:34".equals(text(R.id.tv_equipment_time)));
        assertEquals("51", text(R.id.tv_equipment_temperature));
    }

    @Test
    public void commandsGoToTheSelectedDevicesAddressAndPort() throws Exception {
        startApp();
        awaitSearchEnd(5);
        // Bound to port 0, this socket gets a free port, so a command reaching it shows the app
        // replies to the port the answer came from.
        DatagramSocket device = socket("127.0.0.2", 0);
        // A new search; another device answers before the lamp hears the first frame, a second later.
        activity.findViewById(R.id.iv_search).performClick();
        // This device answers before the lamp, so it is listed first and becomes both the
        // automatic selection and No.1. The lamp then joins as No.2 without changing the automatic
        // selection.
        sendToApp(device, "EFFA0102030405060708090A");
        await("the device listed", 5000, () -> activity.datagramPacketEntityList.size() == 1);
        assertEquals("127.0.0.2", text(R.id.tv_set_selection));
        await("the lamp listed too", 8000, () -> activity.datagramPacketEntityList.size() == 2);
        assertEquals("No.2", activity.datagramPacketEntityList.get(1).getNumber());
        assertEquals("127.0.0.2", text(R.id.tv_set_selection));

        PublicStaticData.current_ip_adapter.add(activity.datagramPacketEntityList.get(1)); // as the manual picker would
        click(R.id.ll_pattern_1); // manual mode: to each manual device
        assertEquals("FA0700000000000000000000", receive(device));
        await("fa07 at the lamp", 5000, () -> lamp.received.contains("FA0700000000000000000000"));
        click(R.id.main_ll_3); // the Me tab asks the automatic device only for its status
        assertEquals("FA0100000000000000000000", receive(device));
        awaitSearchEnd(10);
        // Besides, the lamp got the searches and the start query, sent before any device was known.
        assertEquals("FA0100000000000000000000", lamp.received.get(0));
        // Every later frame is a search or fa07, so the status query from the Me tab reached only
        // the automatic device.
        for (String f : lamp.received.subList(1, lamp.received.size())) {
            assertTrue(f, f.equals(SEARCH) || f.equals("FA0700000000000000000000"));
        }
    }

    @Test
    public void statusFromTheSelectedDeviceFillsHome_otherSendersIgnored() throws Exception {
        // Mode 1 is MANUAL in LampController. Once the lamp knows the app, it reports its mode and
        // temperature in the EF01 status it sends every second.
        lamp.mode = 1;
        lamp.temperature = 37;
        startApp();
        // The expected time is formatted from the lamp's clock, so hour 9 and minute 5 must read
        // "09:05".
        await("the status", 8000, () -> String.format("%02d:%02d", lamp.hour, lamp.minute).equals(text(R.id.tv_equipment_time))
                && "37".equals(text(R.id.tv_equipment_temperature)));
        await("the lamp selected", 8000, () -> "127.0.0.1".equals(text(R.id.tv_set_selection)));
        CheckBox manual = activity.findViewById(R.id.cb_pattern_1), auto = activity.findViewById(R.id.cb_pattern_2);
        assertTrue(manual.isChecked());
        assertFalse(auto.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.view).getVisibility());

        // Mode 0 is AUTO, which the next status shows by checking the auto box and making the view
        // visible.
        lamp.mode = 0;
        await("auto mode shown", 5000, auto::isChecked);
        assertFalse(manual.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view).getVisibility());

        // Another device's status, then its search answer, which marks that both were handled.
        lamp.stop();
        DatagramSocket other = socket("127.0.0.2", 0);
        // This frame carries temperature 0x99 and mode 1, both unlike the lamp's. An unchanged
        // "37" and a still-checked auto box therefore show that status from an unselected sender
        // is dropped.
        sendToApp(other, "EF0123599900000100000000");
        sendToApp(other, "EFFA0102030405060708090A");
        await("the other device listed", 5000, () -> activity.datagramPacketEntityList.size() == 2);
        assertEquals("37", text(R.id.tv_equipment_temperature));
        assertTrue(auto.isChecked());
    }

    @Test
    public void titleOpensTheLog_receivedLinesAppended_clearEmptiesBoth() throws Exception {
        startApp();
        awaitSearchEnd(5);
        // Five search answers are expected, one per search, each logged with the lamp's id bytes
        // after EFFA.
        await("five answers logged", 8000, () -> count(openLog(), "接收 =====>EFFA5CCF7F123456") == 5);
        Intent intent = lastLog;
        String log = intent.getStringExtra("log");
        assertEquals(LogActivity.class.getName(), intent.getComponent().getClassName());
        // Sent lines keep the lower-case hex the app wrote, while received lines are upper-case.
        assertEquals(5, count(log, "发送 => effa00020304050607080000"));
        assertTrue(log, log.contains("IP => 127.0.0.1 端口 => " + PublicStaticData.PORT));
        assertFalse(log.contains("EF01")); // the status, every second, is left out

        // A LogActivity built from the same Intent shows a heading line, then the log unchanged.
        LogActivity logActivity = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        TextView logTv = logActivity.findViewById(R.id.logTv);
        assertEquals("消息收发记录：\n" + log, logTv.getText().toString());

        // Two frames back to back, both received before the main thread runs: each keeps its bytes.
        lamp.stop();
        DatagramSocket other = socket("127.0.0.2", 0);
        sendToApp(other, "EF0212340000000000000000");
        sendToApp(other, "EF14AB000000000000000000");
        long end = System.currentTimeMillis() + 5000; // the server has both; the main looper has run neither
        while (ByteBean.getInstance().bytes[2] != (byte) 0xAB && System.currentTimeMillis() < end) Thread.sleep(20);
        run(100);
        // The last line appended to the open LogActivity is the EF02 frame with its own bytes,
        // even though ByteBean now holds the later frame's bytes.
        assertTrue(logTv.getText().toString(), logTv.getText().toString().endsWith("接收 =====>EF0212340000000000000000\n\n"));
        assertTrue(openLog().contains("接收 =====>EF0212340000000000000000"));

        // The right title button clears both the screen and the log the app keeps, so openLog then
        // returns an empty string.
        logActivity.findViewById(R.id.tv_title_right).performClick();
        run(50);
        assertEquals("消息收发记录：\n", logTv.getText().toString());
        assertEquals("", openLog());
    }

    @Test
    public void closingTheAppFreesItsPort() throws Exception {
        startApp();
        awaitSearchesDone();
        controller.pause().stop().destroy();
        controller = null;
        // Binding a new DatagramSocket to the app's port succeeds only once the app's socket on it
        // is closed.
        int appPort = Integer.parseInt(SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT));
        await("the app's port freed", 5000, () -> {
            try (DatagramSocket s = new DatagramSocket(appPort)) {
                return true;
            } catch (SocketException e) {
                return false;
            }
        });
    }

    /** Clicks the title and returns the log handed to LogActivity. */
    private String openLog() {
        activity.findViewById(R.id.title_tv_title).performClick();
        run(20);
        // getNextStartedActivity takes the Intent off the started queue, so each call sees the
        // start from its own click. lastLog keeps it for the test that inspects the Intent itself.
        lastLog = shadowOf(activity).getNextStartedActivity();
        return lastLog.getStringExtra("log");
    }

    private Intent lastLog;

    /**
     * The search count is cumulative over the whole test, so a second round of five asks for 10.
     */
    private void awaitSearchEnd(int searches) throws Exception {
        await(searches + " searches", 10000, () -> count(String.join(",", lamp.received), SEARCH) >= searches
                && !ShadowDialog.getLatestDialog().isShowing());
        run(1000); // the lamp's answer to the last search may still be on its way
    }

    /**
     * Overlapping matches are counted, because the search restarts one character after each hit:
     * count("aaa", "aa") is 2.
     */
    private static int count(String s, String part) {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) n++;
        return n;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        run(50);
    }

    private static void send(String hex) {
        EventBus.getDefault().post(new MessageEvent.onMessageContent("send_messages", new MessageContent(hex)));
    }

    private DatagramSocket socket(String ip, int port) throws Exception {
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(true);
        s.bind(new java.net.InetSocketAddress(InetAddress.getByName(ip), port));
        s.setSoTimeout(100);
        sockets.add(s);
        return s;
    }

    private static void sendToApp(DatagramSocket from, String hex) throws Exception {
        // Two hex digits make one byte, so "EF01" becomes {0xEF, 0x01}. The datagram goes to the
        // app's bound port on loopback.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        int appPort = Integer.parseInt(SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT));
        from.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), appPort));
    }

    /** The next frame the socket gets, while the app runs. */
    private static String receive(DatagramSocket s) throws Exception {
        // Datagrams longer than 64 bytes are cut to the buffer's length.
        DatagramPacket p = new DatagramPacket(new byte[64], 64);
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            try {
                s.receive(p);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < p.getLength(); i++) sb.append(String.format("%02X", p.getData()[i] & 0xFF));
                return sb.toString();
            } catch (SocketTimeoutException e) {
                // After each 100 ms timeout the app runs for 20 before the next try, and after 8 s
                // the assertion fails with "no frame".
                assertTrue("no frame", System.currentTimeMillis() < end);
                run(20);
            }
        }
    }
}
