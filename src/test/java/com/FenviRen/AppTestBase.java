package com.FenviRen;

import android.os.Looper;

import com.FenviRen.base.MyApplacation;
import com.FenviRen.fragment.HomeFragment;
import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.SPUtils;
import com.FenviRen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import lamp.LampController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as it starts on a phone, against the lamp stand-in on this machine: the broadcast
 * address points at 127.0.0.1 and each test gets its own ports, so no packet leaves the machine
 * and no test hears another's device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected LampController lamp;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void pointAtThisMachine() throws Exception {
        // The bus and the device lists are static: a new process would start with them empty.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        PublicStaticData.current_ip_adapter.clear();
        PublicStaticData.current_ip_adapter_auto.clear();
        ToastUtils.getInstance().toastCancel();
        PublicStaticData.IP = "127.0.0.1";
        int appPort = freePort();
        PublicStaticData.PORT = freePort();
        SPUtils.savePreference(MyApplacation.getContext(), SPUtils.BINDPORT, "" + appPort);
        lamp = new LampController(PublicStaticData.PORT, appPort);
        lamp.start();
    }

    @After
    public void stopAll() throws Exception {
        if (controller != null) {
            awaitSearchesDone();
            controller.pause().stop().destroy();
        }
        if (lamp != null) {
            lamp.stop();
        }
    }

    /**
     * Home's device search posts five rounds a second apart from a thread of its own; rounds left
     * over would reach a screen that has gone. Running the looper also runs ButterKnife's posted
     * re-enable, without which the next test's clicks are lost.
     */
    protected static void awaitSearchesDone() throws Exception {
        await("Home's device search to end", 20000, () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.stream(t.getStackTrace())
                        .anyMatch(e -> e.getClassName().startsWith(HomeFragment.class.getName() + "$"))));
        run(50);
    }

    protected MainActivity startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Real time passes for the sockets while the main looper runs what they posted. */
    protected static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds, failing after the given time. */
    protected static void await(String what, long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            run(50);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static int freePort() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
