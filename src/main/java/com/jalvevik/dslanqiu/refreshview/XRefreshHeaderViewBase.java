/*
 * Contract for a refresh header: it receives state changes and reports its content height.
 */
package com.jalvevik.dslanqiu.refreshview;

public interface XRefreshHeaderViewBase {
    public  void setState(XRefreshViewState state);
    public int getHeaderContentHeight();
}
