package io.realm;

/** Stand-in for Realm's column types (see Realm). */
public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, FLOAT, DOUBLE, DECIMAL128, OTHER;

    static RealmFieldType of(Class<?> type) {
        if (type == long.class || type == int.class || type == Long.class || type == Integer.class) {
            return INTEGER;
        } else if (type == boolean.class || type == Boolean.class) {
            return BOOLEAN;
        } else if (type == String.class) {
            return STRING;
        } else if (type == float.class || type == Float.class) {
            return FLOAT;
        } else if (type == double.class || type == Double.class) {
            return DOUBLE;
        }
        return OTHER;
    }
}
