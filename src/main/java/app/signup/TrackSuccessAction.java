/*
 * Reports "S" and "1" with the stored Uri through JoinFragment.updateJoinPath; the sibling Track
 * actions differ from this one only in these two codes.
 */
package app.signup;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackSuccessAction extends Lambda implements Function0 {
    public final JoinFragment owner;
    public final Uri uri;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.updateJoinPath("S", "1", this.uri);
        return Unit.INSTANCE;
    }

    public TrackSuccessAction(JoinFragment joinFragment, Uri uri) {
        super(0);
        this.owner = joinFragment;
        this.uri = uri;
    }
}
