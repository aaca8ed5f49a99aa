package ya;

import java.util.LinkedHashMap;
import java.util.Map;

import io.realm.RealmFieldType;

/** Stand-in for Realm's column info, under its shrunk name: column details by field name. */
public final class c_2 {
    public final Map<String, a_2> a = new LinkedHashMap<>();

    /** One column: its key and its type. */
    public static final class a_2 {
        public final long a;
        public final RealmFieldType b;

        public a_2(long a, RealmFieldType b) {
            this.a = a;
            this.b = b;
        }
    }
}
