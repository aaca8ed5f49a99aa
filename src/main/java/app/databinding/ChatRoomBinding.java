package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallario.dailycafe.widget.CenteredIconButton;

import androidx.viewbinding.ViewBinding;

/**
 * Plain holder for a chat-room row. Every view is passed in by the caller; nothing here looks
 * views up or checks for null.
 */
public final class ChatRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CenteredIconButton button;

    public final View container;

    public final View background;

    public final View divider;

    public final ImageView profileImage;

    public final ImageView iconImage;

    public final ImageView badgeImage;

    public final ConstraintLayout contentLayout;

    /**
     * This is a nested binding, not a view, and its own kind decides what its getRoot returns.
     */
    public final MessageDateBinding dateSection;

    public final Space spacer;

    public final TextView timeText;

    public final TextView messageText;

    public final TextView nameText;

    public final TextView unreadText;

    public ChatRoomBinding(ConstraintLayout rootView, CenteredIconButton button,
            View container, View background, View divider, ImageView profileImage,
            ImageView iconImage, ImageView badgeImage, ConstraintLayout contentLayout,
            MessageDateBinding dateSection, Space spacer, TextView timeText,
            TextView messageText, TextView nameText, TextView unreadText) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.background = background;
        this.divider = divider;
        this.profileImage = profileImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.dateSection = dateSection;
        this.spacer = spacer;
        this.timeText = timeText;
        this.messageText = messageText;
        this.nameText = nameText;
        this.unreadText = unreadText;
    }

    @Override
    public final View getRoot() {
        // Always returns the ConstraintLayout passed in, regardless of any child binding.
        return rootView;
    }

}
