package com.FenviRen.utils.esptouch.task;

/**
 * One data byte with its index: three u16 values (six u8s)
 * 0x00 | crcHigh dataHigh, 0x01 | index, 0x00 | crcLow dataLow,
 * where crc is the CRC8 of the data byte and the index.
 */
public class DataCode implements ICodeData {

    /** Six u8s, i.e. three datagrams. */
    public static final int DATA_CODE_LEN = 6;

    private final char[] u8s = new char[DATA_CODE_LEN];

    public DataCode(int data, int index) {
        int crc = CRC8.crc8(new byte[]{(byte) data, (byte) index});
        u8s[0] = 0x00;
        u8s[1] = (char) ((crc & 0xf0) | ((data >> 4) & 0x0f));
        u8s[2] = 0x01;
        u8s[3] = (char) (index & 0xff);
        u8s[4] = 0x00;
        u8s[5] = (char) (((crc & 0x0f) << 4) | (data & 0x0f));
    }

    @Override
    public char[] getU8s() {
        return u8s.clone();
    }

    @Override
    public byte[] getBytes() {
        return toBytes(u8s);
    }

    /** Each u8 as one byte: the form of getBytes for every code. */
    static byte[] toBytes(char[] u8s) {
        byte[] bytes = new byte[u8s.length];
        for (int i = 0; i < u8s.length; i++) {
            bytes[i] = (byte) u8s[i];
        }
        return bytes;
    }
}
