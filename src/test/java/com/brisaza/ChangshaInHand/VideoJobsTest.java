/*
 * Robolectric tests that drive the app from MainActivity into the video tab, the small-video
 * pager, a hot subject's video page, a live row and the voice assistant, and check both the
 * screens and the rows the app changed in `api`'s data. Each test reaches its screen through the
 * helpers below, which tap a view and then poll with waitFor while advancing the clock. Any wait
 * that can take a while advances the clock inside its poll, so the app's delayed loads can run.
 * The static `played` list is the one piece of shared state: the @Before hook empties it and
 * installs the media-info provider that fills it. That hook must run before any player is given a
 * source.
 */
package com.brisaza.ChangshaInHand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.idst.nui.NativeNui;
import com.brisaza.ChangshaInHand.adapter.news.NewsAdapter;
import com.brisaza.ChangshaInHand.manager.LocationInfoManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.manager.VoiceManager;
import com.brisaza.ChangshaInHand.ui.activity.IntelligentSpeech.IntelligentSpeechV2Activity;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsHotSubjectListActivity;
import com.brisaza.ChangshaInHand.ui.activity.video.SmallVideoListActivity3;
import com.brisaza.ChangshaInHand.ui.activity.video.VideoDetailActivity;
import com.brisaza.ChangshaInHand.ui.fragment.main.ChiliVideoFragment;
import com.brisaza.ChangshaInHand.ui.fragment.main.NewsFragment;
import com.brisaza.ChangshaInHand.ui.fragment.news.NewsDailyFragment;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.component.PrepareView;
import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.sharesdk.onekeyshare.OnekeyShare;
import xyz.doikki.videoplayer.player.VideoView;

/** The video tab, small videos, one video with comments, live streams, the voice assistant. */
public class VideoJobsTest extends AppTest {

  /** The sources played, in order. */
  private static final List<String> played = new CopyOnWriteArrayList<>();

  /** Robolectric's media player plays every source the stand-in serves as a 1 s clip. */
  @Before
  public void media() {
    // `played` is static, so sources from an earlier test would otherwise still be there and could
    // satisfy this test's checks on the last source played.
    played.clear();
    // ShadowMediaPlayer calls this provider whenever a player gets a data source. The source's
    // `dataSource` field is read by reflection and recorded. MediaInfo(1000, 0) means a 1000 ms
    // duration with no preparation delay, which is why the voice tests advance 1100 ms to let a
    // clip finish.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(ReflectionHelpers.getField(source, "dataSource"));
      return new ShadowMediaPlayer.MediaInfo(1000, 0);
    });
  }

  /** The video tab lists column 224, a video plays inline from its cover and stops when the tab is left. */
  @Test
  public void videoTabPlaysInline() {
    MainActivity main = toMain();
    RecyclerView list = videoTab(main);
    // rowOf returns the first adapter position whose view type is 1010.
    int row = rowOf(list, 1010);
    View item = itemAt(list, row);
    VideoView player = item.findViewById(R.id.player);
    // PrepareView is the cover control inside the player, and tapping it starts playback.
    find(player, PrepareView.class).performClick();
    waitFor("the inline video to play", () -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
    ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).view.performClick();
    // Tab 0 leaves the video tab, and the player has to drop back to STATE_IDLE.
    waitFor("the video to be released", () -> player.getCurrentPlayState() == VideoView.STATE_IDLE);
  }

  /** A small video opens full screen, plays, swipes to the next, is liked (the video tab reloads) and shared. */
  @Test
  public void smallVideosSwipeLikeShare() {
    MainActivity main = toMain();
    // The user logs in first so that the like at the second page is made on the user's behalf.
    login(main);
    RecyclerView list = videoTab(main);
    RecyclerView group = itemAt(list, rowOf(list, 1109)).findViewById(R.id.recycler_view);
    clickItem(group, 0);
    SmallVideoListActivity3 small = follow(SmallVideoListActivity3.class);
    RecyclerView pages = small.findViewById(R.id.recycler_view);
    waitFor("the small videos", () -> pages.getAdapter().getItemCount() == 3);
    // The hit count is read before the swipe so the wait below can check that it rose by exactly
    // one, e.g. 7 becomes 8.
    int hits = news(1013).get("Hit").getAsInt();
    pages.smoothScrollToPosition(1);
    waitFor("the second video to play", () -> news(1013).get("Hit").getAsInt() == hits + 1);
    itemAt(pages, 1).findViewById(R.id.linear_like).performClick();
    // The screen showing 6 is checked, and then the server row's AgreeCount, so both the UI and
    // the data must agree.
    waitFor("the like", () -> "6".contentEquals(((TextView) itemAt(pages, 1).findViewById(R.id.tv_like)).getText()));
    assertEquals(6, news(1013).get("AgreeCount").getAsInt());
    // The video tab's own data for the row of type 1109 must have the second video's agree flag at
    // 1, which only happens once the tab has reloaded.
    waitFor("the video tab to reload with the like", () -> ((NewsAdapter) list.getAdapter()).getData().get(rowOf(list, 1109))
        .getDocumentNewsHotVideoBigImageLists().get(1).getHasAgree() == 1);
    itemAt(pages, 1).findViewById(R.id.linear_share).performClick();
    // OnekeyShare.lastShown holds the last share that was shown; its title is compared.
    assertEquals("小视频：夜市烟火气", OnekeyShare.lastShown.title);
  }

  /** A video's place opens the navigation of an installed map app; with none, the app says so. */
  @Test
  public void smallVideoNavigatesWithAMapApp() {
    MainActivity main = toMain();
    // The phone's fix is set through LocationInfoManager before the pager opens.
    LocationInfoManager.getInstance().setLongitude(112.98); // the AMap fix of the phone
    LocationInfoManager.getInstance().setLatitude(28.19);
    RecyclerView list = videoTab(main);
    clickItem(itemAt(list, rowOf(list, 1110)).findViewById(R.id.recycler_view), 0);
    SmallVideoListActivity3 small = follow(SmallVideoListActivity3.class);
    RecyclerView pages = small.findViewById(R.id.recycler_view);
    waitFor("the small videos", () -> pages.getAdapter().getItemCount() == 3);
    View place = itemAt(pages, 1).findViewById(R.id.location_info);
    assertEquals("五一广场", ((TextView) place.findViewById(R.id.tv_address)).getText().toString());
    place.performClick();
    // With no map package installed, the first tap only gives this toast.
    assertEquals("您的手机上未安装任何导航软件", ShadowToast.getTextOfLatestToast());
    PackageInfo amap = new PackageInfo();
    amap.packageName = "com.autonavi.minimap";
    // Installing the package under this name makes the app find a map app on the second tap.
    shadowOf(app().getPackageManager()).installPackage(amap);
    place.performClick();
    // The clock is advanced so the dialog fragment is committed before it is looked up by its
    // "select_map" tag.
    advance(100);
    DialogFragment dialog = (DialogFragment) small.getSupportFragmentManager().findFragmentByTag("select_map");
    assertEquals(View.GONE, dialog.getView().findViewById(R.id.linear_bd).getVisibility());
    dialog.getView().findViewById(R.id.tv_gd).performClick();
    Intent navi = shadowOf(app()).getNextStartedActivity();
    assertEquals("com.autonavi.minimap", navi.getPackage());
    // The coordinates in the data differ from the fix set above; the message argument prints the
    // whole data string if the check fails.
    assertTrue(navi.getDataString(), navi.getDataString().contains("dlat=28.197&dlon=112.977"));
  }

  /** A hot subject opens as one video with its comments. */
  @Test
  public void videoDetailWithComments() {
    // A comment row with TableId 1015 and TableType 7 is added so that the video page later shows
    // exactly one comment, as the wait for a count of 1 expects.
    api.data("comment").getAsJsonArray().add(JsonParser.parseString("{\"CommentId\":404,\"TableId\":1015,\"TableType\":7,\"State\":1,\"AgreeCount\":0,"
        + "\"DisagreeCount\":0,\"Content\":\"乡村变化真大\",\"NickName\":\"游客\",\"CreateDate\":\"2024-06-02 09:00:00\"}"));
    MainActivity main = toMain();
    RecyclerView list = newsColumn(main, "要闻");
    // The row of view type 1105 carries a tv_more link that opens the hot subject list.
    itemAt(list, rowOf(list, 1105)).findViewById(R.id.tv_more).performClick();
    NewsHotSubjectListActivity subjects = follow(NewsHotSubjectListActivity.class);
    RecyclerView items = subjects.findViewById(R.id.recycler_view);
    waitFor("the hot subjects", () -> { advance(50); return items.getAdapter().getItemCount() > 0; });
    clickItem(items, 0);
    VideoDetailActivity detail = follow(VideoDetailActivity.class);
    RecyclerView comments = detail.findViewById(R.id.recycler_view);
    waitFor("the comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
    assertEquals("专题：乡村振兴新图景", ((TextView) detail.findViewById(R.id.small_detail_title)).getText().toString());
    // tv_not_comment must be hidden because a comment exists.
    assertEquals(View.GONE, detail.findViewById(R.id.tv_not_comment).getVisibility());
    assertNotNull(findText(itemAt(comments, 0), "乡村变化真大"));
    VideoView player = detail.findViewById(R.id.player);
    find(player, PrepareView.class).performClick();
    waitFor("the video to play", () -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
  }

  /** A live row of a news column opens the live's page. */
  @Test
  public void liveRowOpensItsPage() {
    MainActivity main = toMain();
    RecyclerView list = newsColumn(main, "推荐");
    // The row of view type 11000 in the "推荐" column is tapped; its page URL is built from the base
    // URL with live_id 801.
    itemAt(list, rowOf(list, 11000)).performClick();
    WebViewActivity live = follow(WebViewActivity.class);
    assertEquals("直播：端午龙舟赛", live.getIntent().getStringExtra("title"));
    assertEquals(api.baseUrl() + "/default.php?mod=live&a=live_text&temp=live_video&live_id=801", live.getIntent().getStringExtra("url"));
  }

  /** The float ad opens the voice assistant; "读新闻" is recognised from a recording, answered and the news read. */
  @Test
  public void voiceAssistantReadsTheNews() {
    IntelligentSpeechV2Activity ldm = voiceAssistant();
    say(ldm, "读新闻");
    assertEquals("读新闻", ((TextView) ldm.findViewById(R.id.tv_show_content)).getText().toString());
    // The last source played must be the reply clip, which shows that the command was answered.
    waitFor("the reply", () -> !played.isEmpty() && played.get(played.size() - 1).endsWith("/files/audio/reply_news.wav"));
    // 1100 ms is longer than every 1000 ms clip, so the reply finishes and reading can begin.
    advance(1100);
    // The read button's label changes to "暂停读新闻" while the news is being read.
    waitFor("the news to be read", () -> "暂停读新闻".contentEquals(((TextView) ldm.findViewById(R.id.tv_read_news)).getText()));
    assertTrue(played.get(played.size() - 1).endsWith("/files/audio/speech_female.wav"));
  }

  /** Once the news has been read to its end, "读新闻" reads it from the first again; unknown words are refused; the weather is fetched. */
  @Test
  public void voiceAssistantCommandsAfterTheEnd() {
    IntelligentSpeechV2Activity ldm = voiceAssistant();
    // The button starts reading directly, without a spoken command.
    click(ldm, R.id.tv_read_news);
    advance(1100);
    // This snapshot of the number of sources played lets the check below count exactly two more:
    // the reply at `read` and the news clip at `read + 1`.
    int read = played.size();
    say(ldm, "读新闻");
    advance(1100);
    waitFor("the news from the first", () -> played.size() == read + 2 && played.get(read + 1).endsWith("/files/audio/speech_female.wav"));
    say(ldm, "唱歌吧");
    // Text the recogniser returns that matches no command is refused with this toast.
    assertEquals("没有相关命令", ShadowToast.getTextOfLatestToast());
    say(ldm, "今天天气");
    advance(1100);
    // Only the source prefix is checked, because the clip name after "weather_" can vary.
    waitFor("the weather", () -> played.get(played.size() - 1).contains("/files/audio/weather_"));
  }

  /** Without the microphone, storage and phone permissions the assistant does not open. */
  @Test
  public void voiceAssistantNeedsItsPermissions() {
    // These permission groups are registered so that the reason dialog can name them; untitled
    // gives each group a label resource.
    for (String name : new String[] {"MICROPHONE", "STORAGE", "PHONE"}) { // the platform's groups, which the reason dialog lists
      PermissionGroupInfo group = new PermissionGroupInfo();
      group.name = "android.permission-group." + name;
      group.labelRes = android.R.string.untitled;
      shadowOf(app().getPackageManager()).addPermissionGroupInfo(group);
    }
    // No permission is granted in this test, so tapping the float ad shows the reason dialog
    // instead of the assistant.
    floatAd(toMain()).performClick();
    View reason = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertTrue(((TextView) reason.findViewById(R.id.messageText)).getText().toString().contains("需要使用您的麦克风"));
    reason.findViewById(R.id.negativeBtn).performClick();
    advance(100);
    assertEquals("权限遭到拒绝，无法使用镰刀妹", ShadowToast.getTextOfLatestToast());
    // Every activity started so far is drained from the queue, and none of them may be the
    // assistant.
    for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
      assertNotEquals(IntelligentSpeechV2Activity.class.getName(), i.getComponent().getClassName());
    }
  }

  // ---------------------------------------------------------------- helpers

  private static JsonObject news(int id) {
    // The rows of "document_news" are looked up by their DocumentNewsId.
    return row("document_news", "DocumentNewsId", id);
  }

  /** A row of the stand-in's data as it is now. */
  private static JsonObject row(String table, String key, int id) {
    // This is a linear scan that returns the first row whose key equals the id, and it fails the
    // test if no row matches. Callers call it again to see a later value.
    for (var e : api.data(table).getAsJsonArray()) {
      if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
    }
    throw new AssertionError("no " + table + " " + id);
  }

  /** The float ad of the first news column, once it is shown. */
  private static View floatAd(MainActivity main) {
    // Loading the first column first ensures the float ad belongs to a loaded page.
    newsColumn(main, "推荐");
    View floatAd = main.findViewById(R.id.float_icon);
    // The ad is ready once the app has set a click listener on it, not when it first appears.
    waitFor("the float ad", floatAd::hasOnClickListeners);
    return floatAd;
  }

  /** From the start: the float ad, the three permissions granted, the assistant with its lists loaded. */
  private static IntelligentSpeechV2Activity voiceAssistant() {
    MainActivity main = toMain();
    View floatAd = floatAd(main);
    // Granting all three permissions before the tap means the reason dialog is skipped.
    shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    floatAd.performClick();
    IntelligentSpeechV2Activity ldm = follow(IntelligentSpeechV2Activity.class);
    // The assistant is ready only when VoiceManager has the commands and both lists are non-empty.
    waitFor("the commands and the lists", () -> VoiceManager.getInstance().getIntelligentSpeechBeans() != null
        && VoiceManager.getInstance().getNewsListSize() > 0 && VoiceManager.getInstance().getNewspaperListSize() > 0);
    // This advance runs any work the screen schedules within its first 2 s before a test speaks.
    advance(2000);
    return ldm;
  }

  /** Holds the talk button, speaks (the recogniser stand-in hears it as text) and lets go. */
  private static void say(IntelligentSpeechV2Activity ldm, String words) {
    // giveText sets the text the recogniser will report for the next recording.
    NativeNui.giveText(words);
    TextView shown = ldm.findViewById(R.id.tv_show_content);
    View talk = ldm.findViewById(R.id.btn_ldm);
    // A long press on the talk button starts recording.
    talk.performLongClick();
    try {
      // This is a real sleep, not advance, so the recording gets wall-clock time before the button
      // is released.
      Thread.sleep(100);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    // An ACTION_UP at (0, 0) releases the button, which ends the recording.
    talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    waitFor("the recognition of " + words, () -> words.contentEquals(shown.getText()));
  }

  /** The news list of a column, after a tap on its title. */
  private static RecyclerView newsColumn(MainActivity main, String column) {
    // A one-element array lets the polling lambda store the found title view.
    View[] title = new View[1];
    waitFor("the column " + column, () -> (title[0] = findText(main.findViewById(R.id.magic_indicator), column)) != null);
    title[0].performClick();
    RecyclerView[] found = new RecyclerView[1];
    waitFor("the list of " + column, () -> {
      advance(50);
      for (Fragment f : main.getSupportFragmentManager().getFragments()) {
        if (!(f instanceof NewsFragment)) continue;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
          // The fragment that is user-visible and has a view is chosen; if several match, the last
          // one found wins.
          if (c instanceof NewsDailyFragment && c.getUserVisibleHint() && c.getView() != null) found[0] = c.getView().findViewById(R.id.recycler_view);
        }
      }
      // The list is returned only once its adapter has at least one row.
      return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 0;
    });
    return found[0];
  }

  /**
   * This is a depth-first search that returns the first TextView whose text equals `text`, in
   * child order, or null. contentEquals compares the CharSequence's content, not its type.
   */
  private static View findText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = findText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Tab 1 opens the video tab; the list is taken from the ChiliVideoFragment once it has a view
   * and rows.
   */
  private static RecyclerView videoTab(MainActivity main) {
    ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
    RecyclerView[] list = new RecyclerView[1];
    waitFor("the video tab's list", () -> {
      advance(50);
      for (Fragment f : main.getSupportFragmentManager().getFragments()) {
        if (f instanceof ChiliVideoFragment && f.getView() != null) list[0] = f.getView().findViewById(R.id.recycler_view);
      }
      return list[0] != null && list[0].getAdapter().getItemCount() > 0;
    });
    return list[0];
  }

  /**
   * Positions are scanned from 0, so the first row of that view type is returned; the test fails
   * if no row has it.
   */
  private static int rowOf(RecyclerView list, int type) {
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      if (list.getAdapter().getItemViewType(i) == type) return i;
    }
    throw new AssertionError("no row of type " + type);
  }

  /**
   * The list scrolls first so the holder at that position is laid out; the 10 ms advance lets
   * layout run. A null holder fails with the row's position.
   */
  private static View itemAt(RecyclerView list, int position) {
    list.scrollToPosition(position);
    advance(10);
    RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position, h);
    return h.itemView;
  }

  /** A tap on a row, as BaseQuickAdapter's own click listener reports it. */
  private static void clickItem(RecyclerView list, int position) {
    // The click goes to the row's item view; the advance lets the adapter's posted work run before
    // the caller goes on.
    itemAt(list, position).performClick();
    advance(10);
  }

  /**
   * The unchecked cast follows an isInstance check; the search is depth-first and returns the
   * first match or null.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View v, Class<T> cls) {
    if (cls.isInstance(v)) return (T) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        T found = find(((ViewGroup) v).getChildAt(i), cls);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The seed user logged in through the app's own login call. */
  private static void login(Activity activity) {
    // Errors are ignored, so a failed login shows up as a timeout of the wait named "the login".
    UserData.getInstance().login(activity, "13800000001", "123456", new MasterCallback<UserResponse>() {
      @Override public void success(UserResponse r) { UserInfoManager.getInstance().saveUserInfo(activity, r.getUser()); }
      @Override public void error(ApiException e) { }
    });
    waitFor("the login", () -> UserInfoManager.getInstance().isLogin());
  }
}
