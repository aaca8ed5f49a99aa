/*
 * Single-method contract that turns one string into another string.
 */
package com.eltetec.offerwall.core;

public interface TextConverter {
    String convert(String text);
}
