/*
 * Shows a web page in a WebView and links it to native features. Intent extras choose the layout,
 * the toolbar title and the start URL. The WebView is set up before that URL is loaded, and each
 * link the page opens passes through shouldOverrideUrlLoading, which dials, opens login or
 * register, jumps to a mini program or lets the WebView load it. Page script calls native code
 * through the ZSCSJsBridge object, and native code replies through EventBus events handled in
 * onReceiveEvent, usually by calling ZSCS_JS_BRIDGE._nativeCallback with the page's
 * callbackFunctionId. A file upload passes through onShowFileChooser, a storage-permission
 * request, a picker started with request code 1 and onActivityResult; mUploadMessage holds the
 * page's pending callback across those steps.
 */
package com.brisaza.ChangshaInHand.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.AndroidUtils;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.UrlParamsHelper;
import com.google.gson.Gson;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.ShareBean;
import com.brisaza.ChangshaInHand.constant.WebViewConstant;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.js.CSWBJsInterface;
import com.brisaza.ChangshaInHand.manager.LocationInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.mine.RegisterActivity;
import com.brisaza.ChangshaInHand.util.StringUtils;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.mob.MobSDK;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Subclasses can change loading and navigation through loadWebViewUrl, onWebViewPageStarted,
 * onWebViewPageFinished and onWebViewOverrideUrl, which this class calls but leaves empty.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    public WebView mWebView;
    /**
     * Starts as an empty string so the prefix checks in initWebView still run when the intent
     * carries no extras at all.
     */
    protected String loadUrl = "";
    /**
     * Title passed in the extras; when it is empty, onPageFinished uses the loaded page's own
     * title instead.
     */
    protected String title;
    /**
     * Read from the extras in both getLayoutId and initView; the newspaper type swaps the layout,
     * hides the reload and close menu items and keeps the toolbar title blank.
     */
    protected int businessType;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Non-null only between onPause and the next onResume, while the transient focus request made
     * in onPause is held.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected int getLayoutId() {
        // The type is read here too because the layout is chosen from it; with no extra, getInt
        // returns 0 and that value decides the layout.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            businessType = extras.getInt("businessType");
        }
        return businessType != WebViewConstant.BUSINESS_TYPE_NEWSPAPER ?
                R.layout.activity_web_view :
                R.layout.activity_web_view_for_newspaper;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        // Newspaper pages keep only the share item from the inflated menu.
        if (businessType == WebViewConstant.BUSINESS_TYPE_NEWSPAPER) {
            menu.findItem(R.id.reload).setVisible(false);
            menu.findItem(R.id.close).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    /**
     * 菜单项点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button uses the same rule as the back key: go back in page history
        // first, otherwise close.
        if (item.getItemId() == android.R.id.home) {
            webViewBack();
        } else if (item.getItemId() == R.id.reload) {
            mWebView.reload();
        } else if (item.getItemId() == R.id.share) {
            // Query parameter names removed from any link, URL or title before it is shared.
            final String[] removeShareParams = new String[]{"device_id", "device_id_md5", "AppVersion", "AppVersionNum",
                    "package_name", "api_version"};

            // Asks the page for its share config; the callback gets the script result as a JSON
            // string, and gets the text "null" when the script yields no value.
            mWebView.evaluateJavascript("javascript:ZSCS_JS_BRIDGE.availableJsMethod.getShareConfigV2()", value -> {
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    ShareBean shareBean = new Gson().fromJson(value, ShareBean.class);
                    // A poster URL takes priority and only that image is shared; a relative path
                    // such as "/p/a.png" becomes the base HTTP URL followed by "/p/a.png".
                    if (!StringUtils.isNull(shareBean.getPosterUrl())) {
                        String tempPosterUrl = shareBean.getPosterUrl();
                        String finalImgUrl = tempPosterUrl;
                        if (!tempPosterUrl.startsWith("http")) {
                            finalImgUrl = AppMaster.getInstance().getBaseHttpUrl() + tempPosterUrl;
                        }

                        // Records privacy-policy consent with MobSDK before the share panel is
                        // shown.
                        MobSDK.submitPolicyGrantResult(true, null);
                        OnekeyShare oks = new OnekeyShare();
                        oks.setText("");
                        oks.setImageUrl(finalImgUrl);
                        oks.show(MobSDK.getContext());
                    } else {
                        // Without a poster, the page's title, description, cleaned link and image
                        // are shared.
                        String link = StringUtils.removeParams(shareBean.getLink(), removeShareParams);
                        openSharePage(shareBean.getTitle(), shareBean.getDesc()
                                , link
                                , shareBean.getImgUrl());
                    }
                } else {
                    // With no config from the page, the page title serves as both title and text,
                    // the current URL is the link, and a fixed app icon is the image.
                    final String removeParamsTitle = StringUtils.removeParams(mWebView.getTitle(),
                            removeShareParams); // 去除指定参数
                    openSharePage(removeParamsTitle, removeParamsTitle
                            , StringUtils.removeParams(mWebView.getUrl(), removeShareParams)
                            , "https://www.app-host.example/images/app_icon.png");
                }
            });
        } else if (item.getItemId() == R.id.close) {
            finish();
        }
        // True is returned for every item, including unmatched ones, so the superclass never sees
        // a menu selection.
        return true;
    }

    /**
     * Opens the share panel with the same URL as title link and target, and the same text as both
     * body and comment.
     */
    private void openSharePage(String title, String text, String url, String imageUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setUrl(url);
        oks.setComment(text);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("https://www.app-host.example");
        oks.setImageUrl(imageUrl);
        oks.show(MobSDK.getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onReceiveEvent gets no events.
        EventBus.getDefault().register(this);
        // initView sets the title before the first load, so onPageFinished can tell whether a
        // title came from the extras.
        initView();
        initWebView();
    }

    private void initView() {
        // The pull gesture is off; the layout serves only as a loading spinner driven by
        // setRefreshing in the WebViewClient.
        swipeRefreshLayout.setEnabled(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            businessType = extras.getInt("businessType");
            // Types other than newspaper take the title from the extras when one is given.
            if (businessType != WebViewConstant.BUSINESS_TYPE_NEWSPAPER) {
                // 非报纸
                title = extras.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    setToolBarTitle(title);
                }
            } else {
                // 订报
                ImageView logoImg = findViewById(R.id.img_custom_logo);
                // Newspaper pages show a fixed logo image instead of a text title.
                logoImg.setImageResource(R.drawable.newspaper_logo);
                setToolBarTitle("");
            }

            // A missing extra reads as false, so the toolbar stays visible.
            boolean isHideToolBar = extras.getBoolean("isHideToolBar");
            if (isHideToolBar) {
                hideToolBar();
            }
        }
    }

    private void initWebView() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            loadUrl = bundle.getString("url");
        }

        // Mini-program scheme URLs are handed to jumpWechatXCX rather than loaded, and the
        // activity is finished.
        if (loadUrl.startsWith("xcx://") || loadUrl.startsWith("zscs-xcx://")) {
            CSWBJumpPageHelper.jumpWechatXCX(getContext(), loadUrl);
            finish();
        }

        // URLs on the app's own host get device information added by UrlParamsHelper;
        // shouldOverrideUrlLoading does the same for links followed later.
        if (loadUrl.startsWith("https://www.app-host.example")) {
            loadUrl = UrlParamsHelper.attachDeviceInfo(loadUrl);
        }

        //禁止访问文件
        mWebView.getSettings().setAllowFileAccess(false);
        //是否支持缩放
        mWebView.getSettings().setSupportZoom(true);// 是否可以支持缩放
        //是否可用JavaScript
        mWebView.getSettings().setJavaScriptEnabled(true);// 启用JS脚本
        //是否存储数据（本地缓存）
        mWebView.getSettings().setDomStorageEnabled(true);
        //是否支持数据库
        mWebView.getSettings().setDatabaseEnabled(true);

        //是否阻止网络图像
        mWebView.getSettings().setBlockNetworkImage(false);
        //允许无需用户手势自动播放媒体
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        //垂直滚动条不显示
        mWebView.setVerticalScrollBarEnabled(false);
        // Makes CSWBJsInterface reachable from page script as ZSCSJsBridge; replies go the other
        // way through the page's ZSCS_JS_BRIDGE object.
        mWebView.addJavascriptInterface(new CSWBJsInterface(getContext()), "ZSCSJsBridge");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // A wide viewport with overview mode lays pages out at their viewport width and zooms them
        // out to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets an https page load some http subresources, such as images,
            // instead of blocking all of them.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Both clients are set before the first load so the first page's callbacks reach them.
        initWebViewClient();
        initWebChromeClient();
        LogUtil.d("WebViewActivity loadUrl : " + loadUrl);
        loadWebViewUrl(loadUrl);
    }

    /**
     * 加载地址，允许外部进行修改处理
     */
    protected void loadWebViewUrl(String url) {
        // mWebView is set to null after the delayed destroy in onDestroy, so a late call does
        // nothing; an empty URL is skipped too.
        if (mWebView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    protected void onWebViewPageStarted(String url) {
    }

    protected void onWebViewPageFinished(String url) {
    }

    /**
     * Returning true from an override makes shouldOverrideUrlLoading skip its own routing and
     * block the load.
     */
    public boolean onWebViewOverrideUrl(WebView view, String url) {
        return false;
    }

    /**
     * 设置WebViewClient
     */
    private void initWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.d("WebViewActivity onPageStarted : " + url);
                super.onPageStarted(view, url, favicon);
                // The subclass hook runs first, then the spinner starts; onPageFinished stops it.
                onWebViewPageStarted(url);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (businessType != WebViewConstant.BUSINESS_TYPE_NEWSPAPER) {
                    // 非报纸，标题从网页中获取
                    if (TextUtils.isEmpty(title) && mWebView != null && !TextUtils.isEmpty(mWebView.getTitle())) {
                        setToolBarTitle(mWebView.getTitle());
                    }
                } else {
                    setToolBarTitle("");
                }

                onWebViewPageFinished(url);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Device information is added before routing, so the checks and the log below see
                // the changed URL.
                if (url.startsWith("https://www.app-host.example")) {
                    url = UrlParamsHelper.attachDeviceInfo(url);
                }
                LogUtil.d("WebViewActivity shouldOverrideUrlLoading : " + url);
                // When the hook returns true no branch runs and the final return true stops the
                // WebView from loading the URL.
                if (onWebViewOverrideUrl(view, url)) {
                    //不做处理
                } else if (url.startsWith("tel:")) {
                    // For "tel:123" the dialer opens with the number filled in and the WebView
                    // stays on the current page.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                } else if (url.contains(".app-host.example/default.php?mod=user&a=login")) {
                    // 去登录页面
                    CSWBJumpPageHelper.jumpToLogin(getContext());
                    return true;
                } else if (url.contains(".media-host.example/default.php?mod=user&a=login")) {
                    // 去登录页面
                    CSWBJumpPageHelper.jumpToLogin(getContext());
                    return true;
                } else if (url.contains(".app-host.example/default.php?mod=user&a=register")) {
                    // 去注册页面
                    Intent intent = new Intent(getContext(), RegisterActivity.class);
                    getContext().startActivity(intent);
                    return true;
                } else if (url.startsWith("xcx://") || url.startsWith("zscs-xcx://")) {
                    CSWBJumpPageHelper.jumpWechatXCX(getContext(), url);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // The default implementation returns false, which lets the WebView load http
                    // and https links in place.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Every other scheme, and mini-program links after the jump, is consumed here and
                // never loaded by the WebView.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时中止加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the default handling runs; errors are not shown to the user here.
                super.onReceivedError(view, request, error);
            }
        });
    }

    /**
     * Raw ValueCallback for the page's pending file request; every path below answers it once,
     * with Uris or null, and then clears it.
     */
    protected ValueCallback mUploadMessage;
    protected WebChromeClient webChromeClient;
    /**
     * Kept so the permission callback can build the picker intent after the request finishes.
     */
    protected WebChromeClient.FileChooserParams chooserParams;

    /**
     * 设置WebChromeClient
     */
    private void initWebChromeClient() {
        webChromeClient = new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                try {
                    // A still-pending earlier request is answered with null before the new one
                    // replaces it.
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }

                    mUploadMessage = filePathCallback;
                    chooserParams = fileChooserParams;
                    // The picker starts later, from the permission callback, so true is returned
                    // at once to tell the WebView the app will answer.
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
                return super.onJsAlert(view, url, message, result);
            }
        };

        mWebView.setWebChromeClient(webChromeClient);
    }

    private void requestPermission() {
        // PermissionX shows an explanation before asking, and a settings dialog when the
        // permission is permanently denied; on full grant the picker starts with request code 1,
        // otherwise the upload is cancelled.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "拒绝授予应用权限会导致功能无法使用", "同意", "拒绝");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消");
                })
                .request((allGranted, grantedList, deniedList) -> {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the file picker started in requestPermission.
        if (requestCode == 1) {
            // Below Lollipop the page expects one Uri, not an array; the raw type of
            // mUploadMessage allows either.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (null == mUploadMessage) {
                    return;
                }
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                        : data.getData();
                mUploadMessage.onReceiveValue(result);
            } else {
                if ((resultCode == Activity.RESULT_OK) && (null != data)) {
                    // The picked content Uri is turned into a file path; an empty path ends the
                    // upload with a toast and a null answer.
                    String path = AndroidUtils.getRealPathFromUri(this, data.getData());
                    if (TextUtils.isEmpty(path)) {
                        ToastUtil.showShort("文件上传失败");
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        return;
                    }

                    // Images are compressed first and answered in compressFile's callback; other
                    // files are answered at once with a file Uri.
                    if (WebViewActivity.isImageFile(path)) {
                        compressFile(path);
                    } else {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                        }
                        mUploadMessage = null;
                    }
                } else {
                    // Cancelled or empty picker results answer the page with null.
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                }
            }
        }
    }

    /**
     * Decodes only the image bounds; BitmapFactory leaves outWidth at -1 when it cannot decode the
     * file, so a text file gives false and a 640-pixel-wide JPEG gives true.
     */
    public static boolean isImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth != -1;
    }

    /**
     * Shared way to end a pending upload: answer null and clear the callback.
     */
    private void cancelUpload() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void compressFile(String path) {
        // Luban compresses the image in the background; the filter skips empty paths, and success
        // or error both answer the pending callback.
        Luban.with(this)
                .load(path)
                .filter(path1 -> !TextUtils.isEmpty(path1))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                        }
                        mUploadMessage = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("图片上传失败");
                        cancelUpload();
                    }
                }).launch();
    }

    /**
     * 返回时优先让网页后退，无法后退时关闭当前Activity
     */
    @Override
    public void onBackPressed() {
        webViewBack();
    }

    private void webViewBack() {
        // Page history is used first; the activity closes only when there is nothing left to go
        // back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView paused in onPause, then abandons the focus request taken there and
        // clears the manager so the next pause starts fresh.
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        // Each pause requests transient music-stream focus with a new listener that ignores focus
        // changes; onResume abandons it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            // Reflection first clears a static reference held by the framework, then scripts are
            // turned off and the view is hidden before it is destroyed.
            releaseAllWebViewCallback();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            //  缩放控件超时后再销毁WebView
            Handler handler = new Handler();
            // The field becomes null only when this delayed task runs, which is what the null
            // checks in loadWebViewUrl and onReceiveEvent rely on.
            handler.postDelayed(() -> {
                mWebView.destroy();
                mWebView = null;
            }, timeout);
        }
    }

    /**
     * 清除 BrowserFrame 的静态 sConfigCallback 引用
     **/
    public void releaseAllWebViewCallback() {
        // Below API 16 the static field is reached through mWebViewCore and mBrowserFrame; on
        // later versions BrowserFrame is looked up by class name. If a class or field is missing,
        // the exception is printed and nothing changes.
        if (Build.VERSION.SDK_INT < 16) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Class<?> sConfigCallback = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallbackField = sConfigCallback.getDeclaredField("sConfigCallback");
                if (sConfigCallbackField != null) {
                    sConfigCallbackField.setAccessible(true);
                    sConfigCallbackField.set(null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivered on the main thread, which WebView calls such as evaluateJavascript need. The event
     * code picks the action, and several replies go to the page's callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(final StringEvent info) {
        switch (info.getEventCode()) {
            case 1000:
                if (mWebView != null) {
                    int payCode = info.getIntValue();
                    // The int from the event is passed to the page's callbackForAppWechatPay
                    // function.
                    String js = "javascript:callbackForAppWechatPay(" + payCode + ")";
                    mWebView.evaluateJavascript(js, value -> {

                    });
                }
                break;
            case 700:
                // Only the instance whose identity hash matches the event's int value closes, so
                // other open web pages stay.
                if (info.getIntValue() == System.identityHashCode(this)) {
                    finish();
                }
                break;
            case 701:
                if (mWebView != null) {
                    boolean isWebViewCanGoBack = mWebView.canGoBack();
                    // Built by string concatenation; id "cb7" with history present gives
                    // {"callbackFunctionId":"cb7","data":"1"}.
                    String jsCanGoBack = "{\"callbackFunctionId\":\"" + info.getStringValue() + "\",\"data\":\"" + (isWebViewCanGoBack ? 1 : 0) + "\"}";
                    mWebView.evaluateJavascript("javascript:ZSCS_JS_BRIDGE._nativeCallback(" + jsCanGoBack + ")", value -> {

                    });
                }
                break;
            case 504:
                if (mWebView != null) {
                    // The stored voice defaults to "xiaomeng"; "xiaomeng" maps to 0, "xiaowei" to
                    // 101, and any other value stays 0.
                    String voice = (String) SPUtil.get("voice", "xiaomeng");
                    int voiceType = 0;
                    if (!StringUtils.isNull(voice)) {
                        switch (voice) {
                            case "xiaomeng": //萌妹
                                voiceType = 0;
                                break;
                            case "xiaowei": //小威
                                voiceType = 101;
                                break;
                        }
                    }
                    String jsGetVoiceType = "{\"callbackFunctionId\":\"" + info.getStringValue() + "\",\"data\":\"" + voiceType + "\"}";
                    mWebView.evaluateJavascript("javascript:ZSCS_JS_BRIDGE._nativeCallback(" + jsGetVoiceType + ")", value -> {

                    });
                }
                break;
            case 500:
                if (mWebView != null) {
                    mWebView.reload();
                }
                break;
            case 503:
                // Same flow as the share menu item, but through getShareConfig, with no poster
                // branch, and it also strips device_type.
                final String[] removeShareParams = new String[]{"device_id", "device_id_md5", "device_type", "AppVersion",
                        "AppVersionNum", "package_name", "api_version"};
                mWebView.evaluateJavascript("javascript:ZSCS_JS_BRIDGE.availableJsMethod.getShareConfig()", value -> {
                    if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                        ShareBean shareBean = new Gson().fromJson(value, ShareBean.class);
                        String link = StringUtils.removeParams(shareBean.getLink(), removeShareParams);
                        openSharePage(shareBean.getTitle(), shareBean.getDesc(), link
                                , shareBean.getImgUrl());
                    } else {
                        final String removeParamsTitle = StringUtils.removeParams(mWebView.getTitle(),
                                removeShareParams); // 去除指定参数
                        openSharePage(removeParamsTitle, removeParamsTitle
                                , StringUtils.removeParams(mWebView.getUrl(), removeShareParams)
                                , "https://www.app-host.example/images/app_icon.png");
                    }
                });
                break;
            case 505:
                if (mWebView != null) {
                    try {
                        //判断定位服务是否可用
                        if (!SystemUtil.isLocationProviderEnabled()) {
                            // With location services off the method returns and the page gets no
                            // callback.
                            return;
                        }
                        // Privacy consent is reported to the AMap SDK before the client is
                        // created.
                        AMapLocationClient.updatePrivacyShow(this, true, true);
                        AMapLocationClient.updatePrivacyAgree(this, true);

                        //初始化定位
                        AMapLocationClient mLocationClient = new AMapLocationClient(this);
                        //初始化AMapLocationClientOption对象
                        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                        //初始化定位参数
                        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        //单次定位
                        mLocationOption.setOnceLocation(true);
                        //设置是否返回地址信息
                        mLocationOption.setNeedAddress(true);

                        //给定位客户端对象设置定位参数
                        mLocationClient.setLocationOption(mLocationOption);
                        // One fix is requested; on error code 0 the district and coordinates are
                        // stored in LocationInfoManager and sent to the page, on failure the page
                        // gets nothing, and either way the client is stopped and destroyed.
                        mLocationClient.setLocationListener(amapLocation -> {
                            if (amapLocation.getErrorCode() == 0) {
                                //可在其中解析amapLocation获取相应内容。
                                String currentCity = amapLocation.getCity();
                                String currentDistrict = amapLocation.getDistrict();
                                LocationInfoManager.getInstance().setDistrict(currentDistrict);
                                double currentLongitude = amapLocation.getLongitude();
                                LocationInfoManager.getInstance().setLongitude(currentLongitude);
                                double currentLatitude = amapLocation.getLatitude();
                                LocationInfoManager.getInstance().setLatitude(currentLatitude);

                                String jsonLocationInfo = "";
                                Map<String, String> locationInfoMap = new HashMap<>();
                                locationInfoMap.put("currentCity", currentCity);
                                locationInfoMap.put("currentDistrict", currentDistrict);
                                locationInfoMap.put("longitude", String.valueOf(currentLongitude));
                                locationInfoMap.put("latitude", String.valueOf(currentLatitude));
                                // The location map becomes a JSON string that is nested as the
                                // data value, so Gson escapes it, e.g.
                                // {"callbackFunctionId":"cb3","data":"{\"currentCity\":...}"}.
                                jsonLocationInfo = new Gson().toJson(locationInfoMap);

                                Map<String, String> params = new HashMap<>();
                                params.put("callbackFunctionId", info.getStringValue());
                                params.put("data", jsonLocationInfo);
                                String json = new Gson().toJson(params);

                                mWebView.evaluateJavascript("javascript:ZSCS_JS_BRIDGE._nativeCallback(" + json + ")", value -> {

                                });
                            }
                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                        });
                        //启动定位
                        mLocationClient.startLocation();
                    } catch (Exception e) {
                        // Any exception during client setup is only printed, and the page gets no
                        // reply.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
