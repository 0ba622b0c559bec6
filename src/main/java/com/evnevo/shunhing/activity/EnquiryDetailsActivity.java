/*
 * Shows the details of one enquiry: it reads an id and a title from the launching intent's extras,
 * fetches that enquiry's details through ApiManager, joins their content into one HTML page and
 * renders it in a WebView. onCreate sizes the status bar spacer, starts the fetch with loadDetails
 * and then configures the WebView and title in setupWebView. Inside the page, tel: links go to the
 * dialer after a CALL_PHONE check, certificate errors ask the user whether to go on, and the back
 * key walks the WebView history before leaving the screen.
 */
package com.evnevo.shunhing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.ScreenUtils;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.EnquiryDetails;

import java.util.List;

public class EnquiryDetailsActivity extends BaseActivity {


    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.wv_details)
    WebView wvDetails;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Intent intent;
    private String title;
    private String placeholder = "";
    /**
     * -1 means no id was supplied; loadDetails makes no request for it.
     */
    private int enquiryId = -1;

    /**
     * Prefix matched against tapped links in shouldOverrideUrlLoading to pick out phone-number
     * links.
     */
    String telScheme = "tel:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_this_details);
        ButterKnife.bind(this);
        registerActivity(this);

        // Sets the spacer view's height to the status bar height from ScreenUtils, so the layout
        // below starts under the status bar.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        intent = getIntent();
        Bundle args = intent.getExtras();
        // Without extras, enquiryId stays -1 and title stays null, so no request is made and the
        // title view gets null text.
        if (args != null) {
            enquiryId = args.getInt("id", -1);
            title = args.getString("title", "");
        }
        loadDetails(enquiryId);
        setupWebView();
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
     * Checks the network before the id, so an offline device shows the network toast even when the
     * id is -1.
     */
    private void loadDetails(int id) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        }
        if (id == -1) return;
        // The progress shown here is hidden on every exit path: success, the error callback and an
        // exception thrown while starting the request.
        showProgress();
        try {
            ApiManager.getInstance().fetchEnquiryDetails(new ResponseCallback<BaseResponse<List<EnquiryDetails>>>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    hideProgress();
                    // The raw BaseResponse parameter makes this cast necessary; a null or empty
                    // list shows nothing and leaves the WebView blank.
                    List<EnquiryDetails> data = (List<EnquiryDetails>) response.data;
                    if (data != null && data.size() > 0) {
                        showDetails(data);
                    }
                }

                @Override
                public void onError(String message, int responseCode) {
                    hideProgress();
                    CommonUtils.showErrorDialog(EnquiryDetailsActivity.this, responseCode, getResources().getString(R.string.change_request_error_title), message, getResources().getString(R.string.splash_dialog_ok));
                }
            }, id);
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; failures reported later
            // arrive through onError.
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Concatenates the content of each entry in list order, skipping null or empty strings; for
     * example entries "<p>A</p>", "" and "<p>B</p>" give the body "<p>A</p><p>B</p>". The result
     * is wrapped in an html page with 15px horizontal padding.
     */
    private void showDetails(List<EnquiryDetails> list) {
        StringBuffer content = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (EnquiryDetails enquiry : list) {
                if (!TextUtils.isEmpty(enquiry.getContent())) {
                    content.append(enquiry.getContent());
                }
            }
            String style =
                    "<html>\n" +
                            "<body style='padding:0 15px;'>\n" +
                            content.toString()+
                            "</body>\n" +
                            "</html>";
            // The page is given no base URL, so relative links in the content have no address to
            // resolve against.
            wvDetails.loadDataWithBaseURL(null, style, "text/html", "UTF-8", null);
        }
    }

    private void setupWebView() {
        // Title comes from the intent extras and is null when there were none.
        tvTitle.setText(title);
        wvDetails.requestFocusFromTouch();

        // Enables zoom with built-in controls and a wide viewport in overview mode so the page
        // fits the screen width, turns off caching and uses the largest text size.
        WebSettings webSettings = wvDetails.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        wvDetails.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Below Lollipop url stays null, so the tel: check is skipped and the link falls
                // through to the default handling.
                String url = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }
                // tel: links open the dialer, asking for the call permission first if needed
                if (url != null && url.startsWith(telScheme)) {
                    if (ActivityCompat.checkSelfPermission(EnquiryDetailsActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // Asks for CALL_PHONE with request code 1; the tapped number is not kept
                        // anywhere for use after the grant.
                        ActivityCompat.requestPermissions(EnquiryDetailsActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                    }
                    // Returning true consumes the link, so the WebView does not try to load the
                    // tel: URL itself in either branch.
                    return true;
                }
                // Every link that is not a tel: link gets the WebViewClient default behaviour.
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

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                String message;
                // Maps the primary SSL error to a user-facing message; any code not listed falls
                // to the generic certificate message.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.webview_error_ssl_untrusted);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.webview_error_ssl_date_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.webview_error_ssl_id_mismatch);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.webview_error_ssl_not_yet_valid);
                        break;
                    case SslError.SSL_DATE_INVALID:
                        message = getString(R.string.webview_error_ssl_date_invalid);
                        break;
                    case SslError.SSL_INVALID:
                        message = getString(R.string.webview_error_ssl_invalid);
                        break;
                    default:
                        message = getString(R.string.webview_error_ssl_cert_invalid);
                        break;
                }

                // let the user decide whether to continue despite the certificate problem
                AlertDialog.Builder builder = new AlertDialog.Builder(EnquiryDetailsActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.webview_error_ssl_continue_visit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // proceed lets the page load despite the certificate error, while the
                        // negative button's cancel aborts the load.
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
                final AlertDialog dialog = builder.create();
                // A new dialog is built and shown each time this callback fires.
                dialog.show();
            }
        });
    }

    /**
     * The on-screen back icon closes the screen directly, without stepping through the WebView
     * history as the hardware back key does.
     */
    @OnClick(R.id.tv_back_icon)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has pages to go back to, the back key steps back one page and is
        // consumed; only with no history does the default handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvDetails.canGoBack()) {
            //click back
            wvDetails.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
