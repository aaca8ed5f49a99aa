/*
 * Builds the offerwall's dialogs in two families. AlertDialog-based ones get a dark or light
 * device theme from createThemedBuilder. They then go through buildColoredDialog, which recolors
 * both buttons once the dialog is shown. Layout-based ones inflate a resource through
 * createLayoutDialog and call setupButtons. That wires the confirm and cancel cards to dismiss the
 * dialog and notify an OpenCloseListener, and it widens the now transparent window. No method here
 * calls show(), so callers must show the returned dialog themselves.
 */
package com.eltetec.offerwall.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

/**
 * Factory helpers for the offerwall dialogs. The layout-based dialogs expect the layout to provide
 * eltetec_confirm, eltetec_cancel and their _text views.
 */
public class DialogUtils {

    /**
     * getButton only returns the buttons reliably once the dialog is shown, so recoloring is
     * deferred to the show listener, which runs on each show.
     */
    public static AlertDialog buildColoredDialog(Context context, AlertDialog.Builder builder) {
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(dialog -> applyButtonColors(alertDialog, context, dialog));
        return alertDialog;
    }

    /**
     * Not cancelable, so back presses and outside taps cannot close it. The transparent window
     * background leaves only the progress layout visible.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_progress);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    /**
     * Every layout-based helper calls this first, because findViewById on the dialog only finds
     * views after setContentView.
     */
    public static Dialog createLayoutDialog(Context context, int layoutResourceId) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutResourceId);

        return dialog;
    }

    /**
     * A resource id of 0 for the title or the negative button leaves that part out, while the
     * message and positive button are always set. Because the dialog is not cancelable, only a
     * button closes it.
     */
    public static Dialog createAlertDialog(Context context, int titleResId, int messageResId, int positiveButtonResId,
                                           DialogInterface.OnClickListener positiveButtonClickListener,
                                           int negativeButtonResId, DialogInterface.OnClickListener negativeButtonClickListener) {

        AlertDialog.Builder builder = createThemedBuilder(context);

        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setMessage(messageResId);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButtonResId, positiveButtonClickListener);
        if (negativeButtonResId != 0) {
            builder.setNegativeButton(negativeButtonResId, negativeButtonClickListener);
        }

        return buildColoredDialog(context, builder);
    }

    /**
     * Shows two single-choice lists, periods above conditions, preselected at the given indices.
     * callback must not be null, since both buttons call it without a check.
     */
    public static Dialog createTicketSearchDialog(Context context, int allowedPeriodCount, int initialPeriodIndex, int initialConditionIndex, UserInfo userInfo, int titleResId, int confirmResId, SearchDialogListener callback) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_search_dialog);

        AppCompatTextView title = dialog.findViewById(R.id.eltetec_title);
        title.setText(titleResId);

        List<PeriodType> period = null;
        // A positive count keeps only the first PeriodType values, and it must not exceed their
        // number or subList throws. Example: count 2 lists values()[0] and values()[1]. Zero or a
        // negative count lists all of them.
        if (allowedPeriodCount > 0) {
            period = Arrays.asList(PeriodType.values()).subList(0, allowedPeriodCount);
        } else {
            period = Arrays.asList(PeriodType.values());
        }

        ListView listViewDate = dialog.findViewById(R.id.eltetec_list_date);
        SelectableListAdapter<PeriodType> dateAdapter = new SelectableListAdapter(context, userInfo, period, initialPeriodIndex);
        listViewDate.setAdapter(dateAdapter);
        fitListViewHeight(listViewDate);

        List<ConditionType> content = Arrays.asList(ConditionType.values());
        ListView listView = dialog.findViewById(R.id.eltetec_list_condition);
        SelectableListAdapter<ConditionType> adapter = new SelectableListAdapter(context, userInfo, content, initialConditionIndex);
        listView.setAdapter(adapter);
        fitListViewHeight(listView);

        // setupButtons calls onOpen for the cancel card and onClose for the confirm card, so
        // onOpen here forwards a cancel.
        setupButtons(dialog, userInfo, R.string.eltetec_offerwall_ticket_history_search_cancel, confirmResId, new OpenCloseListener() {
            @Override
            public void onOpen() {
                callback.onCancel();
            }

            @Override
            public void onClose() {
                // Selections are read at click time, so they reflect the user's last taps. Either
                // index may be -1 if the user unchecked every row of that list.
                int periodIndex = dateAdapter.getSelectedPosition();
                int conditionIndex = adapter.getSelectedPosition();
                callback.onConfirm(periodIndex, conditionIndex);
            }
        });

        return dialog;
    }

    /**
     * Works like createAlertDialog, but takes the message as a string instead of a resource id.
     */
    public static Dialog createMessageDialog(Context context, int titleResId, String message, int positiveButtonResId, DialogInterface.OnClickListener positiveButtonClickListener, int negativeButtonResId, DialogInterface.OnClickListener negativeButtonClickListener) {
        AlertDialog.Builder builder = createThemedBuilder(context);
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButtonResId, positiveButtonClickListener);
        if (negativeButtonResId != 0) {
            builder.setNegativeButton(negativeButtonResId, negativeButtonClickListener);
        }

        return buildColoredDialog(context, builder);
    }

    /**
     * No title; the agree and refusal buttons go through createAlertDialog, so the dialog cannot
     * be dismissed without choosing one.
     */
    public static Dialog createPermissionDialog(Context context,
                                                DialogInterface.OnClickListener onPositive,
                                                DialogInterface.OnClickListener onNegative) {
        return createAlertDialog(
                context,
                0,
                R.string.eltetec_offerwall_permission_dialog,
                R.string.eltetec_offerwall_dialog_agree, onPositive,
                R.string.eltetec_offerwall_dialog_refusal, onNegative);
    }

    /**
     * A cancel id of 0 makes setupButtons hide the cancel card, leaving one confirm button. With a
     * null listener, that button only dismisses the dialog.
     */
    public static Dialog createConfirmDialog(Context context,
                                             UserInfo userInfo,
                                             int messageId) {
        return createAuthDialogWithTitle(
                context,
                userInfo,
                0,
                R.string.eltetec_offerwall_dialog_confirm,
                context.getString(messageId),
                null);

    }

    /**
     * The cancel card calls openCloseListener.onOpen and the confirm card calls onClose, each only
     * when the listener is non-null.
     */
    public static Dialog createCouponExchangeDialog(Context context, UserInfo userInfo, int cancelResId, int confirmResId, String phoneNumber, OpenCloseListener openCloseListener) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_mobile_coupon_exchange_dialog);
        setupButtons(dialog, userInfo, cancelResId, confirmResId, new OpenCloseListener() {
            @Override
            public void onOpen() {
                if (openCloseListener != null) {
                    openCloseListener.onOpen();
                }
            }

            @Override
            public void onClose() {
                if (openCloseListener != null) {
                    openCloseListener.onClose();
                }
            }
        });

        AppCompatTextView phoneTextView = dialog.findViewById(R.id.eltetec_title);
        // A null or empty number leaves the layout's own title text. Otherwise the number is
        // formatted for the default locale's country code.
        if (!TextUtils.isEmpty(phoneNumber)) {
            String formattedPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
            phoneTextView.setText(formattedPhoneNumber);
        }

        return dialog;
    }

    /**
     * authDialogListener must not be null: the cancel card, the confirm card and the term card all
     * call it without a check.
     */
    public static Dialog createAuthDialog(Context context,
                                          UserInfo userInfo,
                                          AuthDialogListener authDialogListener) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_auth_dialog);
        setupButtons(dialog,
                userInfo,
                R.string.eltetec_offerwall_ticket_history_search_cancel,
                R.string.eltetec_offerwall_ticket_auth_term_ok,
                new OpenCloseListener() {
                    @Override
                    public void onOpen() {
                        authDialogListener.onCancel();
                    }

                    @Override
                    public void onClose() {
                        authDialogListener.onConfirm();
                    }
                });

        CardView cardView = dialog.findViewById(R.id.eltetec_term);
        cardView.setVisibility(View.VISIBLE);

        // The term card gets the same background value that setupButtons gives the confirm card.
        int offerId = OfferwallUtils.getOfferIdOrDefault(userInfo);
        cardView.setCardBackgroundColor(offerId);

        cardView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                authDialogListener.onTermClick();
            }
        });

        return dialog;
    }

    /**
     * Uses its own layout with FrameLayout buttons instead of setupButtons. Cancel dismisses the
     * dialog and then calls callback.onStart; confirm dismisses it and then calls callback.onStop.
     */
    public static Dialog createChoiceDialog(Context context,
                                            UserInfo userInfo, OfferCallback callback) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_tmonet_dialog);
        FrameLayout cancelView = dialog.findViewById(R.id.eltetec_cancel);
        FrameLayout confirmView = dialog.findViewById(R.id.eltetec_confirm);
        // The confirm text is recolored only when getOfferIdOrZero returns non-zero. Otherwise the
        // layout's own text color stays.
        int offerId = OfferwallUtils.getOfferIdOrZero(userInfo);
        if (offerId != 0) {
            AppCompatTextView confirmTextView = dialog.findViewById(R.id.eltetec_confirm_text);
            ViewInfo tickerInfo = userInfo.getViewInfo();
            int textColor = OfferwallUtils.getOfferId(tickerInfo);
            confirmTextView.setTextColor(textColor);
        }
        cancelView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                callback.onStart();
            }
        });

        confirmView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                callback.onStop();
            }
        });
        Window window = dialog.getWindow();

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    /**
     * Same as the overload that takes a message id, but the caller supplies the text directly.
     */
    public static Dialog createConfirmDialog(Context context, UserInfo userInfo, String message) {
        return createAuthDialogWithTitle(
                context,
                userInfo,
                0,
                R.string.eltetec_offerwall_dialog_confirm,
                message,
                null);
    }

    /**
     * A negative id of 0 gives a single confirm button, so applyButtonColors leaves that button in
     * the theme's color.
     */
    public static Dialog createSimpleDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        return createMessageDialog(context, 0, message, R.string.eltetec_offerwall_dialog_confirm, listener, 0, null);
    }

    /**
     * Both buttons always exist here, so both are recolored on show.
     */
    public static Dialog createOkCancelDialog(Context context, String message,
                                              DialogInterface.OnClickListener onPositive,
                                              DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = createThemedBuilder(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.eltetec_offerwall_dialog_confirm, onPositive);
        builder.setNegativeButton(R.string.eltetec_offerwall_dialog_cancel, onNegative);

        return buildColoredDialog(context, builder);
    }

    /**
     * A null content list makes ContactTypeAdapter use its five default labels. Picking a row is
     * handled by onContactSelected.
     */
    public static Dialog createContactDialog(Context context, List<LabeledText> content, PickerListener callback) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.eltetec_contact_dialog);

        ListView listView = dialog.findViewById(R.id.eltetec_list);
        listView.setAdapter(new ContactTypeAdapter(context, content));
        listView.setOnItemClickListener((adapterView, view, position, id) -> onContactSelected(dialog, callback, adapterView, view, position, id));

        return dialog;
    }

    /**
     * Recolors only when both buttons exist. A dialog built with one button keeps the theme's
     * colors.
     */
    private static void applyButtonColors(AlertDialog alertDialog, Context context, DialogInterface dialog) {
        if (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) != null && alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.eltetec_black));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(context, R.color.eltetec_black));
        }
    }

    /**
     * cancelId 0 hides the cancel card, while confirmId is always applied. Each card dismisses the
     * dialog before notifying the listener. With a null listener, the cards only dismiss.
     */
    public static void setupButtons(Dialog dialog, UserInfo userInfo, int cancelId, int confirmId, OpenCloseListener openCloseListener) {
        CardView confirmButton = dialog.findViewById(R.id.eltetec_confirm);
        CardView cancelButton = dialog.findViewById(R.id.eltetec_cancel);

        AppCompatTextView cancelButtonText = dialog.findViewById(R.id.eltetec_cancel_text);
        AppCompatTextView confirmButtonText = dialog.findViewById(R.id.eltetec_confirm_text);

        if (cancelId == 0) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButtonText.setText(cancelId);
        }
        confirmButtonText.setText(confirmId);

        int offerId = OfferwallUtils.getOfferIdOrDefault(userInfo);
        confirmButton.setCardBackgroundColor(offerId);

        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                if (openCloseListener != null) {
                    openCloseListener.onOpen();
                }
            }
        });

        confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                dialog.dismiss();
                if (openCloseListener != null) {
                    openCloseListener.onClose();
                }
            }
        });

        // The transparent background leaves only the layout's own drawing visible. The width spans
        // the screen and the height follows the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Dismisses before reading the item. A single-line item reports only its text through
     * onTypeSelected; any other item goes whole to onAdSelected. A null adapter or null item
     * reports nothing.
     */
    private static void onContactSelected(Dialog dialog, PickerListener callback, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();

        if (parent != null && parent.getAdapter() != null) {
            LabeledText item = (LabeledText) parent.getAdapter().getItem(position);

            if (item != null) {
                if (item.isSingleLine()) {
                    callback.onTypeSelected(item.getValue());
                } else {
                    callback.onAdSelected(item);
                }
            }
        }
    }

    /**
     * Measures each row with unspecified constraints (measure(0, 0)) and adds one divider between
     * each pair of rows. Example: three 48px rows with 2px dividers give 144 + 2 * 2 = 148px. Rows
     * come from getView with no recycled view, so each one is inflated anew. A null adapter leaves
     * the list untouched.
     */
    public static void fitListViewHeight(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Picks the dark device-default alert theme in dark mode and the light one otherwise.
     */
    private static AlertDialog.Builder createThemedBuilder(Context context) {
        int theme;
        if (OfferwallUtils.isDarkMode(context)) {
            theme = android.R.style.Theme_DeviceDefault_Dialog_Alert;
        } else {
            theme = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        }

        return new AlertDialog.Builder(context, theme);
    }

    /**
     * cancelTextResId 0 hides the cancel card. The listener is null-checked, so passing null gives
     * buttons that only dismiss.
     */
    public static Dialog createAuthDialogWithTitle(Context context,
                                                   UserInfo userInfo,
                                                   int cancelTextResId,
                                                   int confirmTextResId,
                                                   String title,
                                                   OpenCloseListener openCloseListener) {
        Dialog dialog = createLayoutDialog(context, R.layout.eltetec_ticket_auth_dialog);

        setupButtons(dialog,
                userInfo,
                cancelTextResId,
                confirmTextResId,
                new OpenCloseListener() {
                    @Override
                    public void onOpen() {
                        if (openCloseListener != null) {
                            openCloseListener.onOpen();
                        }
                    }

                    @Override
                    public void onClose() {
                        if (openCloseListener != null) {
                            openCloseListener.onClose();
                        }
                    }
                });

        // The title string is written into the layout's eltetec_title view.
        AppCompatTextView cancelButton = dialog.findViewById(R.id.eltetec_title);
        cancelButton.setText(title);
        return dialog;
    }
}
