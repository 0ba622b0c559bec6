/*
 * Renders service appointment records as RecyclerView rows whose look depends on each record's
 * status id. getItemViewType maps the status id to a type from 1 to 5. onCreateViewHolder inflates
 * the second template for type 2 and the first template for the other types, and onBindViewHolder
 * fills the row and picks the status color, the icon and whether the reason block shows.
 * setRecords replaces the list and redraws. Taps go through a shared clickEnabled flag: it starts
 * true, the first delivered click clears it, and setClickEnabled must set it again before the next
 * tap reaches the ItemClickListener.
 */
package com.evnevo.shunhing.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.ServiceAppointmentRecode;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.STextView;

import java.util.ArrayList;
import java.util.List;

public class ServiceAppointmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so no rows draw before setRecords; setRecords keeps the caller's list object.
     */
    private List<ServiceAppointmentRecode> records = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private ItemClickListener itemClickCallback;
    /**
     * Shared by all rows: one delivered click blocks clicks on every row until
     * setClickEnabled(true) is called.
     */
    private boolean clickEnabled=true;


    public ServiceAppointmentAdapter(Context context, ItemClickListener itemClickCallback) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 2 is the only type with its own layout; types 1, 3, 4 and 5 share the first
        // template, whose holder also carries the reason block and divider that binding toggles.
        if (viewType == 1) {
            return new TemplateOneViewHolder(this.mInflater.inflate(R.layout.fragment_service_appointment_recode_template_one, parent, false));
        } else if (viewType == 2) {
            return new TemplateTwoViewHolder(this.mInflater.inflate(R.layout.fragment_service_appointment_recode_template_two, parent, false));
        } else if (viewType == 3) {
            return new TemplateOneViewHolder(this.mInflater.inflate(R.layout.fragment_service_appointment_recode_template_one, parent, false));
        } else if (viewType == 4) {
            return new TemplateOneViewHolder(this.mInflater.inflate(R.layout.fragment_service_appointment_recode_template_one, parent, false));
        } else if (viewType == 5) {
            return new TemplateOneViewHolder(this.mInflater.inflate(R.layout.fragment_service_appointment_recode_template_one, parent, false));
        }
        // getItemViewType returns only 1 to 5, so this is reached only for a type it does not
        // produce.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == holder){
            return;
        }
        // Any exception while binding, such as a failed cast or a missing view, is printed and the
        // row is left partly filled rather than stopping the list.
        try {

            // The type is recomputed from the record, so it matches the holder class that
            // onCreateViewHolder built for the same type.
            int viewType = getItemViewType(position);
            if (viewType == 1) {
                TemplateOneViewHolder verifiedHolder = (TemplateOneViewHolder) holder;
                // Each bind attaches a new listener that carries this position.
                verifiedHolder.rootLayout.setOnClickListener(new RecordClickListener(position));
                verifiedHolder.dataValueView.setText(records.get(position).getRequestDate());
                verifiedHolder.serviceTypeView.setText(records.get(position).getServiceType());
                // The parts are joined with single spaces; for example, brand "A", category "Fan"
                // and model "F1" give "A Fan F1".
                verifiedHolder.modelView.setText(records.get(position).getBrand() + " " + records.get(position).getProductCategory() + " " + records.get(position).getModelNo());
                // mutate() gives this row its own drawable state, so setColor does not recolor
                // other views that share the same background; the cast needs the background to be
                // a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) verifiedHolder.statusBackground.getBackground().mutate();
                drawable.setColor(context.getResources().getColor(R.color.cart_count_reminder_bg_color));
                verifiedHolder.statusView.setText(records.get(position).getStatus());
                verifiedHolder.statusIconView.setText(context.getResources().getString(R.string.icon_tick));
                // Type 1 shows the reason block and divider, while types 3, 4 and 5 hide them, so
                // every bind of the shared template sets the visibility.
                verifiedHolder.reasonLayout.setVisibility(View.VISIBLE);
                verifiedHolder.dividerView.setVisibility(View.VISIBLE);
                // Two lines: the full reason, then the short reason.
                verifiedHolder.reasonView.setText(records.get(position).getFullReason() + "\n" + records.get(position).getReason());
            } else if (viewType == 2) {

                // Template two has no reason block or divider to toggle; its reason text is filled
                // on every bind.
                TemplateTwoViewHolder inCompletedHolder = (TemplateTwoViewHolder) holder;
                inCompletedHolder.rootLayout.setOnClickListener(new RecordClickListener(position));
                inCompletedHolder.dataValueView.setText(records.get(position).getRequestDate());
                inCompletedHolder.serviceTypeView.setText(records.get(position).getServiceType());
                inCompletedHolder.modelView.setText(records.get(position).getBrand() + " " + records.get(position).getProductCategory() + " " + records.get(position).getModelNo());
                GradientDrawable drawable = (GradientDrawable) inCompletedHolder.statusBackground.getBackground().mutate();
                // Types 2 and 5 share this color and the close icon and differ only in template
                // and reason display.
                drawable.setColor(context.getResources().getColor(R.color.viewfinder_laser));
                inCompletedHolder.statusView.setText(records.get(position).getStatus());
                inCompletedHolder.statusIconView.setText(context.getResources().getString(R.string.icon_close));

                inCompletedHolder.reasonView.setText(records.get(position).getFullReason() + "\n" + records.get(position).getReason());
            } else if (viewType == 3) {
                TemplateOneViewHolder pendingHolder = (TemplateOneViewHolder) holder;
                pendingHolder.rootLayout.setOnClickListener(new RecordClickListener(position));
                pendingHolder.dataValueView.setText(records.get(position).getRequestDate());
                pendingHolder.serviceTypeView.setText(records.get(position).getServiceType());
                pendingHolder.modelView.setText(records.get(position).getBrand() + " " + records.get(position).getProductCategory() + " " + records.get(position).getModelNo());
                GradientDrawable drawable = (GradientDrawable) pendingHolder.statusBackground.getBackground().mutate();
                drawable.setColor(context.getResources().getColor(R.color.splash_dialog_btn));
                pendingHolder.statusView.setText(records.get(position).getStatus());
                // Type 3 is the only type that gets the waiting icon.
                pendingHolder.statusIconView.setText(context.getResources().getString(R.string.icon_waiting));

                pendingHolder.reasonLayout.setVisibility(View.GONE);
                pendingHolder.dividerView.setVisibility(View.GONE);

            } else if (viewType == 4) {
                TemplateOneViewHolder completedHolder = (TemplateOneViewHolder) holder;
                completedHolder.rootLayout.setOnClickListener(new RecordClickListener(position));
                completedHolder.dataValueView.setText(records.get(position).getRequestDate());
                completedHolder.serviceTypeView.setText(records.get(position).getServiceType());
                completedHolder.modelView.setText(records.get(position).getBrand() + " " + records.get(position).getProductCategory() + " " + records.get(position).getModelNo());
                GradientDrawable drawable = (GradientDrawable) completedHolder.statusBackground.getBackground().mutate();
                // Type 4 uses the tick icon like type 1 but a different color, and it hides the
                // reason.
                drawable.setColor(context.getResources().getColor(R.color.blue));
                completedHolder.statusView.setText(records.get(position).getStatus());
                completedHolder.statusIconView.setText(context.getResources().getString(R.string.icon_tick));

                completedHolder.reasonLayout.setVisibility(View.GONE);
                completedHolder.dividerView.setVisibility(View.GONE);

            } else if (viewType == 5) {
                TemplateOneViewHolder closedHolder = (TemplateOneViewHolder) holder;
                closedHolder.rootLayout.setOnClickListener(new RecordClickListener(position));
                closedHolder.dataValueView.setText(records.get(position).getRequestDate());
                closedHolder.serviceTypeView.setText(records.get(position).getServiceType());
                closedHolder.modelView.setText(records.get(position).getBrand() + " " + records.get(position).getProductCategory() + " " + records.get(position).getModelNo());
                GradientDrawable drawable = (GradientDrawable) closedHolder.statusBackground.getBackground().mutate();
                // Same color and icon as type 2, but drawn with the first template and with the
                // reason hidden.
                drawable.setColor(context.getResources().getColor(R.color.viewfinder_laser));
                closedHolder.statusView.setText(records.get(position).getStatus());
                closedHolder.statusIconView.setText(context.getResources().getString(R.string.icon_close));

                closedHolder.reasonLayout.setVisibility(View.GONE);
                closedHolder.dividerView.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every row; later changes made directly to this list object show only after another
     * notify call.
     */
    public void setRecords(List<ServiceAppointmentRecode> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Set this back to true after a click has been handled so the next tap is delivered.
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    @Override
    public int getItemCount() {

        // Equals records.size() for any list, so an empty list gives 0.
        return records.size() > 0 ? records.size() : 0;
    }

    // Maps the record's status id to a view type; unknown or empty ids fall back to 1
    @Override
    public int getItemViewType(int position) {

        // For example, status id "CP" gives 4, drawn with the first template, a blue background,
        // the tick icon and no reason; an unknown, null or empty id gives 1 and is drawn like "V".
        if (null != records && records.size() > 0) {

            if (!TextUtils.isEmpty(records.get(position).getStatusId())) {

                // Matching is exact and case-sensitive, so "v" falls through to type 1.
                if (records.get(position).getStatusId().equals("V")) {
                    return 1;
                } else if (records.get(position).getStatusId().equals("I")) {
                    return 2;
                } else if (records.get(position).getStatusId().equals("P")) {
                    return 3;
                } else if (records.get(position).getStatusId().equals("CP")) {
                    return 4;
                } else if (records.get(position).getStatusId().equals("CL")) {
                    return 5;
                }
            }
        }
        return 1;

    }

    /**
     * Holder for type 2 only; it has no reason block or divider fields.
     */
    public class TemplateTwoViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private RelativeLayout statusBackground;
        private TextView dataValueView;
        private TextView serviceTypeView;
        private TextView modelView;
        private TextView statusView;
        private TextView reasonView;
        private STextView statusIconView;


        public TemplateTwoViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rl_root_layout);
            this.statusBackground = itemView.findViewById(R.id.rl_status_bg);
            this.dataValueView = itemView.findViewById(R.id.tv_item_service_data_val);
            this.serviceTypeView = itemView.findViewById(R.id.tv_item_service_type);
            this.modelView = itemView.findViewById(R.id.tv_item_model_type);
            this.statusView = itemView.findViewById(R.id.tv_service_status);
            this.reasonView = itemView.findViewById(R.id.tv_item_reason_des);
            this.statusIconView = itemView.findViewById(R.id.tv_service_status_item_icon);

        }
    }

    /**
     * Holder for types 1, 3, 4 and 5; binding decides for each type whether reasonLayout and
     * dividerView show.
     */
    public class TemplateOneViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private RelativeLayout statusBackground;
        private TextView dataValueView;
        private TextView serviceTypeView;
        private TextView modelView;
        private TextView statusView;
        private TextView reasonView;
        private STextView statusIconView;

        private LinearLayout reasonLayout;
        private View dividerView;

        public TemplateOneViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rl_root_layout);
            this.statusBackground = itemView.findViewById(R.id.rl_status_bg);
            this.dataValueView = itemView.findViewById(R.id.tv_item_service_data_val);
            this.serviceTypeView = itemView.findViewById(R.id.tv_item_service_type);
            this.modelView = itemView.findViewById(R.id.tv_item_model_type);
            this.statusView = itemView.findViewById(R.id.tv_service_status);
            this.reasonView = itemView.findViewById(R.id.tv_item_reason_des);
            this.statusIconView = itemView.findViewById(R.id.tv_service_status_item_icon);
            this.reasonLayout = itemView.findViewById(R.id.ll_reason);
            this.dividerView = itemView.findViewById(R.id.view_line);

        }

    }

    class RecordClickListener implements View.OnClickListener {
        /**
         * Fixed when the row was bound; onClick reports this value, not the holder's current
         * position.
         */
        private int position;

        public RecordClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (ServiceAppointmentAdapter.this.itemClickCallback != null && clickEnabled) {
                // Cleared before the callback so that taps on any row during or after it are
                // ignored until re-enabled.
                clickEnabled=false;
                ServiceAppointmentAdapter.this.itemClickCallback.onItemClick(this.position);
            }
        }
    }
}
