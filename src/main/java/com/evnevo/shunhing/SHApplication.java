/*
 * Sets up process-wide services at startup and keeps references to open activities so that screens
 * can be finished together. onCreate starts Crashlytics, publishes the singleton, creates the
 * activity lists, reloads the saved language, initializes SharedPrefs, sets the pull-to-refresh
 * header texts and installs the crash handler. onConfigurationChanged repeats the SharedPrefs and
 * language steps. Activities registered through addActivity go into activityStack, which
 * finishActivity and closeAllActivities walk, while finishActivities walks the separate public
 * activities list.
 */
package com.evnevo.shunhing;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.evnevo.shunhing.api.ApiConfig;
import com.evnevo.shunhing.util.CrashHandler;
import com.evnevo.shunhing.util.LanguageManager;
import com.evnevo.shunhing.util.Logger;
import com.evnevo.shunhing.util.SharedPrefs;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class SHApplication extends MultiDexApplication {

    private static SHApplication instance;

    public List<Activity> activities;
    private List<Activity> activityStack;
    public Activity currentActivity;

    /**
     * Returns null until onCreate has run, since instance is assigned only there.
     */
    public static SHApplication getInstance() {
        return instance;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.logInfo("SHApplication", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        SharedPrefs.init(this);
        initConfig();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logWarn("SHApplication", "********* App onCreate **************");
        // Init Fabric
        Fabric.with(this, new Crashlytics());
        instance = this;

        // Initialize the list of activities
        activityStack = new ArrayList<Activity>();
        activities = new ArrayList<>();

        initConfig();

        SharedPrefs.init(this);
        initRefreshHeader();
        CrashHandler.getInstance().init(this);

        // Each branch compares two fixed literals, so the outcome does not depend on runtime
        // state; only the last pair is equal, which makes PRO the value this block assigns.
        if ("https://mobile.backend.example/api/services/".equals("http://172.16.100.227/WebApi/api/services/")) {
            ApiConfig.environmentName = "DEV";
        } else if ("https://mobile.backend.example/api/services/".equals("http://172.16.100.227:8081/api/services/")) {
            ApiConfig.environmentName = "QA";
        } else if ("https://mobile.backend.example/api/services/".equals("http://203.0.113.10/WebApi/api/services/")) {
            ApiConfig.environmentName = "UAT";
        } else if ("https://mobile.backend.example/api/services/".equals("https://mobile.backend.example/api/services/")) {
            ApiConfig.environmentName = "PRO";
        }

    }

    public void initConfig() {

        // Load the saved language preference
        LanguageManager languageManager = new LanguageManager(this);
        languageManager.loadSavedLanguage();
    }


    public void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice, so getActivityCount counts
        // distinct registrations.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public int getActivityCount() {
        return activityStack.size();
    }


    public void finishActivities() {
        // Skips null and already destroyed entries, then clears the list so that later calls start
        // empty.
        for (Activity activity : activities) {
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Finishes the matching entry by identity but leaves it in activityStack, so getActivityCount
     * still includes it afterward.
     */
    public void finishActivity(Activity activity) {
        if (activityStack.size() > 0) {
            for (Activity act : activityStack) {
                if (act == activity)
                    act.finish();
            }
        }
    }

    /**
     * Closes all activities in the activityStack.
     */
    public void closeAllActivities() {
        if (activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    Logger.logVerbose("SHApplication", "activity closing:" + activity.getClass().getSimpleName());
                    activity.finish();
                }
            }
            // Clearing after the loop, not inside it, avoids removing from the list while the
            // for-each iterator is walking it.
            activityStack.clear();
        }
    }

    @Override
    public void onTerminate() {
        Logger.logInfo("SHApplication", "onTerminate");
        super.onTerminate();
    }


    /**
     * ClassicsHeader texts are static fields, so these strings, resolved in the locale current
     * during onCreate, apply to every header; nothing in this class calls this method again on a
     * configuration change.
     */
    private void initRefreshHeader() {
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.listview_header_hint_normal);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.listview_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.listview_header_hint_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_done);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_fail);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.listview_header_last_time);
    }


}
