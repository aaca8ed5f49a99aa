package app.talk.handlers;

import android.view.KeyEvent;
import android.widget.TextView;

import app.tabs3.ScreenLockActivity;

import com.gallario.dailycafe.talk.ui.SearchActivityBase;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind decides what owner must be: 0 means SearchActivityBase, any other value means
 * the YouTube search base (talk.ui.SearchActivityBase). A mismatched owner fails its cast when an editor action arrives.
 */
public final class EditorActionDoneListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final ScreenLockActivity owner;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0:
                app.talk.handlers.SearchActivityBase searchActivity = (app.talk.handlers.SearchActivityBase) this.owner;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // 6 은 완료(IME_ACTION_DONE) 동작입니다.
                if (actionId == 6) {
                    searchActivity.onSearchDone();
                }
                break;
            default:
                SearchActivityBase keywordActivity = (SearchActivityBase) this.owner;
                Intrinsics.checkNotNullParameter(keywordActivity, "this$0");
                // Same Done-only check as kind 0.
                if (actionId == 6) {
                    keywordActivity.onRefresh();
                }
        }

        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false;
    }

    public EditorActionDoneListener(ScreenLockActivity owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
