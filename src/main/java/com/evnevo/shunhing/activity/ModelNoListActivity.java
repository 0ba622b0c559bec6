/*
 * Shows a searchable list of model numbers for one product category and returns the one the user
 * picks. onCreate reads the category, a filterType and an optional search word from the intent.
 * With filterType 0 it fetches the full list and shows Done; with any other value it fetches a
 * list by that status and hides Done. Text typed in the search box is trimmed and passed to the
 * adapter's filter, and the adapter reports taps back through onItemClick. A picked row, or for
 * Done the typed text, goes back as model_no and model_no_id.
 */
package com.evnevo.shunhing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.adapter.ModelNoListAdapter;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.ModelNoList;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelNoListActivity extends BaseActivity implements ItemClickListener {
    @BindView(R.id.et_search_content_box)
    EditText mEditText;
    @BindView(R.id.rv_model_no_list)
    RecyclerView rvModelNoList;

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.tv_delete_icon)
    STextView tvDeleteIcon;
    @BindView(R.id.tvDone)
    TextView mTvDone;
    private Intent intent;
    /**
     * Sent with both requests; -1 when the intent does not carry a category.
     */
    private int erpProductCategoryId = -1;
    /**
     * Holds the last fetched list, which onItemClick indexes in filter mode 1 and Done searches by
     * item number.
     */
    private List<ModelNoList> modelNos = new ArrayList<>();
    private List<ModelNoList> filteredModelNos = new ArrayList<>();
    private String lastInput = "";
    private String pendingInput = "";
    private ModelNoListAdapter adapter = null;
    private boolean loading = false;
    private String searchWord = "";
    private int filterType;    // 0 loads the full list and shows the Done button

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_no_list);
        ButterKnife.bind(this);
        registerActivity(this);
        // App Status Bar Margin
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        intent = getIntent();
        erpProductCategoryId = intent.getIntExtra("erpProductCategoryId", -1);
        filterType = intent.getIntExtra("filterType", 0);
        searchWord = intent.getStringExtra("searchWord");

        // The adapter must exist before the watcher is added. Prefilling the search word fires the
        // watcher, which calls the adapter's filter.
        setupRecyclerView();
        setupSearchWatcher();
        if (filterType == 0) {
            loadModelNos();
            mTvDone.setVisibility(View.VISIBLE);
        } else {
            mTvDone.setVisibility(View.GONE);
            loadFilteredModelNos();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvModelNoList.setLayoutManager(layoutManager);

        // The adapter is created once and receives this activity as its item click listener.
        if (adapter == null)
            adapter = new ModelNoListAdapter(this, this);
        rvModelNoList.setAdapter(adapter);
    }

    private void setupSearchWatcher() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed, e.g. "  AB12 " filters on "AB12".
                if (adapter != null && adapter.getFilter() != null)
                    adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only for text that is not blank, so input made only of
                // spaces hides it.
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    //show icon
                    tvDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    //hide icon
                    tvDeleteIcon.setVisibility(View.GONE);
                }
            }
        });
        if (!TextUtils.isEmpty(searchWord)) {
            // Setting the text runs the watcher, so the list is filtered by the passed word, and
            // the cursor is put at its end.
            mEditText.setText(searchWord);
            mEditText.setSelection(searchWord.length());
        }
    }

    // Show model No list
    private void loadModelNos() {
        // Without a network only a toast appears and no request is sent, leaving the list empty.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        } else {
            showProgress();
        }
        ApiManager.getInstance().fetchModelNumbers(new ResponseCallback<BaseResponse<List<ModelNoList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                loading = false;
                modelNos.clear();
                // The fetched list replaces modelNos and is handed to the adapter for display.
                modelNos = (List<ModelNoList>) response.data;
                Logger.logDebug("ModelNoListActivity", "");

                adapter.setModels(modelNos);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                hideProgress();
                loading = false;
                // Show error Dialog
                CommonUtils.showErrorDialog(
                        ModelNoListActivity.this,
                        errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        errorMsg,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, erpProductCategoryId, AppConstants.isNotificationChanged);
    }

    // Load model numbers for the given filter type
    private void loadFilteredModelNos() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showToast(this, getResources().getString(R.string.network_error));
            return;
        } else {
            showProgress();
        }

        // Same flow as loadModelNos, except that the request also carries filterType as the status
        // to select by.
        ApiManager.getInstance().fetchModelsByStatus(new ResponseCallback<BaseResponse<List<ModelNoList>>>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                loading = false;
                modelNos.clear();
                modelNos = (List<ModelNoList>) response.data;
                Logger.logDebug("ModelNoListActivity", "");

                adapter.setModels(modelNos);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                hideProgress();
                loading = false;
                // Show error Dialog
                CommonUtils.showErrorDialog(
                        ModelNoListActivity.this,
                        errorCode,
                        getResources().getString(R.string.change_request_error_title),
                        errorMsg,
                        getResources().getString(R.string.splash_dialog_ok));
            }
        }, AppConstants.pendingAction, erpProductCategoryId, filterType);
    }

    @OnClick({R.id.tv_back_icon, R.id.tv_delete_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_icon:
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish();
                break;
            case R.id.tv_delete_icon:
                // Clearing the text also runs the watcher, which filters again with an empty
                // query.
                mEditText.setText("");
                tvDeleteIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        Intent resultIntent = new Intent();
        String modelNo = "";
        int modeNoId = 0;
        // pos refers to the rows on screen. In filter mode 2 those are the adapter's displayed
        // models, and in mode 1 the full modelNos list, so the item is read from the matching
        // list. In any other mode, or when the chosen list is empty, the result carries an empty
        // model number and id 0.
        if (adapter.filterMode == 2) {
            if (filteredModelNos != null && filteredModelNos.size() > 0) {
                filteredModelNos.clear();
            }
            filteredModelNos = adapter.getDisplayedModels();
            if (filteredModelNos != null && filteredModelNos.size() > 0) {
                modelNo = filteredModelNos.get(pos).getItemNo();
                modeNoId = filteredModelNos.get(pos).getId();
            }
        } else if (adapter.filterMode == 1) {
            if (modelNos != null && modelNos.size() > 0) {
                modelNo = modelNos.get(pos).getItemNo();
                modeNoId = modelNos.get(pos).getId();
            }
        }
        modelNos = adapter.getDisplayedModels();
        resultIntent.putExtra("model_no", modelNo);
        resultIntent.putExtra("model_no_id", modeNoId);
        setResult(RESULT_OK, resultIntent);
        finish();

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

    @OnClick(R.id.tvDone)
    public void onViewClicked() {
        // Done returns the typed text as is unless it matches a fetched item number, ignoring
        // case. On a match the item's own spelling and its id are returned, e.g. "ab12" against an
        // item "AB12" with id 7 returns "AB12" and 7. With no match no model_no_id extra is set,
        // and blank text does nothing.
        if (mEditText.getText() != null) {
            String str = mEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(str)) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("model_no", str);
                // The loop does not stop at a match, so if several items match, the last one wins.
                for (int i = 0; i < modelNos.size(); i++) {
                    if (modelNos.get(i).getItemNo().equalsIgnoreCase(str)) {
                        resultIntent.putExtra("model_no", modelNos.get(i).getItemNo());
                        resultIntent.putExtra("model_no_id", modelNos.get(i).getId());
                    }
                }
                setResult(RESULT_OK, resultIntent);
                finish();
            }

        }

    }

}
