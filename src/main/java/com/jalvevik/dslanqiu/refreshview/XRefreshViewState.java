/*
 * States a refresh header moves through via setState; XRefreshViewHeader starts in STATE_NORMAL.
 */
package com.jalvevik.dslanqiu.refreshview;

public enum XRefreshViewState {
    STATE_REFRESHING,STATE_NORMAL,STATE_READY,STATE_LOADING
}
