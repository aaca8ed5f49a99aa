/*
 * Converts java.sql.Date values to and from text in the "MMM d, yyyy" pattern through the z_2
 * base. FACTORY hands out a new adapter only for that exact class. read parses the string and
 * wraps its epoch millis in a java.sql.Date. write formats the value, or passes null when the
 * value is null.
 */
package app.sqltypes;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import json.model.a0;
import json.model.j_2;
import json.model.v_2;
import json.model.z_2;

public final class SqlDateAdapter extends z_2<Date> {

    public static final a0 FACTORY = new a0() {
        @Override
        public final <T> z_2<T> create(j_2 gson, s8.a_2<T> typeToken) {
            // The comparison uses ==, so subclasses and java.util.Date get null and are left to
            // other factories.
            return typeToken.a == Date.class ? (z_2<T>) new SqlDateAdapter() : null;
        }
    };

    /**
     * Month names follow the default locale, so text written under one locale may fail to parse
     * under another.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public SqlDateAdapter() {
        super();
    }

    @Override
    public Date read(t8.a_2 reader) {
        // SimpleDateFormat is not thread-safe, so every use of this shared format runs under the
        // adapter's lock.
        synchronized(this) {
            // null 토큰이면 건너뛰고 null 을 반환합니다.
            if(reader.h0() == 9) {
                reader.J();
                return null;
            } else {
                long time;
                try {
                    java.util.Date date = this.format.parse(reader.d0());
                    time = date.getTime();
                } catch(ParseException e) {
                    throw new v_2(e);
                }

                return new Date(time);
            }
        }
    }

    @Override
    public void write(t8.b_2 writer, Date date) {
        synchronized(this) {
            writer.I(date == null ? null : this.format.format(date));
        }
    }
}
