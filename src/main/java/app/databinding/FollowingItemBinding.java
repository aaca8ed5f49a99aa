/*
 * Holds the check mark, image and three text views of one following-list row, stored as the caller
 * passes them.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_following_list_item, one member of the following list. */
public final class FollowingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView check;
    public final TextView contact;
    public final TextView greeting;
    public final ImageView img;
    public final TextView nickname;

    /**
     * Three TextViews are passed among the images, so contact, greeting and nickname depend on
     * argument order alone.
     */
    public FollowingItemBinding(ConstraintLayout root, ImageView check, TextView contact, TextView greeting, ImageView img,
            TextView nickname) {
        this.root = root;
        this.check = check;
        this.contact = contact;
        this.greeting = greeting;
        this.img = img;
        this.nickname = nickname;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
