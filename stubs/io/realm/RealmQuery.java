package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ya.c_2;

/**
 * Stand-in for a Realm query over one model class (see Realm): its table, its matching rows and
 * its column info, under the shrunk names the app's code reads.
 */
public class RealmQuery<E extends RealmModel> {
    /** The table of the model class. */
    public final Table a;
    /** The rows that match so far. */
    public final TableQuery c;
    /** The schema of the model class. */
    public final Schema d;
    private final Realm realm;

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.d = new Schema(Realm.columnInfo(clazz));
        this.a = new Table(d.c);
        this.c = new TableQuery(new ArrayList<>(realm.table(clazz)), d.c);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        realm.e();
        c.rows.removeIf(row -> value == null ? row.get(fieldName) != null : !value.equals(String.valueOf(row.get(fieldName))));
        return this;
    }

    public long count() {
        realm.e();
        return c.rows.size();
    }

    /** Column types by key. */
    public static final class Table {
        private final c_2 info;

        Table(c_2 info) {
            this.info = info;
        }

        public RealmFieldType g(long columnKey) {
            for (c_2.a_2 details : info.a.values()) {
                if (details.a == columnKey) {
                    return details.b;
                }
            }
            throw new IllegalArgumentException("No column " + columnKey);
        }
    }

    /** Aggregates over the matching rows; each maximum is null when there are none. */
    public static final class TableQuery {
        final List<Map<String, Object>> rows;
        private final c_2 info;

        TableQuery(List<Map<String, Object>> rows, c_2 info) {
            this.rows = rows;
            this.info = info;
        }

        private Double max(long columnKey) {
            String name = null;
            for (Map.Entry<String, c_2.a_2> column : info.a.entrySet()) {
                if (column.getValue().a == columnKey) {
                    name = column.getKey();
                }
            }
            Double max = null;
            for (Map<String, Object> row : rows) {
                Object value = row.get(name);
                if (value instanceof Number && (max == null || ((Number) value).doubleValue() > max)) {
                    max = ((Number) value).doubleValue();
                }
            }
            return max;
        }

        public Number a(long columnKey) {
            return max(columnKey);
        }

        public Double b(long columnKey) {
            return max(columnKey);
        }

        public Float c(long columnKey) {
            Double max = max(columnKey);
            return max == null ? null : max.floatValue();
        }

        public Long d(long columnKey) {
            Double max = max(columnKey);
            return max == null ? null : max.longValue();
        }
    }

    /** The column info of the model class. */
    public static final class Schema {
        public final c_2 c;

        Schema(c_2 c) {
            this.c = c;
        }
    }
}
