/*
 * Dispatches view clicks to one of eight behaviours chosen by an integer fixed at construction,
 * casting the stored target and payload to the types that behaviour expects. Codes 0 and 1 forward
 * to ad-library holders, 2 and 3 open help, support or offerwall screens, 4 opens a news link, 5
 * opens an image gallery, 6 returns a chosen brand store, and any other code forwards a choice to
 * a selection dialog and closes it. Each branch returns after its work, so only one behaviour runs
 * per click. If the code and the object types do not match, a ClassCastException is thrown at
 * click time.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.igaworks.adpopcorn.AdpopcornExtension;
import com.tapjoy.TJPlacement;
import com.tnkfactory.ad.TnkOfferwall;
import com.tnkfactory.ad.basic.TnkCpsSearchDialog;
import com.tnkfactory.ad.basic.TnkListBannerItem;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.benefit.ui.AdViewActivity;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.benefit.ui.WebViewActivity;
import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;
import com.gallario.dailycafe.model.BenefitMenu;
import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.model.ChattingMessageModel;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;

import ads.adpopcorn.AdPopcornOfferwall;
import app.dialog.MessageDialog;
import app.benefit.NewsData;
import callback.SelectDialog;
import callback.ThirdCallbackHolder;
import app.contacts.Utils2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.talk.handlers.SearchActivityBase;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import ads.DialogCallback;
import offers.OfferLauncher;
import offerwall.MemberCoroutine;
import placement.TapjoyHolder;
import chatting.adapter.ChattingAdapter;

// Shared click listener; actionType selects how target and payload are interpreted.
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Final after construction, so one listener instance always takes the same branch; note the
     * constructor takes it last, after target and payload.
     */
    public final int actionType;
    public final Object target;
    public final Object payload;

    public ActionClickListener2(Object target, Object payload, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            // Codes 0 and 1 hand the click and the clicked view to static handlers on the ad
            // library's holder classes and do nothing else here.
            case 0:
                TnkCpsSearchDialog.KeywordHolder.a(
                        (TnkCpsSearchDialog) target,
                        (TnkCpsSearchDialog.KeywordHolder) payload,
                        v
                );
                return;
            case 1:
                TnkListBannerItem.HorizontalHolder.AdListItem.a(
                        (TnkListBannerItem) target,
                        (TnkListBannerItem.HorizontalHolder.AdListItem) payload,
                        v
                );
                return;
            case 2: {
                AdViewActivity activity = (AdViewActivity) target;
                String memberNo = (String) payload;
                // The activity's adType picks the action: 8 opens the support page for the member
                // number in payload, 5 shows a contact dialog, 3 opens the help web page, and any
                // other value ignores the click.
                int code = activity.adType;
                if (code != 8) {
                    if (code != 5) {
                        if (code == 3) {
                            String titleValue = activity.getIntent().getStringExtra("mainTitle");
                            if (titleValue == null) {
                                titleValue = "TNK혜택몰";
                            }
                            // The help URL comes from a new offerwall object built on the
                            // activity, and the page opens in WebViewActivity with titleType 0.
                            String url = new TnkOfferwall(activity).getHelpUrl(activity);
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("title", titleValue);
                            intent.putExtra("url", url);
                            intent.putExtra("titleType", 0);
                            activity.startActivity(intent);
                            return;
                        }
                        return;
                    }

                    // Two separate extras feed the dialog: mainTitle goes to the dialog callback
                    // and title is substituted into the description string; both fall back to the
                    // same default text when missing.
                    String upper = activity.getIntent().getStringExtra("mainTitle");
                    if (upper == null) {
                        upper = "게임하기";
                    }
                    String appTitle = activity.getIntent().getStringExtra("title");
                    if (appTitle == null) {
                        appTitle = "게임하기";
                    }

                    String str = activity.getString(R.string.gmo_contactus_desc, appTitle);
                    // The formatted resource text is parsed as HTML, so markup in it renders as
                    // styled text in the message dialog.
                    Spanned spanned = Utils2.INSTANCE.htmlToSpanned(str);

                    MessageDialog dialog = new MessageDialog(activity, spanned, new DialogCallback(activity, upper));
                    dialog.show();
                    return;
                } else {
                    AdpopcornExtension.openCSPage(activity, memberNo);
                    return;
                }
            }
            case 3: {
                BenefitMenu mainText = (BenefitMenu) target;
                BenefitMain2Activity activityWrapper = (BenefitMain2Activity) payload;
                // Each known menu type treats a userName equal to "none" as not signed in and
                // opens the login screen instead. Types 1 and 8 open the same offerwall with mode
                // 0 or 2, types 3 and 4 open AdViewActivity with that type and the menu text as
                // mainTitle, type 5 goes through OfferLauncher, and type 9 uses the Tapjoy
                // placement.
                switch (mainText.getOfferwallMenuType()) {
                    case 1:
                        if (!Intrinsics.areEqual(activityWrapper.userName, "none")) {
                            AdPopcornOfferwall.instance.openOfferwall(
                                    activityWrapper,
                                    activityWrapper.userName,
                                    0,
                                    mainText.getMainText()
                            );
                            return;
                        }
                        activityWrapper.openLoginScreen();
                        return;
                    case 3:
                        if (!Intrinsics.areEqual(activityWrapper.userName, "none")) {
                            String mainTextValue = mainText.getMainText();
                            Intent intent = new Intent(activityWrapper, AdViewActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("mainTitle", mainTextValue);
                            activityWrapper.startActivity(intent);
                            return;
                        }
                        activityWrapper.openLoginScreen();
                        return;
                    case 4:
                        if (!Intrinsics.areEqual(activityWrapper.userName, "none")) {
                            String mainTextValue = mainText.getMainText();
                            Intent intent = new Intent(activityWrapper, AdViewActivity.class);
                            intent.putExtra("type", 4);
                            intent.putExtra("mainTitle", mainTextValue);
                            activityWrapper.startActivity(intent);
                            return;
                        }
                        activityWrapper.openLoginScreen();
                        return;
                    case 5:
                        if (!Intrinsics.areEqual(activityWrapper.userName, "none")) {
                            OfferLauncher.start(activityWrapper, null, null, mainText.getMainText(), 6);
                            return;
                        }
                        activityWrapper.openLoginScreen();
                        return;
                    case 8:
                        if (!Intrinsics.areEqual(activityWrapper.userName, "none")) {
                            AdPopcornOfferwall.instance.openOfferwall(
                                    activityWrapper,
                                    activityWrapper.userName,
                                    2,
                                    mainText.getMainText()
                            );
                            return;
                        }
                        activityWrapper.openLoginScreen();
                        return;
                    case 9:
                        if (!Intrinsics.areEqual(activityWrapper.userName, "none")) {
                            String userNameValue = activityWrapper.userName;

                            // When the shared placement is absent or its content is not ready, a
                            // coroutine on the main dispatcher is started with the activity and
                            // user name, and the click returns without showing anything.
                            TJPlacement offerWallPlacement = TapjoyHolder.placement;
                            if (offerWallPlacement == null || !offerWallPlacement.isContentReady()) {
                                BuildersKt.launch(
                                        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                        new MemberCoroutine(activityWrapper, userNameValue, null)
                                );
                                return;
                            }

                            // The static field is read again here, so the null check guards the
                            // value actually used for showContent.
                            TJPlacement offerWallPlacement2 = TapjoyHolder.placement;
                            if (offerWallPlacement2 != null) {
                                offerWallPlacement2.showContent();
                            }
                            return;
                        }
                        activityWrapper.openLoginScreen();
                        return;
                    // Menu types without a branch, such as 2, 6 or 7, only show a long toast and
                    // open nothing.
                    default:
                        Toast.makeText(activityWrapper, "앱 업데이트 이후 사용 가능 합니다.", Toast.LENGTH_LONG).show();
                        return;
                }
            }
            // The news item's link opens in the in-app web view with a fixed title and mode 0.
            case 4:
                Context context = (Context) target;
                NewsData newsData = (NewsData) payload;
                WebViewActivity.Companion.start(context, "뉴스", newsData.link, 0);
                return;

            case 5:
                ChattingAdapter adapter = (ChattingAdapter) target;
                ChattingMessageModel message = (ChattingMessageModel) payload;
                String imageUrl = message.getImageUrl();
                // A message without an image URL throws here before any activity starts, so this
                // code must only be used for messages that carry an image.
                Intrinsics.checkNotNull(imageUrl);
                Context ctx = adapter.context;
                Intent intent = new Intent(ctx, ImageGalleryActivity.class);
                // The room number extra is taken from adapter.chattingRoomNo.
                intent.putExtra("room_no", adapter.chattingRoomNo);
                // The gallery is told which image to show first through current_image, and it is
                // started from the adapter's context rather than from the clicked view.
                intent.putExtra("current_image", imageUrl);
                adapter.context.startActivity(intent);
                return;
            case 6:
                // The target is cast to the concrete SearchBrandStoreActivity even though only the
                // base-class method is called, so other SearchActivityBase subclasses fail the
                // cast.
                SearchActivityBase searchActivity = (SearchBrandStoreActivity) target;
                BrandStoreModel brandStoreModel = (BrandStoreModel) payload;
                searchActivity.returnSelectedStore(brandStoreModel);
                return;

            // Every code not matched above lands here, including unexpected ones, so target must
            // be a SelectDialog for all of them.
            default:
                SelectDialog dialog = (SelectDialog) target;
                SelectDialog.PesterType type = (SelectDialog.PesterType) payload;

                ThirdCallbackHolder callbacks = dialog.listener;
                // With no listener attached, the choice is dropped but the dialog still closes.
                if (callbacks != null) {
                    callbacks.dispatch(type);
                }
                // Dismissal comes after dispatch, so the callback runs while the dialog is still
                // showing.
                dialog.dismiss();
                break;
        }
    }
}
