/*
 * Connects GuideActivity to its layout. The constructor finds the dot RadioGroup and the ViewPager
 * in the source view by id and stores them in the activity's fields, failing if either is missing
 * or of another type. unbind sets both fields back to null, and a second unbind throws
 * IllegalStateException because the first call clears the activity reference.
 */
package com.evnevo.shunhing.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class GuideActivity_ViewBinding implements Unbinder {

    private GuideActivity activity;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {

        this.activity = target;

        target.rg_dotLayout = Utils.findRequiredViewAsType(source, R.id.rg_dotLayout, "field 'rg_dotLayout'", RadioGroup.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        GuideActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        target.rg_dotLayout = null;
        target.viewpager = null;

    }

}
