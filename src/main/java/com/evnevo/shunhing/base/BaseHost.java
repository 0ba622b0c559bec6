/*
 * Services a fragment's hosting activity provides: progress, menu, and navigation.
 */
package com.evnevo.shunhing.base;

import com.evnevo.shunhing.ui.navigationmanager.NavigationManager;

public interface BaseHost {
    void showProgress();
    void hideProgress();

    void onMenuClick();
    NavigationManager getNavigationManager();
}
