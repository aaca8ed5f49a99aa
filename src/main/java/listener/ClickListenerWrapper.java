package listener;

import android.view.View;

import app.databinding.EditFormBaseBinding;

/**
 * Click lambdas of the app that the compiler merged into one listener; kind picks the lambda.
 */
public final class ClickListenerWrapper implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListenerWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 20:
                // The form's delete button empties its field.
                ((EditFormBaseBinding) target).editText.getText().clear();
                return;
            default:
                // A kind without its branch here is a caller this class was not yet joined to.
                throw new IllegalStateException("No click branch for kind " + kind);
        }
    }
}
