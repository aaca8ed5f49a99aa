package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ya.c_2;

/**
 * Stand-in for the Realm database (no native library runs on the JVM host): a small object store
 * with the members the app calls, under the shrunk names its code uses. Each model class is a
 * table of rows holding its own fields; the rows are written to a JSON file in the app's files
 * directory when a transaction commits, so they outlive the process.
 */
public class Realm {
    private static Context appContext;
    private static Realm defaultInstance;

    /** The configuration; its mediator inserts objects. */
    public final Configuration c;
    /** The open store; transactions begin and commit here. */
    public final SharedRealm e;
    final File file;
    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
        defaultInstance = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (appContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        if (defaultInstance == null) {
            defaultInstance = new Realm(new File(appContext.getFilesDir(), "default.realm.json"));
        }
        return defaultInstance;
    }

    private Realm(File file) {
        this.file = file;
        this.c = new Configuration();
        this.e = new SharedRealm(this);
        load();
    }

    /** Checks that this instance is still open. */
    public void e() {
        if (e.closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /** Checks that the schema can be read; the same check as e(). */
    public void d() {
        e();
    }

    /** Whether a write transaction is open. */
    public boolean m() {
        return e.inTransaction;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        e();
        return new RealmQuery<>(this, clazz);
    }

    public void close() {
        e.closed = true;
    }

    List<Map<String, Object>> table(Class<?> clazz) {
        List<Map<String, Object>> rows = tables.get(clazz.getName());
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz.getName(), rows);
        }
        return rows;
    }

    static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static c_2 columnInfo(Class<?> clazz) {
        c_2 info = new c_2();
        long key = 0;
        for (Field field : columns(clazz)) {
            info.a.put(field.getName(), new c_2.a_2(key++, RealmFieldType.of(field.getType())));
        }
        return info;
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (java.util.Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray rows = json.getJSONArray(name);
                List<Map<String, Object>> table = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    Map<String, Object> values = new LinkedHashMap<>();
                    for (java.util.Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, row.isNull(key) ? null : row.get(key));
                    }
                    table.add(values);
                }
                tables.put(name, table);
            }
        } catch (IOException | JSONException ex) {
            throw new IllegalStateException("Cannot read " + file, ex);
        }
    }

    private void save() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
                JSONArray rows = new JSONArray();
                for (Map<String, Object> row : table.getValue()) {
                    JSONObject values = new JSONObject();
                    for (Map.Entry<String, Object> value : row.entrySet()) {
                        values.put(value.getKey(), value.getValue() == null ? JSONObject.NULL : value.getValue());
                    }
                    rows.put(values);
                }
                json.put(table.getKey(), rows);
            }
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException ex) {
            throw new IllegalStateException("Cannot write " + file, ex);
        }
    }

    /** The open store behind a Realm instance. */
    public static final class SharedRealm {
        private final Realm realm;
        boolean inTransaction;
        boolean closed;

        SharedRealm(Realm realm) {
            this.realm = realm;
        }

        public void beginTransaction() {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            inTransaction = true;
        }

        public void commitTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("No write transaction to commit.");
            }
            realm.save();
            inTransaction = false;
        }
    }

    /** The configuration of a Realm instance; j inserts objects into its tables. */
    public static final class Configuration {
        public final Mediator j;

        Configuration() {
            this.j = new Mediator();
        }
    }

    /** Copies model objects into rows. */
    public static final class Mediator {
        /** Inserts a copy of the object's fields; cache records what was inserted. */
        public void i(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
            if (!realm.m()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            try {
                for (Field field : columns(object.getClass())) {
                    row.put(field.getName(), field.get(object));
                }
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
            List<Map<String, Object>> table = realm.table(object.getClass());
            table.add(row);
            cache.put(object, (long) table.size() - 1);
        }
    }
}
