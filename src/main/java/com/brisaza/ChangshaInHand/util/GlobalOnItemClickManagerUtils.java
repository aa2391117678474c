/*
 * Keeps one process-wide instance that routes clicks on an emoji grid into a single target
 * EditText. attachToEditText sets that target and keeps it in step with the view's window
 * attachment. getOnItemClickListener builds listeners that either send a delete key or append the
 * clicked emoji, so a target must be attached before a click arrives.
 */
package com.brisaza.ChangshaInHand.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.brisaza.ChangshaInHand.adapter.emoji.EmotionGridViewAdapter;

public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;

    private EditText mEditText;
    private static Context mContext;

    public static GlobalOnItemClickManagerUtils getInstance(Context context) {

        // Every call, even after the instance exists, replaces the shared context with the
        // application context of the one passed in, or with null.
        mContext = context == null ? null : context.getApplicationContext();
        if(instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {

        mEditText = editText;
        if (editText != null) {
            // Each call adds another listener to the given view. It restores the field when the
            // view reattaches and no target is set, and clears the field only if the detaching
            // view is still the target.
            editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (mEditText == null) {
                        mEditText = (EditText) v;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (mEditText == v) {
                        mEditText = null;
                    }
                }
            });
        }

    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotionMapType) {

        AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Adapter adapter = parent.getAdapter();

                if(adapter instanceof EmotionGridViewAdapter) {

                    EmotionGridViewAdapter emotionGridViewAdapter = (EmotionGridViewAdapter) adapter;

                    // The adapter's last cell acts as backspace, so a key-down DEL event goes to
                    // the target instead of inserted text.
                    if(position == emotionGridViewAdapter.getCount() - 1) {

                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

                    } else {

                        String emotionName = emotionGridViewAdapter.getItem(position);

                        // The cell's name, such as "[128512]", is looked up as a code point and
                        // turned into one or two UTF-16 chars before appending.
                        int imgId = EmotionUtils.getImgByName(emotionMapType, emotionName);

                        String emojiString = String.valueOf(Character.toChars(imgId));

                        mEditText.append(emojiString);
                    }
                }
            }
        };

        return mOnItemClickListener;
    }
}
