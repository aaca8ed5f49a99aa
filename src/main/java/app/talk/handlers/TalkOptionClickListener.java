/*
 * Handles clicks on two TalkActivity controls, chosen by mode. Mode 0 flips the clicked view's
 * selected state and then tells the activity. Every other mode clears selectedStore.
 */
package app.talk.handlers;

import android.view.View;

import com.gallario.dailycafe.talk.ui.TalkActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TalkOptionClickListener implements View.OnClickListener
{
    public final TalkActivity activity;
    public final int mode;
    
    public TalkOptionClickListener(final TalkActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                final TalkActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Setting null notifies selectedStore's observers that no store is chosen.
                activity.selectedStore.setValue(null);
                break;
            }
            case 0: {
                final TalkActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The state is flipped before onOptionToggled runs, so by the time the activity is
                // told, the view already holds its new state.
                view.setSelected(view.isSelected() ^ true);
                activity.onOptionToggled();
                break;
            }
        }
    }
}
