/*
 * Tabs of the contact screen; their order fixes each ordinal passed.
 */
package com.eltetec.offerwall.core;

/** The tab the contact screen opens on; it travels as its ordinal. */
public enum ContactType {
    non,
    contact,
    history,
    point
}
