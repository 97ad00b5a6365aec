/*
 * An immutable success flag, BSSID and address, plus a cancel flag that can change after
 * construction.
 */
package com.FenviRen.utils.esptouch;

import java.net.InetAddress;

/**
 * The outcome of an Esptouch task: on success the device's BSSID ("18:fe:34:..") and address,
 * as it answered.
 */
public class EsptouchResult implements IEsptouchResult {

    private final boolean mIsSuc;
    private final String mBssid;
    /**
     * May be null when there is no device address, for example on failure; nothing here checks it.
     */
    private final InetAddress mInetAddress;
    /**
     * The only mutable field. It starts false and is set afterwards through setIsCancelled,
     * independent of mIsSuc.
     */
    private boolean mIsCancelled = false;

    public EsptouchResult(boolean isSuc, String bssid, InetAddress inetAddress) {
        mIsSuc = isSuc;
        mBssid = bssid;
        mInetAddress = inetAddress;
    }

    public void setIsCancelled(boolean isCancelled) {
        mIsCancelled = isCancelled;
    }

    @Override
    public boolean isSuc() {
        return mIsSuc;
    }

    @Override
    public boolean isCancelled() {
        return mIsCancelled;
    }

    @Override
    public String getBssid() {
        return mBssid;
    }

    @Override
    public InetAddress getInetAddress() {
        return mInetAddress;
    }
}
