/*
 * Builds a bottom-anchored dialog offering four optional actions and a cancel entry. A caller
 * creates a Builder, sets any of the four item listeners, then calls create. create inflates the
 * layout into a new dialog using the Dialog style, applies the actionSaveStyle window animations
 * and wires the clicks. Cancel only dismisses; each item with a listener dismisses first and then
 * forwards the click, and items left without a listener get no click handler here.
 */
package com.evnevo.shunhing.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evnevo.shunhing.R;

public class ServiceDetailsDialog extends Dialog {
    public ServiceDetailsDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return void, so they are called one by one rather than chained, and they must run
     * before create because create decides then which items get handlers.
     */
    public static class Builder {
        private Context context;
        private View.OnClickListener item1Listener;
        private View.OnClickListener item2Listener;
        private View.OnClickListener item3Listener;
        private View.OnClickListener item4Listener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setItem1Listener(View.OnClickListener listener) {
            this.item1Listener = listener;
        }

        public void setItem2Listener(View.OnClickListener listener) {
            this.item2Listener = listener;
        }

        public void setItem3Listener(View.OnClickListener listener) {
            this.item3Listener = listener;
        }

        public void setItem4Listener(View.OnClickListener listener) {
            this.item4Listener = listener;
        }

        public ServiceDetailsDialog create() {
            final ServiceDetailsDialog dialog;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ServiceDetailsDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.service_details_dialog, null);
            // Full width with wrap-content height makes the dialog span the screen horizontally
            // while growing only as tall as its content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));

            Window win = dialog.getWindow();
            win.setGravity(Gravity.BOTTOM);// 弹窗显示的位置
            win.setWindowAnimations(R.style.actionSaveStyle);

            layout.findViewById(R.id.txt_cancel).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

            // The listener field is read when the click happens, not copied here, so the dialog's
            // handler keeps the builder reachable.
            if (item1Listener != null)
                layout.findViewById(R.id.txt_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before forwarding closes the sheet whatever the listener then
                        // does, even if it throws.
                        dialog.dismiss();
                        item1Listener.onClick(v);
                    }
                });

            if (item2Listener != null)
                layout.findViewById(R.id.txt_item2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        item2Listener.onClick(v);
                    }
                });

            if (item3Listener != null)
                layout.findViewById(R.id.txt_item3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        item3Listener.onClick(v);
                    }
                });

            if (item4Listener != null)
                layout.findViewById(R.id.txt_item4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        item4Listener.onClick(v);
                    }
                });

            return dialog;
        }

    }
}
