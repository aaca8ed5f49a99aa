/*
 * Detail screen with its own content layout that changes how the action button is labeled.
 * applyButtonStyle picks the label from the button state: some states show offer text with a
 * marked part colored by createColoredText, and the others show a participation-complete string.
 */
package com.eltetec.offerwall.ui.custom.toomics;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecToomicsDetailActivity extends EltetecDefaultDetailActivity {
    @Override
    public void applyButtonStyle(AppCompatTextView button) {
        String text;
        // State 1 shows the colored description. State 2 shows the colored icon URL text only when
        // the badge is exactly "CPI"; otherwise it gets the participation-complete label, like
        // every other state.
        switch (getButtonState()) {
            case 1:
                button.setText(createColoredText(offerDetail.getDescription()));
                text = "";
                break;
            case 2:
                if (TextUtils.equals(offerDetail.getBadgeText(), "CPI")) {
                    button.setText(createColoredText(offerDetail.getIconUrl()));
                    text = "";
                    break;
                }

                text = getString(R.string.eltetec_offerwall_participation_complete);
                break;
            default:
                text = getString(R.string.eltetec_offerwall_participation_complete);
                break;
        }

        // An empty text means the button already holds a SpannableString, which setting a plain
        // string here would overwrite.
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eltetec_detail_activity_toomics;
    }

    // Removes the '|' markers and colors the text between them
    private SpannableString createColoredText(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // Example: for "|ab|c" the first marker is at 0, so first is 0. lastIndexOf gives
                // 3, so second is 2. After stripping, "abc" is colored on [0, 2), which is "ab".
                int first = value.indexOf('|') > 0 ? value.indexOf('|') - 1 : value.indexOf('|');
                int second = value.lastIndexOf('|') - 1;
                // With no marker, lastIndexOf is -1 and second is -2. A last marker at index 0 or
                // 1 also gives second at or below 0, so no span is built.
                if (second > 0) {
                    value = value.replaceAll("\\|", "");
                    SpannableString coloredText = new SpannableString(value);
                    int textColor = ContextCompat.getColor(this, R.color.eltetec_offerwall_toomics_coin_text);
                    coloredText.setSpan(new ForegroundColorSpan(textColor), first, second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return coloredText;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Every fallback shows the offer description, whatever value was passed in.
        return SpannableString.valueOf(offerDetail.getDescription());
    }
}
