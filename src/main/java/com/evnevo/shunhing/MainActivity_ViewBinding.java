/*
 * Connects MainActivity's view fields and click handling to a layout through Butter Knife's
 * Unbinder contract. The constructor looks up each view by id inside source and stores it in the
 * matching field on target. For twenty views it also installs a debouncing click listener that
 * forwards to target.onClick. Those click views are kept in this object's own fields, so unbind
 * can detach their listeners after nulling every field it filled on target. The constructor runs
 * first, and unbind may then run at most once.
 */
package com.evnevo.shunhing;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.ui.widgets.STextView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set in the constructor and cleared by unbind,
     * which uses null here to detect a second call.
     */
    private MainActivity target;

    // Views with click listeners, kept so the listeners can be removed on unbind
    private View homeIconView;
    private View scannerIconView;
    private View settingsIconView;
    private View serviceView;
    private View warrantyView;
    private View logoutView;
    private View servicesAppointmentView;
    private View serviceRecodeView;
    private View warrantyRegistrationView;
    private View warrantyRenewalView;
    private View warrantyStatusListView;
    private View aboutThisView;
    private View myProfileView;
    private View newsPromotionsView;
    private View myAssetView;
    private View enquiryView;
    private View eManualView;
    private View recipeView;
    private View emailIconView;
    private View centreView;

    /**
     * source is the view hierarchy searched by id. Any id missing from it, or whose view is not of
     * the requested class, makes the Utils lookups throw, so binding stops at that point instead
     * of leaving the field null.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The quoted string only names the binding in the exception message when the lookup fails;
        // it has no effect on a successful lookup.
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.tvLoginStatus = Utils.findRequiredViewAsType(source, R.id.tv_login_status, "field 'tvLoginStatus'", TextView.class);
        target.tvMenuIcon = Utils.findRequiredViewAsType(source, R.id.tv_menu_icon, "field 'tvMenuIcon'", STextView.class);
        // Views that are both a field and a click target are found once as a plain View, then
        // castView checks and casts that same instance for the field. The field and the listener
        // therefore share one view, and the description names both bindings so a missing id
        // reports each.
        View view = Utils.findRequiredView(source, R.id.tv_home_icon, "field 'tvHomeIcon' and method 'onClick'");
        target.tvHomeIcon = Utils.castView(view, R.id.tv_home_icon, "field 'tvHomeIcon'", STextView.class);
        // Kept here because unbind needs the view after target's field has been nulled.
        homeIconView = view;
        // DebouncingOnClickListener calls doClick only for the first click in a burst. It ignores
        // further clicks on any view bound this way until the main thread runs its re-enable post,
        // so two fast taps reach target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor parameter captured by the anonymous class, not this.target.
                // Clearing this.target in unbind therefore does not stop this call; only removing
                // the listener does.
                target.onClick(v);
            }
        });
        // The local view is reused for every click binding, so each value must be stored in its
        // own field before view is reassigned, or unbind could not reach it later.
        view = Utils.findRequiredView(source, R.id.tv_scanner_icon, "field 'tvScannerIcon' and method 'onClick'");
        target.tvScannerIcon = Utils.castView(view, R.id.tv_scanner_icon, "field 'tvScannerIcon'", STextView.class);
        scannerIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_settings_icon, "field 'tvSettingsIcon' and method 'onClick'");
        target.tvSettingsIcon = Utils.castView(view, R.id.tv_settings_icon, "field 'tvSettingsIcon'", STextView.class);
        settingsIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields without a click binding use findRequiredViewAsType, which does the lookup and the
        // cast in one step and keeps no extra reference in this object.
        target.tvNewsPromotionsIcon = Utils.findRequiredViewAsType(source, R.id.tv_news_promotions_icon, "field 'tvNewsPromotionsIcon'", STextView.class);
        target.tvNewsPromotions = Utils.findRequiredViewAsType(source, R.id.tv_news_promotions, "field 'tvNewsPromotions'", TextView.class);
        target.tvServiceIcon = Utils.findRequiredViewAsType(source, R.id.tv_service_icon, "field 'tvServiceIcon'", STextView.class);
        target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_services, "field 'tvServices'", TextView.class);
        // The same pattern applies to layouts: castView to RelativeLayout throws if the id belongs
        // to a view of another class.
        view = Utils.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onClick'");
        target.rlService = Utils.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvWarrantyIcon = Utils.findRequiredViewAsType(source, R.id.tv_warranty_icon, "field 'tvWarrantyIcon'", STextView.class);
        target.tvWarranty = Utils.findRequiredViewAsType(source, R.id.tv_warranty, "field 'tvWarranty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_warranty, "field 'rlWarranty' and method 'onClick'");
        target.rlWarranty = Utils.castView(view, R.id.rl_warranty, "field 'rlWarranty'", RelativeLayout.class);
        warrantyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAssetListIcon = Utils.findRequiredViewAsType(source, R.id.tv_asset_list_icon, "field 'tvAssetListIcon'", STextView.class);
        target.tvEManualIcon = Utils.findRequiredViewAsType(source, R.id.tv_e_manual_icon, "field 'tvEManualIcon'", STextView.class);
        target.tvCookingIcon = Utils.findRequiredViewAsType(source, R.id.tv_cooking_icon, "field 'tvCookingIcon'", STextView.class);
        target.tvOurCentreIcon = Utils.findRequiredViewAsType(source, R.id.tv_our_centre_icon, "field 'tvOurCentreIcon'", STextView.class);
        target.tvEnquiryIcon = Utils.findRequiredViewAsType(source, R.id.tv_enquiry_icon, "field 'tvEnquiryIcon'", STextView.class);
        // Plain field bindings like these can be reordered freely. Their only effect is assignment
        // to target, and the first missing id ends the constructor.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvServicesIconRight = Utils.findRequiredViewAsType(source, R.id.tv_services_icon_right, "field 'tvServicesIconRight'", STextView.class);
        target.tvWarrantyIconRight = Utils.findRequiredViewAsType(source, R.id.tv_warranty_icon_right, "field 'tvWarrantyIconRight'", STextView.class);
        // Every handler in this constructor calls the same target.onClick and passes the clicked
        // view. Telling the sources apart is left to that method.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_services_appointment, "field 'tvServicesAppointment' and method 'onClick'");
        target.tvServicesAppointment = Utils.castView(view, R.id.tv_services_appointment, "field 'tvServicesAppointment'", TextView.class);
        servicesAppointmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_recode, "field 'tvServiceRecode' and method 'onClick'");
        target.tvServiceRecode = Utils.castView(view, R.id.tv_service_recode, "field 'tvServiceRecode'", TextView.class);
        serviceRecodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warranty_registration, "field 'tvWarrantyRegistration' and method 'onClick'");
        target.tvWarrantyRegistration = Utils.castView(view, R.id.tv_warranty_registration, "field 'tvWarrantyRegistration'", TextView.class);
        warrantyRegistrationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warranty_renewal, "field 'tvWarrantyRenewal' and method 'onClick'");
        target.tvWarrantyRenewal = Utils.castView(view, R.id.tv_warranty_renewal, "field 'tvWarrantyRenewal'", TextView.class);
        warrantyRenewalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_warranty_status_list, "field 'tvWarrantyStatusList' and method 'onClick'");
        target.tvWarrantyStatusList = Utils.castView(view, R.id.tv_warranty_status_list, "field 'tvWarrantyStatusList'", TextView.class);
        warrantyStatusListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_this, "field 'tvAboutThis' and method 'onClick'");
        target.tvAboutThis = Utils.castView(view, R.id.tv_about_this, "field 'tvAboutThis'", TextView.class);
        aboutThisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These text and layout fields get no listener, so unbind only has to null them.
        target.tvMyAsset = Utils.findRequiredViewAsType(source, R.id.tv_my_asset, "field 'tvMyAsset'", TextView.class);
        target.tvEManual = Utils.findRequiredViewAsType(source, R.id.tv_e_manual, "field 'tvEManual'", TextView.class);
        target.tvCooking = Utils.findRequiredViewAsType(source, R.id.tv_cooking, "field 'tvCooking'", TextView.class);
        target.tvOurCentre = Utils.findRequiredViewAsType(source, R.id.tv_our_centre, "field 'tvOurCentre'", TextView.class);
        target.tvEnquiry = Utils.findRequiredViewAsType(source, R.id.tv_enquiry, "field 'tvEnquiry'", TextView.class);
        target.mLayoutService = Utils.findRequiredViewAsType(source, R.id.layoutService, "field 'mLayoutService'", LinearLayout.class);
        target.mLayoutWarranty = Utils.findRequiredViewAsType(source, R.id.layoutWarranty, "field 'mLayoutWarranty'", LinearLayout.class);
        // mRlMyProfile is the last view that is both a field and a click target. From here on,
        // views are bound for clicks only.
        view = Utils.findRequiredView(source, R.id.rl_my_profile, "field 'mRlMyProfile' and method 'onClick'");
        target.mRlMyProfile = Utils.castView(view, R.id.rl_my_profile, "field 'mRlMyProfile'", RelativeLayout.class);
        myProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // In this click-only binding, target has no field for the view, so the description names
        // only the method. newsPromotionsView is the only reference unbind can use to detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_news_promotions, "method 'onClick'");
        newsPromotionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_asset, "method 'onClick'");
        myAssetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_enquiry, "method 'onClick'");
        enquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // As with the other click-only views, the found view is never cast, so any View subclass
        // carrying this id is accepted.
        view = Utils.findRequiredView(source, R.id.layoutEManual, "method 'onClick'");
        eManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutRecipe, "method 'onClick'");
        recipeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // An icon view is also bound for clicks only here, unlike tvHomeIcon and its neighbours,
        // which are stored on target as well.
        view = Utils.findRequiredView(source, R.id.tv_email_icon, "method 'onClick'");
        emailIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last click binding. If layoutCentre is missing, the throw comes after all
        // earlier listeners are set, and no Unbinder is returned to clear them.
        view = Utils.findRequiredView(source, R.id.layoutCentre, "method 'onClick'");
        centreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reverses the constructor; afterwards this object holds no reference to target or to any
     * bound view.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws instead of doing nothing. Without this check, the null view fields
        // below would fail with NullPointerException anyway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so any later call hits the check above even if a step
        // below throws.
        this.target = null;

        // Nulling these fields lets the views be released when the layout goes away, even if
        // target outlives the binding. Code in target that reads these fields after unbind sees
        // null.
        target.contentFrame = null;
        target.llMenu = null;
        target.drawerLayout = null;
        target.tvLoginStatus = null;
        target.tvMenuIcon = null;
        target.tvHomeIcon = null;
        target.tvScannerIcon = null;
        target.tvSettingsIcon = null;
        target.tvNewsPromotionsIcon = null;
        target.tvNewsPromotions = null;
        target.tvServiceIcon = null;
        target.tvServices = null;
        target.rlService = null;
        target.tvWarrantyIcon = null;
        target.tvWarranty = null;
        target.rlWarranty = null;
        target.tvAssetListIcon = null;
        target.tvEManualIcon = null;
        target.tvCookingIcon = null;
        target.tvOurCentreIcon = null;
        target.tvEnquiryIcon = null;
        target.llBottom = null;
        target.tvServicesIconRight = null;
        target.tvWarrantyIconRight = null;
        target.tvLogout = null;
        target.tvServicesAppointment = null;
        target.tvServiceRecode = null;
        target.tvWarrantyRegistration = null;
        target.tvWarrantyRenewal = null;
        target.tvWarrantyStatusList = null;
        target.tvAboutThis = null;
        target.tvMyAsset = null;
        target.tvEManual = null;
        target.tvCooking = null;
        target.tvOurCentre = null;
        target.tvEnquiry = null;
        target.mLayoutService = null;
        target.mLayoutWarranty = null;
        target.mRlMyProfile = null;

        // Each listener holds target through its captured parameter, so the listener must be
        // removed, not just the reference dropped. This relies on the constructor having set every
        // view field, which it does or else throws.
        homeIconView.setOnClickListener(null);
        homeIconView = null;
        scannerIconView.setOnClickListener(null);
        scannerIconView = null;
        settingsIconView.setOnClickListener(null);
        settingsIconView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        warrantyView.setOnClickListener(null);
        warrantyView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        servicesAppointmentView.setOnClickListener(null);
        servicesAppointmentView = null;
        serviceRecodeView.setOnClickListener(null);
        serviceRecodeView = null;
        warrantyRegistrationView.setOnClickListener(null);
        warrantyRegistrationView = null;
        warrantyRenewalView.setOnClickListener(null);
        warrantyRenewalView = null;
        warrantyStatusListView.setOnClickListener(null);
        warrantyStatusListView = null;
        aboutThisView.setOnClickListener(null);
        aboutThisView = null;
        myProfileView.setOnClickListener(null);
        myProfileView = null;
        // Click-only views get the same treatment, although target never had a field for them.
        newsPromotionsView.setOnClickListener(null);
        newsPromotionsView = null;
        myAssetView.setOnClickListener(null);
        myAssetView = null;
        enquiryView.setOnClickListener(null);
        enquiryView = null;
        eManualView.setOnClickListener(null);
        eManualView = null;
        recipeView.setOnClickListener(null);
        recipeView = null;
        emailIconView.setOnClickListener(null);
        emailIconView = null;
        // After this last pair, no field of this object refers to a view, and the instance cannot
        // be bound again.
        centreView.setOnClickListener(null);
        centreView = null;
    }
}
