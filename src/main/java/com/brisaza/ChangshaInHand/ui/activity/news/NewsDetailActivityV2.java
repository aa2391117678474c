/*
 * Shows a column's news articles in a vertical pager, keeps the bottom comment bar matched to the
 * article on screen, and plays a spoken version of an article in an overlay fragment. The article
 * ids come from DocumentNewsManager for the column named in the launch extras. Page selection
 * drives load-more requests, bar updates and removal of any playing fragment. EventBus links the
 * screen to the rest of the app: it posts coded StringEvents and receives column pages, beans to
 * read aloud and bar updates. currentIndex and mediaPlayerFragment are the shared state, and the
 * registration made in onCreate is undone in onDestroy.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.detail.NewsDetailListAdapter;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.DocumentNewsManager;
import com.brisaza.ChangshaInHand.manager.NewsDetailManagerV2;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.dialog.FontSelectDialog;
import com.brisaza.ChangshaInHand.ui.widget.CommonDialog;
import com.brisaza.ChangshaInHand.ui.widget.MediaPlayerFragment.MediaPlayerFragment;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentInputV2;
import com.brisaza.ChangshaInHand.ui.widget.recycle.RecommendDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class NewsDetailActivityV2 extends BaseActivity {
    @BindView(R.id.viewpager2)
    ViewPager2 viewPager2;
    /**
     * Id of the article to open first, read from the "tableId" extra; it stays 0 when the intent
     * has no extras.
     */
    private int startDocumentNewsId = 0;
    /**
     * Key for every DocumentNewsManager lookup here. It is also the value sent with the load-more
     * event, code 1302.
     */
    private int clientColumnId;
    private NewsDetailListAdapter adapter;
    /**
     * Pager position of the article on screen. initView seeds it from the start id, onPageSelected
     * updates it, and the "more" menu item sends it with code 1301.
     */
    private int currentIndex = 0;
    @BindView(R.id.container_bottom)
    NewsDetailCommentInputV2 mContainerBottom;
    /**
     * Created lazily by showMediaPlayerFragment. A page change removes it from the screen but
     * keeps the instance; only its close listener sets the field back to null.
     */
    private MediaPlayerFragment mediaPlayerFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_v2;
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
                // The size is stored under "font_size" before code 1300 is posted, so the value is
                // already saved when the event goes out.
                dialog.setOnFontChangeListener(size -> {
                    SPUtil.put("font_size", size);
                    EventBus.getDefault().post(new StringEvent(1300));
                });
                dialog.show(getSupportFragmentManager(), "fontSelectDialog");
                break;
            }
            case R.id.more: {
                // The event carries the pager position of the article on screen.
                StringEvent event = new StringEvent(1301);
                event.setIntValue(currentIndex);
                EventBus.getDefault().post(event);
                break;
            }
        }

        // Both handled items still fall through to the superclass, which supplies the return
        // value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber methods below use the adapter and bound views, and onDestroy must undo
        // this registration.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads clientColumnId and startDocumentNewsId.
        initParamData();
        initView();
    }

    private void initParamData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent extra gives id 0 rather than
            // an error.
            startDocumentNewsId = extras.getInt("tableId");
            clientColumnId = extras.getInt("clientColumnId");
        }
    }


    private void initView() {
        adapter = new NewsDetailListAdapter(this);
        viewPager2.addItemDecoration(new RecommendDividerItemDecoration(this));
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Registered before the adapter is set, so the jump made by setCurrentItem at the end of
        // initView also reaches onPageSelected.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                // Requests more articles when the selection enters the last three positions. For
                // example, with 20 ids, positions 17, 18 and 19 give gaps of 3, 2 and 1 and post
                // code 1302, while 16 gives 4 and posts nothing. Each selection in that range
                // posts again.
                int dataSize = DocumentNewsManager.getInstance()
                        .getDataSize(clientColumnId);
                // 接近列表末尾时请求加载更多
                if (dataSize - currentIndex <= 3) {
                    StringEvent event = new StringEvent(1302);
                    event.setIntValue(clientColumnId);
                    EventBus.getDefault().post(event);
                }

                // Removes the reading from the previous article. The field is kept, so
                // showMediaPlayerFragment reuses the same instance.
                if (mediaPlayerFragment != null) {
                    deleteFragment(mediaPlayerFragment, false);
                }

                // Brings the bottom bar in line with the article now shown.
                updateDocumentNewsBean(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        viewPager2.setAdapter(adapter);
        // The adapter is given the manager's id list, so pager positions line up with the indexes
        // that updateDocumentNewsBean reads.
        List<Integer> dataByClientColumnId = DocumentNewsManager.getInstance().getDataByClientColumnId(clientColumnId);
        adapter.setNewData(dataByClientColumnId);
        // Turns the start article id into its pager position. The jump below has no animation.
        currentIndex = DocumentNewsManager.getInstance().getListOfIndexByDocumentNewsId(clientColumnId, startDocumentNewsId);
        viewPager2.setCurrentItem(currentIndex, false);
    }

    private void updateDocumentNewsBean(int position) {
        // Reads the id at this position from the manager's current list, so that list must stay in
        // pager order. When the bean is not cached yet, the bar is left unchanged until a code
        // 1303 event names that id.
        int documentNewsId = DocumentNewsManager.getInstance().getDataByClientColumnId(clientColumnId).get(position);
        DocumentNewsBean bean = NewsDetailManagerV2.getInstance().getData(documentNewsId);
        if (bean != null) {
            mContainerBottom.setDocumentNews(bean);
            mContainerBottom.intFavorite();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. deleteFragment returns early when the field is null or the
        // fragment manager is already destroyed.
        deleteFragment(mediaPlayerFragment, false);
        EventBus.getDefault().unregister(this);
        // Drops the cached beans that updateDocumentNewsBean and the code 1303 handler read.
        NewsDetailManagerV2.getInstance().clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ColumnContentResponse response) {
        ArrayList<ColumnContentBean> columnContentList = response.getColumnContentList();
        List<Integer> dataByFormat = DocumentNewsManager.getInstance().getDataByFormat(columnContentList);
        adapter.addData(dataByFormat);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DocumentNewsBean documentNewsBean) {
        LogUtil.d("onReceiveEvent");
        // An empty value means no voice has been chosen yet. In that case the dialog asks once and
        // stores "xiaomeng" or "xiaowei", the two keys showMediaPlayerFragment tests, and then
        // starts playback.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // Code 400 carries a comment count, taken only while this screen is in front. Code 1303
        // carries a document id whose cached bean refreshes the bottom bar. Other codes are ignored.
        if (event.getEventCode() == 400) {
            int commentCount = event.getIntValue();
            // Counts that arrive while this screen is paused or stopped are dropped, not kept for
            // later.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mContainerBottom.setCommentCount(commentCount);
            }
        } else if (event.getEventCode() == 1303) {
            int documentNewsId = event.getIntValue();
            DocumentNewsBean bean = NewsDetailManagerV2.getInstance().getData(documentNewsId);
            if (bean != null) {
                mContainerBottom.setDocumentNews(bean);
                mContainerBottom.intFavorite();
            }
        }
    }

    /**
     * Chooses the audio path by stored voice: "xiaowei" uses the male path and "xiaomeng" uses the
     * female path, with "xiaomeng" when nothing is stored. A null or empty path leaves realUrl as
     * "", so the toast is shown and the method returns before the fragment is configured or added.
     */
    private void showMediaPlayerFragment(DocumentNewsBean newsBean) {
        if (mediaPlayerFragment == null)
            mediaPlayerFragment = new MediaPlayerFragment();
        String data = newsBean.getDocumentNewsContent();
        String realUrl = "";
        String voice = (String) SPUtil.get("voice", "xiaomeng");
        if (voice != null) {
            if (voice.equals("xiaowei")) {
                if (newsBean.getSpeechVoiceMaleUploadFilePath() != null
                        && !newsBean.getSpeechVoiceMaleUploadFilePath().equals("")) {
                    realUrl = newsBean.getSpeechVoiceMaleUploadFilePath();
                }
            } else if (voice.equals("xiaomeng")) {
                if (newsBean.getSpeechVoiceFemaleUploadFilePath() != null
                        && !newsBean.getSpeechVoiceFemaleUploadFilePath().equals("")) {
                    realUrl = newsBean.getSpeechVoiceFemaleUploadFilePath();
                }
            }
        }

        if (realUrl.equals("")) {
            ToastUtil.showShort("暂无语音朗读");
            return;
        }
        // Strips every tag, decodes entities, then removes all whitespace. For example, "<p>A
        // &amp; B</p>" becomes "A & B" and then "A&B".
        String dataStr = StringEscapeUtils.unescapeHtml4(Jsoup.clean(data, Whitelist.none())).replaceAll("\\s", "").replaceAll("\\n", "");

        // The plain text is set before the audio URL and before the fragment is attached.
        mediaPlayerFragment.setContentValue(dataStr);

        mediaPlayerFragment.setContent(realUrl);

        // When the reused instance is still added, addFragment shows it instead of adding it a
        // second time.
        addFragment(R.id.frame_tts, mediaPlayerFragment, false);

        // Clearing the field after removal makes the next playback create a new instance.
        mediaPlayerFragment.setOnCloseListener(() -> {
            deleteFragment(mediaPlayerFragment, false);
            mediaPlayerFragment = null;
        });
    }

    /**
     * Pending transactions are flushed first so that isAdded reflects earlier commits. For
     * example, a removal committed on a page change just before would otherwise still read as
     * added, and the fragment would be shown instead of added.
     */
    public void addFragment(int frameLayoutId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) {
            fragmentTransaction.add(frameLayoutId, fragment);
            // The back stack entry is named after the fragment's class.
            if (addToBackStack)
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }

    public void deleteFragment(Fragment fragment, boolean isBackStack) {
        // Skips null fragments and destroyed managers, as happens when called from onDestroy.
        if (fragment == null || getSupportFragmentManager().isDestroyed())
            return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        getSupportFragmentManager().executePendingTransactions();
        if (fragment.isAdded()) {
            fragmentTransaction.remove(fragment);
            if (isBackStack) {
                // 如果为true，同时弹出回退栈
                getSupportFragmentManager().popBackStack();
            }
        }
        // Commits even when the fragment was not added, which is then an empty transaction.
        fragmentTransaction.commit();
    }
}
