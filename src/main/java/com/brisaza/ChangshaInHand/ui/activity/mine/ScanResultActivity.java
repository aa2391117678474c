/*
 * Shows the text of a scan result passed in the launching intent's extras, and lets the user copy
 * it or open it in the in-app web view. onCreate reads the "isUrl" and "content" extras: it shows
 * the continue container only when "isUrl" is exactly "1", and it fills the text view when the
 * content is non-empty. The stored content is what both click actions in onViewClick use. The view
 * fields are filled by the generated binding class.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.text_view.AlignTextView;

/**
 * Description: 扫一扫结果
 *
 */


public class ScanResultActivity extends BaseActivity {


    @Override
    protected String getToolBarTitle() {
        return "扫描结果";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }





    @BindView(R.id.tv_scan_result)
    AlignTextView mTvScanResult;
    @BindView(R.id.container_continue)
    ConstraintLayout mContainerContinue;


    /**
     * Clipboard manager fetched in onCreate and used only by the copy click.
     */
    private ClipboardManager cm;
    /**
     * Scan text from the "content" extra; it stays null when there are no extras, which sends both
     * click actions into their empty branch.
     */
    private String content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取剪切板管理器
         cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);


        // With no extras, both views keep their layout defaults and content stays null.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            String isUrl = bundle.getString("isUrl");
            // Any value other than "1" hides the continue container, so only results marked this
            // way offer browsing.
            if (isUrl.equals("1")){
                mContainerContinue.setVisibility(View.VISIBLE);
            }else {
                mContainerContinue.setVisibility(View.GONE);
            }
            content=bundle.getString("content");
            if (!TextUtils.isEmpty(content)){
                mTvScanResult.setText(content);
            }
        }




    }

    /**
     * Both views share one handler, dispatched on view id; the binding class wires each one with a
     * debouncing listener.
     */
    @OnClick({R.id.tv_scan_result, R.id.tv_continue})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                //跳转到内置浏览器继续浏览
                    if (!TextUtils.isEmpty(content)){
                        // The scanned content itself is passed as the page address, with an empty
                        // string as the second argument.
                        CSWBJumpPageHelper.jumpToWebView(this,"",content);
                    }else{
                        ToastUtil.showShort("无法打开网页");
                    }
                break;
            case R.id.tv_scan_result:
                if (!TextUtils.isEmpty(content)) {
                    // Copies the whole content as plain text; an empty content is ignored with no
                    // toast.
                    cm.setPrimaryClip(ClipData.newPlainText("Label", content));
                    ToastUtil.showShort("内容已复制");
                }
                break;
        }



    }
}
