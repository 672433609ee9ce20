// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry here).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
