/*
 * Shows the newspaper page in a WebView inside a SmartRefreshLayout whose gestures are off, so its
 * header only serves as a loading animation between page start and page finish. loadData sets the
 * start URL, configures the WebView and its two clients, loads the page and builds the share
 * bundle. Each link passed to shouldOverrideUrlLoading is sent to the dialer, a mini-program
 * helper or a new web view screen instead of loading in place. File inputs go through a chain that
 * shares mUploadMessage and chooserParams: onShowFileChooser, a storage permission request, the
 * system chooser, onActivityResult and Luban compression, with failures answering the callback
 * with null. EventBus events with code 500 or 501 reload the page.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.Manifest;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 报纸模块WebView容器Fragment
 */
public class NewspaperWebViewFragment extends BaseLazyFragment {
    @BindView(R.id.view_padding)
    View mViewPadding;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.web_view)
    WebView mWebView;    // WebView

    /**
     * Filled by shareBundle() with table, title, content, picture and URL keys.
     */
    private Bundle shareBundle;    // 分享参数

    /**
     * Pending file-chooser callback from onShowFileChooser; it is set to null once answered, so
     * each callback is answered at most once.
     */
    private ValueCallback mUploadMessage;
    private WebChromeClient webChromeClient;
    /**
     * Kept so the permission callback, which runs later and asynchronously, can still build the
     * chooser intent.
     */
    private WebChromeClient.FileChooserParams chooserParams;

    /**
     * Set in loadData and possibly extended with device info in initWebView before it is loaded.
     */
    private String loadUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onReceiveEvent only gets events while
        // the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newspaper_web_view;
    }

    /** 初始化UI */
    private void initView() {
        // With both gestures off, the header moves only when the WebView client or onReceiveEvent
        // drives it from code.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.fixStatusBarHeightPadding(getContext(), mViewPadding);
    }

    @Override
    public void onHide() {
    }

    /**
     * The generated binding routes debounced clicks here; the search field and the user icon each
     * open their own activity.
     */
    @OnClick({R.id.img_user, R.id.tv_search})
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

    /** 初始化WebView */
    private void initWebView() {
        // Only URLs with the paper site prefix get device info appended by UrlParamsHelper; other
        // URLs load unchanged.
        if (loadUrl.startsWith("https://www.paper-site.example")) {
            loadUrl = UrlParamsHelper.attachDeviceInfo(loadUrl);
        }
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Pages reach the CSWBJsInterface methods through the JavaScript object named
        // ZSCSJsBridge, which needs JavaScript enabled above.
        mWebView.addJavascriptInterface(new CSWBJsInterface(getContext()), "ZSCSJsBridge");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setUseWideViewPort(true); //将页面调整到适合webView的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, compatibility mode lets an HTTPS page load some HTTP sub-resources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Both clients are installed before loadUrl, so the first load already drives the header
        // animation and the link handoff.
        initWebViewClient();
        initWebChromeClient();
        mWebView.loadUrl(loadUrl);
    }

    /** 初始化WebViewClient */
    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The animation starts only when the header is idle, so a new page start during a
                // running animation does not restart it.
                if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.None) {
                    smartRefreshLayout.autoRefreshAnimationOnly();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("NewspaperWebViewFragment loadUrl : " + loadUrl);
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse(url) ));
                } else if (url.startsWith("xcx://") || url.startsWith("zscs-xcx://")){
                    // 微信小程序
                    CSWBJumpPageHelper.jumpWechatXCX(getContext(), url);
                }
                else {
                    CSWBJumpPageHelper.jumpToWebView(NewspaperWebViewFragment.this.getContext(), "", url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On a main-frame load error the WebView steps back one entry in its history.
                if (request.isForMainFrame()) {
                    view.goBack();
                }
            }
        });
    }

    /** 初始化WebChromeClient */
    private void initWebChromeClient() {
        webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil.d("onJsAlert");
                return super.onJsAlert(view, url, message, result);
            }

            // Returning true tells the WebView the callback will be answered later; it waits in
            // mUploadMessage until onActivityResult, compression or cancelUpload answers it.
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                try {
                    // An older callback that is still pending is answered with null before it is
                    // replaced, so its file input is not left waiting.
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    mUploadMessage = filePathCallback;
                    chooserParams = fileChooserParams;
                    requestPermission();
                    return true;
                } catch (ActivityNotFoundException e) {
                    mUploadMessage = null;
                    return false;
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
    }

    /** 申请权限后打开文件选择器 */
    private void requestPermission(){
        // Asks for WRITE_EXTERNAL_STORAGE, showing an explanation dialog first and a settings
        // dialog after a permanent denial; only when all permissions are granted is the chooser
        // launched, with request code 1.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "拒绝授予应用权限会导致功能无法使用", "同意", "拒绝"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (chooserParams != null) {
                            // If no app can handle the chooser intent, the pending callback is
                            // answered with null.
                            try {
                                startActivityForResult(chooserParams.createIntent(), 1);
                            } catch (ActivityNotFoundException e) {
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
        // Matches the request code 1 used in requestPermission.
        if (requestCode == 1) {
            // Below API 21 the picked Uri, or null on cancel, goes straight to the callback
            // without compression.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMessage == null) {
                    return;
                }
                Uri uri = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
                mUploadMessage.onReceiveValue(uri);
            } else {
                // From API 21 a picked file is compressed before it is returned; a cancel or a
                // missing intent answers null.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri result = data.getData();
                    compressFile(result);
                } else {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                }
            }
        }
    }

    /**
     * Answers any pending callback with null and clears it; the permission, chooser, path and
     * compression failure paths all end here.
     */
    private void cancelUpload() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /** 对图片进行压缩 */
    private void compressFile(Uri uri) {
        // Turns the picked Uri into a file path, because Luban loads from a path.
        String picPath = AndroidUtils.getRealPathFromUri(getContext(), uri);
        // A Uri with no resolvable path stops here. The callback is answered with null.
        if (TextUtils.isEmpty(picPath)) {
            ToastUtil.showShort("图片上传失败");
            cancelUpload();
            return;
        }
        // Luban compresses the image asynchronously and reports through the listener; the filter
        // skips empty paths.
        Luban.with(getContext())
                .load(picPath)
                .filter(path -> !TextUtils.isEmpty(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (mUploadMessage != null) {
                            // On success the page gets a one-element array holding a file Uri to
                            // the compressed output, and the callback is then cleared.
                            mUploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                        }
                        mUploadMessage = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A toast is shown and the callback is answered with null.
                        ToastUtil.showShort("图片上传失败");
                        cancelUpload();
                    }
                }).launch();
    }

    @Override
    protected void loadData() {
        // Order matters: views are configured, the URL is loaded, and the share data is then built
        // from whatever title and URL the WebView reports at that moment.
        loadUrl = "https://www.paper-site.example/default.php?mod=newspaper&a=gen_one_v3&channel_id=15";
        initView();
        initWebView();
        shareBundle();
    }

    @Override
    protected void reLoad() {
    }

    /** 构建分享参数 */
    private void shareBundle() {
        shareBundle = new Bundle();
        shareBundle.putInt("table_id", 0);
        shareBundle.putInt("table_type", 0);
        String[] mStr = new String[] {"device_id", "device_id_md5"};
        // Title and URL are passed through StringUtils.removeParams with the names device_id and
        // device_id_md5; the title also serves as the share content.
        String shareTitle = StringUtils.removeParams(mWebView.getTitle(), mStr);
        shareBundle.putString("share_title", shareTitle);
        shareBundle.putString("share_content", shareTitle);
        shareBundle.putString("share_pic", "https://www.paper-site.example/images/app_icon.png");
        String shareUrl = StringUtils.removeParams(mWebView.getUrl(), mStr);
        shareBundle.putString("share_url", shareUrl);
    }

    /** 接收事件消息 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event){
        // Codes 500 and 501 both start the header animation and reload the current page; other
        // codes are ignored. It runs on the main thread because it touches views.
        if (event.getEventCode() == 500
                || event.getEventCode() == 501) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.autoRefresh();
            }
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }
}
