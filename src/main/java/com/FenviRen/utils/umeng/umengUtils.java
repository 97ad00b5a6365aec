/*
 * Builds a JSON object with the keys mac and device_id, taken from the Wi-Fi connection info and
 * the secure ANDROID_ID setting.
 */
package com.FenviRen.utils.umeng;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's id and MAC address as JSON, for the log.
 */
public class umengUtils {

    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            json.put("mac", wifi.getConnectionInfo().getMacAddress());
            json.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (JSONException e) {
            // If a put fails, the keys already added stay, and the partial object (at worst {}) is
            // still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
