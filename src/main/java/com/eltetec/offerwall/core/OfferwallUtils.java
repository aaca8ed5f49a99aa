/*
 * Static helpers shared by offerwall screens. Most of them read styling and wording from a
 * UserInfo's ViewInfo and fall back to defaults when hasDetail finds the UserInfo or its ViewInfo
 * null. Others format numbers, points, dates and particles, measure the screen, start activities
 * for URLs, web views and other apps, set night mode, and tint views. The handle and dispatch
 * methods only forward to an SdkViewModel request. No state is kept between calls.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.ui.common.web.EltetecWebViewActivity;

import java.text.DecimalFormat;

public class OfferwallUtils {
    @SuppressLint("SourceLockedOrientationActivity")
    public static void applyOrientation(Activity activity, UserInfo userInfo) {
        // A set rounded flag locks the activity to sensor landscape; with the flag unset, or with
        // no detail, it is locked to portrait.
        activity.setRequestedOrientation(isLandscapeOnly(userInfo)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Gives the amount with thousands separators followed by the unit, or by "P" when the unit is
     * empty or null; e.g. 12345 with a null unit gives "12,345P".
     */
    public static String formatPoints(int amount, String unit) {
        String formattedAmount = formatNumber(amount);

        if (!TextUtils.isEmpty(unit)) {
            return formattedAmount + unit;
        }

        return formattedAmount + "P";
    }

    public static String formatPointLabel(Context context, UserInfo userInfo) {
        // With a label, gives the formatted ViewInfo position, a space and the label, e.g. 1500
        // and "coin" give "1,500 coin"; otherwise "0 " plus the unit string resource.
        if (hasDetail(userInfo)
                && !TextUtils.isEmpty(userInfo.getViewInfo().getLabel())) {

            String labelText = userInfo.getViewInfo().getLabel();
            int offset = userInfo.getViewInfo().getPosition();

            return formatNumber(offset) + " " + labelText;
        }

        return new StringBuilder("0 ")
                .append(context.getString(R.string.eltetec_offerwall_lezhin_point_unit))
                .toString();
    }

    public static void showNotFoundToast(Context context) {
        ToastUtils.makeShortToastRes(context, R.string.eltetec_offerwall_info_not_found).show();
    }

    /**
     * Maps 0 to follow-system night mode on API 29 and up and to unspecified below it, 1 to night
     * mode off and 2 to night mode on; any other value changes nothing.
     */
    private static void applyUiMode(int textSize) {
        switch (textSize) {
            case 0:
                int mode;
                if (Build.VERSION.SDK_INT >= 29) {
                    mode = -1;
                } else {
                    mode = -100;
                }
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(mode);
                break;
            case 1:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
                break;
            case 2:
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
                break;
        }
    }

    public static void applyUiModeFromOffer(Context context, UserInfo userInfo) {
        if (hasDetail(userInfo)) {
            int textSize = userInfo.getViewInfo().getStyle();
            // Switches only when the requested style differs from the current configuration,
            // either style 2 in light mode or style 1 in dark mode, so style 0 never reaches
            // applyUiMode from here.
            boolean shouldApply = (textSize == 2 && !isDarkMode(context))
                    || (textSize == 1 && isDarkMode(context));
            if (shouldApply) {
                applyUiMode(textSize);
            }
        }
    }

    public static String selectParticle(String word, String after, String before) {

        // word must be non-empty; an empty string makes charAt throw.
        char lastChar = word.charAt(word.length() - 1);

        // Characters outside the Hangul syllable block U+AC00 to U+D7A3 come back with no particle
        // added.
        if (lastChar < 0xAC00 || lastChar > 0xD7A3) {
            return word;
        }

        // A non-zero remainder means the last Hangul syllable ends in a final consonant
        int base = (lastChar - 0xAC00) % 28;

        // E.g. 강 is U+AC15, and (0xAC15 - 0xAC00) % 28 = 21 picks after; 가 gives 0 and picks
        // before.
        String particle = base > 0 ? after : before;

        return word + particle;

    }

    public static void applyUiModeByType(UserInfo userInfo) {
        if (hasDetail(userInfo)) {
            // Unlike applyUiModeFromOffer, this reads getTextSize and always applies: 1 forces
            // night mode off, 2 forces it on, and any other value follows the system on API 29 and
            // up or is unspecified below.
            switch (userInfo.getViewInfo().getTextSize()) {
                case 1:
                    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
                    break;
                case 2:
                    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
                    break;
                default:
                    int nightMode = Build.VERSION.SDK_INT >= 29
                            ? -1
                            : -100;
                    androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(nightMode);
                    break;
            }
        }
    }

    public static void tintImage(AppCompatImageView imageView, int color) {
        if (imageView == null) {
            return;
        }
        // SRC_ATOP keeps the image's alpha and paints color over its visible pixels.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }


    public static int getItemWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Width that fits 2.5 items in the screen width less 32dp; e.g. 1080px at density 3
            // gives (1080 - 96) / 2.5 = 393.6, truncated to 393.
            return (int) ((size.x - OfferwallUtils.dpToPx(context, 32)) / 2.5f);
        }
        // Returns 0 when the window service is unavailable; the two width helpers below use the
        // same fallback.
        return 0;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        }
        return 0;
    }

    public static int getHalfScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Half the width, truncated; e.g. 1081 gives 540.
            return (int) (size.x / 2.0f);
        }
        return 0;
    }

    public static void handleUrl(SdkViewModel viewModel, Context context, String url) {
        viewModel.requestSdkKey(context, url);
    }

    public static void handleAction(SdkViewModel viewModel, Context context, UserInfo userInfo, String action) {
        viewModel.requestAttp(context, userInfo, action);
    }

    public static void dispatchAction(SdkViewModel viewModel, Context context, UserInfo userInfo, String action) {
        viewModel.requestComp(context, userInfo, action);
    }

    public static void openUrl(Context context, String url) {
        // Opens only http and https links; anything else, including null, is ignored, and a
        // missing handler is only logged.
        if (isHttpUrl(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void openWebView(Context context, String url) {
        Intent webViewIntent = new Intent(context, EltetecWebViewActivity.class);
        // The web view screen is handed the URL under this extra key.
        webViewIntent.putExtra("ELTETEC_OFFERWALL_WEBVIEW_URL", url);
        context.startActivity(webViewIntent);
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"));
    }

    public static int getOfferTypeColor(Context context, int gap) {
        switch (gap) {
            // Offer-type codes map to type colours; 4 and 999 share the CPC colour, and any
            // unknown code gets the default.
            case 1: // CPI
                return androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_cpi);
            case 2: // CPE
                return androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_cpe);
            case 3: // CPS
                return androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_cps);
            case 4: // CPC
            case 999:
                return androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_cpc);
            case 5: // CPA
                return androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_cpa);
            case 6: // CPM
                return androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_cpm);
            default:
                return androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_default);
        }
    }

    public static String formatDateText(Context context, String expiresText) {
        if (TextUtils.isEmpty(expiresText) || context == null) {
            return expiresText;
        }
        // Exactly three hyphen-separated parts get the year, month and day suffix resources,
        // joined with spaces; any other count returns the text unchanged.
        String[] split = expiresText.split("-");
        if (split.length == 3) {
            return split[0] + context.getString(R.string.eltetec_year) + " " + split[1] + context.getString(R.string.eltetec_month) + " " + split[2] + context.getString(R.string.eltetec_day);
        }
        return expiresText;
    }

    public static void launchApp(Context context, String loadPackage) {
        if (!TextUtils.isEmpty(loadPackage)) {
            try {
                // Any exception from resolving or starting the launch intent is printed and
                // ignored.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(loadPackage);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 only asks whether the package resolves; NameNotFoundException means it is
            // not installed or not visible to this app.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String formatNumber(int value) {
        // The pattern groups thousands with the default locale's separator and drops decimals;
        // e.g. -1234 gives "-1,234" and 0 gives "0".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0");
        return decimalFormat.format(value);
    }

    public static String getOfferLabel(UserInfo userInfo) {
        if (hasDetail(userInfo)
                && !TextUtils.isEmpty(userInfo.getViewInfo().getLabel())) {
            return userInfo.getViewInfo().getLabel();
        }
        // Fallback unit when there is no detail or the label is empty.
        return "P";
    }

    public static String formatPointPair(int value, UserInfo userInfo) {
        return formatNumber(value) + " " + getOfferLabel(userInfo);
    }

    public static String formatPlusPoints(Context context, int amount, UserInfo userInfo) {
        String rewardText = formatNumber(amount) + getOfferLabel(userInfo);
        // Joins the number and label with no space, unlike formatPointPair, then places the result
        // in the plus string resource.
        return context.getString(R.string.eltetec_offerwall_plus, rewardText);
    }

    public static int dpToPx(Context context, float dp) {
        // Truncates toward zero; e.g. 10dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static void dismissSafely(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void showDialogSafely(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static int getOfferId(ViewInfo viewInfo) {
        // The offer id is read from the ViewInfo colour field.
        return viewInfo.getColor();
    }

    /**
     * Returns Constants.DEFAULT_ID without detail, while getOfferIdOrZero returns 0 in the same
     * case.
     */
    public static int getOfferIdOrDefault(UserInfo userInfo) {
        if (hasDetail(userInfo)) {
            return getOfferId(userInfo.getViewInfo());
        }
        return Constants.DEFAULT_ID;
    }

    public static int getOfferIdOrZero(UserInfo userInfo) {
        if (hasDetail(userInfo)) {
            return getOfferId(userInfo.getViewInfo());
        }
        return 0;
    }

    public static int getOfferAmount(UserInfo userInfo) {
        if (hasDetail(userInfo)) {
            // The amount comes from the ViewInfo offset.
            return userInfo.getViewInfo().getOffset();
        }
        return 0;
    }

    public static String getOfferTitle(Context context, UserInfo userInfo) {
        if (hasDetail(userInfo) && !TextUtils.isEmpty(userInfo.getViewInfo().getTitle())) {
            return userInfo.getViewInfo().getTitle();
        }
        return context.getString(R.string.eltetec_offerwall_title);
    }

    public static boolean isFeatured(UserInfo userInfo) {
        return hasDetail(userInfo) && userInfo.getViewInfo().isAnimated();
    }

    public static boolean isRewardReady(UserInfo userInfo) {
        return hasDetail(userInfo) && userInfo.getViewInfo().isBold();
    }

    public static boolean isDarkMode(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // Masks uiMode down to its night bits; only an explicit night-yes counts, so an undefined
        // night mode reads as light.
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLandscapeOnly(UserInfo userInfo) {
        return hasDetail(userInfo) && userInfo.getViewInfo().isRounded();
    }

    public static boolean isTypeBasic(UserInfo userInfo) {
        // Gap values of 1 or less, including 0 and negatives, count as basic; 2 and 3 have their
        // own checks.
        return hasDetail(userInfo) &&
                userInfo.getViewInfo().getGap() <= 1;
    }

    public static boolean isTypeTwo(UserInfo userInfo) {
        return hasDetail(userInfo) &&
                2 == userInfo.getViewInfo().getGap();
    }

    public static boolean isTypeThree(UserInfo userInfo) {
        return hasDetail(userInfo) &&
                3 == userInfo.getViewInfo().getGap();
    }

    public static boolean hasDetail(UserInfo userInfo) {
        // Guard used by every ViewInfo reader here; a true result means getViewInfo() is non-null.
        return userInfo != null && userInfo.getViewInfo() != null;
    }

    public static void tintCheckBox(Context context,
                                    AppCompatCheckBox checkBox,
                                    @ColorInt int checkedColor
    ) {
        // State sets are matched in order, so the checked entry must come first; the empty set
        // matches every other state and gets gray.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        checkedColor,
                        androidx.core.content.ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_02)
                }
        );

        androidx.core.widget.CompoundButtonCompat.setButtonTintList(checkBox, colorStateList);
    }

    /** A colour code as a colour; a code that does not parse gives the default colour. */
    public static int parseColor(String colorCode) {
        if (TextUtils.isEmpty(colorCode)) {
            return Constants.DEFAULT_COLOR;
        }
        try {
            return android.graphics.Color.parseColor(colorCode);
        } catch (IllegalArgumentException e) {
            return Constants.DEFAULT_COLOR;
        }
    }
}
