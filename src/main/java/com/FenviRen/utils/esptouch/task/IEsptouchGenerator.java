package com.FenviRen.utils.esptouch.task;

/**
 * interface for esptouch generator
 */
public interface IEsptouchGenerator {

    /**
     * Both getters return arrays of byte arrays, one inner array per entry.
     */
    byte[][] getGCBytes2();

    byte[][] getDCBytes2();
}
