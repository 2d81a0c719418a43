/*
 * Builds a themed update dialog. The Builder collects a version string, button texts with their
 * click listeners, and either a list of change notes or a replacement content view. create then
 * inflates the layout, fills it and returns the dialog without showing it. Setters return the
 * builder so calls can chain, and only values set before create are used. Button listeners receive
 * the dialog and the standard positive or negative button code; the buttons do not dismiss the
 * dialog themselves.
 */
package com.torlelia.licai.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;

import java.util.List;

/**
 * This Dialog subclass has only the two constructors; all setup happens in Builder.create.
 */
public class AppUpdataDialog extends Dialog {

    public AppUpdataDialog(Context context) {
        super(context);
    }

    /**
     * theme is a style resource; create passes R.style.AppUpdataDialog here.
     */
    public AppUpdataDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * The context resolves string resources in the int setters and supplies the layout
         * inflater in create.
         */
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * The version string is shown unchanged in the version text view. If it is never set it
         * stays null, which TextView displays as empty text.
         */
        private String versionCode;
        /**
         * Only the first five entries are shown, one per instruction row.
         */
        private List<String> message;
        /**
         * This view is used only when message is null.
         */
        private View contentView;
        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, which this nested
         * class sees through Dialog.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        public Builder(Context context) {
            this.context = context;
        }


        public Builder setMessage(List<String> message) {
            this.message = message;
            return this;
        }

        /**
         * Looks up the string resource with this id and casts the CharSequence from getText to
         * String, as the other int overloads do.
         */
        public Builder setversionCode(int versionCode) {
            this.versionCode = (String) context
                    .getText(versionCode);
            return this;
        }

        public Builder setversionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * A later call to either overload replaces both the text and the listener.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog and inflates a fresh layout, so one Builder can create
         * several dialogs that share the same listeners.
         */
        public AppUpdataDialog create(boolean isForce) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final AppUpdataDialog dialog = new AppUpdataDialog(context,
                    R.style.AppUpdataDialog);
            View layout = inflater.inflate(R.layout.custom_dialog_appupdata, null);
            Button positiveButton = (Button) layout.findViewById(R.id.app_updata_positiveButton);
            Button negativeButton = (Button) layout.findViewById(R.id.app_updata_negativeButton);
            dialog.getWindow().setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(isForce);

            TextView textVisionCode = (TextView) layout.findViewById(R.id.app_updata_version_code);
            textVisionCode.setText(versionCode);

            // set the confirm button
            if (positiveButtonText != null) {
                positiveButton.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    positiveButton
                            .setOnClickListener(v ->
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.app_updata_positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                negativeButton.setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    negativeButton
                            .setOnClickListener(v ->
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.app_updata_negativeButton).setVisibility(
                        View.GONE);
            }

            //设置内容
            if(message!=null){
                // Rows are filled by index. With a list of three notes, rows 1 to 3 get the text,
                // and markers quan2 and quan3 are made visible while rows 4 and 5 keep their
                // layout state. The first row's marker is never changed, and entries past index 4
                // are skipped. An empty list fills nothing and also keeps the contentView branch
                // from running.
                for (int i = 0; i < message.size(); i++) {
                    if(i==0){
                        TextView upd1 = (TextView) layout.findViewById(R.id.updated_instructions1);
                        upd1.setText(message.get(0));
                    }
                    if(i==1){
                        TextView upd2 = (TextView) layout.findViewById(R.id.updated_instructions2);
                        upd2.setText(message.get(1));
                        layout.findViewById(R.id.updated_instructionsquan2).setVisibility(View.VISIBLE);
                    }
                    if(i==2){
                        TextView upd3 = (TextView) layout.findViewById(R.id.updated_instructions3);
                        upd3.setText(message.get(2));
                        layout.findViewById(R.id.updated_instructionsquan3).setVisibility(View.VISIBLE);
                    }
                    if(i==3){
                        TextView upd4 = (TextView) layout.findViewById(R.id.updated_instructions4);
                        upd4.setText(message.get(3));
                        layout.findViewById(R.id.updated_instructionsquan4).setVisibility(View.VISIBLE);
                    }
                    if(i==4){
                        TextView upd5 = (TextView) layout.findViewById(R.id.updated_instructions5);
                        upd5.setText(message.get(4));
                        layout.findViewById(R.id.updated_instructionsquan5).setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // This branch runs only when message is null. The custom view replaces everything
                // inside app_updata_content and fills it.
                if (contentView != null) {
                    // if no message set
                    // add the contentView to the dialog body
                    ((RelativeLayout) layout.findViewById(R.id.app_updata_content))
                            .removeAllViews();
                    ((RelativeLayout) layout.findViewById(R.id.app_updata_content))
                            .addView(contentView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            // Makes the filled layout the dialog's whole content, replacing what addContentView
            // added earlier.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
