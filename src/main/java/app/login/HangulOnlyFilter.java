/*
 * An input filter that drops inserted text made up only of Hangul jamo or syllables and keeps all
 * other text; it has no state, so one shared INSTANCE is enough.
 */
package app.login;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HangulOnlyFilter implements InputFilter {
    public static final HangulOnlyFilter INSTANCE = new HangulOnlyFilter();

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // 한글로만 된 입력은 막는다
        Pattern pattern = Pattern.compile("^[ㄱ-ㅣ가-힣]+$");

        Matcher matcher = pattern.matcher(charSequence);
        // The whole chunk must match, so "가나" is removed while "가a" and an empty deletion pass
        // through.
        if (matcher.matches()) {
            return "";
        }
        return charSequence;
    }
}
