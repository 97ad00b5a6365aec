package com.FenviRen.utils.esptouch.task;

import com.FenviRen.utils.esptouch.IEsptouchResult;

/**
 * Define the methods for executing the Esptouch task.
 */
public interface __IEsptouchTask {
    /**
     * Interface fields are implicitly public static final, so DEBUG is one constant shared by
     * every implementation.
     */
    boolean DEBUG = true;

    IEsptouchResult executeForResult() throws RuntimeException;

    void interrupt();

    boolean isCancelled();
}
