package com.igaworks.adpopcorn.style;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AdPopcorn reward SDK's style table: the colours, sizes and switches its views
 * and dialogs read by name. Colours are kept as "#RRGGBB" text, so both getString and getInt answer
 * them; a name the table lacks reads as 0, "" or false.
 */
public final class StyleManager {
    private static final StyleManager INSTANCE = new StyleManager();
    private final Map<String, Object> values = new HashMap<>();

    private StyleManager() {
        String[][] colours = {
                {"COMMON_DIALOG_TITLE_TEXT_COLOR", "#191919"}, {"COMMON_DIALOG_MESSAGE_TEXT_COLOR", "#454545"},
                {"COMMON_DIALOG_POSITIVE_BTN_TEXT_COLOR", "#ffffff"}, {"COMMON_DIALOG_POSITIVE_BTN_BG_COLOR", "#3d5cff"},
                {"COMMON_DIALOG_NEGATIVE_BTN_TEXT_COLOR", "#454545"}, {"COMMON_DIALOG_NEGATIVE_BTN_BG_COLOR", "#ffffff"},
                {"COMMON_DIALOG_NEGATIVE_BTN_LINE_COLOR", "#dddddd"}, {"COMMON_LIST_DIALOG_TITLE_TEXT_COLOR", "#191919"},
                {"COMMON_LIST_DIALOG_DIVIDER_COLOR", "#eeeeee"}, {"MATERIAL_STYLE_DIALOG_BTN_TEXT_COLOR", "#3d5cff"},
                {"MATERIAL_STYLE_COMMON_DIALOG_TITLE_DIVIDER_COLOR", "#eeeeee"}, {"LOADING_BAR_COLOR", "#3d5cff"},
                {"PRIVACY_POLICE_DIALOG_AGREE_BTN_COLOR", "#3d5cff"}, {"PRIVACY_POLICE_DIALOG_AGREE_BTN_TEXT_COLOR", "#ffffff"},
                {"PRIVACY_POLICE_DIALOG_DESC_BACKGROUND_COLOR", "#f3f3f3"}, {"PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_COLOR", "#454545"},
                {"PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_TEXT_COLOR", "#191919"}, {"PRIVACY_POLICE_DIALOG_MAIN_TITLE_TEXT_COLOR", "#191919"},
                {"CAMPAIGN_LIST_REWARD_VIEW_LINE_COLOR", "#3d5cff"}, {"CAMPAIGN_LIST_REWARD_VIEW_TEXT_COLOR", "#3d5cff"},
                {"CAMPAIGN_LIST_REWARD_VIEW_CHECKED_TEXT_COLOR", "#ffffff"}, {"CAMPAIGN_LIST_TITLE_TEXT_COLOR", "#191919"},
                {"CAMPAIGN_LIST_BG_COLOR", "#ffffff"}, {"COMING_SOON_LAYOUT_BG_COLOR", "#f3f3f3"},
                {"COMING_SOON_BADGE_COLOR", "#ffffff"}, {"COMING_SOON_BADGE_LINE_COLOR", "#929292"},
                {"COMING_SOON_BADGE_TEXT_COLOR", "#929292"}, {"COMING_SOON_BADGE_DESC_TEXT_COLOR", "#929292"},
                {"OFFERWALL_BG_COLOR", "#ffffff"}};
        for (String[] colour : colours) {
            values.put(colour[0], colour[1]);
        }
        Object[][] numbers = {
                {"COMMON_DIALOG_TITLE_TEXT_SIZE_DP", 17}, {"COMMON_DIALOG_MESSAGE_TEXT_SIZE_DP", 14},
                {"COMMON_DIALOG_POSITIVE_BTN_TEXT_SIZE_DP", 14}, {"COMMON_DIALOG_NEGATIVE_BTN_TEXT_SIZE_DP", 14},
                {"COMMON_LIST_DIALOG_TITLE_TEXT_SIZE_DP", 17}, {"DIALOG_BG_OPACITY", 60}, {"DIALOG_DIVIDER_LR_PADDING", 0},
                {"OFFERWALL_CUSTOM_MEDIA_MODE", 0}, {"OFFERWALL_TOP_PADDING", 0}, {"SPECIAL_OFFER_BOTTOM_MARGIN_DP", 8},
                {"PRIVACY_POLICE_DIALOG_DESC_MESSAGE_TEXT_SIZE_DP", 12}, {"PRIVACY_POLICE_DIALOG_DESC_PADDING", 12},
                {"PRIVACY_POLICE_DIALOG_DESC_SUB_TITLE_SIZE_DP", 13}, {"PRIVACY_POLICE_DIALOG_MAIN_TITLE_SIZE_DP", 17},
                {"CAMPAIGN_LIST_BADGE_TEXT_SIZE_DP", 10}, {"CAMPAIGN_LIST_REWARD_VIEW_TEXT_SIZE_DP", 12},
                {"CAMPAIGN_LIST_TITLE_TEXT_SIZE_DP", 14}, {"COMING_SOON_BADGE_DESC_TEXT_SIZE_DP", 11}};
        for (Object[] number : numbers) {
            values.put((String) number[0], number[1]);
        }
        values.put("COMMON_DIALOG_POSITIVE_BTN_SIZE", new APSize(120, 44));
        values.put("COMMON_DIALOG_NEGATIVE_BTN_SIZE", new APSize(120, 44));
        values.put("PRIVACY_POLICE_DIALOG_CHECKBOX_SIZE", new APSize(20, 20));
        values.put("CAMPAIGN_LIST_APP_ICON_SIZE", new APSize(56, 56));
        values.put("CAMPAIGN_LIST_BADGE_SIZE", new APSize(40, 16));
        values.put("CAMPAIGN_LIST_COMING_SOON_BADGE_SIZE", new APSize(60, 16));
        values.put("PRIVACY_POLICE_DIALOG_CUSTOM_TEXT", "");
        values.put("USE_MATERIAL_STYLE_COMMON_DIALOG", false);
        values.put("DISABLE_CAMPAIGN_BADGE", false);
        values.put("PASS_PARTICIPATE_EVENT", false);
    }

    public static StyleManager getInstance() {
        return INSTANCE;
    }

    public int getInt(String name) {
        Object value = values.get(name);
        if (value instanceof String && ((String) value).startsWith("#")) {
            return Color.parseColor((String) value);
        }
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(values.get(name));
    }

    public boolean isEnabled(String name) {
        return getBoolean(name);
    }

    public APSize getSize(String name) {
        Object value = values.get(name);
        return value instanceof APSize ? (APSize) value : new APSize(0, 0);
    }
}
