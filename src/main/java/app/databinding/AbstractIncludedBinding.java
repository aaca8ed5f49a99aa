package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout holding two included form bindings, plus an icon and a TextView.
 */
public abstract class AbstractIncludedBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final TextView subTitle;
    public final FormContainerBinding footerBinding;
    public final FormContainerBinding headerBinding;

    static {
        // Always 0.
        DEFAULT_VALUE = 0;
    }

    /**
     * Header comes before footer here. The subclass passes slot 3 as header and slot 2 as footer.
     */
    public AbstractIncludedBinding(Object _bindingComponent, View _root, ImageView iconView, TextView subTitle, FormContainerBinding headerBinding, FormContainerBinding footerBinding) {
        super(_bindingComponent, _root, 2);
        this.iconView = iconView;
        this.subTitle = subTitle;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
    }

    /** The email password-reset screen (activity_find_pwd_by_email), bound through the app's mapper. */
    public static AbstractIncludedBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, com.gallario.dailycafe.R.layout.activity_find_pwd_by_email, null, false, null);
    }
}
