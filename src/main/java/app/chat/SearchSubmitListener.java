/*
 * Reloads FollowingListFragment when the done action arrives from a text field's keyboard.
 */
package app.chat;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final FollowingListFragment owner;

    public SearchSubmitListener(FollowingListFragment followingListFragment) {
        this.owner = followingListFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        FollowingListFragment fragment = owner;
        int zeroFlag = FollowingListFragment.ZERO_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE, and other actions are ignored; false is returned even
        // after a refresh, so default editor-action handling still runs.
        if (i != 6) {
            return false;
        }
        fragment.refresh();
        return false;
    }
}
