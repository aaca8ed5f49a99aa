package com.igaworks.adpopcorn.renewal.b;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** Stand-in for AdPopcorn's reward offerwall dialogs (shrunk name renewal.b.d_2). */
public final class d_2 {
    private d_2() {
    }

    /**
     * The reward dialog: a message dialog (title, message, gravity, one button with its listener,
     * wide, button emphasised); the button runs its listener.
     */
    public static final class a_2 extends Dialog {
        private final String title;
        private final String message;
        private final int gravity;
        private final String buttonText;
        private final View.OnClickListener listener;

        public a_2(Context context, int theme, String title, String message, int gravity, String buttonText,
                   View.OnClickListener listener, boolean wide, boolean emphasizeFirst) {
            super(context, theme);
            this.title = title;
            this.message = message;
            this.gravity = gravity;
            this.buttonText = buttonText;
            this.listener = listener;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            root.addView(titleView);
            TextView messageView = new TextView(getContext());
            messageView.setText(message);
            if (gravity != -1) {
                messageView.setGravity(gravity);
            }
            root.addView(messageView);
            Button button = new Button(getContext());
            button.setId(android.R.id.button1);
            button.setText(buttonText);
            button.setOnClickListener(listener);
            root.addView(button);
            setContentView(root);
        }

        /** Scrolls the dialog's scroll view so the reward counter is in view. */
        public static void a(a_2 dialog, TextView counter, ScrollView scrollView) {
            scrollView.scrollTo(0, counter.getTop());
        }
    }

    /** The reward notice dialog; its close button closes it. */
    public static final class b_2 extends Dialog {
        public b_2(Context context) {
            super(context);
        }

        public static void d(b_2 dialog, View view) {
            dialog.dismiss();
        }
    }
}
