/*
 * Four-argument callback that forwards a path code, an id and two optional extras to
 * FindPwdByEmailActivity.requestFindPassword for the stored activity.
 */
package app.findpassword;

import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class PathCodeAction extends Lambda<Unit> implements Function4<String,String,String,String,Unit> {

    @NotNull private final FindPwdByEmailActivity activity;

    public PathCodeAction(@NotNull FindPwdByEmailActivity activity) {
        super(4);
        this.activity = activity;
    }

    @NotNull
    @Override
    public Unit invoke(@NotNull String pathCode,
                         @NotNull String id,
                         String firstExtra,
                         String secondExtra) {
        // pathCode and id must be non-null and are checked first; the two extras may be null and
        // pass through unchecked.
        Intrinsics.checkNotNullParameter(pathCode, "pathCode");
        Intrinsics.checkNotNullParameter(id, "id");

        FindPwdByEmailActivity.requestFindPassword(activity, pathCode, id, firstExtra, secondExtra);
        return Unit.INSTANCE;
    }
}
