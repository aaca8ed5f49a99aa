/*
 * Routes one View click to one of eight screen actions, chosen by the kind number fixed at
 * construction. Kinds 0 through 6 each expect a specific fragment or activity as the target, and
 * any other kind treats the target as the coupon search screen. onClick casts the stored target to
 * the type its kind expects, so a target of the wrong type throws ClassCastException at click
 * time, not at construction. The actions reach straight into the target's fields and methods, such
 * as bindings, the PIN buffer and the sort dialog, and keep no state of their own between clicks.
 */
package app.findpassword;

import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.databinding.PolicyTabsBinding;
import app.dialog.ConfirmDialog;
import app.signup.EmailAuthFragment;
import app.signup.SignUpFragment;
import app.talk.handlers.CouponSortObserver;

import callback.SecondCallbackHolder;
import callback.SelectionDialog;

import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.main.ui.PermissionActivity;
import com.gallario.dailycafe.setting.ui.PinNumberActivity;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.SearchCouponActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Screen the click acts on; its runtime type must match what kind selects, since nothing
     * checks it until onClick casts it.
     */
    @NotNull private final Object target;
    /**
     * Selects the branch in onClick; values 0 to 6 have their own case, and every other value,
     * negative ones included, falls to the coupon-sort branch.
     */
    private final int kind;

    public ClickHandler(@NotNull Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {

            case 0 -> {
                FindSnsFragment f = (FindSnsFragment) target;
                int zeroValue = FindSnsFragment.ZERO;
                // Kind 0 hands the click to the fragment's own login starter and reads no view
                // data.
                f.startLoginTypeOne();
            }
            case 1 -> {
                PolicyActivity activity = (PolicyActivity) target;
                int defaultValue = PolicyActivity.DEFAULT_VALUE;
                // Tab 4 is marked selected before the pager moves, so the tab row and the page
                // change on the same click.
                activity.updateTabSelection(4);

                PolicyTabsBinding binding = activity.binding;
                if (binding == null) {
                    // Kotlin's helper throws UninitializedPropertyAccessException here, so a click
                    // before the binding is set aborts instead of moving the pager.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    return;
                }

                boolean isOldPolicy = activity.isOldPolicy;
                // Tab index and page index can differ: toPageIndex converts tab 4 to a pager
                // position, using whether the old policy set is shown.
                int pageIndex = activity.toPageIndex(4, isOldPolicy);

                binding.pager.setCurrentItem(pageIndex);
            }
            case 2 -> {
                EmailAuthFragment fr = (EmailAuthFragment) target;

                int defaultFlag = EmailAuthFragment.defaultFlag;
                // Kind 2 switches the email auth fragment's mode with both flags false and no
                // third argument.
                fr.switchAuthMode(false, false, null);
            }
            case 3 -> {
                SignUpFragment fr = (SignUpFragment) target;

                int defaultFlag = SignUpFragment.defaultFlag;
                FragmentActivity act = fr.getActivity();
                // A detached fragment has no activity, and then the click does nothing.
                if (act != null) {
                    FragmentManager manager = act.getSupportFragmentManager();
                    if (manager == null) return;

                    ConfirmDialog dialog = new ConfirmDialog(act);
                    // Both handlers are inner instances bound to this fragment, so confirming or
                    // cancelling the dialog calls back into it.
                    dialog.onConfirm = fr.new GalleryPermissionHandler();
                    dialog.onCancel = fr.new StoragePermissionHandler();

                    // Shown through the activity's support fragment manager, with no tag.
                    dialog.show(manager, null);
                }
            }
            case 4 -> {
                PermissionActivity activity = (PermissionActivity) target;
                int defaultValue = PermissionActivity.DEFAULT_VALUE;

                // The permission set depends on the API level. Level 33 and up asks for the
                // per-media and notification permissions, 29 to 32 asks for external storage read,
                // and below 29 also asks for storage write. The camera, phone state, account,
                // contact and location permissions are in all three sets. For example, SDK_INT 31
                // takes the middle branch.
                int sdk = Build.VERSION.SDK_INT;
                Log.e("PermissionActivity", "getPermission");

                if (sdk >= 33) {
                    Log.e("PermissionActivity", "13버전 이상");
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is
                    // granted, so any nonzero result means at least one is missing. The whole list
                    // is then requested again, granted ones included.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.GET_ACCOUNTS") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        // Request code 100 is the value the activity's permission result callback
                        // receives for this request.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.CAMERA",
                                        "android.permission.GET_ACCOUNTS",
                                        "android.permission.READ_CONTACTS",
                                        "android.permission.READ_PHONE_STATE",
                                        "android.permission.ACCESS_COARSE_LOCATION",
                                        "android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO",
                                        "android.permission.POST_NOTIFICATIONS"},
                                100);
                    }
                } else if (sdk >= 29) {
                    Log.e("PermissionActivity", "11버전 이상");
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.GET_ACCOUNTS") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.CAMERA",
                                        "android.permission.GET_ACCOUNTS",
                                        "android.permission.READ_CONTACTS",
                                        "android.permission.READ_PHONE_STATE",
                                        "android.permission.ACCESS_COARSE_LOCATION",
                                        "android.permission.ACCESS_FINE_LOCATION"},
                                100);
                    }
                } else {
                    Log.e("PermissionActivity", "11버전 미만");
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.GET_ACCOUNTS") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0 ||
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.CAMERA",
                                        "android.permission.GET_ACCOUNTS",
                                        "android.permission.READ_CONTACTS",
                                        "android.permission.READ_PHONE_STATE",
                                        "android.permission.ACCESS_COARSE_LOCATION",
                                        "android.permission.ACCESS_FINE_LOCATION"},
                                100);
                    }
                }
            }
            case 5 -> {
                PinNumberActivity activity = (PinNumberActivity) target;

                // Kind 5 works as a backspace on the PIN buffer: with "123" it deletes index 2 and
                // leaves "12"; with an empty buffer nothing is removed.
                boolean haveText = activity.pinInput.length() > 0;
                if (haveText) {
                    StringBuilder sb = activity.pinInput;
                    int endCellIndex = sb.length() - 1;
                    sb.deleteCharAt(endCellIndex);
                }
                // The display is redrawn on every click, even when the buffer was already empty.
                activity.refreshDisplay();
            }
            case 6 -> {
                SearchBrandStoreActivity activity = (SearchBrandStoreActivity) target;
                int defaultValue = SearchBrandStoreActivity.DEFAULT_VALUE;
                // Kind 6 closes the brand store search screen.
                activity.finish();
            }
            // Kind 7 and any other unlisted value land here, so a wrong kind paired with a
            // non-coupon target fails with ClassCastException.
            default -> {
                SearchCouponActivity activity = (SearchCouponActivity) target;
                int defaultValue = SearchCouponActivity.DEFAULT_VALUE;

                SelectionDialog dialog = activity.sortDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sortDialog");
                    return;
                }

                CouponSortObserver observer = new CouponSortObserver(activity);
                // The observer is attached before show, so the sort choice made in this dialog
                // reaches the activity.
                dialog.callbackHolder = new SecondCallbackHolder(observer);

                // sortDialog is read again and rechecked; both reads must find it set, or the
                // helper throws.
                SelectionDialog dialog2 = activity.sortDialog;
                if (dialog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sortDialog");
                    return;
                }

                ArrayList couponList = activity.couponList;
                SelectionDialog.CouponSortType sortType = activity.sortType;

                // Throws NullPointerException if the click arrives without a view, since show is
                // given v.
                Intrinsics.checkNotNull(v);
                dialog2.show(couponList, sortType, v);
            }
        }
    }
}
