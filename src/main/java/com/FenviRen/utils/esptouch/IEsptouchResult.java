package com.FenviRen.utils.esptouch;

import java.net.InetAddress;

/**
 * Result interface for getting the Esptouch result.
 */
public interface IEsptouchResult {
    /**
     * query the flag which indicate whether the Esptouch result is successful or not.
     *
     * @return whether the Esptouch result is successful or not
     */
    boolean isSuc();

    /**
     * query the flag which indicate whether the Esptouch task is cancelled by user or not.
     *
     * @return whether the Esptouch task is cancelled by user or not
     */
    boolean isCancelled();

    /**
     * query the bssid of the router which the phone connects to.
     *
     * @return the bssid of the router
     */
    String getBssid();

    /**
     * return the WiFi device's InetAddress
     *
     * @return the InetAddress
     */
    InetAddress getInetAddress();
}
