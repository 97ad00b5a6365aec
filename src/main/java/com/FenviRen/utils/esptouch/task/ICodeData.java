/*
 * Exposes one piece of encoded data both as char values and as a byte array.
 */
package com.FenviRen.utils.esptouch.task;

public interface ICodeData {
    char[] getU8s();

    byte[] getBytes();
}
