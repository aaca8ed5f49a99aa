/*
 * Base data binding for a layout with a close image and a contact list; it keeps those two views
 * and, with LOCAL_FIELD_COUNT 0, tells the superclass it observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactListBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final ImageView closeBtn;

    public final RecyclerView contactList;

    public ContactListBinding(Object bindingComponent, View rootView, ImageView closeBtn, RecyclerView contactList) {
        super(bindingComponent, rootView, LOCAL_FIELD_COUNT);
        this.closeBtn = closeBtn;
        this.contactList = contactList;
    }
}
