/*
 * Holds the check mark, image and two text views of one chat-room list row, stored as the caller
 * passes them, with no lookup.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_chatting_room_list_item, one room of the chat room list. */
public final class FragmentChattingRoomListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView check;
    public final TextView content;
    public final ImageView img;
    public final TextView nickname;

    /**
     * content and nickname share the TextView type, so swapping them compiles but shows each text
     * in the other's place.
     */
    public FragmentChattingRoomListItemBinding(ConstraintLayout root, ImageView check, TextView content, ImageView img,
            TextView nickname) {
        this.root = root;
        this.check = check;
        this.content = content;
        this.img = img;
        this.nickname = nickname;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
