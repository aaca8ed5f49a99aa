/*
 * Wraps one friend-photo chat row and gives callers direct references to its photo, profile image,
 * nested date header, spacer and time views. inflate builds the row, checks every required child
 * in a fixed order, and then does one of two things. It returns a fully populated binding, or it
 * throws an exception that names the first missing id. The date header is wrapped in its own
 * MessageDateBinding, so callers reach its views through layoutDate.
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

/** View binding of activity_chatting_room_friend_image_item, the friend's photo message row of a chat room. */
public final class FriendImageBinding implements ViewBinding {
    /**
     * Row root cast from the inflated view; getRoot returns this same object.
     */
    public final ConstraintLayout root;
    public final ImageView img;
    public final ImageView imgProfile;
    public final MessageDateBinding layoutDate;
    public final Space space;
    public final TextView time;

    public FriendImageBinding(ConstraintLayout root, ImageView img, ImageView imgProfile, MessageDateBinding layoutDate, Space space, TextView time) {
        this.root = root;
        this.img = img;
        this.imgProfile = imgProfile;
        this.layoutDate = layoutDate;
        this.space = space;
        this.time = time;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The inflater always gets false for attaching, and the method adds the view itself
     * afterwards. So parent must be non-null when attachToParent is true, and the row is already
     * in parent before any lookup can throw.
     */
    public static FriendImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_chatting_room_friend_image_item, parent, false);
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

            id = R.id.imgProfile;
            ImageView imgProfile = ViewBindings.findChildViewById(view, id);
            if (imgProfile == null) {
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

            return new FriendImageBinding((ConstraintLayout) view, img, imgProfile, layoutDate, space, time);
        }
        // Example: a layout without the space view breaks out with id holding R.id.space, and the
        // message ends with that id's full resource name, such as "<package>:id/space".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
