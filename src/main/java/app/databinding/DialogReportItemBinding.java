package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.gallario.dailycafe.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for dialog_report_item. inflate always yields variant 2. The public constructor
 * accepts any variant.
 */
public final class DialogReportItemBinding implements ViewBinding {
    // Which of the layouts sharing this class was bound: 0, 1 or 2
    public final int variant;
    public final ConstraintLayout rootView;
    public final View reportText;

    public DialogReportItemBinding(ConstraintLayout rootView, View reportText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.reportText = reportText;
    }

    public static DialogReportItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_report_item, parent, false);
        CheckedTextView reportText = (CheckedTextView) ViewBindings.findChildViewById(root, R.id.txt);
        // Fails at once, naming the missing id, instead of returning a binding with a null view.
        if (reportText == null) {
            String resourceName = root.getResources().getResourceName(R.id.txt);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a ConstraintLayout, or this cast throws.
        return new DialogReportItemBinding((ConstraintLayout) root, reportText, 2);
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
