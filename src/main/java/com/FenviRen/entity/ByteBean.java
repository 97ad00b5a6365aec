/*
 * Lazily created single shared holder for a twelve-byte array that callers read and write
 * directly.
 */
package com.FenviRen.entity;

public class ByteBean {


    private ByteBean() {

    }

    public byte[] bytes = new byte[12];//12位


    private static ByteBean byteBean;

    public static ByteBean getInstance() {
        if (byteBean == null) {
            byteBean = new ByteBean();
        }
        return byteBean;
    }

}
