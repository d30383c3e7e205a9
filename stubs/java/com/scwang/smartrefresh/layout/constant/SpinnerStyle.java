// Stand-in for the SmartRefreshLayout 1.x library, written for this project: how a footer moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
