/*
 * Lists service centres with a name and an address per row, with the same bind-and-gate pattern as
 * the other list adapters. convert casts each item to CentreBean, and bindView fills both text
 * views and attaches a listener holding the position captured when the row is bound. Clicks are
 * one-shot: onClick clears clickEnabled before calling the listener, and later taps are ignored
 * until setClickEnabled(true) is called.
 */
package com.evnevo.shunhing.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.CentreBean;
import com.evnevo.shunhing.ui.callback.ItemClickListener;

import java.util.List;

public class CentreListAdapter extends BaseQuickAdapter {

    private ItemClickListener clickListener;
    private boolean clickEnabled = true;

    public CentreListAdapter(List data) {
        super(R.layout.item_centre_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of another type throws ClassCastException here, so the list given to the
        // constructor must hold only CentreBean objects.
        CentreBean centreBean = (CentreBean) item;
        bindView(helper, centreBean);
    }

    protected void bindView(BaseViewHolder helper, CentreBean data) {
        LinearLayout layoutItem = helper.getView(R.id.layoutItem);
        TextView tvCentreName = helper.getView(R.id.tvCentreName);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        layoutItem.setOnClickListener(new PositionClickListener(helper.getAdapterPosition()));
        tvCentreName.setText(data.getCentreName());
        tvAddress.setText(data.getAddress());
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null && clickEnabled) {
                clickEnabled = false;
                clickListener.onItemClick(position);
            }
        }
    }
}
