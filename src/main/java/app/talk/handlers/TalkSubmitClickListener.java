/*
 * Handles clicks for TalkActivity, chosen by mode: 0 goes back, 1 opens YoutubeChannelActivity for
 * a result, and any other mode submits the talk. Submission first checks that the message has real
 * content beyond emoticon images and, for an open pester, that a coupon is chosen. It then builds
 * the request fields and sends insertTalk with RegisterResponseCallback. The brand, store and mall
 * numbers it stores on the activity are the ones that callback returns as the screen's result on
 * success.
 */
package app.talk.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.model.CouponModel;
import com.gallario.dailycafe.model.TalkModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;
import com.gallario.dailycafe.talk.ui.YoutubeChannelActivity;

import app.contacts.ToastHolder;
import callback.SelectDialog;
import app.databinding.TalkBinding;
import dialog.ConfirmDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class TalkSubmitClickListener implements View.OnClickListener
{
    public final int mode;
    public final TalkActivity activity;
    
    public TalkSubmitClickListener(final TalkActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final TalkActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
            // default comes before case 1 in the source, but Java still routes mode 1 to case 1.
            // Every path through this branch ends in break, so submission never runs on into case
            // 1.
            default: {
                final TalkActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final TalkBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This trimmed copy is used only for the emptiness check. The text actually sent
                // is read again, untrimmed, further down.
                String content = kotlin.text.StringsKt.trim(binding.messageInput.getText().toString()).toString();
                // Emoticon image tags are blanked out so that they alone do not count as content
                final Matcher matcher = Pattern.compile("<img src=[\"']?([^>\"']+)[\"']?[^>]*>", 2).matcher(content);
                // Each emoticon tag is replaced by the same number of spaces, so indexes in the
                // rebuilt string still match the matcher, which scans the text as it was when
                // created. For example, "<img src='/emoticon/a.png'>" spans 27 characters, so n is
                // 26 and 27 spaces go in.
                while (matcher.find()) {
                    String src;
                    if ((src = matcher.group(1)) == null) {
                        src = "";
                    }
                    // Tags whose source lacks "/emoticon/" stay in place and so count as content.
                    if (kotlin.text.StringsKt.indexOf(src, "/emoticon/", 0, false) <= -1) {
                        continue;
                    }
                    final StringBuilder sb = new StringBuilder();
                    for (int n = matcher.end() - matcher.start() - 1, i = 0; i <= n; ++i) {
                        sb.append(' ');
                    }
                    final int start = matcher.start();
                    final int end = matcher.end();
                    Intrinsics.checkNotNullParameter(content, "<this>");
                    if (end < start) {
                        throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                    }
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(content, 0, start);
                    sb2.append((CharSequence)sb);
                    sb2.append(content, end, content.length());
                    content = sb2.toString();
                }
                // A message made only of whitespace and emoticon tags stops here with the
                // input-content toast, and nothing is sent.
                if (kotlin.text.StringsKt.trim(content).toString().length() == 0) {
                    final String string = activity.getString(R.string.msg_input_content);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(activity, string, Toast.LENGTH_SHORT);
                    ToastHolder.toast = toast;
                    Intrinsics.checkNotNull(toast);
                    toast.setGravity(17, 0, 0);
                    final Toast toast2 = ToastHolder.toast;
                    Intrinsics.checkNotNull(toast2);
                    toast2.show();
                    break;
                }
                // An open pester needs a coupon. Without one, an info dialog explains this and
                // submission stops. The dialog is skipped while the activity is finishing, and the
                // click then does nothing.
                if (activity.pesterTypeLiveData.getValue() == SelectDialog.PesterType.OPEN_PESTER && activity.couponLiveData.getValue() == null) {
                    final String string2 = activity.getString(R.string.info);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    final String string3 = activity.getString(R.string.msg_pester_select_coupon);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    if (!activity.isFinishing()) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                        confirmDialog.setTitleText(string2);
                        final TextView messageView = confirmDialog.getBinding().messageText;
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(string3);
                        final String string4 = activity.getString(android.R.string.ok);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        confirmDialog.setPositiveButton(string4, null);
                        confirmDialog.setCancelable(false);
                        confirmDialog.show();
                        break;
                    }
                    break;
                }
                else {
                    // LinkedHashMap keeps the fields in the order they are added.
                    final Map<String, Object> params = new LinkedHashMap<>();
                    int n2;
                    // mode is 1 when there is no talkModel and 2 when one is held. The same
                    // talkModel supplies talkNo and gradeSeq further down.
                    if (activity.talkModel == null) {
                        n2 = 1;
                    }
                    else {
                        n2 = 2;
                    }
                    params.put("mode", n2);
                    final SelectDialog.PesterType category = activity.pesterTypeLiveData.getValue();
                    if (category != null) {
                        params.put("talkCategoryNo", category.categoryNo);
                    }
                    final TalkBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The raw input is sent untrimmed and with emoticon tags intact, unlike the
                    // copy checked above.
                    params.put("content", binding2.messageInput.getText().toString());
                    params.put("memberNo", activity.getApp().getAccountHelper().getMemberNo());
                    final BrandStoreModel brandStoreModel = activity.selectedStore.getValue();
                    if (brandStoreModel != null) {
                        final String brandNo = brandStoreModel.getBrandNo();
                        // Each number is stored on the activity only when present, so a null
                        // leaves whatever value the activity held before.
                        if (brandNo != null) {
                            params.put("brandNo", brandNo);
                            activity.brandNo = brandNo;
                        }
                        final String storeNo = brandStoreModel.getStoreNo();
                        if (storeNo != null) {
                            params.put("storeNo", storeNo);
                            activity.storeNo = storeNo;
                        }
                    }
                    final CouponModel couponModel = activity.couponLiveData.getValue();
                    if (couponModel != null) {
                        // The coupon's mall number goes into the request as it is and onto the
                        // activity as a String.
                        params.put("dailymallNo", couponModel.getDailymallNo());
                        activity.dailymallNo = String.valueOf(couponModel.getDailymallNo());
                    }
                    final TalkBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A rating of zero means no grade, so the field is left out instead of being
                    // sent as 0.
                    if (binding3.ratingBar.getRating() > 0.0f) {
                        final TalkBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        params.put("grade", binding4.ratingBar.getRating());
                    }
                    final TalkModel talk = activity.talkModel;
                    if (talk != null) {
                        params.put("talkNo", talk.getTalkNo());
                        final String gradeSeq = talk.getGradeSeq();
                        if (gradeSeq != null) {
                            params.put("gradeSeq", gradeSeq);
                        }
                    }
                    // Sends the request through the activity. RegisterResponseCallback handles the
                    // reply and finishes the screen on success.
                    activity.enqueueCall(activity.getApiStoreTalkService().insertTalk(params), new RegisterResponseCallback(activity));
                    break;
                }
            }
            case 1: {
                final TalkActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The channel screen's result is handled by TalkYoutubeResultListener.
                activity.launchForResult(new Intent(activity, YoutubeChannelActivity.class), new TalkYoutubeResultListener(activity));
                break;
            }
        }
    }
}
