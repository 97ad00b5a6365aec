/*
 * Stand-in for the lamp controller's ESPTouch receiver (no real device is here); see the Wi-Fi
 * set-up section of /work/shared/device.md. Use: new EsptouchDevice(7001, 18266).start()
 */
package lamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * Listens on UDP (7001), reads the datagram lengths as the ESPTouch datum code, i.e. data codes
 * of three lengths each: (crcHigh dataHigh) + 40, (0x100 | index) + 40, (crcLow dataLow) + 40,
 * crc being the CRC8 of the data byte and its index. The data bytes are
 * total length (9 + password + SSID), password length, SSID CRC8, BSSID CRC8, total XOR,
 * phone IP (4), password, SSID, BSSID (6). The guide code (515..512) is skipped.
 * When all bytes are in and every check holds, it answers the sender's address at the answer port
 * (18266) with the total length byte, its own BSSID and its IP; a wrong check gets no answer.
 */
public class EsptouchDevice {

    private static final int EXTRA_LEN = 40;
    /** Made-up BSSID of the stand-in. */
    private static final byte[] OWN_BSSID = {0x18, (byte) 0xfe, 0x34, 0x00, 0x00, 0x01};

    private final int listenPort;
    private final int answerPort;
    private DatagramSocket socket;

    private final int[] data = new int[256];
    private final boolean[] have = new boolean[256];
    private final int[] window = new int[3];
    private int windowCount = 0;

    /** Last decoded values. */
    public volatile String ssid;
    public volatile String bssid;
    public volatile String password;
    public volatile String phoneIp;

    public EsptouchDevice(int listenPort, int answerPort) {
        this.listenPort = listenPort;
        this.answerPort = answerPort;
    }

    /** Starts listening on a daemon thread. */
    public void start() {
        try {
            socket = new DatagramSocket(listenPort);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(buf, buf.length);
                        socket.receive(packet);
                        onLength(packet.getLength(), packet.getAddress());
                    }
                } catch (IOException e) {
                    // stopped
                }
            }
        }, "EsptouchDevice");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        if (socket != null) {
            socket.close();
        }
    }

    private void onLength(int length, InetAddress sender) throws IOException {
        window[0] = window[1];
        window[1] = window[2];
        window[2] = length;
        if (++windowCount < 3) {
            return;
        }
        int a = window[0] - EXTRA_LEN, b = window[1] - EXTRA_LEN, c = window[2] - EXTRA_LEN;
        if (a < 0 || a > 0xff || (b >> 8) != 1 || c < 0 || c > 0xff) {
            return;
        }
        int value = ((a & 0x0f) << 4) | (c & 0x0f);
        int index = b & 0xff;
        int crc = (a & 0xf0) | (c >> 4);
        if (crc8(new byte[]{(byte) value, (byte) index}) != crc) {
            return;
        }
        data[index] = value;
        have[index] = true;
        windowCount = 0;
        checkComplete(sender);
    }

    private void checkComplete(InetAddress sender) throws IOException {
        if (!have[0]) {
            return;
        }
        int totalLen = data[0];
        if (totalLen < 9 || totalLen + 6 > data.length) {
            java.util.Arrays.fill(have, false);
            return;
        }
        for (int i = 0; i < totalLen + 6; i++) {
            if (!have[i]) {
                return;
            }
        }
        int[] d = data.clone();
        java.util.Arrays.fill(have, false);

        int pwdLen = d[1];
        int ssidLen = totalLen - 9 - pwdLen;
        if (ssidLen < 0) {
            return;
        }
        int xor = 0;
        for (int i = 0; i < totalLen; i++) {
            xor ^= d[i];
        }
        byte[] pwd = slice(d, 9, pwdLen);
        byte[] ssidBytes = slice(d, 9 + pwdLen, ssidLen);
        byte[] bssidBytes = slice(d, totalLen, 6);
        if (xor != 0 || crc8(ssidBytes) != d[2] || crc8(bssidBytes) != d[3]) {
            return;
        }
        ssid = new String(ssidBytes, StandardCharsets.UTF_8);
        password = new String(pwd, StandardCharsets.UTF_8);
        bssid = String.format("%02x:%02x:%02x:%02x:%02x:%02x", d[totalLen], d[totalLen + 1],
                d[totalLen + 2], d[totalLen + 3], d[totalLen + 4], d[totalLen + 5]);
        phoneIp = d[5] + "." + d[6] + "." + d[7] + "." + d[8];

        // our IP: the local address the route back to the sender uses
        byte[] ownIp;
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(sender, answerPort);
            ownIp = probe.getLocalAddress().getAddress();
        }
        byte[] answer = new byte[11];
        answer[0] = (byte) totalLen;
        System.arraycopy(OWN_BSSID, 0, answer, 1, 6);
        System.arraycopy(ownIp, 0, answer, 7, 4);
        socket.send(new DatagramPacket(answer, answer.length, sender, answerPort));
    }

    private static byte[] slice(int[] d, int from, int len) {
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) d[from + i];
        }
        return out;
    }

    /** CRC-8, polynomial 0x31 reflected (0x8C), initial value 0. */
    private static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte x : bytes) {
            crc ^= x & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        return crc;
    }
}
