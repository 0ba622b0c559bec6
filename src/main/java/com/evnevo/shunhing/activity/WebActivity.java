/*
 * Shows a web page passed in through intent extras inside a JavaScript-bridge web view, under a
 * custom top bar with back, title and bookmark controls. onCreate reads the extras into fields,
 * sizes the status bar spacer, then calls setupWebView, which loads the page and installs the
 * chrome client, web client, download listener and two bridge handlers. The from field picks the
 * mode: "payment" enables the payment handlers and the cancelCallback sent on leaving, while
 * "Cooking_Recipes" with a logged-in user shows the bookmark button. A successful bookmark toggle
 * sets bookmarkChanged, which becomes RESULT_OK when the screen is left.
 */
package com.evnevo.shunhing.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.CookingRecipesDetailVo;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebActivity extends BaseActivity {

  @BindView(R.id.wv_web) WVJBWebView mWvWeb;
  @BindView(R.id.status_bar_view) View mStatusBarView;
  @BindView(R.id.tvBack) STextView mTvBack;
  @BindView(R.id.tvTitle) TextView mTvTitle;
  @BindView(R.id.tvBookmark) STextView mTvBookmark;
  @BindView(R.id.rl_top_bar) RelativeLayout mRlTopBar;
  @BindView(R.id.wv_progBar) ProgressBar mWvProgBar;

  private String url;
  private String title;
  private WebSettings webSettings;
  private CookingRecipesDetailVo recipe;
  /**
   * Read with getInt, so it is 0 when the extra is absent; it is only forwarded to the warranty
   * result screens after payment.
   */
  private int warrantyId;
  /**
   * Caller-supplied mode string, compared case-sensitively to "payment" but case-insensitively to
   * "Cooking_Recipes".
   */
  private String from;
  /**
   * Set after any successful bookmark toggle and never cleared, so toggling twice still reports
   * RESULT_OK on exit.
   */
  private boolean bookmarkChanged = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_web);
    ButterKnife.bind(this);
    registerActivity(this);

    // Stretches the placeholder view so it takes exactly the status bar's height above the top
    // bar.
    int statusbarHeight = ScreenUtils.getStatusBarHeight(this);
    ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
    lp.height = statusbarHeight;
    mStatusBarView.setLayoutParams(lp);

    // All extras are optional; with no bundle, url stays null and the title and bookmark icon keep
    // their layout defaults.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      url = bundle.getString("url");
      warrantyId = bundle.getInt("warrantyId");
      title = bundle.getString("title");
      from = bundle.getString("from");
      recipe = (CookingRecipesDetailVo) bundle.getSerializable("recipes");
      if (!TextUtils.isEmpty(title)) {
        mTvTitle.setText(title);
      }
      // The icon mirrors the recipe's current bookmark state; with no recipe passed, the layout's
      // default icon stays.
      if (recipe != null) {
        if (recipe.isIsBookMarked()) {
          mTvBookmark.setText(R.string.icon_bookmarked);
        } else {
          mTvBookmark.setText(R.string.icon_bookmark);
        }
      }
    }
    // A logged-out user always has the button hidden; a logged-in user only has it made visible in
    // recipe mode, otherwise it keeps the layout's visibility.
    if (AppConstants.currentUser != null) {
      if ("Cooking_Recipes".equalsIgnoreCase(from)) {
        mTvBookmark.setVisibility(View.VISIBLE);
      }
    } else {
      mTvBookmark.setVisibility(View.GONE);
    }
    setupWebView();
  }

  @SuppressLint("JavascriptInterface") private void setupWebView() {
    mWvWeb.loadUrl(url);
    Logger.logInfo(className, "url:" + url);
    // Downloads are handed to another app through ViewIntentDownloadListener instead of being
    // saved by the web view.
    mWvWeb.setDownloadListener(new ViewIntentDownloadListener());
    webSettings = mWvWeb.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    // Wide viewport plus overview mode lays pages out at their declared width and zooms out to
    // fit; pinch zoom works but the on-screen zoom buttons are hidden.
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setSaveFormData(false);

    mWvWeb.setWebChromeClient(new WebChromeClient() {
      @Override public void onReceivedTitle(WebView view, String title) {
        // A page title is used only when the caller passed no title and it does not start with
        // "http", so a page whose title is its own address is ignored.
        if (!title.startsWith("http") && TextUtils.isEmpty(WebActivity.this.title)) {
          mTvTitle.setText(title);
        }
      }

      @Override
      public void onProgressChanged(WebView view, int progress) {
        // The bar shows for any value below 100 and hides at 100, e.g. 40 shows 40% progress, 100
        // hides it.
        if (progress != 100) {
          mWvProgBar.setVisibility(View.VISIBLE);
          mWvProgBar.setProgress(progress);
        } else {
          mWvProgBar.setVisibility(View.GONE);
        }
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result){
        AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
        builder.setTitle(R.string.web_alert_title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.visa_renewal_authentication_submit, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which)
          {
            result.confirm();
          }
        });
        builder.setCancelable(false);
        builder.create().show();
        return true;
      }

    });

    mWvWeb.setWebViewClient(new WebViewClient() {

      // Lets the user decide whether to continue loading a page with an SSL error
      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        String message;
        // Picks a localized message from the primary error; any code not listed falls back to the
        // generic invalid-certificate text.
        switch (error.getPrimaryError()) {
          case SslError.SSL_DATE_INVALID:
            message = WebActivity.this.getString(R.string.webview_error_ssl_date_invalid);
            break;
          case SslError.SSL_EXPIRED:
            message = WebActivity.this.getString(R.string.webview_error_ssl_date_expired);
            break;
          case SslError.SSL_IDMISMATCH:
            message = WebActivity.this.getString(R.string.webview_error_ssl_id_mismatch);
            break;
          case SslError.SSL_INVALID:
            message = WebActivity.this.getString(R.string.webview_error_ssl_invalid);
            break;
          case SslError.SSL_NOTYETVALID:
            message = WebActivity.this.getString(R.string.webview_error_ssl_not_yet_valid);
            break;
          case SslError.SSL_UNTRUSTED:
            message = WebActivity.this.getString(R.string.webview_error_ssl_untrusted);
            break;
          default:
            message = WebActivity.this.getString(R.string.webview_error_ssl_cert_invalid);
            break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton(WebActivity.this.getString(R.string.webview_error_ssl_continue_visit),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    handler.proceed();
                  }
                });
        builder.setNegativeButton(WebActivity.this.getString(R.string.webview_error_ssl_cancel_visit),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    handler.cancel();

                  }
                });
        builder.create().show();
      }
    });
    // Handles the page's payment result, ignored unless the screen was opened in payment mode. The
    // data is compared as a string, so only exactly "true" counts as success; any other non-null
    // value goes to the failure screen, and null leaves the screen open.
    mWvWeb.registerHandler("payCompletion", new WVJBWebView.WVJBHandler() {
      @Override public void handler(Object data, WVJBWebView.WVJBResponseCallback responder) {
        if ("payment".equals(from)) {
          Logger.logDebug(className, "payCompletion Java Echo called with: " + data);
          // Called from JS, you can use this method to retrieve data
          if (responder != null) {
            // Echoes the value back to the page, e.g. data true yields "payCompletion:true".
            responder.onResult("payCompletion:" + data);
          }
          if(data != null) {
            if ("true".equals(data.toString())) {
              Bundle bundle = new Bundle();
              bundle.putInt("warrantyId", warrantyId);
              // Both outcomes forward warrantyId and finish this screen, so going back from the
              // result screen does not return to the payment page.
              ActivityUtils.startActivityWithExtras(WebActivity.this, bundle, WarrantyRenewalAuthenticationCompleteActivity.class);
              WebActivity.this.finish();
            } else {
              Bundle bundle = new Bundle();
              bundle.putInt("warrantyId", warrantyId);
              ActivityUtils.startActivityWithExtras(WebActivity.this, bundle, WarrantyRenewalAuthenticationFailActivity.class);
              WebActivity.this.finish();
            }
          }
        }
      }
    });
    // Lets the page close the screen in payment mode after acknowledging with "cancelPayment";
    // outside payment mode the call is ignored and no response is sent.
    mWvWeb.registerHandler("cancelPayment", new WVJBWebView.WVJBHandler() {
      @Override public void handler(Object data, WVJBWebView.WVJBResponseCallback responder) {
        if ("payment".equals(from)) {
          Logger.logDebug(className, "cancelPayment Java Echo called with: " + data);
          // Called from JS, you can use this method to retrieve data
          if (responder != null) {
            responder.onResult("cancelPayment");
          }
          WebActivity.this.finish();
        }
      }
    });
  }

  /**
   * Back first walks the web view's history; only when there is none does it leave, reporting a
   * bookmark change and, in payment mode, notifying the page's cancelCallback handler before
   * finishing.
   */
  @Override public void onBackPressed() {
    CommonUtils.hideKeyboard(this);
    if (mWvWeb.canGoBack()) {
      mWvWeb.goBack();
    } else {
      if (bookmarkChanged) {
        setResult(RESULT_OK);
      }
      if ("payment".equals(from)) {
        // The response is only logged; finish() runs right away without waiting for it.
        mWvWeb.callHandler("cancelCallback", null, new WVJBWebView.WVJBResponseCallback() {
          @Override
          public void onResult(Object data) {
            Logger.logDebug(className, "Java received response: " + data);
          }
        });
      }
      finish();
    }
  }

  /**
   * The top-bar back button skips web history and leaves at once, with the same result and
   * payment-cancel steps as onBackPressed.
   */
  @OnClick(R.id.tvBack) public void onMTvBackClicked() {
    if (bookmarkChanged) {
      setResult(RESULT_OK);
    }
    if ("payment".equals(from)) {
      mWvWeb.callHandler("cancelCallback", null, new WVJBWebView.WVJBResponseCallback() {
          @Override
          public void onResult(Object data) {
              Logger.logDebug(className, "Java received response: " + data);
          }
      });
    }
    finish();
  }

  /**
   * Blanks the content, clears history and detaches the web view from its parent before destroying
   * it; the null check and nulling keep this teardown from running on an already destroyed view.
   */
  @Override protected void onDestroy() {
    if (mWvWeb != null) {
      mWvWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      mWvWeb.clearHistory();

      ((ViewGroup) mWvWeb.getParent()).removeView(mWvWeb);
      mWvWeb.destroy();
      mWvWeb = null;
    }
    super.onDestroy();
  }

  private class ViewIntentDownloadListener implements DownloadListener {

    /**
     * Ignores user agent, disposition, type and size, and opens the URL with ACTION_VIEW so the
     * system chooses an app to fetch it.
     */
    @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      WebActivity.this.startActivity(intent);
    }
  }

  /**
   * The button stays disabled while a request is in flight; the network check, success and error
   * paths of toggleBookmark re-enable it.
   */
  @OnClick(R.id.tvBookmark) public void onMTvBookmarkClicked() {
    if (recipe != null && AppConstants.currentUser != null) {
      mTvBookmark.setEnabled(false);
      toggleBookmark(recipe.getRecipesId());
    }
  }

  /**
   * Sends the recipe and member ids as a JSON body; on success the local flag and icon are
   * flipped, not read back from the response.
   */
  private void toggleBookmark(int recipesId) {
    if (!CommonUtils.isNetworkAvailable(this)) {
      showMessageRes(R.string.network_error);
      mTvBookmark.setEnabled(true);
      return;
    }
    showProgress();
    JSONObject param = new JSONObject();
    try {
      param.put("recipesId", recipesId);
      param.put("memberId", AppConstants.currentUser.getMemberId());

      RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), param.toString());

      ApiManager.getInstance().rateItem(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
        @Override
        public void onSuccess(BaseResponse data) {
          hideProgress();
          bookmarkChanged = true;
          if (recipe.isIsBookMarked()) {
            recipe.setIsBookMarked(false);
            mTvBookmark.setText(R.string.icon_bookmark);
          } else {
            recipe.setIsBookMarked(true);
            mTvBookmark.setText(R.string.icon_bookmarked);
          }
          mTvBookmark.setEnabled(true);
        }

        @Override
        public void onError(String errorMsg, int code) {
          hideProgress();
          String changeFailMsg;

          // Error text depends on the status: 500 uses a fixed system message, 502 shows the
          // server's message, and any other code passes an empty message to showErrorDialog along
          // with the code.
          if (code == 500) {
            changeFailMsg = getResources().getString(R.string.system_error_warranty_msg);
          } else if (code == 502) {
            changeFailMsg = errorMsg;
          } else {
            changeFailMsg = "";
          }

          mTvBookmark.setEnabled(true);
          CommonUtils.showErrorDialog(
              WebActivity.this,
              code,
              getResources().getString(R.string.change_request_error_title),
              changeFailMsg,
              getResources().getString(R.string.system_error_btn_warranty_txt));
        }
      }, AppConstants.pendingAction, body);

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
