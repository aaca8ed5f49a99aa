/*
 * Subtype of ResponseError, built empty or wrapping a Throwable cause.
 */
package com.eltetec.offerwall.core;

public class WrappedException extends ResponseError {
    public WrappedException() {
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
