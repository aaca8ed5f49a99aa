/*
 * Runs EmojiCompat emoji processing on text typed into an EditText as it changes. Once EmojiCompat
 * has loaded, onTextChanged processes only the inserted range. While loading is pending or has not
 * started, it registers a single reused init callback. After loading, that callback reprocesses
 * the whole text of the still-living view and restores its selection. Deletions, non-Spannable
 * text, edit-mode previews and a disabled watcher are skipped.
 */
package emoji.text;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

import androidx.emoji2.text.EmojiCompat;

/** A TextWatcher implementation of emoji customization with EditText */
public final class EmojiEditTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean emojiDisabled;
    /**
     * Limits passed to EmojiCompat.process. Integer.MAX_VALUE means no cap, and 0 is EmojiCompat's
     * default replace strategy.
     */
    public int maxEmojiCount = Integer.MAX_VALUE;
    public int emojiReplaceStrategy = 0x00000000;
    public boolean enabled;
    /**
     * Created lazily and kept, so repeated edits during loading reuse one callback object.
     */
    public ViewRefInitCallback initCallback;

    public EmojiEditTextWatcher(EditText editText, boolean emojiDisabled){
        this.editText = editText;
        this.emojiDisabled = emojiDisabled;
        this.enabled = true;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Layout-editor previews are skipped before any EmojiCompat call.
        if(editText.isInEditMode()) {
            return;
        } else {
            final boolean clearHistory = enabled && (this.emojiDisabled || EmojiCompat.isConfigured());
            // before > count means more text was removed than added, so there are no new
            // characters to process.
            if (!clearHistory || before > count || !(charSequence instanceof Spannable)) {
                return;
            } else {
                final int emojiCompatState = EmojiCompat.get().getLoadState();
                // These are EmojiCompat load states. 0 (loading) and 3 (default) both wait for
                // initialization, and 1 (succeeded) processes now. 2 (failed) falls to default and
                // does nothing.
                switch(emojiCompatState) {
                    case 0:
                    case 3:
                        final EmojiCompat emojiCompatHighPriority = EmojiCompat.get();
                        if (this.initCallback == null) {
                            this.initCallback = new ViewRefInitCallback(this.editText);
                        }
                        emojiCompatHighPriority.registerInitCallback(this.initCallback);
                        break;
                    case 1:
                        final Spannable spannable = (Spannable) charSequence;
                        // Only the changed span is scanned; typing 2 characters at offset 10
                        // processes the range 10 to 12.
                        EmojiCompat.get().process(spannable, start, start + count, this.maxEmojiCount,
                                this.emojiReplaceStrategy);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    public static void processEditText(final EditText editText, final int replaceStrategy) {
        // Runs only for strategy 1, which the init callback passes, and only for a view that is
        // still attached. A cleared weak reference arrives here as null and is ignored.
        if (replaceStrategy == 1 && editText != null && editText.isAttachedToWindow()) {
            final Editable editableText = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart(editableText);
            final int selectionEnd = Selection.getSelectionEnd(editableText);
            // The whole text is processed, which can replace spans, so the selection is read first
            // and restored afterwards. If only one end is valid, the cursor is placed at that end.
            EmojiCompat.get().process(editableText);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            }
            else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            }
            else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }

    public static final class ViewRefInitCallback extends EmojiCompat.InitCallback {
        /**
         * Weak, so a pending EmojiCompat callback does not keep the EditText and its activity
         * alive.
         */
        public final WeakReference editTextRef;

        public ViewRefInitCallback(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override
        public final void onInitialized() {
            EmojiEditTextWatcher.processEditText((EditText) this.editTextRef.get(), 1);
        }
    }
}
