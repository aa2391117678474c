// Stand-in for WheelPicker (com.aigestudio.wheelpicker.WheelPicker), which no registry here serves:
// a vertical wheel over a list of items, built on the platform NumberPicker, that reports the item
// under the selection line (picker, item, position) whenever the wheel settles on another one.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List<?> mData = new ArrayList<>();
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mListener != null) mListener.onItemSelected(this, mData.get(newVal), newVal);
        });
    }

    public void setData(List<?> data) {
        mData = data;
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(labels.length - 1, 0));
        setDisplayedValues(labels.length > 0 ? labels : null);
        setValue(0);
        setWrapSelectorWheel(false);
    }

    public List<?> getData() {
        return mData;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setItemTextColor(int color) {
        setTextColor(color);
    }

    /** Colours the item on the selection line (the picker's own input field). */
    public void setSelectedItemTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTextColor(color);
        }
    }
}
