/*
 * Shows the user's assets in rows wrapped in a SwipeMenuLayout, each with a photo, a
 * brand/category/model line, the asset type, an optional warranty end date and a delete text view.
 * Unlike most of the other adapters here, it keeps the view holder in both listeners and reads the
 * position when the tap happens. Row taps and delete taps each pass through their own one-shot
 * flag, which is cleared before the callback runs. The owner reopens the flags with
 * setItemClickEnabled and setDeleteClickEnabled.
 */
package com.evnevo.shunhing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.MyAssetListVo;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.callback.PositionCallback;
import com.evnevo.shunhing.ui.widgets.SquareImageView;
import com.evnevo.shunhing.util.CommonUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MyAssetAdapter extends BaseQuickAdapter {

    private ItemClickListener itemClickListener;
    private PositionCallback deleteClickListener;
    private boolean itemClickEnabled = true;
    private boolean deleteClickEnabled = true;

    public MyAssetAdapter(List data) {
        super(R.layout.fragment_my_asset_list_item, data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteClickListener(PositionCallback deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setDeleteClickEnabled(boolean deleteClickEnabled) {
        this.deleteClickEnabled = deleteClickEnabled;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MyAssetListVo myAssetListVo = (MyAssetListVo) item;
        bindView(helper, myAssetListVo);
    }

    protected void bindView(BaseViewHolder helper, MyAssetListVo data) {
        SwipeMenuLayout smLayout = helper.getView(R.id.smLayout);
        RelativeLayout rlLayout = helper.getView(R.id.rl_item);
        SquareImageView itemImage = helper.getView(R.id.iv_item_image);
        TextView itemBrand = helper.getView(R.id.tv_item_brand);
        TextView itemWarrantyAssetType = helper.getView(R.id.tvAssetType);
        TextView itemWarrantyExpiry = helper.getView(R.id.tv_item_warranty_expire_on);
        TextView itemWarrantyExpiryDate = helper.getView(R.id.tv_item_warranty_expire_on_val);
        TextView deleteTxtView = helper.getView(R.id.tv_del);
        rlLayout.setOnClickListener(new PositionClickListener(helper));
        // Delete always reports type 1 with the row's position at the time of the tap.
        deleteTxtView.setOnClickListener(new DeleteClickListener(helper, 1));
        // The parts are joined with single spaces, and a null part prints as "null" through string
        // concatenation. For example, brand "X", category null and model "M1" give "X null M1".
        itemBrand.setText(data.getBrand() + " " + data.getProductCategory() + " " + data.getModelNo());
        // The label resource is prefixed directly with no separator, so any spacing must come from
        // the string itself.
        itemWarrantyAssetType.setText(mContext.getString(R.string.my_asset_warranty_asset_type) + data.getAssetType());
        // Warranty id 0 colours the asset type bright red, and any other id uses the normal tab
        // text colour. Both branches set a colour so a reused row never keeps the red from an
        // earlier item.
        if (data.getWarrantyId() == 0)
            itemWarrantyAssetType.setTextColor(mContext.getResources().getColor(R.color.brightRed));
        else itemWarrantyAssetType.setTextColor(mContext.getResources().getColor(R.color.tab_text_color));

        // TextUtils.isEmpty treats both null and "" as empty, which hides the label and the value
        // together.
        if(!TextUtils.isEmpty(data.getWarrantyPeriodEndDate())){
            itemWarrantyExpiry.setVisibility(View.VISIBLE);
            itemWarrantyExpiryDate.setVisibility(View.VISIBLE);
            itemWarrantyExpiryDate.setText(data.getWarrantyPeriodEndDate());
        } else {
            itemWarrantyExpiry.setVisibility(View.GONE);
            itemWarrantyExpiryDate.setVisibility(View.GONE);
        }

        // A photo id of 0 means there is no photo. Any load still under way for a reused view is
        // cancelled and the default image is set instead, replacing the picture left on it.
        if (data.getProductPhotoId() != 0) {
            try {
                Glide.with(mContext)
                        .load(new URL(AppConstants.fileDownloadUrl + data.getProductPhotoId()))
                        .apply(CommonUtils.getDefaultRequestOptions())
                        .into(itemImage);
            } catch (MalformedURLException e) {
                // On a malformed URL nothing loads and the stack trace is printed, so the view
                // keeps its earlier image.
                e.printStackTrace();
            }
        } else {
            Glide.with(mContext).clear(itemImage);
            itemImage.setImageResource(R.mipmap.img_default);
        }
    }

    /**
     * Reopens the row-tap gate that PositionClickListener closed on its last accepted tap.
     */
    public void setItemClickEnabled(boolean itemClickEnabled) {
        this.itemClickEnabled = itemClickEnabled;
    }

    class PositionClickListener implements View.OnClickListener {
        private BaseViewHolder holder;

        public PositionClickListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null && itemClickEnabled) {
                itemClickEnabled = false;
                // Read at tap time, so the position follows inserts and removals made since
                // binding. It is -1 while the row is being removed.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        }
    }


    class DeleteClickListener implements View.OnClickListener {
        private BaseViewHolder holder;
        private int type;

        public DeleteClickListener(BaseViewHolder holder, int type) {
            this.holder = holder;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            // The delete flag is separate from the row flag, so a delete still being handled does
            // not block row taps.
            if (deleteClickListener != null && deleteClickEnabled) {
                deleteClickEnabled = false;
                deleteClickListener.onSelected(holder.getAdapterPosition(), type);
            }
        }
    }
}
