/*
 * Keeps the state of a paged short-video feed: the loaded videos, the page number and size for the
 * next request, a playback position for the vertical list, and the geometry and controller for the
 * view transition into the player. incrementPageIndex and decrementPageIndex move the page number,
 * while addNewData and addData fill the list. transitionExit and transitionRelease do nothing
 * until transition() has built the controller. release() resets everything and drops the instance.
 */
package com.brisaza.ChangshaInHand.manager;

import android.app.Activity;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.brisaza.ChangshaInHand.transition.TransitionCallback;
import com.brisaza.ChangshaInHand.transition.TransitionController;
import com.brisaza.ChangshaInHand.transition.TransitionParam;
import com.brisaza.ChangshaInHand.transition.TransitionUtils;

import java.util.ArrayList;

public class SmallVideoManager {
    private static SmallVideoManager instance;
    /**
     * Pages count from 1, and isFirstPage() and decrementPageIndex() rely on that base.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    // 用于视频竖版列表的播放位置处理
    private int currentPositionForSmallVideoList3 = 0;
    private ArrayList<DocumentNewsBean> videoList = new ArrayList<>();

    private TransitionParam transitionParam;
    private TransitionController transitionController;

    private SmallVideoManager(){}

    public TransitionParam getTransitionParam() {
        return transitionParam;
    }

    public void setTransitionParam(TransitionParam transitionParam) {
        this.transitionParam = transitionParam;
    }

    public ArrayList<DocumentNewsBean> getVideoList() {
        return videoList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPositionForSmallVideoList3() {
        return currentPositionForSmallVideoList3;
    }

    public void setCurrentPositionForSmallVideoList3(int currentPositionForSmallVideoList3) {
        this.currentPositionForSmallVideoList3 = currentPositionForSmallVideoList3;
    }

    public void incrementPageIndex(){
        this.pageIndex ++;
    }

    /**
     * Steps back after a failed load-more; the first page stays.
     */
    public void decrementPageIndex(){
        if (!isFirstPage()) {
            this.pageIndex --;
        }
    }

    /**
     * Replaces the contents in place, so a list object obtained earlier from getVideoList() sees
     * the new data.
     */
    public void addNewData(ArrayList<DocumentNewsBean> newData){
        this.videoList.clear();
        this.videoList.addAll(newData);
    }
    public void addData(ArrayList<DocumentNewsBean> appendData){
        this.videoList.addAll(appendData);
    }
    public boolean isFirstPage(){
        return this.pageIndex == 1;
    }

    /**
     * Compares the vertical span between the stored top and bottom with the stored height. For top
     * 100, bottom 400 and height 300 it returns true, while height 320 gives false.
     * transitionParam must be set before this is called.
     */
    public boolean isCompleteVisible(){
        LogUtil.d("bottom : " + this.transitionParam.bottom);
        LogUtil.d("top : " + this.transitionParam.top);
        LogUtil.d("value : " + (this.transitionParam.bottom - this.transitionParam.top));
        LogUtil.d("width : " + this.transitionParam.width);
        LogUtil.d("height : " + this.transitionParam.height);
        return (this.transitionParam.bottom - this.transitionParam.top) >= this.transitionParam.height;
    }

    /**
     * True once position is within the last three items. With 20 videos, positions 17 to 19 return
     * true and 16 returns false; with an empty list, every position from -3 up returns true.
     */
    public boolean isEnableLoadMore(int position){
        return position >= getVideoList().size() - 3;
    }
    /**
     * Builds a new controller on each call, using a cubic Bezier easing with control points (0.32,
     * 0.94) and (0.6, 1) over 320 ms. The controller is kept for transitionExit and
     * transitionRelease.
     */
    public void transition(View target, TransitionCallback callback){
        this.transitionController = new TransitionController
                .Builder()
                .with(target)
                .setInterpolator(PathInterpolatorCompat.create(0.32f,0.94f,0.6f,1f))
                .duration(320L)
                .build();
        this.transitionController.transitionEnter(this.transitionParam, callback);
    }

    public void transitionExit(TransitionCallback callback){
        if (this.transitionController != null){
            this.transitionController.transitionExit(this.transitionParam,callback);
        }
    }

    public void finishTransition(Activity activity){
        TransitionUtils.finishTransition(activity);
    }
    public void transitionRelease(){
        if (this.transitionController != null){
            this.transitionController.transitionRelease();
        }
    }
    public void release(){
        if (this.videoList != null){
            this.videoList.clear();
            this.videoList = null;
        }
        if (this.transitionController != null) {
            this.transitionController.transitionRelease();
            this.transitionController = null;
        }

        // After this reset the instance is discarded, so the next getInstance() builds a new one
        // with pageIndex 1 and pageSize 20 again.
        this.pageIndex = 0;
        this.pageSize = 0;
        this.currentPositionForSmallVideoList3 = 0;
        this.transitionParam = null;
        instance = null;
    }

    public static SmallVideoManager getInstance(){
        if (instance == null) {
            synchronized (SmallVideoManager.class) {
                if (instance == null) {
                    instance = new SmallVideoManager();
                }
            }
        }
        return instance;
    }
}
