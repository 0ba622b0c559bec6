/*
 * Connects GuestsFragment's tv_submit view to its no-argument onClick through a debouncing
 * listener, so repeat taps close together open RegistrationActivity only once. The fragment has no
 * bound fields. Because of that, unbind only clears the listener and the target.
 */
package com.evnevo.shunhing.ui.guests;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnevo.shunhing.R;

public class GuestsFragment_ViewBinding implements Unbinder {
    private GuestsFragment target;

    private View viewSubmit;

    public GuestsFragment_ViewBinding(final GuestsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout has no tv_submit.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        GuestsFragment target = this.target;
        // unbind can succeed only once. Calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the listener removes its reference to the fragment.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
