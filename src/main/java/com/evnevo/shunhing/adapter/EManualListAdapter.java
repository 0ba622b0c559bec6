/*
 * Shows e-manual entries with an image, brand, product category, model number and bookmark icon,
 * binding each EManualDetailVo in bindView. Row taps and bookmark taps go through two independent
 * one-shot gates. The first accepted tap of either kind clears its flag before calling its
 * callback, and later taps of that kind are dropped until setItemClickEnabled or
 * setBookmarkClickEnabled reopens the gate. Positions are fixed when a row is bound, and the
 * bookmark callback also receives the constant type 1.
 */
package com.evnevo.shunhing.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.EManualDetailVo;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.util.CommonUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class EManualListAdapter extends BaseQuickAdapter {

    /**
     * Read only at bind time, so a change reaches visible rows only after they are rebound, for
     * example through notifyDataSetChanged.
     */
    private boolean hideBookmark = false;
    private ItemClickListener itemClickListener;
    private PositionCallback bookmarkClickListener;
    private boolean itemClickEnabled = true;
    private boolean bookmarkClickEnabled = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        EManualDetailVo eManual = (EManualDetailVo) item;
        bindView(helper, eManual);
    }

    public EManualListAdapter(List data) {
        super(R.layout.item_emanual, data);
    }

    public void setHideBookmark(boolean hide) {
        hideBookmark = hide;
    }

    /**
     * Both callbacks are replaced together. Passing null for one of them makes that kind of tap do
     * nothing.
     */
    public void setClickListeners(ItemClickListener itemClickListener, PositionCallback bookmarkClickListener) {
        this.itemClickListener = itemClickListener;
        this.bookmarkClickListener = bookmarkClickListener;
    }

    protected void bindView(BaseViewHolder helper, EManualDetailVo data) {
        LinearLayout layoutItem = helper.getView(R.id.layoutItem);
        SquareImageView ivPic = helper.getView(R.id.ivPic);
        STextView tvBookmark = helper.getView(R.id.tvBookmark);
        TextView tvBrandName = helper.getView(R.id.tvBrandName);
        TextView tvProduct = helper.getView(R.id.tvProduct);
        TextView tvModelName = helper.getView(R.id.tvModelName);

        layoutItem.setOnClickListener(new PositionClickListener(helper.getAdapterPosition()));
        // Id 0 means the entry has no image. Any other id is appended to fileDownloadUrl to form
        // the address.
        if (data.getImageId() != 0) {
            try {
                Glide.with(mContext)
                        .load(new URL(AppConstants.fileDownloadUrl + data.getImageId()))
                        .apply(CommonUtils.getRoundedRequestOptions())
                        .into(ivPic);
            } catch (MalformedURLException e) {
                // On a malformed address no request starts, and a reused view keeps its previous
                // image.
                e.printStackTrace();
            }
        } else {
            // Clearing the request stops a late load from an earlier row landing here. The null
            // drawable then blanks the view so no old picture remains.
            Glide.with(mContext).clear(ivPic);
            ivPic.setImageDrawable(null);
        }

        if (hideBookmark) {
            tvBookmark.setVisibility(View.GONE);
        } else {
            tvBookmark.setVisibility(View.VISIBLE);
            if (data.isIsBookMarked()) {
                tvBookmark.setText(mContext.getString(R.string.icon_bookmarked));
            } else {
                tvBookmark.setText(mContext.getString(R.string.icon_bookmark));
            }
            // Each bind attaches a fresh listener, replacing the one from the previous item shown
            // in this row.
            tvBookmark.setOnClickListener(new BookmarkClickListener(helper.getAdapterPosition(), 1));
        }
        tvBrandName.setText(data.getBrand());
        tvProduct.setText(data.getProductCategory());
        tvModelName.setText(data.getModelNo());
    }

    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    public void setBookmarkClickEnabled(boolean bookmarkClickEnabled) {
        this.bookmarkClickEnabled = bookmarkClickEnabled;
    }

    class PositionClickListener implements View.OnClickListener {
        /**
         * Holds a copy of the position taken at bind time, not the holder, so later moves of the
         * row are not reflected.
         */
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null && itemClickEnabled) {
                itemClickEnabled = false;
                itemClickListener.onItemClick(position);
            }
        }
    }

    class BookmarkClickListener implements View.OnClickListener {
        private int position;
        private int type;

        public BookmarkClickListener(int position, int type) {
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (bookmarkClickListener != null && bookmarkClickEnabled) {
                bookmarkClickEnabled = false;
                bookmarkClickListener.onSelected(position, type);
            }
        }
    }
}
