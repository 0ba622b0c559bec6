/*
 * Routes app start-up and shows a six-page welcome pager. onCreate first reads an incoming VIEW
 * link into verification arguments and hands notification extras straight to the main screen, then
 * returns if the activity is already finishing. Otherwise it shows the pages in three cases: on a
 * first launch, on the first run recorded in preferences (adding a language dialog), or right
 * after that dialog has recreated the activity. Every other start goes to email verification, the
 * main screen or login. IntEvents received over EventBus move the pager, and a radio-group dot row
 * follows the current page.
 */
package com.evnevo.shunhing.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.MainActivity;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.SHApplication;
import com.evnevo.shunhing.adapter.FragmentListPagerAdapter;
import com.evnevo.shunhing.base.BaseActivity;
import com.evnevo.shunhing.eventbus.IntEvent;
import com.evnevo.shunhing.model.VerCodeModel;
import com.evnevo.shunhing.ui.guide.welcomeScreen01Fragment;
import com.evnevo.shunhing.ui.guide.welcomeScreen02Fragment;
import com.evnevo.shunhing.ui.guide.welcomeScreen03Fragment;
import com.evnevo.shunhing.ui.guide.welcomeScreen04Fragment;
import com.evnevo.shunhing.ui.guide.welcomeScreen05Fragment;
import com.evnevo.shunhing.ui.guide.welcomeScreen06Fragment;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.rg_dotLayout)
    RadioGroup rg_dotLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Last page index received by onGuideClickedEvent; -1 means none has been received.
     */
    private int pendingPage = -1;

    /**
     * The page fragments; setupWelcomePages clears and refills it, so it never holds more than the
     * six pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Kept as a field because the click listener in showLanguageDialog is built before the dialog
     * exists and dismisses it through this reference.
     */
    private AlertDialog dialog;

    /**
     * Set by handleDeepLink when a VIEW intent carries data; it makes onCreate choose the email
     * verification screen over the stored-login check.
     */
    private boolean fromEmailLink = false;
    /**
     * Holds the VerCodeModel from the link under "verCodeModel"; onCreate passes it as extras to
     * RegistrationEmailVerActivity.
     */
    private Bundle verCodeArgs = new Bundle();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        Logger.logInfo(className, "+++ onCreate ++++");
        // Registered before any early return, and onDestroy unregisters, so instances that finish
        // at once stay balanced too.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        registerActivity(this);
        handleDeepLink();
        forwardNotificationExtras();
        // The notification forward finishes the activity when it starts the main screen; stopping
        // here keeps a second screen from starting.
        if (isFinishing()) {
            return;
        }
        if (AppConstants.isFirstLaunch) {
            setupWelcomePages();
        } else {
            SharedPreferences sPreferences = getSharedPreferences(AppConstants.openFirstAppKey, MODE_PRIVATE);
            // A missing key reads as true, so a fresh install counts as the first run.
            Boolean isFirst = sPreferences.getBoolean("FIRST", true);
            if (isFirst) {
                // commit writes synchronously, so the flag is stored before the language dialog
                // recreates the activity; the recreated onCreate then skips this branch.
                sPreferences.edit().putBoolean("FIRST", false).commit();
                setupWelcomePages();
                showLanguageDialog();
            } else {
                // Set by the language dialog as it recreates the activity, so the new instance
                // shows the pages instead of routing away; setupWelcomePages resets it.
                if (AppConstants.isVerified) {
                    setupWelcomePages();
                } else {
                    restoreSavedLanguage();
                    if (fromEmailLink) {
                        ActivityUtils.startActivityWithExtras(this, verCodeArgs, RegistrationEmailVerActivity.class);
                        finish();
                    } else {
                        SharedPreferences sp = getSharedPreferences(AppConstants.saveLoginKey, MODE_PRIVATE);
                        // Drops any entry under "password"; only "account", "passwordc" and
                        // "apwd", the keys LoginActivity.login writes, decide the route below.
                        sp.edit().remove("password").commit();
                        String accId = sp.getString("account", "");
                        String password = sp.getString("passwordc", "");
                        String secondPassword = sp.getString("apwd", "");
                        // All three must be non-empty, with missing keys defaulting to empty; e.g.
                        // a stored account without "apwd" leads to LoginActivity.
                        if (!TextUtils.isEmpty(accId) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(secondPassword)) {
                            ActivityUtils.startActivity(GuideActivity.this, MainActivity.class);
                            finish();
                        } else {
                            ActivityUtils.startActivity(this, LoginActivity.class);
                            finish();
                        }
                    }
                }
            }
        }
    }

    // Opened from a notification: hand the extras straight to the main screen
    private void forwardNotificationExtras() {
        // Any exception while reading the extras is printed and ignored, so onCreate carries on
        // with its normal routing.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String type = extras.getString("Type", "");
                String messageContent = extras.getString("MessageContent", "");
                String code = extras.getString("Code", "");
                String businessId = extras.getString("BusinessId", "");
                // Both MessageContent and BusinessId must be non-empty; the whole extras bundle,
                // not only these fields, goes to MainActivity.
                if (!TextUtils.isEmpty(messageContent) && !TextUtils.isEmpty(businessId)){
                    ActivityUtils.startActivityWithExtras(this,extras,MainActivity.class);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the values 1 and 2 are applied; any other saved value leaves the current language as it
     * is.
     */
    private void restoreSavedLanguage() {
        int language = LanguageManager.getSavedLanguage(this);
        if (language == 1) {
            setLanguage(1);
        } else if (language == 2) {
            setLanguage(2);
        }
    }

    private void handleDeepLink() {
        try {
            Intent intent = getIntent();
            // Only VIEW intents with a data URI count as a link; a normal launcher start leaves
            // fromEmailLink false.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    AppConstants.isServiceChanged = true;
                    fromEmailLink = true;
                    // Absent query parameters come back as null and are stored in the model as
                    // null.
                    String email = uri.getQueryParameter("Email");
                    String mobileNo = uri.getQueryParameter("MobileNo");
                    String memberID = uri.getQueryParameter("MemberID");
                    String emailSecurityCodeId = uri.getQueryParameter("EmailSecurityCodeId");
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    // getPort gives -1 when the URI has no port, so the log then shows "-1".
                    String port = uri.getPort() + "";
                    String path = uri.getPath();
                    String query = uri.getQuery();

                    final VerCodeModel verCodeModel = new VerCodeModel();
                    verCodeModel.setEmail(email);
                    verCodeModel.setMobileNo(mobileNo);
                    verCodeModel.setMemberID(memberID);
                    verCodeModel.setEmailSecurityCodeId(emailSecurityCodeId);
                    verCodeArgs.putSerializable("verCodeModel", verCodeModel);
                    Logger.logDebug("shun_hing_scheme", "mobileNo:" + mobileNo + "\n" + "memberID:" + memberID + "\n" +
                            "emailSecurityCodeId:" + emailSecurityCodeId + "\n" + "scheme:" + scheme + "\n" + "host:" + host +
                            "\n" + "port:" + port + "\n" + "path:" + path + "\n" + "query:" + query + "\n" + "email" + email);

                    SHApplication.getInstance().finishActivities();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupWelcomePages() {
        if (fragments != null) {
            // Cleared first so a repeated setup does not add a second set of six pages.
            fragments.clear();
        }
        fragments.add(new welcomeScreen01Fragment());
        fragments.add(new welcomeScreen02Fragment());
        fragments.add(new welcomeScreen03Fragment());
        fragments.add(new welcomeScreen04Fragment());
        fragments.add(new welcomeScreen05Fragment());
        fragments.add(new welcomeScreen06Fragment());
        // The adapter gets this list, so page order follows the add order above: index 0 is the
        // first screen and index 5 the last.
        viewpager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewpager.addOnPageChangeListener(this);
        viewpager.setCurrentItem(0);
        // Clears the flag the language dialog sets, so it affects only the one recreate that
        // follows the dialog.
        AppConstants.isVerified = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, position is the page at the left edge, so the checked dot follows that
        // page; the group needs a child for each index reached.
        RadioButton radioButton = (RadioButton) rg_dotLayout.getChildAt(position);
        radioButton.setChecked(true);
    }

    @Override
    public void onPageSelected(int position) {
        // Index 5 is the sixth and last page added in setupWelcomePages; the dot row is hidden
        // there and shown again on any other page.
        if (position == 5) {
            rg_dotLayout.setVisibility(View.GONE);
        } else {
            rg_dotLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Asks for the app language on the first recorded run; the dialog cannot be closed by back or
     * an outside touch, so a choice is required.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View dialogView = View.inflate(this, R.layout.splash_dialog_language, null);
        TextView tvTraditional = dialogView.findViewById(R.id.tv_language_tw);
        TextView tvEnglish = dialogView.findViewById(R.id.tv_language_en);

        View.OnClickListener languageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {

                    case R.id.tv_language_tw:
                        dialog.dismiss();
                        // 2 goes with the tv_language_tw view and 1 with tv_language_en, the same
                        // values restoreSavedLanguage reads back.
                        setLanguage(2);
                        // recreate schedules the restart that applies the new language; the flag
                        // set next is already in place when the new instance's onCreate runs.
                        recreate();
                        AppConstants.isVerified = true;
                        break;

                    case R.id.tv_language_en:
                        dialog.dismiss();
                        setLanguage(1);
                        recreate();
                        AppConstants.isVerified = true;
                        break;

                }
            }
        };

        tvTraditional.setOnClickListener(languageClickListener);
        tvEnglish.setOnClickListener(languageClickListener);

        builder.setView(dialogView);

        dialog = builder.create();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
    }

    void setLanguage(int language) {
        // Uses the application instance as context rather than this activity.
        LanguageManager languageManager = new LanguageManager(SHApplication.getInstance());
        languageManager.setLanguage(language);
    }

    /**
     * Delivered on the main thread, so the pager can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideClickedEvent(final IntEvent event) {
        // The value is stored even when ignored; only values above 0 move the pager, e.g. 3 shows
        // the fourth page while 0 or -1 leaves it in place.
        pendingPage = event.getIntValue();
        if (pendingPage != -1 && pendingPage > 0) {
            if (viewpager != null) {
                viewpager.setCurrentItem(pendingPage);
            }
        }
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
        // The tutorial's skip (CommonUtils.openHomeOrLogin) clears the flag; leaving it by back clears it here
        AppConstants.isFirstLaunch = false;
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
