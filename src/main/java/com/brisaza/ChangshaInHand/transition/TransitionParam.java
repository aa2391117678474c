package com.brisaza.ChangshaInHand.transition;

/**
 * 转场源 View 的参数：列表位置，屏幕上可见区域的左、上、下边，以及 View 的宽高（px）
 */
public class TransitionParam {
    public int position;
    public int left;
    public int top;
    public int bottom;
    public int width;
    public int height;
}
