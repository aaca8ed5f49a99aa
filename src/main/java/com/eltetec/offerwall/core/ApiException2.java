/*
 * Checked exception for a failed request that can carry the NetworkResponse behind it and a delay
 * value for callers. Only the NetworkResponse constructor sets response; every other constructor
 * leaves it null.
 */
package com.eltetec.offerwall.core;

public class ApiException2 extends Exception {

    /**
     * Stays zero unless setDelay is called.
     */
    private long delay;
    public final NetworkResponse response;

    public ApiException2() {
        response = null;
    }

    public ApiException2(NetworkResponse response) {
        this.response = response;
    }

    public ApiException2(String exceptionMessage) {
        super(exceptionMessage);
        response = null;
    }

    public ApiException2(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        response = null;
    }

    public ApiException2(Throwable cause) {
        super(cause);
        response = null;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
