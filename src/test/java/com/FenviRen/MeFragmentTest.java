/*
 * Tests the Me tab's five values against the UDP traffic of the lamp device kept by the test base.
 * Tests select a device by appending to PublicStaticData.current_ip_adapter_auto. They open the Me
 * tab, type values into the popup of each field and then read the fields' texts. They also count
 * the frames the device received, which are held as 24-digit upper-case hex strings. One test
 * registers this class on EventBus so that onPacket can observe packets the app reports.
 */
package com.FenviRen;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.FenviRen.activity.PrivacyPrivilegesActivity;
import com.FenviRen.base.MyApplacation;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.SPUtils;
import com.FenviRen.utils.eventbus.MessageEvent;
import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestBase {

    /**
     * Index n-1 holds the TextView of value n. Value 1 shows the device's temperature, and values
     * 2 to 5 are the ones set through popups.
     */
    private static final int[] FIELDS = {R.id.tv_temperature_1, R.id.tv_temperature_2, R.id.tv_temperature_3,
            R.id.tv_temperature_4, R.id.tv_temperature_5};
    /**
     * Written from EventBus delivery and read by the await polling, which may run on different
     * threads, hence volatile.
     */
    private volatile boolean heardOtherDeviceStatus;

    /** As chosen on the Home tab. */
    private static void select(String address, int port) {
        // The address keeps its leading slash, the same form onPacket compares getAddress()
        // against.
        DatagramPacketEntity device = new DatagramPacketEntity();
        device.address = address;
        device.port = port;
        PublicStaticData.current_ip_adapter_auto.add(device);
    }

    private void openMeTab() throws Exception {
        startApp();
        activity.findViewById(R.id.main_ll_3).performClick();
        run(50);
    }

    private String field(int n) {
        return ((TextView) activity.findViewById(FIELDS[n - 1])).getText().toString();
    }

    /**
     * Counts exact matches among the received frames, so a test can tell a single send from a
     * repeated one.
     */
    private long sent(String frame) {
        return lamp.received.stream().filter(f -> f.equals(frame)).count();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the popup of value n (2..5) unless it is open, types the text and taps OK. */
    private PopupWindow enter(int n, String text) {
        // A refused value leaves its popup showing, so the next entry reuses that popup instead of
        // tapping the field again.
        if (popup() == null || !popup().isShowing()) {
            activity.findViewById(FIELDS[n - 1]).performClick();
            run(30);
        }
        PopupWindow p = popup();
        ((EditText) p.getContentView().findViewById(R.id.et_text)).setText(text);
        p.getContentView().findViewById(R.id.tv_ok).performClick();
        run(30);
        return p;
    }

    /**
     * frame("FA05", 27) gives "FA05" + "1B" + "1B" + sixteen zeros, that is
     * "FA051B1B0000000000000000": 24 hex digits, or 12 bytes.
     */
    private static String frame(String command, int value) {
        String v = String.format("%02X", value);
        return command + v + v + "0000000000000000";
    }

    @Test
    public void showsTheSelectedDevicesStatus() throws Exception {
        startApp();
        // The Home tab's own query is awaited first so that the count taken next is a baseline. A
        // later rise then proves the Me tab sent a query of its own.
        await("Home's first status query", 10000, () -> sent("FA0100000000000000000000") > 0);
        long before = sent("FA0100000000000000000000");
        select("/127.0.0.1", PublicStaticData.PORT);
        // Set before the tab is opened, so the device's answer to the Me tab's query carries these
        // values.
        lamp.temperature = 33; lamp.fanTemp = 27; lamp.workTemp = 47; lamp.offTemp = 68; lamp.fanSpeed = 80;
        activity.findViewById(R.id.main_ll_3).performClick();
        await("Me tab's status query", 10000, () -> sent("FA0100000000000000000000") > before);
        await("the five values", 10000, () -> field(1).equals("33") && field(2).equals("27")
                && field(3).equals("47") && field(4).equals("68") && field(5).equals("80"));
    }

    @Test
    public void eachValueIsSetThroughItsPopup() throws Exception {
        select("/127.0.0.1", PublicStaticData.PORT);
        openMeTab();
        // Popup n = i + 2 pairs with titles[i], commands[i] and values[i].
        int[] titles = {R.string.fan_starting_temperature, R.string.work_range, R.string.turn_range, R.string.the_speed};
        String[] commands = {"FA05", "FA03", "FA04", "FA13"};
        int[] values = {27, 47, 68, 80};
        for (int i = 0; i < 4; i++) {
            final int n = i + 2, value = values[i];
            PopupWindow p = enter(n, "" + value);
            assertEquals(activity.getString(titles[i]),
                    ((TextView) p.getContentView().findViewById(R.id.tv_title)).getText().toString());
            assertFalse("closes after sending", p.isShowing());
            // The field changes only once the device has answered, so this waits on the round trip
            // and not just on the send.
            await(commands[i] + " answered", 10000, () -> field(n).equals("" + value));
            // Exactly one matching frame shows that one OK tap sends one command.
            assertEquals(1, sent(frame(commands[i], value)));
        }
    }

    @Test
    public void eachRangeTakesItsBoundsAndRefusesJustOutside() throws Exception {
        select("/127.0.0.1", PublicStaticData.PORT);
        openMeTab();
        String[] commands = {"FA05", "FA03", "FA04", "FA13"};
        // Bounds are inclusive: each low and high must be accepted, while low - 1 and high + 1
        // must be refused.
        int[][] ranges = {{25, 38}, {40, 55}, {60, 75}, {5, 100}};
        for (int i = 0; i < 4; i++) {
            int n = i + 2, low = ranges[i][0], high = ranges[i][1];
            // a single digit is below every range but the speed's
            int[] outside = i == 3 ? new int[]{low - 1, high + 1} : new int[]{low - 1, high + 1, 9};
            for (int value : outside) {
                int toasts = ShadowToast.shownToastCount();
                assertTrue(n + ": " + value + " refused", enter(n, "" + value).isShowing());
                // The toast count must rise by exactly one for each refusal.
                assertEquals(n + ": " + value, toasts + 1, ShadowToast.shownToastCount());
                assertEquals(activity.getString(R.string.data_out_of_range), ShadowToast.getTextOfLatestToast());
            }
            // The refused entries left the popup open, so low goes into that same popup. It then
            // closes, and high opens a fresh one.
            assertFalse(n + ": " + low + " taken", enter(n, "" + low).isShowing());
            assertFalse(n + ": " + high + " taken", enter(n, "" + high).isShowing());
            final String lowFrame = frame(commands[i], low), highFrame = frame(commands[i], high);
            await(lowFrame + " and " + highFrame, 10000, () -> sent(lowFrame) == 1 && sent(highFrame) == 1);
            // None of the refused values may ever reach the device.
            for (int value : outside) {
                assertEquals(0, sent(frame(commands[i], value)));
            }
        }
    }

    @Subscribe
    public void onPacket(MessageEvent.onDatagramPacket event) {
        if ("/127.0.0.1".equals(event.getDatagramPacket().getAddress())
                && "EF01".equals(event.getDatagramPacket().getDataType())) {
            heardOtherDeviceStatus = true;
        }
    }

    @Test
    public void eachAnswerFillsItsOwnFieldAndOnlyTheSelectedDeviceIsHeard() throws Exception {
        // The test plays the selected device at 127.0.0.2; the stand-in's status must be ignored.
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            select("/127.0.0.2", device.getLocalPort());
            openMeTab();
            EventBus.getDefault().register(this);
            // The app listens on the port saved under BINDPORT, so the simulated device sends its
            // answers there.
            int appPort = Integer.parseInt(SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT));
            int[] types = {0x05, 0x03, 0x04, 0x13}, values = {26, 41, 61, 99};
            for (int i = 0; i < 4; i++) {
                // 12 bytes: 0xEF, the type, the value twice, then eight zeros. This is the command
                // layout with EF in place of FA. For i = 0 that is EF 05 1A 1A, and 0x1A = 26 is
                // expected in field 2.
                byte[] f = {(byte) 0xEF, (byte) types[i], (byte) values[i], (byte) values[i], 0, 0, 0, 0, 0, 0, 0, 0};
                device.send(new DatagramPacket(f, 12, InetAddress.getByName("127.0.0.1"), appPort));
                final int n = i + 2, value = values[i];
                await("EF" + types[i], 10000, () -> field(n).equals("" + value));
                // Fields are answered in order from 2 to 5, so every later field must still read
                // "--". This shows that each answer fills only its own field.
                for (int m = i + 3; m <= 5; m++) {
                    assertEquals("EF" + types[i] + " leaves value " + m, "--", field(m));
                }
            }
            // Once the lamp's status has reached the app, run(100) gives the app time to act on
            // it. Field 1 staying "--" and field 2 keeping 26 show that the status from the
            // unselected address was ignored.
            await("the stand-in's status", 10000, () -> heardOtherDeviceStatus);
            run(100);
            assertEquals("--", field(1));
            assertEquals("26", field(2));
        }
    }

    @Test
    public void privacyStatementInTheChosenLanguageAndBack() throws Exception {
        // The language is saved before startup, so both the Me tab and the privacy screen are
        // built in it.
        SPUtils.savePreference(MyApplacation.getContext(), SPUtils.LANGUAGE, "zh_TW");
        openMeTab();
        activity.findViewById(R.id.tv_privacy_privileges).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPrivilegesActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the test builds the privacy screen from
        // the recorded intent itself.
        PrivacyPrivilegesActivity privacy = Robolectric.buildActivity(PrivacyPrivilegesActivity.class, intent).setup().get();
        String text = ((TextView) privacy.findViewById(R.id.tv_privacy)).getText().toString();
        assertTrue(text, text.startsWith("本應用只在本地 Wi-Fi 網路中透過 UDP"));
        privacy.findViewById(R.id.title_ibtn_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
