/*
 * Shows one image, full screen and zoomable in a PhotoView, from the "imageUrl" intent extra.
 * onCreate stores the address and onResume hands it to Glide, so the image is requested again each
 * time the screen resumes. Tapping the back icon closes the screen.
 */
package com.evnevo.shunhing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.util.ScreenUtils;

import uk.co.senab.photoview.PhotoView;

public class BrowsePicturesActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.iv_image)
    PhotoView ivImage;

    /**
     * Stays empty until onCreate reads the extra. loadImage skips an empty address, so a missing
     * extra leaves the view blank.
     */
    private String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_pictures);
        ButterKnife.bind(this);
        registerActivity(this);

        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        Bundle bundle = getIntent().getExtras();
        imageUrl = bundle.getString("imageUrl", "");
    }

    private void loadImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .into(ivImage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadImage(imageUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.iv_image, R.id.tv_back_icon})
    public void onClick(View v) {
        // The image is bound to this method too, but only the back icon's id has a case, so image
        // taps fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;
        }
    }
}
