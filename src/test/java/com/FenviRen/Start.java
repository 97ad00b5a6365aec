package com.FenviRen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.FenviRen.utils.PublicStaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric, its host here (not part of the test run; see the README):
 * the lamp controller stand-in as its own process, then the application and MainActivity from
 * the manifest, with the main looper running for some seconds, and a screenshot of each tab in
 * target/screenshots. The system property lamp.ip (127.0.0.1 unless set) replaces the broadcast
 * address, so nothing leaves this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        PublicStaticData.IP = System.getProperty("lamp.ip", "127.0.0.1");
        Process lamp = new ProcessBuilder("java", "-cp", "target/test-classes", "lamp.LampController")
                .inheritIO().start();
        try {
            Thread.sleep(1000);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            run(Long.getLong("run.seconds", 8));
            int[] tabs = {R.id.main_ll_1, R.id.main_ll_2, R.id.main_ll_3};
            for (int i = 0; i < tabs.length; i++) {
                activity.findViewById(tabs[i]).performClick();
                run(2);
                screenshot(activity.getWindow().getDecorView(), "target/screenshots/tab_" + (i + 1) + ".png");
            }
            controller.pause().stop().destroy();
        } finally {
            lamp.destroy();
        }
    }

    /** Lets the app's threads and the main looper run for the given seconds of real time. */
    private static void run(long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void screenshot(View view, String path) throws Exception {
        // Check boxes and other animated drawables are drawn in their end state.
        view.jumpDrawablesToCurrentState();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
