package com.evnevo.shunhing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.k;
import android.support.v4.app.n;

import java.util.List;

public class FragmentListPagerAdapter extends n {

    private List<Fragment> fragments ;


    public FragmentListPagerAdapter(k fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Returns null rather than indexing when there are no fragments. Otherwise position must be
     * below b().
     */
    @Override
    public Fragment a(int position) {
        if (fragments == null || fragments.size() == 0) {
            return null;
        }
        return fragments.get(position);
    }

    /**
     * A null list counts as zero pages.
     */
    @Override
    public int b() {
        return fragments == null ? 0 : fragments.size();
    }

}
