/*
 * Receives UDP datagrams in a loop on the port saved under SPUtils.BINDPORT, else on the
 * constructor's port. Each datagram not from one fixed source becomes a DatagramPacketEntity with
 * its own copy of the bytes and is posted on the default EventBus. Its first 12 bytes also
 * overwrite the shared ByteBean buffer. Calling setLife(false) from another thread ends the loop.
 */
package com.FenviRen.udpsocket;

import android.text.TextUtils;
import android.util.Log;

import com.FenviRen.base.MyApplacation;
import com.FenviRen.entity.ByteBean;
import com.FenviRen.utils.SPUtils;
import com.FenviRen.utils.eventbus.MessageEvent;
import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/*
* 多播接收数据 创建线程
* */
public class UDPServer implements Runnable {

    /**
     * Receive buffer reused for every datagram; a datagram longer than 1024 bytes is cut to this
     * size.
     */
    private byte[] msg = new byte[1024];

    private static final int PORT = 8080;

    /**
     * With the no-arg constructor and no saved port this stays 0, so the system picks a free port.
     */
    private int port;

    private volatile boolean life = true;

    /** Kept so that setLife(false) can close it and end a receive that is waiting. */
    private volatile DatagramSocket dSocket;

    public UDPServer() {
    }

    public UDPServer(int port) {
        this.port = port;
    }

    public boolean isLife() {
        return life;
    }

    public void setLife(boolean life) {
        this.life = life;
        if (!life && dSocket != null) {
            dSocket.close();
        }
    }

    @Override
    public void run() {
        String p = SPUtils.getPreference(MyApplacation.getContext(), SPUtils.BINDPORT);
        if (!TextUtils.isEmpty(p)) {
            // A non-numeric saved value throws NumberFormatException out of run.
            port = Integer.valueOf(p);
        }
        DatagramPacket dPacket = new DatagramPacket(msg, msg.length);
        try {
            /**
             * isBound	是否已经绑定了socket;
             */
            if (dSocket == null || !dSocket.isBound()) {
                // Created unbound so SO_REUSEADDR can be set first; the option only applies if it
                // is set before bind.
                dSocket = new DatagramSocket(null);
                dSocket.setReuseAddress(true);
                dSocket.bind(new InetSocketAddress(port));
                Log.d("massage_content_port", "" + port);
            }
            // setLife(false) closes the socket, so a receive that is waiting ends at once and the
            // loop stops.
            while (life) {
                try {
                    dSocket.receive(dPacket);
                    // InetAddress prints as "/" plus the address when no host name is attached, so
                    // a sender that prints as this literal is skipped.
                    if(!"/10.10.10.189".equals(""+dPacket.getAddress())) {
                        Log.d("massage_content_1", bytesToHexString(dPacket.getData(), dPacket.getLength()));
                        DatagramPacketEntity datagramPacketEntity = new DatagramPacketEntity();
                        datagramPacketEntity.setAddress("" + dPacket.getAddress());
                        datagramPacketEntity.setLength(dPacket.getLength());
                        datagramPacketEntity.setOffset(dPacket.getOffset());
                        datagramPacketEntity.setPort(dPacket.getPort());
                        // A copy: msg is overwritten by the next receive before the log reads it.
                        datagramPacketEntity.setData(Arrays.copyOf(dPacket.getData(), dPacket.getLength()));
                        datagramPacketEntity.setSocketAddress("" + dPacket.getSocketAddress());
                        datagramPacketEntity.setSelect(false);
                        // 数据 操作
                        if (dPacket.getData() != null) {
                            String hex = bytesToHexString(dPacket.getData(), dPacket.getLength());
                            // The type is the first four hex digits, which are the first two
                            // bytes: data starting EF 14 gets the type "EF14".
                            datagramPacketEntity.setDataType(hex.length() >= 4 ? hex.substring(0, 4) : hex);
                            datagramPacketEntity.setDataStr(bytesToHexString(dPacket.getData(), dPacket.getLength()));
                        } else {
                            datagramPacketEntity.setDataType("");
                            datagramPacketEntity.setDataStr("");
                        }
                        String str = bytesToHexString(datagramPacketEntity.getData(), datagramPacketEntity.getLength());
                        // contains matches anywhere in the hex text, not only at the start.
                        if (str.contains("EF14") || str.contains("EF01")) {
                            Log.d("MassageSynLog 接收同步数据消息：", "address==>" + datagramPacketEntity.address + "  port==>" + datagramPacketEntity.port + "  content==>" + bytesToHexString(datagramPacketEntity.getData(), datagramPacketEntity.getLength()));
                        } else {
                            Log.d("MassageLog 接收消息：", "address==>" + datagramPacketEntity.address + "  port==>" + datagramPacketEntity.port + "  content==>" + bytesToHexString(datagramPacketEntity.getData(), datagramPacketEntity.getLength()));
                        }
                        EventBus.getDefault().post(new MessageEvent.onDatagramPacket("receive_messages", datagramPacketEntity));

                        // Copies at most 12 bytes and zeroes the rest: a 5-byte datagram fills
                        // indexes 0–4 and clears 5–11. ByteBean's array needs at least 12 slots.
                        int copyLength = Math.min(dPacket.getLength(), 12);
                        System.arraycopy(dPacket.getData(), 0, ByteBean.getInstance().bytes, 0, copyLength);
                        Arrays.fill(ByteBean.getInstance().bytes, copyLength, 12, (byte) 0);
                    }
                } catch (IOException e) {
                    // A failed receive lands here, including the one ended by closing the socket,
                    // and the loop then tests life again.
                    e.printStackTrace();
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        } finally {
            // The port is freed however the thread ends.
            if (dSocket != null) {
                dSocket.close();
            }
        }

    }

    /**
     * @param bArray
     * @param bArrayLength
     * @return
     * @Description 数组转十六进制
     */
    public static final String bytesToHexString(byte[] bArray, int bArrayLength) {
        // Renders the first bArrayLength bytes as two uppercase hex digits each, e.g. {0x0A,
        // (byte) 0xEF} gives "0AEF". The mask turns a negative byte such as -17 into 239 before
        // conversion. A length past the array end throws.
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArrayLength; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
}
