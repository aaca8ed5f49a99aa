/*
 * Reads and writes java.sql.Timestamp by delegating to the z_2 adapter that gson.d returns for
 * java.util.Date. Timestamps therefore use whatever text form that Date adapter produces. Only the
 * millisecond value crosses the conversion.
 */
package app.sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import json.model.a0;
import json.model.j_2;
import json.model.z_2;

public final class SqlTimestampAdapter extends z_2<Timestamp> {
    public static final a0 FACTORY = new a0() {
        @Override
        public final <T> z_2<T> create(j_2 gson, s8.a_2<T> typeToken) {
            if (typeToken.a == Timestamp.class) {
                // The delegate is fetched once, when the factory matches, and reused for every
                // read and write.
                z_2 dateAdapter = gson.d(new s8.a_2<>(Date.class));
                return (z_2<T>) new SqlTimestampAdapter(dateAdapter);
            }
            return null;
        }
    };
    public final z_2<Date> dateAdapter;

    public SqlTimestampAdapter(z_2 dateAdapter) {
        super();

        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(t8.a_2 reader) {
        Date date = this.dateAdapter.read(reader);
        // A null from the delegate stays null. Otherwise the millis are copied, so precision
        // beyond milliseconds is not carried.
        return date == null ? null : new Timestamp(date.getTime());
    }

    @Override
    public void write(t8.b_2 writer, Timestamp value) {
        // Timestamp extends java.util.Date, so the value is handed to the Date adapter as it is.
        this.dateAdapter.write(writer, value);
    }
}
