/*
 * Contract for a scrollable content view, so a refresh container can ask whether it sits at its
 * top or bottom edge.
 */
package com.jalvevik.dslanqiu.refreshview;

public interface XRefreshContentViewBase {
    /**
     * 判断视图是否滚动到顶部
     * @return
     */
    boolean isTop();

    /**
     * 判断视图是否滚动到底部
     * @return
     */
    boolean isBottom();
}
