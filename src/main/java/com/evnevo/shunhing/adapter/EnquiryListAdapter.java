/*
 * Shows enquiries as RecyclerView rows of page names and reports the position of a tapped row to
 * an ItemClickListener. setEnquiries replaces the list and redraws all rows. onCreateViewHolder
 * inflates a row, and onBindViewHolder sets its title and attaches a PositionClickListener that
 * holds the row's position. Clicks pass through a shared clickEnabled flag. It starts false, so
 * taps are ignored until setClickEnabled(true), and each delivered click clears it again, so only
 * one tap reaches the callback until the caller re-enables it.
 */
package com.evnevo.shunhing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.EnquiryList;
import com.evnevo.shunhing.ui.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class EnquiryListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setEnquiries is called; setEnquiries keeps the
     * caller's list object instead of copying it.
     */
    private List<EnquiryList> enquiries = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private ItemClickListener itemClickCallback;
    // Cleared after the first handled click; the caller re-enables it
    private boolean clickEnabled;


    public EnquiryListAdapter(Context context, ItemClickListener itemClickCallback) {
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EnquiryViewHolder viewHolder = (EnquiryViewHolder) holder;
        bindItem(viewHolder, position);
    }

    public EnquiryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.fragment_about_this_item, parent, false);
        return new EnquiryViewHolder(view);
    }

    public void bindItem(EnquiryViewHolder viewHolder, int position) {

        // A new listener is attached on every bind, so the position it carries matches the row
        // this recycled holder now shows.
        viewHolder.rootLayout.setOnClickListener(new PositionClickListener(position));
        viewHolder.titleView.setText(enquiries.get(position).getPageName());
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setEnquiries(List<EnquiryList> enquiries) {
        this.enquiries = enquiries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Yields the list size in every case, so an empty list gives 0.
        return this.enquiries.size() > 0 ? this.enquiries.size() : 0;

    }

    public class EnquiryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private LinearLayout rootLayout;

        public EnquiryViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.ll_root_layout);
            this.titleView = itemView.findViewById(R.id.tv_title);
        }

    }

    class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (EnquiryListAdapter.this.itemClickCallback != null && EnquiryListAdapter.this.clickEnabled) {
                // Cleared before the callback runs, so a second tap that arrives during the
                // callback is dropped.
                EnquiryListAdapter.this.clickEnabled = false;
                EnquiryListAdapter.this.itemClickCallback.onItemClick(this.position);
            }
        }
    }
}
