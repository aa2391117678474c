/*
 * Shows one portal page in a WebView inside a pull-to-refresh layout, with search and profile
 * buttons above it. loadData sets things up in order: the refresh listener, the WebView settings
 * and clients with the page load, then a share Bundle built from the WebView's current title and
 * URL. Every URL that reaches shouldOverrideUrlLoading is handled outside this WebView. A file
 * input in the page goes through a storage-permission request, a system chooser and image
 * compression before its pending callback, held in mUploadMessage, is answered. EventBus events
 * 500 and 501 start a refresh.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.util.AndroidUtils;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.UrlParamsHelper;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.js.CSWBJsInterface;
import com.brisaza.ChangshaInHand.ui.activity.mine.MineActivity;
import com.brisaza.ChangshaInHand.ui.activity.search.SearchActivity;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.util.StatusBarUtil;
import com.brisaza.ChangshaInHand.util.StringUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ServiceFragment extends BaseLazyFragment{

    @BindView(R.id.view_padding)
    View mViewPadding;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Share parameters filled by shareBundle(): both table values are zero, the title and content
     * are the page title, the picture is a fixed icon, and the URL is the page URL with device_id
     * params removed.
     */
    private Bundle shareBundle;

    /**
     * Set in loadData, then extended with device info in initWebView when it is on the portal
     * host; it is also logged for each overridden URL.
     */
    private String loadUrl = "";

    /**
     * Pending page callback for a file input, set in onShowFileChooser and answered with an image
     * URI array or null. A new chooser request first answers any older pending callback with null.
     */
    private ValueCallback mUploadMessage;

    private WebChromeClient webChromeClient;

    /**
     * Registration here pairs with unregister in onDestroy, and between them onReceiveEvent can
     * run at any time, so it checks smartRefreshLayout for null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-up loading is off; a pull-down reloads the WebView, and onPageFinished ends the refresh
     * animation.
     */
    private void initView(){
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> mWebView.reload());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.fixStatusBarHeightPadding(getContext(),mViewPadding);
    }

    /**
     * Both buttons share this handler; the generated ServiceFragment_ViewBinding attaches it
     * through debouncing listeners.
     */
    @OnClick({R.id.tv_search, R.id.img_user})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search: {
                launchActivity(SearchActivity.class);
                break;
            }
            case R.id.img_user: {
                launchActivity(MineActivity.class);
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    /**
     * Order matters: initWebView needs loadUrl to be set, and shareBundle reads mWebView's title
     * and URL, so it runs after the WebView is set up.
     */
    @Override
    protected void loadData() {
        loadUrl = "https://www.portal.example/default.php?mod=channel&a=default&temp=bang_bang_tuan_after_sound";
        initView();
        initWebView();
        shareBundle();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
        // Only URLs on the portal host get device info attached; any other URL is loaded
        // unchanged.
        if(loadUrl.startsWith("https://www.portal.example")){
            loadUrl = UrlParamsHelper.attachDeviceInfo(loadUrl);
        }
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Exposes CSWBJsInterface to page scripts under the name ZSCSJsBridge, so any script
        // loaded in this WebView can call its exposed methods.
        mWebView.addJavascriptInterface(new CSWBJsInterface(getContext()),"ZSCSJsBridge");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // instead of blocking all of them.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Below KitKat, images are not loaded automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }else{
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Both clients are set before loadUrl so that the first page's callbacks reach them.
        initWebViewClient();
        initWebChromeClient();
        mWebView.loadUrl(loadUrl);
    }


    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only the header animation runs, not the refresh listener, which would reload
                // again. It runs only from the idle state, so it does not restart during a pull
                // the user started.
                if(smartRefreshLayout!=null&&smartRefreshLayout.getState()==RefreshState.None){
                    smartRefreshLayout.autoRefreshAnimationOnly();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(smartRefreshLayout!=null) {
                    smartRefreshLayout.finishRefresh();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("ServiceFragment loadUrl : "+loadUrl);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }else if(url.startsWith("xcx://")|| url.startsWith("zscs-xcx://")){
                    CSWBJumpPageHelper.jumpWechatXCX(getContext(),url);
                }else{
                    CSWBJumpPageHelper.jumpToWebView(getContext(),"",url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; there is no prompt and no way to
                // proceed.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also reports failed subresources; only a main-frame failure steps
                // back one entry in history.
                if (request.isForMainFrame()) {
                    view.goBack();
                }
            }
        });
    }

    private void initWebChromeClient() {

        webChromeClient = new WebChromeClient() {

            // Returning true tells the WebView that this code now owns the callback and will
            // answer it later, through cancelUpload, onActivityResult or the compressor.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                try {
                    // An earlier unanswered chooser is completed with null first, so that page is
                    // not left waiting.
                    if (null != mUploadMessage) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    mUploadMessage = valueCallback;
                    // Kept for requestPermission, which builds the chooser intent from these
                    // params only after the asynchronous permission result arrives.
                    chooserParams = fileChooserParams;

                    requestPermission();
                    return true;
                } catch (ActivityNotFoundException e) {

                    mUploadMessage = null;
                    return false;
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil.d("onJsAlert");
                // Logs the alert and keeps the default alert handling.
                return super.onJsAlert(view, url, message, result);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
    }

    private WebChromeClient.FileChooserParams chooserParams;

    /**
     * The chooser opens only after WRITE_EXTERNAL_STORAGE is granted. On denial a toast appears
     * and mUploadMessage is completed with null.
     */
    private void requestPermission(){
        PermissionX.init(this)
                .permissions( Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList, boolean beforeRequest) -> {
                    // Because explainReasonBeforeRequest is set, this rationale dialog appears
                    // before the system prompt; its text says that refusing makes the feature
                    // unusable.
                    scope.showRequestReasonDialog(deniedList, "拒绝授予应用权限会导致功能无法使用", "同意", "拒绝");
                })
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                    // After a permanent denial, the user is offered a jump to the system settings.
                    scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消");
                })
                .request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                    if (allGranted) {
                        // With null params nothing is launched, and the callback stays pending
                        // until the next chooser request.
                        if(null!=chooserParams){
                             Intent intent = chooserParams.createIntent();
                            try {
                                // Request code 1 is matched in onActivityResult.
                                startActivityForResult(intent, 1);
                            } catch (ActivityNotFoundException e) {
                                // No app can handle the chooser intent, so the page is answered
                                // with null.
                                cancelUpload();
                            }
                        }
                    } else {
                        ToastUtil.showShort("部分权限遭到拒绝");
                        cancelUpload();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Before Lollipop the single chosen URI is passed through uncompressed, or null when
            // the chooser is cancelled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (null == mUploadMessage)
                    return;
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
            } else {
                // A cancelled chooser or a missing result answers null and clears the callback, so
                // the page can open the chooser again.
                if(resultCode != Activity.RESULT_OK ||data == null){
                    if (null != mUploadMessage) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    return;
                }
                // Only data.getData() is used, so just one chosen file reaches compression.
                compressFile(data.getData());
            }
        }
    }

    /**
     * Completes any pending page callback with null and clears it. With nothing pending it does
     * nothing, so a second call has no effect.
     */
    private void cancelUpload() {
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void compressFile(Uri uri){
        // Only a URI that resolves to a file path can be compressed. Otherwise a toast is shown
        // and the callback is completed with null.
        String originalFilePath = AndroidUtils.getRealPathFromUri(getContext(),uri);
        if(TextUtils.isEmpty(originalFilePath)){
            ToastUtil.showShort("图片上传失败");
            cancelUpload();
            return;
        }

        Luban.with(getContext())
                .load(originalFilePath)
                .filter(path -> !TextUtils.isEmpty(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File compressFile) {
                        // The null check covers a callback that was already cleared before
                        // compression finished.
                        if (null != mUploadMessage) {
                            mUploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(compressFile)});
                        }
                        mUploadMessage = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the callback is completed with null and cleared.
                        ToastUtil.showShort("图片上传失败");
                        cancelUpload();
                    }
                }).launch();
    }

    /**
     * Builds the share data from the WebView's current title and URL, stripping the device_id and
     * device_id_md5 params from both. The same stripped title also serves as the share content.
     */
    private void shareBundle(){
        shareBundle = new Bundle();
        shareBundle.putInt("table_id",0);
        shareBundle.putInt("table_type",0);
        String[] strings = new String[]{"device_id","device_id_md5"};
        String shareTitle = StringUtils.removeParams(mWebView.getTitle(),strings);
        shareBundle.putString("share_title",shareTitle);
        shareBundle.putString("share_content",shareTitle);

        shareBundle.putString("share_pic","https://www.portal.example/images/app_icon.png");
        String shareUrl = StringUtils.removeParams(mWebView.getUrl(),strings);
        shareBundle.putString("share_url",shareUrl);
    }
    /**
     * Delivered on the main thread because it touches views. Codes 500 and 501 both call
     * autoRefresh, which runs the refresh listener and so reloads the page; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        switch (event.getEventCode()){
            case  500:
            case  501:
                if(smartRefreshLayout!=null){
                    smartRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onHide() {

    }

    @Override
    protected void reLoad() {

    }
}
