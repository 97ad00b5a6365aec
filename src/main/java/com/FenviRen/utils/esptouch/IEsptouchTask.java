package com.FenviRen.utils.esptouch;

/**
 * Define the method for executing the Esptouch task.
 */
public interface IEsptouchTask {
    /**
     * try to execute the Esptouch task. Don't call it on the main thread.
     *
     * @return the Esptouch Result, whether the Esptouch task is successful
     * or not can be got from {@link IEsptouchResult}
     * @throws RuntimeException if the Esptouch task encounter a error
     */
    IEsptouchResult executeForResult() throws RuntimeException;

    /**
     * try to interrupt the Esptouch task.
     * <p/>
     * after calling this, the {@link #executeForResult()} may throw a exception.
     */
    void interrupt();

    /**
     * query whether the Esptouch task has been cancelled or not.
     *
     * @return whether the Esptouch task is cancelled or not
     */
    boolean isCancelled();
}
