/*
 * Connects MyAssetProductDetailsActivity's view fields to the views in a layout, routes their
 * clicks to the activity, and later removes both. The constructor looks up each view by resource
 * id under `source`, casts it to the field's declared type and writes it into the target. For each
 * clickable view it also keeps its own reference and attaches a debouncing listener that calls
 * either the activity's shared onClick(View) or a dedicated no-argument handler. unbind may run
 * only once after construction: it nulls the target's fields, detaches every listener and drops
 * its own references.
 */
package com.evnevo.shunhing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.ExpandLayout;
import com.evnevo.shunhing.ui.widgets.SEditText;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.ui.widgets.StepView;

public class MyAssetProductDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value means the bindings are already cleared, and
     * unbind checks for that to reject a second call.
     */
    private MyAssetProductDetailsActivity target;

    /**
     * Clickable views are kept here as well as in the target, because unbind nulls the target's
     * fields before it removes the listeners. tvBackIconClick has no matching target field, since
     * the back icon is bound only for its click.
     */
    private View rlProductClick;
    private View etProductModelNoClick;
    private View tvAddIconClick;
    private View rlPurchaseClick;
    private View etPurchaseDateClick;
    private View tvNextSubmitClick;
    private View mTvBrandClick;
    private View mTvProductClick;
    private View mTvDealerClick;
    private View mTvMinusClick;
    private View tvBackIconClick;

    public MyAssetProductDetailsActivity_ViewBinding(final MyAssetProductDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is not under `source`. A
        // layout missing any of these ids therefore fails here, during construction, instead of
        // leaving a null field. The quoted description is used only in that exception message.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // findRequiredViewAsType also casts the view to the given class. A view of the wrong type
        // throws with the same field description.
        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
        target.tvFields = Utils.findRequiredViewAsType(source, R.id.tv_fields, "field 'tvFields'", TextView.class);
        target.tvProductInformation = Utils.findRequiredViewAsType(source, R.id.tv_product_information, "field 'tvProductInformation'", TextView.class);
        target.tvProductInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_product_information_icon, "field 'tvProductInformationIcon'", STextView.class);
        // For clickable views, lookup and cast are split so that the same instance held in `view`
        // becomes the field, the kept reference and the listener's owner.
        view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onClick'");
        target.rlProduct = Utils.castView(view, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
        rlProductClick = view;
        // The listener drops a click that arrives while an earlier one is still pending and
        // re-enables itself on a later main-thread post, so a fast double tap reaches the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so the activity's onClick can switch on its
                // id. Six of the bindings here share this one method.
                target.onClick(p0);
            }
        });
        target.tvScannerIcon = Utils.findRequiredViewAsType(source, R.id.tv_scanner_icon, "field 'tvScannerIcon'", STextView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvProductModelNo = Utils.findRequiredViewAsType(source, R.id.tv_product_model_no, "field 'tvProductModelNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_product_model_no, "field 'etProductModelNo' and method 'onClick'");
        // The field is declared TextView, so the cast checks only for TextView even though the id
        // starts with "et".
        target.etProductModelNo = Utils.castView(view, R.id.et_product_model_no, "field 'etProductModelNo'", TextView.class);
        etProductModelNoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tv_serial_no, "field 'tvSerialNo'", TextView.class);
        target.etSerialNo = Utils.findRequiredViewAsType(source, R.id.et_serial_no, "field 'etSerialNo'", SEditText.class);
        // The sub-model RecyclerView is only bound here. Its adapter and layout manager must be
        // set by the activity.
        target.recyclerSubModelNoList = Utils.findRequiredViewAsType(source, R.id.recycler_sub_model_No_list, "field 'recyclerSubModelNoList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_icon, "field 'tvAddIcon' and method 'onClick'");
        target.tvAddIcon = Utils.castView(view, R.id.tv_add_icon, "field 'tvAddIcon'", STextView.class);
        tvAddIconClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.expandLayoutProduct = Utils.findRequiredViewAsType(source, R.id.expandLayout_product, "field 'expandLayoutProduct'", ExpandLayout.class);
        target.tvPurchaseInformation = Utils.findRequiredViewAsType(source, R.id.tv_purchase_information, "field 'tvPurchaseInformation'", TextView.class);
        target.tvPurchaseInformationIcon = Utils.findRequiredViewAsType(source, R.id.tv_purchase_information_icon, "field 'tvPurchaseInformationIcon'", STextView.class);
        view = Utils.findRequiredView(source, R.id.rl_purchase, "field 'rlPurchase' and method 'onClick'");
        target.rlPurchase = Utils.castView(view, R.id.rl_purchase, "field 'rlPurchase'", RelativeLayout.class);
        rlPurchaseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
        target.tvPurchaseDealer = Utils.findRequiredViewAsType(source, R.id.tv_purchase_dealer, "field 'tvPurchaseDealer'", TextView.class);
        target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price, "field 'tvPurchasePrice'", TextView.class);
        target.etPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_purchase_price, "field 'etPurchasePrice'", SEditText.class);
        target.tvPurchaseCardNo = Utils.findRequiredViewAsType(source, R.id.tv_purchase_card_no, "field 'tvPurchaseCardNo'", TextView.class);
        target.etPurchaseCardNo = Utils.findRequiredViewAsType(source, R.id.et_purchase_card_no, "field 'etPurchaseCardNo'", SEditText.class);
        target.expandLayoutPurchase = Utils.findRequiredViewAsType(source, R.id.expandLayout_purchase, "field 'expandLayoutPurchase'", ExpandLayout.class);
        view = Utils.findRequiredView(source, R.id.et_purchase_date, "field 'etPurchaseDate' and method 'onClick'");
        // Like the model number, the purchase date view is cast to TextView and also forwards its
        // clicks to onClick(View).
        target.etPurchaseDate = Utils.castView(view, R.id.et_purchase_date, "field 'etPurchaseDate'", TextView.class);
        etPurchaseDateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_submit, "field 'tvNextSubmit' and method 'onClick'");
        target.tvNextSubmit = Utils.castView(view, R.id.tv_next_submit, "field 'tvNextSubmit'", TextView.class);
        tvNextSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View, so no type check is made beyond the lookup.
        target.vModelNoView = Utils.findRequiredView(source, R.id.v_model_no_view, "field 'vModelNoView'");
        // These four views call their own no-argument handlers. The clicked view is not passed, so
        // the handler that runs identifies which view was clicked.
        view = Utils.findRequiredView(source, R.id.tvBrand, "field 'mTvBrand' and method 'onMTvBrandClicked'");
        target.mTvBrand = Utils.castView(view, R.id.tvBrand, "field 'mTvBrand'", TextView.class);
        mTvBrandClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvBrandClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProduct, "field 'mTvProduct' and method 'onMTvProductClicked'");
        target.mTvProduct = Utils.castView(view, R.id.tvProduct, "field 'mTvProduct'", TextView.class);
        mTvProductClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvProductClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDealer, "field 'mTvDealer' and method 'onMTvDealerClicked'");
        target.mTvDealer = Utils.castView(view, R.id.tvDealer, "field 'mTvDealer'", TextView.class);
        mTvDealerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvDealerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMinus, "field 'mTvMinus' and method 'onMTvMinusClicked'");
        target.mTvMinus = Utils.castView(view, R.id.tvMinus, "field 'mTvMinus'", TextView.class);
        mTvMinusClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMTvMinusClicked();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvSubModelTitle = Utils.findRequiredViewAsType(source, R.id.tvSubModelTitle, "field 'mTvSubModelTitle'", TextView.class);
        // The description names only a method, so no target field is assigned. The sole reference
        // to the back icon is tvBackIconClick.
        view = Utils.findRequiredView(source, R.id.tv_back_icon, "method 'onClick'");
        tvBackIconClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied into a local before this.target is cleared. That lets the field
        // writes below proceed while the guard turns a second call into IllegalStateException.
        MyAssetProductDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first means any later unbind call hits the guard above.
        this.target = null;

        // After this the activity's bound fields are all null, so activity code that touches them
        // after unbind gets a NullPointerException.
        target.statusBarView = null;
        target.rlTopBar = null;
        target.stepView = null;
        target.tvFields = null;
        target.tvProductInformation = null;
        target.tvProductInformationIcon = null;
        target.rlProduct = null;
        target.tvScannerIcon = null;
        target.tvBrandName = null;
        target.tvCategory = null;
        target.tvProductModelNo = null;
        target.etProductModelNo = null;
        target.tvSerialNo = null;
        target.etSerialNo = null;
        target.recyclerSubModelNoList = null;
        target.tvAddIcon = null;
        target.expandLayoutProduct = null;
        target.tvPurchaseInformation = null;
        target.tvPurchaseInformationIcon = null;
        target.rlPurchase = null;
        target.tvPurchaseDate = null;
        target.tvPurchaseDealer = null;
        target.tvPurchasePrice = null;
        target.etPurchasePrice = null;
        target.tvPurchaseCardNo = null;
        target.etPurchaseCardNo = null;
        target.expandLayoutPurchase = null;
        target.etPurchaseDate = null;
        target.tvNextSubmit = null;
        target.vModelNoView = null;
        target.mTvBrand = null;
        target.mTvProduct = null;
        target.mTvDealer = null;
        target.mTvMinus = null;
        target.mTvTitle = null;
        target.mTvSubModelTitle = null;

        // Each anonymous listener captures `target`. Removing them stops the views from keeping
        // the activity reachable. This uses the references kept here, because the target's fields
        // are already null.
        rlProductClick.setOnClickListener(null);
        rlProductClick = null;
        etProductModelNoClick.setOnClickListener(null);
        etProductModelNoClick = null;
        tvAddIconClick.setOnClickListener(null);
        tvAddIconClick = null;
        rlPurchaseClick.setOnClickListener(null);
        rlPurchaseClick = null;
        etPurchaseDateClick.setOnClickListener(null);
        etPurchaseDateClick = null;
        tvNextSubmitClick.setOnClickListener(null);
        tvNextSubmitClick = null;
        mTvBrandClick.setOnClickListener(null);
        mTvBrandClick = null;
        mTvProductClick.setOnClickListener(null);
        mTvProductClick = null;
        mTvDealerClick.setOnClickListener(null);
        mTvDealerClick = null;
        mTvMinusClick.setOnClickListener(null);
        mTvMinusClick = null;
        tvBackIconClick.setOnClickListener(null);
        tvBackIconClick = null;
    }
}
