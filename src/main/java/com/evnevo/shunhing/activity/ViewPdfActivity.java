/*
 * Shows a PDF manual in a PDFView, taking it from local storage or downloading it first, and lets
 * a logged-in user toggle the manual's bookmark. onCreate reads the intent extras into pdfUrl,
 * title, fromSource and manualDetail, builds the cache file name, then asks for storage
 * permission. A grant runs loadPdf, which shows a cached file or calls downloadPdf, whose
 * completion calls displayPdf. On denial the dialog button opens the app settings and clears
 * permissionGranted, so onResume retries loadPdf once when the user returns. A successful bookmark
 * toggle sets bookmarkChanged, which makes both back paths finish with RESULT_OK.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.EManualDetailVo;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.DrawableUtils;
import com.evnevo.shunhing.util.FileDownloader;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPdfActivity extends BaseActivity {
    @BindView(R.id.status_bar_view)
    View mStatusBarView;
    @BindView(R.id.tvBack)
    STextView mTvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvBookmark)
    STextView mTvBookmark;
    @BindView(R.id.rl_top_bar)
    RelativeLayout mRlTopBar;
    @BindView(R.id.pdfView)
    PDFView mPdfView;
    @BindView(R.id.tvPageNum)
    TextView mTvPageNum;

    /**
     * Defaults to empty so loadPdf's isEmpty check skips downloading when no URL was passed.
     */
    private String pdfUrl = "";
    private String downloadedPath = "";
    private String title = "";
    /**
     * Cache file name without extension: "pdf_", the environment name, then the manual's PDF id or
     * a timestamp; it stays null when the intent has no extras.
     */
    private String pdfFileName;
    private String fromSource;
    private EManualDetailVo manualDetail;
    /**
     * Set only after a successful toggle and never cleared, so it stays true even if a later
     * toggle restores the original state.
     */
    private boolean bookmarkChanged = false;
    /**
     * Starts true; the permission-denied dialog button sets it false so onResume knows to retry
     * loading after the settings screen.
     */
    private boolean permissionGranted = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);
        ButterKnife.bind(this);
        registerActivity(this);
        // Sizes the placeholder view to the status bar height so the top bar sits below it.
        ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
        lp.height = ScreenUtils.getStatusBarHeight(this);
        mStatusBarView.setLayoutParams(lp);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pdfUrl = bundle.getString("pdfUrl", "");
            title = bundle.getString("title");
            fromSource = bundle.getString("from");
            manualDetail = (EManualDetailVo) bundle.getSerializable("eManual");
            if (!TextUtils.isEmpty(title)) mTvTitle.setText(title);
            // For example, environment "dev" and PDF id 42 give "pdf_dev_42", so the same manual
            // reuses one cached file per environment.
            pdfFileName = "pdf_" + ApiConfig.environmentName;
            if (manualDetail != null) {
                pdfFileName += "_" + manualDetail.getPdfId();
                // controls the display of bookmark view
                if (manualDetail.isIsBookMarked()) {
                    mTvBookmark.setText(R.string.icon_bookmarked);
                } else {
                    mTvBookmark.setText(R.string.icon_bookmark);
                }
            } else {
                // Without a manual the name ends in a to-the-second timestamp, so each such
                // opening downloads into a new file instead of reusing one.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String now = sdf.format(new Date());
                pdfFileName += "_" + now;
            }
        }
        // Guests never see the bookmark icon; logged-in users get it made visible only when opened
        // from "E-Manual", otherwise its visibility is left as the layout sets it.
        if (AppConstants.currentUser == null) {
            mTvBookmark.setVisibility(View.GONE);
        } else if ("E-Manual".equalsIgnoreCase(fromSource)) {
            mTvBookmark.setVisibility(View.VISIBLE);
        }

        // Grey rounded background for the page counter.
        Drawable drawable = new DrawableUtils.DrawableBuilder(this)
                .setStrokeColor(Color.parseColor("#bbbbbb"))
                .setFillColor(Color.parseColor("#bbbbbb"))
                .setCornerRadius(8.0F)
                .setStrokeWidth(1.0F).build();
        DrawableUtils.setBackground(mTvPageNum, drawable);

        // Both branches request the same two storage permissions and load the PDF on a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestStorageAndLoadPdf();
        } else {
            requestStorageAndLoadPdfPreN();
        }
    }

    @OnClick(R.id.tvBack)
    public void onMTvBackClicked() {
        // RESULT_OK is returned only when a bookmark toggle succeeded, so the caller can refresh
        // its list.
        if (bookmarkChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @OnClick(R.id.tvBookmark)
    public void onMTvBookmarkClicked() {
        // Toggling needs manualDetail because the request uses its id and the success handler
        // flips its flag.
        if (manualDetail != null) {
            mTvBookmark.setEnabled(false); // prevents duplicate API call to backend
            toggleBookmark(manualDetail.getEManualId());
        }
    }

    /**
     * Asks AndPermission for read and write storage; a grant loads the PDF, a denial shows error
     * dialog 502 whose button leads to the app settings.
     */
    private void requestStorageAndLoadPdfPreN() {
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        loadPdf();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CommonUtils.showErrorDialog(ViewPdfActivity.this, 502
                                , getString(R.string.permission_dialog_title)
                                , getString(R.string.permission_denied_file)
                                , getString(R.string.splash_dialog_ok)
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disabling the button stops a second tap from opening the
                                        // settings page twice.
                                        v.setEnabled(false);
                                        if (CommonUtils.getErrorDialog() != null) {
                                            CommonUtils.getErrorDialog().dismiss();
                                        }
                                        //go to the app's settings page
                                        Uri packageUri = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        // Cleared so onResume retries loading when the user comes
                                        // back from settings.
                                        permissionGranted = false;
                                    }
                                });
                    }
                }).start();
    }

    /**
     * Same permission flow as requestStorageAndLoadPdfPreN, used on Android N and later.
     */
    private void requestStorageAndLoadPdf() {
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        loadPdf();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CommonUtils.showErrorDialog(ViewPdfActivity.this, 502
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
                                        //go to the app's settings page
                                        Uri packageUri = Uri.parse("package:" + getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        permissionGranted = false;
                                    }
                                });
                    }
                }).start();
    }

    private void loadPdf() {
        // Creates the cache directory first so a download has a place to write into.
        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing/pdf/");
        if (!file1.exists()) {
            file1.mkdirs();
        }
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing/pdf/" + pdfFileName + ".pdf";
        File file = new File(filePath);
        // A cached file is shown at once; otherwise a download starts only when a URL was given,
        // and with neither nothing is displayed.
        if (file.exists() && filePath.length() > 0) {
            displayPdf(file);
        } else if (!TextUtils.isEmpty(pdfUrl)) {
            downloadPdf(pdfUrl, pdfFileName);
        }
    }

    private void displayPdf(File file) {
        mPdfView.fromFile(file)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        showMessageRes(R.string.pdf_load_fail);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // The counter stays hidden until a page index above zero is reported; it
                        // then reads page/pageCount, for example 3/10.
                        if (pageCount > 0 && page > 0) {
                            mTvPageNum.setVisibility(View.VISIBLE);
                            mTvPageNum.setText(page + "/" + pageCount);
                        }
                    }
                })
                .load();
    }

    private void downloadPdf(String url, String filename) {
        // The progress indicator stays up until the downloader reports completion or an error.
        showProgress();
        FileDownloader.getInstance()
                .download(
                        url,
                        Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing/pdf/",
                        filename + ".pdf",
                        new FileDownloader.DownloadListener2() {
                            @Override
                            public void onComplete(File file) {
                                hideProgress();
                                downloadedPath = file.getPath().toString().trim();
                                // Displays the freshly written file from the same folder loadPdf
                                // checks, so the next opening with this file name skips the
                                // download.
                                displayPdf(file);
                                Logger.logInfo(className, "onDownloadSuccess");
                            }

                            @Override
                            public void onProgress(int progress) {
                                Logger.logDebug(className, "progress:" + progress);
                            }

                            @Override
                            public void onError(Exception e) {
                                hideProgress();
                                Logger.logWarn(className, "onDownloadFailed");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMessageRes(R.string.pdf_load_fail);
                                    }
                                });
                            }
                        }
                );
    }

    /**
     * Without network it shows an error and re-enables the bookmark button at once; otherwise it
     * posts a JSON body with eManualId and the current member's id to toggleFavorite and updates
     * the icon from the callback.
     */
    private void toggleBookmark(int eManualId) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showMessageRes(R.string.network_error);
            mTvBookmark.setEnabled(true);
            return;
        }
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eManualId", eManualId);
            jsonObject.put("memberId", AppConstants.currentUser.getMemberId());
            RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType), jsonObject.toString());
            ApiManager.getInstance().toggleFavorite(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    hideProgress();
                    bookmarkChanged = true;
                    // The server toggles the bookmark, so the local flag and icon are flipped from
                    // their current state rather than read from the response.
                    if (manualDetail.isIsBookMarked()) {
                        manualDetail.setIsBookMarked(false);
                        mTvBookmark.setText(R.string.icon_bookmark);
                    } else {
                        manualDetail.setIsBookMarked(true);
                        mTvBookmark.setText(R.string.icon_bookmarked);
                    }
                    // Re-enabled only after the reply, pairing with the disable in
                    // onMTvBookmarkClicked to block duplicate requests.
                    mTvBookmark.setEnabled(true);
                }

                @Override
                public void onError(String msg, int errCode) {
                    hideProgress();
                    // Code 500 gets the local system error text, 502 keeps the server's message,
                    // and any other code passes an empty message to the dialog.
                    switch (errCode) {
                        case 500:
                            msg = getResources().getString(R.string.system_error_warranty_msg);
                            break;
                        case 502:
                            break;
                        default:
                            msg = "";
                            break;
                    }
                    mTvBookmark.setEnabled(true);
                    // display an error dialog
                    CommonUtils.showErrorDialog(ViewPdfActivity.this,
                            errCode,
                            getResources().getString(R.string.change_request_error_title),
                            msg,
                            getResources().getString(R.string.system_error_btn_warranty_txt));
                }
            }, AppConstants.pendingAction, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per denial because the flag is reset first; loadPdf is called directly without
        // asking for permission again, and any exception is only printed.
        if (!permissionGranted) {
            permissionGranted = true;
            try {
                loadPdf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the PDFView's rendering resources before the activity is torn down.
        mPdfView.recycle();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard, then applies the same result rule as the on-screen back button.
        CommonUtils.hideKeyboard(this);
        if (bookmarkChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
