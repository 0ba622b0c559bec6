/*
 * Displays a warranty e-certificate PDF and can save a copy to external storage. Once storage
 * permission is granted, loadPdf looks for a cached file named from the environment name and
 * warrantyId under ShunHing/temp. It shows that file if present, or downloads it from pdfUrl to
 * that path and then shows it. The download button fetches the PDF again under a timestamped name
 * in ShunHing/E-cert and shows a success dialog instead of displaying it. If permission is denied,
 * the user is offered the app settings page, and permissionGranted=false makes onResume retry
 * loadPdf on return.
 */
package com.evnevo.shunhing.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.base.BaseActivity;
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

public class EcertPdfViewActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tvPageNum)
    TextView mTvPageNum;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    /**
     * Taken from the extras and defaulting to an empty string, in which case nothing can be
     * downloaded.
     */
    private String pdfUrl = "";
    /**
     * Set to the path of the most recently downloaded file.
     */
    private String localPdfPath = "";
    /**
     * Part of the cache file name, so each warranty gets its own cached PDF. It defaults to 0 when
     * the extra is missing.
     */
    private int warrantyId = 0;

    /**
     * Set false only after the user is sent to the settings page. onResume resets it and retries
     * loading once.
     */
    private boolean permissionGranted = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_cert_pdf_view);
        ButterKnife.bind(this);
        registerActivity(this);

        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);

        Bundle bundle = getIntent().getExtras();
        pdfUrl = bundle.getString("pdfUrl", "");
        warrantyId = bundle.getInt("warrantyId", 0);

        // Gives the page-number label a grey rounded background.
        DrawableUtils.setBackground(mTvPageNum, new DrawableUtils.DrawableBuilder(this)
                .setStrokeColor(Color.parseColor("#bbbbbb"))
                .setFillColor(Color.parseColor("#bbbbbb"))
                .setCornerRadius(8f)
                .setStrokeWidth(1f)
                .build());

        // Both branches make the same storage read/write permission request: through
        // requestStorageAndLoadPdf on N and above, through requestStorageAndLoadPdfPreN below N.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestStorageAndLoadPdf();
        } else {
            requestStorageAndLoadPdfPreN();
        }
    }

    /**
     * On grant the PDF loads. On denial an error dialog offers to open this app's settings page.
     */
    private void requestStorageAndLoadPdfPreN() {
        AndPermission.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @ Override
                    public void onAction(List< String > permissions) {
                        loadPdf();
                    }
                }).onDenied(new Action() {
            @ Override
            public void onAction(List< String > permissions) {
                CommonUtils.showErrorDialog(EcertPdfViewActivity.this, 502, getString(R.string.permission_dialog_title), getString(R.string.permission_denied_file), getString(R.string.splash_dialog_ok), new View.OnClickListener() {
                    @ Override
                    public void onClick(View v) {
                        v.setEnabled(false);

                        if (CommonUtils.getErrorDialog() != null) {
                            CommonUtils.getErrorDialog().dismiss();
                        }
                        // The "package:" URI with this app's package name opens the app's own
                        // details page in Settings.
                        Uri uri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // Tells onResume to retry loading when the user comes back from Settings.
                        permissionGranted = false;
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as the pre-N request: grant loads the PDF, and denial leads to the app settings
     * page.
     */
    private void requestStorageAndLoadPdf() {
        AndPermission.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @ Override
                    public void onAction(List< String > permissions) {
                        loadPdf();
                    }
                }).onDenied(new Action() {
            @ Override
            public void onAction(List< String > permissions) {
                CommonUtils.showErrorDialog(EcertPdfViewActivity.this, 502, getString(R.string.permission_dialog_title), getString(R.string.permission_denied_file), getString(R.string.splash_dialog_ok), new View.OnClickListener() {
                    @ Override
                    public void onClick(View v) {
                        v.setEnabled(false);
                        if (CommonUtils.getErrorDialog() != null) {
                            CommonUtils.getErrorDialog().dismiss();
                        }
                        Uri uri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        permissionGranted = false;
                    }
                });
            }
        }).start();
    }

    private void loadPdf() {
        File dirfile = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing" + "/temp/");
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
        // For environment name E and warrantyId 42, the file is pdf_E_42.pdf.
        String fileName = "pdf_" + ApiConfig.environmentName + "_" + warrantyId + ".pdf";
        String filePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing" + "/temp/" + fileName;
        File file = new File(filePath);

        // An existing cached file is shown without downloading again. With no cached file and no
        // URL, nothing is displayed.
        if (file.exists() && filePath.length() > 0) {
            displayPdf(file);
        } else if (!TextUtils.isEmpty(pdfUrl)){
            // canShow is true, so the file is displayed as soon as the download completes.
            downloadPdf(pdfUrl, android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing" + "/temp/", fileName, true);
        }
    }

    /**
     * Load failures show a message. The page label stays hidden while page is 0; at page 2 of 5 it
     * reads "2/5".
     */
    private void displayPdf(File file) {
        pdfView.fromFile(file).onError(new com.github.barteksc.pdfviewer.listener.OnErrorListener() {
            @ Override
            public void onError(Throwable t) {
                showMessageRes(R.string.pdf_load_fail);
            }
        }).onPageChange(new OnPageChangeListener() {
            @ Override
            public void onPageChanged(int page, int pageCount) {
                if (pageCount > 0 && page > 0) {
                    mTvPageNum.setVisibility(View.VISIBLE);
                    mTvPageNum.setText(page + "/" + pageCount);
                }
            }
        }).load();
    }

    /**
     * canShow picks the outcome: true displays the downloaded file, and false only confirms the
     * save in a dialog. Progress is only logged.
     */
    private void downloadPdf(String pdfUrl, String filePathDir, String fileName, boolean canShow) {
        showProgress();
        FileDownloader.getInstance().download(pdfUrl,
                filePathDir,
                fileName,
                new FileDownloader.DownloadListener2() {
                    @Override
                    public void onComplete(File file) {
                        hideProgress();
                        localPdfPath = file.getPath().toString().trim();
                        Logger.logDebug("EcertPdfViewActivity", "onDownloadSuccess===" + localPdfPath);
                        if (!canShow) {
                            // The dialog is posted to the UI thread before it is shown.
                            runOnUiThread(new Runnable() {
                                @ Override
                                public void run() {
                                    showMessageDialog(R.layout.change_request_success, 1, getString(R.string.e_cert_download_success));
                                }
                            });
                        } else {
                            displayPdf(file);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        Logger.logDebug("EcertPdfViewActivity", "progress:" + progress);
                    }


                    @Override
                    public void onError(Exception e) {
                        // Failures are logged and the user is told that the PDF could not be
                        // loaded.
                        hideProgress();
                        Logger.logDebug("EcertPdfViewActivity", "onDownloadFailed");
                        runOnUiThread(new Runnable() {
                            @ Override
                            public void run() {
                                showMessageRes(R.string.pdf_load_fail);
                            }
                        });
                    }
                });
    }

    /**
     * Runs the retry set up by the settings flow. Any exception from loadPdf is printed instead of
     * crashing the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!permissionGranted){
            permissionGranted = true;
            try {
                loadPdf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the resources the PDF view holds for the loaded document.
        pdfView.recycle();
    }

    /**
     * The view ids are bound in the generated binding, and both the back icon and the download
     * button arrive here.
     */
    @ OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_icon:
                finish();
                break;

            case R.id.tv_pdf_download:
                saveEcertPdf();
                break;
        }
    }

    /**
     * Downloads the PDF again from pdfUrl instead of copying the cached file. The name is stamped
     * to the second, so two saves within the same second get the same file name.
     */
    private void saveEcertPdf() {
        File dirfile = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing" + "/E-cert/");
        if (!dirfile.exists()) {
            dirfile.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String fileName = "pdf_" + sdf.format(new Date()) + ".pdf";
        downloadPdf(pdfUrl, android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/ShunHing" + "/E-cert/", fileName, false);
    }

    /**
     * Status -1 writes msg into tv_change_request_msg. Status 1 writes it into tvMessage and
     * recolours the OK button, whose background must be a GradientDrawable for the cast to work.
     * The only caller here passes status 1.
     */
    private void showMessageDialog(int layoutId, int status, String msg) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = View.inflate(this, layoutId, null);

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvOkBtn = view.findViewById(R.id.tv_ok);

        if (status == -1) {
            TextView tvCntMessage = view.findViewById(R.id.tv_change_request_msg);
            tvCntMessage.setText(msg);
        }

        if (status == 1) {
            tvMessage.setText(msg);
            GradientDrawable bg = (GradientDrawable) tvOkBtn.getBackground();
            bg.setColor(getResources().getColor(R.color.splash_dialog_btn));
        }

        // The dialog is stored in alertDialog before the user can tap, so this handler can dismiss
        // it.
        tvOkBtn.setOnClickListener(new View.OnClickListener() {
            @ Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.tv_ok:
                        alertDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        // A transparent window lets the layout's own shaped background show.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog can be closed only with the OK button.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }
}
