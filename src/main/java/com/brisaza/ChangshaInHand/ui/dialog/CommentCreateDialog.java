/*
 * Bottom-anchored input dialog for posting a comment on either a news item or a newspaper article.
 * onViewCreated runs initParams, then initView, then initListener. This order matters because
 * initView reads isShowEmoji and the listeners need the looked-up views. initParams turns the
 * arguments into a target id and table type, and an emoji panel can take turns with the soft
 * keyboard. Submitting checks for a target, non-empty text and a login in that order. It then
 * posts the comment with the stored credentials and dismisses the dialog when the request
 * succeeds.
 */
package com.brisaza.ChangshaInHand.ui.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.gallevio.sensesupport_android_v2.dataprovide.CommentData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.NewsDetailManager;
import com.brisaza.ChangshaInHand.manager.NewspaperDetailManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.fragment.news.emoji.EmotionMainFragment;

/**
 * 评论输入弹出窗口
 */
public class CommentCreateDialog extends DialogFragment {

    private View rootView;
    /**
     * 0 selects a news item and 1 a newspaper article. Any other value leaves tableType at 0 and
     * tableId exactly as passed in.
     */
    private int idType;
    /**
     * A value below 1 falls back to the item held in NewsDetailManager (news) or
     * NewspaperDetailManager (newspaper); 0 at submit time blocks sending.
     */
    private int tableId;
    /**
     * Set by initParams: 7 for news and 8 for a newspaper article. It is sent unchanged to
     * CommentData.create.
     */
    private int tableType;
    /**
     * Not assigned anywhere in this class, so create always receives 0.
     */
    private int channelId;
    private int isShowEmoji = 0;//0不显示表情图标1显示表情图标

    private EditText mEtInput;
    private FrameLayout emojiFrame;
    private ImageView mImgEmojiBtn;
    private TextView mTvSubmit;

    private InputMethodManager mInputManager;
    private EmotionMainFragment emotionMainFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommentCreateDialogStyle);

        // Fetched in onCreate so it is already available when the delayed keyboard request in
        // initView runs.
        mInputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        // Bottom gravity with a full-width, wrap-height layout turns the dialog into a strip above
        // the keyboard.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.CommentCreateDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dialog_fragment_input, container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        initView();
        initListener();
    }

    private void initParams(){
        Bundle args = this.getArguments();
        if (args != null) {
            // Keys that are missing read as 0. Without arguments the dialog therefore targets a
            // news item, hides the emoji panel, and tableId goes through the fallback.
            isShowEmoji = args.getInt("is_show_emoji");
            idType = args.getInt("id_type");
            tableId = args.getInt("table_id");
        }

        switch (idType){
            case 0:
                // Example: id_type 0 and table_id 0 take documentNewsId from NewsDetailManager. If
                // that manager holds no bean, tableId stays 0 and submitting is refused.
                if (tableId < 1){
                    DocumentNewsBean documentNewsBean = NewsDetailManager.getInstance().getDocumentNewsBean();
                    if (documentNewsBean != null){
                        tableId = documentNewsBean.getDocumentNewsId();
                    }
                }
                tableType = 7;
                break;
            case 1:
                if (tableId < 1){
                    NewspaperArticleBean newspaperArticleBean = NewspaperDetailManager.getInstance().getNewspaperArticleBean();
                    if (newspaperArticleBean != null){
                        tableId = newspaperArticleBean.getNewspaperArticleId();
                    }
                }
                tableType = 8;
                break;
        }
    }

    private void initView(){
        mEtInput = rootView.findViewById(R.id.et_input);
        emojiFrame = rootView.findViewById(R.id.emoji_frame);
        mImgEmojiBtn = rootView.findViewById(R.id.img_emoji_btn);
        mTvSubmit = rootView.findViewById(R.id.tv_submit);

        // When the panel starts hidden, the input is made focusable and focus plus the keyboard
        // are requested 100 ms later. With isShowEmoji 1 the frame keeps the visibility set in the
        // layout.
        if (isShowEmoji == 0){
            emojiFrame.setVisibility(View.GONE);
            mEtInput.setFocusable(true);
            mEtInput.setFocusableInTouchMode(true);
            mEtInput.postDelayed(() -> {
                if(mInputManager != null){
                    mEtInput.requestFocus();
                    mInputManager.showSoftInput(mEtInput, 0);
                }
            }, 100L);
        }

        // The emoji fragment is attached in both cases, so the toggle button only has to change
        // the frame's visibility.
        initEmotionMainFragment();
    }

    private void initEmotionMainFragment() {
        //构建传递参数

        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        // Binding to mEtInput is what lets the picked emoji end up in the comment text.
        emotionMainFragment.bindToContentView(mEtInput);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Uses the child fragment manager, so the emoji fragment belongs to this dialog and not to
        // the host activity.
        transaction.replace(R.id.emoji_frame, emotionMainFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initListener(){
        // Toggles between the two input modes. If the panel is open, it closes and the keyboard
        // opens; otherwise the panel opens and the keyboard is hidden. The input keeps focus
        // either way.
        mImgEmojiBtn.setOnClickListener(v -> {
            if(mInputManager != null){
                if(emojiFrame.isShown()){
                    emojiFrame.setVisibility(View.GONE);
                    mEtInput.requestFocus();
                    mInputManager.showSoftInput(mEtInput, 0);
                }else{
                    emojiFrame.setVisibility(View.VISIBLE);
                    mEtInput.requestFocus();
                    mInputManager.hideSoftInputFromWindow(mEtInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // Lifting a finger on the input closes an open emoji panel and brings back the keyboard.
        mEtInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if(emojiFrame.isShown()){
                    emojiFrame.setVisibility(View.GONE);
                    mEtInput.requestFocus();
                    mInputManager.showSoftInput(mEtInput, 0);
                }
            }
            // Returns false so the EditText still handles the touch itself, for example to place
            // the cursor.
            return false;
        });

        mTvSubmit.setOnClickListener(v -> {
            // Only 0 blocks sending. The dialog then closes with an error toast, and the text that
            // was typed is lost.
            if (tableId != 0){
                submit();
            }else {
                dismissAllowingStateLoss();
                ToastUtil.showShort("\u53c2\u6570\u9519\u8bef");
            }
        });
    }

    private void submit(){
        // Trimming means input made only of whitespace counts as empty.
        String content = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtil.showShort("\u8bf7\u8f93\u5165\u5185\u5bb9");
            return;
        }
        // A user who is not logged in is sent to the login screen. The dialog stays open and the
        // text is kept.
        if (!UserInfoManager.getInstance().isLogin()){
            ToastUtil.showShort("\u8bf7\u5148\u767b\u5f55");
            CSWBJumpPageHelper.jumpToLogin(getContext());
            return;
        }
        CommentData.getInstance().create(getContext(), channelId, tableId, tableType, content,
                UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(),
                new MasterCallback<CodeResponse>() {
            @Override
            public void success(CodeResponse response) {
                // Any error message from the server is shown, but the dialog is dismissed whatever
                // the message says.
                if (!TextUtils.isEmpty(response.getErrorMessage())){
                    ToastUtil.showShort(response.getErrorMessage());
                }

                dismissAllowingStateLoss();
            }

            @Override
            public void error(ApiException e) {
                // On a network error the dialog stays open with the text, so the user can try
                // again.
                ToastUtil.showShort("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5");
            }
        });
    }

}
