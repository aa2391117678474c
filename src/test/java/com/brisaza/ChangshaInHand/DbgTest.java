package com.brisaza.ChangshaInHand;

import androidx.recyclerview.widget.RecyclerView;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserFavoriteListActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.MineActivity;
import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import org.junit.Test;

public class DbgTest extends AppTest {
  @Test
  public void dbg() {
    MineActivity m = start(MineActivity.class, null);
    UserData.getInstance().login(m, "13800000001", "123456", new MasterCallback<UserResponse>() {
      @Override public void success(UserResponse r) { UserInfoManager.getInstance().saveUserInfo(m, r.getUser()); }
      @Override public void error(ApiException e) { }
    });
    waitFor("login", () -> UserInfoManager.getInstance().isLogin());
    UserFavoriteListActivity a = start(UserFavoriteListActivity.class, null);
    RecyclerView list = a.findViewById(R.id.recycler_view);
    long end = System.currentTimeMillis() + 5000;
    while (System.currentTimeMillis() < end) {
      advance(100);
      System.out.println("DBG " + list.getAdapter().getItemCount() + " " + list.getChildCount() + " " + ((com.scwang.smart.refresh.layout.SmartRefreshLayout) a.findViewById(R.id.smart_refresh_layout)).getState());
      try { Thread.sleep(300); } catch (Exception e) {}
    }
  }
}
