/*
 * Turns a layout resource id and its inflated root view into the matching binding object. A static
 * block translates each R.layout id into a local constant from 1 to 24. The single-view
 * getDataBinder switches on that constant, checks the root view's tag against one expected string,
 * and constructs the binding for that layout. Ids not in the table give null, and a tag that is
 * null or not the expected string throws. The array overload only checks the first view's tag and
 * returns null, and collectDependencies names one further mapper from the data binding library.
 */
package com.gallario.dailycafe;

import app.databinding.AuthCodeAltBinding;
import app.databinding.AuthCodeBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ContactListBindingImpl;
import app.databinding.ContainerLayoutBinding;
import app.databinding.EditFormBinding;
import app.databinding.EditProfileBindingImpl;
import app.databinding.EditTextBinding;
import app.databinding.EmailAuthBinding;
import app.databinding.FindIdPwBinding;
import app.databinding.ImageTitleBinding;
import app.databinding.IndicatorTextBinding;
import app.databinding.InfoBinding;
import app.databinding.ItemImageTextBinding;
import app.databinding.KakaoLoginBindingImpl;
import app.databinding.LicenseItemBinding;
import app.databinding.OfferwallHomeBinding;
import app.databinding.OfferwallMainBinding;
import app.databinding.PasswordResetBinding;
import app.databinding.PolicyListBinding;
import app.databinding.PolicyTabsBindingImpl;
import app.databinding.SignInBinding;
import app.databinding.TwoTitleFormBinding;
import app.databinding.ViewTextBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.activity.result.OutlinedCode;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their generated binding classes. Each handled layout needs three
 * matching edits: a constant, a put in the static block and a case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. So 0 means "not
     * handled here", and the greater-than-zero checks in both getDataBinder overloads depend on no
     * constant being 0.
     */
    private static final int LAYOUT_ACTIVITYBENEFITMAIN = 1;
    private static final int LAYOUT_ACTIVITYBENEFITMAIN2 = 2;
    private static final int LAYOUT_ACTIVITYCHANGEPWD = 3;
    private static final int LAYOUT_ACTIVITYCHANGEPWDFORLOGIN = 4;
    private static final int LAYOUT_ACTIVITYCONTACTUS = 5;
    private static final int LAYOUT_ACTIVITYFIND = 6;
    private static final int LAYOUT_ACTIVITYFINDPWD = 7;
    private static final int LAYOUT_ACTIVITYFINDPWDBYEMAIL = 8;
    private static final int LAYOUT_ACTIVITYLOGIN = 9;
    private static final int LAYOUT_ACTIVITYPOLICY = 10;
    private static final int LAYOUT_ACTIVITYPOLICYMAIN = 11;
    private static final int LAYOUT_CONTACTUSITEM = 12;
    private static final int LAYOUT_DLGGOOGLE = 13;
    private static final int LAYOUT_EDITTEXTLAYOUT = 14;
    private static final int LAYOUT_EDITTEXTTITLELAYOUT = 15;
    private static final int LAYOUT_FINDIDPWTABLAYOUT = 16;
    private static final int LAYOUT_FRAGMENTEMAIL = 17;
    private static final int LAYOUT_FRAGMENTFINDID = 18;
    private static final int LAYOUT_FRAGMENTFINDPW = 19;
    private static final int LAYOUT_FRAGMENTSIGNUP = 20;
    private static final int LAYOUT_KAKAOBTN = 21;
    private static final int LAYOUT_OFFERWALLLAYOUT = 22;
    private static final int LAYOUT_OFFERWALLLAYOUT2 = 23;
    private static final int LAYOUT_POLICYLISTITEMVIEW = 24;

    /**
     * The capacity of 24 equals the number of puts below, and the array grows if more entries are
     * added. As a static field it is filled once, when the class is initialized, before any
     * getDataBinder call can read it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Keys are resource ids from R.layout and values are the constants above. If two layouts
        // were given the same constant, both would reach the same switch case, and the one whose
        // tag differs from that case's string would always throw.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_benefit_main, LAYOUT_ACTIVITYBENEFITMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_benefit_main_2, LAYOUT_ACTIVITYBENEFITMAIN2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd_for_login, LAYOUT_ACTIVITYCHANGEPWDFORLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find, LAYOUT_ACTIVITYFIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_pwd, LAYOUT_ACTIVITYFINDPWD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_pwd_by_email, LAYOUT_ACTIVITYFINDPWDBYEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy_main, LAYOUT_ACTIVITYPOLICYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contactus_item, LAYOUT_CONTACTUSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_google, LAYOUT_DLGGOOGLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_layout, LAYOUT_EDITTEXTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_title_layout, LAYOUT_EDITTEXTTITLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_id_pw_tab_layout, LAYOUT_FINDIDPWTABLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_id, LAYOUT_FRAGMENTFINDID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_pw, LAYOUT_FRAGMENTFINDPW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kakao_btn, LAYOUT_KAKAOBTN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offerwall_layout, LAYOUT_OFFERWALLLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offerwall_layout_2, LAYOUT_OFFERWALLLAYOUT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.policy_list_item_view, LAYOUT_POLICYLISTITEMVIEW);
    }

    /**
     * Looks up the local constant, requires a tag on the root view, then matches the tag exactly.
     * For example, R.layout.activity_login maps to 9: a view tagged "layout/activity_login_0"
     * yields a SignInBinding, while the tag "layout/activity_login_1" throws
     * IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table yields 0 and goes straight to the null return. So callers
        // get null rather than an exception for layouts this mapper does not hold.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The null check runs for every handled layout before the switch, so a missing tag
            // throws RuntimeException rather than the layout-specific IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every constant from 1 to 24 has a case, and every case either returns or throws. So
            // no case falls through, and no default is needed while the table holds only these
            // values.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBENEFITMAIN: {
                    // The literal is the receiver of equals, so a tag that is not a String, or a
                    // String with another suffix, is simply unequal and reaches the throw.
                    if ("layout/activity_benefit_main_0".equals(tag)) {
                        return new OfferwallMainBinding(component, view);
                    }
                    // Every case ends in a throw like this one, so a handled layout never gets
                    // null back; only an id missing from the table does.
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_benefit_main is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYBENEFITMAIN2: {
                    if ("layout/activity_benefit_main_2_0".equals(tag)) {
                        return new OfferwallHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_benefit_main_2 is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCHANGEPWD: {
                    if ("layout/activity_change_pwd_0".equals(tag)) {
                        return new ChangePasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_change_pwd is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCHANGEPWDFORLOGIN: {
                    if ("layout/activity_change_pwd_for_login_0".equals(tag)) {
                        return new PasswordResetBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_change_pwd_for_login is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYCONTACTUS: {
                    if ("layout/activity_contact_us_0".equals(tag)) {
                        // The binding class is chosen by this switch, not derived from the layout
                        // name: activity_contact_us produces ContactListBindingImpl. Pairing a
                        // layout with another binding class means editing its case here.
                        return new ContactListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_contact_us is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFIND: {
                    if ("layout/activity_find_0".equals(tag)) {
                        return new FindIdPwBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_find is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFINDPWD: {
                    if ("layout/activity_find_pwd_0".equals(tag)) {
                        return new ContainerLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_find_pwd is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYFINDPWDBYEMAIL: {
                    if ("layout/activity_find_pwd_by_email_0".equals(tag)) {
                        return new TwoTitleFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_find_pwd_by_email is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLOGIN: {
                    if ("layout/activity_login_0".equals(tag)) {
                        return new SignInBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_login is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPOLICY: {
                    if ("layout/activity_policy_0".equals(tag)) {
                        return new PolicyTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_policy is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPOLICYMAIN: {
                    if ("layout/activity_policy_main_0".equals(tag)) {
                        return new PolicyListBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for activity_policy_main is invalid. Received: ", tag));
                }
                case  LAYOUT_CONTACTUSITEM: {
                    if ("layout/contactus_item_0".equals(tag)) {
                        return new ImageTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for contactus_item is invalid. Received: ", tag));
                }
                case  LAYOUT_DLGGOOGLE: {
                    if ("layout/dlg_google_0".equals(tag)) {
                        return new KakaoLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for dlg_google is invalid. Received: ", tag));
                }
                case  LAYOUT_EDITTEXTLAYOUT: {
                    if ("layout/edit_text_layout_0".equals(tag)) {
                        return new EditFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for edit_text_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_EDITTEXTTITLELAYOUT: {
                    if ("layout/edit_text_title_layout_0".equals(tag)) {
                        return new EditTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for edit_text_title_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FINDIDPWTABLAYOUT: {
                    if ("layout/find_id_pw_tab_layout_0".equals(tag)) {
                        return new IndicatorTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for find_id_pw_tab_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTEMAIL: {
                    if ("layout/fragment_email_0".equals(tag)) {
                        return new EmailAuthBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for fragment_email is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTFINDID: {
                    if ("layout/fragment_find_id_0".equals(tag)) {
                        // fragment_find_id and fragment_find_pw, in the next case, build two
                        // different classes, AuthCodeBinding and AuthCodeAltBinding, each behind
                        // its own tag string.
                        return new AuthCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for fragment_find_id is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTFINDPW: {
                    if ("layout/fragment_find_pw_0".equals(tag)) {
                        return new AuthCodeAltBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for fragment_find_pw is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTSIGNUP: {
                    if ("layout/fragment_signup_0".equals(tag)) {
                        return new EditProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for fragment_signup is invalid. Received: ", tag));
                }
                case  LAYOUT_KAKAOBTN: {
                    if ("layout/kakao_btn_0".equals(tag)) {
                        return new LicenseItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for kakao_btn is invalid. Received: ", tag));
                }
                case  LAYOUT_OFFERWALLLAYOUT: {
                    if ("layout/offerwall_layout_0".equals(tag)) {
                        return new ItemImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for offerwall_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_OFFERWALLLAYOUT2: {
                    if ("layout/offerwall_layout_2_0".equals(tag)) {
                        return new InfoBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for offerwall_layout_2 is invalid. Received: ", tag));
                }
                case  LAYOUT_POLICYLISTITEMVIEW: {
                    if ("layout/policy_list_item_view_0".equals(tag)) {
                        return new ViewTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(OutlinedCode.concat("The tag for policy_list_item_view is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the lookup gave 0, since every switch case returns or throws.
        return null;
    }

    /**
     * No case here builds a binding from several root views, so the result is null on every path.
     * The only observable effect is a RuntimeException when the first view of a handled layout has
     * no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning early keeps views[0] from being read on an empty array, which would throw
        // ArrayIndexOutOfBoundsException.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // As in the single-view overload, an unhandled id skips the tag check entirely; only the
        // first view's tag is ever read, and later array entries are ignored.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns a new one-element list on each call, holding the mapper from
     * androidx.databinding.library.baseAdapters.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // No instance is cached: each call creates a fresh mapper object.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /** This mapper holds no tag lookup, so every tag gives 0: no layout handled here. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** This mapper holds no BR names, so every id gives null. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
