/*
 * Stand-in for the lamp controller the app drives over UDP (no real device is here); see
 * the README. It keeps its own state and answers the app's 12-byte frames from it, and takes the
 * Wi-Fi set-up through EsptouchDevice.
 * Run: java -cp target/test-classes lamp.LampController [appPort=8080] [listenPort=1227]
 */
package lamp;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LampController {

    public static final int AUTO = 0, MANUAL = 1, OFF = 2;

    /** Prints each frame received; on when run as a program. */
    private static boolean log;

    private final int listenPort;
    private final int appPort;
    private DatagramSocket socket;
    private volatile boolean running;
    private Thread receiver, status;
    /** Address of the last app that sent a frame; null until one did. */
    private volatile InetAddress lastApp;

    /** Clock: minutes of the day at clockSetAt (System.nanoTime) */
    private int clockBase;
    private long clockSetAt;

    public volatile int hour, minute;
    public volatile int temperature = 30;
    public volatile int workTemp = 45, offTemp = 65, fanTemp = 30, fanSpeed = 50;
    public volatile int mode = AUTO;
    public volatile int timeDifference = 0, language = 0;
    /** Channel values now set (percent); in auto mode those of the current hour. */
    public final int[] channels = new int[8];
    /** Hour (0..23) -> 8 channel values. */
    public final int[][] schedule = new int[24][8];
    /** Upper-case hex of every frame received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<String>();
    /** Id bytes sent after EFFA. */
    public final byte[] id = {(byte) 0x5C, (byte) 0xCF, 0x7F, 0x12, 0x34, 0x56, 0, 0, 0, 0};

    public LampController(int listenPort, int appPort) {
        this.listenPort = listenPort;
        this.appPort = appPort;
        Calendar c = Calendar.getInstance();
        setClock(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        // Daylight from 8:00 to 20:00, rising to full at noon; later channels a little dimmer.
        for (int h = 0; h < 24; h++) {
            int level = (h < 8 || h > 20) ? 0 : Math.min(100, 25 * Math.min(h - 7, 21 - h));
            for (int c2 = 0; c2 < 8; c2++) schedule[h][c2] = level * (100 - 5 * c2) / 100;
        }
        System.arraycopy(schedule[hour], 0, channels, 0, 8);
    }

    public void start() {
        try {
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(listenPort));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        running = true;
        receiver = new Thread(new Runnable() {
            public void run() { receiveLoop(); }
        }, "lamp-receive");
        status = new Thread(new Runnable() {
            public void run() { statusLoop(); }
        }, "lamp-status");
        receiver.setDaemon(true);
        status.setDaemon(true);
        receiver.start();
        status.start();
    }

    public void stop() {
        running = false;
        if (socket != null) socket.close();
        if (status != null) status.interrupt();
    }

    private void receiveLoop() {
        byte[] buf = new byte[1024];
        while (running) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                break; // socket closed
            }
            byte[] f = new byte[12]; // shorter frames (e.g. "fa08") read as zero-padded
            System.arraycopy(p.getData(), 0, f, 0, Math.min(p.getLength(), 12));
            String hex = hex(p.getData(), p.getLength());
            received.add(hex);
            if (log) System.out.println("lamp <- " + p.getAddress().getHostAddress() + ":" + p.getPort() + " " + hex);
            lastApp = p.getAddress();
            handle(f, p.getAddress());
        }
    }

    /** About once a second: EF01 to the last app, and in auto mode EF14 with the hour's values. */
    private void statusLoop() {
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            InetAddress to = lastApp;
            if (to == null) continue;
            send(to, statusFrame());
            synchronized (this) {
                if (mode == AUTO) send(to, frame(0x14, channels));
            }
        }
    }

    private synchronized void handle(byte[] f, InetAddress from) {
        int b2 = f[2] & 0xFF, b3 = f[3] & 0xFF;
        if ((f[0] & 0xFF) == 0xEF && (f[1] & 0xFF) == 0xFA) { // search
            byte[] r = new byte[12];
            r[0] = (byte) 0xEF;
            r[1] = (byte) 0xFA;
            System.arraycopy(id, 0, r, 2, id.length);
            send(from, r);
            return;
        }
        if ((f[0] & 0xFF) != 0xFA) return;
        switch (f[1] & 0xFF) {
            case 0x01: send(from, statusFrame()); break;
            case 0x02:
                setClock(bcd(b2), bcd(b3));
                send(from, frame(0x02, new int[]{toBcd(hour), toBcd(minute)}));
                break;
            case 0x03: workTemp = b2; send(from, frame(0x03, new int[]{b2, b2})); break;
            case 0x04: offTemp = b2; send(from, frame(0x04, new int[]{b2, b2})); break;
            case 0x05: fanTemp = b2; send(from, frame(0x05, new int[]{b2, b2})); break;
            case 0x13: fanSpeed = b2; send(from, frame(0x13, new int[]{b2, b2})); break;
            case 0x06: mode = AUTO; refresh(); break;
            case 0x07: mode = MANUAL; break;
            case 0x08: mode = OFF; break;
            case 0x09:
                if (b2 < 8) channels[b2] = b3;
                send(from, frame(0x07, channels));
                break;
            case 0x10:
                for (int h = 0; h < 24; h++) {
                    int[] v = new int[9];
                    v[0] = h; // plain number, not BCD: ChartFragment hex-decodes it
                    System.arraycopy(schedule[h], 0, v, 1, 8);
                    send(from, frame(0x08, v));
                }
                break;
            case 0x11: send(from, frame(0x11, new int[0])); break;
            case 0x12:
                if (b2 < 24) {
                    for (int c = 0; c < 8; c++) schedule[b2][c] = f[3 + c] & 0xFF;
                    refresh();
                }
                send(from, frame(0x11, new int[0]));
                break;
            case 0x1A: if (b2 == 0x1A) timeDifference = b3; break;
            case 0x1B: if (b2 == 0x1B) language = b3; break;
            default: break;
        }
    }

    /** EF01: hour, minute (BCD), temperature, work temp, lamp-off temp, mode, fan temp, fan speed. */
    private synchronized byte[] statusFrame() {
        refresh();
        return frame(0x01, new int[]{toBcd(hour), toBcd(minute), temperature, workTemp, offTemp,
                mode, fanTemp, fanSpeed});
    }

    private synchronized void setClock(int h, int m) {
        clockBase = ((h % 24) * 60 + m % 60);
        clockSetAt = System.nanoTime();
        refresh();
    }

    /** Advances hour/minute with real time; in auto mode lights the hour's schedule. */
    private synchronized void refresh() {
        long mins = clockBase + (System.nanoTime() - clockSetAt) / 60000000000L;
        hour = (int) (mins / 60 % 24);
        minute = (int) (mins % 60);
        if (mode == AUTO) System.arraycopy(schedule[hour], 0, channels, 0, 8);
    }

    /** 12 bytes: EF, type, the values, zeros. */
    private static byte[] frame(int type, int[] values) {
        byte[] r = new byte[12];
        r[0] = (byte) 0xEF;
        r[1] = (byte) type;
        for (int i = 0; i < values.length; i++) r[2 + i] = (byte) values[i];
        return r;
    }

    private void send(InetAddress to, byte[] data) {
        try {
            socket.send(new DatagramPacket(data, data.length, to, appPort));
        } catch (IOException e) {
            if (running) System.out.println("lamp: send failed: " + e);
        }
    }

    private static int bcd(int b) { return (b >> 4) * 10 + (b & 0x0F); }

    private static int toBcd(int v) { return (v / 10) << 4 | (v % 10); }

    private static String hex(byte[] b, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(String.format("%02X", b[i] & 0xFF));
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        log = true;
        int appPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int listenPort = args.length > 1 ? Integer.parseInt(args[1]) : 1227;
        new LampController(listenPort, appPort).start();
        new EsptouchDevice(7001, 18266).start();
        System.out.println("lamp: listening on " + listenPort + ", answering to port " + appPort);
        Thread.currentThread().join();
    }
}
