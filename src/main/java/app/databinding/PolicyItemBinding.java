/*
 * Base data binding for a row showing one piece of text: it keeps the text and its TextView, and
 * leaves to subclasses how setText moves the text onto the view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PolicyItemBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public String text;

    public final TextView motionBaseView;

    public PolicyItemBinding(Object bindingComponent, View rootView, TextView motionBaseView) {
        super(bindingComponent, rootView, LOCAL_FIELD_COUNT);
        this.motionBaseView = motionBaseView;
    }
    public abstract void setText(String text);

}
