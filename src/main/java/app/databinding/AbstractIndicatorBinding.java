package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Same shape as AbstractTextBinding, but the constructor takes the label first and the indicator
 * second.
 */
public abstract class AbstractIndicatorBinding extends ViewDataBinding {
    public final View indicatorView;
    public final TextView label;
    public String text;

    public abstract void setText(String text);

    public AbstractIndicatorBinding(Object _bindingComponent, View _root, TextView label, View indicator) {
        super(_bindingComponent, _root, 0);
        this.label = label;
        this.indicatorView = indicator;
    }
}
