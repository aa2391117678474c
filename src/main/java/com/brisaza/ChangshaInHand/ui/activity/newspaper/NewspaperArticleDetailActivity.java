/*
 * Shows one digital-newspaper article. onCreate reads the article id from the intent, then starts
 * two independent requests: one for the article, checked against the stored account and password,
 * and one for its pictures. Their callbacks can return in either order. When the article arrives,
 * the code fills the title views, renders the HTML body in the WebView, builds the share bundle
 * and posts a hit, and the hit response sets the view-count label. When the pictures arrive, they
 * fill an auto-turning banner. The read-aloud button hosts a MediaPlayerFragment in frame_tts, and
 * that path needs the article to have loaded. The font size is kept in the "font_size" preference:
 * the font menu writes it and initWebView reads it.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperArticleData;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperArticlePicData;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticlePicBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticlePicResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.js.CSWBJsInterface;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.manager.NewspaperDetailManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.PicViewActivity;
import com.brisaza.ChangshaInHand.ui.dialog.FontSelectDialog;
import com.brisaza.ChangshaInHand.ui.widget.CommonDialog;
import com.brisaza.ChangshaInHand.ui.widget.MediaPlayerFragment.MediaPlayerFragment;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.ConvenientBanner;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.NetworkImageNewspaperHolderView;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentInput;
import com.brisaza.ChangshaInHand.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class NewspaperArticleDetailActivity extends BaseActivity {
    /**
     * 文章信息
     */
    private int mNewspaperArticleId;
    /**
     * The binding class assigns these view fields and clears them to null in unbind, so code in
     * late network callbacks, such as addHit's, checks them for null before writing.
     */
    @BindView(R.id.article_hit_count)
    TextView mArticleHitCount;
    @BindView(R.id.web_details)
    WebView webView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.container_bottom)
    NewsDetailCommentInput mContainerBottom;
    /**
     * 数字报文章标题
     */
    @BindView(R.id.article_cite_title)
    TextView mTvNewspaperArticleCiteTitle;
    /**
     * 数字报文章标题
     */
    @BindView(R.id.article_title)
    TextView mTvNewspaperArticleTitle;
    /**
     * 数字报文章副标题
     */
    @BindView(R.id.article_sub_title)
    TextView mTvNewspaperArticleSubTitle;
    @BindView(R.id.article_time)
    TextView mTvNewspaperArticleTime;
    /**
     * 数字报文章对象
     */
    private NewspaperArticleBean mNewspaperArticle;
    /**
     * Created on the first read-aloud attempt, kept across later taps, and reset to null only by
     * the player's close listener.
     */
    private MediaPlayerFragment mediaPlayerFragment;
    /**
     * 图片对象
     */
    private ArrayList<NewspaperArticlePicBean> newspaperArticlePicBeans = new ArrayList<>();

    /**
     * 图片地址
     */
    private List<List> picBoxInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.newspapaer_article_detail_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_newspaper_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chosen size is both persisted and applied to the live WebView at once, so the open
        // page updates and the next page opened starts at the same size.
        if (item.getItemId() == R.id.font) {
            FontSelectDialog dialog = new FontSelectDialog();
            dialog.setOnFontChangeListener(fontSize -> {
                SPUtil.put("font_size", fontSize);
                webView.getSettings().setDefaultFontSize(fontSize);
            });
            dialog.show(getSupportFragmentManager(), "fontSelectDialog");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because both requests send mNewspaperArticleId; the two loads
        // run asynchronously and do not wait for each other.
        initData();
        loadData();
        loadNewspaperArticlePicData();
    }


    /**
     * 初始化页面参数
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mNewspaperArticleId = bundle.getInt("newspaper_article_id");
        }
    }

    @OnClick({R.id.tts_show})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tts_show:
                // Only the first tap, while no voice is stored, shows the chooser: the positive
                // button stores the female-voice key, the negative button the male one, and both
                // then start playback and close the dialog.
                if (TextUtils.isEmpty((String) SPUtil.get("voice", ""))) {
                    CommonDialog commonDialog = new CommonDialog(this);
                    commonDialog.setMessage("选择男、女声").setTitle("选择").setPositive("女声").setNegtive("男声").setSingle(false)
                            .setCheckBox(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            SPUtil.put("voice", "xiaomeng");
                            showMediaPlayerFragment();
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick() {
                            SPUtil.put("voice", "xiaowei");
                            showMediaPlayerFragment();
                            commonDialog.dismiss();
                        }
                    }).show();
                } else {
                    showMediaPlayerFragment();
                }
                break;
        }
    }

    /**
     * Does nothing until loadData has succeeded, because it reads mNewspaperArticle. An existing
     * fragment is reused; the close listener sets the field to null so the next tap builds a new
     * one.
     */
    private void showMediaPlayerFragment() {
        if (mNewspaperArticle == null) {
            return;
        }
        if (mediaPlayerFragment == null) {
            mediaPlayerFragment = new MediaPlayerFragment();
        }
        String smallbody = mNewspaperArticle.getNewspaperArticleContent();
         String url = "";
        // With nothing stored, the positive-button key is the default; each key selects the
        // matching male or female upload path, and any other value, or a blank path, leaves url
        // empty.
        String voice = (String) SPUtil.get("voice", "xiaomeng");
        if(voice!=null){
            if(voice.equals("xiaowei")){
                if(mNewspaperArticle.getSpeechVoiceMaleUploadFilePath()!=null&&!mNewspaperArticle.getSpeechVoiceMaleUploadFilePath().equals("")){
                    url = mNewspaperArticle.getSpeechVoiceMaleUploadFilePath();
                }
            }else if (voice.equals("xiaomeng")){
                if(mNewspaperArticle.getSpeechVoiceFemaleUploadFilePath()!=null&&!mNewspaperArticle.getSpeechVoiceFemaleUploadFilePath().equals("")){
                    url = mNewspaperArticle.getSpeechVoiceFemaleUploadFilePath();
                }
            }
        }
        // Returns before the fragment is attached, but a fragment created just above stays in the
        // field and is reused on the next tap.
        if (url.equals("")) {
            ToastUtil.showShort("暂无语音朗读");
            return;
        }
        //去掉换行符
        String st = Jsoup.clean(smallbody, Whitelist.none());

        // Entities are decoded after the tags are stripped, so text like "&amp;" reaches the
        // player as "&".
        st = StringEscapeUtils.unescapeHtml4(st);
        // \s matches spaces, tabs and newlines, so "a b\nc" becomes "abc" before it reaches the
        // player.
        st = st.replaceAll("\\s", "");
        st = st.replaceAll("\\n", "");
        mediaPlayerFragment.setContentValue(st);
        mediaPlayerFragment.setContent(url);
        // Not put on the back stack; if the reused fragment is already added, addFragment shows it
        // instead of adding it again.
        addFragment(R.id.frame_tts, mediaPlayerFragment, false);
        // The listener is set again on every play; closing removes the fragment and drops the
        // reference so the next tap builds a fresh one.
        mediaPlayerFragment.setOnCloseListener(new MediaPlayerFragment.OnCloseListener() {
            @Override
            public void onClosetClick() {
                deleteFragment(mediaPlayerFragment, false);
                mediaPlayerFragment = null;
            }
        });
    }

    /**
     * 动态删除fragment
     *
     * @param mFragment
     * @param isBackStack
     */
    public void deleteFragment(Fragment mFragment, boolean isBackStack) {
        // Pending commits are flushed first so isAdded reflects a fragment committed just before;
        // the remove is queued only when the fragment is added, and the back stack is popped only
        // when isBackStack is true.
        FragmentTransaction trac = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().executePendingTransactions();
        if (mFragment.isAdded()) {
            trac.remove(mFragment);
            if (isBackStack) {
                getSupportFragmentManager().popBackStack();
            }
        }
        trac.commit();
    }

    /**
     * 动态添加fragment
     *
     * @param id
     * @param fragment
     * @param isBackStack
     */
    public void addFragment(int id, Fragment fragment, boolean isBackStack) {
        // Flushing pending transactions first keeps a quick second call from adding the same
        // fragment twice: if the first add has already run, this call takes the show branch.
        FragmentTransaction trac = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) {
            trac.add(id, fragment);
            if (isBackStack) {
                trac.addToBackStack(fragment.getClass().getName());
            }
        } else {
            trac.show(fragment);
        }
        trac.commit();
    }

    /**
     * 请求图片数据
     */
    private void loadNewspaperArticlePicData() {
        // Failures are ignored, so the banner keeps its layout visibility and the bottom bar gets
        // no upload file id.
        NewspaperArticlePicData.getInstance().getList(this, mNewspaperArticleId, new MasterCallback<NewspaperArticlePicResponse>() {
            @Override
            public void success(NewspaperArticlePicResponse newspaperArticlePicResponse) {
                // With at least one picture, the first picture's upload file id goes to the bottom
                // bar and the banner becomes visible. Tapping a page opens PicViewActivity with
                // the site prefix plus that picture's watermark path, and pages turn every 6000
                // ms.
                newspaperArticlePicBeans = newspaperArticlePicResponse.getNewspaperArticlePicBeans();
                if (newspaperArticlePicBeans.size() > 0) {
                    mContainerBottom.setUploadFileId(newspaperArticlePicBeans.get(0).getUploadFileId());
                    convenientBanner.setVisibility(View.VISIBLE);
                    convenientBanner.setPages(() -> new NetworkImageNewspaperHolderView(), newspaperArticlePicBeans).setOnItemClickListener(position -> {
                        Bundle bundle = new Bundle();
                        String imgeURL = "https://android.news.example" + newspaperArticlePicBeans.get(position).getUploadFileWatermarkPath1();
                        bundle.putString("url", imgeURL);
                        launchActivity(PicViewActivity.class, bundle);
                    }).startTurning(6000L);
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    private void loadData() {

        // A result code above 0 means the account may view the article; any other code shows a
        // toast and finishes the activity, and request errors are ignored.
        NewspaperArticleData.getInstance().getOneByRightCheck(this, mNewspaperArticleId, UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), new MasterCallback<NewspaperArticleResponse>() {
            @Override
            public void success(NewspaperArticleResponse newspaperArticleResponse) {
                if (newspaperArticleResponse.getResultCode() > 0) {
                    mNewspaperArticle = newspaperArticleResponse.getNewspaperArticleBean();
                    //把当前是哪个数字报的哪篇文章的信息存到管理类中
                    NewspaperDetailManager.getInstance().setNewspaperArticleBean(newspaperArticleResponse.getNewspaperArticleBean());
                    // These steps read mNewspaperArticle, so they must follow the assignment; the
                    // hit is posted last, after the views are filled.
                    setNewsPaperArticleTitleInfo();
                    initWebView();
                    //请求完数据，回显了标题等信息之后，拼装分享所需内容
                    shareParameter();
                    String shareTitle;
                    if (!TextUtils.isEmpty(mNewspaperArticle.getNewspaperArticleCiteTitle())) {
                        shareTitle = mNewspaperArticle.getNewspaperArticleCiteTitle();
                    } else {
                        shareTitle = mNewspaperArticle.getNewspaperArticleSubTitle();
                    }
                    addHit(mNewspaperArticle.getNewspaperArticleId());
                } else {
                    ToastUtil.showShort("对不起，您没有权限查看往期数字报");
                    NewspaperArticleDetailActivity.this.finish();
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /**
     * 点击数添加
     *
     * @param newspaperArticleId 数字报id
     */
    private void addHit(int newspaperArticleId) {
        // Counts below 10000 show as-is; larger counts are divided by 10000, rounded half-up to
        // one decimal and given a "w" suffix, so 12345 becomes 1.2345, then 1.2, and is shown as
        // "观看：1.2w".
        NewspaperArticleData.getInstance().addHit(getContext(), newspaperArticleId, 2, new MasterCallback<NewspaperArticleResponse>() {
            @Override
            public void success(NewspaperArticleResponse newspaperArticleResponse) {
                if (newspaperArticleResponse.getResultCode() > 0) {
                    int hitCount = newspaperArticleResponse.getNewspaperArticleBean().getHitCount();
                    if (hitCount < 10000) {
                        if (mArticleHitCount != null) {
                            mArticleHitCount.setText("观看：" + hitCount);
                        }
                    } else {
                        double mul = NewspaperArticleDetailActivity.formatDouble(hitCount / 10000.0, 1);
                        if (mArticleHitCount != null) {
                            mArticleHitCount.setText("观看：" + mul + "w");
                        }
                    }
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /**
     * 分享参数
     */
    private void shareParameter() {
        // Puts the article id, a content type, the title and the subtitle, a picture and a
        // detail-page URL built from the article id into one Bundle, then hands it to the bottom
        // bar's share dialog.
        Bundle bundle = new Bundle();
        bundle.putInt("table_id", mNewspaperArticle.getNewspaperArticleId());
        bundle.putInt("table_type", 6);//数字报是6
        bundle.putString("share_title", mNewspaperArticle.getNewspaperArticleTitle());
        bundle.putString("share_content", mNewspaperArticle.getNewspaperArticleSubTitle());

        if (newspaperArticlePicBeans != null && newspaperArticlePicBeans.size() > 0 && newspaperArticlePicBeans.get(0).getUploadFileMobilePath().length() > 0) {
            bundle.putString("share_pic", "https://android.news.example" + newspaperArticlePicBeans.get(0).getUploadFileMobilePath());
        } else {
            bundle.putString("share_pic", "");
        }

        //设置默认分享图片
        bundle.putString("share_pic", "https://www.news.example/images/app_icon.png");
        bundle.putString("share_url", "https://www.news.example/newspaper_article-detail-" + mNewspaperArticle.getNewspaperArticleId() + ".html");
        //把分享参数设置到分享dialog中
        mContainerBottom.setShareBundle(bundle);
    }

    /**
     * 显示（设置）数字报文章标题信息
     */
    private void setNewsPaperArticleTitleInfo() {
        mTvNewspaperArticleTitle.setTypeface(FontManager.getInstance().getTypefaceBold());//设置标题为粗体
        mTvNewspaperArticleTitle.setText(mNewspaperArticle.getNewspaperArticleTitle());
        // The cite title and the subtitle are each hidden when StringUtils.isNull reports them
        // empty; the main title is always shown in bold.
        if (!StringUtils.isNull(mNewspaperArticle.getNewspaperArticleCiteTitle())) {
            mTvNewspaperArticleCiteTitle.setTypeface(FontManager.getInstance().getTypefaceBold());//设置标题为粗体
            mTvNewspaperArticleCiteTitle.setText(mNewspaperArticle.getNewspaperArticleCiteTitle());
        } else {
            mTvNewspaperArticleCiteTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isNull(mNewspaperArticle.getNewspaperArticleSubTitle())) {
            mTvNewspaperArticleSubTitle.setTypeface(FontManager.getInstance().getTypefaceBold());//设置标题为粗体
            mTvNewspaperArticleSubTitle.setText(mNewspaperArticle.getNewspaperArticleSubTitle());
        } else {
            mTvNewspaperArticleSubTitle.setVisibility(View.GONE);
        }
        // Only the date part of the creation time is shown, in yyyy-MM-dd form.
        String createTime = DateTimeHelper.FormatToString(mNewspaperArticle.getCreateDate(), "yyyy-MM-dd");
        mTvNewspaperArticleTime.setText(createTime);
        if (mNewspaperArticle.getShowHit() == 1) {//是否显示点击数（1是显示，其他不显示）
            mArticleHitCount.setVisibility(View.VISIBLE);
        } else {
            mArticleHitCount.setVisibility(View.GONE);
        }

        mContainerBottom.setIdType(1);
        mContainerBottom.intFavorite();

    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    /**
     * new BigDecimal(double) keeps the double's exact binary value, so half-up rounding applies to
     * that value; for example, formatDouble(1.25, 1) gives 1.3 because 1.25 is exact in binary.
     */
    private static double formatDouble(double d, int sc) {
        BigDecimal b = new BigDecimal(d);
        return b.setScale(sc, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();  //设置字体大小
        // Uses the stored size from the font menu, or 18 when none is stored.
        webSettings.setDefaultFontSize(getFontPreferences());
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // 增加JS交互桥梁类
        webView.addJavascriptInterface(new CSWBJsInterface(this), "ZSCSJsBridge");
        // Wraps the article HTML as-is in a page that uses a device-width viewport, an embedded
        // serif font from the app assets, justified text at 180% line height, images no wider than
        // the page and links that may break anywhere.
        String content = "<html><head>" + "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1'>" +
                "<style>@font-face {font-family: \"MyFont\";" +
                "src:url('file:///android_asset/fonts/SourceHanSerifCN-Medium.otf')" +
                "}\n" +
                " html {font-family:\"MyFont\"} " +
                "body {margin:0;padding:0;text-align: justify;background:#ffffff;color:#000000;line-height:180%;font-family:\"MyFont\",simhei;}" + "\n" + "img{max-width:100%;height:auto}  a{word-wrap:break-word;word-break:break-all}</style></head>" +
                "<body>" + mNewspaperArticle.getNewspaperArticleContent() + "</body></html>";
        webView.setWebChromeClient(new WebChromeClient());
        // The site base URL lets relative image and link paths in the article body resolve against
        // the site; no history URL is recorded.
        webView.loadDataWithBaseURL("https://android.news.example", content, "text/html", "utf-8", null);
    }



    /**
     * 获取存储的字体大小
     *
     * @return 字体大小
     */
    public int getFontPreferences() {
        // The contains check and the default passed to get both fall back to 18, so a missing key
        // gives 18 either way.
        int fontSize;
        if (SPUtil.contains("font_size")) {
            fontSize = (int) SPUtil.get("font_size", 18);
        } else {
            fontSize = 18;
        }
        return fontSize;
    }
}
