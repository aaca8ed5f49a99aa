package com.tnkfactory.framework.vo;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the TNK framework's value object: named values of a service answer, nested objects included. */
public class ValueObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String name) {
        return values.get(name);
    }
}
