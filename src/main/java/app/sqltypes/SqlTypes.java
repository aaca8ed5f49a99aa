/*
 * Publishes the SQL date adapter factories and the two o8.d_2.b_2 conversions, but only when
 * java.sql.Date can be loaded. The static block probes the class once. When the probe succeeds it
 * fills all five fields; when it fails it sets them all to null. Callers should test sqlAvailable
 * before using any of them.
 */
package app.sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

import json.model.a0;

/**
 * SQL 타입을 지원하는 어댑터를 제공하는 클래스
 */
public final class SqlTypes {
    // SQL Date 어댑터 팩토리
    public static a0 sqlDateFactory;
    // SQL Time 어댑터 팩토리
    public static a0 sqlTimeFactory;
    // SQL Timestamp 어댑터 팩토리
    public static final a0 timestampAdapterFactory;
    // SQL Date 날짜 타입
    public static o8.d_2.b_2 utilDateFactory;
    // Timestamp 날짜 타입
    public static o8.d_2.b_2 timestampFactory;
    // SQL 사용 가능 여부
    public static final boolean sqlAvailable;

    static {
        boolean available;
        try {
            // The probe is a plain class load. A ClassNotFoundException marks the SQL types as
            // absent instead of failing class initialisation.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }

        sqlAvailable = available;
        if (sqlAvailable) {
            utilDateFactory = new o8.d_2.b_2(Date.class) {
                @Override
                public final java.util.Date c(java.util.Date date) {
                    // Both converters copy only getTime(), so any finer part of the source value
                    // is dropped.
                    return new Date(date.getTime());
                }
            };
            timestampFactory = new o8.d_2.b_2(Timestamp.class) {
                @Override
                public final java.util.Date c(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            sqlDateFactory = SqlDateAdapter.FACTORY;
            sqlTimeFactory = SqlTimeAdapter.FACTORY;
            timestampAdapterFactory = SqlTimestampAdapter.FACTORY;
        } else {
            // Every factory field is null on this path, so reading one without checking
            // sqlAvailable yields null.
            utilDateFactory = null;
            timestampFactory = null;
            sqlDateFactory = null;
            sqlTimeFactory = null;
            timestampAdapterFactory = null;
        }
    }
}
