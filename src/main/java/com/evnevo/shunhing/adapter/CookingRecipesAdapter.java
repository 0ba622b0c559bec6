/*
 * Shows recipe rows with an image, a name and a bookmark icon, binding each CookingRecipesDetailVo
 * in bindView. Two separate one-shot gates guard the callbacks. A tap on the row calls the
 * ItemClickListener with the row position, and a tap on the bookmark icon calls the
 * PositionCallback with the position and type 1. Each gate closes on its first accepted tap and
 * stays closed until setItemClickEnabled or setBookmarkClickEnabled reopens it.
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
import com.evnevo.shunhing.model.CookingRecipesDetailVo;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.util.CommonUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class CookingRecipesAdapter extends BaseQuickAdapter {

    /**
     * When true, bindView hides the bookmark icon and attaches no new bookmark listener. The flag
     * is read only during binding, so rows already on screen change only after they are bound
     * again.
     */
    private boolean hideBookmark = false;
    private ItemClickListener itemClickListener;
    private PositionCallback bookmarkClickListener;
    private boolean itemClickEnabled = true;
    private boolean bookmarkClickEnabled = true;

    public CookingRecipesAdapter(List data) {
        super(R.layout.item_recipes, data);
    }

    public void setHideBookmark(boolean hide) {
        hideBookmark = hide;
    }

    /**
     * Either argument may be null, and the matching kind of tap is then dropped by the null check
     * in its listener class.
     */
    public void setClickListeners(ItemClickListener itemClickListener, PositionCallback bookmarkClickListener) {
        this.itemClickListener = itemClickListener;
        this.bookmarkClickListener = bookmarkClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CookingRecipesDetailVo cookingRecipesListVo = (CookingRecipesDetailVo) item;
        bindView(helper, cookingRecipesListVo);
    }

    protected void bindView(BaseViewHolder helper, CookingRecipesDetailVo data) {
        LinearLayout layoutItem = helper.getView(R.id.layoutItem);
        SquareImageView ivPic = helper.getView(R.id.ivPic);
        STextView tvBookmark = helper.getView(R.id.tvBookmark);
        TextView tvName = helper.getView(R.id.tvName);

        layoutItem.setOnClickListener(new PositionClickListener(helper.getAdapterPosition()));
        // An image id of 0 means there is no picture. Any other id is appended to the download
        // base, so id 42 gives fileDownloadUrl followed by "42".
        if (data.getImageId() != 0) {
            try {
                Glide.with(mContext)
                        .load(new URL(AppConstants.fileDownloadUrl + data.getImageId()))
                        .apply(CommonUtils.getRoundedRequestOptions())
                        .into(ivPic);
            } catch (MalformedURLException e) {
                // If the joined string is not a valid URL, no load starts and the view keeps
                // whatever it showed before.
                e.printStackTrace();
            }
        } else {
            // Clearing cancels any request tied to this reused view, so a picture meant for an
            // earlier row cannot arrive late into this one.
            Glide.with(mContext).clear(ivPic);
        }

        if (hideBookmark) {
            tvBookmark.setVisibility(View.GONE);
        } else {
            tvBookmark.setVisibility(View.VISIBLE);
            // The icon text comes from one of two string resources, chosen by the bookmarked flag.
            if (data.isIsBookMarked()) {
                tvBookmark.setText(mContext.getString(R.string.icon_bookmarked));
            } else {
                tvBookmark.setText(mContext.getString(R.string.icon_bookmark));
            }
            // The type passed along is always 1 in this adapter, and the position is the one
            // current at this bind.
            tvBookmark.setOnClickListener(new BookmarkClickListener(helper.getAdapterPosition(), 1));
        }
        tvName.setText(data.getProductName());
    }

    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    public void setBookmarkClickEnabled(boolean bookmarkClickEnabled) {
        this.bookmarkClickEnabled = bookmarkClickEnabled;
    }

    class PositionClickListener implements View.OnClickListener {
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
