package com.FenviRen.base;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.FenviRen.utils.PublicStaticData;

/**
 * Application: keeps the context for the utils and fills the screen size that every popup sizes
 * itself from.
 */
public class MyApplacation extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        PublicStaticData.width = metrics.widthPixels;
        PublicStaticData.height = metrics.heightPixels;
    }

    public static Context getContext() {
        return context;
    }
}
