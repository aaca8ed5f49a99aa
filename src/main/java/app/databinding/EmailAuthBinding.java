/*
 * Concrete binding for the base above. Static tables tell mapBindings which of 16 slots each
 * tagged or id-carrying view lands in, and slot 2 is filled by an included title layout. The
 * private constructor casts the slots into the base fields, then invalidateAll sets flag 0x2 and
 * schedules a rebind. When executeBindings runs, that flag makes it push a label and a hint string
 * into the title binding before running the child's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallario.dailycafe.R;

public final class EmailAuthBinding extends EditTextAuthBaseBinding {

	/**
	 * Starts with all bits set, so the binding reports pending work even before the constructor's
	 * invalidateAll runs; every read and write below happens under this object's lock.
	 */
	public long dirtyFlags = -1L;
	public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
	public static final SparseIntArray VIEW_ID_MAP;

	static {
		INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(16);
		// Slot 1 holds the include of edit_text_title_layout; its binding is stored in slot 2 and
		// becomes titleBinding.
		INCLUDED_LAYOUTS.setIncludes(1, new String[]{"edit_text_title_layout"},
				new int[]{2}, new int[]{R.layout.edit_text_title_layout});
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.scroll_view, 3);
		VIEW_ID_MAP.put(R.id.main_msg, 4);
		VIEW_ID_MAP.put(R.id.auth_no_layout, 5);
		VIEW_ID_MAP.put(R.id.textView26, 6);
		VIEW_ID_MAP.put(R.id.resend_btn, 7);
		VIEW_ID_MAP.put(R.id.auth_et_layout, 8);
		VIEW_ID_MAP.put(R.id.auth_timer_tv, 9);
		VIEW_ID_MAP.put(R.id.del_btn, 10);
		VIEW_ID_MAP.put(R.id.auth_no_et, 11);
		VIEW_ID_MAP.put(R.id.email_auth_msg_layout, 12);
		VIEW_ID_MAP.put(R.id.auth_email_desc, 13);
		VIEW_ID_MAP.put(R.id.change_email, 14);
		VIEW_ID_MAP.put(R.id.next_btn, 15);
	}

	public EmailAuthBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the root once and fills a 16-element array; a slot whose view is not
		// found stays null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEW_ID_MAP));
	}

	private EmailAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Indexes follow VIEW_ID_MAP; for example, bindings[13] is auth_email_desc and becomes
		// authEmailDesc. Slot 6 (textView26) is located, but no field keeps it.
		super(bindingComponent, root, (TextView) bindings[13],
				(ConstraintLayout) bindings[8], (EditText) bindings[11],
				(ConstraintLayout) bindings[5], (TextView) bindings[9],
				(TextView) bindings[14], (ImageView) bindings[10],
				(LinearLayoutCompat) bindings[12], (FormContainerBinding) bindings[2],
				(TextView) bindings[4], (TextView) bindings[15],
				(TextView) bindings[7], (ScrollView) bindings[3]
		);
		// Links the child binding so that the base class treats it as part of this one.
		setContainedBinding(this.titleBinding);
		((ConstraintLayout) bindings[0]).setTag(null);
		((LinearLayoutCompat) bindings[1]).setTag(null);
		setRootTag(root);
		// Schedules the first bind pass, which fills in the title strings.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		titleBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (titleBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock, so an invalidation that arrives
			// during the rest of the pass sets fresh bits for the next pass instead of being
			// wiped.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {
			// The strings are read from the root's resources only when flag 0x2 was set, and
			// invalidateAll is the only shown code that sets it.
			titleBinding.setLabel(getRoot().getResources().getString(R.string.email_title));
			titleBinding.setHint(getRoot().getResources().getString(R.string.email_hint));
		}
		// Runs after the setters so the child applies the new label and hint in this same pass.
		executeBindingsOn(titleBinding);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports any variable id as handled and stores nothing.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable field is watched, so a field change never triggers a rebind.
		return false;
	}
}
