/*
 * Shows a confirmation dialog whose views are created lazily. The first call to getBinding, made
 * directly or through any setter, inflates the dialog_confirm layout and checks that each required
 * child view exists. It then wraps them in a DialogConfirmBinding, installs the root as the
 * content view and makes the message scrollable. The setters then reveal and fill the positive
 * button, the message with its divider, or the title. A view missing from the layout shows up as
 * an exception on that first access, not at construction.
 */
package dialog;

import androidx.viewbinding.ViewBindings;
import app.databinding.DialogConfirmBinding;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eltetec.offerwall.core.ClickDispatcher;
import com.gallario.dailycafe.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialog extends app.tabs3.ConfirmDialog {

    /**
     * Holds the binding until it is first read; kotlin's lazy runs BindingInitializer at most
     * once, so the layout is inflated and set as content view a single time per dialog.
     */
    public final Lazy binding;

    public ConfirmDialog(Context context) {
        super(context);
        this.binding =  LazyKt.lazy(new BindingInitializer());

    }

    public final DialogConfirmBinding getBinding() {
        // Every call returns the same DialogConfirmBinding; only the first call inflates, and it
        // can throw if a required view is absent.
        return (DialogConfirmBinding) this.binding.getValue();
    }

    public final void setPositiveButton(String buttonText, DialogInterface.OnClickListener listener) {
        Button button = getBinding().positiveButton;
        // Setting text alone would not show the button, so it is made visible here; the click goes
        // through a ClickDispatcher built from the listener and this dialog.
        button.setVisibility(View.VISIBLE);
        button.setText(buttonText);
        button.setOnClickListener(new ClickDispatcher(listener, this, 5));
    }

    public final void setMessage(String message) {
        TextView msgView = getBinding().messageText;
        // The divider above the message is revealed together with the message text so both appear
        // at once.
        getBinding().messageDivider.setVisibility(View.VISIBLE);
        msgView.setVisibility(View.VISIBLE);
        msgView.setText((CharSequence) message);
    }

    /**
     * Sets the title's text. If this is the first binding access, it also inflates the layout and
     * sets the content view.
     */
    public final void setTitleText(String title) {
        getBinding().titleText.setText(title);
    }

    // Inflates the dialog layout on first access and binds its views
    private final class BindingInitializer extends Lambda implements Function0 {
        public BindingInitializer() {
            // Zero is the arity passed to kotlin's Lambda, matching invoke taking no arguments.
            super(0);
        }

        @Override
        public final Object invoke() {
            View inflaterView = ConfirmDialog.this.getLayoutInflater().inflate(R.layout.dialog_confirm, null, false);
            // Views are looked up one at a time, and buttonId holds the ID of the lookup in
            // progress, so the fall-through at the end names exactly the first missing view; for
            // example, if btnPositive is absent, buttonId is R.id.btnPositive on exit.
            int buttonId = R.id.btnNegative;
            Button negativeButton = (Button) ViewBindings.findChildViewById(inflaterView, buttonId);
            if (negativeButton != null) {
                buttonId = R.id.btnPositive;
                Button positiveButton = (Button) ViewBindings.findChildViewById(inflaterView, buttonId);
                if (positiveButton != null) {
                    buttonId = R.id.buttonDivider;
                    View buttonDivider = ViewBindings.findChildViewById(inflaterView, buttonId);
                    if (buttonDivider != null) {
                        buttonId = R.id.layoutButton;
                        ConstraintLayout layoutButton = (ConstraintLayout) ViewBindings.findChildViewById(inflaterView, buttonId);
                        if (layoutButton != null) {
                            buttonId = R.id.messageDivider;
                            View messageDivider = ViewBindings.findChildViewById(inflaterView, buttonId);
                            if (messageDivider != null) {
                                buttonId = R.id.titleDivider;
                                View titleDivider = ViewBindings.findChildViewById(inflaterView, buttonId);
                                if (titleDivider != null) {
                                    buttonId = R.id.txtMessage;
                                    TextView txtMessage = (TextView) ViewBindings.findChildViewById(inflaterView, buttonId);
                                    if (txtMessage != null) {
                                        buttonId = R.id.txtTitle;
                                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(inflaterView, buttonId);
                                        if (txtTitle != null) {
                                            ConstraintLayout root = (ConstraintLayout) inflaterView;
                                            DialogConfirmBinding binding = new DialogConfirmBinding(root, negativeButton, positiveButton, buttonDivider, messageDivider, titleDivider, txtMessage, txtTitle);
                                            ConfirmDialog.this.setContentView(root);
                                            // Lets the message text scroll inside its view when it
                                            // is longer than the space given.
                                            txtMessage.setMovementMethod(new ScrollingMovementMethod());
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the failing ID into
            // its resource name for the error message.
            String resourceName = inflaterView.getResources().getResourceName(buttonId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
