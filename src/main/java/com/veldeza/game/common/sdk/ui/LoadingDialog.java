/*
 * Builds a Dialog whose content is a LinearLayout holding a ProgressBar followed by a TextView.
 * The message and cancelability are set on a Builder, and create applies them without showing the
 * dialog. The message sits in the layout's second child, which BaseAdManagerTest reads at index 1.
 */
package com.veldeza.game.common.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a progress wheel and a message, built in code.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String message;
        /**
         * True by default, so back press dismisses the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.addView(new ProgressBar(context));
            TextView messageView = new TextView(context);
            // A null message leaves the TextView empty.
            messageView.setText(message);
            layout.addView(messageView);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
