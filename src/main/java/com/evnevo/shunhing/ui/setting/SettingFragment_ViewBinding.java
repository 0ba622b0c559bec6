/*
 * Connects SettingFragment's annotated fields and its onClick method to the views under a given
 * root, and undoes that on unbind. The constructor finds each required view by id, casts it to the
 * field's type and assigns it. It gives each of the four clickable views a
 * DebouncingOnClickListener that forwards to target.onClick, and keeps those four views in fields.
 * unbind clears the target's fields and those listeners in one pass.
 */
package com.evnevo.shunhing.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.sevenheaven.iosswitch.ShSwitchView;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private SettingFragment target;

    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View viewLanguageEn;
    private View viewLanguage;
    private View viewPushNotification;
    private View viewLanguageTw;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error ButterKnife raises when the id is absent or
        // the view is of another type.
        target.tvCurrentLanguage = Utils.findRequiredViewAsType(source, R.id.tv_current_language, "field 'tvCurrentLanguage'", TextView.class);
        target.tvLanguageVal = Utils.findRequiredViewAsType(source, R.id.tv_language_val, "field 'tvLanguageVal'", STextView.class);
        // The switch is both a field and a click source, so it is found once, then cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.tb_setting_push_notification, "field 'tbSettingPushNotification' and method 'onClick'");
        target.tbSettingPushNotification = Utils.castView(view, R.id.tb_setting_push_notification, "field 'tbSettingPushNotification'", ShSwitchView.class);
        viewPushNotification = view;
        // ButterKnife's debouncing listener drops a tap that comes in right after another one, so
        // a quick double tap on a language row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLanguageCheckEnIcon = Utils.findRequiredViewAsType(source, R.id.tv_language_check_en_icon, "field 'tvLanguageCheckEnIcon'", STextView.class);
        target.tvLanguageCheckTwIcon = Utils.findRequiredViewAsType(source, R.id.tv_language_check_tw_icon, "field 'tvLanguageCheckTwIcon'", STextView.class);
        target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expandLayout, "field 'expandLayout'", ExpandLayout.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // rl_language has no field on the target; it only gets a listener.
        view = Utils.findRequiredView(source, R.id.rl_language, "method 'onClick'");
        viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_language_en, "method 'onClick'");
        viewLanguageEn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_language_tw, "method 'onClick'");
        viewLanguageTw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentLanguage = null;
        target.tvLanguageVal = null;
        target.tbSettingPushNotification = null;
        target.tvLanguageCheckEnIcon = null;
        target.tvLanguageCheckTwIcon = null;
        target.expandLayout = null;
        target.tvLanguage = null;
        target.tvNotification = null;
        target.tvVersion = null;

        // Removing the listeners stops these views from keeping the anonymous classes, and through
        // them the fragment, reachable.
        viewPushNotification.setOnClickListener(null);
        viewPushNotification = null;
        viewLanguage.setOnClickListener(null);
        viewLanguage = null;
        viewLanguageEn.setOnClickListener(null);
        viewLanguageEn = null;
        viewLanguageTw.setOnClickListener(null);
        viewLanguageTw = null;
    }
}
