/*
 * Binds and releases the fragment's RecyclerView field. The constructor finds rv_about_this_list
 * in the given view and assigns it to the target, and unbind clears both that field and this
 * object's reference to the fragment.
 */
package com.evnevo.shunhing.ui.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class AboutThisFragment_ViewBinding implements Unbinder {
    private AboutThisFragment target;

    public AboutThisFragment_ViewBinding(AboutThisFragment target, View source) {
        this.target = target;

        target.rvAboutThisList = Utils.findRequiredViewAsType(source, R.id.rv_about_this_list, "field 'rvAboutThisList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AboutThisFragment target = this.target;
        // Because target is set to null on the first unbind, a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAboutThisList = null;
    }
}
