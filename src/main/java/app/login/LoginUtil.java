/*
 * Shared login helpers used through the singleton instance. They cover form binding that wires
 * watchers, focus listeners, filters and clear buttons onto input fields; password rule checks;
 * and storing a login response in AccountHelper. They also handle WebView auth setup, which clears
 * cookies, sets new ones carrying the memberNo taken from the access token, then loads the page
 * with the token as an Authorization header. syncCookiesAndLoad ends in loadUrlWithAuth, so both
 * read the same stored token.
 */
package app.login;

import app.databinding.EditFormBaseBinding;
import app.account.AccountHelper;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import listener.ClickListenerWrapper;
import app.ui.listeners.ClickDispatcher;

import com.gallario.dailycafe.model.LoginModel;
import com.gallario.dailycafe.model.LoginResModel;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginUtil {
    public static int toastMargin = -1;
    public static final LoginUtil instance = new LoginUtil();

    public final void showLoginProgress(Context context, final Activity activity, View view, final String accessToken, final String refreshToken, final String memberNo, final String nickname) {
        // The toast is given a SetResultAction, which when run hands the four values back as the
        // activity result and finishes the activity.
        CustomToast toast = new CustomToast(view, "로그인 중입니다...", new SetResultAction(activity, accessToken, refreshToken, memberNo, nickname));
        toast.show();
    }

    public final void syncCookiesAndLoad(AccountHelper prefAccount, WebView webView) {
        try {
            // Now plus 15552000000 ms (180 days), formatted in English as a date string and passed
            // to CookieSetter.
            long currentTimeMillis = System.currentTimeMillis() + 15552000000L;
            String format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).format(Long.valueOf(currentTimeMillis));
            String authToken = prefAccount.getAccessToken();
            // Stays null when no access token is stored, and CookieSetter is then built with a
            // null memberNo.
            String str = null;
            if (authToken != null) {
                // memberNo is read from the token's second dot-separated part (URL-safe Base64 JSON)
                String[] strArr = new kotlin.text.Regex("\\.").split(authToken, 0).toArray(new String[0]);
                // For a token "h.p.s", the part "p" is decoded and its memberNo field read; a
                // payload without memberNo makes getString throw JSONException.
                Intrinsics.checkNotNullParameter(strArr[1], "strEncoded");
                byte[] decode = Base64.decode(strArr[1], 8);
                Intrinsics.checkNotNullExpressionValue(decode, "decode(...)");
                str = new JSONObject(new String(decode, kotlin.text.Charsets.UTF_8)).getString("memberNo");
                Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
            }
            CookieManager cookieManager = CookieManager.getInstance();
            String url = webView.getUrl();
            if (url == null) {
                // Used when the WebView has no current page yet.
                url = "https://app.example/";
            }
            final String loadUrl = url;
            final CookieSetter cookieSetter = new CookieSetter(str, cookieManager, format);
            // removeAllCookies is asynchronous; CookieSetter runs in its callback, so the new
            // cookies are written after the clearing finishes and are not erased by it. The page
            // is loaded only after the cookies are set.
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    cookieSetter.onReceiveValue(value);
                    loadUrlWithAuth(prefAccount, webView, loadUrl);
                }
            });
        } catch (JSONException e) {
            // The JSONException leaves unchanged even though the method declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * True when the text holds at least two of three kinds: ASCII letter, digit, non-word
     * character. "abc123" and "abc!" match, while "abcdef" does not. Underscore counts as a word
     * character, so it adds no kind.
     */
    public final boolean hasMixedCharacterTypes(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        Pattern compile = Pattern.compile("^(?:(?=.*[A-Za-z])(?=.*\\d)|(?=.*[A-Za-z])(?=.*\\W)|(?=.*\\d)(?=.*\\W)).*$");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        return compile.matcher(text).matches();
    }

    /**
     * Returns Boolean.TRUE for a hit and Boolean.FALSE only for empty text. When non-empty text
     * passes every check it returns Unit.INSTANCE, so callers must test for Boolean.TRUE rather
     * than for FALSE.
     */
    public final Object hasRepeatedSequence(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Flag 2 is CASE_INSENSITIVE, so the backreference also matches case variants; each match
        // is a run of one repeated character.
        Matcher matcher = Pattern.compile("([\\W\\w])\\1+", 2).matcher(text);
        boolean hasRepeat;
        while (true) {
            if (!matcher.find()) {
                hasRepeat = false;
                break;
            }
            // A run of four or more, such as "aaaa" or "1111", counts as a repeat; shorter runs
            // are skipped and the search goes on.
            if (matcher.group().length() >= 4) {
                hasRepeat = true;
                break;
            }
        }
        if (hasRepeat) {
            return Boolean.TRUE;
        }
        if (text.length() == 0) {
            return Boolean.FALSE;
        }
        char[] charArray = text.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
        // Looks for spaces and for runs of consecutive ascending characters
        char c = '-';
        int length = charArray.length;
        int i = 0;
        for (int i3 = 0; i3 < length; i3++) {
            char c2 = charArray[i3];
            if (c2 == ' ') {
                return Boolean.TRUE;
            }
            // '-' marks that there is no previous character, so the first character resets the
            // count; a real '-' in the text also resets it for the next character.
            if (c == '-') {
                i = 0;
            } else if (((char) (c + 1)) == c2) {
                i++;
                // i counts steps of +1, so 3 means four ascending characters. For "abcd", a sets i
                // to 0, b to 1, c to 2 and d to 3, which returns TRUE; "abc" does not reach 3.
                if (i >= 3) {
                    return Boolean.TRUE;
                }
            } else {
                i = 0;
            }
            c = c2;
        }
        return Unit.INSTANCE;
    }

    public final boolean isValidLength(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Any characters, whitespace and line breaks included, from 8 to 20 of them; 7 characters
        // fail and 20 pass.
        Pattern compile = Pattern.compile("^[\\S\\s]{8,20}$");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        return compile.matcher(text).matches();
    }

    /**
     * The clearBox view becomes the InputValidationWatcher container, so it shows only while the
     * field has text. view becomes the watcher's border, and no error TextView or check box is
     * wired.
     */
    public static void bindFieldWatchers(EditText editText, View view, View clearBox, Function2 onHasFocus, Function1 booleanCallback1) {
        Intrinsics.checkNotNullParameter(onHasFocus, "onHasFocus");
        editText.addTextChangedListener(new InputValidationWatcher(editText, booleanCallback1, clearBox, false, null, null, view));
        editText.setOnFocusChangeListener(new ValidatedFocusListener(onHasFocus, clearBox, false, null, view, null));
        clearBox.setOnClickListener(new ClickDispatcher(editText, 20));
    }

    /**
     * Default-argument bridge: bit 2 of i2 defaults i to -1 (no length limit), bit 4 defaults z to
     * false and bit 8 defaults z2 to false. For example, i2 = 6 gives -1, false and the passed z2.
     */
    public static void bindField$default(EditFormBaseBinding binding, int i, boolean z, boolean z2, kotlin.jvm.functions.Function3 onHasFocus, Function2 onCheckValid, int i2) {
        LoginUtil loginUtil = instance;
        boolean z3;
        if ((i2 & 2) != 0) {
            i = -1;
        }
        if ((i2 & 4) != 0) {
            z3 = false;
        } else {
            z3 = z;
        }
        boolean z4 = (i2 & 8) == 0 ? z2 : false;
        Intrinsics.checkNotNullParameter(onHasFocus, "onHasFocus");
        Intrinsics.checkNotNullParameter(onCheckValid, "onCheckValid");
        EditText textEdit = binding.editText;
        Intrinsics.checkNotNullExpressionValue(textEdit, "textEdit");
        loginUtil.applyInputFilters(textEdit, i, z3);
        if (z3) {
            // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so the field
            // starts masked.
            binding.editText.setInputType(129);
            binding.eyeButton.setOnCheckedChangeListener(new PasswordVisibilityListener(binding));
        }
        binding.editText.addTextChangedListener(new FieldValidationWatcher(binding, onCheckValid, z3, z4));
        binding.editText.setOnFocusChangeListener(new FieldFocusListener(onHasFocus, binding, z3));
        binding.deleteButton.setOnClickListener(new ClickListenerWrapper(binding, 20));
    }

    public final void applyInputFilters(EditText editText, int i, boolean z) {
        if (z) {
            HangulOnlyFilter hangulOnlyFilter = HangulOnlyFilter.INSTANCE;
            // When z is set, HangulOnlyFilter is applied, preceded by a LengthFilter if i is
            // given; setFilters replaces any earlier filters.
            editText.setFilters(i != -1 ? new InputFilter[]{new InputFilter.LengthFilter(i), hangulOnlyFilter} : new InputFilter[]{hangulOnlyFilter});
        } else if (i != -1) {
            // With z false and i equal to -1, the existing filters are left as they are.
            editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(i)});
        }
    }

    public final void underlineText(TextView textView) {
        SpannableString spannableString = new SpannableString(textView.getText());
        // The span covers the text as it is now; text set later is not underlined.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
    }

    public final void saveLoginInfo(AccountHelper accountHelper, LoginResModel<LoginModel> loginInfo) {
        Intrinsics.checkNotNullParameter(loginInfo, "loginInfo");
        if (accountHelper != null) {
            accountHelper.setAccessToken(loginInfo.getAccessToken());
        }
        if (accountHelper != null) {
            accountHelper.setRefreshToken(loginInfo.getRefreshToken());
        }
        if (accountHelper != null) {
            LoginModel result = loginInfo.getResult();
            // String.valueOf turns a missing result or field into the text "null", and that text
            // is what gets stored.
            accountHelper.setMemberNo(String.valueOf(result != null ? result.getMemberNo() : null));
        }
        if (accountHelper != null) {
            LoginModel result2 = loginInfo.getResult();
            accountHelper.setNickname(String.valueOf(result2 != null ? result2.getNickname() : null));
        }
        if (accountHelper != null) {
            // Logged-in is set even when the tokens in the response are null.
            accountHelper.setLoggedIn(true);
        }
    }

    public final void loadUrlWithAuth(AccountHelper preferenceHelper, WebView webView, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        String authToken = preferenceHelper.getAccessToken();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (authToken == null) {
            // With no stored token, an empty Authorization header is sent.
            authToken = "";
        }
        linkedHashMap.put("Authorization", authToken);
        Log.e("TEST", "webView.loadUrl(" + url + ")");
        webView.loadUrl(url, linkedHashMap);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
