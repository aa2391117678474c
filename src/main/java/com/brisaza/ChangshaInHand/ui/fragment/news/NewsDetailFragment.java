/*
 * Shows one news article in a fragment. It reads an article id and an owner index from its
 * arguments, then requests the article and a site ad at the same time once the view exists. The
 * loaded DocumentNewsBean fills the header labels, an HTML body in a WebView, an optional audio or
 * video player, and the reporter, comment and related-article widgets. That same bean is what the
 * click, like and share paths read, so they do nothing or show a toast until it arrives. Font size
 * changes and share requests arrive as EventBus events; likes are toggled by server calls whose
 * replies update the shown count and icon.
 */
package com.brisaza.ChangshaInHand.ui.fragment.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.dataprovide.AdvertisementData;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.dataprovide.UserAgreeData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.AdvertisementResponse;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.user_agree.UserAgreeResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.DensityUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.UIHandler;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.js.CSWBJsInterface;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.manager.NewsDetailManagerV2;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.fragment.BaseFragment;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.CompleteView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.PrepareView;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.controller.StandardVideoController;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailADLayout;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentLayout;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailRelativeArticle;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailReporterLayout;
import com.brisaza.ChangshaInHand.ui.widget.viewpager.NestedScrollAbleHost;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;
import com.brisaza.ChangshaInHand.util.StringUtils;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.mob.MobSDK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Call order matters here. onCreate registers with EventBus and reads the arguments. onViewCreated
 * configures the WebView before any HTML is loaded. The article and ad requests may finish in
 * either order, so each one redraws the ad label when it completes.
 */
public class NewsDetailFragment extends BaseFragment {

    /**
     * Taken from the "document_news_id" argument and passed unchanged to every request and child
     * widget. It stays 0 when no arguments were supplied.
     */
    private int documentNewsId;
    /**
     * Taken from the "index" argument and compared with the int value of share events. Every
     * registered instance receives those events, and only the instance whose index matches opens
     * its dialog.
     */
    private int ownerIndex;

    /**
     * Null until the article request returns a bean. After that it feeds the header texts, sharing
     * and the like state; userAgree and userCancelAgree change its like flag in place.
     */
    private DocumentNewsBean documentNewsBean;
    /**
     * Rebuilt by shareParameter after each successful load, holding the id, a type value, the
     * title, intro, share image and the article link.
     */
    private Bundle shareBundle;
    /**
     * The first entry of the returned ad list. It stays null when the ad request fails or returns
     * no entries, and showSiteAdContent then shows its fixed default label.
     */
    private SiteAdContentBean siteAdContentBean;

    @BindView(R.id.container)
    NestedScrollView mContainer;

    @BindView(R.id.container_reporter)
    NewsDetailReporterLayout mContainerReporter;

    @BindView(R.id.container_ad)
    NewsDetailADLayout mContainerAd;

    @BindView(R.id.container_relative_article)
    NewsDetailRelativeArticle mContainerRelativeArticle;

    @BindView(R.id.container_comment)
    NewsDetailCommentLayout mContainerComment;

    @BindView(R.id.web_details)
    WebView webView;

    @BindView(R.id.player)
    VideoView videoView;

    /**
     * Told by the WebViewClient below whether the current page in the WebView has finished
     * loading.
     */
    @BindView(R.id.nested_scroll_able_host)
    NestedScrollAbleHost nestedScrollAbleHost;

    /**
     * Loading overlay, shown while the article request is in flight and hidden when it succeeds or
     * fails.
     */
    @BindView(R.id.rel_loading)
    RelativeLayout mRelLoading;

    @BindView(R.id.textIntern)
    TextView mTextIntern;

    @BindView(R.id.layoutAgreeCount)
    FrameLayout mLayoutAgreeCount;

    @BindView(R.id.tvAgreeCount)
    TextView mTvAgreeCount;

    @BindView(R.id.img_agree_bg)
    ImageView mImgAgreeBg;

    @BindView(R.id.linear_qkl)
    LinearLayout mLinearQKL;

    @BindView(R.id.img_qkl)
    ImageView mImgQKL;

    @BindView(R.id.tv_news_advertising)
    TextView mTvAdvertising;

    @BindView(R.id.document_news_title)
    TextView mTvDocumentNewsTitle;

    @BindView(R.id.document_news_cite_title)
    TextView mTvDocumentNewsCiteTitle;

    @BindView(R.id.document_news_sub_title)
    TextView mTvDocumentNewsSubTitle;

    @BindView(R.id.document_news_time)
    TextView mTvDocumentNewsTime;

    @BindView(R.id.document_news_hit)
    TextView mTvDocumentNewsHit;

    @BindView(R.id.document_news_source)
    TextView mTvDocumentNewsSource;

    @BindView(R.id.tvShareHeadTitle)
    TextView mTvShareHeadTitle;

    @BindView(R.id.textSource)
    TextView mTvSource;

    @BindView(R.id.textAuthor)
    TextView mTvAuthor;

    @BindView(R.id.textManageUserName)
    TextView mTvManageUserName;

    @BindView(R.id.textCopyRight)
    TextView mTvCopyRight;

    /**
     * Registration is done here, not in onViewCreated, so it lasts the whole fragment lifetime and
     * is matched by unregister in onDestroy. Events can therefore arrive while no view is bound,
     * so onReceiveEvent checks webView for null before using it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent id leads to a request for
            // article 0.
            documentNewsId = args.getInt("document_news_id");
            ownerIndex = args.getInt("index");
        }
    }

    /**
     * The WebView is resumed and paused together with the fragment, so the page's extra processing
     * stops while the fragment is not in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        // The player is only paused here. onResume does not restart it, so playback resumes only
        // when the user starts it again.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * initWebView runs first so the settings, the JavaScript bridge and link interception are in
     * place before showWebView loads the article HTML. The article and ad requests then run
     * independently, and the child widgets start their own loads keyed by the same id.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        loadDocumentNewsData();//稿件
        loadAdvertising();
        initInnerWidget();
    }

    /**
     * Each child widget is given only the article id and loads or stores what it needs itself.
     * This step therefore does not wait for the article response.
     */
    private void initInnerWidget() {
        if (mContainerAd != null) {
            mContainerAd.setDocumentNewsId(documentNewsId);
        }

        if (mContainerComment != null) {
            mContainerComment.loadCommentsData(documentNewsId);
        }

        if (mContainerRelativeArticle != null) {
            mContainerRelativeArticle.loadNewsDetailRelativeArticle(documentNewsId);
        }
    }

    /**
     * The default text size comes from the stored preference (18 when unset). Wide viewport plus
     * overview mode fit the page to the view width. JavaScript is enabled so page scripts can
     * reach the bridge object registered below.
     */
    private void initWebView() {
        if (webView != null) {
            WebSettings setting = webView.getSettings();
            setting.setDefaultFontSize(getFontPreferences());
            setting.setLoadWithOverviewMode(true);
            setting.setUseWideViewPort(true);
            setting.setJavaScriptEnabled(true);
            // setMixedContentMode exists only from API 21. Compatibility mode lets the https-based
            // page load some http subresources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setVerticalScrollBarEnabled(false);
            // The bridge object is built with the current context and exposed to every page loaded
            // into this WebView under the name ZSCSJsBridge.
            CSWBJsInterface mWrapper = new CSWBJsInterface(getContext());
            webView.addJavascriptInterface(mWrapper, "ZSCSJsBridge");
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                // Returning true for every URL keeps the article WebView from navigating away. A
                // tel: link opens the dialer with the number filled in; any other link opens in a
                // separate web page screen under a fixed title.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        CSWBJumpPageHelper.jumpToWebView(getContext(), "城市资讯", url);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (nestedScrollAbleHost != null) {
                        nestedScrollAbleHost.setLoadFinishOfWebView(false);
                    }

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (nestedScrollAbleHost != null) {
                        nestedScrollAbleHost.setLoadFinishOfWebView(true);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    ToastUtil.showShort("页面错误");
                }
            });
        }
    }

    /**
     * isShown is false if the overlay or any ancestor is hidden, and in that case VISIBLE is set.
     * dismissLoadingView, by contrast, hides the overlay without any check.
     */
    private void showLoadingView() {
        if (mRelLoading != null) {
            if (!mRelLoading.isShown()) {
                mRelLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dismissLoadingView() {
        if (mRelLoading != null) {
            mRelLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The logged-in account and password are sent along with the article id. The overlay is shown
     * first and dismissed on both success and error, so it never stays up after a reply.
     */
    private void loadDocumentNewsData() {
        showLoadingView();
        DocumentNewsData.getInstance().getDocumentNewsOne(
                getContext(),
                this,
                documentNewsId,
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                new MasterCallback<DocumentNewsResponse>() {
                    @Override
                    public void success(DocumentNewsResponse response) {
                        dismissLoadingView();
                        documentNewsBean = response.getDocumentNewsBean();
                        // A successful reply that carries no bean is treated as a load failure: a
                        // toast is shown and none of the show steps run.
                        if (documentNewsBean == null) {
                            ToastUtil.showShort("数据加载失败");
                            return;
                        }
                        // The bean is cached under its id, and an event carrying the id is posted
                        // before any view is filled, so listeners learn of the load before the
                        // screen is populated.
                        NewsDetailManagerV2.getInstance().putData(documentNewsId, documentNewsBean);
                        StringEvent event = new StringEvent(1303);
                        event.setIntValue(documentNewsId);
                        EventBus.getDefault().post(event);
                        // These steps all rely on documentNewsBean being non-null. shareParameter
                        // reads it without checking, so it must stay after the null guard above.
                        showDocumentNews();
                        showWebView();
                        shareParameter();
                        showSiteAdContent();
                        // When both an audio and a video URL are present, only the audio URL is
                        // handed to the player.
                        showDocumentNewsMedia();//显示视频或音频
                        showReporterInfo();
                    }

                    @Override
                    public void error(ApiException e) {
                        dismissLoadingView();
                        ToastUtil.showShort("数据加载失败");
                    }
                });
    }

    /**
     * The reporter layout receives the whole bean and decides for itself what to render.
     */
    private void showReporterInfo() {
        if (mContainerReporter != null && documentNewsBean != null) {
            mContainerReporter.setData(documentNewsBean);
        }
    }

    /**
     * The content container is made visible before the bean is checked, so it appears even if
     * later steps find nothing to show.
     */
    private void showDocumentNews() {
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
        }

        if (documentNewsBean != null) {
            // A language type of 1 switches the labels below to English text and the Times New
            // Roman faces. Every other value takes the Chinese branch.
            int languageType = documentNewsBean.getLanguageType();//0中文，1英文
            if (mTvDocumentNewsTitle != null) {
                if (languageType == 1) {
                    mTvDocumentNewsTitle.setTypeface(FontManager.getInstance().getTimesNewRomanBold());
                    // The size is applied in dip units, so the number returned by
                    // FormatObject.GetDimension is read as dp, not as sp or px.
                    mTvDocumentNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FormatObject.GetDimension(getContext(), R.dimen.sp_22));
                } else {
                    mTvDocumentNewsTitle.setTypeface(FontManager.getInstance().getTypefaceBold());
                }
                mTvDocumentNewsTitle.setText(documentNewsBean.getDocumentNewsTitle());
            }

            if (mTvDocumentNewsCiteTitle != null) {
                // The cite title and the subtitle each collapse to GONE when their text is null or
                // empty, so they take no space.
                if (!TextUtils.isEmpty(documentNewsBean.getDocumentNewsCiteTitle())) {
                    mTvDocumentNewsCiteTitle.setVisibility(View.VISIBLE);
                    mTvDocumentNewsCiteTitle.setTypeface(FontManager.getInstance().getTypefaceBold());
                    mTvDocumentNewsCiteTitle.setText(documentNewsBean.getDocumentNewsCiteTitle());
                } else {
                    mTvDocumentNewsCiteTitle.setVisibility(View.GONE);
                }
            }

            if (mTvDocumentNewsSubTitle != null) {
                if (!TextUtils.isEmpty(documentNewsBean.getDocumentNewsSubTitle())) {
                    mTvDocumentNewsSubTitle.setVisibility(View.VISIBLE);
                    mTvDocumentNewsSubTitle.setTypeface(FontManager.getInstance().getTypefaceBold());
                    mTvDocumentNewsSubTitle.setText(documentNewsBean.getDocumentNewsSubTitle());
                } else {
                    mTvDocumentNewsSubTitle.setVisibility(View.GONE);
                }
            }

            if (mTvDocumentNewsTime != null) {
                // The full show date is formatted with the language type and a seconds-precision
                // pattern; FormatShowUtil decides the final display form.
                String formatTime = FormatShowUtil.FormatDateInRegular2(documentNewsBean.getShowFullDate(), languageType, "yyyy-MM-dd HH:mm:ss");
                mTvDocumentNewsTime.setText(formatTime);
            }

            if (mTvDocumentNewsHit != null) {
                int hit = documentNewsBean.getHit();
                // Counts below 10000 print in full: 9876 shows the label followed by " 9876".
                // Larger counts are divided by 10000 and rounded to one decimal with a "w" suffix:
                // 12345 becomes 1.2345, rounds to 1.2 and prints as "1.2w".
                if (hit < 10000) {
                    if (languageType == 1) {
                        mTvDocumentNewsHit.setText(getString(R.string.hit_en) + " " + hit);
                    } else {
                        mTvDocumentNewsHit.setText(getString(R.string.hit_ch) + " " + hit);
                    }
                } else {
                    // The division uses 10000.0, so it is done in floating point and the fraction
                    // survives for formatDouble to round.
                    double newHit = formatDouble((double) (hit / 10000.0), 1);
                    if (languageType == 1) {
                        mTvDocumentNewsHit.setText(getString(R.string.hit_en) + " " + newHit + "w");
                    } else {
                        mTvDocumentNewsHit.setText(getString(R.string.hit_ch) + " " + newHit + "w");
                    }
                }
            }

            if (mTvDocumentNewsSource != null) {
                mTvDocumentNewsSource.setText("城市资讯");
            }

            // Both branches set the same five labels. The intern line is made visible only when an
            // intern name exists and is never hidden here, so without a name it keeps its layout
            // visibility.
            if (mTvShareHeadTitle != null && mTvShareHeadTitle != mTvCopyRight) {
                if (mTvSource != null && mTvAuthor != null && mTvManageUserName != null && mTextIntern != null) {
                    if (languageType == 1) {
                        mTvShareHeadTitle.setText("Share");
                        mTvCopyRight.setText("Copyright Statement");
                        mTvSource.setText("Source：" + documentNewsBean.getSourceName());
                        mTvAuthor.setText("Author：" + documentNewsBean.getAuthor());
                        mTvManageUserName.setText("Editor：" + documentNewsBean.getManageUserName());
                        if (!TextUtils.isEmpty(documentNewsBean.getIntern())) {
                            mTextIntern.setVisibility(View.VISIBLE);
                            mTextIntern.setText("Intern：" + documentNewsBean.getIntern());
                        }
                    } else {
                        mTvShareHeadTitle.setText("分享至");
                        mTvCopyRight.setText("晨光传媒版权声明");
                        mTvSource.setText("来源：" + documentNewsBean.getSourceName());
                        mTvAuthor.setText("作者：" + documentNewsBean.getAuthor());
                        mTvManageUserName.setText("编辑：" + documentNewsBean.getManageUserName());
                        if (!TextUtils.isEmpty(documentNewsBean.getIntern())) {
                            mTextIntern.setVisibility(View.VISIBLE);
                            mTextIntern.setText("实习生：" + documentNewsBean.getIntern());
                        }
                    }
                }
            }

            if (mLinearQKL != null && mImgQKL != null) {
                // A value of 1 shows the mLinearQKL row and loads its logo from a fixed remote
                // image into mImgQKL. Any other value hides the row.
                if (documentNewsBean.getShowBlockChinaInfo() == 1) {
                    mLinearQKL.setVisibility(View.VISIBLE);
                    CSWBImage.source("https://www.news-portal.example/front/www_news_portal_example/block_chain/images/block_chain_logo.png")
                            .into(mImgQKL);
                } else {
                    mLinearQKL.setVisibility(View.GONE);
                }
            }

            //初始化用户点赞
            initUserAgree();
            //初始化评论列表
            initCommentList();
        }
    }

    /**
     * Wraps the raw article HTML in a full document with a style block. The face is chosen by
     * language type and loaded from the app's assets. Images are capped at the view width, long
     * links may break anywhere, and divs are forced to left alignment.
     */
    private void showWebView() {
        if (documentNewsBean != null) {
            if (webView == null) {
                return;
            }
            // The content is inserted into the body unescaped, so any markup or script in it
            // becomes part of the page.
            String content = documentNewsBean.getDocumentNewsContent();//新闻稿件内容
            //使用包括自定义字体
            int languageType = documentNewsBean.getLanguageType();
            String fonts;
            if (languageType == 1) {
                fonts = "@font-face {font-family: \"MyFont\";src:url('file:///android_asset/fonts/TimesNewRoman.ttf')}\n html {font-family:\"MyFont\"} ";
            } else {
                fonts = "@font-face {font-family: \"MyFont\";src:url('file:///android_asset/fonts/SourceHanSerifCN-Medium.otf')}\n html {font-family:\"MyFont\"} ";
            }
            // The font-face rule comes first so that the html and body rules can refer to the
            // MyFont family it declares.
            String cssStyle = fonts + "body {margin:0;background:#ffffff;font-weight=normal;font-family:\"MyFont\";line-height:180%;}\n" +
                    "img{max-width:100%;height:auto}\n" +
                    "a{word-wrap:break-word;word-break:break-all}\n" +
                    "div{text-align:left!important;}";

            String html = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>"
                    + "<meta name='viewport' content='width=device-width, initial-scale=1'>"
                    + "<style>" + cssStyle + "</style>"
                    + "</head><body>" + content + "</body></html>";

            // The https base URL is the origin of the loaded document, and relative links and
            // images in the content resolve against it. The encoding argument matches the charset
            // meta tag, and no history URL is recorded.
            webView.loadDataWithBaseURL("https://android.news-portal.example", html, "text/html", "utf-8", null);
        }
    }

    /**
     * Builds the bundle with no null check of its own. It may only be called once documentNewsBean
     * is set, as the load callback ensures.
     */
    private void shareParameter() {
        shareBundle = new Bundle();
        shareBundle.putInt("table_id", documentNewsBean.getDocumentNewsId());
        shareBundle.putInt("table_type", 2);
        shareBundle.putString("share_title", documentNewsBean.getDocumentNewsTitle());
        shareBundle.putString("share_content", documentNewsBean.getDocumentNewsIntro());
        shareBundle.putString("share_pic", documentNewsBean.getShareLogoUploadFilePath());
        // The publish date is formatted as yyyyMMdd, and the link path is channel id / that day /
        // article id plus ".html". For example, channel 5 and article 123 give
        // /h/5/<day>/123.html. shareOfPlatform and showShareDialog build the same link, so a
        // format change must be made in all three places.
        String day = DateTimeHelper.FormatToString(documentNewsBean.getPublishDate(), "yyyyMMdd");
        shareBundle.putString("share_url", "https://www.news-portal.example/h/" + documentNewsBean.getChannelId() + "/" + day + "/" + documentNewsBean.getDocumentNewsId() + ".html");
    }

    /**
     * Called only from showDocumentNews inside its non-null check, since it reads the bean
     * directly. A canAgree value of 1 shows the count from the bean; hasAgree 1 picks the agreed
     * icon, any other value picks the not-agreed icon. Both icon paths come from the bean.
     */
    private void initUserAgree() {
        if (mLayoutAgreeCount != null && mTvAgreeCount != null && mImgAgreeBg != null) {
            if (documentNewsBean.getCanAgree() == 1) {
                mLayoutAgreeCount.setVisibility(View.VISIBLE);
                mTvAgreeCount.setText(documentNewsBean.getAgreeCount() + "");
                if (documentNewsBean.getHasAgree() ==1) {
                    CSWBImage.source(documentNewsBean.getAgreedIconPath()).into(mImgAgreeBg);
                } else {
                    CSWBImage.source(documentNewsBean.getNotAgreeIconPath()).into(mImgAgreeBg);
                }
            } else {
                mLayoutAgreeCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only where documentNewsBean is non-null. It passes the open-comment value through
     * unchanged, and the comment widget decides what that value means.
     */
    private void initCommentList() {
        if (mContainerComment != null) {
            mContainerComment.isOpenComment(documentNewsBean.getOpenComment());
        }
    }

    //显示站点广告
    private void showSiteAdContent() {
        // Called from both the article callback and the ad callback, because either may complete
        // last. Returning early when the label is not bound keeps both callers simple.
        if (mTvAdvertising == null) {
            return;
        }

        // The ad title is used only when both the article and the ad have loaded; until then the
        // label shows the fixed default text. An ad whose title equals that default is replaced by
        // "Informant Center" for English articles.
        if (documentNewsBean != null && siteAdContentBean != null) {
            if (siteAdContentBean.getSiteAdContentTitle().equals("举报")) {
                if (documentNewsBean.getLanguageType() == 1) {
                    mTvAdvertising.setText("Informant Center");
                } else {
                    mTvAdvertising.setText(siteAdContentBean.getSiteAdContentTitle());
                }
            } else {
                mTvAdvertising.setText(siteAdContentBean.getSiteAdContentTitle());
            }
        } else {
            mTvAdvertising.setText("举报");
        }
    }

    /**
     * Both audio and video URLs play through the same VideoView. StringUtils.isNull decides which
     * URL counts as present; with neither, the player stays as the layout left it.
     */
    private void showDocumentNewsMedia() {
        if (documentNewsBean != null) {
            String audioPath = documentNewsBean.getAudioUrl();
            String videoPath = documentNewsBean.getVideoUrl();
            if (!StringUtils.isNull(audioPath)) {
                setDocumentNewsMediaPath(audioPath);
            } else if (!StringUtils.isNull(videoPath)) {
                setDocumentNewsMediaPath(videoPath);
            }
        }
    }

    /**
     * The parameter receives either the audio or the video URL. The player is made visible and its
     * controller is assembled with the cover component in place, but nothing plays until the cover
     * is tapped.
     */
    private void setDocumentNewsMediaPath(String videoPath) {
        if (videoView == null) {
            return;
        }

        if (documentNewsBean == null) {
            return;
        }

        videoView.setVisibility(View.VISIBLE);
        videoView.setUrl(videoPath); //设置视频地址
        StandardVideoController controller = new StandardVideoController(getContext());
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new TitleView(getContext()));
        // The cover view shows the bean's third title picture in its thumb image, with a 16:9
        // placeholder shown while that image loads or when it is missing.
        PrepareView prepareView = new PrepareView(getContext());//封面播放前的占位view
        ImageView thumb = prepareView.findViewById(R.id.thumb);
        if (thumb != null) {
            CSWBImage.source(documentNewsBean.getTitlePic3UploadFilePath())
                    .placeholder(R.drawable.img_placeholder_16x9)
                    .into(thumb);
        }
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        controller.setEnableOrientation(true);
        videoView.setVideoController(controller);//设置控制器
        // Tapping the cover first registers this player with VideoViewManager under a fixed tag,
        // then starts playback. No other path in this fragment calls start.
        prepareView.setOnClickListener(v -> {
            // 把该播放器加入到整个Activity中统一管理
            VideoViewManager.instance().add(videoView, "news_detail_video_tag");
            videoView.start();//开始播放，不调用则不自动播放
        });

        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {//播放状态改变监听
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The real video size is known only once the player reaches STATE_PREPARED, so the
                // aspect check happens here and not when the URL is set.
                if (playState == BaseVideoView.STATE_PREPARED) {
                    //9:16视频按屏幕宽度拉高
                    if (videoView != null) {
                        int[] videoSize = videoView.getVideoSize();
                        int video_w = videoSize[0];
                        int video_h = videoSize[1];

                        // A 9:16 video is given full width and a height of (screen width − 40dp) /
                        // 9 × 16 in integer steps. For example, a 1080px screen at density 3 gives
                        // (1080 − 120) / 9 = 106, then × 16 = 1696px.
                        if (is916Video(video_w, video_h)) {
                            ViewGroup.LayoutParams params = videoView.getLayoutParams();
                            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            params.height = (ScreenUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(40)) / 9 * 16;
                            videoView.setLayoutParams(params);
                        }
                    }
                }
            }
        });
    }

    /**
     * Integer division truncates before multiplying. A 720×1280 video gives 720 / 9 = 80, then ×
     * 16 = 1280, which matches. A 1000px width gives 111 × 16 = 1776, so only that exact height
     * counts as 9:16.
     */
    private boolean is916Video(int video_w, int video_h) {
        int size = video_w / 9 * 16;
        return size == video_h;
    }

    /**
     * Requests the news-detail ads with the fixed id 392. Errors are ignored, so the label keeps
     * its default text.
     */
    public void loadAdvertising() {
        AdvertisementData.getInstance().getNewsDetailAd(getContext(), 392, new MasterCallback<AdvertisementResponse>() {
            @Override
            public void success(AdvertisementResponse response) {
                ArrayList<SiteAdContentBean> contentBeanArrayList = response.getAdList();
                // Only the first entry is used. An empty or null list leaves any earlier
                // siteAdContentBean unchanged.
                if (contentBeanArrayList != null && contentBeanArrayList.size() > 0) {
                    siteAdContentBean = contentBeanArrayList.get(0);
                    showSiteAdContent();
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /**
     * SPUtil.get returns an Object that is cast to int, and 18 is returned when the key is absent.
     * It is read both when the WebView is set up and on each font-size event.
     */
    public int getFontPreferences() {
        if (SPUtil.contains("font_size")) {
            return (int) SPUtil.get("font_size", 18);
        } else {
            return 18;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_detail_fragment;
    }

    /**
     * One handler for every bound click target, dispatched by view id. Most branches need
     * documentNewsBean; the share branches call shareOfPlatform, which checks it itself.
     */
    @OnClick({R.id.container_reporter, R.id.tv_news_advertising, R.id.tts_show, R.id.textCopyRight, R.id.layoutAgreeCount, R.id.ivShareBottomSina, R.id.ivShareBottomWxpyq, R.id.ivShareBottomWxhy, R.id.tv_qkl})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.container_reporter:
                // The reporter list page is built from the bean's reporter user id. Taps before
                // the article loads do nothing.
                if (documentNewsBean != null) {
                    String url = "https://www.news-portal.example/default.php?mod=document_news&a=list_for_reporter&reporter_user_id=" + documentNewsBean.getReporterUserId();
                    CSWBJumpPageHelper.jumpToWebView(getContext(), "", url);
                }
                break;
            case R.id.ivShareBottomWxpyq: {
                // Both WeChat targets check that the client is installed and supported before
                // sharing. The Weibo target below has no such check.
                if (SystemUtil.isWxAppInstalledAndSupported(getContext())) {
                    shareOfPlatform("wechat_pyq");
                } else {
                    ToastUtil.showShort("您还没有安装微信...");
                }
            }
            break;
            case R.id.ivShareBottomWxhy:
                if (SystemUtil.isWxAppInstalledAndSupported(getContext())) {
                    shareOfPlatform("wechat");
                } else {
                    ToastUtil.showShort("您还没有安装微信...");
                }
                break;
            case R.id.ivShareBottomSina:
                shareOfPlatform("weibo");
                break;
            case R.id.layoutAgreeCount:
                if (documentNewsBean != null) {
                    // The current like flag picks the request to send. The flag itself changes
                    // only when the server reply reports success.
                    if (documentNewsBean.getHasAgree() == 1) {
                        userCancelAgree();
                    } else {
                        userAgree();
                    }
                }
                break;
            case R.id.textCopyRight:
                CSWBJumpPageHelper.jumpToWebView(getContext(), "版权声明", "https://www.news-portal.example/default.php?mod=client_direct&client_direct_url_id=432");
                break;
            case R.id.tts_show:
                // The bean object itself, possibly still null before the load finishes, is posted
                // on EventBus to any subscriber of DocumentNewsBean.
                EventBus.getDefault().post(documentNewsBean);
                break;
            case R.id.tv_news_advertising:
                // Nothing happens without an ad or when the ad has no direct URL.
                if (siteAdContentBean != null && !TextUtils.isEmpty(siteAdContentBean.getDirectUrl())) {
                    // URLs with either mini-program scheme go to the WeChat mini-program jump. Any
                    // other target opens a server page built from the site id and the ad content
                    // id, titled with the ad title.
                    if (siteAdContentBean.getDirectUrl().startsWith("xcx://") || siteAdContentBean.getDirectUrl().startsWith("zscs-xcx://")) {
                        CSWBJumpPageHelper.jumpWechatXCX(getContext(), siteAdContentBean.getDirectUrl());
                    } else {
                        String url = "https://android.news-portal.example/default.php?mod=site_ad_content&a=click_and_go_url&site_id=" + AppMaster.getInstance().getSiteId() +
                                "&site_ad_content_id=" + siteAdContentBean.getSiteAdContentId();
                        CSWBJumpPageHelper.jumpToWebView(getContext(), siteAdContentBean.getSiteAdContentTitle(), url);
                    }
                }

                break;
            case R.id.tv_qkl:
                //进入区块链认证页面
                String url = "https://www.chain-cert.example/default.php?mod=user_block_chain_work&f=get_certification&user_block_chain_work_id=" + documentNewsBean.getUserBlockChainWorkId();
                // The page URL is built from the bean's user block chain work id and opened with
                // an empty title.
                CSWBJumpPageHelper.jumpToWebView(getContext(), "", url);
                break;
        }
    }

    /**
     * Maps the keys "wechat", "wechat_pyq" and "weibo" to ShareSDK platforms. Any other key leaves
     * plat null, so nothing is shared. A missing bean shows a not-loaded toast.
     */
    private void shareOfPlatform(String platformType) {
        if (documentNewsBean != null) {
            String platformName = "";
            Platform plat = null;

            if (platformType.equals("wechat")) {
                platformName = Wechat.NAME;
                plat = ShareSDK.getPlatform(platformName);
            } else if (platformType.equals("wechat_pyq")) {
                platformName = WechatMoments.NAME;
                plat = ShareSDK.getPlatform(platformName);
            } else if (platformType.equals("weibo")) {
                platformName = SinaWeibo.NAME;
                plat = ShareSDK.getPlatform(platformName);
            }

            if (plat != null) {
                Platform.ShareParams sp = new Platform.ShareParams();
                String dateYmd = DateTimeHelper.FormatToString(documentNewsBean.getPublishDate(), "yyyyMMdd");
                String shareUrl = "https://www.news-portal.example/h/" + documentNewsBean.getChannelId() + "/" + dateYmd + "/" + documentNewsBean.getDocumentNewsId() + ".html";
                // The WeChat targets share a web page card: the intro is the text (or the title
                // when the intro is empty), with the share image, title and article link.
                if (platformType.equals("wechat") || platformType.equals("wechat_pyq")) {
                    if (!TextUtils.isEmpty(documentNewsBean.getDocumentNewsIntro())) {
                        sp.setText(documentNewsBean.getDocumentNewsIntro());
                    } else {
                        sp.setText(documentNewsBean.getDocumentNewsTitle());
                    }
                    sp.setImageUrl(documentNewsBean.getShareLogoUploadFilePath());
                    sp.setTitle(documentNewsBean.getDocumentNewsTitle());
                    sp.setUrl(shareUrl);
                    plat.setPlatformActionListener(new MyPlatformActionListener());
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                } else {
                    // Weibo gets the title followed directly by the link as its text, plus the
                    // share image, sent as an image share.
                    sp.setText(documentNewsBean.getDocumentNewsTitle() + shareUrl);
                    sp.setImageUrl(documentNewsBean.getShareLogoUploadFilePath());
                    plat.setPlatformActionListener(new MyPlatformActionListener());
                    sp.setShareType(Platform.SHARE_IMAGE);
                }
                plat.share(sp);
            }
        } else {
            ToastUtil.showShort("数据未加载完成");
        }
    }

    /**
     * As a static nested class it holds no reference to the fragment, so a pending share callback
     * does not keep the fragment alive. Each outcome's toast is passed to UIHandler.run.
     */
    static class MyPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            UIHandler.run(() -> ToastUtil.showShort("分享成功"));
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // The failure toast appends the throwable's toString to the failure text, after the
            // stack trace is printed.
            throwable.printStackTrace();
            String msg = throwable.toString();
            UIHandler.run(() -> ToastUtil.showShort("分享失败" + msg));
        }

        @Override
        public void onCancel(Platform platform, int i) {
            UIHandler.run(() -> ToastUtil.showShort("分享取消"));
        }
    }

    //用户点赞
    private void userAgree() {
        // Called only when documentNewsBean is non-null. The fixed value 1, the article id and the
        // stored credentials are sent as given.
        UserAgreeData.getInstance().create(getContext(), 1, documentNewsBean.getDocumentNewsId(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<UserAgreeResponse>() {

                    @Override
                    public void success(UserAgreeResponse response) {
                        // A result code above 0 counts as success. The count shown is the server's
                        // figure, not a local increment, and the flag is set so the next tap sends
                        // a cancel.
                        if (response.getResultCode() > 0) {
                            documentNewsBean.setHasAgree(1);
                            if (mTvAgreeCount != null && mImgAgreeBg != null) {
                                mTvAgreeCount.setText(String.valueOf(response.getAgreeCount()));
                                CSWBImage.source(documentNewsBean.getAgreedIconPath()).into(mImgAgreeBg);
                            }
                        } else {
                            ToastUtil.showShort(response.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showShort("网络异常，操作失败");
                    }
                });
    }

    //用户取消点赞
    private void userCancelAgree() {
        UserAgreeData.getInstance().cancel(getContext(), 1, documentNewsBean.getDocumentNewsId(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), new MasterCallback<UserAgreeResponse>() {
                    @Override
                    public void success(UserAgreeResponse response) {
                        // Mirrors userAgree: on success the flag is cleared, so the next tap sends
                        // a like again, and the count comes from the reply.
                        if (response.getResultCode() > 0) {
                            documentNewsBean.setHasAgree(0);
                            if (mTvAgreeCount != null && mImgAgreeBg != null) {
                                mTvAgreeCount.setText(String.valueOf(response.getAgreeCount()));
                                CSWBImage.source(documentNewsBean.getNotAgreeIconPath()).into(mImgAgreeBg);
                            }
                        } else {
                            ToastUtil.showShort(response.getErrorMessage());
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showShort("网络异常，操作失败");
                    }
                });
    }

    /**
     * 字体大小变化与分享事件
     *
     * @param stringEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent stringEvent) {
        // The stored preference is reapplied to the WebView settings. Because the preference is
        // re-read, the event itself carries no size.
        if (stringEvent.getEventCode() == 1300) {//改变字体大小
            if (webView != null) {
                WebSettings setting = webView.getSettings();
                setting.setDefaultFontSize(getFontPreferences());
            }
        } else if (stringEvent.getEventCode() == 1301) {//分享
            // Only the fragment whose ownerIndex equals the event's int value opens the dialog. A
            // null bean makes showShareDialog do nothing.
            if (stringEvent.getIntValue() == ownerIndex) {
                showShareDialog(documentNewsBean);
            }
        }
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(DocumentNewsBean tempBean) {
        // A null bean, as when sharing is requested before the load finishes, is silently ignored.
        if (tempBean != null) {
            DocumentNewsBean newsBean = tempBean;
            // The privacy grant result is submitted as true before the share dialog is built.
            MobSDK.submitPolicyGrantResult(true, null);
            OnekeyShare oks = new OnekeyShare();

            // Turns off client single sign-on for authorization. Title URL and URL both get the
            // same article link; the comment is the intro, and the text falls back to the title
            // when the intro is empty.
            oks.disableSSOWhenAuthorize();

            // title标题
            oks.setTitle(newsBean.getDocumentNewsTitle());
            String day = DateTimeHelper.FormatToString(newsBean.getPublishDate(), "yyyyMMdd");
            // titleUrl是标题的网络链接
            oks.setTitleUrl("https://www.news-portal.example/h/" + newsBean.getChannelId() + "/" + day + "/" + newsBean.getDocumentNewsId() + ".html");
            // text是分享文本
            if (!TextUtils.isEmpty(newsBean.getDocumentNewsIntro())) {
                oks.setText(newsBean.getDocumentNewsIntro());
            } else {
                oks.setText(newsBean.getDocumentNewsTitle());
            }
            // url是分享链接
            oks.setUrl("https://www.news-portal.example/h/" + newsBean.getChannelId() + "/" + day + "/" + newsBean.getDocumentNewsId() + ".html");
            // comment是对这条分享的评论，site是分享此内容的网站名称
            oks.setComment(newsBean.getDocumentNewsIntro());
            oks.setSite(getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl("https://www.news-portal.example");
            oks.setImageUrl(newsBean.getShareLogoUploadFilePath());

            // The dialog is shown with MobSDK's context rather than the fragment's own context.
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value of d, which is then rounded half up to n
     * decimals. For example, 1.2345 with n = 1 becomes 1.2.
     */
    private static double formatDouble(double d, int n) {
        BigDecimal bd = new BigDecimal(d);
        return bd.setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
