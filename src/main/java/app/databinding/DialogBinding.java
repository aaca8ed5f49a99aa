/*
 * Holds the views of two different dialog layouts in one set of fields, with variant telling which
 * constructor filled them: 0 for a filter dialog with age, gender and nation panels and a region
 * list, 1 for a text dialog with a header, title, message and three buttons. Fields are typed View
 * or TextView so either layout's views fit, and getRoot returns the same root in every branch.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
    // Tells which constructor built this binding.
    public final int variant;
    public final ConstraintLayout root;
    public final View closeButton;
    public final TextView actionButton;
    /**
     * panelB and panelA are not final and the variant 1 constructor never assigns them, so they
     * stay null in that variant.
     */
    public View panelB;
    public View panelA;
    public final View agePanel;
    public final View genderPanel;
    public final View nationPanel;
    public final View regionList;
    public final TextView regionLabel;

    public DialogBinding(
        ConstraintLayout root,
        ImageButton closeButton,
        Button actionButton,
        View panelB,
        View panelA,
        ConstraintLayout agePanel,
        ConstraintLayout genderPanel,
        ConstraintLayout nationPanel,
        RecyclerView regionList,
        TextView regionLabel
    ) {
        this.variant = 0;
        this.root = root;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.panelB = panelB;
        this.panelA = panelA;
        this.agePanel = agePanel;
        this.genderPanel = genderPanel;
        this.nationPanel = nationPanel;
        this.regionList = regionList;
        this.regionLabel = regionLabel;
    }

    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public final View getRootView() {
        switch (variant) {
            case 0:
                return getRoot();
            default:
                return getRoot();
        }
    }

    public DialogBinding(
            ConstraintLayout root,
            TextView header,
            TextView title,
            TextView information,
            TextView message,
            TextView positiveButton,
            TextView additionalButton,
            TextView negativeButton
    ) {
        // In variant 1 the names do not match the content: header goes to regionLabel, title,
        // information and message to the three panel fields, and the positive, additional and
        // negative buttons to closeButton, actionButton and regionList.
        this.variant = 1;
        this.root = root;
        this.regionLabel = header;
        this.agePanel = title;
        this.genderPanel = information;
        this.nationPanel = message;
        this.closeButton = positiveButton;
        this.actionButton = additionalButton;
        this.regionList = negativeButton;
    }
}
