/*
 * Builds the binding for the own-photo chat row: its image, date header, spacer, time and unread
 * count views. inflate resolves them in that order inside a labeled block, so a null lookup jumps
 * straight to the exception with id still set to the failed lookup. The date header view is
 * wrapped by MessageDateBinding.bind before the next lookup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of activity_chatting_room_my_image_item, the own photo message row of a chat room. */
public final class MyImageBinding implements ViewBinding {
    /**
     * Root of the inflated row, cast from the inflated View; a layout whose top element is not a
     * ConstraintLayout fails with ClassCastException in inflate.
     */
    public final ConstraintLayout root;
    public final ImageView img;
    public final MessageDateBinding layoutDate;
    public final Space space;
    public final TextView time;
    public final TextView unreadCount;

    public MyImageBinding(ConstraintLayout root, ImageView img, MessageDateBinding layoutDate, Space space, TextView time, TextView unreadCount) {
        this.root = root;
        this.img = img;
        this.layoutDate = layoutDate;
        this.space = space;
        this.time = time;
        this.unreadCount = unreadCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent is used both by the inflater and by addView. With attachToParent true, a null parent
     * fails at addView before any child is looked up.
     */
    public static MyImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_chatting_room_my_image_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is set before each lookup, so the exception names the first view that is missing.
        int id;
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(view, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.layoutDate;
            View layoutDateView = ViewBindings.findChildViewById(view, id);
            if (layoutDateView == null) {
                break missingId;
            }
            MessageDateBinding layoutDate = MessageDateBinding.bind(layoutDateView);

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(view, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(view, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.unreadCount;
            TextView unreadCount = ViewBindings.findChildViewById(view, id);
            if (unreadCount == null) {
                break missingId;
            }

            return new MyImageBinding((ConstraintLayout) view, img, layoutDate, space, time, unreadCount);
        }
        // Example: if unreadCount is missing, then img, layoutDate, space and time were all found
        // first, and the message ends with unreadCount's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
