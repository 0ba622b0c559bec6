/*
 * ButterKnife binding for WarrantyStatusListFragment. The constructor finds rv_status_list in the
 * source view and assigns it to the fragment's field, failing if it is missing or not an
 * XRecyclerView. unbind clears the field and the target reference, so a second unbind throws.
 */
package com.evnevo.shunhing.ui.warranty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.xrecyclerview.XRecyclerView;

public class WarrantyStatusListFragment_ViewBinding implements Unbinder {
    private WarrantyStatusListFragment target;

    public WarrantyStatusListFragment_ViewBinding(WarrantyStatusListFragment target, View source) {
        this.target = target;

        target.rvStatusList = Utils.findRequiredViewAsType(source, R.id.rv_status_list, "field 'rvStatusList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        WarrantyStatusListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStatusList = null;
    }
}
