package com.brisaza.ChangshaInHand;

import static com.brisaza.ChangshaInHand.NewsJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.LoginActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailCommentListActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsPosterActivity;
import com.brisaza.ChangshaInHand.ui.widget.MediaPlayerFragment.HorizontalRollText;
import com.brisaza.ChangshaInHand.ui.widget.news_detail.NewsDetailCommentInputV2;
import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.google.gson.JsonElement;

import java.io.IOException;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

public class ArticleJobsTest extends AppTest {

  /** An article opened from a list row shows its text, body, media, ads, related articles, reporter and comments. */
  @Test
  public void readArticle() {
    // These fields are checked at once because openArticle already waited for the article. The
    // sections further down come from their own requests, so each is polled with waitFor.
    NewsDetailActivity detail = openArticle();
    assertEquals("来源：城市晚报", text(detail, R.id.textSource));
    assertEquals("实习生：张实习", text(detail, R.id.textIntern));
    assertTrue(text(detail, R.id.document_news_time).length() > 0);
    // The body is handed to the WebView as data with a base URL, so its HTML is read back from the
    // shadow instead of from a rendered page.
    assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_details)).getLastLoadDataWithBaseURL().data.contains("新区重点项目本月集中开工"));
    assertEquals(View.VISIBLE, detail.findViewById(R.id.player).getVisibility());
    waitFor("the 392 ad", () -> text(detail, R.id.tv_news_advertising).equals("新闻举报入口"));
    View ads = detail.findViewById(R.id.container_ad), related = detail.findViewById(R.id.container_relative_article);
    waitFor("the ads and related articles", () -> texts(ads).contains("文字链广告一") && texts(related).contains("夏季文旅消费季启动"));
    assertEquals(View.VISIBLE, ads.findViewById(R.id.constraint_picture_ad).getVisibility());
    assertTrue(texts(detail.findViewById(R.id.container_reporter)).contains("王记者"));
    View comments = detail.findViewById(R.id.container_comment);
    waitFor("the comments", () -> texts(comments).contains("期待新区早日建成！"));
    assertEquals(View.VISIBLE, comments.getVisibility());
    RecyclerView textAds = ads.findViewById(R.id.recycler_view_text_ad);
    // Clicking the first text ad must open the in-app browser on that ad's address. The address is
    // recognised by the ad id at the end of the url extra.
    row(textAds, 0).performClick();
    WebViewActivity web = follow(WebViewActivity.class);
    assertTrue(web.getIntent().getStringExtra("url").endsWith("site_ad_content_id=24"));
  }

  /** An answer that arrives after its screen closed is dropped with the screen (the favorite check would load its icon into it). */
  @Test
  public void answerAfterTheArticleClosedIsDropped() {
    NewsDetailActivity detail = openArticle();
    synchronized (api) { // the stand-in answers only once the screen is gone
      ((NewsDetailCommentInputV2) detail.findViewById(R.id.container_bottom)).intFavorite();
      // The last started controller is this article screen. Destroying it through the controller
      // runs the real lifecycle callbacks while the favorite request is still unanswered.
      // closeScreens then fails with "the app crashed" if the late answer reached RxJava's error
      // handler.
      started.get(started.size() - 1).pause().stop().destroy();
    }
    closeScreens(); // runs the main looper until the app's requests are done
  }

  /** Like and unlike; the count follows the stand-in's. */
  @Test
  public void likeAndUnlike() {
    NewsDetailActivity detail = openArticle();
    logIn(detail);
    click(detail, R.id.layoutAgreeCount);
    waitFor("the like", () -> text(detail, R.id.tvAgreeCount).equals("1"));
    click(detail, R.id.layoutAgreeCount);
    waitFor("the unlike", () -> text(detail, R.id.tvAgreeCount).equals("0"));
  }

  /** Likes need an account: logged out the server's refusal is shown and nothing is counted. */
  @Test
  public void likeLoggedOutIsRefused() {
    NewsDetailActivity detail = openArticle();
    click(detail, R.id.layoutAgreeCount);
    waitFor("the refusal", () -> "会员检验失败，请先登录".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("0", text(detail, R.id.tvAgreeCount));
  }

  /** A comment with an emoji is posted and then listed; the list ends after its last page. */
  @Test
  public void commentWithEmojiThenCommentList() {
    NewsDetailActivity detail = openArticle();
    logIn(detail);
    click(detail, R.id.img_emoji);
    // The input opens as a dialog. Its decor view is the root searched for the field, the emoji
    // grid and the submit button.
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // Submitting the empty field first checks that the app stops at its own prompt.
    click(dialog, R.id.tv_submit);
    assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    EditText input = dialog.findViewById(R.id.et_input);
    input.setText("建设加油");
    // The main looper's clock runs on so the dialog's delayed posts have run before the emoji grid
    // is searched.
    advance(500);
    GridView emoji = find(dialog.findViewById(R.id.emoji_frame), GridView.class);
    // Tapping the first emoji appends to the typed text. The posted text is therefore longer than
    // the four typed characters, and the whole string is kept for the check on the list.
    emoji.performItemClick(emoji.getChildAt(0), 0, 0);
    String posted = input.getText().toString();
    assertTrue(posted.length() > "建设加油".length());
    click(dialog, R.id.tv_submit);
    waitFor("the answer", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    click(detail, R.id.img_comment_count);
    NewsDetailCommentListActivity list = follow(NewsDetailCommentListActivity.class);
    RecyclerView rows = list.findViewById(R.id.recycler_view);
    // The newly posted comment is expected as row 0.
    rowsShown(rows, 3);
    assertTrue(texts(row(rows, 0)).contains(posted));
    loadMore(list.findViewById(R.id.smart_refresh_layout));
    // Each poll advances the clock by 100 ms so the refresh layout's load-more can run. The list
    // ends with a toast, and the item count stays at 3.
    waitFor("the end of the list", () -> { advance(100); return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()); });
    assertEquals(3, rows.getAdapter().getItemCount());
  }

  /** Commenting logged out sends the user to the login screen and posts nothing. */
  @Test
  public void commentLoggedOutGoesToLogin() {
    NewsDetailActivity detail = openArticle();
    // img_input opens the same comment dialog as the emoji button, here without logging in.
    click(detail, R.id.img_input);
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    ((EditText) dialog.findViewById(R.id.et_input)).setText("好");
    click(dialog, R.id.tv_submit);
    assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    follow(LoginActivity.class);
    // api.reset reloads the seed before each test, so a count of 3 is the seed's own count and
    // shows that nothing was added.
    assertEquals(3, api.data("comment").getAsJsonArray().size());
  }

  /** Favorite (after confirming) and unfavorite; logged out the login screen opens. */
  @Test
  public void favoriteAndUnfavorite() {
    NewsDetailActivity detail = openArticle();
    // Logged out, the tap opens the login screen; that screen stays open until closeScreens closes
    // it after the test.
    click(detail, R.id.img_favorite);
    follow(LoginActivity.class);
    logIn(detail);
    click(detail, R.id.img_favorite);
    // Favoriting asks for confirmation first, and clickText finds the dialog's button by its
    // label.
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    waitFor("the favorite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(favorited(1001));
    // Removing the favorite needs no confirmation and is polled, because the request runs in the
    // background.
    click(detail, R.id.img_favorite);
    waitFor("the favorite to go", () -> !favorited(1001));
  }

  /** The share panel with its poster entry, the poster screen, and the direct share buttons. */
  @Test
  public void shareAndPoster() {
    NewsDetailActivity detail = openArticle();
    click(detail, R.id.img_share);
    // The panel is read through OnekeyShare.lastShown to check its title, link and custom poster
    // entry.
    OnekeyShare panel = OnekeyShare.lastShown;
    assertEquals("城市新区建设全面提速", panel.title);
    assertEquals("https://www.citynews.example/h/1/20240603/1001.html", panel.url);
    assertEquals("分享海报", panel.customerLogoLabel);
    // Calling the poster entry's listener directly takes the place of tapping it.
    panel.customerLogoListener.onClick(null);
    NewsPosterActivity poster = follow(NewsPosterActivity.class);
    RecyclerView targets = poster.findViewById(R.id.rv_news_poster);
    advance(100);
    // The poster image is made in the background, so row 1 is tapped on each poll until a newer
    // panel with an image url appears. Row 1 is the WeChat target.
    waitFor("the poster", () -> { row(targets, 1).performClick(); return OnekeyShare.lastShown != panel && OnekeyShare.lastShown.imageUrl != null; });
    assertEquals("Wechat", OnekeyShare.lastShown.platform);
    assertTrue(OnekeyShare.lastShown.imageUrl.endsWith("/files/pic/poster_1001.png"));
    click(detail, R.id.ivShareBottomWxhy);
    // No WeChat app is installed in the test environment, so the direct button ends in this toast.
    assertEquals("您还没有安装微信...", ShadowToast.getTextOfLatestToast());
    click(detail, R.id.ivShareBottomSina);
    // The Weibo button shares at once, sending the title followed by the link as its text.
    assertEquals("SinaWeibo", Platform.lastShareName);
    assertEquals("城市新区建设全面提速https://www.news-portal.example/h/1/20240603/1001.html", Platform.lastShareParams.text);
  }

  /** Listen: the voice is chosen once, off Wi-Fi the user is asked, then the chosen voice's file plays, and pauses on a tap. */
  @Test
  public void listen() {
    NewsDetailActivity detail = openArticle();
    String female = api.baseUrl() + "/files/audio/speech_female.wav";
    // Registers the female voice's file with a 3000 ms duration and no preparation delay, so the
    // shadow player can prepare and start it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(female), new ShadowMediaPlayer.MediaInfo(3000, 0));
    ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
    // The create listener keeps the shadow of the player the app makes, so its data source and
    // state can be read afterwards.
    ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
    click(detail, R.id.tts_show);
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女声");
    // Choosing the female voice saves "xiaomeng" under the key voice.
    assertEquals("xiaomeng", SPUtil.get("voice", ""));
    Dialog ask = ShadowDialog.getLatestDialog();
    // The test environment is off Wi-Fi, so the app asks before playing over mobile data.
    assertTrue(texts(ask.getWindow().getDecorView()).contains("检测到当前网络为非WIFI,语音播报将消耗流量,允许语音播报吗？"));
    clickText(ask.getWindow().getDecorView(), "播放");
    assertEquals(DataSource.toDataSource(female), player[0].getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    assertTrue(texts(detail.findViewById(R.id.frame_tts)).contains("新区重点项目本月集中开工。"));
    // The scrolling text reaches its end and pauses before the 3000 ms audio ends, so the player
    // is still started when the button is tapped.
    waitFor("the text at its end", ((HorizontalRollText) detail.findViewById(R.id.tts_content))::isPause);
    click(detail, R.id.tts_play_btn); // the audio plays on, so the button pauses it
    assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
  }

  /**
   * Listening on a mobile network when the voice's audio cannot be prepared: after "play" the
   * panel stays open, the player is not started and the text does not scroll as if it played.
   */
  @Test
  public void listenWhenTheAudioFailsToPrepare() {
    NewsDetailActivity detail = openArticle();
    String female = api.baseUrl() + "/files/audio/speech_female.wav";
    // addException makes setting this data source throw the IOException, so preparation never
    // happens.
    ShadowMediaPlayer.addException(DataSource.toDataSource(female), new IOException("unreachable"));
    ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
    ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
      shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // a call out of turn is a player error, as on a device
      player[0] = shadow;
    });
    click(detail, R.id.tts_show);
    clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女声");
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(texts(ask.getWindow().getDecorView()).contains("检测到当前网络为非WIFI,语音播报将消耗流量,允许语音播报吗？"));
    clickText(ask.getWindow().getDecorView(), "播放");
    // IDLE means the failing setDataSource left the player in the state it was created in.
    assertEquals(ShadowMediaPlayer.State.IDLE, player[0].getState());
    assertFalse(((HorizontalRollText) detail.findViewById(R.id.tts_content)).isPlaying());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.frame_tts).getVisibility());
  }

  /** The font size is saved as font_size and applied to the article body. */
  @Test
  public void fontSize() {
    NewsDetailActivity detail = openArticle();
    // The menu item is passed straight to onOptionsItemSelected, in place of a tap on the
    // toolbar's font item.
    detail.onOptionsItemSelected(shadowOf(detail).getOptionsMenu().findItem(R.id.font));
    advance(100);
    DialogFragment fonts = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("fontSelectDialog");
    ((android.widget.RadioGroup) fonts.getView().findViewById(R.id.font_level_group)).check(R.id.font_level_5);
    // Checking level 5 is enough to save the size; no confirm button is pressed. get returns an
    // Integer because the default 0 is one, so it equals the boxed 26.
    assertEquals(26, SPUtil.get("font_size", 0));
    advance(100);
    // The extra 100 ms lets the new size reach the WebView's default font size.
    assertEquals(26, ((WebView) detail.findViewById(R.id.web_details)).getSettings().getDefaultFontSize());
  }

  // ---------------------------------------------------------------- helpers

  /** From the start: the news tab's first article row opened. */
  static NewsDetailActivity openArticle() {
    // The row at index 1 is clicked, and the detail screen the app starts is brought up with the
    // app's own intent.
    RecyclerView list = newsList(toMain());
    row(list, 1).performClick();
    NewsDetailActivity detail = follow(NewsDetailActivity.class);
    // The title text shows that the article's request has answered.
    waitFor("the article", () -> text(detail, R.id.document_news_title).equals("城市新区建设全面提速"));
    return detail;
  }

  /** The seed user logged in through the app's own login call. */
  static void logIn(Activity activity) {
    // Logs in with the seed account through the app's own login request and saves the returned
    // user, so isLogin turns true.
    UserData.getInstance().login(activity, "13800000001", "123456", new MasterCallback<UserResponse>() {
      @Override
      public void success(UserResponse r) {
        UserInfoManager.getInstance().saveUserInfo(activity, r.getUser());
      }

      @Override
      public void error(ApiException e) {
        // A failed login throws here, inside the app's callback.
        throw new AssertionError(e);
      }
    });
    waitFor("the login", () -> UserInfoManager.getInstance().isLogin());
  }

  boolean favorited(int newsId) {
    for (JsonElement f : api.data("user_favorite").getAsJsonArray()) {
      if (f.getAsJsonObject().get("TableType").getAsInt() == 2 && f.getAsJsonObject().get("TableId").getAsInt() == newsId) return true;
    }
    return false;
  }

  /**
   * The view is cast to TextView, so the id must name one.
   */
  static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  static void click(View root, int id) {
    // Unlike AppTest.click, this takes any root view, such as a dialog's decor view, and advances
    // the clock 20 ms instead of only idling the looper.
    root.findViewById(id).performClick();
    advance(20);
  }

  static void clickText(View root, String text) {
    // The search is depth-first. A TextView whose whole text equals the label is clicked, and the
    // loop below carries on, so every matching view under root gets a click.
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
      root.performClick();
      advance(20);
      return;
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) clickText(((android.view.ViewGroup) root).getChildAt(i), text);
    }
  }

  static <T extends View> T find(View root, Class<T> type) {
    // The root itself is checked first, then its children depth-first in order. The first match is
    // returned, or null when there is none.
    if (type.isInstance(root)) return type.cast(root);
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
