/*
 * Lets the user pick one of the sounds a RingtoneManager cursor lists, with the saved choice
 * checked. onCreate inflates the layout by hand, verifies each required child view, stores them in
 * a MultiVariantBinding and sets up a linear list with a SoundAdapter. It then reads every cursor
 * row into sounds and selects the entry whose "uri/id" equals getApp().getPrefs().getSoundUri()
 * before wiring the buttons. The sounds list and selectedIndex are the state shared with
 * SoundAdapter and SoundClickListener: the adapter draws rows from them and the listener changes
 * selectedIndex on a tap. show() repeats the saved-sound search each time and needs the adapter
 * that onCreate creates.
 */
package dialog;

import androidx.viewbinding.ViewBindings;
import app.tabs3.ConfirmDialog;
import app.bridge.ColorResolver;
import app.databinding.DialogReportItemBinding;
import app.databinding.MultiVariantBinding;
import listener.ClickListenerWrapper;
import listener.EditorActionListener;
import app.tabs.ViewClickListener;
import app.AppUtils;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.SelectedSoundScroller;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class SoundPickerDialog extends ConfirmDialog {
    /**
     * Created in onCreate; every read goes through an explicit null check that throws if the
     * method runs before onCreate assigned it.
     */
    public MultiVariantBinding binding;

    public LinearLayoutManager layoutManager;

    public SoundAdapter adapter;

    /**
     * Index into sounds of the checked row; -1 means no row is checked, since no adapter position
     * equals -1. Written by onCreate, show and SoundClickListener.
     */
    public int selectedIndex;

    /**
     * Sound rows in cursor order; adapter positions index directly into this list.
     */
    public final ArrayList sounds;

    public SoundSelectionHandler soundHandler;

    public SoundPickerDialog(Context context) {
        super(context);
        // Nothing is selected until the saved sound is matched.
        this.selectedIndex = -1;
        this.sounds = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        MultiVariantBinding binding;
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView below attaches the root to the dialog window.
        View inflaterView = getLayoutInflater().inflate(R.layout.dialog_notification_sound_setting, null, false);
        // viewId tracks the lookup in progress so the fall-through at the end can name the first
        // missing view.
        int viewId = R.id.btnCancel;
        Button cancelButton = (Button) ViewBindings.findChildViewById(inflaterView, viewId);
        if (cancelButton != null) {
            viewId = R.id.btnClose;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(inflaterView, viewId);
            if (closeButton != null) {
                viewId = R.id.btnOk;
                Button okButton = (Button) ViewBindings.findChildViewById(inflaterView, viewId);
                if (okButton != null) {
                    viewId = R.id.buttonDivider;
                    View buttonDivider = ViewBindings.findChildViewById(inflaterView, viewId);
                    if (buttonDivider != null) {
                        viewId = R.id.layoutButton;
                        ConstraintLayout layoutButton = (ConstraintLayout) ViewBindings.findChildViewById(inflaterView, viewId);
                        if (layoutButton != null) {
                            viewId = R.id.messageDivider;
                            View divider = ViewBindings.findChildViewById(inflaterView, viewId);
                            if (divider != null) {
                                viewId = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflaterView, viewId);
                                if (recyclerView != null) {
                                    viewId = R.id.titleDivider;
                                    View titleDivider = ViewBindings.findChildViewById(inflaterView, viewId);
                                    if (titleDivider != null) {
                                        viewId = R.id.txtTitle;
                                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(inflaterView, viewId);
                                        if (txtTitle != null) {
                                            ConstraintLayout root = (ConstraintLayout) inflaterView;
                                            this.binding = binding = new MultiVariantBinding(root, cancelButton, closeButton, okButton, buttonDivider, layoutButton, divider, recyclerView, titleDivider, txtTitle);
                                            View view = binding.getRootLayout();
                                            setContentView(view);
                                            getContext();
                                            // The false argument keeps the list in normal, not
                                            // reversed, order.
                                            this.layoutManager = new LinearLayoutManager(getContext(), 1, false);
                                            binding = this.binding;
                                            // binding was assigned just above, so this check
                                            // cannot fail here; it is the same guard used wherever
                                            // binding is read.
                                            if (binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((RecyclerView) binding.contentView).setLayoutManager(this.layoutManager);
                                            this.adapter = new SoundAdapter();
                                            binding = this.binding;
                                            if (binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((RecyclerView) binding.contentView).setAdapter(this.adapter);
                                            Context context = getContext();
                                            // A RingtoneManager bound to this dialog's context;
                                            // setType chooses which kind of sounds the cursor
                                            // lists.
                                            RingtoneManager mgr = new RingtoneManager(context);
                                            mgr.setType(2);
                                            Cursor cursor = mgr.getCursor();
                                            // Each cursor row becomes one SoundModel; columns 0, 1
                                            // and 2 are passed as id, title and uri in the
                                            // constructor's order, and a null in any of them
                                            // throws through the non-null checks.
                                            while (cursor.moveToNext()) {
                                                String string = cursor.getString(0);
                                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                String string2 = cursor.getString(1);
                                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                                String string3 = cursor.getString(2);
                                                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                                SoundModel model = new SoundModel(string, string2, string3);
                                                this.sounds.add(model);
                                            }
                                            // Preselect the sound matching the saved notification sound
                                            int foundIdx = 0;
                                            Iterator iterator = this.sounds.iterator();
                                            while (true) {
                                                if (!iterator.hasNext()) {
                                                    foundIdx = -1;
                                                    break;
                                                }
                                                Object it = iterator.next();
                                                SoundModel item = (SoundModel) it;
                                                String current = item.uri + "/" + item.id;
                                                // Matches on the "uri/id" text, against the saved
                                                // value re-read on each pass; with three sounds
                                                // where the second matches, foundIdx ends at 1, and
                                                // with no match it becomes -1.
                                                if (Intrinsics.areEqual(current, getApp().getPrefs().getSoundUri())) {
                                                    break;
                                                }
                                                foundIdx++;
                                            }
                                            this.selectedIndex = foundIdx;
                                            SoundAdapter adp = this.adapter;
                                            if (adp == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                                throw null;
                                            }
                                            // Refreshes every row so they draw the filled list
                                            // with the preselected check.
                                            adp.notifyDataSetChanged();
                                            // Wiring clicks last ensures binding is set when
                                            // bindClickListener reads it.
                                            bindClickListener();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception names the view whose ID viewId
        // held.
        String resourceName = inflaterView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void bindClickListener() {
        MultiVariantBinding binding;
        // The base class's listeners are set first, then three views of this binding get theirs;
        // each listener also receives this dialog and a numeric argument.
        super.bindClickListener();
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageButton imageBtn = (ImageButton) binding.imageView;
        imageBtn.setOnClickListener(new EditorActionListener(this, 20));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button primaryBtn = (Button) binding.primaryView;
        primaryBtn.setOnClickListener(new ClickListenerWrapper(this, 18));
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Button secondaryBtn = (Button) binding.secondaryView;
        secondaryBtn.setOnClickListener(new ViewClickListener(this, 23));
    }

    @Override
    public final void show() {
        // The adapter exists only after onCreate, so this method throws below if that has not run
        // by the time super.show() returns.
        super.show();
        ArrayList localSounds = this.sounds;
        // Reselect the sound matching the saved notification sound
        int selectedIndex = 0;
        Iterator iterator = localSounds.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            Object element = iterator.next();
            SoundModel model = (SoundModel) element;
            // Same search as in onCreate, repeated on every show; a selection changed by tapping
            // rows is therefore reset to the saved sound each time the dialog is shown.
            if (Intrinsics.areEqual(model.uri + "/" + model.id, getApp().getPrefs().getSoundUri())) {
                break;
            }
            selectedIndex++;
        }
        this.selectedIndex = selectedIndex;
        SoundAdapter adapter = this.adapter;
        if (adapter != null) {
            // Rebinds all rows so the new check state is drawn.
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Rows come straight from the enclosing dialog's sounds list and selectedIndex, so changes
     * there appear after a notify call.
     */
    public final class SoundAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Each row is inflated from DialogReportItemBinding with the list as parent and
            // wrapped in a SoundViewHolder.
            DialogReportItemBinding binding = DialogReportItemBinding.inflate(layoutInflater, parent);
            return new SoundViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SoundViewHolder itemHolder = (SoundViewHolder) holder;
            Intrinsics.checkNotNullParameter(itemHolder, "holder");
            SoundPickerDialog dialog = SoundPickerDialog.this;
            MultiVariantBinding binding = dialog.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView listView = (RecyclerView) binding.contentView;
            // Posts a SelectedSoundScroller for the dialog to the list's message queue, so it runs
            // after this bind returns; this happens on every bind.
            listView.post(new SelectedSoundScroller(dialog, 13));
            ArrayList localSounds = SoundPickerDialog.this.sounds;
            SoundModel sound = (SoundModel) localSounds.get(position);
            itemHolder.checkedText.setText(sound.title);
            // Only the row whose position equals selectedIndex is checked; every other bound row
            // is set unchecked, since holders are reused.
            itemHolder.checkedText.setChecked(SoundPickerDialog.this.selectedIndex == position);
            View itemView = itemHolder.itemView;
            // A new listener per bind captures this position and sound, so a reused holder acts on
            // the row it currently shows.
            itemView.setOnClickListener(new SoundClickListener(SoundPickerDialog.this, position, this, sound));
        }

        @Override
        public final int getItemCount() {
            // Zero until onCreate fills sounds.
            return SoundPickerDialog.this.sounds.size();
        }

        public final class SoundViewHolder extends RecyclerView.ViewHolder {
            public final CheckedTextView checkedText;

            public SoundViewHolder(DialogReportItemBinding binding) {
                super(binding.getRoot());
                // The row's text view must be a CheckedTextView; the cast throws otherwise, and a
                // null view fails the check below.
                CheckedTextView txtRaw = (CheckedTextView) binding.reportText;
                Intrinsics.checkNotNullExpressionValue(txtRaw, "txt");
                this.checkedText = txtRaw;
            }
        }
    }
    /**
     * Value type for one sound row, built from one cursor row.
     */
    public static final class SoundModel {
        public String id;
        public String title;
        public String uri;

        public SoundModel(String id, String title, String uri) {
            this.id = id;
            this.title = title;
            this.uri = uri;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SoundModel)) {
                return false;
            }
            SoundModel otherItem = (SoundModel) other;
            if (!Intrinsics.areEqual(this.id, otherItem.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, otherItem.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uri, otherItem.uri)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int idHash = this.id.hashCode() * 31;
            int combined = androidx.activity.result.OutlinedCode.addToHash(this.title, idHash, 31);
            return this.uri.hashCode() + combined;
        }

        @Override
        public final String toString() {
            // Builds text of the form SoundModel(id=..., title=..., uri=...), closing with ')'.
            StringBuilder builder = ColorResolver.newBuilder("SoundModel(id=").append(this.id).append(", title=").append(this.title).append(", uri=");
            return AppUtils.appendAndBuild(builder, this.uri, ')');
        }
    }
}
