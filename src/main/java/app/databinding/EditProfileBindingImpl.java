/*
 * Concrete binding for the sign-up form. Its constructor has ViewDataBinding.mapBindings collect
 * 19 views, five of them included form rows, into an array indexed by the static tables. It hands
 * them to the superclass, registers each row as a contained binding and calls invalidateAll.
 * invalidateAll sets its own flag, invalidates each row and requests a rebind. executeBindings
 * writes labels and hints from string resources while that flag is pending and always forwards to
 * the rows. The binding has no variables, and field changes mark nothing dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gallario.dailycafe.R;

public final class EditProfileBindingImpl extends EditProfileBinding {

    /**
     * Tells mapBindings that view 1 contains five included layouts stored at slots 2 to 6: email,
     * password, password check, nickname and recommend, in that order.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places each id'd view without an expression at slots 7 to 18; slot 0 is the root and slot 1
     * the layout holding the includes.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
                1, new String[]{"edit_text_title_layout", "edit_text_title_layout", "edit_text_layout", "edit_text_title_layout", "edit_text_title_layout"},
                new int[]{2, 3, 4, 5, 6}, new int[]{com.gallario.dailycafe.R.layout.edit_text_title_layout, com.gallario.dailycafe.R.layout.edit_text_title_layout, com.gallario.dailycafe.R.layout.edit_text_layout, com.gallario.dailycafe.R.layout.edit_text_title_layout, com.gallario.dailycafe.R.layout.edit_text_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.scroll_view_layout, 8);
        sViewsWithIds.put(R.id.textView7, 9);
        sViewsWithIds.put(R.id.profile_image_iv, 10);
        sViewsWithIds.put(R.id.profile_plus_iv, 11);
        sViewsWithIds.put(R.id.profile_image_err_tv, 12);
        sViewsWithIds.put(R.id.change_email, 13);
        sViewsWithIds.put(R.id.pwd_err_layout, 14);
        sViewsWithIds.put(R.id.pwd_err_length, 15);
        sViewsWithIds.put(R.id.pwd_err_combined, 16);
        sViewsWithIds.put(R.id.pwd_err_possible, 17);
        sViewsWithIds.put(R.id.confirm_btn, 18);
    }

    /**
     * Bits of pending work, read and written only under synchronized(this) so executeBindings can
     * take and clear them in one step.
     */
    public long mDirtyFlags;

    public EditProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots: root, the includes container, five rows and twelve id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[13], (TextView) bindings[18], (FormContainerBinding) bindings[2], (FormContainerBinding) bindings[5], (EditFormBaseBinding) bindings[4], (FormContainerBinding) bindings[3], (TextView) bindings[12], (ImageView) bindings[10], (TextView) bindings[16], (LinearLayout) bindings[14], (TextView) bindings[15], (TextView) bindings[17], (FormContainerBinding) bindings[6], (ScrollView) bindings[7]);
        // These three views are mapped but not kept in fields.
        ImageView profilePlusImage = (ImageView) bindings[11];
        LinearLayout scrollViewLayout = (LinearLayout) bindings[8];
        TextView titleText = (TextView) bindings[9];
        // The -1 is overwritten by invalidateAll() at the end of the constructor, leaving only 0x20 pending.
        this.mDirtyFlags = -1;
        // Each non-null included row gets this binding set as its containing binding.
        if (emailLayout != null) {
            setContainedBinding(emailLayout);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        if (nicknameLayout != null) {
            setContainedBinding(nicknameLayout);
        }
        if (passwordCheckLayout != null) {
            setContainedBinding(passwordCheckLayout);
        }
        if (passwordLayout != null) {
            setContainedBinding(passwordLayout);
        }
        if (recommendLayout != null) {
            setContainedBinding(recommendLayout);
        }
        // Tags the root with this binding under the dataBinding id so the binding can be found
        // from its root view.
        root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
        // Runs last, after every row is registered, since it invalidates each row and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x20 is the only bit invalidateAll() sets and the only one read here, so labels and hints are
        // rewritten only while it is pending. The password-check row gets a hint but no label.
        if ((dirtyFlags & 0x20L) != 0) {
            this.emailLayout.setLabel(getRoot().getResources().getString(com.gallario.dailycafe.R.string.email_title));
            this.emailLayout.setHint(getRoot().getResources().getString(com.gallario.dailycafe.R.string.email_hint));
            this.nicknameLayout.setLabel(getRoot().getResources().getString(com.gallario.dailycafe.R.string.nick_name_title));
            this.nicknameLayout.setHint(getRoot().getResources().getString(com.gallario.dailycafe.R.string.nick_name_hint));
            this.passwordCheckLayout.setHint(getRoot().getResources().getString(com.gallario.dailycafe.R.string.password_check_hint));
            this.passwordLayout.setLabel(getRoot().getResources().getString(com.gallario.dailycafe.R.string.password_title));
            this.passwordLayout.setHint(getRoot().getResources().getString(com.gallario.dailycafe.R.string.password_3_hint));
            this.recommendLayout.setLabel(getRoot().getResources().getString(com.gallario.dailycafe.R.string.recommend_title));
            this.recommendLayout.setHint(getRoot().getResources().getString(com.gallario.dailycafe.R.string.recommend_hint));
        }
        // Rows are rebound on every pass whether or not 0x20 was set, so a row's own pending
        // changes are applied during this binding's pass.
        executeBindingsOn(emailLayout);
        executeBindingsOn(passwordLayout);
        executeBindingsOn(passwordCheckLayout);
        executeBindingsOn(nicknameLayout);
        executeBindingsOn(recommendLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked before each row; right after construction the 0x20 flag alone
        // makes this return true.
        if (emailLayout.hasPendingBindings()) {
            return true;
        }
        if (passwordLayout.hasPendingBindings()) {
            return true;
        }
        if (passwordCheckLayout.hasPendingBindings()) {
            return true;
        }
        if (nicknameLayout.hasPendingBindings()) {
            return true;
        }
        if (recommendLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // Children are reset after this binding's own flags, and requestRebind() runs last.
        emailLayout.invalidateAll();
        passwordLayout.invalidateAll();
        passwordCheckLayout.invalidateAll();
        nicknameLayout.invalidateAll();
        recommendLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change marks this binding dirty.
        return false;
    }
}
