/*
 * Runs the settings screen: a collapsible list offers two languages, and picking one sends it to
 * the server, saves it locally and restarts the host activity. onCreateView binds the views with
 * ButterKnife. onActivityCreated then sets the toolbar, collapses the list and marks the saved
 * language. onClick routes taps from four views. A language tap calls setLanguage, which posts the
 * device identity and language as JSON, and then applyLanguage, which stores the numeric code and
 * recreates the activity. The codes 1 and 2 are tied to "en" and "zh-HK" only by the paired
 * branches in onClick, so the two must change together.
 */
package com.evnevo.shunhing.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.api.ApiManager;
import com.evnevo.shunhing.api.ResponseCallback;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.base.BaseFragment;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.SuccessBoolean;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.sevenheaven.iosswitch.ShSwitchView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.tb_setting_push_notification)
    ShSwitchView tbSettingPushNotification;

    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_language_val)
    STextView tvLanguageVal;
    @BindView(R.id.tv_current_language)
    TextView tvCurrentLanguage;
    @BindView(R.id.tv_language_check_en_icon)
    STextView tvLanguageCheckEnIcon;
    @BindView(R.id.tv_language_check_tw_icon)
    STextView tvLanguageCheckTwIcon;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Chooses the arrow icon for the language row. It starts false to match the collapsed state
     * set by initExpandLayout, and flips on every rl_language tap, so it stays in step with
     * expandLayout only while nothing else toggles that layout.
     */
    private boolean languageListExpanded = false;

    public SettingFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fragment lifecycle calls this after onCreateView, so the fields bound there are set
        // before initExpandLayout and updateLanguageChecks read them.
        setTitleText(context.getString(R.string.setting_title));
        showView(toolbarContainer);
        hideRightButton();
        initExpandLayout();
        updateLanguageChecks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen on the inflated root before any annotated field is used; until
        // then every bound view field is null.
        ButterKnife.bind(this, v);
        return v;
    }

    private void initExpandLayout() {
        // Called once from onActivityCreated with false, the same state languageListExpanded
        // assumes at start.
        expandLayout.initExpand(false);
    }

    @Override
    protected void onMenuIconClick() {
        super.onMenuIconClick();
    }

    /**
     * Reads the stored code and marks the matching row. For 1 it shows the English label and a red
     * check on the English row and blanks the other row; 2 does the mirror for the other row. Any
     * other value leaves these views as the layout set them.
     */
    private void updateLanguageChecks() {
        int language = LanguageManager.getSavedLanguage(getActivity());
        if(language == 1) {
            tvCurrentLanguage.setText(getResources().getString(R.string.setting_language_val));
            tvLanguageCheckEnIcon.setText(getResources().getString(R.string.icon_check_box_on));
            tvLanguageCheckEnIcon.setTextColor(getResources().getColor(R.color.brightRed));
            tvLanguageCheckTwIcon.setText("");
            tvLanguageCheckTwIcon.setBackgroundColor(getResources().getColor(R.color.white));
        } else if(language == 2) {
            tvCurrentLanguage.setText(getResources().getString(R.string.setting_language_tw));
            tvLanguageCheckTwIcon.setText(getResources().getString(R.string.icon_check_box_on));
            tvLanguageCheckTwIcon.setTextColor(getResources().getColor(R.color.brightRed));
            tvLanguageCheckEnIcon.setText("");
            tvLanguageCheckEnIcon.setBackgroundColor(getResources().getColor(R.color.white));
        }

    }

    @OnClick({
        R.id.tb_setting_push_notification,
        R.id.rl_language,
        R.id.rl_language_en,
        R.id.rl_language_tw
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tb_setting_push_notification:
                break;
            case R.id.rl_language:
                // Toggles the list, refreshes the checks, then flips the flag. Starting from
                // false, the first tap sets true and shows the up arrow, and the second sets false
                // and shows the down arrow.
                expandLayout.toggleExpand();
                updateLanguageChecks();
                languageListExpanded = !languageListExpanded;
                if(languageListExpanded) {
                    tvLanguageVal.setText(getResources().getString(R.string.icon_up_arrow));
                } else {
                    tvLanguageVal.setText(getResources().getString(R.string.icon_down_arrow));
                }
                break;
            case R.id.rl_language_en:
                // Sends the choice to the server first. The view updates that follow match
                // updateLanguageChecks for code 1, and applyLanguage(1) then stores the code and
                // restarts the activity.
                setLanguage("en");
                tvCurrentLanguage.setText(getResources().getString(R.string.setting_language_val));
                tvLanguageCheckEnIcon.setText(getResources().getString(R.string.icon_check_box_on));
                tvLanguageCheckEnIcon.setTextColor(getResources().getColor(R.color.brightRed));
                tvLanguageCheckTwIcon.setText("");
                tvLanguageCheckTwIcon.setBackgroundColor(getResources().getColor(R.color.white));
                applyLanguage(1);
                break;
            case R.id.rl_language_tw:
                // Mirror of the English branch, sending "zh-HK" and storing code 2.
                setLanguage("zh-HK");
                tvCurrentLanguage.setText(getResources().getString(R.string.setting_language_tw));
                tvLanguageCheckTwIcon.setText(getResources().getString(R.string.icon_check_box_on));
                tvLanguageCheckTwIcon.setTextColor(getResources().getColor(R.color.brightRed));
                tvLanguageCheckEnIcon.setText("");
                tvLanguageCheckEnIcon.setBackgroundColor(getResources().getColor(R.color.white));
                applyLanguage(2);
                break;
        }
    }

    private void setLanguage(String language) {
        // Without a logged-in user the request carries memberId 0.
        int memberId = AppConstants.currentUser != null ? AppConstants.currentUser.getMemberId() : 0;
        if(TextUtils.isEmpty(AppConstants.deviceId)) {
            // The random id is written back to the shared AppConstants field, so later requests
            // reuse it instead of generating a new one.
            AppConstants.deviceId = CommonUtils.generateRandomDigits();
        }
        sendLanguageUpdate(memberId, AppConstants.deviceId, AppConstants.pushToken, "AOS", language);
    }

    /**
     * Puts the five values into a JSONObject, wraps its text in an OkHttp RequestBody with the
     * content type from ApiConfig, and hands it to ApiManager.submitFeedback. The result arrives
     * through the callback. Success only reads result.data and errors are only logged, so the UI
     * change and restart in onClick go ahead whatever the server answers.
     */
    private void sendLanguageUpdate(int memberId, String deviceId, String deviceToken, String deviceFrom, String language) {
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", memberId);
            json.put("deviceId", deviceId);
            json.put("deviceToken", deviceToken);
            json.put("deviceFrom", deviceFrom);
            json.put("language", language);

            MediaType JSON = MediaType.parse(ApiConfig.jsonContentType);
            RequestBody body = RequestBody.create(JSON, json.toString());
            ApiManager.getInstance().submitFeedback(new ResponseCallback<BaseResponse<SuccessBoolean>>() {
                                                             @Override
                                                             public void onSuccess(BaseResponse<SuccessBoolean> result) {
                                                                 SuccessBoolean s = result.data;
                                                             }

                                                             @Override
                                                             public void onError(String message, int status) {
                                                                 Logger.logDebug("SettingFragment","message" + message);

                                                             }
                                                         }, body
            );
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the code is stored first (through the application context) so the recreated
     * activity and the newly started MainActivity read it. getActivity() must be non-null here, so
     * this only works while the fragment is attached.
     */
    void applyLanguage(int lang) {
        LanguageManager languageManager = new LanguageManager(SHApplication.getInstance());
        languageManager.setLanguage(lang);
        getActivity().recreate();
        ActivityUtils.startActivity(getActivity(), MainActivity.class);

        refreshTexts();
    }

    /**
     * Re-reads the title and three labels from context so they show whatever locale the resources
     * now resolve to.
     */
    void refreshTexts() {
        setTitleText(context.getString(R.string.setting_title));
        tvVersion.setText(context.getString(R.string.setting_version_txt));
        tvLanguage.setText(context.getString(R.string.setting_language_txt));
        tvNotification.setText(context.getString(R.string.setting_notification_txt));
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
