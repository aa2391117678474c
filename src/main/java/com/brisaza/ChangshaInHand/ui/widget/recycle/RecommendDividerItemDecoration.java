/*
 * Reuses the thin-divider decoration with an 8dp band height and zero side inset, keeping its gray
 * color and its rule of skipping the last item.
 */
package com.brisaza.ChangshaInHand.ui.widget.recycle;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 * 视频/推荐类列表的粗分隔：每条下方一条通栏的 8dp 浅灰色间隔带，最后一条下方不留
 */
public class RecommendDividerItemDecoration extends SimpleDividerItemDecoration {

    public RecommendDividerItemDecoration(Context context) {
        super(context, FormatObject.DipToPx(context, 8), 0);
    }
}
