// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry here serves. It is the served 2.x kernel (io.github.scwang90:refresh-layout-kernel,
// com.scwang.smart.refresh.layout.SmartRefreshLayout) under the 1.x name, so layouts can keep the
// 1.x tag; it adds the 1.x listener overloads and, as 1.x had built in, a default header and footer
// (a line of text that follows the state) where the app set none. Pull-to-refresh itself is the kernel's.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The 1.x listeners extend the kernel's, so the kernel calls them back with this layout.
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener);
        return this;
    }

    // Without a header (footer) the kernel never reaches Refreshing (Loading); an app-wide default
    // creator, if one was set, is still used by the kernel instead.
    @Override
    protected void onAttachedToWindow() {
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        if (getRefreshHeader() == null && sHeaderCreator == null) {
            setRefreshHeader(new RefreshHeaderWrapper(label(getContext(), "下拉可以刷新")) {
                @Override
                public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                           com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                           com.scwang.smart.refresh.layout.constant.RefreshState newState) {
                    show((TextView) mWrappedView, newState);
                }
            }, LayoutParams.MATCH_PARENT, height);
        }
        if (getRefreshFooter() == null && sFooterCreator == null) {
            setRefreshFooter(new RefreshFooterWrapper(label(getContext(), "上拉加载更多")) {
                @Override
                public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                           com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                           com.scwang.smart.refresh.layout.constant.RefreshState newState) {
                    show((TextView) mWrappedView, newState);
                }
            }, LayoutParams.MATCH_PARENT, height);
        }
        super.onAttachedToWindow();
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(14);
        label.setTextColor(0xff666666);
        label.setText(text);
        return label;
    }

    private static void show(TextView label, com.scwang.smart.refresh.layout.constant.RefreshState state) {
        switch (state) {
            case PullDownToRefresh: label.setText("下拉可以刷新"); break;
            case ReleaseToRefresh: label.setText("释放立即刷新"); break;
            case RefreshReleased: case Refreshing: label.setText("正在刷新..."); break;
            case RefreshFinish: label.setText("刷新完成"); break;
            case PullUpToLoad: label.setText("上拉加载更多"); break;
            case ReleaseToLoad: label.setText("释放立即加载"); break;
            case LoadReleased: case Loading: label.setText("正在加载..."); break;
            case LoadFinish: label.setText("加载完成"); break;
            default: break;
        }
    }
}
