/*
 * Shows warranty records in a RecyclerView, picking one of three row layouts from each record's
 * status type and passing taps to two callbacks. getItemViewType turns the record's string status
 * type into 1–6. onCreateViewHolder inflates the shared status layout for 1–4, the renewal layout
 * for 5 and the early-bird layout for 6, and onBindViewHolder casts the holder by that same number
 * and fills in text, colours and listeners. Row taps go through ItemClickListener and button taps
 * through ActionClickListener, and each is gated by an adapter-wide flag that the first accepted
 * tap switches off. Until setWarrantyStatusList is called the list is empty and no rows appear.
 */
package com.evnevo.shunhing.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.WarrantyStatusList;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.widgets.STextView;

import java.util.ArrayList;
import java.util.List;

public class WarrantyStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gate shared by every row's ItemClickListener; it starts true and is set false by the first
     * row tap that reaches the callback, so later row taps are ignored until
     * setItemClickEnabled(true) is called.
     */
    private boolean itemClickEnabled = true;
    /**
     * Same one-shot gate as itemClickEnabled, but shared by every ActionClickListener (appointment
     * and status buttons).
     */
    private boolean actionClickEnabled = true;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data is set;
     * setWarrantyStatusList replaces this reference.
     */
    private List<WarrantyStatusList> warrantyStatusList = new ArrayList<>();
    /**
     * Receives the row position on a row tap; when it is null, row taps do nothing.
     */
    private com.evnevo.shunhing.ui.callback.ItemClickListener itemClickCallback;
    /**
     * Receives the position and an action type: 1 for the appointment button, 2 for the renewal
     * status button, 3 for the early-bird status button. When it is null, button taps do nothing.
     */
    private PositionCallback actionCallback;

    //Constructor
    public WarrantyStatusAdapter(Context context, com.evnevo.shunhing.ui.callback.ItemClickListener itemClickCallback, PositionCallback actionCallback) {
        this.context = context;
        // The inflater is made once from the context and reused for every row in
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(this.context);
        this.itemClickCallback = itemClickCallback;
        this.actionCallback = actionCallback;
    }

    /**
     * Holder for view types 1–4, which share one layout; onBindViewHolder shows or hides the
     * appointment and remark sections to tell the types apart.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private RelativeLayout statusBgLayout;
        private RelativeLayout appointmentLayout;
        private TextView statusText;
        private TextView dataText;
        private TextView typeText;
        private STextView iconText;
        private LinearLayout remarkLayout;
        private TextView remarkText;

        public StatusViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_root_layout);
            statusBgLayout = view.findViewById(R.id.rl_status_bg);
            appointmentLayout = view.findViewById(R.id.layoutAppointment);
            statusText = view.findViewById(R.id.tv_warranty_status);
            dataText = view.findViewById(R.id.tv_warranty_status_item_data_val);
            typeText = view.findViewById(R.id.tv_warranty_status_item_type);
            iconText = view.findViewById(R.id.tv_warranty_status_item_icon);
            remarkLayout = view.findViewById(R.id.layoutRemark);
            remarkText = view.findViewById(R.id.tvRemark);
        }
    }

    /**
     * Holder for view type 5 (renewal); it has a brand field that onBindViewHolder never fills.
     */
    public class RenewalViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private RelativeLayout appointmentLayout;
        private TextView typeText;
        private TextView brandText;
        private TextView priceText;
        private TextView periodText;
        private TextView paymentMethodText;
        private TextView validToText;
        private TextView validText;
        private RelativeLayout validBgLayout;
        private RelativeLayout renewalBgLayout;
        private TextView statusText;

        public RenewalViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_root_layout);
            appointmentLayout = view.findViewById(R.id.layoutAppointment);
            typeText = view.findViewById(R.id.tv_warranty_status_item_type);
            brandText = view.findViewById(R.id.tv_warranty_status_brand);
            priceText = view.findViewById(R.id.tv_renewal_price_val);
            periodText = view.findViewById(R.id.tv_new_warranty_period_val);
            paymentMethodText = view.findViewById(R.id.tv_payment_method_val);
            validToText = view.findViewById(R.id.tv_payment_valid_to_val);
            validText = view.findViewById(R.id.tv_valid_txt);
            validBgLayout = view.findViewById(R.id.rl_status_valid_bg);
            renewalBgLayout = view.findViewById(R.id.rl_status_renewal_bg);
            statusText = view.findViewById(R.id.tv_warranty_status);
        }
    }

    /**
     * Holder for view type 6 (early bird). Unlike the renewal holder, it holds both a
     * current-period and an extended-period field.
     */
    public class EarlyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private RelativeLayout appointmentLayout;
        private TextView typeText;
        private TextView priceText;
        private TextView periodText;
        private TextView extendedPeriodText;
        private TextView paymentMethodText;
        private TextView validToText;
        private TextView validText;
        private RelativeLayout validBgLayout;
        private RelativeLayout earlyBirdBgLayout;
        private TextView statusText;

        public EarlyViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.rl_root_layout);
            appointmentLayout = view.findViewById(R.id.layoutAppointment);
            typeText = view.findViewById(R.id.tv_warranty_status_item_type);
            priceText = view.findViewById(R.id.tv_renewal_price_val);
            periodText = view.findViewById(R.id.tv_new_warranty_period_val);
            extendedPeriodText = view.findViewById(R.id.tv_extersion_warranty_period_val);
            paymentMethodText = view.findViewById(R.id.tv_payment_method_val);
            validToText = view.findViewById(R.id.tv_payment_valid_to_val);
            validText = view.findViewById(R.id.tv_valid_txt);
            validBgLayout = view.findViewById(R.id.rl_status_valid_bg);
            earlyBirdBgLayout = view.findViewById(R.id.rl_status_early_bird_bg);
            statusText = view.findViewById(R.id.tv_warranty_status);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The number must match what getItemViewType returns and what onBindViewHolder casts to; a
        // layout change here must also change the holder cast in the matching bind branch. Types
        // 1–4 all inflate the same status layout.
        if (viewType == 1){
            View view = inflater.inflate(R.layout.fragment_warranty_status_list_waiting_invalid_item, parent, false);
            return new StatusViewHolder(view);
        }
        else if(viewType == 2){
            View view = inflater.inflate(R.layout.fragment_warranty_status_list_waiting_invalid_item, parent, false);
            return new StatusViewHolder(view);
        }
        else if(viewType == 3){
            View view = inflater.inflate(R.layout.fragment_warranty_status_list_waiting_invalid_item, parent, false);
            return new StatusViewHolder(view);
        }
        else if(viewType == 4){
            View view = inflater.inflate(R.layout.fragment_warranty_status_list_waiting_invalid_item, parent, false);
            return new StatusViewHolder(view);
        }
        else if(viewType == 5){
            // Type 5 pairs the renewal layout with RenewalViewHolder, and onBindViewHolder casts
            // type 5 back to that holder.
            View view = inflater.inflate(R.layout.fragment_warranty_status_list_valid_renewal_item, parent, false);
            return new RenewalViewHolder(view);
        }
        else if(viewType == 6){
            View view = inflater.inflate(R.layout.fragment_warranty_status_list_valid_early_item, parent, false);
            return new EarlyViewHolder(view);
        }

        // getItemViewType only ever returns 1 to 6, so one of the branches above always returns
        // first.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception during binding, such as a failed cast or a missing view, is caught and
        // printed. The row then keeps whatever was set before the failure.
        try {
            // The type is worked out again from the record rather than read from the holder, so it
            // comes from the same string that chose the layout in onCreateViewHolder.
            int viewType = getItemViewType(position);
            //Status type 1: tick icon, appointment button
            if (viewType == 1){
                StatusViewHolder HolderView = (StatusViewHolder)holder;
                HolderView.rootLayout.setOnClickListener(new ItemClickListener(position));
                // mutate() gives this view its own drawable state. Background drawables from one
                // resource share state, so without it setColor would recolour the same shape in
                // other rows. The cast assumes the layout background is a shape drawable.
                GradientDrawable background = (GradientDrawable)HolderView.statusBgLayout.getBackground().mutate();
                background.setColor(context.getResources().getColor(R.color.cart_count_reminder_bg_color));

                // Only type 1 colours the appointment button by expiry: an expired record gets
                // viewfinder_laser and a current one gets cart_count_reminder_bg_color.
                if (warrantyStatusList.get(position).isExpire()) {
                    GradientDrawable background1 = (GradientDrawable)HolderView.appointmentLayout.getBackground().mutate();
                    background1.setColor(context.getResources().getColor(R.color.viewfinder_laser));
                } else {
                    GradientDrawable background1 = (GradientDrawable)HolderView.appointmentLayout.getBackground().mutate();
                    background1.setColor(context.getResources().getColor(R.color.cart_count_reminder_bg_color));
                }

                // Action type 1 means the appointment button, and the renewal and early-bird
                // branches use the same code for it.
                HolderView.appointmentLayout.setOnClickListener(new ActionClickListener(position, 1));

                HolderView.statusText.setText(warrantyStatusList.get(position).getStatus());
                HolderView.iconText.setText(context.getResources().getString(R.string.icon_tick));
                HolderView.dataText.setText(warrantyStatusList.get(position).getDataOfRegistration());
                // The type line is brand, category and model number joined by single spaces, for
                // example brand "A", category "Fan", model "X1" gives "A Fan X1". A null part is
                // printed as "null" by string concatenation.
                HolderView.typeText.setText(warrantyStatusList.get(position).getBrand() + " " + warrantyStatusList.get(position).getProductCategory() + " " + warrantyStatusList.get(position).getModelNo());
                HolderView.remarkLayout.setVisibility(View.GONE);

            }
            //Status type 2: close icon, remark shown
            else if(viewType == 2){
                StatusViewHolder HolderView = (StatusViewHolder)holder;
                HolderView.rootLayout.setOnClickListener(new ItemClickListener(position));
                GradientDrawable background = (GradientDrawable)HolderView.statusBgLayout.getBackground().mutate();
                background.setColor(context.getResources().getColor(R.color.viewfinder_laser));

                HolderView.statusText.setText(warrantyStatusList.get(position).getStatus());
                // Types 2 to 4 hide the appointment button, so only type 1 rows of this layout can
                // fire action type 1.
                HolderView.appointmentLayout.setVisibility(View.GONE);
                HolderView.iconText.setText(context.getResources().getString(R.string.icon_close));
                HolderView.dataText.setText(warrantyStatusList.get(position).getDataOfRegistration());
                HolderView.typeText.setText(warrantyStatusList.get(position).getBrand() + " " + warrantyStatusList.get(position).getProductCategory() + " " + warrantyStatusList.get(position).getModelNo());
                HolderView.remarkLayout.setVisibility(View.VISIBLE);
                // The remark shows the full remark on the first line and the short remark on the
                // second. Type 2 is the only status type that makes the remark section visible.
                HolderView.remarkText.setText(warrantyStatusList.get(position).getFullRemark() + "\n" + warrantyStatusList.get(position).getRemark());

            }
            //Status type 3: waiting icon
            else if(viewType == 3){
                StatusViewHolder HolderView = (StatusViewHolder)holder;
                HolderView.rootLayout.setOnClickListener(new ItemClickListener(position));
                GradientDrawable background = (GradientDrawable)HolderView.statusBgLayout.getBackground().mutate();
                background.setColor(context.getResources().getColor(R.color.splash_dialog_btn));

                HolderView.statusText.setText(warrantyStatusList.get(position).getStatus());
                HolderView.appointmentLayout.setVisibility(View.GONE);
                HolderView.iconText.setText(context.getResources().getString(R.string.icon_waiting));
                HolderView.dataText.setText(warrantyStatusList.get(position).getDataOfRegistration());
                HolderView.typeText.setText(warrantyStatusList.get(position).getBrand() + " " + warrantyStatusList.get(position).getProductCategory() + " " + warrantyStatusList.get(position).getModelNo());
                HolderView.remarkLayout.setVisibility(View.GONE);
            }
            //Status type 4: save icon, fixed status text
            else if(viewType == 4){
                StatusViewHolder HolderView = (StatusViewHolder)holder;
                HolderView.rootLayout.setOnClickListener(new ItemClickListener(position));
                GradientDrawable background = (GradientDrawable)HolderView.statusBgLayout.getBackground().mutate();
                background.setColor(context.getResources().getColor(R.color.guest_btn_bg));

                HolderView.appointmentLayout.setVisibility(View.GONE);
                // Type 4 shows a fixed string resource instead of the record's own status text.
                HolderView.statusText.setText(context.getResources().getString(R.string.warranty_status_item_status));
                HolderView.iconText.setText(context.getResources().getString(R.string.icon_save));
                HolderView.dataText.setText(warrantyStatusList.get(position).getDataOfRegistration());
                HolderView.typeText.setText(warrantyStatusList.get(position).getBrand() + " " + warrantyStatusList.get(position).getProductCategory() + " " + warrantyStatusList.get(position).getModelNo());
                HolderView.remarkLayout.setVisibility(View.GONE);
            }
            //Status type 5: valid, renewal
            else if(viewType == 5){
                RenewalViewHolder HolderView = (RenewalViewHolder)holder;

                HolderView.rootLayout.setOnClickListener(new ItemClickListener(position));
                GradientDrawable background1 = (GradientDrawable)HolderView.validBgLayout.getBackground().mutate();
                background1.setColor(context.getResources().getColor(R.color.cart_count_reminder_bg_color));
                GradientDrawable background = (GradientDrawable)HolderView.appointmentLayout.getBackground().mutate();
                background.setColor(context.getResources().getColor(R.color.cart_count_reminder_bg_color));
                // The renewal badge is coloured dark_sky_blue further down, after the appointment
                // listener is set; the order of these two steps has no effect on each other.
                GradientDrawable background2 = (GradientDrawable)HolderView.renewalBgLayout.getBackground().mutate();

                HolderView.appointmentLayout.setOnClickListener(new ActionClickListener(position, 1));

                background2.setColor(context.getResources().getColor(R.color.dark_sky_blue));

                HolderView.priceText.setText(warrantyStatusList.get(position).getRenewalPrice());
                // Renewal rows show the new warranty period, while early-bird rows fill this same
                // field from the current period and add the extension separately.
                HolderView.periodText.setText(warrantyStatusList.get(position).getNewWarrantyPeriod());
                HolderView.paymentMethodText.setText(warrantyStatusList.get(position).getPaymentMethod());
                HolderView.validToText.setText(warrantyStatusList.get(position).getPaymentValidTo());
                HolderView.validText.setText(context.getResources().getString(R.string.valid_btn));
                HolderView.typeText.setText(warrantyStatusList.get(position).getBrand() + " " + warrantyStatusList.get(position).getProductCategory() + " " + warrantyStatusList.get(position).getModelNo());
                // Tapping the status text on a renewal row reports action type 2 with the row
                // position.
                HolderView.statusText.setOnClickListener(new ActionClickListener(position, 2));
            }
            //Status type 6: valid, early bird
            else if(viewType == 6){
                EarlyViewHolder HolderView = (EarlyViewHolder)holder;

                HolderView.rootLayout.setOnClickListener(new ItemClickListener(position));
                GradientDrawable background1 = (GradientDrawable)HolderView.validBgLayout.getBackground().mutate();
                background1.setColor(context.getResources().getColor(R.color.cart_count_reminder_bg_color));
                GradientDrawable background = (GradientDrawable)HolderView.appointmentLayout.getBackground().mutate();
                background.setColor(context.getResources().getColor(R.color.cart_count_reminder_bg_color));
                GradientDrawable background2 = (GradientDrawable)HolderView.earlyBirdBgLayout.getBackground().mutate();

                HolderView.appointmentLayout.setOnClickListener(new ActionClickListener(position, 1));

                background2.setColor(context.getResources().getColor(R.color.warranty_early_bird_color));

                HolderView.priceText.setText(warrantyStatusList.get(position).getRenewalPrice());
                HolderView.periodText.setText(warrantyStatusList.get(position).getCurrentWarrantyPeriod());
                // The extended-period field exists only in the early-bird layout.
                HolderView.extendedPeriodText.setText(warrantyStatusList.get(position).getExtersionWarrantyPeriod());
                HolderView.paymentMethodText.setText(warrantyStatusList.get(position).getPaymentMethod());
                HolderView.validToText.setText(warrantyStatusList.get(position).getPaymentValidTo());
                HolderView.validText.setText(context.getResources().getString(R.string.valid_btn));
                HolderView.typeText.setText(warrantyStatusList.get(position).getBrand() + " " + warrantyStatusList.get(position).getProductCategory() + " " + warrantyStatusList.get(position).getModelNo());
                // Tapping the status text on an early-bird row reports action type 3, so the
                // callback can tell it apart from a renewal tap (2) and an appointment tap (1).
                HolderView.statusText.setOnClickListener(new ActionClickListener(position, 3));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    // Setters
    public void setWarrantyStatusList(List<WarrantyStatusList> warrantyStatusList) {
        // Stores the caller's list itself rather than a copy, so changes the caller makes to that
        // list appear in later binds and counts.
        this.warrantyStatusList = warrantyStatusList;
    }

    /**
     * Setting this back to true is the only way to accept row taps again after one has been
     * handled.
     */
    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }
    /**
     * Re-opens the action gate after an action tap has closed it.
     */
    public void setActionClickEnabled(boolean actionClickEnabled) {
        this.actionClickEnabled = actionClickEnabled;
    }

    @Override
    public int getItemCount() {
        // Returns the list size, which is 0 for an empty list.
        int count = 0;

        if(warrantyStatusList.size() > 0){
            count = warrantyStatusList.size();
        }
        return count;
    }

    /**
     * Each call compares the record's status type string with "1" to "6" and returns the matching
     * number. For example "5" gives 5 and picks the renewal layout, while "7" matches nothing and
     * falls through to 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 1-4 share the status layout
        // 5 = renewal
        // 6 = early bird
        // anything else falls back to 1
        if(warrantyStatusList.get(position).getStatusType().equals("1")){
            return 1;
        }
        else if(warrantyStatusList.get(position).getStatusType().equals("2")){
            return 2;
        }
        else if(warrantyStatusList.get(position).getStatusType().equals("3")){
            return 3;
        }
        else if(warrantyStatusList.get(position).getStatusType().equals("4")){
            return 4;
        }
        else if(warrantyStatusList.get(position).getStatusType().equals("5")){
            return 5;
        }
        else if(warrantyStatusList.get(position).getStatusType().equals("6")){
            return 6;
        }

        return 1;
    }

    /**
     * Remembers the position it was created with during binding, and reports that position on
     * click.
     */
    class ItemClickListener implements View.OnClickListener {

        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Both a listener and an open gate are needed; otherwise the tap is dropped with no
            // feedback.
            if (itemClickCallback != null && itemClickEnabled) {
                // The gate is closed before the callback runs, so a second tap that arrives during
                // or after the callback is ignored.
                itemClickEnabled = false;
                itemClickCallback.onItemClick(position);
            }
        }
    }

    /**
     * Holds both the row position and the action type (1, 2 or 3) that were fixed when the row was
     * bound.
     */
    class ActionClickListener implements View.OnClickListener {

        private int position, type;

        public ActionClickListener(int position, int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (actionCallback != null && actionClickEnabled) {
                // Closing the shared gate blocks every action button in every row, not only this
                // one, until setActionClickEnabled(true) is called.
                actionClickEnabled = false;
                actionCallback.onSelected(position, type);
            }
        }
    }

}
