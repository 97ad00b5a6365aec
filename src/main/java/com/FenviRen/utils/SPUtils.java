/*
 * Static string get, put, remove and clear on the one SharedPreferences file named
 * PublicStaticData.SP_FILE; UDPServer reads its bind port here under BINDPORT.
 */
package com.FenviRen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/*
* SharedPreferences  sp 工具栏
* */
public class SPUtils {

    public static final String EIGHT = "Eight";
    public static final String SIX = "Six";
    public static final String FOUR = "Four";

    /**
     * Not final, so reassigning one changes the key that every later call uses.
     */
    public static String LANGUAGE = "language";
    public static String ROAD = "road";
    public static String BINDPORT = "port";

    /**
     * 存储字符串
     *
     * @param mContext
     * @param key
     * @param txt
     */
    public static void savePreference(Context mContext, String key, String txt) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs_write = mContext.getSharedPreferences(PublicStaticData.SP_FILE, 0);
        SharedPreferences.Editor editor = prefs_write.edit();

        editor.putString(key, txt);
        // commit writes to disk before returning and reports success as a boolean, which is
        // ignored here.
        editor.commit();

    }

    // load the value from SharedPreferences
    public static String getPreference(Context mContext, String key) {
        SharedPreferences prefs_read = mContext.getSharedPreferences(PublicStaticData.SP_FILE, 0);

        // A missing key yields "" rather than null, which is why callers test the result with
        // TextUtils.isEmpty.
        return prefs_read.getString(key, "");

    }

    //删除指定键的数据
    public static void removePreference(Context mContext, String key) {
        SharedPreferences prefs_write = mContext.getSharedPreferences(PublicStaticData.SP_FILE, 0);
        SharedPreferences.Editor editor = prefs_write.edit();

        editor.remove(key);
        editor.commit();

    }

    public static void clearSP(Context mContext) {
        SharedPreferences prefs_write = mContext.getSharedPreferences(PublicStaticData.SP_FILE, 0);
        SharedPreferences.Editor editor = prefs_write.edit();
        // Removes every key in the file, the saved port included.
        editor.clear();
        editor.commit();
    }
}
