/*
 * Plays server-prepared audio on one shared player from three sources: a news clip list, a
 * newspaper article clip list, and replies to spoken commands. On creation it binds
 * AudioPlayController to the view and starts four independent requests whose results land in
 * VoiceManager or RecordAudioController: the recognition token, the command table, the channel
 * news audio and the newest newspaper's article audio. The field readType records which source
 * owns the player. Button handlers stop any other active source before they switch readType and
 * start playback. Player callbacks update the per-source state and labels and drive auto-advance,
 * and a recognized phrase plays its reply audio and then runs its command.
 */
package com.brisaza.ChangshaInHand.ui.activity.IntelligentSpeech;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.dataprovide.IntelligentSpeechData;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperArticleData;
import com.gallevio.sensesupport_android_v2.dataprovide.NewspaperData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.AliYunTokenResponse;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechBean;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechResponse;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechWeatherResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleListResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperIndexBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.UIHandler;
import com.google.gson.Gson;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.AsrResultBean;
import com.brisaza.ChangshaInHand.helper.AudioPlayController;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.RecordAudioController;
import com.brisaza.ChangshaInHand.lisener.IRecordAudioListener;
import com.brisaza.ChangshaInHand.manager.VoiceManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.widget.AudioRecorderImageView;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Registered as the player state listener in onCreate and as the recognizer listener in intNui, so
 * both controllers call back into this instance; onPlayStateChanged is the only place that moves
 * readNewsState and readNewspaperState to 2 or 3.
 */
public class IntelligentSpeechV2Activity extends BaseActivity implements BaseVideoView.OnStateChangeListener, IRecordAudioListener {
    @BindView(R.id.audio_player)
    VideoView mAudioPlay;
    @BindView(R.id.btn_ldm)
    AudioRecorderImageView mAudioRecorderImageView;
    @BindView(R.id.tv_show_content)
    TextView mTvShowASRContent;

    @BindView(R.id.tv_read_news)
    TextView mTvReadNews;

    @BindView(R.id.tv_read_newspaper)
    TextView mTvReadNewspaper;

    /**
     * Position in the news audio list. Resets to 0 with the news mode. After the last item
     * completes it returns to 0.
     */
    private int readNewsIndex = 0;
    /**
     * News button state: 1 idle, so the next tap starts at readNewsIndex; 2 playing, so the next
     * tap pauses; 3 paused, so the next tap resumes. onPlayStateChanged sets 2 and 3, and
     * resetReadNews sets it back to 1.
     */
    private int readNewsState = 1;

    /**
     * Position in the newspaper audio list, kept exactly like readNewsIndex but reset by
     * resetReadNewspaper.
     */
    private int readNewspaperIndex = 0;
    /**
     * Newspaper button state with the same 1/2/3 meaning as readNewsState, driven by the same
     * callbacks when readType is 2.
     */
    private int readNewspaperState = 1;

    /**
     * Position in the search result list; set to 0 when a search result arrives and advanced on
     * each completion, with no wrap back to the start.
     */
    private int readNewsSearchIndex = 0;

    /**
     * Owner of the player: 1 news list, 2 newspaper list, 3 reply audio of a matched command, 4
     * search results, 5 a single clip from command 301 or the weather request. Its starting value
     * of 1 lets the first news tap work before any other source has run.
     */
    private int readType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.intellgent_speech_v2_activity;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (readType == 5 || readType == 4 || readType == 3) {
            AudioPlayController.getInstance().resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses whatever is playing, whatever readType is, so audio does not continue while the
        // screen is hidden.
        AudioPlayController.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The three controllers are singletons, so clearing them here keeps a later instance of
        // this screen from reusing this one's player view, lists or recognizer.
        VoiceManager.getInstance().clear();
        AudioPlayController.getInstance().clear();
        RecordAudioController.getInstance().clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any start, pause or resume call in this class, since every playback path
        // goes through this controller and reports back to onPlayStateChanged.
        AudioPlayController.getInstance().init(mAudioPlay, this);

        // A long press on the record button stops the source named by readType so recording does
        // not overlap playback. Types 3, 4 and 5 all go through resetReadNewsSearch, which
        // releases the player and clears the shown text.
        mAudioRecorderImageView.setLDMLongClickListener(() -> {
            if (readType == 1) {
                resetReadNews();
            } else if (readType == 2) {
                resetReadNewspaper();
            } else if (readType == 3 || readType == 4 || readType == 5) {
                resetReadNewsSearch();
            }
        });
        initData();
    }

    private void initData() {
        // The dialog closes after a fixed two seconds whether or not the requests have finished,
        // and the requests run concurrently with no ordering between them.
        showLoadingDialog();
        UIHandler.create().postDelayed(() -> dismissLoadingDialog(), 2000);
        // Recording is only set up in the success branch of this request; if the token fails,
        // intNui is never called.
        requestNslToken();
        LoadIntelligentSpeechData();
        LoadDocumentNewsDataByChannel();
        LoadNewspaper();
    }

    @OnClick({R.id.tv_read_news, R.id.tv_read_news_previous, R.id.tv_read_news_next, R.id.tv_read_news_stop,
            R.id.tv_read_newspaper, R.id.tv_read_newspaper_previous, R.id.tv_read_newspaper_next, R.id.tv_read_newspaper_stop,
            R.id.btn_ldm, R.id.tv_intelligent_speech_more
    })
    public void onViewClick(View view) {
        // Every read button first checks that its list is loaded, then releases any other source
        // that is active, and only then sets readType. Otherwise the shared player would still
        // report state to the old owner.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_ldm:
                // For a tap on the record button, types 3 to 5 are always released. News or
                // newspaper playback is released only while active (playing or paused), and the
                // recognized text is cleared in every case.
                if (readType == 5 || readType == 4 || readType == 3) {
                    resetReadNewsSearch();
                } else {
                    if (isStateRunningOfNewspaper()) {
                        resetReadNewspaper();
                    } else if (isStateRunningOfNews()) {
                        resetReadNews();
                    }
                }
                mTvShowASRContent.setText("");
                break;
            case R.id.tv_read_news:
                // The tap toggles by readNewsState. Example: the first tap in state 1 starts item
                // 0, and the playing callback sets state 2. The second tap pauses, and the paused
                // callback sets state 3. The third tap resumes.
                if (VoiceManager.getInstance().getNewsListSize() > 0) {
                    if (isStateRunningOfNewspaper()) {
                        resetReadNewspaper();
                    }
                    // The search and keyword checks are true only while audio is actually playing,
                    // so paused type 4 or 5 audio is not released by this button.
                    if (isStateRunningOfNewsSearch() || isStateRunningOfKeyword()) {
                        resetReadNewsSearch();
                    }
                    readType = 1;
                    if (readNewsState == 1) {
                        AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewsReadList().get(readNewsIndex));
                    } else if (readNewsState == 2) {
                        AudioPlayController.getInstance().pause();
                    } else if (readNewsState == 3) {
                        AudioPlayController.getInstance().resume();
                    }
                } else {
                    ToastUtil.showShort("播放失败,未获取到音频资源");
                }
                break;
            case R.id.tv_read_news_previous:
                if (VoiceManager.getInstance().getNewsListSize() == 0) {
                    ToastUtil.showShort("播放失败,未获取到音频资源");
                    return;
                }
                // Stepping back is allowed only from index 1 or more. Example: at index 2 it moves
                // to 1 and starts item 1 at once, whatever readNewsState was.
                if (readNewsIndex > 0) {
                    if (isStateRunningOfNewspaper()) {
                        resetReadNewspaper();
                    }
                    if (isStateRunningOfNewsSearch() || isStateRunningOfKeyword()) {
                        resetReadNewsSearch();
                    }
                    readNewsIndex--;
                    readType = 1;
                    AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewsReadList().get(readNewsIndex));
                } else {
                    ToastUtil.showShort("已经是第一条");
                }
                break;
            case R.id.tv_read_news_next:
                if (VoiceManager.getInstance().getNewsListSize() == 0) {
                    ToastUtil.showShort("播放失败,未获取到音频资源");
                    return;
                }
                // With 5 items the last index is 4, so next stops there. After auto-play finishes,
                // the index returns to 0.
                if (readNewsIndex < VoiceManager.getInstance().getNewsListSize() - 1) {
                    if (isStateRunningOfNewspaper()) {
                        resetReadNewspaper();
                    }
                    if (isStateRunningOfNewsSearch() || isStateRunningOfKeyword()) {
                        resetReadNewsSearch();
                    }
                    readNewsIndex++;
                    readType = 1;
                    AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewsReadList().get(readNewsIndex));
                } else {
                    ToastUtil.showShort("已经是第最后一条");
                }
                break;
            // Stopping news is refused while newspaper reading or search playback is active, so
            // this button cannot release the other source's audio through the shared player.
            case R.id.tv_read_news_stop:
                if (isStateRunningOfNewspaper()) {
                    ToastUtil.showShort("读报纸正在进行中");
                    return;
                }
                if (isStateRunningOfNewsSearch()) {
                    ToastUtil.showShort("智能语音播报中");
                    return;
                }
                resetReadNews();
                break;
            case R.id.tv_read_newspaper:
                // Mirrors the news toggle, using readNewspaperState and the newspaper list.
                if (VoiceManager.getInstance().getNewspaperListSize() > 0) {
                    if (isStateRunningOfNews()) {
                        resetReadNews();
                    }
                    if (isStateRunningOfNewsSearch() || isStateRunningOfKeyword()) {
                        resetReadNewsSearch();
                    }
                    readType = 2;
                    if (readNewspaperState == 1) {
                        AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewspaperReadList().get(readNewspaperIndex));
                    } else if (readNewspaperState == 2) {
                        AudioPlayController.getInstance().pause();
                    } else if (readNewspaperState == 3) {
                        AudioPlayController.getInstance().resume();
                    }
                } else {
                    ToastUtil.showShort("播放失败,未获取到音频资源");
                }
                break;
            // Mirrors news-previous for the newspaper list.
            case R.id.tv_read_newspaper_previous:
                if (VoiceManager.getInstance().getNewspaperListSize() == 0) {
                    ToastUtil.showShort("播放失败,未获取到音频资源");
                    return;
                }
                if (readNewspaperIndex > 0) {
                    if (isStateRunningOfNews()) {
                        resetReadNews();
                    }
                    if (isStateRunningOfNewsSearch() || isStateRunningOfKeyword()) {
                        resetReadNewsSearch();
                    }
                    readNewspaperIndex--;
                    readType = 2;
                    AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewspaperReadList().get(readNewspaperIndex));
                } else {
                    ToastUtil.showShort("已经是第一条");
                }
                break;
            // Mirrors news-next: with 5 articles, next stops once index 4 is reached.
            case R.id.tv_read_newspaper_next:
                if (VoiceManager.getInstance().getNewspaperListSize() == 0) {
                    ToastUtil.showShort("播放失败,未获取到音频资源");
                    return;
                }
                if (readNewspaperIndex < VoiceManager.getInstance().getNewspaperListSize() - 1) {
                    if (isStateRunningOfNews()) {
                        resetReadNews();
                    }
                    if (isStateRunningOfNewsSearch() || isStateRunningOfKeyword()) {
                        resetReadNewsSearch();
                    }
                    readNewspaperIndex++;
                    readType = 2;
                    AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewspaperReadList().get(readNewspaperIndex));
                } else {
                    ToastUtil.showShort("已经是第最后一条");
                }
                break;
            // Stopping the newspaper is refused while news, search or keyword audio is active.
            case R.id.tv_read_newspaper_stop:
                if (isStateRunningOfNews()) {
                    ToastUtil.showShort("读新闻正在进行中");
                    return;
                }
                if (isStateRunningOfNewsSearch() || isStateRunningOfKeyword()) {
                    ToastUtil.showShort("智能语音播报中");
                    return;
                }
                resetReadNewspaper();
                break;
            case R.id.tv_intelligent_speech_more:
                CSWBJumpPageHelper.jumpToWebView(this, "使用说明", "https://www.news-portal.example/default.php?mod=channel&a=list&channel_id=102933&temp=channel_list_ldm");
                break;
        }
    }

    /**
     * Active means the newspaper owns the player and is not idle, which covers both playing (2)
     * and paused (3).
     */
    private boolean isStateRunningOfNewspaper() {
        return (readType == 2 && readNewspaperState != 1);
    }

    private boolean isStateRunningOfNews() {
        return (readType == 1 && readNewsState != 1);
    }

    /**
     * Depends on the controller's live playing flag, so paused type 4 audio counts as not running.
     */
    private boolean isStateRunningOfNewsSearch() {
        return (readType == 4 && AudioPlayController.getInstance().isPlaying());
    }

    private boolean isStateRunningOfKeyword() {
        return (readType == 5 && AudioPlayController.getInstance().isPlaying());
    }

    /**
     * Returns news to the first item and the idle label, then releases the shared player, which
     * stops whatever it holds at that moment.
     */
    private void resetReadNews() {
        readNewsIndex = 0;
        readNewsState = 1;
        mTvReadNews.setText("读新闻");
        AudioPlayController.getInstance().release();
    }

    private void resetReadNewspaper() {
        readNewspaperIndex = 0;
        readNewspaperState = 1;
        mTvReadNewspaper.setText("读报纸");
        AudioPlayController.getInstance().release();
    }

    /**
     * Only clears the text and releases the player; readType and readNewsSearchIndex stay as they
     * are.
     */
    private void resetReadNewsSearch() {
        mTvShowASRContent.setText("");
        AudioPlayController.getInstance().release();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed
        switch (playState) {
            case 1:
                LogUtil.d("音频播放状态 : 资源准备中");
                showLoadingDialog();
                break;
            case 2:
                LogUtil.d("音频播放状态 : 资源准备完成");
                dismissLoadingDialog();
                break;
            case 3:
                LogUtil.d("音频播放状态 : 进行中");
                // Only news and newspaper keep per-source state. Types 3 to 5 have no pause or
                // resume state and are not tracked here.
                if (readType == 1) {
                    readNewsState = 2;
                    mTvReadNews.setText("暂停读新闻");
                } else if (readType == 2) {
                    readNewspaperState = 2;
                    mTvReadNewspaper.setText("暂停读报纸");
                }
                break;
            case 4:
                LogUtil.d("音频播放状态 : 暂停");
                if (readType == 1) {
                    readNewsState = 3;
                    mTvReadNews.setText("继续读新闻");
                } else if (readType == 2) {
                    readNewspaperState = 3;
                    mTvReadNewspaper.setText("继续读报纸");
                }
                break;
            case 5:
                LogUtil.d("音频播放状态 : 已完成  readType : " + readType);
                // Auto-advance. Past the end news and newspaper reading reset to the first item.
                if (readType == 1) {
                    readNewsIndex += 1;
                    if (readNewsIndex < VoiceManager.getInstance().getNewsListSize()) {
                        AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewsReadList().get(readNewsIndex));
                    } else {
                        resetReadNews();
                    }
                } else if (readType == 2) {
                    readNewspaperIndex += 1;
                    if (readNewspaperIndex < VoiceManager.getInstance().getNewspaperListSize()) {
                        AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewspaperReadList().get(readNewspaperIndex));
                    } else {
                        resetReadNewspaper();
                    }
                } else if (readType == 3) {
                    // The reply audio for a matched phrase has finished, so the command itself
                    // runs now.
                    executeCommand();
                } else if (readType == 4) {
                    // When the last search clip ends, playback simply stops; readType stays 4 and
                    // the index is not reset.
                    readNewsSearchIndex += 1;
                    if (readNewsSearchIndex < VoiceManager.getInstance().getNewsSearchListSize()) {
                        AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewsSearchList().get(readNewsSearchIndex));
                    }
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    /**
     * Starts the recognizer with the token and registers this activity for recognition callbacks.
     */
    private void intNui(String token) {
        RecordAudioController.getInstance().init(token, this);
    }

    /**
     * Set by matchKeyword and read by executeCommand when the reply audio finishes. Each final
     * recognition result overwrites it and leaves it null when nothing matches.
     */
    private IntelligentSpeechBean matchIntelligentSpeech;

    @Override
    public void onEventAsrPartialResult(String mResult) {
    }

    @Override
    public void onEventAsrResult(String mResult) {
        // Parses the recognizer's JSON into AsrResultBean; the payload's result text is both shown
        // and matched against the command table.
        AsrResultBean asrResultBean = new Gson().fromJson(mResult, AsrResultBean.class);
        String showText = asrResultBean.getPayload().getResult();
        mTvShowASRContent.setText(showText);
        matchKeyword(showText);
    }

    /**
     * Matching is exact string equality against each entry's phrase, and the first entry that
     * matches wins. No match leaves the field null, which prepareCommand turns into a toast.
     */
    private void matchKeyword(String result) {
        LogUtil.d("开始匹配关键词");
        matchIntelligentSpeech = null;
        List<IntelligentSpeechBean> intelligentSpeechBeans = VoiceManager.getInstance().getIntelligentSpeechBeans();
        for (IntelligentSpeechBean speechBean : intelligentSpeechBeans) {
            if (result.equals(speechBean.getIntelligentSpeechVoice())) {
                matchIntelligentSpeech = speechBean;
                break;
            }
        }
        prepareCommand(matchIntelligentSpeech);
    }

    private void prepareCommand(IntelligentSpeechBean intelligentSpeechBean) {
        if (intelligentSpeechBean != null) {
            // Prefers the entry's file path and falls back to the response voice URL when it is
            // empty. Setting readType to 3 is what makes the completion callback call
            // executeCommand.
            String audioUrl = TextUtils.isEmpty(intelligentSpeechBean.getUrlFilePath()) ? intelligentSpeechBean.getResponseVoiceUrl() : intelligentSpeechBean.getUrlFilePath();
            readType = 3;
            AudioPlayController.getInstance().start(audioUrl);
        } else {
            ToastUtil.showShort("没有相关命令");
        }
    }

    /**
     * Runs the matched command only after its reply audio completes; command types not listed
     * below do nothing beyond the reply.
     */
    private void executeCommand() {
        if (matchIntelligentSpeech != null) {
            LogUtil.d("命令类型 : " + matchIntelligentSpeech.getCommandType());
            int commandType = matchIntelligentSpeech.getCommandType();
            switch (commandType){
                case 101:
                    // Continues news from the current readNewsIndex. The index stays below the
                    // list size except when the list is empty (0 < 0 is false), which shows the
                    // failure toast.
                    if (readNewsIndex < VoiceManager.getInstance().getNewsListSize()) {
                        readType = 1;
                        AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewsReadList().get(readNewsIndex));
                    } else {
                        ToastUtil.showShort("播放失败,未获取到音频资源");
                    }
                    break;
                case 102:
                    // Starts a search with the entry's key and site type 5; playback begins later,
                    // in the search success callback.
                    if (matchIntelligentSpeech != null && !TextUtils.isEmpty(matchIntelligentSpeech.getSearchKey())) {
                        LoadDocumentNewsDataBySite(matchIntelligentSpeech.getSearchKey(), 5);
                    }
                    break;
                case 17:
                case 18:
                case 19:
                    // These three command types share one path, and the type itself is passed to
                    // the weather request.
                    weather(matchIntelligentSpeech.getCommandType());
                    break;
                case 201:
                    // Continues the newspaper from readNewspaperIndex, with the same empty-list
                    // toast as news.
                    if (readNewspaperIndex < VoiceManager.getInstance().getNewspaperListSize()) {
                        readType = 2;
                        AudioPlayController.getInstance().start(VoiceManager.getInstance().getNewspaperReadList().get(readNewspaperIndex));
                    } else {
                        ToastUtil.showShort("播放失败,未获取到音频资源");
                    }
                    break;
                case 301:
                    // Plays the entry's own female-voice file as a single type 5 clip, which stops
                    // after one play because completion handles no type 5 branch.
                    if (matchIntelligentSpeech != null && !TextUtils.isEmpty(matchIntelligentSpeech.getSpeechVoiceFemaleUploadFilePath())) {
                        readType = 5;
                        AudioPlayController.getInstance().start(matchIntelligentSpeech.getSpeechVoiceFemaleUploadFilePath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEventAsrError(int code) {
        LogUtil.d("onEventAsrError CODE : " + code);
    }


    //////////////////////////////////网络请求////////////////////////////

    private void requestNslToken() {
        // The token is used only when the response exists, its result code is positive and the
        // token is non-empty. Every other outcome shows a toast, using the server's message when
        // one is present.
        IntelligentSpeechData.getInstance().getAliYunNlsToken(this, new MasterCallback<AliYunTokenResponse>() {
            @Override
            public void success(AliYunTokenResponse aliYunTokenResponse) {
                if (aliYunTokenResponse != null && aliYunTokenResponse.getResultCode() > 0 && !TextUtils.isEmpty(aliYunTokenResponse.getToken())) {
                    intNui(aliYunTokenResponse.getToken());
                } else {
                    ToastUtil.showShort("语音朗读Token获取失败");
                }
            }

            @Override
            public void error(ApiException e) {
                if (!TextUtils.isEmpty(e.getDisplayMessage())) {
                    ToastUtil.showShort(e.getDisplayMessage());
                } else {
                    ToastUtil.showShort("语音朗读Token获取失败");
                }
            }
        });
    }

    private void LoadIntelligentSpeechData() {
        IntelligentSpeechData.getInstance().getListOfSite(this, new MasterCallback<IntelligentSpeechResponse>() {
            @Override
            public void success(IntelligentSpeechResponse intelligentSpeechResponse) {
                // Replaces the command table used by matchKeyword; errors are ignored.
                VoiceManager.getInstance().setIntelligentSpeechBeans(intelligentSpeechResponse.getIntelligentSpeechBeans());
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    /***
     * 根据栏目id(channelId)获取对应资讯列表
     */
    private void LoadDocumentNewsDataByChannel() {
        // Requests page 1 with 30 items of a fixed channel. The resulting list of URLs is what the
        // news buttons index into.
        DocumentNewsData.getInstance().getNewsListByChannelId(this, 100452, 1, 30, -1, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse newsResponse) {
                ArrayList<DocumentNewsBean> documentNewsBeans = newsResponse.getList();
                if (newsResponse.getResultCode() > 0 && documentNewsBeans != null && documentNewsBeans != null && documentNewsBeans.size() > 0) {
                    ArrayList<String> voices = new ArrayList<>(documentNewsBeans.size());
                    // The voice preference is read from SPUtil key "voice" with default
                    // "xiaomeng": "xiaowei" selects the male path, "xiaomeng" the female path, and
                    // any other value adds nothing. Items without the chosen path are skipped; for
                    // example, 30 items with 4 lacking a female file give 26 clips.
                    String speechType = (String) SPUtil.get("voice", "xiaomeng");
                    for (int i = 0; i < documentNewsBeans.size(); i++) {
                        if (speechType.equals("xiaowei")) {
                            if (!TextUtils.isEmpty(documentNewsBeans.get(i).getSpeechVoiceMaleUploadFilePath())) {
                                voices.add(documentNewsBeans.get(i).getSpeechVoiceMaleUploadFilePath());
                            }
                        } else if (speechType.equals("xiaomeng")) {
                            if (!TextUtils.isEmpty(documentNewsBeans.get(i).getSpeechVoiceFemaleUploadFilePath())) {
                                voices.add(documentNewsBeans.get(i).getSpeechVoiceFemaleUploadFilePath());
                            }
                        }
                    }
                    // Stored only when the result code is positive and at least one item came
                    // back; otherwise the previous list in VoiceManager is kept.
                    VoiceManager.getInstance().setNewsReadList(voices);
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    private void LoadNewspaper() {
        // Fetches the newest newspaper, then chains to its article list. The two requests must run
        // in this order because the article request needs the newspaper id.
        NewspaperData.getInstance().getNewOne(this, 15, new MasterCallback<NewspaperResponse>() {
            @Override
            public void success(NewspaperResponse newspaperResponse) {
                NewspaperIndexBean indexBean = newspaperResponse.getNewspaperIndexBean();
                loadNewspaperArticleListData(indexBean);
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    private void loadNewspaperArticleListData(NewspaperIndexBean indexBean) {
        // The article request is made only for a real index with a positive newspaper id.
        if (indexBean != null && indexBean.getNewspaperId() > 0) {
            NewspaperArticleData.getInstance().getListByNewspaper(this, indexBean.getNewspaperId(), new MasterCallback<NewspaperArticleListResponse>() {
                @Override
                public void success(NewspaperArticleListResponse newspaperArticleBean) {
                    ArrayList<NewspaperArticleBean> articleBeans = newspaperArticleBean.getNewspaperArticleBeans();
                    if (articleBeans != null && articleBeans.size() > 0) {
                        // Uses the same voice selection and skipping as the news list, so
                        // newspaper indexes count clips, not articles.
                        String speechType = (String) SPUtil.get("voice", "xiaomeng");
                        ArrayList<String> voices = new ArrayList<>(articleBeans.size());
                        for (int i = 0; i < articleBeans.size(); i++) {
                            if (speechType.equals("xiaowei")) {
                                if (!TextUtils.isEmpty(articleBeans.get(i).getSpeechVoiceMaleUploadFilePath())) {
                                    voices.add(articleBeans.get(i).getSpeechVoiceMaleUploadFilePath());
                                }
                            } else if (speechType.equals("xiaomeng")) {
                                if (!TextUtils.isEmpty(articleBeans.get(i).getSpeechVoiceFemaleUploadFilePath())) {
                                    voices.add(articleBeans.get(i).getSpeechVoiceFemaleUploadFilePath());
                                }
                            }
                        }
                        VoiceManager.getInstance().setNewspaperReadList(voices);
                    }
                }

                @Override
                public void error(ApiException e) {

                }
            });
        }
    }

    private void LoadDocumentNewsDataBySite(String site, int siteType) {
        // Search results start playing as soon as they arrive, replacing whatever the player
        // holds. The list may be stored empty, because unlike the channel request there is no size
        // check.
        DocumentNewsData.getInstance().getListBySite(this, 1, 30, site, siteType, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse newsResponse) {
                ArrayList<DocumentNewsBean> documentNewsBeans = newsResponse.getList();
                if (newsResponse.getResultCode() > 0 && documentNewsBeans != null) {
                    String speechType = (String) SPUtil.get("voice", "xiaomeng");
                    ArrayList<String> voices = new ArrayList<>(documentNewsBeans.size());
                    for (int i = 0; i < documentNewsBeans.size(); i++) {
                        if (speechType.equals("xiaowei")) {
                            if (!TextUtils.isEmpty(documentNewsBeans.get(i).getSpeechVoiceMaleUploadFilePath())) {
                                voices.add(documentNewsBeans.get(i).getSpeechVoiceMaleUploadFilePath());
                            }
                        } else if (speechType.equals("xiaomeng")) {
                            if (!TextUtils.isEmpty(documentNewsBeans.get(i).getSpeechVoiceFemaleUploadFilePath())) {
                                voices.add(documentNewsBeans.get(i).getSpeechVoiceFemaleUploadFilePath());
                            }
                        }
                    }
                    VoiceManager.getInstance().setNewsSearchList(voices);
                    readType = 4;
                    readNewsSearchIndex = 0;
                    // With an empty result, nothing plays, but readType is already 4.
                    if (readNewsSearchIndex < voices.size()) {
                        AudioPlayController.getInstance().start(voices.get(readNewsSearchIndex));
                    }
                }
            }

            @Override
            public void error(ApiException e) {

            }
        });
    }

    private void weather(int speechVoiceType) {
        // The command type and the city name go to the server, and the returned weather string is
        // played directly as an audio URL as a single type 5 clip.
        IntelligentSpeechData.getInstance().getWeatherSpeechUrl(this, speechVoiceType, "长沙市", new MasterCallback<IntelligentSpeechWeatherResponse>() {
            @Override
            public void success(IntelligentSpeechWeatherResponse intelligentSpeechWeatherResponse) {
                if (intelligentSpeechWeatherResponse.getResultCode() > 0 && !TextUtils.isEmpty(intelligentSpeechWeatherResponse.getWeatherResult())) {
                    readType = 5;
                    AudioPlayController.getInstance().start(intelligentSpeechWeatherResponse.getWeatherResult());
                }
            }

            @Override
            public void error(ApiException e) {
            }
        });
    }
}
