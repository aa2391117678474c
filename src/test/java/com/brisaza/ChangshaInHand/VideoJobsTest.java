package com.brisaza.ChangshaInHand;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import com.brisaza.ChangshaInHand.adapter.news.NewsAdapter;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Test;

public class VideoJobsTest extends AppTest {

  @Test
  public void videoTab() {
    MainActivity main = toMain();
    TabLayout tabs = main.findViewById(R.id.tab_layout);
    tabs.getTabAt(1).view.performClick();
    RecyclerView list = main.findViewById(R.id.view_pager).findViewWithTag(null);
    waitFor("video list", () -> {
      RecyclerView rv = findList(main);
      return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
    });
    NewsAdapter a = (NewsAdapter) findList(main).getAdapter();
    for (int i = 0; i < a.getItemCount(); i++) System.out.println("ROW " + i + " " + a.getItemViewType(i));
  }

  private static RecyclerView findList(MainActivity main) {
    for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof com.brisaza.ChangshaInHand.ui.fragment.main.ChiliVideoFragment && f.getView() != null) {
        return f.getView().findViewById(R.id.recycler_view);
      }
    }
    return null;
  }
}
