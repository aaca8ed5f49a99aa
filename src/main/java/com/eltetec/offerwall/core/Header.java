/*
 * Holds one immutable name and value pair; equals compares both strings with TextUtils.equals, so
 * two headers match only when the names and the values are equal.
 */
package com.eltetec.offerwall.core;

import android.text.TextUtils;

public final class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Header[name=" + name + ",value=" + value + "]";
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(o == null || Header.class != o.getClass()) return false;
        Header header = (Header) o;
        return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Folds both field hashes with the multiplier 31, so headers that are equal by equals also
        // get the same hash.
        result = 31 * result + value.hashCode();
        return result;
    }
}
