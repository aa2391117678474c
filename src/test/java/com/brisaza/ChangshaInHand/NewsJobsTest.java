/*
 * Drives the main screen's news columns through user scenarios: the column tabs and every row
 * type, the ads, subscribing and reordering columns, the hot lists, following a reporter, the Area
 * tab, the picture viewers, and answers that arrive after their list is gone. Each test starts
 * from toMain, then polls with waitFor while the helpers advance the clock, and touches rows only
 * once a list has its first page. Tests that alter what the app is served edit the JSON rows that
 * columnRow returns before toMain runs, so the first load already sees the change. started drains
 * the record of started activities, so each call returns only the intents launched since the
 * previous call.
 */
package com.brisaza.ChangshaInHand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.ChangshaInHand.ui.activity.AdActivity;
import com.brisaza.ChangshaInHand.ui.activity.ImagePreviewActivity;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.column.SubscribeColumnActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.LoginActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.MineActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserFavoriteListActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsHotListActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsHotSubjectListActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsHotVideoListActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.PicViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.video.VideoDetailActivity;
import com.brisaza.ChangshaInHand.ui.fragment.main.AreaFragment;
import com.brisaza.ChangshaInHand.ui.fragment.main.NewsFragment;
import com.brisaza.ChangshaInHand.ui.fragment.news.NewsDailyFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsJobsTest extends AppTest {

  /** The column tabs, every row type of their lists, the ads, load more at the end, and a refresh that shows new data. */
  @Test
  public void browseColumnTabsAndLists() {
    MainActivity main = toMain();
    RecyclerView list = newsList(main);
    // magic_indicator holds the column tabs; texts reads their visible labels in view order.
    View tabs = main.findViewById(R.id.magic_indicator);
    assertEquals(List.of("推荐", "要闻", "本地", "视频"), texts(tabs));
    assertEquals("城市新区建设全面提速", ArticleJobsTest.text(main, R.id.search_bg));
    // The start ad opens over the main screen, so tests that go on using the list call
    // follow(AdActivity.class) first.
    assertTrue(follow(AdActivity.class).getIntent().getStringExtra("img_ad").endsWith("/files/pic/ad26.png"));
    // The list's parent is the SmartRefreshLayout (cast below), so its parent in turn is the
    // column view that also holds the float icon.
    View floatAd = ((View) list.getParent().getParent()).findViewById(R.id.float_icon);
    // Glide stores its target under glide_custom_view_target_tag once it has begun loading into
    // the view; each poll moves the clock 20 ms.
    waitFor("the float ad", () -> { advance(20); return floatAd.getTag(R.id.glide_custom_view_target_tag) != null; });
    // Worked number: (720 − 45) × 0.2 = 135, which puts 20 dp at 45 px on this screen.
    assertEquals("(720 px screen - 20 dp) x 0.2, square", List.of(135, 135), List.of(floatAd.getWidth(), floatAd.getHeight()));
    assertTrue(floatAd.isShown());
    List<Integer> types = new ArrayList<>();
    // 推荐 is clicked last, so the home column's list, held in list, is the shown column again for
    // the rest of the test.
    for (String tab : List.of("要闻", "本地", "视频", "推荐")) {
      ArticleJobsTest.clickText(tabs, tab);
      RecyclerView shown = newsList(main);
      for (int i = 0; i < shown.getAdapter().getItemCount(); i++) {
        types.add(shown.getAdapter().getItemViewType(i));
        // row returns null for a position that never bound, so this checks that every row of every
        // tab can be laid out.
        assertNotNull(row(shown, i));
      }
    }
    // containsAll only needs each listed type to appear at least once across the four tabs;
    // repeats and extra types do not fail.
    assertTrue(types.containsAll(List.of(1000, 1001, 1002, 1003, 1008, 4001, 1103, 1104, 1105, 1106, 1107, 1108, 1109, 1110,
        1111, 2001, 2101, 7102, 7200, 11000, 13000, 14000, 15000)));
    assertTrue(texts(row(list, 1)).contains("城市新区建设全面提速"));
    SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
    int rows = list.getAdapter().getItemCount();
    loadMore(refresh);
    // The count is compared before and after, so a last page that returned rows would fail here.
    assertEquals("the column's last page adds nothing", rows, list.getAdapter().getItemCount());
    // The edited row is the same object that is served, so the next request returns this replaced
    // data array.
    columnRow(1103).add("data", JsonParser.parseString("[{\"$news\":1005}]"));
    refresh.autoRefresh();
    // A refresh brings the start ad up again; following it keeps it from covering the list.
    follow(AdActivity.class);
    // The flip row sits at position 2, and its texts change only once the refreshed page is bound.
    waitFor("the new flip row", () -> texts(row(list, 2)).contains("图集：端午龙舟赛精彩瞬间"));
  }

  /** Add a column, drag it to the front, confirm: the tabs follow; fewer than 3 columns is refused. */
  @Test
  public void subscribeAndReorderColumns() {
    MainActivity main = toMain();
    newsList(main);
    // img_more_channel opens the column editor.
    click(main, R.id.img_more_channel);
    SubscribeColumnActivity sub = follow(SubscribeColumnActivity.class);
    GridView mine = sub.findViewById(R.id.drag_grid_view);
    waitFor("the column grids", () -> mine.getAdapter() != null);
    // The extra 100 ms lets the grid lay out its cells, which getChildAt and tapCell need.
    advance(100);
    assertEquals(List.of("推荐", "要闻", "本地", "视频"), texts(mine));
    // Tapping a subscribed column asks to drop it; with too few columns left the editor refuses
    // with this toast and keeps the grid.
    tapCell(mine, 1);
    assertEquals("除固定栏目以外订阅的频道数不能少于三个", ShadowToast.getTextOfLatestToast());
    // The unsubscribed columns are in a grid found by its tag, not by an id.
    GridView others = sub.getWindow().getDecorView().findViewWithTag("otherGridView_2");
    tapCell(others, texts(others).indexOf("财经"));
    assertEquals(List.of("推荐", "要闻", "本地", "视频", "财经"), texts(mine));
    // Cell 4 is the newly added 财经 and cell 1 is 要闻; the child views are read before the drag
    // moves them.
    View from = mine.getChildAt(4), to = mine.getChildAt(1);
    // The DOWN goes through dispatchTouchEvent so the grid records where the touch began; the long
    // click then starts the drag, and MOVE and UP over cell 1 drop it there.
    mine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.getLeft() + 5, from.getTop() + 5, 0));
    mine.getOnItemLongClickListener().onItemLongClick(mine, from, 4, 4);
    mine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to.getLeft() + 5, to.getTop() + 5, 0));
    mine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to.getLeft() + 5, to.getTop() + 5, 0));
    // The confirm menu item saves the order and closes the editor.
    sub.onOptionsItemSelected(shadowOf(sub).getOptionsMenu().findItem(R.id.confirm));
    waitFor("the screen to close", sub::isFinishing);
    // The main screen rebuilds its tabs after the editor closes, so the test waits for five before
    // reading their order.
    waitFor("the tabs again", () -> texts(main.findViewById(R.id.magic_indicator)).size() == 5);
    assertEquals(List.of("推荐", "财经", "要闻", "本地", "视频"), texts(main.findViewById(R.id.magic_indicator)));
  }

  /** A column that opens in a new window opens once, however often the tabs were rebuilt, and the tab snaps back. */
  @Test
  public void newWindowColumnOpensOnceAfterReloads() {
    MainActivity main = toMain();
    newsList(main);
    // Round 0 adds 服务 and round 1 confirms with no change, so the tabs are rebuilt twice; the tap
    // below must still open one window.
    for (int round = 0; round < 2; round++) {
      click(main, R.id.img_more_channel);
      SubscribeColumnActivity sub = follow(SubscribeColumnActivity.class);
      waitFor("the column grids", () -> sub.getWindow().getDecorView().findViewWithTag("otherGridView_2") != null);
      advance(100);
      GridView others = sub.getWindow().getDecorView().findViewWithTag("otherGridView_2");
      if (round == 0) tapCell(others, texts(others).indexOf("服务"));
      sub.onOptionsItemSelected(shadowOf(sub).getOptionsMenu().findItem(R.id.confirm));
      waitFor("the screen to close", sub::isFinishing);
      waitFor("the tabs again", () -> texts(main.findViewById(R.id.magic_indicator)).contains("服务"));
    }
    // Empties the record of started activities, so only the tab tap below is counted.
    started();
    ArticleJobsTest.clickText(main.findViewById(R.id.magic_indicator), "服务");
    List<Intent> opened = started();
    assertEquals(1, opened.size());
    assertEquals(api.baseUrl() + "/default.php?mod=site&a=service", opened.get(0).getStringExtra("url"));
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // The column pager goes back to index 0 after the window opens.
      if (f instanceof NewsFragment) assertEquals("back on 推荐", 0, ((ViewPager) f.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }
  }

  /** Banner pages, ads (mini program and web), live, WeChat accounts, subjects, marquee and flip rows. */
  @Test
  public void specialRows() {
    MainActivity main = toMain();
    RecyclerView list = newsList(main);
    follow(AdActivity.class);
    ViewPager banner = ArticleJobsTest.find(row(list, 0), ViewPager.class);
    // Only the pages the ViewPager has created are its children, and each of them is clicked once.
    for (int i = 0; i < banner.getChildCount(); i++) banner.getChildAt(i).performClick();
    List<String> opened = new ArrayList<>();
    // Each entry reads "class tableId url": tableId is 0 and url reads null when the intent lacks
    // that extra.
    for (Intent i : started()) opened.add(i.getComponent().getShortClassName() + " " + i.getIntExtra("tableId", 0) + " " + i.getStringExtra("url"));
    assertTrue(opened.toString(), opened.contains(".ui.activity.news.NewsDetailActivity 1001 null"));
    assertTrue(opened.toString(), opened.contains(".ui.activity.WebViewActivity 0 " + api.baseUrl() + "/default.php?mod=activity&a=summer"));
    assertTrue(opened.toString(), opened.contains(".ui.activity.news.PicViewActivity 0 " + api.baseUrl() + "/files/pic/slider3_big.png"));
    row(list, 6).performClick();
    // Row 6 starts no activity in the app.
    assertTrue("the mini program goes to WeChat, not to a page", started().isEmpty());
    // Row 10 holds a nested list of ads; its first item opens a web page.
    row(ArticleJobsTest.find(row(list, 10), RecyclerView.class), 0).performClick();
    // Each started call drains the record, so get(0) is the first activity started since the
    // previous call.
    assertTrue(started().get(0).getStringExtra("url").endsWith("site_ad_content_id=32"));
    row(list, 8).performClick();
    assertEquals(api.baseUrl() + "/default.php?mod=live&a=live_text&temp=live_video&live_id=801", started().get(0).getStringExtra("url"));
    // Row 14 holds a nested list, and its second item passes its title on to the next screen.
    row(ArticleJobsTest.find(row(list, 14), RecyclerView.class), 1).performClick();
    assertEquals("城市交通", started().get(0).getStringExtra("title"));
    // The switcher's current view is whichever item it shows now, and its click opens the article
    // with table id 1004.
    ArticleJobsTest.find(row(list, 16), com.brisaza.ChangshaInHand.ui.widget.advertswitcher.AdvertSwitcher.class).getCurrentView().performClick();
    assertEquals(1004, started().get(0).getIntExtra("tableId", 0));
    row(list, 2).findViewById(R.id.img_studying).performClick();
    assertTrue(started().get(0).getStringExtra("url").contains("channel_id=102943"));
    // The 本地 column's first row holds a nested list of subjects.
    ArticleJobsTest.clickText(main.findViewById(R.id.magic_indicator), "本地");
    RecyclerView subjects = ArticleJobsTest.find(row(newsList(main), 0), RecyclerView.class);
    assertTrue(texts(subjects).contains("专题0"));
  }

  /** The hot news, hot video and hot subject lists, each opening its article. */
  @Test
  public void hotLists() {
    MainActivity main = toMain();
    RecyclerView list = newsList(main);
    // Row 4 of the home column is a hot list whose more link opens the full list.
    row(list, 4).findViewById(R.id.tv_more).performClick();
    NewsHotListActivity hot = follow(NewsHotListActivity.class);
    RecyclerView hotRows = hot.findViewById(R.id.recycler_view);
    // rowsShown waits for exactly 9 rows, not for at least 9.
    rowsShown(hotRows, 9);
    assertTrue(texts(row(hotRows, 0)).contains("老街改造后重新开街"));
    // The hot list screen is left open; the main screen's tabs are still reachable beneath it.
    ArticleJobsTest.clickText(main.findViewById(R.id.magic_indicator), "要闻");
    RecyclerView news = newsList(main);
    row(news, 2).findViewById(R.id.tv_more).performClick();
    RecyclerView videos = follow(NewsHotVideoListActivity.class).findViewById(R.id.recycler_view);
    rowsShown(videos, 2);
    assertTrue(texts(row(videos, 0)).contains("视频：清晨的橘子洲"));
    row(news, 4).findViewById(R.id.tv_more).performClick();
    RecyclerView subjects = follow(NewsHotSubjectListActivity.class).findViewById(R.id.recycler_view);
    rowsShown(subjects, 1);
    row(subjects, 0).performClick();
    // A subject row opens the video screen, and the news id travels as document_news_id.
    assertEquals(1015, follow(VideoDetailActivity.class).getIntent().getIntExtra("document_news_id", 0));
  }

  /** Following a reporter needs an account; followed, then unfollowed after confirming. */
  @Test
  public void followReporter() {
    MainActivity main = toMain();
    // Row 18 of the home column holds a nested list of reporters.
    RecyclerView reporters = ArticleJobsTest.find(row(newsList(main), 18), RecyclerView.class);
    row(reporters, 0).findViewById(R.id.tv_subscribe).performClick();
    // Following a reporter without an account opens the login screen and changes nothing.
    follow(LoginActivity.class);
    ArticleJobsTest.logIn(main);
    row(reporters, 0).findViewById(R.id.tv_subscribe).performClick();
    waitFor("the follow", () -> texts(row(reporters, 0)).contains("已关注"));
    // followed reads the served favourites, so this checks what was stored, not just the label.
    assertTrue(followed(501));
    row(reporters, 0).findViewById(R.id.tv_subscribe).performClick();
    // Unfollowing asks first; only 确认 in the dialog goes on.
    ArticleJobsTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    waitFor("the unfollow", () -> texts(row(reporters, 0)).contains("+ 关注"));
    assertFalse(followed(501));
  }

  /** The Area tab lists the district columns and their news. */
  @Test
  public void areaTab() {
    MainActivity main = toMain();
    TabLayout bottom = main.findViewById(R.id.tab_layout);
    // Bottom tab 3 shows AreaFragment.
    bottom.getTabAt(3).view.performClick();
    // A one-element array lets the lambda hand the found list back out.
    RecyclerView[] area = new RecyclerView[1];
    waitFor("the area list", () -> (area[0] = shownList(main, AreaFragment.class)) != null);
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof AreaFragment) assertEquals(List.of("芙蓉区", "岳麓区"), texts(f.getView().findViewById(R.id.magic_indicator)));
    }
    assertTrue(texts(row(area[0], 0)).contains("社区食堂覆盖所有街道"));
    row(area[0], 0).performClick();
    // The area row opens the article by its tableId.
    assertEquals(1007, follow(NewsDetailActivity.class).getIntent().getIntExtra("tableId", 0));
  }

  /** A banner picture full screen, and a forum picture in the preview with its page count. */
  @Test
  public void picturesFullScreen() {
    MainActivity main = toMain();
    ViewPager banner = ArticleJobsTest.find(row(newsList(main), 0), ViewPager.class);
    // Every created banner page is clicked; the one showing slider3 opens the full-screen picture.
    for (int i = 0; i < banner.getChildCount(); i++) banner.getChildAt(i).performClick();
    PicViewActivity pic = follow(PicViewActivity.class);
    // PicViewActivity shows the picture as HTML given to loadDataWithBaseURL, so the test reads
    // that HTML.
    String html = shadowOf((WebView) pic.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    assertTrue(html, html.contains("<img src=\"" + api.baseUrl() + "/files/pic/slider3_big.png"));
    click(main, R.id.img_user);
    MineActivity mine = follow(MineActivity.class);
    ArticleJobsTest.logIn(mine);
    click(mine, R.id.linear_favorite);
    UserFavoriteListActivity favorites = follow(UserFavoriteListActivity.class);
    RecyclerView rows = favorites.findViewById(R.id.recycler_view);
    // Favourites load only for a logged-in user; the list must hold exactly three rows.
    rowsShown(rows, 3);
    // Row 1 of the favourites holds a nested list of pictures; tapping its second one opens the
    // preview.
    RecyclerView pictures = ArticleJobsTest.find(row(rows, 1), RecyclerView.class);
    row(pictures, 1).performClick();
    ImagePreviewActivity preview = follow(ImagePreviewActivity.class);
    // The indicator reads position + 1 over the count: the second of three pictures is 2/3.
    assertEquals("2/3", ArticleJobsTest.text(preview, R.id.tv_indicator));
    ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(2);
    assertEquals("3/3", ArticleJobsTest.text(preview, R.id.tv_indicator));
  }

  /** A subject whose badge colour is empty still shows in its column, with its badge. */
  @Test
  public void subjectWithEmptyBadgeColourShows() {
    // The edit is made before toMain so the first load already has the empty colour.
    columnRow(13000).getAsJsonObject("data").addProperty("BadgeBackgroundColor", ""); // subject 300, first in 本地
    MainActivity main = toMain();
    newsList(main);
    ArticleJobsTest.clickText(main.findViewById(R.id.magic_indicator), "本地");
    View subject = row(ArticleJobsTest.find(row(newsList(main), 0), RecyclerView.class), 0);
    assertTrue(texts(subject).contains("专题0"));
    TextView badge = subject.findViewById(R.id.tv_badge);
    assertTrue(badge.isShown());
    assertEquals("专题", badge.getText().toString());
  }

  /** An empty hot list in the home column leaves the column whole: its other rows still show. */
  @Test
  public void emptyHotListKeepsHomeColumn() {
    // The hot list row gets an empty data array before the first load.
    columnRow(1106).add("data", new JsonArray());
    MainActivity main = toMain();
    RecyclerView list = newsList(main);
    // The row keeps its type and its place at position 4 even with no items.
    assertEquals(1106, list.getAdapter().getItemViewType(4));
    assertTrue(texts(row(list, 4)).contains("更多"));
    assertTrue(texts(row(list, 5)).contains("社区食堂覆盖所有街道"));
    // Rows 5 and 19 still showing means the rows after the empty list were built.
    assertTrue(texts(row(list, 19)).contains("AI 主播"));
  }

  /** The columns are rebuilt (edited, or on a login or logout) while a pull's ad answers are on their way: the old list is gone. */
  @Test
  public void adAnswersAfterTheirColumnIsGone() {
    MainActivity main = toMain();
    RecyclerView list = newsList(main);
    follow(AdActivity.class);
    SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
    // The pull is started only from the idle state None, so it is not swallowed by a load still
    // running.
    waitFor("the list to settle", () -> { advance(100); return refresh.getState().name().equals("None"); });
    synchronized (api) { // the stand-in answers the pull once the column is gone
      refresh.autoRefresh();
      // The state must reach Refreshing so the requests have gone out before the column is
      // removed.
      waitFor("the pull", () -> { advance(20); return refresh.getState().name().equals("Refreshing"); });
      // findFragment returns the fragment that owns the list, that is the shown column.
      Fragment column = FragmentManager.findFragment(list);
      column.getParentFragmentManager().beginTransaction().remove(column).commitNow(); // as the rebuilt column pager does
    }
    // The test has no assertion after this: it passes when the late answers reach the removed
    // column without an exception.
    closeScreens(); // after the answers
  }

  // ---------------------------------------------------------------- helpers

  /** The shown news column's list once its first page is in. */
  static RecyclerView newsList(MainActivity main) {
    RecyclerView[] found = new RecyclerView[1];
    // A one-element array lets the lambda pass the found list out.
    waitFor("the news list", () -> (found[0] = shownList(main, NewsFragment.class)) != null);
    return found[0];
  }

  /** The list of the column shown in a tab fragment of the main screen, once it has rows. */
  static RecyclerView shownList(MainActivity main, Class<? extends Fragment> tab) {
    // Each call moves the clock 20 ms, so repeated polls from waitFor let loads and layouts
    // proceed.
    advance(20);
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // Tab fragments of other kinds, or ones not added, are skipped.
      if (!tab.isInstance(f) || !f.isAdded()) continue;
      ViewPager pager = f.getView().findViewById(R.id.view_pager);
      for (Fragment c : f.getChildFragmentManager().getFragments()) {
        // A child counts only when the pager adapter's item for the current page is this very
        // instance, so a column kept alive off screen is never returned.
        if (c instanceof NewsDailyFragment && c.getView() != null && pager != null && pager.getAdapter() != null
            && ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) == c) {
          RecyclerView list = c.getView().findViewById(R.id.recycler_view);
          // A list with no rows yet counts as not shown, so callers get null until the first page
          // is in.
          if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) return list;
        }
      }
    }
    return null;
  }

  /** The row at a position, scrolled into view and bound. */
  static View row(RecyclerView list, int position) {
    // Scrolling and then moving the clock lets the list lay out the position before its holder is
    // looked up.
    list.scrollToPosition(position);
    advance(20);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    // A position that still has no bound holder gives null, not an exception.
    return holder == null ? null : holder.itemView;
  }

  /** Waits (letting refresh animations run) until a list shows this many rows. */
  static void rowsShown(RecyclerView list, int count) {
    // The clock moves 100 ms per poll so refresh animations can finish; the count must match
    // exactly.
    waitFor(count + " rows", () -> { advance(100); return list.getAdapter() != null && list.getAdapter().getItemCount() == count; });
  }

  /** The activities the app has started since the last look. */
  static List<Intent> started() {
    advance(20);
    List<Intent> out = new ArrayList<>();
    // getNextStartedActivity removes each intent it returns, so the loop empties the record.
    for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) out.add(i);
    return out;
  }

  /** Pulls up for the next page once the layout is idle, and waits until that load has finished. */
  static void loadMore(SmartRefreshLayout refresh) {
    // autoLoadMore is started only from the idle state None.
    waitFor("the list to settle", () -> { advance(100); return refresh.getState().name().equals("None"); });
    refresh.autoLoadMore();
    // Each poll advances 100 ms before checking, so the load has time to begin before the state is
    // read as None again.
    waitFor("the next page", () -> { advance(100); return refresh.getState().name().equals("None"); });
  }

  static void tapCell(GridView grid, int position) {
    // getChildAt counts only the visible cells, hence the subtraction of the first visible
    // position; the position is also passed as the item id.
    grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
    // The 500 ms lets the grid animate the added or removed cell.
    advance(500);
  }

  /** The stand-in's special row of this type in the first column. */
  static JsonObject columnRow(int objectType) {
    // Returns the first served row whose object_type matches; tests edit that object in place to
    // change what the app is served.
    for (JsonElement e : api.data("column_content").getAsJsonArray()) {
      if (e.getAsJsonObject().get("object_type").getAsInt() == objectType) return e.getAsJsonObject();
    }
    // A missing type fails the test with that type in the message.
    throw new AssertionError("no row " + objectType);
  }

  static boolean followed(int reporterId) {
    // Scans the served favourites for an entry with TableType 13 and this TableId.
    for (JsonElement f : api.data("user_favorite").getAsJsonArray()) {
      JsonObject o = f.getAsJsonObject();
      if (o.get("TableType").getAsInt() == 13 && o.get("TableId").getAsInt() == reporterId) return true;
    }
    return false;
  }

  /** The texts of the shown TextViews under a view, in order. */
  static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    // Only a TextView that is VISIBLE itself and has non-empty text counts; the visibility of its
    // parents is not checked.
    if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    // Children are read depth-first, so the labels come out in view order.
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
    return out;
  }
}
