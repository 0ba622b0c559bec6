/*
 * Shows news and promotion items as a banner image above a description, binding each
 * NewsPromotionsVo in bindView. The image height is recomputed from the screen width on every
 * bind, and the picture is loaded by id from the download URL. Row taps pass through one shared
 * one-shot flag. The first accepted tap clears it and passes the position captured at bind time,
 * and setClickEnabled(true) lets the next tap through.
 */
package com.evnevo.shunhing.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.model.NewsPromotionsVo;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class NewsPromotionsAdapter extends BaseQuickAdapter {

    private ItemClickListener clickListener;
    private boolean clickEnabled = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        NewsPromotionsVo list = (NewsPromotionsVo) item;
        bindView(helper, list);
    }

    public NewsPromotionsAdapter(List data) {
        super(R.layout.fragment_news_promotions_item, data);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected void bindView(BaseViewHolder helper, NewsPromotionsVo data) {
        RelativeLayout npLayout = helper.getView(R.id.ll_root_layout);
        ImageView npImageView = helper.getView(R.id.ivNewsPromotions);
        TextView npDesc = helper.getView(R.id.tvDesc);
        npLayout.setOnClickListener(new PositionClickListener(helper.getAdapterPosition()));
        npDesc.setText(data.getDescription());

        // get actual screen width to adjust the image height in ratio 9:16
        ViewGroup.LayoutParams params = npImageView.getLayoutParams();
        // Integer arithmetic with the multiply first. A 1080-pixel-wide screen gives 1080 * 9 / 16
        // = 607, with the half dropped. Dividing first would lose more, since 1080 / 16 * 9 = 67 *
        // 9 = 603.
        params.height = ScreenUtils.getScreenWidth(mContext) * 9 / 16;
        npImageView.setLayoutParams(params);

        try {
            // A load starts for every row whatever the id, and into() replaces any earlier request
            // on the reused image view.
            Glide.with(mContext)
                    .load(new URL(AppConstants.fileDownloadUrl + data.getImageId()))
                    .apply(CommonUtils.getBannerRequestOptions())
                    .into(npImageView);
        } catch (MalformedURLException e) {
            // On a malformed address nothing loads and the view keeps its earlier content.
            e.printStackTrace();
        }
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
