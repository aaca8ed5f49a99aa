/*
 * Puts a prepared SpannableStringBuilder into the test3TxtTest view of YoutubeApiTestActivity when
 * it runs. The activity, the text and a mode number are all fixed at construction.
 */
package app.talk.handlers;

import android.text.SpannableStringBuilder;

import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity;

import app.databinding.ActivityYoutubeApiTestBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SpannedTextRunnable implements Runnable
{
    /**
     * Selects the branch taken in run. Mode 0 and every other value lead to the same steps.
     */
    public final int mode;
    public final YoutubeApiTestActivity activity;
    /**
     * The builder is held by reference, so the text shown is its content at the moment run
     * executes, not at construction.
     */
    public final SpannableStringBuilder text;
    
    public SpannedTextRunnable(final YoutubeApiTestActivity activity, final SpannableStringBuilder sb, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = sb;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final YoutubeApiTestActivity activity = this.activity;
                final SpannableStringBuilder sb = this.text;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(sb, "$sb");
                final ActivityYoutubeApiTestBinding binding = activity.binding;
                // If the activity has not yet assigned binding, run throws instead of setting
                // text.
                if (binding != null) {
                    binding.test3TxtTest.setText(sb);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                final YoutubeApiTestActivity activity = this.activity;
                final SpannableStringBuilder sb = this.text;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(sb, "$sb");
                final ActivityYoutubeApiTestBinding binding = activity.binding;
                // Same lookup and same target view as mode 0: the builder goes into test3TxtTest,
                // or run throws while binding is unassigned.
                if (binding != null) {
                    binding.test3TxtTest.setText(sb);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
