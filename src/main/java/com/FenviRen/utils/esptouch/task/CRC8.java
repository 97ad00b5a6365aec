package com.FenviRen.utils.esptouch.task;

/**
 * CRC-8 as ESPTouch uses it (polynomial 0x31 reflected, i.e. 0x8C; initial value 0).
 */
public class CRC8 {

    public static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        return crc;
    }
}
