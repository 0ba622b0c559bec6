/*
 * Shows one news or promotion item. onCreate reads the title and newsId from the intent extras,
 * fetches the detail through ApiManager, and on success sizes and loads its image and opens its
 * URL in the embedded WebView. The loaded detail is kept in newsDetail, which the share and
 * download buttons read, so both do nothing until a fetch has succeeded. At start the activity
 * also asks for storage access, and when it is granted it creates the camera folder that downloads
 * are written into. In onDestroy the WebView is blanked, detached and destroyed.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.NewsPromotionsDetailVo;
import com.evnevo.shunhing.ui.widgets.NoScrollWebView;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.FileDownloader;
import com.evnevo.shunhing.util.Logger;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class NewsPromotionsDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.wv_detail)
    NoScrollWebView mWvDetail;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.tv_back)
    STextView mTvBack;
    @BindView(R.id.tv_share)
    STextView mTvShare;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.wv_prog_bar)
    ProgressBar mWvProgBar;

    /**
     * Page title from the intent extras. It is shown in the top bar.
     */
    private String title;
    /**
     * Id sent to the detail request. It stays 0 when the intent has no extras, but in that case no
     * request is made.
     */
    private int newsId = 0;
    /**
     * Null until a fetch succeeds with data. The share and download handlers check it before they
     * use it.
     */
    private NewsPromotionsDetailVo newsDetail;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_promotions_details);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sets the placeholder view to the status bar height, so the content below starts under
        // the system status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        // Without extras neither the title nor a fetch happens, and the page keeps only its top
        // bar.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            // Bundle.getInt returns 0 for a missing key, so an intent without newsId requests id
            // 0.
            newsId = getIntent().getExtras().getInt("newsId");
            mTvPageTitle.setText(title);
            loadNewsDetail(newsId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0 and above
            requestStoragePermission();
        } else {
            requestStoragePermissionPreN();
        }
    }

    private void requestStoragePermissionPreN() {
        // Asks for write and read storage access in one request. onGranted prepares the download
        // folder, and onDenied explains the refusal.
        AndPermission.with(NewsPromotionsDetailsActivity.this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Creates the folder that downloadImage saves into, so it exists before
                        // any download. mkdirs also creates missing parent folders, and its result
                        // is ignored.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Shows an error dialog with code 502. Its OK button sends the user to
                        // this app's system settings page to grant the access by hand.
                        CommonUtils.showErrorDialog(
                                NewsPromotionsDetailsActivity.this,
                                502
                                , getString(R.string.permission_dialog_title)
                                , getString(R.string.permission_denied_file)
                                , getString(R.string.splash_dialog_ok)
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disables the button at once so that a second tap cannot
                                        // start the settings screen twice while the dialog closes.
                                        v.setEnabled(false);
                                        if (CommonUtils.getErrorDialog() != null) {
                                            CommonUtils.getErrorDialog().dismiss();
                                        }
                                        // The package: URI makes
                                        // ACTION_APPLICATION_DETAILS_SETTINGS open the details
                                        // page of this app.
                                        Uri packageURI = Uri.parse("package:" + getPackageName());

                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                        );
                    }
                })
                .start();

    }

    /**
     * Same permission request and handling as requestStoragePermissionPreN.
     */
    private void requestStoragePermission() {
        AndPermission.with(NewsPromotionsDetailsActivity.this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CommonUtils.showErrorDialog(
                                NewsPromotionsDetailsActivity.this,
                                502
                                , getString(R.string.permission_dialog_title)
                                , getString(R.string.permission_denied_file)
                                , getString(R.string.splash_dialog_ok)
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        v.setEnabled(false);
                                        if (CommonUtils.getErrorDialog() != null) {
                                            CommonUtils.getErrorDialog().dismiss();
                                        }
                                        Uri packageURI = Uri.parse("package:" + getPackageName());

                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                        );
                    }
                })
                .start();
    }

    /**
     * When no network is available, the method shows a message and returns without sending a
     * request. Otherwise it shows a progress indicator, which each of the two callbacks hides.
     */
    private void loadNewsDetail(Integer newsId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            return;
        }

        showProgress();
        ApiManager.getInstance().fetchNewsDetail(new ResponseCallback<BaseResponse<NewsPromotionsDetailVo>>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideProgress();

                // onSuccess receives an untyped BaseResponse, so its data is cast to the detail
                // type here.
                newsDetail = (NewsPromotionsDetailVo) baseResponse.data;
                // A success that carries no data is shown as a system error dialog, with
                // sessionExpiredCode passed as its code. The image and WebView are then left
                // unset.
                if (newsDetail == null) {
                    CommonUtils.showErrorDialog(NewsPromotionsDetailsActivity.this
                            , AppConstants.sessionExpiredCode
                            , getString(R.string.change_request_error_title)
                            , getString(R.string.http_system_error)
                            , getString(R.string.splash_dialog_ok));
                } else {
                    // For example, a 1080 px wide screen gives 1080 * 9 / 16 = 607 px. Integer
                    // division drops the .5.
                    ViewGroup.LayoutParams params = mIvCoupon.getLayoutParams();
                    // Gives the image a 16:9 height from the screen width.
                    params.height = ScreenUtils.getScreenWidth(NewsPromotionsDetailsActivity.this) * 9 / 16;
                    mIvCoupon.setLayoutParams(params);
                    // The image URL is the download base followed by the image id. If that URL is
                    // malformed the exception is only printed and no image loads, but setupWebView
                    // still runs.
                    try {
                        Glide.with(NewsPromotionsDetailsActivity.this)
                                .load(new URL(AppConstants.fileDownloadUrl + newsDetail.getImageId()))
                                .apply(CommonUtils.getDefaultRequestOptions())
                                .into(mIvCoupon);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // setupWebView reads newsDetail.getUrl(), so it must run only after newsDetail
                    // has been assigned non-null above.
                    setupWebView();
                }

            }

            @Override
            public void onError(String s, int i) {
                // On failure, the server's message and code are shown in an error dialog.
                hideProgress();
                CommonUtils.showErrorDialog(NewsPromotionsDetailsActivity.this
                        , i
                        , getString(R.string.change_request_error_title)
                        , s
                        , getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, newsId);
    }

    /**
     * Turns on zoom, JavaScript and wide-viewport fitting, and turns off caching so every opening
     * fetches the page again. It then loads the detail URL and installs the clients that handle
     * SSL errors and load progress.
     */
    private void setupWebView() {

        mWvDetail.requestFocusFromTouch();
        WebSettings webSettings = mWvDetail.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvDetail.loadUrl(newsDetail.getUrl());

        mWvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message;
                // Maps the primary SSL error to a readable message. Any code not listed gets the
                // generic invalid-certificate text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_DATE_INVALID:
                        message = getString(R.string.webview_error_ssl_date_invalid);
                        break;
                    case SslError.SSL_INVALID:
                        message = getString(R.string.webview_error_ssl_invalid);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.webview_error_ssl_untrusted);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.webview_error_ssl_id_mismatch);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.webview_error_ssl_not_yet_valid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.webview_error_ssl_date_expired);
                        break;
                    default:
                        message = getString(R.string.webview_error_ssl_cert_invalid);
                        break;
                }

                // Cancelling the handler stops the page with the failed certificate from loading.
                // The dialog only tells the user, and its single button closes it.
                handler.cancel();

                AlertDialog.Builder builder = new AlertDialog.Builder(NewsPromotionsDetailsActivity.this);
                builder.setMessage(message);
                builder.setNegativeButton(getString(R.string.webview_error_ssl_cancel_visit), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


        });

        mWvDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar once progress reaches 100 and shows it with the current value for
                // anything lower, so each new page load makes it appear again.
                if (newProgress == 100) {
                    mWvProgBar.setVisibility(View.GONE);
                } else {
                    mWvProgBar.setVisibility(View.VISIBLE);
                    mWvProgBar.setProgress(newProgress);
                }

            }
        });
    }

    /**
     * Shares the detail URL as plain text through the system chooser. Callers must make sure
     * newsDetail is set first.
     */
    private void shareDetailLink() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, newsDetail.getUrl());

        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.news_promotions_details_share)));
    }

    /**
     * Saves into the same camera folder that the permission callbacks create, naming the file
     * title plus ".jpg". For example, image id 42 is saved as 42.jpg.
     */
    private void downloadImage(String url, String title) {
        showProgress();
        FileDownloader.getInstance().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/", title + ".jpg", new FileDownloader.DownloadListener2() {
            @Override
            public void onComplete(File task) {
                hideProgress();
                Logger.logInfo(className, "onDownloadSuccess");

                // Posts the result dialog with runOnUiThread, so it is shown on the main thread
                // whichever thread calls onComplete.
                NewsPromotionsDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 1 makes showMessageDialog put the text in tvMessage and colour the
                        // OK button.
                        showMessageDialog(R.layout.change_request_success, 1, getString(R.string.news_promotions_download_success));
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                Logger.logDebug(className, "progress:" + progress);
            }

            @Override
            public void onError(Exception error) {
                hideProgress();
                Logger.logWarn(className, "onDownloadFailed");

                // As in onComplete, the failure message is posted to the main thread.
                NewsPromotionsDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessageRes(R.string.news_promotions_download_fail);
                    }
                });
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns share back on. onMTvShareClicked turns it off, and this activity resumes when the
        // user returns from the chooser.
        mTvShare.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Loads an empty page, clears history, removes the WebView from its parent and destroys
        // it, all before super.onDestroy. Nulling the field afterwards drops the last reference
        // held here.
        if (mWvDetail != null) {
            mWvDetail.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWvDetail.clearHistory();

            ((ViewGroup) mWvDetail.getParent()).removeView(mWvDetail);
            mWvDetail.destroy();
            mWvDetail = null;

        }
        super.onDestroy();
    }


    @OnClick(R.id.tv_back)
    public void onMTvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_share)
    public void onMTvShareClicked() {
        // Nothing to share until the detail has been loaded
        if (newsDetail == null)
            return;
        // Stays disabled until onResume, so a double tap cannot open two choosers.
        mTvShare.setEnabled(false);
        shareDetailLink();
    }

    @OnClick(R.id.tv_download)
    public void onMTvDownloadClicked() {

        // The image id serves as the URL suffix and, turned into a string by "" +, as the file
        // name.
        if (newsDetail != null)
            downloadImage(AppConstants.fileDownloadUrl + newsDetail.getImageId(), "" + newsDetail.getImageId());
    }

    /**
     * Inflates resId as the dialog's content. Type -1 writes msg to tv_change_request_msg, type 1
     * writes it to tvMessage and tints the OK button, and any other type sets no text. The layout
     * must contain the ids that the chosen type uses.
     */
    private void showMessageDialog(int resId, int type, String msg) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = View.inflate(this, resId, null);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        if (type == -1) {
            TextView tvchangeRequestMsg = view.findViewById(R.id.tv_change_request_msg);
            tvchangeRequestMsg.setText(msg);
        }

        if (type == 1) {
            tvMessage.setText(msg);
            // The cast requires tvOk's background to be a GradientDrawable. Any other drawable
            // type throws here.
            GradientDrawable gradientDrawable = (GradientDrawable) tvOk.getBackground();
            gradientDrawable.setColor(getResources().getColor(R.color.splash_dialog_btn));
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_ok) {
                    // alertDialog is assigned below before show, so it is set by the time OK can
                    // be tapped.
                    alertDialog.dismiss();
                }
            }
        };
        tvOk.setOnClickListener(onClickListener);
        builder.setView(view);

        alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Touching outside does not close the dialog, which leaves OK as the way to dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

}
