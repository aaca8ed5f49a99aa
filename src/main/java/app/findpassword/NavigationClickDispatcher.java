/*
 * A second multi-screen click listener. The kind number chosen at construction decides which
 * screen type target is cast to and what the click does. The actions range from closing a screen
 * or opening a support web page to uploading a sign-up profile photo, showing a sort dialog, or
 * launching the nearby-store search for a result. Kinds 0 to 8 have their own cases, and any other
 * value goes to the default branch, which expects a YoutubeChannelActivity. A kind paired with the
 * wrong target type fails only when clicked, with a ClassCastException.
 */
package app.findpassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import app.config.ApiConfig;
import app.contacts.Utils2;
import app.network.ApiCommService;
import app.signup.FileUploadCallback;
import app.signup.SignUpFragment;
import app.talk.handlers.SearchBrandStoreSortOrderListener;
import app.talk.handlers.TalkBrandStoreResultHandler;
import app.talk.handlers.YoutubeThumbnailLoader;
import androidx.core.net.UriKt;
import callback.SecondCallbackHolder;
import callback.SelectionDialog;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.login.view.find.FindActivity;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.SearchNearByBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.TalkActivity;
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity;
import com.gallario.dailycafe.talk.ui.YoutubeChannelActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import java.io.File;
import java.nio.charset.Charset;

public final class NavigationClickDispatcher implements View.OnClickListener {

    // selects which click handler runs for the target
    public final int kind;

    /**
     * Cast on each click to the type that the case for kind requires.
     */
    public final Object target;

    public NavigationClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Declared before the switch, but isEmpty is used only by case 4 and url only by case 1.
        int isEmpty;
        String url;
        switch (this.kind) {
            case 0:
                FindActivity findActivity = (FindActivity) this.target;
                int findTab = FindActivity.initialTab;
                findActivity.finish();
                return;
            case 1:
                FindIdFragment findIdFragment = (FindIdFragment) this.target;
                int findIdValue = FindIdFragment.DEFAULT_VALUE;
                // getActivity returns null when the fragment is detached. The intent then stays
                // null and the non-member branch runs.
                Activity activity = findIdFragment.getActivity();
                Intent intent = null;
                if (activity != null) {
                    intent = activity.getIntent();
                }
                // A true loginState extra on the host activity's intent picks the member help
                // page. A missing activity, a missing extra, or false picks the non-member page.
                // That page also gets the navigation flag and a title.
                if (intent!= null&&intent.getBooleanExtra("loginState",false))
                {
                    
                    Intent intent2 = new Intent(findIdFragment.requireContext(), LoginWebViewActivity.class);

                    // intent is reused for the web-view intent, so the url put below applies to
                    // whichever branch ran.
                    intent=intent2;
                    url = "https://mapp.service.example/setting/service/qna";
                }
                else
                {
                    Intent intent3 = new Intent(findIdFragment.requireContext(), LoginWebViewActivity.class);
                    intent3.putExtra("navigation", true);
                    intent3.putExtra("title", "비회원용 고객센터");
                    intent=intent3;
                    url= "https://cs.service.example/?link=7674rkop";
                }
                intent.putExtra("url", url);
               
                // requireContext, called in either branch, throws if the fragment is not attached
                // to a context.
                findIdFragment.startActivity(intent);
                return;
            case 2:
                FindSnsFragment findSnsFragment = (FindSnsFragment) this.target;
                int findSnsValue = FindSnsFragment.ZERO;
                findSnsFragment.startLoginTypeFour();
                return;
            case 3:
                PolicyActivity policyActivity = (PolicyActivity) this.target;
                int policyValue = PolicyActivity.DEFAULT_VALUE;
                policyActivity.finish();
                return;
            case 4:
                SignUpFragment signUpFragment = (SignUpFragment) this.target;
                int signUpFlag = SignUpFragment.defaultFlag;
                // A local photo URI takes priority. When it is set, the file is uploaded and
                // sign-up continues in FileUploadCallback. Only with no URI is an existing photo
                // URL submitted directly.
                Uri uri = signUpFragment.profilePhotoUri;
                if (uri != null) {
                    // toFile accepts only file-scheme URIs and throws for any other scheme, so
                    // profilePhotoUri must point to a local file.
                    File photoFile = UriKt.toFile(uri);
                    // If the URI's file no longer exists, the click does nothing and
                    // profilePhotoUrl is not tried.
                    if (photoFile.exists()) {
                        String path = photoFile.getPath();
                        File file = new File(path);
                        String name = file.getName();
                        String name2 = file.getName();
                        // Precondition: the file name contains a dot. Example: "me.photo.jpg"
                        // splits at the last dot into base "me.photo" and extension ".jpg". With
                        // no dot, lastIndexOf returns -1 and substring throws.
                        String substring = name.substring(0, name2.lastIndexOf("."));
                        String name3 = file.getName();
                        String name4 = file.getName();
                        String substring2 = name3.substring(name4.lastIndexOf("."));
                        Charset defaultCharset = Charset.defaultCharset();
                        // Only the base name is encoded, using the platform default charset. Flag
                        // 2 below is Base64.NO_WRAP, so the encoded name has no line breaks before
                        // the extension is appended.
                        byte[] bytes = substring.getBytes(defaultCharset);
                        // the "file" part carries as its file name the Base64 of the base name plus the original extension
                        String encodeToString = Base64.encodeToString(bytes, 2);
                        MultipartBody.Part.Companion partCompanion = MultipartBody.Part.Companion;
                        RequestBody.Companion bodyCompanion = RequestBody.Companion;
                        MediaType mediaType = MultipartBody.FORM;
                        MultipartBody.Part photoPart = partCompanion.createFormData("file", encodeToString + substring2, bodyCompanion.create(file, mediaType));
                        String lastLoginType = signUpFragment.getApp().getAccountHelper().getMemberNo();
                        // It fills the "memberNo" part, as the other uploads do; empty (no member yet) is sent as "0".
                        if (lastLoginType.length() == 0) {
                            isEmpty = 1;
                        } else {
                            isEmpty = 0;
                        }
                        if (isEmpty != 0) {
                            lastLoginType = "0";
                        }
                        RequestBody loginTypeBody = bodyCompanion.create(lastLoginType, mediaType);
                        // The fixed value "2" fills the type part. Every text part uses the same
                        // form media type as the file part.
                        RequestBody typeBody = bodyCompanion.create("2", mediaType);
                        // The pair is read from the image at path. Its first and second numbers
                        // are sent, in that order, as the last two parts of the upload.
                        Pair imageSize = Utils2.INSTANCE.getImageDimensions(path);
                        int intValue = ((Number) imageSize.getFirst()).intValue();
                        int intValue2 = ((Number) imageSize.getSecond()).intValue();
                        RequestBody firstSizeBody = bodyCompanion.create(String.valueOf(intValue), mediaType);
                        RequestBody secondSizeBody = bodyCompanion.create(String.valueOf(intValue2), mediaType);
                        ApiCommService apiCommService = signUpFragment.getApiCommService();
                        // apiCommService is late-set. Without it the click throws
                        // UninitializedPropertyAccessException instead of uploading.
                        if (apiCommService != null) {
                            Call uploadProfileImage = apiCommService.uploadImage(photoPart, loginTypeBody, typeBody, firstSizeBody, secondSizeBody);
                            Context requireContext = signUpFragment.requireContext();
                            signUpFragment.enqueue(uploadProfileImage, new FileUploadCallback(signUpFragment, requireContext));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("apiCommService");
                        throw null;
                    }
                    return;
                }
                // Reached only when no local URI is set. If there is no URL either, the click does
                // nothing.
                String photoUrl = signUpFragment.profilePhotoUrl;
                if (photoUrl != null) {
                    signUpFragment.submitSignUp(photoUrl);
                    return;
                }
                return;
            case 5:
                SearchBrandStoreActivity searchBrandStoreActivity = (SearchBrandStoreActivity) this.target;
                int searchBrandStoreValue = SearchBrandStoreActivity.DEFAULT_VALUE;
                // The sort listener is replaced on every click before the dialog shows. show
                // receives the options, the current sortType, and the clicked view. An unset
                // dialog throws UninitializedPropertyAccessException.
                SelectionDialog selectionDialog = searchBrandStoreActivity.generalSortDialog;
                if (selectionDialog != null) {
                    selectionDialog.callbackHolder = new SecondCallbackHolder(new SearchBrandStoreSortOrderListener(searchBrandStoreActivity));
                    SelectionDialog selectionDialog2 = searchBrandStoreActivity.generalSortDialog;
                    if (selectionDialog2 != null) {
                        selectionDialog2.show(searchBrandStoreActivity.sortOptions, searchBrandStoreActivity.sortType, view);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("generalSortDialog");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("generalSortDialog");
                throw null;
            case 6:
                SearchNearByBrandStoreActivity nearByActivity = (SearchNearByBrandStoreActivity) this.target;
                int nearByValue = SearchNearByBrandStoreActivity.LOCATION_RETRY_CODE;
                nearByActivity.finish();
                return;
            case 7:
                TalkActivity talkActivity = (TalkActivity) this.target;
                int talkValue = TalkActivity.DEFAULT_VALUE;
                // Opens the nearby-store search for a result. TalkBrandStoreResultHandler receives
                // whatever that screen returns.
                Intent intent4 = new Intent(talkActivity, (Class<?>) SearchNearByBrandStoreActivity.class);
                talkActivity.launchForResult(intent4, new TalkBrandStoreResultHandler(talkActivity));
                return;
            case 8:
                YoutubeApiTestActivity youtubeApiTestActivity = (YoutubeApiTestActivity) this.target;
                int youtubeApiTestValue = YoutubeApiTestActivity.DEFAULT_VALUE;
                // Builds and starts a new YoutubeThumbnailLoader on each click. The matching case
                // in ActivityClickDispatcher uses YoutubeThumbnailLoader2 instead.
                new YoutubeThumbnailLoader(youtubeApiTestActivity).start();
                return;
            // Any kind outside 0 to 8 closes the target as a YoutubeChannelActivity.
            default:
                YoutubeChannelActivity youtubeChannelActivity = (YoutubeChannelActivity) this.target;
                int youtubeChannelValue = YoutubeChannelActivity.DEFAULT_VALUE;
                youtubeChannelActivity.finish();
                return;
        }
    }
}
