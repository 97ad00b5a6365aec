/*
 * Conversions between text, bytes and hex for protocol frames: toBytes parses hex text into bytes,
 * and decimalToHex and supplement build two-digit hex fields. The decompose methods cut a hex
 * string of up to 24 digits into two-digit fields numbered 1 to 12.
 */
package com.FenviRen.utils;

import android.text.TextUtils;

/**
 * 16进制数据转换字符串 对象
 *
 */
public class StringUtils {
    /**
     * 字符串转换为十六进制字符串
     *
     * @param content
     * @return
     */
    public static String str2HexStr(String content) {
        // Encodes with the platform default charset and writes each byte as two uppercase digits
        // plus a space: "AB" gives "41 42" after trim.
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = content.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking before the shift keeps a negative byte from sign-extending: (byte) 0xE4
            // gives 0xE0, then 14, so 'E'.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * @param data
     * @return
     * @Description 16进制字符串转成字节数组
     */
    public static byte[] toBytes(String data) {
        byte[] results = null;
        // Null or blank input gives an empty array.
        if ((data == null) || (data.trim().equals(""))) {
            results = new byte[0];
        } else {
            // Two digits make one byte, so an odd length drops the last digit: "fa0" gives one
            // byte. Any non-hex pair throws NumberFormatException.
            results = new byte[data.length() / 2];
            for (int i = 0; i < data.length() / 2; i++) {
                // The cast wraps values over 127: "ff" parses to 255 and is stored as -1. Upper
                // and lower case both parse.
                results[i] = (byte) Integer.parseInt(
                        data.substring(i * 2, i * 2 + 2), 16);
            }
        }
        return results;
    }

    /**
     * 十六进制转成十进制
     *
     * @param HexString
     * @return
     */
    public static int HexStringToInt(String HexString) {
        return Integer.valueOf(HexString, 16);
    }


    /**
     * 十进制转成十六进制
     *
     * @param decimal
     * @return
     */
    public static String decimalToHex(int decimal) {
        // Builds digits from the least significant up: 26 gives remainder 10 ('A') and then 1, so
        // "1A". Zero skips the loop and returns "".
        String hex = "";
        while (decimal != 0) {
            int hexValue = decimal % 16;
            hex = toHexChar(hexValue) + hex;
            decimal = decimal / 16;
        }
        return hex;
    }

    /**
     * 不足2补零
     *
     * @param value
     * @return
     */
    public static String supplement(String value) {
        // Pads to two characters: "5" becomes "05" and "" becomes "00", which covers
        // decimalToHex(0). Longer strings come back unchanged.
        if(value.length()<2){
            if(value.length()==1){
                value = "0"+value;
            }else{
                value = "00";
            }
        }
        return value;
    }

    /**
     * Returns hex value of decimal number
     *
     * @param decimal
     * @return
     */

    public static char toHexChar(int decimal) {
        if (decimal <= 9 && decimal >= 0)
            return (char) (decimal + '0');
        else
            return (char) (decimal - 10 + 'A');

    }

    /**
     * 获取自动模式的颜色
     * @param s
     * @param n
     * @return
     */
    public static final String getDecompose(String s, int n){
        // Only n = 1 yields a field, the first two characters; any other n, or a string of 25 or
        // more characters, gives "".
        if(s.length()<25) {
            switch (n) {
                case 1:
                    return s.substring(0, 2);
                default:
                    break;
            }
        }
        return "";
    }


    /**
     * 获取自动模式的颜色
     * @param s
     * @param n
     * @return
     */
    public static final int getIntDecompose(String s, int n){
        // Field n is characters 2(n−1) to 2n read as hex: s = "0A1B" with n = 2 gives "1B", which
        // is 27. A string too short for field n throws. An n outside 1–12, or a string of 25 or
        // more characters, gives 0, the same as a "00" field.
        if(s.length()<25) {
            switch (n) {
                case 1:
                    return HexStringToInt(s.substring(0, 2));
                case 2:
                    return HexStringToInt(s.substring(2, 4));
                case 3:
                    return HexStringToInt(s.substring(4, 6));
                case 4:
                    return HexStringToInt(s.substring(6, 8));
                case 5:
                    return HexStringToInt(s.substring(8, 10));
                case 6:
                    return HexStringToInt(s.substring(10, 12));
                case 7:
                    return HexStringToInt(s.substring(12, 14));
                case 8:
                    return HexStringToInt(s.substring(14, 16));
                case 9:
                    return HexStringToInt(s.substring(16, 18));
                case 10:
                    return HexStringToInt(s.substring(18, 20));
                case 11:
                    return HexStringToInt(s.substring(20, 22));
                case 12:
                    return HexStringToInt(s.substring(22, 24));
                default:
                    break;
            }
        }
        return 0;
    }


    /**
     * 获取自动模式的颜色
     * @param s
     * @param n
     * @return
     */
    public static final String getIntDecomposeNo(String s, int n){
        // Same slicing as getIntDecompose without parsing; the fallback is the single character
        // "0", not "00".
        if(s.length()<25) {
            switch (n) {
                case 1:
                    return s.substring(0, 2);
                case 2:
                    return s.substring(2, 4);
                case 3:
                    return s.substring(4, 6);
                case 4:
                    return s.substring(6, 8);
                case 5:
                    return s.substring(8, 10);
                case 6:
                    return s.substring(10, 12);
                case 7:
                    return s.substring(12, 14);
                case 8:
                    return s.substring(14, 16);
                case 9:
                    return s.substring(16, 18);
                case 10:
                    return s.substring(18, 20);
                case 11:
                    return s.substring(20, 22);
                case 12:
                    return s.substring(22, 24);
                default:
                    break;
            }
        }
        return "0";
    }




    /*
* 将"/"过滤
* */
    public static final String getIp(String ip){
        // Removes every '/', turning the "/"-prefixed address text that UDPServer stores into a
        // bare address; null or empty input gives "".
        String delStr = "";
        if (!TextUtils.isEmpty(ip)) {
            for (int i = 0; i < ip.length(); i++) {
                if (ip.charAt(i) != '/') {
                    delStr = delStr + ip.charAt(i);
                }
            }
        }
        return delStr;
    }
}
