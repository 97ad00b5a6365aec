package com.FenviRen.utils.esptouch;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.FenviRen.utils.esptouch.task.__EsptouchTask;

import java.nio.charset.Charset;

/**
 * Sets the device's Wi-Fi by ESPTouch: SSID, BSSID ("aa:bb:cc:dd:ee:ff") and password of the
 * router the phone is on. The work is done by {@link __EsptouchTask}.
 */
public class EsptouchTask implements IEsptouchTask {

    private final __EsptouchTask _mEsptouchTask;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        Charset utf8 = Charset.forName("UTF-8");
        _mEsptouchTask = new __EsptouchTask(apSsid.getBytes(utf8), parseBssid(apBssid),
                apPassword.getBytes(utf8), getPhoneIp(context), __EsptouchTask.DEFAULT_TIMEOUT_MILLIS);
    }

    /** "aa:bb:cc:dd:ee:ff" to 6 bytes; what cannot be read stays 0. */
    private static byte[] parseBssid(String bssid) {
        byte[] bytes = new byte[6];
        if (bssid != null) {
            String[] parts = bssid.split(":");
            for (int i = 0; i < parts.length && i < 6; i++) {
                try {
                    bytes[i] = (byte) Integer.parseInt(parts[i], 16);
                } catch (NumberFormatException e) {
                    // leave 0
                }
            }
        }
        return bytes;
    }

    /** The phone's Wi-Fi IPv4 address (WifiInfo gives it little-endian). */
    private static byte[] getPhoneIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        return new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
    }

    @Override
    public IEsptouchResult executeForResult() throws RuntimeException {
        return _mEsptouchTask.executeForResult();
    }

    @Override
    public void interrupt() {
        _mEsptouchTask.interrupt();
    }

    @Override
    public boolean isCancelled() {
        return _mEsptouchTask.isCancelled();
    }
}
