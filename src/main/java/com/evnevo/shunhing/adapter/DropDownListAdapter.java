/*
 * Shows a list of plain strings for a drop-down, one text view per row. It has no enable gate, so
 * every tap reaches the listener. The position is read from the holder when the tap happens, so it
 * follows moves made since the row was bound.
 */
package com.evnevo.shunhing.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnevo.shunhing.R;

import java.util.List;

public class DropDownListAdapter extends BaseQuickAdapter {

    private OnItemClickListener itemClickListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String tempData = (String) item;
        bindView(helper, tempData);
    }

    public DropDownListAdapter(List list) {
        super(R.layout.item_spinner_dropdown, list);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void bindView(BaseViewHolder helper, String data) {
        TextView tvItem = helper.getView(R.id.tvItem);
        tvItem.setText(data);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is
                    // being removed, and that value is passed on unchanged.
                    itemClickListener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
