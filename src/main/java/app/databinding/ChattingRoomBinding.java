/*
 * Holds the views of activity_chatting_room as final fields. Unlike the inflate-built bindings, it
 * has no lookup or inflate of its own. Whoever builds it has already found every view, and the
 * public constructor only stores them, so a null passed in stays null in its field. getRoot hands
 * back the root as the layout type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallario.dailycafe.widget.BaseViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of activity_chatting_room. ChattingRoomActivity looks its views up and passes them
 * in the order of their ids.
 */
public final class ChattingRoomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnAdd;
    public final ImageButton btnBack;
    public final ImageButton btnCamera;
    public final ImageButton btnCloseEmoticon;
    public final ImageButton btnEmoticon;
    public final ImageButton btnGallery;
    public final ImageButton btnGift;
    public final ImageButton btnMore;
    public final ImageButton btnSend;
    /**
     * The three dividers are plain Views; only their presence in the layout is assumed, not a
     * type.
     */
    public final View dividerAdd;
    public final View dividerEmoticon;
    public final View dividerInput;
    public final EditText editTextMsg;
    public final ImageView imgAlarm;
    /** The picked emoticon, shown above the input (id imgEmoticon). */
    public final ImageView imgSelectEmoticon;
    public final ConstraintLayout layoutAdd;
    public final ConstraintLayout layoutEmoticon;
    public final ConstraintLayout layoutSelectEmoticon;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final TextView txtTitle;
    public final BaseViewPager viewPager;

    /**
     * Parameters follow the fields, rootView first and the rest in alphabetical order of name;
     * nine ImageButtons in a row mean a misordered call compiles but wires buttons to the wrong
     * fields.
     */
    public ChattingRoomBinding(ConstraintLayout rootView, ImageButton btnAdd, ImageButton btnBack, ImageButton btnCamera,
            ImageButton btnCloseEmoticon, ImageButton btnEmoticon, ImageButton btnGallery, ImageButton btnGift, ImageButton btnMore,
            ImageButton btnSend, View dividerAdd, View dividerEmoticon, View dividerInput, EditText editTextMsg, ImageView imgAlarm,
            ImageView imgSelectEmoticon, ConstraintLayout layoutAdd, ConstraintLayout layoutEmoticon,
            ConstraintLayout layoutSelectEmoticon, RecyclerView recyclerView, TabLayout tabLayout, TextView txtTitle,
            BaseViewPager viewPager) {
        // No checks are made, so every field is exactly what the caller passed, including null.
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnBack = btnBack;
        this.btnCamera = btnCamera;
        this.btnCloseEmoticon = btnCloseEmoticon;
        this.btnEmoticon = btnEmoticon;
        this.btnGallery = btnGallery;
        this.btnGift = btnGift;
        this.btnMore = btnMore;
        this.btnSend = btnSend;
        this.dividerAdd = dividerAdd;
        this.dividerEmoticon = dividerEmoticon;
        this.dividerInput = dividerInput;
        this.editTextMsg = editTextMsg;
        this.imgAlarm = imgAlarm;
        this.imgSelectEmoticon = imgSelectEmoticon;
        this.layoutAdd = layoutAdd;
        this.layoutEmoticon = layoutEmoticon;
        this.layoutSelectEmoticon = layoutSelectEmoticon;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
