/*
 * Calls JoinFragment.updateJoinPath with "E", "4" and the Uri captured at construction, then
 * returns Unit; a null Uri is passed on unchanged.
 */
package app.signup;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackErrorPathAction extends Lambda implements Function0 {
    public final JoinFragment owner;
    public final Uri uri;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.updateJoinPath("E", "4", this.uri);
        return Unit.INSTANCE;
    }

    public TrackErrorPathAction(JoinFragment joinFragment, Uri uri) {
        super(0);
        this.owner = joinFragment;
        this.uri = uri;
    }
}
