package com.brisaza.ChangshaInHand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.ChangshaInHand.adapter.mine.UserCommentListAdapter;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.ImagePreviewActivity;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.CancellationActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.ForgetPasswordActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.LoginActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.MineActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.RegisterActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.ScanResultActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserActivityListActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserAgreeListActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserBindWxActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserCodeLoginActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserCommentListActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserFavoriteListActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserForumPostListActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserForumTopicListActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.zxing.CaptureActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailActivity;
import com.brisaza.ChangshaInHand.wxapi.WXEntryActivity;
import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.comment.CommentBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine page, logins, register, the user's lists and the QR scan. */
public class UserJobsTest extends AppTest {
  private static final String MOBILE = "13800000001";

  /** From the start: the news header's user icon opens the mine page. */
  private static MineActivity toMine() {
    MainActivity main = toMain();
    waitFor("the news header", () -> main.findViewById(R.id.img_user) != null);
    click(main, R.id.img_user);
    return follow(MineActivity.class);
  }

  /** Logs the seed user in through the app's own UserData.login and UserInfoManager. */
  private static void logIn(Activity a) {
    UserData.getInstance().login(a, MOBILE, "123456", new MasterCallback<UserResponse>() {
      @Override public void success(UserResponse r) { UserInfoManager.getInstance().saveUserInfo(a, r.getUser()); }
      @Override public void error(ApiException e) { }
    });
    waitFor("login", () -> UserInfoManager.getInstance().isLogin());
  }

  private static void type(Activity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static void idle() {
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  private static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The next started activity of this class (others the app started meanwhile, e.g. a pop-up ad, are passed over). */
  private static Intent started(Class<?> cls) {
    return started(cls.getName());
  }

  /** ... or with this action. */
  private static Intent started(String what) {
    for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
      if (what.equals(i.getAction()) || i.getComponent() != null && i.getComponent().getClassName().equals(what)) return i;
    }
    throw new AssertionError(what + " not started");
  }

  private static void answer(int button) {
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    d.getButton(button).performClick();
    idle();
  }

  /** The address the app handed the image loader for this view (Glide keeps its request on the view). */
  private static Object loaded(android.view.View image) throws ReflectiveOperationException {
    Object request = image.getTag(R.id.glide_custom_view_target_tag);
    java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
    model.setAccessible(true);
    return model.get(request);
  }

  /** Waits for a list screen's rows (its RecyclerView laid out with n children). */
  private static RecyclerView rows(Activity a, int n) {
    RecyclerView list = a.findViewById(R.id.recycler_view);
    advance(500); // the list refreshes itself after its pull-down animation
    waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n && list.getChildCount() == n);
    return list;
  }

  /** Gated rows send a logged-out user to login; voice, cache and policy rows work. */
  @Test
  public void mineSettings() {
    MineActivity mine = toMine();
    click(mine, R.id.linear_favorite);
    started(LoginActivity.class);
    click(mine, R.id.linear_change_announcer);
    answer(DialogInterface.BUTTON_POSITIVE);
    assertEquals("xiaowei", SPUtil.get("voice", ""));
    click(mine, R.id.linear_clear_cache);
    waitFor("cache cleared", () -> "缓存清理完毕".equals(toast()));
    click(mine, R.id.tv_privacy_protocol);
    assertEquals("https://android.news-portal.example/h/8/27.html", follow(WebViewActivity.class).getIntent().getStringExtra("url"));
    click(mine, R.id.linear_promoter);
    assertTrue(follow(WebViewActivity.class).getIntent().getStringExtra("url").contains("&device_id="));
    ((android.widget.CompoundButton) mine.findViewById(R.id.switch_push)).toggle();
    started(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
  }

  /** The agreement box first; a right password logs in and the mine page greets the user. */
  @Test
  public void passwordLogin() {
    MineActivity mine = toMine();
    click(mine, R.id.tv_login);
    LoginActivity login = follow(LoginActivity.class);
    type(login, R.id.et_mobile, MOBILE);
    type(login, R.id.et_password, "123456");
    click(login, R.id.tv_login);
    assertTrue(toast().endsWith("用户协议和隐私协议"));
    ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
    click(login, R.id.tv_login);
    waitFor("login", login::isFinishing);
    assertEquals("欢迎您," + MOBILE, text(mine, R.id.tv_username));
  }

  /** Each empty field is refused with its message; a wrong password shows the server's answer. */
  @Test
  public void passwordLoginRefusals() {
    LoginActivity login = start(LoginActivity.class, null);
    ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
    click(login, R.id.tv_login);
    assertEquals("请输入手机号码", toast());
    type(login, R.id.et_mobile, MOBILE);
    click(login, R.id.tv_login);
    assertEquals("请输入密码", toast());
    type(login, R.id.et_password, "654321");
    click(login, R.id.tv_login);
    waitFor("the refusal", () -> "帐号或密码不正确".equals(toast()));
    assertFalse(UserInfoManager.getInstance().isLogin());
  }

  /** SMS code, the countdown, then login with the code the server sent. */
  @Test
  public void smsLogin() {
    LoginActivity login = start(LoginActivity.class, null);
    click(login, R.id.tv_code_login);
    UserCodeLoginActivity sms = follow(UserCodeLoginActivity.class);
    ((CheckBox) sms.findViewById(R.id.check_box)).setChecked(true);
    type(sms, R.id.et_mobile, MOBILE);
    click(sms, R.id.tv_send_code);
    waitFor("the countdown", () -> text(sms, R.id.tv_send_code).equals("(60S)"));
    assertFalse(sms.findViewById(R.id.tv_send_code).isEnabled());
    type(sms, R.id.et_code, api.smsCode(MOBILE));
    click(sms, R.id.tv_reg);
    waitFor("login", sms::isFinishing);
    assertTrue(login.isFinishing());
    assertEquals(MOBILE, UserInfoManager.getInstance().getUserAccount());
  }

  /** A code that is wrong or used up is refused with the server's message. */
  @Test
  public void smsLoginWithExpiredCode() {
    UserCodeLoginActivity sms = start(UserCodeLoginActivity.class, null);
    ((CheckBox) sms.findViewById(R.id.check_box)).setChecked(true);
    type(sms, R.id.et_mobile, MOBILE);
    type(sms, R.id.et_code, "000000");
    click(sms, R.id.tv_reg);
    waitFor("the refusal", () -> "验证码错误或已过期".equals(toast()));
    assertFalse(UserInfoManager.getInstance().isLogin());
  }

  /**
   * WeChat login. No WeChat app is on this machine, so the served SDK refuses to send;
   * the WeChat app's answer (a SendAuth.Resp with a code) then reaches WXEntryActivity as it
   * would from WeChat. An unbound account goes to the bind screen, which binds a phone.
   */
  @Test
  public void weChatLoginAndBind() {
    LoginActivity login = start(LoginActivity.class, null);
    ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
    click(login, R.id.tv_wx_login);
    assertEquals("您的手机没有安装微信，无法使用微信登录功能", toast());
    weChatAnswers("wx-code-1");
    UserBindWxActivity bind = follow(UserBindWxActivity.class);
    assertTrue(login.isFinishing());
    type(bind, R.id.et_mobile, "13900000002");
    click(bind, R.id.tv_send_code);
    waitFor("the code", () -> api.smsCode("13900000002") != null);
    type(bind, R.id.et_code, api.smsCode("13900000002"));
    click(bind, R.id.tv_reg);
    waitFor("bound", bind::isFinishing);
    assertEquals("13900000002", UserInfoManager.getInstance().getUserAccount());
  }

  private static void weChatAnswers(String code) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = code;
    resp.state = "chang_sha_in_hand_wx_login";
    WXEntryActivity entry = start(WXEntryActivity.class, null);
    entry.onResp(resp);
    idle();
    assertTrue(entry.isFinishing());
  }

  /** Register with an SMS code (logged in at once), then reset the password and log in with it. */
  @Test
  public void registerAndResetPassword() {
    MineActivity mine = toMine();
    click(mine, R.id.tv_reg);
    RegisterActivity reg = follow(RegisterActivity.class);
    ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
    type(reg, R.id.et_mobile, "13900000003");
    click(reg, R.id.tv_send_code);
    waitFor("the code", () -> api.smsCode("13900000003") != null);
    type(reg, R.id.et_code, api.smsCode("13900000003"));
    type(reg, R.id.et_password, "abc123");
    click(reg, R.id.tv_submit);
    waitFor("registered", reg::isFinishing);
    assertEquals("欢迎您,13900000003", text(mine, R.id.tv_username));

    UserInfoManager.getInstance().logOut();
    LoginActivity login = start(LoginActivity.class, null);
    click(login, R.id.tv_forget_password);
    ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
    type(forget, R.id.et_mobile, "13900000003");
    click(forget, R.id.tv_send_code);
    waitFor("the code", () -> api.smsCode("13900000003") != null);
    type(forget, R.id.et_code, api.smsCode("13900000003"));
    type(forget, R.id.et_password, "new456");
    click(forget, R.id.tv_submit);
    waitFor("reset", forget::isFinishing);
    ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
    type(login, R.id.et_mobile, "13900000003");
    type(login, R.id.et_password, "new456");
    click(login, R.id.tv_login);
    waitFor("login", login::isFinishing);
  }

  /** Log out (confirm), then log in again and cancel the account: its password no longer works. */
  @Test
  public void logOutAndCancelAccount() {
    MineActivity mine = toMine();
    logIn(mine);
    android.webkit.CookieManager.getInstance().setCookie(api.baseUrl(), "PHPSESSID=abc");
    click(mine, R.id.tv_logout);
    answer(DialogInterface.BUTTON_POSITIVE);
    assertFalse(UserInfoManager.getInstance().isLogin());
    assertNull(android.webkit.CookieManager.getInstance().getCookie(api.baseUrl()));
    assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.linear_top).getVisibility());

    logIn(mine);
    click(mine, R.id.tv_cancellation);
    CancellationActivity cancel = follow(CancellationActivity.class);
    click(cancel, R.id.tv_confirm);
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor("cancelled", cancel::isFinishing);
    assertFalse(UserInfoManager.getInstance().isLogin());
    LoginActivity login = start(LoginActivity.class, null);
    ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
    type(login, R.id.et_mobile, MOBILE);
    type(login, R.id.et_password, "123456");
    click(login, R.id.tv_login);
    waitFor("the refusal", () -> "帐号或密码不正确".equals(toast()));
  }

  /** My favorites; a forum topic's picture opens the preview; a long press removes a favorite. */
  @Test
  public void favorites() throws Exception {
    MineActivity mine = toMine();
    logIn(mine);
    click(mine, R.id.linear_favorite);
    UserFavoriteListActivity fav = follow(UserFavoriteListActivity.class);
    RecyclerView list = rows(fav, 3);
    RecyclerView pics = list.getChildAt(1).findViewById(R.id.recycler_view);
    String picture = api.baseUrl() + "/files/pic/forum702_1.png";
    assertEquals(picture, loaded(pics.getChildAt(0).findViewById(R.id.img)));
    pics.getChildAt(0).performClick();
    ViewPager preview = follow(ImagePreviewActivity.class).findViewById(R.id.view_pager);
    assertEquals(picture, loaded(preview.getChildAt(0).findViewById(R.id.image)));
    list.getChildAt(0).performLongClick();
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor("removed", () -> list.getAdapter().getItemCount() == 2);
    fav.finish();
    click(mine, R.id.linear_favorite);
    rows(follow(UserFavoriteListActivity.class), 2);
  }

  /** My comments; a row opens the commented article. */
  @Test
  public void comments() {
    MineActivity mine = toMine();
    logIn(mine);
    click(mine, R.id.linear_comment);
    UserCommentListActivity comments = follow(UserCommentListActivity.class);
    RecyclerView list = rows(comments, 1);
    assertEquals("期待新区早日建成！", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString());
    list.getChildAt(0).performClick();
    assertEquals(1001, started(NewsDetailActivity.class).getIntExtra("tableId", 0));
  }

  /**
   * My comments over two pages: a next page that fails (the network is off) is asked for again
   * with the next pull once the network is back, so no comment is skipped.
   */
  @Test
  public void commentsPageThatFailedComesWithTheNextPull() {
    synchronized (api) { // 14 more comments of the seed user, older than its one: 15, a page of 10 and one of 5
      JsonArray all = api.data("comment").getAsJsonArray();
      JsonObject first = all.get(0).getAsJsonObject();
      for (int i = 1; i <= 14; i++) {
        JsonObject c = first.deepCopy();
        c.addProperty("CommentId", 500 + i);
        c.addProperty("Content", "评论" + i);
        c.addProperty("CreateDate", String.format("2024-06-02 %02d:00:00", i));
        all.add(c);
      }
    }
    MineActivity mine = toMine();
    logIn(mine);
    click(mine, R.id.linear_comment);
    UserCommentListActivity comments = follow(UserCommentListActivity.class);
    RecyclerView list = comments.findViewById(R.id.recycler_view);
    advance(500); // the list refreshes itself after its pull-down animation
    waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    SmartRefreshLayout refresh = comments.findViewById(R.id.smart_refresh_layout);
    ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = cm.getActiveNetworkInfo();
    shadowOf(cm).setActiveNetworkInfo(null);
    NewsJobsTest.loadMore(refresh);
    assertEquals("网络错误，请稍后尝试", toast());
    assertEquals(10, list.getAdapter().getItemCount());
    shadowOf(cm).setActiveNetworkInfo(online);
    NewsJobsTest.loadMore(refresh);
    List<CommentBean> shown = ((UserCommentListAdapter) list.getAdapter()).getData();
    assertEquals(15, shown.size());
    assertEquals("评论1", shown.get(14).getContent());
  }

  /** My likes from the mine page; a long press cancels a like. */
  @Test
  public void likes() {
    MineActivity mine = toMine();
    logIn(mine);
    click(mine, R.id.linear_agree);
    UserAgreeListActivity likes = follow(UserAgreeListActivity.class);
    RecyclerView list = rows(likes, 3);
    list.getChildAt(0).performLongClick();
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor("cancelled", () -> list.getAdapter().getItemCount() == 2);
    likes.finish();
    click(mine, R.id.linear_agree);
    rows(follow(UserAgreeListActivity.class), 2);
  }

  /** My activities, the topics I joined and the topics I posted. */
  @Test
  public void activitiesAndForum() {
    MineActivity mine = toMine();
    logIn(mine);
    click(mine, R.id.linear_user_activity);
    RecyclerView acts = rows(follow(UserActivityListActivity.class), 2);
    assertEquals("亲子阅读节", ((TextView) acts.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    click(mine, R.id.linear_user_join);
    RecyclerView joined = rows(follow(UserForumPostListActivity.class), 1);
    assertEquals("哪家米粉最好吃", ((TextView) joined.getChildAt(0).findViewById(R.id.title)).getText().toString());
    click(mine, R.id.linear_forum_topic);
    RecyclerView posted = rows(follow(UserForumTopicListActivity.class), 1);
    assertEquals("周末骑行约起来", ((TextView) posted.getChildAt(0).findViewById(R.id.title)).getText().toString());
  }

  /** A logged-out user is sent to login from the list rows. */
  @Test
  public void listsNeedLogin() {
    MineActivity mine = toMine();
    for (int id : new int[] {R.id.linear_comment, R.id.linear_agree, R.id.linear_user_activity, R.id.linear_user_join, R.id.linear_forum_topic}) {
      click(mine, id);
      started(LoginActivity.class);
    }
  }

  /** The scan menu (camera allowed) opens the scanner; the scanner's result comes back with this text. */
  private static void scanGives(MineActivity mine, String text) {
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    mine.onOptionsItemSelected(new RoboMenuItem(R.id.scan));
    idle();
    Intent capture = shadowOf(mine).getNextStartedActivityForResult().intent;
    assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
    shadowOf(mine).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    idle();
  }

  /** A portal link opens the web page, other text the result screen (tapping it copies it). */
  @Test
  public void scan() {
    MineActivity mine = toMine();
    scanGives(mine, "https://www.news-portal.example/h/1.html");
    assertEquals("https://www.news-portal.example/h/1.html", follow(WebViewActivity.class).getIntent().getStringExtra("url"));
    scanGives(mine, "hello 123");
    ScanResultActivity result = follow(ScanResultActivity.class);
    assertEquals(android.view.View.GONE, result.findViewById(R.id.container_continue).getVisibility());
    click(result, R.id.tv_scan_result);
    assertEquals("hello 123", ((android.content.ClipboardManager) app().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
        .getPrimaryClip().getItemAt(0).getText().toString());
  }

  /** A link off the portal origin is not opened directly; the result screen offers it. */
  @Test
  public void scanOtherLink() {
    MineActivity mine = toMine();
    scanGives(mine, "https://www.news-portal.example.evil.test/x");
    ScanResultActivity result = follow(ScanResultActivity.class);
    assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.container_continue).getVisibility());
    click(result, R.id.tv_continue);
    assertEquals("https://www.news-portal.example.evil.test/x", follow(WebViewActivity.class).getIntent().getStringExtra("url"));
  }
}
