// Stands in for the SmartRefreshLayout library's RefreshLayout interface (no registry serves it).
// Working replacement, own code: the layout handed to OnRefreshListener.onRefresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();
}
