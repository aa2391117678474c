/*
 * Base for fragments that defer loading until they are both laid out and visible to the user.
 * onViewCreated and setUserVisibleHint each set their flag and call lazyLoad, so loadData runs on
 * whichever of the two comes second. Both flags are then cleared.
 */
package com.brisaza.ChangshaInHand.ui.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 如果fragment中使用到懒加载，可以继承此类，重写 reLoad() loadData()方法
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * Fragment当前状态是否可见
     */
    protected boolean isUIVisible;
    /**
     * True only between onViewCreated and the first loadData; after that it stays false unless the
     * view is created again.
     */
    private boolean isViewCreated;
    private boolean isSelected = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
            onHide();
        }
    }

    /**
     * Trace: view created while hidden (true, false) does nothing; a later visible hint gives
     * (true, true), so loadData runs and both flags reset. The next visible hint sees (false,
     * true) and calls reLoad. Hidden hints never reach here; they call onHide.
     */
    private void lazyLoad() {
        if(isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕,恢复标志位
            isViewCreated = false;
            isUIVisible = false;
        } else if (!isViewCreated && isUIVisible){
            reLoad();
        }
    }

    public abstract void onHide();

    /**
     * fragment懒加载
     */
    protected abstract void loadData();
    protected abstract void reLoad();

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
