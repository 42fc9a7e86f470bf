/*
 * A pull-to-refresh header that inflates its layout into itself and records the current refresh
 * state. setState stores a new state without changing any view, since its switch has only a
 * default branch. getHeaderContentHeight returns a fixed 40 dp converted by MarketUtils,
 * independent of the inflated layout, while getVisiableHeight reports the container's measured
 * height.
 */
package com.jalvevik.dslanqiu.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalvevik.dslanqiu.R;
import com.jalvevik.dslanqiu.utils.MarketUtils;

public class XRefreshViewHeader extends LinearLayout implements
        XRefreshHeaderViewBase {

    private RelativeLayout mContainer;
    /**
     * Starts at STATE_NORMAL; setState returns early when given the state already held.
     */
    private XRefreshViewState mState = XRefreshViewState.STATE_NORMAL;

    private ProgressBar mProgressBar;
    private RelativeLayout mHeaderViewContent;
    private Context context;

    public XRefreshViewHeader(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public XRefreshViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with a null parent and then added, so layout parameters from the XML root are
        // not applied.
        mContainer = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.xrefreshview_header, null);
        addView(mContainer);
        setGravity(Gravity.CENTER);
        // Looked up after addView so that findViewById can reach the inflated child.
        mHeaderViewContent = (RelativeLayout) findViewById(R.id.xrefreshview_header_content);
    }

    @Override
    public void setState(XRefreshViewState state) {
        if (state == mState) {
            return;
        }
        switch (state) {
            default:
                break;
        }
        mState = state;
    }

    public int getVisiableHeight() {
        // The measured height, which is 0 before the first layout pass.
        return mContainer.getHeight();
    }

    @Override
    public int getHeaderContentHeight() {
        return MarketUtils.dip2px(context, 40);
    }

}
