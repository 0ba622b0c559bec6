/*
 * Binds rvServiceList from the inflated view. unbind sets the field back to null, and a second
 * call throws IllegalStateException because target is already cleared.
 */
package com.evnevo.shunhing.ui.serviceappointment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;
import com.evnevo.shunhing.ui.widgets.xrecyclerview.XRecyclerView;

public class ServiceAppointmentRecodeListFragment_ViewBinding implements Unbinder {
    private ServiceAppointmentRecodeListFragment target;

    public ServiceAppointmentRecodeListFragment_ViewBinding(ServiceAppointmentRecodeListFragment target, View source) {
        this.target = target;

        // Throws if rv_service_list is missing from the layout or is not an XRecyclerView.
        target.rvServiceList = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'rvServiceList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceAppointmentRecodeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvServiceList = null;
    }
}
