package com.FenviRen.utils.esptouch.task;

/**
 * The guide code: datagrams of lengths 515, 514, 513, 512, which tell the device that a datum
 * code follows. As u8s each length is two values, high byte first.
 */
public class GuideCode implements ICodeData {

    public static final int[] GUIDE_LENGTHS = {515, 514, 513, 512};

    @Override
    public char[] getU8s() {
        char[] u8s = new char[GUIDE_LENGTHS.length * 2];
        for (int i = 0; i < GUIDE_LENGTHS.length; i++) {
            u8s[i * 2] = (char) (GUIDE_LENGTHS[i] >> 8);
            u8s[i * 2 + 1] = (char) (GUIDE_LENGTHS[i] & 0xff);
        }
        return u8s;
    }

    @Override
    public byte[] getBytes() {
        return DataCode.toBytes(getU8s());
    }
}
