/*
 * Opens WithdrawalActivity for JoinFragment. It passes along the "point" and "memberNo" query
 * parameters of the stored Uri, plus the Uri itself. Launching through the fragment's
 * resultLauncher sends the activity's result back to the fragment.
 */
package app.signup;

import android.content.Intent;
import android.net.Uri;

import com.gallario.dailycafe.login.view.signup.WithdrawalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenWithdrawalIntentAction extends Lambda implements Function0 {
    public final JoinFragment owner;
    public final Uri uri;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Intent intent = new Intent(this.owner.getContext(), (Class<?>) WithdrawalActivity.class);
        Uri uri = this.uri;
        JoinFragment joinFragment = this.owner;
        // getQueryParameter yields null for a missing parameter, and that null is stored as the
        // extra.
        intent.putExtra("point", uri.getQueryParameter("point"));
        intent.putExtra("memberNo", uri.getQueryParameter("memberNo"));
        intent.putExtra("uri", uri);
        joinFragment.resultLauncher.launch(intent);
        return Unit.INSTANCE;
    }

    public OpenWithdrawalIntentAction(JoinFragment joinFragment, Uri uri) {
        super(0);
        this.owner = joinFragment;
        this.uri = uri;
    }
}
