/*
 * Routes clicks from many unrelated views through one View.OnClickListener. The constructor stores
 * a target and an integer type, and onClick switches on the type to cast the target and run one
 * action. Most branches forward the click to a handler on an ad or offer-wall view, close a
 * screen, or invoke a stored Kotlin callback. A few hold real logic: choosing a chat target,
 * returning picked gallery images and committing a chosen sound. The caller must pair type and
 * target correctly, because a mismatch throws ClassCastException on click. Any type above 28 falls
 * to the LoginInfoDialog branch.
 */
package app.tabs;

import dialog.SoundSelectionHandler;
import dialog.SoundPickerDialog;
import app.contacts.ToastHolder;
import app.contacts.Utils2;
import app.chat.ChatRoomListFragment;
import app.chat.ChattingResultCallback;
import app.chat.FollowingListFragment;
import app.dialog.ConfirmDialog;
import app.dialog.LoginInfoDialog;
import app.dialog.OptionDialog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.login.KakaoLogin;
import retrofit2.Call;
import app.dialog.BottomDialog;
import app.tabs3.ScreenLockActivity;
import app.tabs3.TabPagerFragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.DeviceAuthDialog;
import com.igaworks.adpopcorn.renewal.layout.ApRewardOfferWallLayout;
import com.igaworks.adpopcorn.renewal.layout.custom.ApRewardCustomOfferWallLayout;
import com.eltetec.offerwall.core.TmonetPointView;
import com.tnkfactory.ad.basic.AdDetailWebView;
import com.tnkfactory.ad.basic.AdListDetailViewDialogFragment;
import com.tnkfactory.ad.basic.AdListEventDialog;
import com.tnkfactory.ad.basic.PlacementFeedViewLayout;
import com.tnkfactory.ad.basic.TnkAdListBasicItem;
import com.tnkfactory.ad.basic.TnkAdListTermsErrorItem;
import com.tnkfactory.ad.basic.TnkAdMyMenu;
import com.tnkfactory.ad.basic.TnkBasicHeaderNoTitle;
import com.tnkfactory.ad.basic.TnkCpsMyDialog;
import com.tnkfactory.ad.basic.TnkCpsSearchDialog;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.benefit.ui.AdViewActivity;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.benefit.ui.Shopping2Activity;
import com.gallario.dailycafe.benefit.ui.WebViewActivity;
import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;
import com.gallario.dailycafe.chat.ui.SelectChattingRoomActivity;
import com.gallario.dailycafe.common.ui.GalleryActivity;
import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.login.view.RestrictActivity;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.model.ChattingRoomModel;
import com.gallario.dailycafe.model.FollowingModel;
import com.gallario.dailycafe.model.SelcetImageModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import android.app.Activity;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the values 0 to 28 each have their own case.
     */
    public final int type;
    /**
     * Cast to the class that the branch for type expects, so its runtime class must match.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((DeviceAuthDialog) target).k();
                return;
            // Cases 1 to 13 hand the clicked view, and usually the target, to handlers declared on
            // the target's class.
            case 1:
                ApRewardOfferWallLayout.f((ApRewardOfferWallLayout) target, view);
                return;
            case 2:
                ApRewardCustomOfferWallLayout.d((ApRewardCustomOfferWallLayout) target, view);
                return;
            case 3:
                ((TmonetPointView) target).onPointHistoryClick(view);
                return;
            case 4:
                AdDetailWebView.a((AdDetailWebView) target, view);
                return;
            case 5:
                AdListDetailViewDialogFragment.d((AdListDetailViewDialogFragment) target, view);
                return;
            case 6:
                AdListEventDialog.c((AdListEventDialog) target, view);
                return;
            case 7:
                PlacementFeedViewLayout.a((PlacementFeedViewLayout) target, view);
                return;
            case 8:
                TnkAdListBasicItem.a((TnkAdListBasicItem) target, view);
                return;
            case 9:
                TnkAdListTermsErrorItem.a((TnkAdListTermsErrorItem) target, view);
                return;
            case 10:
                ((TnkAdMyMenu) target).a(view);
                return;
            case 11:
                TnkBasicHeaderNoTitle.a((TnkBasicHeaderNoTitle) target, view);
                return;
            case 12:
                ((TnkCpsMyDialog) target).onTabSelected(view);
                return;
            case 13:
                TnkCpsSearchDialog.b((TnkCpsSearchDialog) target, view);
                return;
            case 14:
                ((AdViewActivity) target).finish();
                return;
            // Here the target itself is the callback, so a caller can attach any no-argument
            // Kotlin lambda.
            case 15: {
                Function0 onClick = (Function0) target;
                onClick.invoke();
                return;
            }
            case 16:
                ((BenefitMain2Activity) target).openLoginScreen();
                return;
            case 17:
                ((Shopping2Activity) target).finish();
                return;
            case 18:
                ((WebViewActivity) target).finish();
                return;
            case 19: {
                ImageGalleryActivity activity = (ImageGalleryActivity) target;
                // Guards the get below, which would throw on an empty list. The page currently
                // shown by the ViewPager decides which URL is saved.
                if (!activity.imageUrls.isEmpty()) {
                    String path = activity.imageUrls.get(activity.binding.viewPager.getCurrentItem());
                    Utils2.INSTANCE.saveImage(activity, path);
                }
                return;
            }
            case 20: {
                TabPagerFragment activity = (SelectChattingRoomActivity) target;
                // Page 0 picks a person from the following list and page 1 picks an existing chat
                // room; any other page does nothing.
                if (activity.getViewPager().getCurrentItem() == 0) {
                    FollowingListFragment fragment = (FollowingListFragment) activity.getPagerAdapter().getItem(0);
                    // A selectedPosition of -1 means no row is chosen, so the user sees a toast
                    // instead of a request being sent.
                    if (fragment.selectedPosition == -1) {
                        Context context = fragment.requireContext();
                        String message = fragment.getString(R.string.msg_choice_target);
                        // The previous shared toast is cancelled so repeated taps do not stack
                        // messages. The new toast is stored for the next call to cancel, and
                        // gravity 17 is Gravity.CENTER.
                        Toast previous = ToastHolder.toast;
                        if (previous != null) {
                            previous.cancel();
                        }
                        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        ToastHolder.toast = toast;
                        toast.setGravity(17, 0, 0);
                        ToastHolder.toast.show();
                    } else {
                        // The request holds the signed-in member, os code "1" and the target
                        // members joined by commas. With one selected member numbered 42,
                        // targetMemberNoArr is "42".
                        Map<String, Object> map = new LinkedHashMap<>();
                        map.put("memberNo", fragment.getApp().getAccountHelper().getMemberNo());
                        map.put("osCode", "1");
                        FollowingModel model = fragment.items.get(fragment.selectedPosition);
                        ArrayList list = new ArrayList<>();
                        list.add(model.getMemberNo());
                        String members = TextUtils.join(",", list);
                        map.put("targetMemberNoArr", members);
                        Call call = fragment.getApiCommService().createChattingRoom(map);
                        Context context = fragment.requireContext();
                        ChattingResultCallback callback = new ChattingResultCallback(fragment, context);
                        // The room is created asynchronously, and ChattingResultCallback handles
                        // the response with the fragment and its context.
                        fragment.enqueueCall(call, callback, true);
                    }
                } else if (activity.getViewPager().getCurrentItem() == 1) {
                    ChatRoomListFragment fragment = (ChatRoomListFragment) activity.getPagerAdapter().getItem(1);
                    int selectedIndex = fragment.selectedPosition;
                    if (selectedIndex == -1) {
                        Context context = fragment.requireContext();
                        String message = fragment.getString(R.string.msg_choice_chatting_room);
                        Toast previous = ToastHolder.toast;
                        if (previous != null) {
                            previous.cancel();
                        }
                        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        ToastHolder.toast = toast;
                        toast.setGravity(17, 0, 0);
                        ToastHolder.toast.show();
                    } else {
                        ChattingRoomModel model = (ChattingRoomModel) fragment.items.get(selectedIndex);
                        // The chosen room number goes to the fragment's callback if one was set;
                        // otherwise the click has no effect.
                        ScreenLockActivity.ResultCallback listener = fragment.resultCallback;
                        if (listener != null) {
                            listener.onResult(model.getChattingroomNo());
                        }
                    }
                }
                return;
            }
            case 21:
                ((BottomDialog) target).dismiss();
                return;
            case 22: {
                GalleryActivity activity = (GalleryActivity) target;
                // An empty selection shows an alert rather than returning an empty result.
                if (activity.selectedImages.isEmpty()) {
                    String title = activity.getString(R.string.alert);
                    String message = activity.getString(R.string.msg_select_picture);
                    // Skips the dialog while the activity is finishing, since showing a window for
                    // an ending activity can fail.
                    if (!activity.isFinishing()) {
                        dialog.ConfirmDialog dialog = new dialog.ConfirmDialog(activity);
                        dialog.setTitleText(title);
                        TextView messageView = dialog.getBinding().messageText;
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(message);
                        String ok = activity.getString(android.R.string.ok);
                        dialog.setPositiveButton(ok, null);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } else {
                    ArrayList list = new ArrayList<>();
                    // String.valueOf turns a null image path into the text "null" instead of
                    // throwing.
                    for (SelcetImageModel model : activity.selectedImages) {
                        list.add(String.valueOf(model.getImagePath()));
                    }
                    Intent intent = new Intent();
                    // The paths go back under "select_data" with RESULT_OK. The activity then
                    // finishes, so the caller receives them.
                    intent.putExtra("select_data", new ArrayList(list));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                return;
            }
            case 23: {
                SoundPickerDialog dialog = (SoundPickerDialog) target;
                int selectedIndex = dialog.selectedIndex;
                // -1 marks no choice. The dialog is dismissed either way, so closing without a
                // choice delivers nothing.
                if (selectedIndex > -1) {
                    SoundSelectionHandler listener = dialog.soundHandler;
                    if (listener != null) {
                        listener.accept(dialog.sounds.get(selectedIndex));
                    }
                }
                dialog.dismiss();
                return;
            }
            case 24: {
                LoginMainActivity activity = (LoginMainActivity) target;
                // Starts the KakaoLogin flow with a callback bound to this activity; the result
                // arrives through that callback.
                new KakaoLogin(activity, new LoginMainActivity.LoginCallback(activity)).signIn();
                return;
            }
            case 25:
                ((LoginWebViewActivity) target).finish();
                return;
            case 26: {
                Context context = (RestrictActivity) target;
                // Opens the policy screen from the restriction screen; the policy shown is chosen
                // by the "policy" extra.
                Intent intent = new Intent(context, PolicyActivity.class);
                intent.putExtra("policy", 4);
                context.startActivity(intent);
                return;
            }
            case 27: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                // The dialog is passed to onConfirm and is not dismissed here, so the callback
                // decides whether it closes.
                Function1 onConfirm = dialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke(dialog);
                }
                return;
            }
            case 28: {
                OptionDialog dialog = (OptionDialog) target;
                // The dialog is dismissed before onOk runs, so the callback runs with the dialog
                // already closed.
                dialog.dismiss();
                dialog.onOk.invoke();
                return;
            }
            // Reached for 29 and for every other unmatched type. The optional cancel callback runs
            // before the dialog is dismissed.
            default: {
                LoginInfoDialog dialog = (LoginInfoDialog) target;
                Function0<?> onClick = dialog.cancelListener;
                if (onClick != null) {
                    onClick.invoke();
                }
                dialog.dismiss();
                return;
            }
        }
    }

    public ViewClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
