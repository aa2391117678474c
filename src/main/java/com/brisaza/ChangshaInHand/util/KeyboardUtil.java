/*
 * Shows or hides the soft keyboard through the system InputMethodManager, settling focus first so
 * the keyboard has a view to serve.
 */
package com.brisaza.ChangshaInHand.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * <p>软键盘处理Util类</p>
 *
 */
public class KeyboardUtil {

    /**
     * 打开软键盘
     * */
    public static void openSoftKeyboard(EditText editText){

        /**
         * 改变输入框的焦点状态
         * */
        if(editText == null)
            return;
        // The view is made focusable and given focus before showSoftInput, which serves the
        // focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        /**
         * 打开软键盘
         * */
        InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 关闭软键盘
     * */
    public static void closeSoftKeyboard(Context context){



        // Does nothing unless the context is an Activity with a focused view. Focus is cleared
        // before hiding, the window token comes from that view, and any exception is printed
        // rather than thrown.
        if (context != null && context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {

            try {
                View view = ((Activity)context).getCurrentFocus();
                /**
                 * 改变输入框的焦点状态
                 * */
                InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                view.clearFocus();
                /**
                 * 关闭软键盘
                 * */
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
