/*
 * Hosts a web page in a WebView inside a pull-to-refresh layout, loading it on the first lazy load
 * with the URL from the fragment arguments. loadData wires pull-to-refresh to reload the page,
 * then initWebView applies settings, registers a JavaScript bridge, installs the page and chrome
 * clients and loads the URL. Links the page navigates to are intercepted and sent to the dialer, a
 * mini-program jump or a new web view screen instead of loading here. File inputs pass through a
 * permission request, the system chooser, onActivityResult and image compression before the page's
 * pending callback receives a file or null.
 */
package com.brisaza.ChangshaInHand.ui.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.util.AndroidUtils;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.UrlParamsHelper;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.js.CSWBJsInterface;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 加载html5的Fragment
 */
public class WebViewFragment extends BaseLazyFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Replaced in loadData by the "web_view_fragment_url" argument. initWebView calls startsWith
     * on it, so that argument must be present.
     */
    private String loadUrl = "";
    private WebChromeClient webChromeClient;
    /**
     * Saved by onShowFileChooser so that the permission result, which arrives later, can build the
     * chooser intent from it.
     */
    private WebChromeClient.FileChooserParams chooserParams;
    /**
     * The page's pending file-chooser callback. Each path answers it with a value or null and then
     * clears it, so a request is answered at most once. The raw type lets the pre-Lollipop branch
     * pass one Uri where other paths pass Uri[].
     */
    private ValueCallback mUploadMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHide() {

    }

    @Override
    protected void loadData() {
        // Runs once, through BaseLazyFragment, when the view is both created and visible; later
        // visits go to the empty reLoad, so the page is not loaded again.
        loadUrl = getArguments().getString("web_view_fragment_url");
        smartRefreshLayout.setEnableLoadMore(false);
        // Pulling down reloads the current page; onPageFinished below ends the refresh indicator.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mWebView.reload();
        });
        initWebView();
    }
    
    @Override
    protected void reLoad() {

    }

    private void initWebView() {
        // URLs with the portal prefix get device info appended before loading. Intercepted links
        // get the same treatment in shouldOverrideUrlLoading.
        if (loadUrl.startsWith("https://www.portal.example")) {
            loadUrl = UrlParamsHelper.attachDeviceInfo(loadUrl);
        }

        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Page scripts reach the bridge as ZSCSJsBridge; this depends on JavaScript being enabled
        // above.
        mWebView.addJavascriptInterface(new CSWBJsInterface(getContext()), "ZSCSJsBridge");

        //自适应屏幕
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // MIXED_CONTENT_COMPATIBILITY_MODE only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Images load automatically only from API 19 on; older devices are set not to load them
        // automatically.
        if(Build.VERSION.SDK_INT>=19){
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }else{
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        initWebViewClient();
        initWebChromeClient();

        LogUtil.d("WebViewFragment loadUrl : " + loadUrl);
        mWebView.loadUrl(loadUrl);
    }

    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The indicator is started only when the layout is idle, so a load begun by a
                // pull, which is already refreshing, does not restart it.
                if (smartRefreshLayout != null
                        && smartRefreshLayout.getState() == RefreshState.None) {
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
                LogUtil.d("WebViewFragment shouldOverrideUrlLoading : " + url);
                // The portal check runs before the scheme checks, so portal links forwarded to a
                // new web view also carry device info.
                if (url.startsWith("https://www.portal.example")) {
                    url = UrlParamsHelper.attachDeviceInfo(url);
                }
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else if (url.startsWith("xcx://")
                        || url.startsWith("zscs-xcx://")) {
                    CSWBJumpPageHelper.jumpWechatXCX(getContext(), url);
                } else {
                    CSWBJumpPageHelper.jumpToWebView(getContext(), getString(R.string.app_name), url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels that load; there is no path that proceeds past it.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    private void initWebChromeClient() {
        webChromeClient = new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                try {
                    // An earlier request still waiting is answered with null first, so the page is
                    // not left blocked on a request that has been replaced.
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    mUploadMessage = filePathCallback;
                    chooserParams = fileChooserParams;
                    requestPermission();
                    // Returning true tells the WebView that the callback will be answered later,
                    // by onActivityResult, cancelUpload or the compression listener.
                    return true;
                } catch (ActivityNotFoundException e) {
                    mUploadMessage = null;
                    return false;
                }
            }

        };
        mWebView.setWebChromeClient(webChromeClient);
    }

    private void requestPermission() {
        // Asks for write-storage permission. The explain dialog appears before the system prompt,
        // and a settings dialog appears once the user has denied the prompt for good.
        PermissionX.init(this)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .explainReasonBeforeRequest()
                .onExplainRequestReason((ExplainScope scope, List<String> deniedList, boolean beforeRequest) -> {
                    String message = "拒绝授予应用权限会导致功能无法使用";
                    scope.showRequestReasonDialog(deniedList, message, "同意", "拒绝");
                })
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                    String message = "应用权限被拒绝,请在系统设置中开启对应权限";
                    String positiveText = "进入设置";
                    String negativeText = "取消";
                    scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText);
                })
                .request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                    // On grant, the chooser intent built from the page's parameters starts with
                    // request code 1, which onActivityResult matches. If no app can handle it, or
                    // any permission is denied, the page receives null.
                    if (allGranted) {
                        if (chooserParams != null) {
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the chooser started in requestPermission.
        if (requestCode == 1) {
            // Below Lollipop, one Uri, or null on cancel, goes straight back to the page. From
            // Lollipop on, a successful pick is compressed and delivered later by compressFile; a
            // cancelled or empty result answers null right away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMessage == null) {
                    return;
                }
                Uri result = null;
                if (intent != null && resultCode == getLifecycleActivity().RESULT_OK) {
                    result = intent.getData();
                }
                mUploadMessage.onReceiveValue(result);
            } else {
                if (getLifecycleActivity().RESULT_OK == resultCode && intent != null) {
                    compressFile(intent.getData());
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
     * Does nothing when no request is pending; otherwise answers it with null and clears the field
     * so it cannot be answered twice.
     */
    private void cancelUpload() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void compressFile(Uri uri) {
        // The picked content Uri is turned into a file path because the compressor loads from a
        // path. An empty result ends the upload with a toast and null.
        String realPath = AndroidUtils.getRealPathFromUri(getContext(), uri);
        if (TextUtils.isEmpty(realPath)) {
            ToastUtil.showShort("图片上传失败");
            cancelUpload();
            return;
        }
        Luban.with(getContext())
                .load(realPath)
                .filter(path -> !(TextUtils.isEmpty(path)))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                        }
                        // Cleared even when it was already null, so the next chooser request
                        // starts clean.
                        mUploadMessage = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("图片上传失败");
                        cancelUpload();
                    }
                }).launch();
    }
}
