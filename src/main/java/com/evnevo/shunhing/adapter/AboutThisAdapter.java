/*
 * Shows a list of AboutThis entries, one description per row, through the BaseQuickAdapter base
 * class. convert casts each item and hands it to bindView, which fills the title and attaches a
 * listener carrying the row position captured at bind time. Taps reach the ItemClickListener only
 * while clickEnabled is true. The first accepted tap clears the flag, so the owner must call
 * setClickEnabled(true) before another tap is passed on.
 */
package com.evnevo.shunhing.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.AboutThis;
import com.evnevo.shunhing.ui.callback.ItemClickListener;

import java.util.List;

public class AboutThisAdapter extends BaseQuickAdapter {

    private ItemClickListener clickListener;
    /**
     * One flag is shared by every row, so one accepted tap on any row blocks taps on all rows
     * until it is reset.
     */
    private boolean clickEnabled = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AboutThis list = (AboutThis) item;
        bindView(helper, list);
    }

    public AboutThisAdapter(List data) {
        super(R.layout.fragment_about_this_item, data);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindView(BaseViewHolder helper, AboutThis data) {
        LinearLayout aThisLayout = helper.getView(R.id.ll_root_layout);
        TextView aThisTxtView = helper.getView(R.id.tv_title);
        aThisLayout.setOnClickListener(new PositionClickListener(helper.getAdapterPosition()));
        aThisTxtView.setText(data.getDescription());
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
