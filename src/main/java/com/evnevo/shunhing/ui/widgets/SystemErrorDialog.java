/*
 * Builds a centred error dialog whose title, message and button text come from the caller but may
 * be replaced by app strings chosen by an error code. ErrorDialogBuilder stores the inputs. create
 * inflates the popup layout into a new dialog, applies the code mapping, fills the three text
 * views and wires the single button. That button either dismisses the dialog or runs a caller
 * listener.
 */
package com.evnevo.shunhing.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;

public class SystemErrorDialog extends Dialog {
    public SystemErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ErrorDialogBuilder {
        private Context context;
        private String title = "";
        private String message = "";
        private String buttonText = "";
        private View.OnClickListener clickListener;
        /**
         * Selects the branch in create; a code matching none of the branches leaves the caller's
         * strings and the layout's own image untouched.
         */
        private int errorCode = 0;

        public ErrorDialogBuilder(Context context, int requestCode, String title, String message, String btnText) {
            this.context = context;
            this.title = title;
            this.message = message;
            errorCode = requestCode;
            buttonText = btnText;
        }

        /**
         * Must be set before create; a listener set here replaces the default dismissing handler,
         * so it must then close the dialog itself.
         */
        public void setOnButtonClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }

        public SystemErrorDialog create() {
            final SystemErrorDialog dialog;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new SystemErrorDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.system_error_popup, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);

            // set images here according to error mapping
            ImageView imageView = layout.findViewById(R.id.iv_image_bg);
            TextView titleText = layout.findViewById(R.id.tv_system_error_title);
            TextView msgTextView = layout.findViewById(R.id.tv_system_error_msg);
            TextView btnText = layout.findViewById(R.id.tv_btn_one_txt);
            // Codes 408 and 1001 replace both button text and message, while 500, 502 and the
            // session-expired code replace only the button text; the fail image goes with the
            // warranty button text and the bell image with the ok text. Branches are checked in
            // order, so if the session constant equals an earlier code, the earlier branch wins.
            if (errorCode == 408) {
                buttonText = context.getResources().getString(R.string.system_error_btn_warranty_txt);
                message = context.getResources().getString(R.string.http_request_timeout);
                imageView.setImageResource(R.mipmap.img_popup_fail);
            } else if (errorCode == 502) {
                buttonText = context.getResources().getString(R.string.splash_dialog_ok);
                imageView.setImageResource(R.mipmap.img_popup_bell);
            } else if (errorCode == 500) {
                buttonText = context.getResources().getString(R.string.system_error_btn_warranty_txt);
                imageView.setImageResource(R.mipmap.img_popup_fail);
            } else if (errorCode == 1001) {
                buttonText = context.getResources().getString(R.string.system_error_btn_warranty_txt);
                message = context.getResources().getString(R.string.http_system_error);
                imageView.setImageResource(R.mipmap.img_popup_fail);
            } else if (errorCode == AppConstants.sessionExpiredCode) {
                imageView.setImageResource(R.mipmap.img_popup_bell);
                buttonText = context.getResources().getString(R.string.splash_dialog_ok);
            }
            // Filled after the mapping so the overridden strings, not the constructor's, are
            // shown.
            titleText.setText(title);
            msgTextView.setText(message);
            btnText.setText(buttonText);

            if (clickListener != null) {
                btnText.setOnClickListener(clickListener);
            } else {
                // This is the same view as btnText; with no caller listener the button just
                // dismisses.
                layout.findViewById(R.id.tv_btn_one_txt).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
            }

            return dialog;
        }
    }
}
