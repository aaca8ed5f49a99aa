package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a label with a bar view; subclasses store text and bind it to label.
 */
public abstract class AbstractTextBinding extends ViewDataBinding {
    public final View bar;
    public final TextView label;
    public String text;

    public abstract void setText(String text);

    /**
     * The indicator argument is stored as bar.
     */
    public AbstractTextBinding(Object _bindingComponent, View _root, View indicator, TextView label) {
        super(_bindingComponent, _root, 0);
        this.bar = indicator;
        this.label = label;
    }
}
