package com.FenviRen.utils.esptouch.task;

/**
 * The datum code: the data bytes
 * total length (9 + password + SSID), password length, SSID CRC8, BSSID CRC8, total XOR,
 * phone IP (4), password, SSID, then the BSSID (6, checked by the BSSID CRC8),
 * each carried as a {@link DataCode} with its index.
 * The total XOR makes the XOR of the first "total length" bytes zero.
 */
public class DatumCode implements ICodeData {

    private final DataCode[] dataCodes;

    public DatumCode(byte[] apSsid, byte[] apBssid, byte[] apPassword, byte[] ipAddress) {
        int totalLen = 9 + apPassword.length + apSsid.length;
        byte[] data = new byte[totalLen + apBssid.length];
        data[0] = (byte) totalLen;
        data[1] = (byte) apPassword.length;
        data[2] = (byte) CRC8.crc8(apSsid);
        data[3] = (byte) CRC8.crc8(apBssid);
        System.arraycopy(ipAddress, 0, data, 5, 4);
        System.arraycopy(apPassword, 0, data, 9, apPassword.length);
        System.arraycopy(apSsid, 0, data, 9 + apPassword.length, apSsid.length);
        System.arraycopy(apBssid, 0, data, totalLen, apBssid.length);
        int xor = 0;
        for (int i = 0; i < totalLen; i++) {
            xor ^= data[i];
        }
        data[4] = (byte) xor;

        dataCodes = new DataCode[data.length];
        for (int i = 0; i < data.length; i++) {
            dataCodes[i] = new DataCode(data[i] & 0xff, i);
        }
    }

    @Override
    public char[] getU8s() {
        char[] u8s = new char[dataCodes.length * DataCode.DATA_CODE_LEN];
        for (int i = 0; i < dataCodes.length; i++) {
            System.arraycopy(dataCodes[i].getU8s(), 0, u8s, i * DataCode.DATA_CODE_LEN, DataCode.DATA_CODE_LEN);
        }
        return u8s;
    }

    @Override
    public byte[] getBytes() {
        return DataCode.toBytes(getU8s());
    }
}
