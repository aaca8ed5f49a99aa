/*
 * Converts java.sql.Time values to and from 12-hour text "hh:mm:ss a" through the z_2 base.
 * FACTORY builds an adapter only when the requested class is exactly Time. Reads parse the string
 * and keep its epoch millis. Writes format the value or pass null. A ParseException is rethrown
 * wrapped in v_2.
 */
package app.sqltypes;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import json.model.a0;
import json.model.j_2;
import json.model.v_2;
import json.model.z_2;

public final class SqlTimeAdapter extends z_2<Time> {
    public static final a0 FACTORY = new a0() {
        @Override
        public final <T> z_2<T> create(j_2 gson, s8.a_2<T> typeToken) {
            return typeToken.a == Time.class ? (z_2<T>) new SqlTimeAdapter() : null;
        }
    };
    /**
     * hh is the 12-hour field, so the a marker is needed to tell morning from afternoon. No date
     * part is read or written.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time read(t8.a_2 reader) {
        // Locks for the same reason as the Date adapter: the SimpleDateFormat instance is shared
        // and not thread-safe.
        synchronized(this) {
            // null 토큰이면 건너뛰고 null 을 반환합니다.
            if(reader.h0() == 9) {
                reader.J();
                return null;
            } else {
                try {
                    Date date = this.format.parse(reader.d0());
                    return new Time(date.getTime());
                } catch(ParseException e) {
                    throw new v_2(e);
                }
            }
        }
    }

    @Override
    public void write(t8.b_2 writer, Time time) {
        synchronized(this) {
            writer.I(time == null ? null : this.format.format(time));
        }
    }
}
