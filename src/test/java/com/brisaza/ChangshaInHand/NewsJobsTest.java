package com.brisaza.ChangshaInHand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.ChangshaInHand.ui.activity.AdActivity;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.column.SubscribeColumnActivity;
import com.brisaza.ChangshaInHand.ui.fragment.main.NewsFragment;
import com.brisaza.ChangshaInHand.ui.fragment.news.NewsDailyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsJobsTest extends AppTest {

  /** Job 7: the column tabs, the first column's rows of every type, the pop-up ad, refresh and load more. */
  @Test
  public void browseColumnTabsAndLists() {
    MainActivity main = toMain();
    RecyclerView list = newsList(main);
    assertEquals(List.of("推荐", "要闻", "本地", "视频"), texts(main.findViewById(R.id.magic_indicator)));
    AdActivity ad = follow(AdActivity.class);
    assertTrue(ad.getIntent().getStringExtra("img_ad").endsWith("/files/pic/ad26.png"));
    List<Integer> types = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      types.add(list.getAdapter().getItemViewType(i));
      assertNotNull(row(list, i));
    }
    assertTrue(types.containsAll(List.of(4001, 1103, 1106, 2001, 11000, 2101, 7200, 7102, 1107, 15000, 14000, 1000, 1001, 1002, 1003)));
    assertTrue(texts(row(list, 1)).contains("城市新区建设全面提速"));
    SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
    int rows = list.getAdapter().getItemCount();
    refresh.autoLoadMore();
    advance(500);
    waitFor("load more", () -> !refresh.isLoading());
    assertEquals("the column's last page adds nothing", rows, list.getAdapter().getItemCount());
    waitFor("load more to end", () -> { advance(100); return refresh.getState().name().equals("None"); });
    refresh.autoRefresh();
    System.out.println("STATE2 " + refresh.getState());
    advance(1000);
    System.out.println("STATE3 " + refresh.getState());
    follow(AdActivity.class);
    assertEquals(rows, list.getAdapter().getItemCount());
  }

  /** Job 8: add a column, drag it to the front, confirm: the tabs follow; fewer than 3 columns is refused. */
  @Test
  public void subscribeAndReorderColumns() {
    MainActivity main = toMain();
    newsList(main);
    click(main, R.id.img_more_channel);
    SubscribeColumnActivity sub = follow(SubscribeColumnActivity.class);
    GridView mine = sub.findViewById(R.id.drag_grid_view);
    waitFor("the column grids", () -> mine.getAdapter() != null);
    advance(100);
    assertEquals(List.of("推荐", "要闻", "本地", "视频"), texts(mine));
    tapCell(mine, 1);
    assertEquals("除固定栏目以外订阅的频道数不能少于三个", ShadowToast.getTextOfLatestToast());
    GridView finance = sub.getWindow().getDecorView().findViewWithTag("otherGridView_2");
    tapCell(finance, texts(finance).indexOf("财经"));
    advance(500);
    assertEquals(List.of("推荐", "要闻", "本地", "视频", "财经"), texts(mine));
    View from = mine.getChildAt(4), to = mine.getChildAt(1);
    mine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.getLeft() + 5, from.getTop() + 5, 0));
    mine.getOnItemLongClickListener().onItemLongClick(mine, from, 4, 4);
    mine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to.getLeft() + 5, to.getTop() + 5, 0));
    mine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to.getLeft() + 5, to.getTop() + 5, 0));
    sub.onOptionsItemSelected(shadowOf(sub).getOptionsMenu().findItem(R.id.confirm));
    waitFor("the screen to close", sub::isFinishing);
    advance(1000);
 System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    System.out.println("TABS " + texts(main.findViewById(R.id.magic_indicator)));
    waitFor("the tabs again", () -> texts(main.findViewById(R.id.magic_indicator)).size() == 5);
    assertEquals(List.of("推荐", "财经", "要闻", "本地", "视频"), texts(main.findViewById(R.id.magic_indicator)));
  }

  // ---------------------------------------------------------------- helpers

  /** The shown column's list once its first page is in. */
  static RecyclerView newsList(MainActivity main) {
    RecyclerView[] found = new RecyclerView[1];
    waitFor("the news list", () -> {
      for (Fragment f : main.getSupportFragmentManager().getFragments()) {
        if (!(f instanceof NewsFragment)) continue;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
          if (c instanceof NewsDailyFragment && c.getUserVisibleHint() && c.getView() != null) found[0] = c.getView().findViewById(R.id.recycler_view);
        }
      }
      return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 0;
    });
    return found[0];
  }

  /** The row at a position, scrolled into view and bound. */
  static View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    advance(20);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    return holder == null ? null : holder.itemView;
  }

  static void tapCell(GridView grid, int position) {
    grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
    advance(400);
  }

  /** The texts of the shown TextViews under a view, in order. */
  static List<String> texts(View v) {
    List<String> out = new ArrayList<>();
    if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
    return out;
  }
}
