package com.FenviRen.utils;

import android.widget.Toast;

import com.FenviRen.base.MyApplacation;

public class ToastUtils {
    /**
     * volatile with the double check in getInstance keeps a single instance across threads.
     */
    private static volatile ToastUtils mToastUtils;
    protected static Toast toast = null;

    /**
     * 构造方法
     */
    private ToastUtils() {
        // One Toast is reused, so a new message replaces the current text instead of queuing.
        // It starts empty ("" rather than null, which Robolectric's Toast cannot take).
        toast = Toast.makeText(MyApplacation.getContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * 单例获取Toast工具类对象
     *
     * @return
     */
    public static ToastUtils getInstance() {
        if (mToastUtils == null) {
            synchronized (ToastUtils.class) {
                if (mToastUtils == null) {
                    mToastUtils = new ToastUtils();
                }
            }
        }
        return mToastUtils;
    }

    /**
     * Static, but toast exists only after getInstance has run, including again after toastCancel.
     */
    public static void showMessage(String message) {
        toast.setText(message);
        toast.show();
    }

    public void toastCancel(){
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // Clearing the instance makes the next getInstance build a fresh Toast.
        mToastUtils = null;
    }

}
