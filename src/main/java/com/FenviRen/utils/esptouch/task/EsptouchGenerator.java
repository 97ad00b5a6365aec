package com.FenviRen.utils.esptouch.task;

import java.util.Arrays;

/**
 * Turns the guide and datum codes into datagrams: each pair of u8s is one length, and the
 * datagram is that many bytes long. Datum lengths get {@link #EXTRA_LEN} added.
 */
public class EsptouchGenerator implements IEsptouchGenerator {

    public static final int EXTRA_LEN = 40;

    private final byte[][] mGcBytes2;
    private final byte[][] mDcBytes2;

    public EsptouchGenerator(byte[] apSsid, byte[] apBssid, byte[] apPassword, byte[] ipAddress) {
        mGcBytes2 = toDatagrams(new GuideCode().getU8s(), 0);
        mDcBytes2 = toDatagrams(new DatumCode(apSsid, apBssid, apPassword, ipAddress).getU8s(), EXTRA_LEN);
    }

    private static byte[][] toDatagrams(char[] u8s, int extra) {
        byte[][] bytes2 = new byte[u8s.length / 2][];
        for (int i = 0; i < bytes2.length; i++) {
            bytes2[i] = new byte[(u8s[i * 2] << 8 | u8s[i * 2 + 1]) + extra];
            Arrays.fill(bytes2[i], (byte) '1');
        }
        return bytes2;
    }

    @Override
    public byte[][] getGCBytes2() {
        return mGcBytes2;
    }

    @Override
    public byte[][] getDCBytes2() {
        return mDcBytes2;
    }
}
