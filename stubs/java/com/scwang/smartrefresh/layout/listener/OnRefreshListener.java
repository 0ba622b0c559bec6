// Stands in for the SmartRefreshLayout library's OnRefreshListener (no registry serves it).
// Working replacement, own code: called when a pull-down refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
