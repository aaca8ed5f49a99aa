/*
 * Binds a find-ID/password layout whose tab bar includes the same tab layout three times and
 * labels each tab from string resources. The constructor maps the views, clears the layout tags
 * and calls invalidateAll, which sets 0x8 and invalidates every tab. Each executeBindings pass
 * takes the dirty bits under the lock, writes the titles when 0x8 is present, and then runs the
 * pending bindings of all three tabs. hasPendingBindings reports true while this binding or any
 * tab still has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class FindIdPwBinding extends FindIdPwBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViews;

  /**
   * Starts at -1, but the constructor's call to invalidateAll replaces it with 0x8 straight away.
   */
  public long mDirtyFlags = -1L;

  static {
    // Eight slots: 0 is the root layout, 1 the tab bar, 2 to 4 the included tabs, and 5 to 7 the
    // views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The three includes sit inside slot 1 and share one layout, so their bindings fill slots 2, 3
    // and 4, which the constructor casts to AbstractTextBinding.
    sIncludes.setIncludes(1, new String[] {"find_id_pw_tab_layout", "find_id_pw_tab_layout", "find_id_pw_tab_layout"}, new int[] {2, 3, 4}, new int[] {R.layout.find_id_pw_tab_layout, R.layout.find_id_pw_tab_layout, R.layout.find_id_pw_tab_layout});
    sViews = new SparseIntArray();
    sViews.put(R.id.constraintLayout6, 5);
    sViews.put(R.id.back_btn, 6);
    sViews.put(com.igaworks.ssp.R.id.container, 7);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Tab titles are only set on a full rebind
    if ((dirtyFlags & 0x8L) != 0) {
      emailTab.setText(getRoot().getResources().getString(R.string.find_id_pw_email));
      passwordTab.setText(getRoot().getResources().getString(R.string.find_id_pw_pwd));
      snsTab.setText(getRoot().getResources().getString(R.string.find_id_pw_sns));
    }
    // This runs on every pass, so a tab whose own state changed gets rebound even when this
    // binding has no dirty bits.
    executeBindingsOn(emailTab);
    executeBindingsOn(passwordTab);
    executeBindingsOn(snsTab);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    // The children are invalidated too, so a full rebind refreshes their own bindings and not only
    // their titles.
    emailTab.invalidateAll();
    passwordTab.invalidateAll();
    snsTab.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emailTab.hasPendingBindings()) {
      return true;
    }
    if (passwordTab.hasPendingBindings()) {
      return true;
    }
    if (snsTab.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public FindIdPwBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViews));
  }
  private FindIdPwBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot mapping: 6 is the back button, 2 to 4 are the email, password and SNS tabs, and 1 is
    // the tab bar.
    super(bindingComponent, root, (ImageView) bindings[6], (AbstractTextBinding) bindings[2], (AbstractTextBinding) bindings[3], (AbstractTextBinding) bindings[4], (LinearLayoutCompat) bindings[1]
        );
    // Each tab's containing binding is set to this binding.
    if (this.emailTab != null) {
      setContainedBinding(this.emailTab);
    }
    if (this.passwordTab != null) {
      setContainedBinding(this.passwordTab);
    }
    if (this.snsTab != null) {
      setContainedBinding(this.snsTab);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.tabBar.setTag(null);
    root.setTag(com.tnkfactory.ad.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
