/*
 * Inflates activity_youtube_api_test and binds its two text fields and result line as final
 * fields. Each view is checked in turn, so the binding is either complete or not built at all. The
 * NullPointerException names the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of activity_youtube_api_test: the channel field, the text with its spans and the result line. */
public final class ActivityYoutubeApiTestBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText channelInput;
    public final EditText editText;
    public final TextView test3TxtTest;

    private ActivityYoutubeApiTestBinding(LinearLayout rootView, EditText channelInput, EditText editText, TextView test3TxtTest) {
        this.rootView = rootView;
        this.channelInput = channelInput;
        this.editText = editText;
        this.test3TxtTest = test3TxtTest;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityYoutubeApiTestBinding inflate(LayoutInflater inflater) {
        // A null parent means the caller attaches the root and its layout params are not resolved
        // here.
        View root = inflater.inflate(R.layout.activity_youtube_api_test, null, false);
        // Each lookup sets id first, so if editText is missing the message names editText even
        // though channelInput was found.
        int id = R.id.channelInput;
        EditText channelInput = ViewBindings.findChildViewById(root, id);
        if (channelInput != null) {
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(root, id);
            if (editText != null) {
                id = R.id.test3TxtTest;
                TextView test3TxtTest = ViewBindings.findChildViewById(root, id);
                if (test3TxtTest != null) {
                    // The root is cast to LinearLayout; a layout topped by another type fails here
                    // with ClassCastException.
                    return new ActivityYoutubeApiTestBinding((LinearLayout) root, channelInput, editText, test3TxtTest);
                }
            }
        }
        // getResourceName gives the id's full resource name, which is easier to trace than the raw
        // int.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
