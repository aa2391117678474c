/*
 * Builds a rounded white dialog entirely in code. A vertical layout holds the title, a
 * height-limited scrolling message, a hidden check box, a divider and a row with negative and
 * positive buttons. The chained setters change the text and visibility of these views after
 * construction, and both buttons only forward to the one stored listener. show() then resizes the
 * window, so the width is fixed only once the dialog is shown.
 */
package com.brisaza.ChangshaInHand.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 * 通用提示框：标题、内容（HTML，链接可点击）、可选的勾选框和一个或两个按钮。
 * 点击按钮只回调监听器，关闭由调用方决定；返回键和点击外部不会关闭。
 */
public class CommonDialog extends Dialog {

    /**
     * 勾选框，setCheckBox(true) 时显示
     */
    public CheckBox checkBox;

    /**
     * Protected so subclasses can insert extra views into the column, as AutoUpdateDialog does at
     * index 0.
     */
    protected final LinearLayout rootLayout;
    protected final TextView tvTitle;
    protected final TextView tvMessage;
    private final TextView btnNegative;
    private final TextView btnPositive;
    private final View lineButton;

    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the back key and outside touches leave the dialog open; a subclass can turn this
        // back on.
        setCancelable(false);

        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        rootLayout.setBackground(background);

        tvTitle = createText(context, 17, Color.parseColor("#ff333333"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp(20), dp(20), dp(20), 0);
        rootLayout.addView(tvTitle);

        // 内容过长时在不超过半屏的区域内滚动
        final int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Replaces whatever height the parent offers with an at-most limit of half the
                // screen height, for example 960 pixels on a 1920-pixel screen. Short text wraps
                // its content and longer text scrolls inside the cap.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        tvMessage = createText(context, 15, Color.parseColor("#ff666666"));
        tvMessage.setLineSpacing(dp(4), 1f);
        tvMessage.setPadding(dp(20), dp(15), dp(20), dp(15));
        // Needed for links in the HTML message to respond to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        scrollView.addView(tvMessage);
        rootLayout.addView(scrollView);

        checkBox = new CheckBox(context);
        checkBox.setText("我已阅读并同意以上协议");
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        checkBox.setTextColor(Color.parseColor("#ff666666"));
        LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkParams.leftMargin = dp(15);
        checkParams.bottomMargin = dp(10);
        // Hidden by default; only setCheckBox(true) shows it, with its fixed agreement text.
        checkBox.setVisibility(View.GONE);
        rootLayout.addView(checkBox, checkParams);

        // A one-pixel-high, full-width divider between the content and the buttons.
        rootLayout.addView(createLine(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        btnNegative = createText(context, 16, Color.parseColor("#ff999999"));
        btnNegative.setGravity(Gravity.CENTER);
        btnNegative.setText("取消");
        btnNegative.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegativeClick();
            }
        });
        btnPositive = createText(context, 16, Color.parseColor("#ffd22a2a"));
        btnPositive.setGravity(Gravity.CENTER);
        btnPositive.setText("确定");
        btnPositive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        lineButton = createLine(context);
        // Both buttons have zero width and weight 1, so they split the row evenly. When the
        // negative button is gone, the positive one takes the whole width.
        bottom.addView(btnNegative, new LinearLayout.LayoutParams(0, dp(48), 1));
        bottom.addView(lineButton, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        bottom.addView(btnPositive, new LinearLayout.LayoutParams(0, dp(48), 1));
        rootLayout.addView(bottom);

        setContentView(rootLayout);
        // A transparent window background lets the rounded corners of rootLayout show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 内容，支持 HTML（&lt;a href&gt; 链接可点击，&lt;br&gt; 换行）
     */
    public CommonDialog setMessage(String message) {
        // Null becomes empty text; other input is parsed as HTML, so plain newlines collapse and
        // breaks need br tags.
        tvMessage.setText(message == null ? "" : Html.fromHtml(message));
        return this;
    }

    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        // An empty or null title hides the view, so no blank top padding is left.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setPositive(String positive) {
        btnPositive.setText(positive);
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        btnNegative.setText(negtive);
        return this;
    }

    /**
     * @param isSingle true 只显示确定按钮
     */
    public CommonDialog setSingle(boolean isSingle) {
        // The divider hides together with the negative button, so no stray line sits beside the
        // single button.
        btnNegative.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        lineButton.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setCheckBox(boolean isShowCheckBox) {
        checkBox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        // Only one listener is kept, and a later call replaces it. With null, button taps do
        // nothing.
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // 宽度为屏幕的 80%
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives an 864-pixel-wide dialog; the height still
        // wraps its content.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    protected int dp(float dp) {
        // Uses getContext, so it already works inside the constructor once super has run.
        return FormatObject.DipToPx(getContext(), dp);
    }

    protected static TextView createText(Context context, float sizeSp, int color) {
        TextView textView = new TextView(context);
        // The size is in scaled pixels, so it follows the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    private static View createLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#ffe5e5e5"));
        return line;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮
         */
        void onPositiveClick();

        /**
         * 点击取消按钮
         */
        void onNegativeClick();
    }
}
