/*
 * Specializes CommonDialog for update prompts. It adds a bold headline above the version line,
 * restyles the inherited title as smaller grey text and shows the message as plain text. Callers
 * set these through the chained setters and then show the dialog.
 */
package com.brisaza.ChangshaInHand.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 版本更新提示框：大标题（更新提示）、版本号、更新说明（纯文本）和按钮。
 * 强制更新时只有一个按钮，且不能通过返回键关闭。
 */
public class AutoUpdateDialog extends CommonDialog {

    private final TextView tvBigTitle;

    public AutoUpdateDialog(Context context) {
        super(context);
        tvBigTitle = createText(context, 20, Color.parseColor("#ff222222"));
        tvBigTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvBigTitle.setGravity(Gravity.CENTER);
        tvBigTitle.setPadding(dp(20), dp(20), dp(20), 0);
        tvBigTitle.setVisibility(View.GONE);
        // Index 0 puts the headline above the inherited title, which was the first child until
        // now. It stays hidden until setBigTitle gets non-empty text.
        rootLayout.addView(tvBigTitle, 0);
        // 版本号在大标题下方，字号小一些
        tvTitle.setTypeface(Typeface.DEFAULT);
        tvTitle.setTextSize(14);
        tvTitle.setTextColor(Color.parseColor("#ff999999"));
        tvTitle.setPadding(dp(20), dp(6), dp(20), 0);
        setPositive("立即更新");
        setNegtive("以后再说");
    }

    public AutoUpdateDialog setBigTitle(String bigTitle) {
        tvBigTitle.setText(bigTitle);
        tvBigTitle.setVisibility(TextUtils.isEmpty(bigTitle) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 更新说明按纯文本显示，保留换行
     */
    @Override
    public AutoUpdateDialog setMessage(String message) {
        // Unlike the base class, the text is not parsed as HTML, so newline characters show as
        // line breaks instead of collapsing. The narrowed return type keeps chained calls on this
        // class.
        tvMessage.setText(message);
        return this;
    }

    /**
     * Adds no methods, so any implementation is also a CommonDialog listener and can be passed to
     * setOnClickBottomListener.
     */
    public interface OnClickBottomListener extends CommonDialog.OnClickBottomListener {
    }
}
