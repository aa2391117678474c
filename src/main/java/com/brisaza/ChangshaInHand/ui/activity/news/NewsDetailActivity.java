/*
 * Shows one article. onCreate reads the "tableId" extra, adds a NewsDetailFragment for it once,
 * and registers for EventBus events. The font item saves the chosen size and posts event 1300, and
 * the more item posts event 1301 carrying the article id. Incoming event 1303 fills the bottom
 * comment bar from the article cached in NewsDetailManagerV2. Event 400 updates the comment count
 * only while this screen is resumed. A posted DocumentNewsBean with this screen's id starts voice
 * playback in a MediaPlayerFragment. onDestroy unregisters and clears the cache.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.NewsDetailManagerV2;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.dialog.FontSelectDialog;
import com.brisaza.ChangshaInHand.ui.fragment.news.NewsDetailFragment;
import com.brisaza.ChangshaInHand.ui.widget.CommonDialog;
import com.brisaza.ChangshaInHand.ui.widget.MediaPlayerFragment.MediaPlayerFragment;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentInputV2;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

/**
 * 新闻详情：承载一个 NewsDetailFragment（稿件 "tableId"），底部为评论栏，菜单有字体与分享，
 * 语音朗读在 frame_tts 中播放。与 NewsDetailActivityV2 相同，只是没有上下翻页。
 * The article's language comes from the loaded article itself, so the "languageType" extra is not
 * needed by the fragment.
 */
public class NewsDetailActivity extends BaseActivity {

    /**
     * Taken from the "tableId" extra, 0 when absent. Incoming events and beans are matched against
     * it.
     */
    private int documentNewsId;
    private NewsDetailCommentInputV2 mContainerBottom;
    /**
     * Created on the first playback, reused while it stays added, and set back to null when its
     * close listener removes it.
     */
    private MediaPlayerFragment mediaPlayerFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.font: {
                FontSelectDialog dialog = new FontSelectDialog();
                // The size is stored under "font_size" before event 1300 is posted, so the stored
                // value is already current when the event goes out.
                dialog.setOnFontChangeListener(size -> {
                    SPUtil.put("font_size", size);
                    EventBus.getDefault().post(new StringEvent(1300));
                });
                dialog.show(getSupportFragmentManager(), "fontSelectDialog");
                break;
            }
            case R.id.more: {
                StringEvent event = new StringEvent(1301);
                event.setIntValue(documentNewsId);
                EventBus.getDefault().post(event);
                break;
            }
        }
        // Every item, handled here or not, also goes to super, so the base class's menu handling
        // still runs.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events still arrive while the screen
        // is stopped or covered by another detail screen. That is why event 400 checks the
        // lifecycle state itself.
        EventBus.getDefault().register(this);
        documentNewsId = getIntent().getIntExtra("tableId", 0);
        mContainerBottom = findViewById(R.id.container_bottom);
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("document_news_id", documentNewsId);
            // The fragment shares on event 1301 only when the event carries its "index". The article
            // id serves as that index, so a detail screen further down the stack (opened from a
            // related article) does not share as well.
            bundle.putInt("index", documentNewsId);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.frame_news_detail, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the NewsDetailManagerV2 instance that event 1303 reads articles from by id.
        NewsDetailManagerV2.getInstance().clear();
    }

    /**
     * 400 带评论数（只在本页处于前台时接收，上层详情页的评论数不接收）；1303 带已加载稿件的id，用缓存的稿件刷新底部栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        if (event.getEventCode() == 400) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mContainerBottom.setCommentCount(event.getIntValue());
            }
        } else if (event.getEventCode() == 1303 && event.getIntValue() == documentNewsId) {
            DocumentNewsBean bean = NewsDetailManagerV2.getInstance().getData(documentNewsId);
            if (bean != null) {
                mContainerBottom.setDocumentNews(bean);
                mContainerBottom.intFavorite();
            }
        }
    }

    /**
     * 语音朗读（tts_show）：首次先选择男、女声
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DocumentNewsBean documentNewsBean) {
        // Beans posted for other detail screens in the stack are ignored by comparing ids.
        if (documentNewsBean.getDocumentNewsId() != documentNewsId) {
            return;
        }
        // An empty "voice" preference means no choice has been made yet, so the dialog asks once.
        // The positive button stores "xiaomeng" and the negative stores "xiaowei", before playback
        // reads the preference. Later requests skip the dialog.
        String voice = (String) SPUtil.get("voice", "");
        if (TextUtils.isEmpty(voice)) {
            final CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.setMessage("选择男、女声")
                    .setTitle("选择")
                    .setPositive("女声")
                    .setNegtive("男声").setSingle(false)
                    .setCheckBox(false)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            SPUtil.put("voice", "xiaomeng");
                            showMediaPlayerFragment(documentNewsBean);
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick() {
                            SPUtil.put("voice", "xiaowei");
                            showMediaPlayerFragment(documentNewsBean);
                            commonDialog.dismiss();
                        }
                    }).show();
        } else {
            showMediaPlayerFragment(documentNewsBean);
        }
    }

    private void showMediaPlayerFragment(DocumentNewsBean newsBean) {
        // The "xiaomeng" default selects the female path when nothing is stored. Any other stored
        // value gives null, and so does an empty path for the chosen voice; both lead to the
        // "暂无语音朗读" toast.
        String voice = (String) SPUtil.get("voice", "xiaomeng");
        String realUrl = "xiaowei".equals(voice) ? newsBean.getSpeechVoiceMaleUploadFilePath()
                : "xiaomeng".equals(voice) ? newsBean.getSpeechVoiceFemaleUploadFilePath() : null;
        if (TextUtils.isEmpty(realUrl)) {
            ToastUtil.showShort("暂无语音朗读");
            return;
        }
        if (mediaPlayerFragment == null) {
            mediaPlayerFragment = new MediaPlayerFragment();
        }
        // 去掉标签、解码实体并去掉空白后作为滚动文字
        String dataStr = StringEscapeUtils.unescapeHtml4(Jsoup.clean(newsBean.getDocumentNewsContent(), Whitelist.none())).replaceAll("\\s", "");
        mediaPlayerFragment.setContentValue(dataStr);
        mediaPlayerFragment.setContent(realUrl);
        // Flushing pending transactions lets isAdded reflect an add that was committed but not yet
        // run, so quick repeated requests show the fragment instead of adding it twice.
        getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mediaPlayerFragment.isAdded()) {
            transaction.show(mediaPlayerFragment);
        } else {
            transaction.add(R.id.frame_tts, mediaPlayerFragment);
        }
        transaction.commit();
        // The listener is set on every call. Closing removes the fragment and clears the field, so
        // the next playback creates a new instance.
        mediaPlayerFragment.setOnCloseListener(() -> {
            getSupportFragmentManager().beginTransaction().remove(mediaPlayerFragment).commit();
            mediaPlayerFragment = null;
        });
    }
}
