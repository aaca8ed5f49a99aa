/*
 * A FrameLayout that locates its text field once inflation from XML has finished and exposes it to
 * the clear action.
 */
package input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A text field in a frame. app.ui.listeners.ClickDispatcher (kind 2) clears it: the text is
 * emptied and then onTextCleared runs. editText is the first EditText laid out inside, and stays
 * null when there is none, so the clear then does nothing.
 */
public class TextInputView extends FrameLayout {

    public EditText editText;

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the search runs here rather than in the
        // constructor. Only direct children are scanned: a field nested deeper leaves editText
        // null, and when there are several fields the first one wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                editText = (EditText) child;
                break;
            }
        }
    }

    /** Focus goes back to the emptied field, as with the plain edit text's clear (kind 20). */
    public void onTextCleared() {
        editText.requestFocus();
    }
}
