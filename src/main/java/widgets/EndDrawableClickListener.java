/*
 * Holds the search field it was built for and empties it when the end drawable is tapped. setText
 * with an empty string also notifies any text watchers on the field.
 */
package widgets;

import com.gallario.dailycafe.widget.SearchEditText;

/** The search field's delete icon: empties the field. */
public final class EndDrawableClickListener implements DrawableClickEditText.OnDrawableClickListener {
    public final SearchEditText editText;

    public EndDrawableClickListener(SearchEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDrawableClick() {
        editText.setText("");
    }
}
