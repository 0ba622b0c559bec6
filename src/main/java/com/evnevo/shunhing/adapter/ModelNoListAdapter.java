/*
 * Lists model numbers in a RecyclerView and narrows them with a case-insensitive substring search
 * through the Filter that getFilter returns. setModels stores one list as both the full set
 * (allModels) and the shown set (displayedModels). A filter pass reads allModels, and
 * publishResults swaps displayedModels and redraws. Rows are bound from displayedModels, so the
 * position a tap passes to the ItemClickListener indexes the shown list that getDisplayedModels
 * returns, not the full list.
 */
package com.evnevo.shunhing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.ModelNoList;
import com.evnevo.shunhing.ui.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ModelNoListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Source for every filter pass; only setModels replaces it.
     */
    private List<ModelNoList> allModels = new ArrayList<>();
    /**
     * What the rows show: starts as the same list object as allModels and is later replaced by a
     * filtered list, or by allModels again, in publishResults.
     */
    private List<ModelNoList> displayedModels = new ArrayList<>();
    // 1 after an empty query, 2 once a non-empty query matched an item
    public int filterMode = 1;

    private Context context;
    private LayoutInflater mInflater;
    private ItemClickListener itemClickCallback;


    public ModelNoListAdapter(Context context, ItemClickListener itemClickCallback) {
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
        ModelNoViewHolder viewHolder = (ModelNoViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    public ModelNoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.activity_warranty_model_no_item, parent, false);
        return new ModelNoViewHolder(view);
    }

    public void bindViewHolder(ModelNoViewHolder viewHolder, int position) {
        // The captured position indexes displayedModels as it was when this row was bound.
        viewHolder.rootLayout.setOnClickListener(new ModelClickListener(position));
        viewHolder.nameView.setText(displayedModels.get(position).getItemNo());
    }

    public void setModels(List<ModelNoList> models) {
        this.allModels = models;
        // Both fields point at the caller's list, so before any filtering the shown set is the
        // full set.
        this.displayedModels = models;
        notifyDataSetChanged();
    }

    public List<ModelNoList> getDisplayedModels() {
        return this.displayedModels;
    }

    @Override
    public int getItemCount() {
        return this.displayedModels.size() > 0 ? this.displayedModels.size() : 0;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter calls this off the main thread. displayedModels is assigned only in
                // publishResults on the main thread.
                String charString = constraint.toString();
                List<ModelNoList> result;
                if (charString.isEmpty()) {
                    // An empty query restores the full list object itself, not a copy.
                    result = allModels;
                    filterMode = 1;
                } else {
                    List<ModelNoList> filteredList = new ArrayList<>();
                    for (ModelNoList model : allModels) {

                        // Both sides are lower-cased, so the query "ab1" matches the item number
                        // "XAB12".
                        if (model.getItemNo().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(model);
                            // Set only when an item matches, so a query with no match leaves
                            // filterMode at its earlier value, for example 1 after an empty query.
                            filterMode = 2;
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the cast matches the List stored in performFiltering.
                displayedModels = (List<ModelNoList>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ModelNoViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private LinearLayout rootLayout;

        public ModelNoViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.ll_root_layout);
            this.nameView = itemView.findViewById(R.id.tv_model_no_name);
        }

    }

    class ModelClickListener implements View.OnClickListener {
        private int position;

        public ModelClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (ModelNoListAdapter.this.itemClickCallback != null) {
                ModelNoListAdapter.this.itemClickCallback.onItemClick(this.position);
            }
        }
    }
}
