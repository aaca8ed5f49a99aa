/*
 * Kotlin no-argument callback that finishes the activity hosting the given fragment;
 * requireActivity throws IllegalStateException if the fragment is detached when it runs.
 */
package app.findpassword;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FinishParentAction extends Lambda<Object> implements Function0<Object> {

    @NotNull
    private final FindIdFragment owner;

    public FinishParentAction(@NotNull FindIdFragment owner) {
        // Arity 0, matching Function0.
        super(0);
        this.owner = owner;
    }

    @NotNull
    @Override
    public Object invoke() {
        FragmentActivity parent = this.owner.requireActivity();
        parent.finish();
        return Unit.INSTANCE;
    }
}
