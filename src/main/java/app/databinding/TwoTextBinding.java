/*
 * Pairs two TextViews, the first of which doubles as the root. getRoot returns primaryText and
 * casts it to Button when kind is 0. bind wraps a single TextView as both texts with kind 1.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {

    public TwoTextBinding(TextView primaryText, TextView secondaryText, int kind) {
      this.kind = kind;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
    }

    public final TextView primaryText;

    @Override
    public final View getRoot() {
      // kind 0 needs primaryText to be a Button or the cast throws ClassCastException; bind's kind
      // 1 returns it uncast.
      switch (kind) {
        case 0: {
          return (Button) primaryText;
        }
        default: {
          return primaryText;
        }
      }
    }

  public final TextView secondaryText;

    public final int kind;

    /** Binds tab_indicator, a lone TextView that is both texts. */
    public static TwoTextBinding bind(View view) {
      TextView text = (TextView) view;
      // The same view is passed twice, so writes through either field change the one TextView.
      return new TwoTextBinding(text, text, 1);
    }
}
