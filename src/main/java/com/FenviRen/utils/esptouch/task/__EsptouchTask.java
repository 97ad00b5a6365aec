/*
 * Runs one provisioning attempt. executeForResult opens a receive socket and a broadcast send
 * socket, then starts a sender thread that repeats the generator's guide and datum datagrams. The
 * calling thread blocks until a reply matching expectOneByte arrives or the deadline passes. The
 * two threads share the volatile flags and sockets: when the receiver leaves it sets isDone and
 * closes the sockets, which ends the sender, and interrupt() from any thread ends both. isDone is
 * never reset, so an instance serves one call.
 */
package com.FenviRen.utils.esptouch.task;

import com.FenviRen.utils.PublicStaticData;
import com.FenviRen.utils.esptouch.EsptouchResult;
import com.FenviRen.utils.esptouch.IEsptouchResult;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Sends the guide code (2 s) and the datum code (4 s) in rounds to PublicStaticData.IP:7001,
 * one datagram every 8 ms, and waits on UDP 18266 for the device's answer:
 * one byte (9 + password + SSID length), its BSSID (6) and its IP (4).
 */
public class __EsptouchTask implements __IEsptouchTask {

    public static final long DEFAULT_TIMEOUT_MILLIS = 58000;
    public static final int TARGET_PORT = 7001;
    public static final int LISTEN_PORT = 18266;

    private static final long GUIDE_MILLIS = 2000;
    private static final long DATUM_MILLIS = 4000;
    private static final long INTERVAL_MILLIS = 8;

    private final IEsptouchGenerator generator;
    private final byte expectOneByte;
    private final long timeoutMillis;

    private volatile boolean isInterrupted = false;
    private volatile boolean isCancelled = false;
    private volatile boolean isDone = false;
    private volatile DatagramSocket sendSocket;
    private volatile DatagramSocket receiveSocket;

    /**
     * @param ipAddress     the phone's IPv4 address, 4 bytes
     * @param timeoutMillis how long to try before giving up
     */
    public __EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, byte[] ipAddress, long timeoutMillis) {
        generator = new EsptouchGenerator(apSsid, apBssid, apPassword, ipAddress);
        // Equals the datum code's first byte; for example an 8-byte SSID and a 10-byte password
        // give 27. It is compared with buf[0] as a signed byte.
        expectOneByte = (byte) (9 + apSsid.length + apPassword.length);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public IEsptouchResult executeForResult() throws RuntimeException {
        final long deadline = System.currentTimeMillis() + timeoutMillis;
        try {
            // Created unbound because SO_REUSEADDR must be set before bind to take effect on port
            // 18266.
            receiveSocket = new DatagramSocket(null);
            receiveSocket.setReuseAddress(true);
            receiveSocket.bind(new InetSocketAddress(LISTEN_PORT));
            sendSocket = new DatagramSocket();
            sendSocket.setBroadcast(true);
        } catch (IOException e) {
            // Closes whichever socket was already opened, then rethrows unchecked.
            closeSockets();
            throw new RuntimeException(e);
        }
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                send(deadline);
            }
        });
        // Started only after both sockets exist, since send() uses sendSocket without a check.
        sender.start();

        EsptouchResult result = null;
        byte[] buf = new byte[64];
        try {
            while (!isInterrupted && result == null) {
                long left = deadline - System.currentTimeMillis();
                // Needed because setSoTimeout(0) would mean waiting forever instead of timing out.
                if (left <= 0) {
                    break;
                }
                receiveSocket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                receiveSocket.receive(packet);
                // Shorter or unmatched replies are skipped and the loop waits again. In a match,
                // bytes 1 to 6 become a lowercase BSSID such as 0a:1b:2c:3d:4e:5f and bytes 7 to
                // 10 become the device IP; anything past 64 bytes is cut off.
                if (packet.getLength() >= 11 && buf[0] == expectOneByte) {
                    StringBuilder bssid = new StringBuilder();
                    for (int i = 1; i <= 6; i++) {
                        bssid.append(String.format("%02x", buf[i] & 0xff)).append(i < 6 ? ":" : "");
                    }
                    byte[] ip = {buf[7], buf[8], buf[9], buf[10]};
                    result = new EsptouchResult(true, bssid.toString(), InetAddress.getByAddress(ip));
                }
            }
        } catch (IOException e) {
            // timeout, or the socket closed by interrupt()
        } finally {
            // Setting isDone stops the sender's loop, and closing the sockets makes the sender's
            // next send fail at once.
            isDone = true;
            closeSockets();
        }
        if (result == null) {
            result = new EsptouchResult(false, null, null);
        }
        // Only interrupt() sets this, so a plain timeout reports false.
        result.setIsCancelled(isCancelled);
        return result;
    }

    /** Guide code then datum code, round after round, until done, interrupted or timed out. */
    private void send(long deadline) {
        byte[][] gc = generator.getGCBytes2();
        byte[][] dc = generator.getDCBytes2();
        // Kept across rounds, so each datum phase continues where the last one stopped and wraps
        // at the end. dc.length is a multiple of 3, so each group of three stays one data code.
        int dcIndex = 0;
        try {
            InetAddress target = InetAddress.getByName(PublicStaticData.IP);
            while (running(deadline)) {
                long start = System.currentTimeMillis();
                // running is checked only between full passes of the four guide datagrams, which
                // take about 32 ms, so a phase can run slightly past 2 s.
                while (running(deadline) && System.currentTimeMillis() - start < GUIDE_MILLIS) {
                    for (byte[] b : gc) {
                        sendSocket.send(new DatagramPacket(b, b.length, target, TARGET_PORT));
                        Thread.sleep(INTERVAL_MILLIS);
                    }
                }
                start = System.currentTimeMillis();
                while (running(deadline) && System.currentTimeMillis() - start < DATUM_MILLIS) {
                    // one data code is three datagrams
                    for (int i = 0; i < 3; i++) {
                        sendSocket.send(new DatagramPacket(dc[dcIndex], dc[dcIndex].length, target, TARGET_PORT));
                        dcIndex = (dcIndex + 1) % dc.length;
                        Thread.sleep(INTERVAL_MILLIS);
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            // socket closed: the task has ended
        }
    }

    private boolean running(long deadline) {
        return !isDone && !isInterrupted && System.currentTimeMillis() < deadline;
    }

    private void closeSockets() {
        if (sendSocket != null) {
            sendSocket.close();
        }
        if (receiveSocket != null) {
            receiveSocket.close();
        }
    }

    @Override
    public void interrupt() {
        // Closing the receive socket throws out of a blocked receive(), so executeForResult
        // returns promptly as cancelled.
        isInterrupted = true;
        isCancelled = true;
        closeSockets();
    }

    @Override
    public boolean isCancelled() {
        return isCancelled;
    }
}
