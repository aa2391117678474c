/*
 * Top-anchored dialog with a five-level radio group for the article font size. It pre-checks the
 * level that matches the saved "font_size" preference and reports each new choice to a listener as
 * a size value. It does not write the preference itself. onCreateView finds the views, pre-checks
 * the level and only then attaches the change listener.
 */
package com.brisaza.ChangshaInHand.ui.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;

public class FontSelectDialog extends DialogFragment {

    /**
     * Set in onCreateView and read in onActivityCreated to convert dp to pixels. onActivityCreated
     * runs after onCreateView, so the value is already there.
     */
    private Context _context;
    private View rootView;
    private PopupWindow popupWindow;

    private RadioGroup fontLevelGroup;
    private OnFontChangeListener listener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FontSelectDialogStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Moves the window 40 dp down from the top edge, measured in pixels for the current
        // display density.
        lp.y = FormatObject.DipToPx(_context, 40.0F);
        window.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _context = getActivity();

        rootView = inflater.inflate(R.layout.font_select_dialog, container);
        initViews();
        // initConfig runs before initListener, so checking the saved level does not trigger
        // onFontChanged.
        initConfig();
        initListener();
        return rootView;
    }

    private void initViews(){
        rootView = LayoutInflater.from(_context).inflate(R.layout.font_select_dialog, null);

        fontLevelGroup = rootView.findViewById(R.id.font_level_group);
    }

    private void initListener(){
        fontLevelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Without a listener, selections only change the radio state and nothing else
                // happens.
                if (listener == null){
                    return;
                }

                // Maps each level to a size: 14, 16, 18, 22 and 26. A checked id outside these
                // five is ignored.
                switch (checkedId){
                    case R.id.font_level_1:
                        listener.onFontChanged(14);
                        break;
                    case R.id.font_level_2:
                        listener.onFontChanged(16);
                        break;
                    case R.id.font_level_3:
                        listener.onFontChanged(18);
                        break;
                    case R.id.font_level_4:
                        listener.onFontChanged(22);
                        break;
                    case R.id.font_level_5:
                        listener.onFontChanged(26);
                        break;
                }

            }
        });
    }

    private void initConfig(){

        // Works backwards from the saved size to its level.
        int fontSize = GetFontPreferences();
        // Level 2 is the fallback for any saved value that is not one of the five sizes. For
        // example, a saved 20 checks level 2, while the default of 18 checks level 3.
        int check_id = R.id.font_level_2;
        switch (fontSize){
            case 14:
                check_id = R.id.font_level_1;
                break;
            case 16:
                check_id = R.id.font_level_2;
                break;
            case 18:
                check_id = R.id.font_level_3;
                break;
            case 22:
                check_id = R.id.font_level_4;
                break;
            case 26:
                check_id = R.id.font_level_5;
                break;
        }
        fontLevelGroup.check(check_id);
    }

    /**
     * SPUtil.get returns the stored value or 18 when nothing has been saved. The result is cast to
     * int.
     */
    public int GetFontPreferences() {
        //默认字体大小为18
        return (int) SPUtil.get("font_size", 18);
    }

    /**
     * Must be set before the user picks a level, otherwise that choice is not reported.
     */
    public void setOnFontChangeListener(OnFontChangeListener listener){
        this.listener = listener;
    }

    public interface OnFontChangeListener{
        /**
         * The value passed in is the font size itself (14 to 26), not the index of the level.
         */
        void onFontChanged(int fontLevel);
    }
}
