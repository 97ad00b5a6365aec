/*
 * Checks the app's ESPTouch Wi-Fi setup. The first test goes from the home menu through
 * ToConfigureActivity to an EsptouchDevice on loopback, which decodes the datagram lengths and
 * answers. Another test checks that the task gives up at its timeout when nothing answers, and the
 * last checks the exact lengths the generator produces. phoneOnWifi makes Robolectric's
 * WifiManager report a fixed SSID, BSSID and phone IP, so the screen and the decoded values can be
 * compared. The @After method destroys the configuration screen only if a test opened it.
 */
package com.FenviRen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.FenviRen.activity.ToConfigureActivity;
import com.FenviRen.utils.LoadingDialog;
import com.FenviRen.utils.esptouch.IEsptouchResult;
import com.FenviRen.utils.esptouch.task.CRC8;
import com.FenviRen.utils.esptouch.task.EsptouchGenerator;
import com.FenviRen.utils.esptouch.task.__EsptouchTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import lamp.EsptouchDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WifiSetupTest extends AppTestBase {

    /**
     * These bytes match what phoneOnWifi reports, so the generator's output can be checked against
     * them.
     */
    private static final byte[] SSID = "HomeNet".getBytes(StandardCharsets.UTF_8);
    private static final byte[] PASSWORD = "secret12".getBytes(StandardCharsets.UTF_8);
    private static final byte[] BSSID = {(byte) 0xaa, (byte) 0xbb, (byte) 0xcc, 0x01, 0x02, 0x03};
    private static final byte[] PHONE_IP = {(byte) 192, (byte) 168, 1, 23};

    private ActivityController<ToConfigureActivity> wifi;

    @After
    public void closeScreen() {
        if (wifi != null) {
            wifi.pause().stop().destroy();
        }
    }

    private static void phoneOnWifi() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("aa:bb:cc:01:02:03");
        shadowOf(info).setInetAddress(InetAddress.getByAddress(PHONE_IP));
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The menu's first entry, "set Wi-Fi", as the user picks it. */
    private ToConfigureActivity openFromMenu() {
        // Clicks the right title button, picks item 0 from the latest popup's list, and builds
        // ToConfigureActivity from the Intent that started it. The controller is kept in wifi for
        // teardown.
        startApp();
        activity.findViewById(R.id.tv_title_right).performClick();
        run(30);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_item_pop_home);
        menu.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToConfigureActivity.class.getName(), intent.getComponent().getClassName());
        wifi = Robolectric.buildActivity(ToConfigureActivity.class, intent).setup();
        return wifi.get();
    }

    private static String text(ToConfigureActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void putsTheDeviceOnThePhonesWifi() throws Exception {
        phoneOnWifi();
        // Listens on 7001 and answers at 18266, the same ports LampController.main uses.
        EsptouchDevice device = new EsptouchDevice(7001, 18266);
        device.start();
        try {
            final ToConfigureActivity screen = openFromMenu();
            assertEquals("HomeNet", text(screen, R.id.tv_wifi_ssid));
            ((EditText) screen.findViewById(R.id.et_wifi_password)).setText("secret12");
            screen.findViewById(R.id.btn_confirm).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            final String success = screen.getString(R.string.configure_success, "127.0.0.1");
            await("the device's answer", 30000, () -> success.equals(text(screen, R.id.tv_result)));
            assertFalse(loading.isShowing());
            // The device sets these only after the total length, both CRCs and the XOR all check
            // out. A failed check gets no answer, so the earlier wait would fail.
            assertEquals("HomeNet", device.ssid);
            assertEquals("secret12", device.password);
            assertEquals("aa:bb:cc:01:02:03", device.bssid);
            assertEquals("192.168.1.23", device.phoneIp);

            screen.findViewById(R.id.title_ibtn_back).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            device.stop();
        }
    }

    @Test
    public void givesUpWhenNoDeviceAnswers() {
        // No device: the task gives up at its timeout (the screen's is a fixed 58 s, so the task
        // runs here with the short timeout its constructor takes).
        long start = System.currentTimeMillis();
        // A 2500 ms timeout and no listener, so no answer can come.
        IEsptouchResult result = new __EsptouchTask(SSID, BSSID, PASSWORD, PHONE_IP, 2500).executeForResult();
        long took = System.currentTimeMillis() - start;
        assertFalse(result.isSuc());
        assertFalse(result.isCancelled());
        // The lower bound of 2400 allows slight clock differences below 2500, and 15000 bounds the
        // whole run.
        assertTrue("took " + took, took >= 2400 && took < 15000);
    }

    @Test
    public void datagramLengthsCarryTheGuideCodeAndEachDatumByteWithItsChecks() {
        EsptouchGenerator generator = new EsptouchGenerator(SSID, BSSID, PASSWORD, PHONE_IP);
        byte[][] guide = generator.getGCBytes2(), datum = generator.getDCBytes2();
        // The guide code is four datagrams of lengths 515, 514, 513 and 512.
        assertArrayEquals(new int[]{515, 514, 513, 512}, Arrays.stream(guide).mapToInt(b -> b.length).toArray());

        // For these values, total is 9 + 8 + 7 = 24, so there are 24 + 6 = 30 datum bytes and 90
        // datagrams.
        int total = 9 + PASSWORD.length + SSID.length;
        assertEquals(3 * (total + 6), datum.length);
        byte[] data = new byte[total + 6];
        int xor = 0;
        for (int i = 0; i < data.length; i++) {
            // Each datum byte i is sent as three lengths, each minus 40: high, index and low.
            int high = datum[3 * i].length - 40, index = datum[3 * i + 1].length - 40, low = datum[3 * i + 2].length - 40;
            assertTrue(i + ": " + high + " " + low, (high | low) >= 0 && (high | low) <= 0xff);
            // The index length is 0x100 | i, so byte 5 gives 261, sent as 301.
            assertEquals(0x100 | i, index);
            // If high is 0x3A and low is 0x5C, the data byte is 0xAC and the CRC is 0x35, the CRC8
            // of the byte followed by its index.
            data[i] = (byte) ((high & 0x0f) << 4 | (low & 0x0f));
            assertEquals("crc of byte " + i, CRC8.crc8(new byte[]{data[i], (byte) i}), (high & 0xf0) | (low >> 4));
            // The XOR covers the first total bytes, including the XOR byte at index 4, so it must
            // come out as 0.
            xor ^= i < total ? data[i] : 0;
        }
        assertArrayEquals(new byte[]{(byte) total, (byte) PASSWORD.length, (byte) CRC8.crc8(SSID), (byte) CRC8.crc8(BSSID)},
                Arrays.copyOf(data, 4));
        assertEquals("total XOR", 0, xor);
        // The phone IP follows the XOR byte, then the password, the SSID and the BSSID.
        assertArrayEquals(PHONE_IP, Arrays.copyOfRange(data, 5, 9));
        assertArrayEquals(PASSWORD, Arrays.copyOfRange(data, 9, 9 + PASSWORD.length));
        assertArrayEquals(SSID, Arrays.copyOfRange(data, 9 + PASSWORD.length, total));
        assertArrayEquals(BSSID, Arrays.copyOfRange(data, total, total + 6));

        // CRC-8/MAXIM: check value of "123456789" and a table entry
        assertEquals(0xA1, CRC8.crc8("123456789".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(0x5E, CRC8.crc8(new byte[]{1}));
        // With an initial value of 0, an empty input leaves the CRC at 0.
        assertEquals(0, CRC8.crc8(new byte[0]));
    }
}
