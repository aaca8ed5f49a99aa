/*
 * Indents the wrapped lines of a bulleted paragraph so they line up after the bullet. While
 * drawing, a paragraph whose first line starts with a listed marker stores the width of that
 * line's first two characters. getLeadingMargin then returns that width for every non-first line.
 * indentWidth is the only state the two callbacks share, so a margin query made before any first
 * line has been drawn gets the default of 0.
 */
package app.login;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.CharsKt;

public final class BulletIndentSpan implements LeadingMarginSpan {

    /**
     * Markers accepted as bullets, compared against the first two characters of a line after
     * trailing whitespace is trimmed.
     */
    public static final List<String> DELIMITERS = CollectionsKt.listOf("·", "ㆍ", "-", "┗");

    public final List<String> delimiters;
    public int indentWidth;

    /**
     * Both arguments are ignored, so every instance uses DELIMITERS.
     */
    public BulletIndentSpan(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this.delimiters = DELIMITERS;
    }

    @Override
    public int getLeadingMargin(boolean z) {
        // The first line keeps no margin because the bullet itself starts it; only the following
        // lines are pushed right.
        if (z) {
            return 0;
        }
        return this.indentWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        if (!z) {
            return;
        }
        // 줄의 앞 두 글자, 읽을 수 없으면 null
        String str = null;
        if (charSequence != null) {
            try {
                // A line shorter than two characters makes subSequence throw; the code then
                // returns below and leaves indentWidth unchanged.
                str = charSequence.subSequence(i6, i6 + 2).toString();
            } catch (Throwable th) {
                str = null;
            }
        }
        String str3 = str;
        if (str3 == null) {
            return;
        }
        List<String> list = this.delimiters;
        int i8 = 0;
        Integer i9 = null;
        // 뒤쪽 공백을 잘라낸 앞부분
        int i10 = str3.length() - 1;
        CharSequence charSequenceSubSequence2 = "";
        // The trimming turns "- " into "-", which matches, while "-a" stays "-a" and does not
        // match.
        while (i10 >= 0) {
            if (!CharsKt.isWhitespace(str3.charAt(i10))) {
                charSequenceSubSequence2 = str3.subSequence(0, i10 + 1);
                break;
            }
            i10--;
        }
        // For "· item", the first two characters "· " trim to "·" and match, so the width is
        // measureText("· "); a line that does not match resets the indent to 0.
        if (list.contains(charSequenceSubSequence2.toString())) {
            if (paint != null) {
                i9 = (int) paint.measureText(str3);
            }
            i8 = i9;
        }
        this.indentWidth = i8;
    }
}
