/*
 * Builds a themed two-button prompt dialog. The Builder setters only record texts and listeners,
 * and create then inflates custom_dialog_utils and applies whatever was recorded, so every setter
 * must run before create. A null title hides the title view, and a null button text hides that
 * button. A tap calls the stored listener with the dialog and the platform's BUTTON_POSITIVE or
 * BUTTON_NEGATIVE code, and the dialog closes only when that listener dismisses it.
 */
package com.torlelia.licai.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torlelia.licai.R;

/**
 * Prompt dialog with a title, a message and two buttons, assembled through Builder.create, which
 * inflates custom_dialog_utils. The positive button is the caller's "cancel" (left), the negative
 * one its "confirm" (right); each listener dismisses the dialog itself.
 */
public class CustomDialogUtils extends Dialog {

    /**
     * create always passes R.style.Dialog as the theme.
     */
    public CustomDialogUtils(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds values until create; each create call builds a new dialog from the values current at
     * that moment.
     */
    public static class Builder {
        private Context context;
        private String title;
        /**
         * Unlike title, message is never checked, so its view is never hidden even when no message
         * was set.
         */
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The int overloads resolve a string resource id through the Builder's context, so the id
         * must exist or getString fails.
         */
        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            return setPositiveButton(context.getString(positiveButtonText), listener);
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            return setNegativeButton(context.getString(negativeButtonText), listener);
        }

        /**
         * cancelable goes to setCancelable: false keeps Back from closing the dialog.
         */
        public CustomDialogUtils create(boolean cancelable) {
            final CustomDialogUtils dialog = new CustomDialogUtils(context, R.style.Dialog);
            // Inflated with a null parent, so the layout's root layout_ attributes are not applied
            // before setContentView.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog_utils, null);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            TextView titleText = (TextView) layout.findViewById(R.id.custom_dialog_title);
            // Only null hides the title; an empty string keeps the view visible but blank.
            if (title != null) {
                titleText.setText(title);
            } else {
                titleText.setVisibility(View.GONE);
            }
            ((TextView) layout.findViewById(R.id.custom_dialog_message)).setText(message);
            // The positive slot reports BUTTON_POSITIVE (-1) and the negative slot reports
            // BUTTON_NEGATIVE (-2), so a shared listener can tell the two apart by which.
            setupButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_positiveButton),
                    positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setupButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_negativeButton),
                    negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void setupButton(final Dialog dialog, Button button, String text,
                                 final OnClickListener listener, final int which) {
            // A null text hides the button and drops its listener, even when a listener was set.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // With text but no listener, the button shows and a tap does nothing, so the dialog
            // stays open.
            if (listener != null) {
                button.setOnClickListener(v -> listener.onClick(dialog, which));
            }
        }
    }
}
