/*
 * Holds the views of one chat-room row and builds them from the friend-coupon layout. inflate
 * inflates the layout detached, adds it to the parent when asked, then looks up each required
 * child by id in a fixed order. The first missing id ends the lookup and is named in a
 * NullPointerException. The nested date section is wrapped in its own MessageDateBinding through
 * MessageDateBinding.bind. The constructor only stores what it is given, so views that a layout
 * lacks stay null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallario.dailycafe.widget.CenteredIconButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/**
 * Plain holder for a chat-room row. The constructor checks no view for null; inflate looks the
 * views up.
 */
public final class ChatRoomBinding implements ViewBinding {
    /**
     * Returned by getRoot; inflate passes the inflated root cast to ConstraintLayout, so the
     * layout's root must be one or the cast throws ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final CenteredIconButton button;

    /**
     * Null in rows built by inflate, as are background and divider, so code reading these three
     * must check for null first.
     */
    public final View container;

    public final View background;

    public final View divider;

    public final ImageView profileImage;

    public final ImageView iconImage;

    public final ImageView badgeImage;

    public final ConstraintLayout contentLayout;

    /**
     * Built by MessageDateBinding.bind over the layoutDate child, which throws in turn if that
     * child lacks its date or divider view.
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
        return rootView;
    }

    /**
     * Inflates activity_chatting_room_friend_coupon_item, the friend's coupon row of a chat
     * room. The row has no container, background or divider; profileImage is imgProfile, iconImage
     * imgCard, badgeImage imgCoupon, messageText txtMessage, nameText txtTitle and unreadText txtCoupon.
     */
    public static ChatRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards lets the row take layout
        // params from the parent while the row's own root, not the parent, is returned.
        View view = inflater.inflate(R.layout.activity_chatting_room_friend_coupon_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the id under lookup, so a break names exactly that one; e.g. with
        // imgCoupon absent, btnShow and imgCard are found and the message names imgCoupon.
        int id;
        missingId: {
            id = R.id.btnShow;
            CenteredIconButton btnShow = ViewBindings.findChildViewById(view, id);
            if (btnShow == null) {
                break missingId;
            }
            id = R.id.imgCard;
            ImageView imgCard = ViewBindings.findChildViewById(view, id);
            if (imgCard == null) {
                break missingId;
            }
            id = R.id.imgCoupon;
            ImageView imgCoupon = ViewBindings.findChildViewById(view, id);
            if (imgCoupon == null) {
                break missingId;
            }
            id = R.id.imgProfile;
            ImageView imgProfile = ViewBindings.findChildViewById(view, id);
            if (imgProfile == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(view, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layoutDate;
            View layoutDateView = ViewBindings.findChildViewById(view, id);
            if (layoutDateView == null) {
                break missingId;
            }
            // bind runs as soon as layoutDate is found, so a broken date section throws from bind
            // before space or any later id is checked.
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
            id = R.id.txtCoupon;
            TextView txtCoupon = ViewBindings.findChildViewById(view, id);
            if (txtCoupon == null) {
                break missingId;
            }
            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(view, id);
            if (txtMessage == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeed; btnShow becomes button and
            // layoutContent becomes contentLayout.
            return new ChatRoomBinding((ConstraintLayout) view, btnShow, null, null, null, imgProfile, imgCard, imgCoupon, layoutContent, layoutDate, space, time, txtMessage, txtTitle, txtCoupon);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
