package com.igaworks.adpopcorn.cores.common;

/**
 * Stand-in for the AdPopcorn reward SDK's text table: the titles, messages and labels its screens
 * and dialogs show. The SDK loads them for the device's language; here they are plain words.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public String networkErrorMessage;
    public String emptyResponseMessage;
    public String rewardSuccessMessage;
    public String alreadyParticipatedMessage;
    public String campaignCheckFailedMessage;
    public String parseErrorMessage;
    public String joinFailedMessage;
    public String launchFailedMessage;
    public String alreadyInstalledMessage;
    public String executeAppRewardMessage;
    public String defaultErrorTitle;
    public String defaultErrorMessage;
    public String errorTitle;
    public String errorMessage;
    public String codeErrorMessage;
    public String fallbackErrorMessage;
    public String joinErrorTitle;
    public String joinErrorMessage;
    public String buttonText;
    public String cancelLabel;
    public String confirmLabel;
    public String privacyMainTitle;
    public String privacySubTitleFirst;
    public String privacySubTitleSecond;
    public String privacySubTitleThird;
    public String privacyBody;
    public String privacyBodyAlt;
    public String privacyBodySecond;
    public String privacyBodyThird;
    public String privacyAgreeLabel;
    public String comingSoonBadgeText;
    public String comingSoonBadgeTextAlt;
    public String participateLabel;

    private AppConfig() {
        load();
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Fills the table. */
    public void load() {
        networkErrorMessage = "Network error";
        emptyResponseMessage = "No answer";
        rewardSuccessMessage = "Reward paid";
        alreadyParticipatedMessage = "Already joined";
        campaignCheckFailedMessage = "Not available";
        parseErrorMessage = "Bad answer";
        joinFailedMessage = "Join failed";
        launchFailedMessage = "Cannot open";
        alreadyInstalledMessage = "Already installed";
        executeAppRewardMessage = "Open the app";
        defaultErrorTitle = "Notice";
        defaultErrorMessage = "Try again later";
        errorTitle = "Error";
        errorMessage = "Something went wrong";
        codeErrorMessage = "Already joined";
        fallbackErrorMessage = "Not available";
        joinErrorTitle = "Join";
        joinErrorMessage = "Join failed";
        buttonText = "OK";
        cancelLabel = "Cancel";
        confirmLabel = "OK";
        privacyMainTitle = "Privacy";
        privacySubTitleFirst = "Data";
        privacySubTitleSecond = "Transfer";
        privacySubTitleThird = "Handling";
        privacyBody = "Data";
        privacyBodyAlt = "Data";
        privacyBodySecond = "Transfer";
        privacyBodyThird = "Handling";
        privacyAgreeLabel = "Agree";
        comingSoonBadgeText = "Soon";
        comingSoonBadgeTextAlt = "Soon";
        participateLabel = "Join";
    }

    /** Loads the table again before a screen reads it. */
    public void refresh() {
        load();
    }
}
