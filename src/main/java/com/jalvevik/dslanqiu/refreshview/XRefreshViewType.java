/*
 * Kinds of content view a refresh layout can tell apart, with NONE as an extra value.
 */
package com.jalvevik.dslanqiu.refreshview;

public enum XRefreshViewType {
    NOSCROLLVIEW,ABSLISTVIEW,SCROLLVIEW,WEBVIEW,NONE
}
