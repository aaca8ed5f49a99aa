/*
 * Serializable pair of a name and an integer value with plain accessors; the name is null and the
 * value 0 until set.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class UserPoint implements Serializable {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

}
