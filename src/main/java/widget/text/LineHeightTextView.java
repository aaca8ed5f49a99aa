/*
 * Text view that takes its line height from its text appearance when the view itself sets none.
 * The constructor reads the view's own line-height attributes; only if both are absent does it
 * look up the text appearance and hand it to applyLineHeight. setTextAppearance repeats that
 * lookup after each later appearance change. A theme resolving textAppearanceLineHeightEnabled to
 * false turns the behaviour off, while an unset attribute counts as enabled.
 */
package widget.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.igaworks.ssp.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attrs) {
    // The context is wrapped with a Material theme overlay before super, so the attributes below
    // resolve against the overlaid theme.
    super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);

    // Reassigns to the wrapped context from getContext, so the theme lookups include the overlay.
    context = getContext();
    boolean themeSupportsDefaultLineHeight = MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    if (!themeSupportsDefaultLineHeight) {
      return;
    }

    Resources.Theme theme = context.getTheme();
    TypedArray textViewTa =
      theme.obtainStyledAttributes(
        attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
    // indices of the line height attributes within the styleable array
    int[] heightAttrs = new int[] {1, 2};
    int viewLineHeight = -1;
    // The first index that yields a non-negative size wins, and the loop stops there; -1 means
    // neither attribute is set.
    for (int i = 0; i < heightAttrs.length && viewLineHeight < 0; i++) {
      viewLineHeight = MaterialResources.getDimensionPixelSize(context, textViewTa, heightAttrs[i], -1);
    }
    // recycle returns the TypedArray to its pool, so it is read no further and a new one is
    // obtained below.
    textViewTa.recycle();

    // A line height set on the view itself takes precedence, and the text appearance is then not
    // consulted.
    if (viewLineHeight != -1) {
      return;
    }
    textViewTa = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
    // Index 0 holds the text appearance reference, or -1 when the view gives none, which ends the
    // constructor.
    int textAppearanceResId = textViewTa.getResourceId(0, -1);
    textViewTa.recycle();

    if (textAppearanceResId == -1) {
      return;
    }
    applyLineHeight(theme, textAppearanceResId);
  }

  public final void applyLineHeight(Resources.Theme theme, int textAppearanceResId) {
    TypedArray textAppearanceTa =
      theme.obtainStyledAttributes(textAppearanceResId, R.styleable.MaterialTextAppearance);

    Context context = getContext();
    // indices of the line height attributes within the styleable array
    int[] heightAttrs = new int[] {1, 2};
    int textAppearanceLineHeight = -1;
    // The same first-non-negative rule as in the constructor: index 1 is tried before index 2.
    for (int i = 0; i < heightAttrs.length && textAppearanceLineHeight < 0; i++) {
      textAppearanceLineHeight =
        MaterialResources.getDimensionPixelSize(context, textAppearanceTa, heightAttrs[i], -1);
    }

    textAppearanceTa.recycle();

    // setLineHeight takes pixels, so a result of 20 sets the line height to 20 px. A -1 result
    // leaves the current line height unchanged.
    if (textAppearanceLineHeight >= 0) {
      setLineHeight(textAppearanceLineHeight);
    }
  }

  @Override
  public final void setTextAppearance(Context context, int resId) {
    // The superclass applies the appearance first, and the line height from the same resource is
    // then layered on top.
    super.setTextAppearance(context, resId);

    boolean themeSupportsDefaultLineHeight =
      MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    if (!themeSupportsDefaultLineHeight) {
      return;
    }

    applyLineHeight(context.getTheme(), resId);
  }
}
