/*
 * Dialog click handler that stores a notice in the app's Realm under a new local id and then
 * advances the splash activity. It looks up the localId column of NoticeModel through a
 * RealmQuery, reads a number from it according to the column's type, and sets the notice's localId
 * to that number plus one. It then writes the notice inside a begin/commit transaction pair. When
 * the app has no Realm, the write is skipped but moveToNext still runs.
 */
package app.auth;

import android.content.DialogInterface;

import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.model.NoticeModel;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeSaveClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity2 activity;
    public final NoticeModel notice;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        SplashActivity2 activity = this.activity;
        NoticeModel notice = this.notice;
        int companionId = SplashActivity2.companionId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(notice, "$notice");
        Realm realm = activity.getApp().getRealm();
        if (realm != null) {
            // highest stored localId, read through the query internals
            realm.e();
            RealmQuery query = new RealmQuery<>(realm, NoticeModel.class);
            realm.e();
            realm.d();
            ya.c_2.a_2 columnDetails = query.d.c.a.get("localId");
            long columnKey;
            // A missing column resolves to key -1, which the next check turns into an
            // IllegalArgumentException naming localId.
            if (columnDetails == null) {
                columnKey = -1L;
            } else {
                columnKey = columnDetails.a;
            }
            if (columnKey < 0L) {
                throw new IllegalArgumentException("Field does not exist: localId");
            }
            Number number;
            // The column's stored type picks which of the query's readers produces the number; any
            // type other than integer, float, double or Decimal128 is rejected.
            switch (query.a.g(columnKey)) {
                case INTEGER:
                    number = query.c.d(columnKey);
                    break;
                case FLOAT:
                    number = query.c.c(columnKey);
                    break;
                case DOUBLE:
                    number = query.c.b(columnKey);
                    break;
                case DECIMAL128:
                    number = query.c.a(columnKey);
                    break;
                default:
                    throw new IllegalArgumentException(String.format(Locale.US,
                            "Field '%s': type mismatch - %s expected.", "localId", "int, float or double"));
            }
            // A null number counts as 0, so the id becomes 1; a stored 7 gives 8, and a float 7.5
            // is truncated by longValue to 7 and also gives 8.
            notice.setLocalId((number == null ? Integer.valueOf(0) : number).longValue() + 1L);
            realm.e();
            realm.e.beginTransaction();
            // Writes are refused outside a transaction, so the begin call just above must stay
            // before this check.
            if (!realm.m()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
            HashMap<RealmModel, Long> cache = new HashMap<>();
            // A fresh map is made for this single write, so nothing from earlier writes is shared.
            realm.c.j.i(realm, notice, cache);
            realm.e();
            realm.e.commitTransaction();
        }
        activity.moveToNext();
    }

    public NoticeSaveClickListener(SplashActivity2 activity, NoticeModel notice) {
        this.activity = activity;
        this.notice = notice;
    }
}
