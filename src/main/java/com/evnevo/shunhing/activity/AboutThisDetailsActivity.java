/*
 * Shows one about-this statement in a web view: onCreate reads the title and statementCode extras,
 * sizes a spacer view to the status bar height and configures the WebView. Only when statementCode
 * is non-empty does it ask ApiManager for the details. The success callback replaces the header
 * text with the statement's description. It then either loads the content as an address when it
 * ends with ".html", or wraps it in a padded HTML body and loads it as inline data. The Back key
 * walks the WebView's history before leaving the activity, while the on-screen back icon finishes
 * it directly.
 */
package com.evnevo.shunhing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.AboutThis;
import com.evnevo.shunhing.model.BaseResponse;

public class AboutThisDetailsActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.wv_details)
    WebView wvDetails;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Intent intent;
    private String content = "";
    private String title = "";
    private String statementCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_this_details);
        ButterKnife.bind(this);
        registerActivity(this);
        // The spacer's height is set at runtime to the status bar height, so the content laid out
        // below it starts under the status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        intent = getIntent();
        // Extras may be absent; the fields then keep their empty-string defaults, so the header
        // stays empty and no request is made.
        Bundle b = intent.getExtras();
        if (b != null) {
            content = b.getString("content", "");
            title = b.getString("title", "");
            statementCode = b.getString("statementCode", "");
        }

        // Must run after the extras are read, because setupWebView copies title into the header.
        setupWebView();

        if(!TextUtils.isEmpty(statementCode)){
            loadDetails(statementCode);
        }

    }

    private void setupWebView() {
        tvTitle.setText(title);

        wvDetails.requestFocusFromTouch();
        WebSettings settings = wvDetails.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);

        // Wide viewport plus overview mode lets the page use its own declared width and start
        // zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Every load goes to the network rather than to a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setTextSize(WebSettings.TextSize.LARGEST);

        wvDetails.setWebViewClient(new WebViewClient() {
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
                // The primary error code picks the message; any code not listed below falls to the
                // generic certificate message.
                String m = "";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_DATE_INVALID:
                        m = getString(R.string.webview_error_ssl_date_invalid);
                        break;
                    case SslError.SSL_EXPIRED:
                        m = getString(R.string.webview_error_ssl_date_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        m = getString(R.string.webview_error_ssl_id_mismatch);
                        break;
                    case SslError.SSL_INVALID:
                        m = getString(R.string.webview_error_ssl_invalid);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        m = getString(R.string.webview_error_ssl_not_yet_valid);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        m = getString(R.string.webview_error_ssl_untrusted);
                        break;
                    default:
                        m = getString(R.string.webview_error_ssl_cert_invalid);
                        break;
                }
                // The load waits until the user picks a button in this dialog, and the chosen
                // button then either proceeds or cancels through the handler.
                AlertDialog.Builder builder = new AlertDialog.Builder(AboutThisDetailsActivity.this);
                builder.setMessage(m);
                builder.setPositiveButton(getString(R.string.webview_error_ssl_continue_visit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(getString(R.string.webview_error_ssl_cancel_visit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        handler.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

        });
    }
    private void loadDetails(String statementCode){
        // When offline, no request is sent: a toast is shown and the progress indicator is never
        // started.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }

        if(TextUtils.isEmpty(statementCode)){
            return;
        }

        // Both callback paths call hideProgress first, so the indicator shown here is dismissed
        // once the request answers either way.
        showProgress();

        ApiManager.getInstance().fetchAboutDetail(new ResponseCallback<BaseResponse<AboutThis>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();

                // The callback receives a raw BaseResponse, so data is cast to AboutThis; null
                // data leaves the page blank and the header as set from the extras.
                AboutThis statement = (AboutThis) response.data;

                if(statement != null){
                    tvTitle.setText(statement.getDescription());
                    String desc = statement.getContent();

                    if (!TextUtils.isEmpty(desc)) {
                        // Example: content "docs/terms.html" is loaded directly as an address,
                        // while "<p>Terms</p>" becomes "<html><body style='padding:0
                        // 15px;'><p>Terms</p></body></html>" and is loaded as inline markup.
                        if (desc.endsWith(".html")) {
                            wvDetails.loadUrl(desc);
                        } else {
                            String html3 = "<html>\n<body style='padding:0 15px;'>\n" + desc + "</body>\n</html>";
                            wvDetails.loadDataWithBaseURL(null, html3, "text/html", "UTF-8", null);
                        }

                    }
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                hideProgress();
                // A failed request shows a dialog with the server message and code, and leaves the
                // WebView and header unchanged.
                CommonUtils.showErrorDialog(AboutThisDetailsActivity.this, errCode,
                        getResources().getString(R.string.change_request_error_title)
                        , errMsg,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        },statementCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wired to the back icon by the generated view binding; unlike the Back key, it ignores the
     * WebView's history.
     */
    @OnClick(R.id.tv_back_icon)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvDetails.canGoBack()) {
            wvDetails.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

}
