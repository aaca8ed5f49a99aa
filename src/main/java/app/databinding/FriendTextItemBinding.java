/*
 * Holds the views of a friend's text message row in a chat room. inflate uses the parent only for
 * layout params and never attaches the row. It then finds the profile image, date section, spacer,
 * time and message text in that order, wrapping the date section with MessageDateBinding.bind. The
 * first missing id ends the lookup and is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallario.dailycafe.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FriendTextItemBinding implements ViewBinding {

    /**
     * Stores the views as given without checks; only inflate ensures that none is null.
     */
    public FriendTextItemBinding(ConstraintLayout root, ImageView profileImage,
            MessageDateBinding dateSection, Space spacer, TextView timeText, TextView messageText) {
        this.root = root;
        this.profileImage = profileImage;
        this.dateSection = dateSection;
        this.spacer = spacer;
        this.timeText = timeText;
        this.messageText = messageText;
    }

    public final ConstraintLayout root;

    @Override
    public final View getRoot() {
        return root;
    }

    public final ImageView profileImage;

    public final MessageDateBinding dateSection;

    public final Space spacer;

    public final TextView timeText;

    public final TextView messageText;

    public static FriendTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The row is never attached here, so the caller must add it to a parent; with a null
        // parent no layout params are generated.
        View view = inflater.inflate(R.layout.activity_chatting_room_friend_text_item, parent, false);
        int id;
        missingId: {
            id = R.id.imgProfile;
            ImageView profileImage = (ImageView) ViewBindings.findChildViewById(view, R.id.imgProfile);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.layoutDate;
            View dateSection = ViewBindings.findChildViewById(view, R.id.layoutDate);
            if (dateSection == null) {
                break missingId;
            }
            // bind runs as soon as layoutDate is found, so its own missing-view exception surfaces
            // before space, time or txtMessage is checked.
            MessageDateBinding dateSectionBinding = MessageDateBinding.bind(dateSection);

            id = R.id.space;
            Space spacer = (Space) ViewBindings.findChildViewById(view, R.id.space);
            if (spacer == null) {
                break missingId;
            }

            // This id comes from a different R class than the others, so the lookup works only
            // while its value matches the id used in the layout.
            id = com.appsflyer.R.id.time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(view, com.appsflyer.R.id.time);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.txtMessage);
            if (messageText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new FriendTextItemBinding((ConstraintLayout) view, profileImage, dateSectionBinding, spacer, timeText, messageText);
        }
        // Reached only through a break, with id set to the first id that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
