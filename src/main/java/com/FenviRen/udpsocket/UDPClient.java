/*
 * Holds one payload with a host and port. Each send call opens a socket, sends the bytes as one
 * UDP datagram and closes it. The array is kept by reference, so later changes to it change what
 * is sent.
 */
package com.FenviRen.udpsocket;

import android.util.Log;

import com.FenviRen.utils.StringUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/*
* 发送一个数据报
* */
public class UDPClient {

    private byte[] data;

    private String ip;

    private int port;

    public UDPClient(byte[] data, String ip, int port) {
        this.data = data;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Sends the data once from a fresh socket. Addresses taken from received packets read
     * "/a.b.c.d"; getIp drops the "/".
     */
    public void send() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Enabled so that ip may be a broadcast address.
            socket.setBroadcast(true);
            InetAddress address = InetAddress.getByName(StringUtils.getIp(ip));
            socket.send(new DatagramPacket(data, data.length, address, port));
        } catch (IOException e) {
            // An unknown host or a send error is only logged, and the caller gets no signal.
            Log.e("UDPClient", "send failed", e);
        } finally {
            // socket is still null if the DatagramSocket constructor threw.
            if (socket != null) {
                socket.close();
            }
        }
    }
}
