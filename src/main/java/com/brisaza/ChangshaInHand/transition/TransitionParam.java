package com.brisaza.ChangshaInHand.transition;

/**
 * 转场源 View 的参数：列表位置，View 左上角在屏幕上的位置，top 加可见高度得到的 bottom，以及 View 的宽高（px）
 */
public class TransitionParam {
    public int position;
    public int left;
    public int top;
    public int bottom;
    public int width;
    public int height;
}
