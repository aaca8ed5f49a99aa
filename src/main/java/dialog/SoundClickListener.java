/*
 * Handles a tap on one sound row: it moves the dialog's selectedIndex to the row's position,
 * refreshes the old and new rows so the check moves, and plays the tapped sound as a preview.
 */
package dialog;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SoundClickListener implements View.OnClickListener {
    public final SoundPickerDialog dialog;
    public final int position;
    public final SoundPickerDialog.SoundAdapter adapter;
    public final SoundPickerDialog.SoundModel sound;

    public SoundClickListener(SoundPickerDialog dialog, int position, SoundPickerDialog.SoundAdapter adapter, SoundPickerDialog.SoundModel sound) {
        this.dialog = dialog;
        this.position = position;
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public final void onClick(View view) {
        SoundPickerDialog dialog = this.dialog;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        SoundPickerDialog.SoundModel sound = this.sound;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Intrinsics.checkNotNullParameter(sound, "$data");
        // Both rows are notified so the old one rebinds unchecked and the new one checked; for
        // example, previous 2 and tapped 5 refreshes rows 2 and 5, and tapping the checked row
        // refreshes it twice.
        int previousIndex = dialog.selectedIndex;
        dialog.selectedIndex = position;
        adapter.notifyItemChanged(previousIndex);
        adapter.notifyItemChanged(dialog.selectedIndex);
        // Builds the same "uri/id" text the dialog compares against the saved sound.
        android.media.Ringtone ringtone = RingtoneManager.getRingtone(dialog.getContext(), Uri.parse(sound.uri + "/" + sound.id));
        ringtone.play();
    }
}
