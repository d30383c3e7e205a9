// Stand-in for the SmartRefreshLayout 1.x library, written for this project: marker type of
// the header passed to onHeaderMoving (this stand-in has no header and passes null).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
