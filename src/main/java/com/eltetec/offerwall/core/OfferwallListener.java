/*
 * Three no-argument callbacks an implementer receives: start, finish and failure.
 */
package com.eltetec.offerwall.core;

public interface OfferwallListener {

    void onStart();

    void onFinish();

    void onFailure();
}
