/*
 * Gives the emoji fragments a shared factory that builds a fragment by reflection and attaches
 * arguments, and stores those arguments in args during onCreate so that subclasses can read them
 * in onCreateView.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news.emoji;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class EmotionBaseFragment extends Fragment {

    protected Bundle args;

    /**
     * @param cls          泛型T
     * @param args         Fragment所需参数
     * @param <T>          具体传递类型
     * @return 具体类型
     */
    public static <T extends Fragment> T newInstance(Class cls,Bundle args){
        T fragment= null;
        try {
            fragment = (T)cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here and not in a constructor, because arguments are attached after construction;
        // onCreateView runs after onCreate and so already sees them.
        args = getArguments();
    }
}
