/*
 * Drives the digital newspaper flows: the newspaper tab's web page and its JS bridge, the issue
 * screen reached from the order list, its pages, PDF, sharing and calendar, the right check on
 * articles, and ordering and paying through WeChat Pay. Most tests log in with logIn, open my
 * orders with toOrders, then tap the first order with openFirstOrder, which hands MainActivity its
 * newspaper intent. The seed order SEED_ORDER starts unpaid, and a test marks it paid with
 * api.markOrderPaid before toMain when it needs an unlocked issue. Payment is completed by handing
 * WXPayEntryActivity a PayResp with wechatAnswers, after the test has set the order's paid state
 * itself.
 */
package com.brisaza.ChangshaInHand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.aigestudio.wheelpicker.WheelPicker;
import com.brisaza.ChangshaInHand.js.CSWBJsInterface;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.LoginActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.MineActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.UserOrderForNewspaperActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.PicViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperArticleDetailActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperArticleListActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperCatalogActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperOrderConfirmActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperOrderIssueConfirmActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperOrderYearConfirmActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.PDFActivity;
import com.brisaza.ChangshaInHand.ui.fragment.main.NewspaperFragment;
import com.brisaza.ChangshaInHand.wxapi.WXPayEntryActivity;
import com.gallevio.sensesupport_android_v2.common.view.LoadingDialog;
import com.gallevio.sensesupport_android_v2.dataprovide.UserData;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewspaperJobsTest extends AppTest {
  private static final int SEED_ORDER = 9001; // the seed user's unpaid order of page 城事 (A2) of 2024-06-02

  /** The seed user logs in through the app's own data call and user store. */
  private static void logIn(Activity activity) {
    // The login goes through the app's data call with the seed account; an error is ignored, so a
    // failed login shows up only as waitFor timing out.
    UserData.getInstance().login(activity, "13800000001", "123456", new MasterCallback<UserResponse>() {
      @Override public void success(UserResponse r) { UserInfoManager.getInstance().saveUserInfo(activity, r.getUser()); }
      @Override public void error(ApiException e) { }
    });
    waitFor("login", () -> UserInfoManager.getInstance().isLogin());
  }

  /** Main screen, logged in, then mine -> my newspaper orders, loaded. */
  private static UserOrderForNewspaperActivity toOrders(MainActivity main) {
    // toOrders logs in first because the order list needs an account.
    logIn(main);
    click(main, R.id.img_user);
    click(follow(MineActivity.class), R.id.linear_user_newspaper_order);
    UserOrderForNewspaperActivity orders = follow(UserOrderForNewspaperActivity.class);
    RecyclerView list = orders.findViewById(R.id.recycler_view);
    advance(1000);
    // Both checks are needed: the adapter can have items before the list has laid out any child to
    // click.
    waitFor("orders", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
    advance(1000); // the pull-to-refresh header settles
    return orders;
  }

  /** Taps the first order: the order list sends MainActivity (singleTask) its newspaper action. */
  private static NewspaperFragment openFirstOrder(MainActivity main, UserOrderForNewspaperActivity orders) {
    RecyclerView list = orders.findViewById(R.id.recycler_view);
    // Tapping an order starts MainActivity among possibly other activities; the loop skips the
    // intents for other screens.
    list.getChildAt(0).performClick();
    Intent intent = shadowOf(app()).getNextStartedActivity();
    while (!intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
      intent = shadowOf(app()).getNextStartedActivity();
    }
    // MainActivity is singleTask, so the existing instance takes the intent through onNewIntent;
    // the test delivers it by hand.
    InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
    // The first NewspaperFragment among main's fragments; get throws if there is none.
    return (NewspaperFragment) main.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof NewspaperFragment).findFirst().get();
  }

  /** Lets the clock run a frame, so that lists lay out what they were given. */
  private static boolean drawn() {
    // Returns true so it can lead a waitFor condition joined with &&, moving one frame each poll.
    advance(16);
    return true;
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The user drags the wheel up by whole rows (it shows three) and lets go: later rows, earlier years. */
  private static void dragWheelUp(View wheel, int rows) {
    // Worked example: with a 300 px high wheel and a touch slop of 24, start = 150 − 24 − 1 = 125,
    // and one row up gives end = 125 − 100 = 25.
    float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
    // start lies just past the touch slop, so the first move is taken as a drag and not a tap.
    float start = y - ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() - 1, end = start - rows * wheel.getHeight() / 3f;
    long t = SystemClock.uptimeMillis();
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, start, 0));
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, end, 0));
    // UP comes a full second after the last move at the same point, so the release carries no
    // fling speed and the wheel stops on the dragged row.
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, end, 0));
    advance(1000); // the wheel settles on its row
  }

  /** WeChat answers the pay request: the test plays the WeChat app. */
  private static void wechatAnswers(int errCode) {
    PayResp resp = new PayResp();
    resp.errCode = errCode;
    // The pay entry screen is started and handed the answer directly; idling the main looper runs
    // the work that answer posts.
    start(WXPayEntryActivity.class, null).onResp(resp);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The newspaper tab opens today's newspaper in the web view with the JS bridge; a login reloads it. */
  @Test
  public void newspaperTabOpensWebNewspaper() {
    MainActivity main = toMain();
    // Bottom tab 2 is the newspaper tab; it is pressed with a DOWN and UP pair.
    View tab = ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).view;
    long t = SystemClock.uptimeMillis();
    tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    WebViewActivity web = follow(WebViewActivity.class);
    assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().contains("mod=newspaper&a=gen_one_v3&channel_id=15"));
    // The page's bridge is registered as ZSCSJsBridge; calling it here plays the page asking for
    // the login screen.
    CSWBJsInterface bridge = (CSWBJsInterface) shadowOf(web.mWebView).getJavascriptInterface("ZSCSJsBridge");
    bridge.postNotification("appJsMethodOpenLoginPage", "");
    LoginActivity login = follow(LoginActivity.class);
    ((EditText) login.findViewById(R.id.et_mobile)).setText("13800000001");
    ((EditText) login.findViewById(R.id.et_password)).setText("123456");
    ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
    click(login, R.id.tv_login);
    // The web view must be reloaded exactly once after the login.
    waitFor("the newspaper page to reload after login", () -> shadowOf(web.mWebView).getReloadInvocations() == 1);
  }

  /** An ordered issue page by page: the ordered page, its PDF and share picture, the page list, the calendar (a day without an issue keeps the issue shown). */
  @Test
  public void newspaperPageByPage() {
    // The seed order is paid before toMain, so the first order opens as an unlocked issue.
    api.markOrderPaid(SEED_ORDER);
    MainActivity main = toMain();
    NewspaperFragment fragment = openFirstOrder(main, toOrders(main));
    View paper = fragment.getView();
    ViewPager pager = paper.findViewById(R.id.view_pager);
    // The issue must open at the ordered page, which is pager item 1.
    waitFor("the ordered issue at the ordered page", () -> text(paper, R.id.tv_newspaper_title).equals("城市晚报 2024年06月02日") && pager.getCurrentItem() == 1);
    click(main, R.id.iv_item_4);
    // The share panel records what it was last shown; the share picture belongs to page 3012.
    assertEquals(api.baseUrl() + "/files/pic/p3012w.png", OnekeyShare.lastShown.imageUrl);
    click(main, R.id.img_pdf);
    PDFActivity pdf = follow(PDFActivity.class);
    assertEquals("3012", pdf.getIntent().getStringExtra("newspaper_page_id"));
    assertTrue(pdf.getIntent().getStringExtra("newspaper_page_pdf_path").endsWith("/files/pdf/p3012.pdf"));

    click(main, R.id.iv_item_1);
    // The page list is a dialog fragment found by its tag; its first cell turns the pager to page
    // 0.
    DialogFragment pages = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("newspaperPageDialog");
    ViewGroup grid = pages.getView().findViewById(R.id.newspaper_page_grid_view);
    ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
    assertEquals(0, pager.getCurrentItem());

    click(main, R.id.iv_item_3); // a day of this month has no issue (the issues are of June 2024): the loading closes, the issue stays
    ((ViewGroup) ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("newspaperCalendarDialog")).getView()
        .<ViewGroup>findViewById(R.id.calendar_layout).getChildAt(3)).getChildAt(0).performClick();
    // The latest dialog is the loading dialog the calendar tap showed.
    Dialog loading = ShadowDialog.getLatestDialog();
    assertTrue(loading instanceof LoadingDialog && loading.isShowing());
    waitFor("the loading dialog to close", () -> !loading.isShowing());
    assertEquals("城市晚报 2024年06月02日", text(paper, R.id.tv_newspaper_title));

    click(main, R.id.iv_item_3);
    DialogFragment calendar = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("newspaperCalendarDialog");
    ViewGroup days = calendar.getView().findViewById(R.id.calendar_layout);
    Calendar now = Calendar.getInstance();
    // Worked example: in March 2025 this is (2025 − 2024) × 12 + 2 − 5 = 9 taps back to June 2024,
    // as Calendar.MONTH counts from 0.
    for (int i = (now.get(Calendar.YEAR) - 2024) * 12 + now.get(Calendar.MONTH) - Calendar.JUNE; i > 0; i--) {
      ((ViewGroup) days.getChildAt(0)).getChildAt(0).performClick();
    }
    ((ViewGroup) days.getChildAt(3)).getChildAt(1).performClick(); // 1 June 2024 is a Saturday: the 3rd is the Monday of the second week
    // Picking a day with an issue reloads the paper with that issue.
    waitFor("the issue of 3 June", () -> text(paper, R.id.tv_newspaper_title).equals("城市晚报 2024年06月03日"));
  }

  /** Articles from the page's article list and the catalog; the right check opens the paid page and refuses the other. */
  @Test
  public void newspaperArticleBehindRightCheck() {
    api.markOrderPaid(SEED_ORDER);
    MainActivity main = toMain();
    View paper = openFirstOrder(main, toOrders(main)).getView();
    ViewPager pager = paper.findViewById(R.id.view_pager);
    waitFor("the ordered issue at the ordered page", () -> text(paper, R.id.tv_newspaper_title).equals("城市晚报 2024年06月02日") && pager.getCurrentItem() == 1);
    advance(100); // laid out: the second page sits right of the first
    // Child order in a ViewPager is not page order, so the child lying further right is taken as
    // the second page.
    View oneChild = pager.getChildAt(0), otherChild = pager.getChildAt(1);
    (oneChild.getLeft() > otherChild.getLeft() ? oneChild : otherChild).findViewById(R.id.img_news_paper).performClick();
    NewspaperArticleListActivity list = follow(NewspaperArticleListActivity.class);
    RecyclerView rows = list.findViewById(R.id.recycler_view);
    advance(1000);
    // The page's article list must hold exactly two rows.
    waitFor("the page's articles", () -> rows.getChildCount() == 2);
    rows.getChildAt(0).performClick();
    NewspaperArticleDetailActivity article = follow(NewspaperArticleDetailActivity.class);
    waitFor("the article", () -> text(article.getWindow().getDecorView(), R.id.article_title).equals("城事版稿件1"));
    View pictures = article.findViewById(R.id.convenientBanner);
    // The picture banner becomes visible only once the article's pictures are in.
    waitFor("the article's picture", () -> pictures.getVisibility() == View.VISIBLE);
    ArticleJobsTest.find(pictures, ViewPager.class).getChildAt(0).performClick();
    // The full-screen viewer gets the picture's full URL.
    assertEquals("https://android.news.example/files/pic/ap30121_1w.png", follow(PicViewActivity.class).getIntent().getStringExtra("url"));

    click(main, R.id.iv_item_2);
    // iv_item_2 opens the catalog of the issue.
    NewspaperCatalogActivity catalog = follow(NewspaperCatalogActivity.class);
    ExpandableListView groups = catalog.findViewById(R.id.expandable_list_view);
    advance(1000);
    waitFor("the catalog", () -> groups.getExpandableListAdapter() != null);
    // The first article of group 0 is built straight from the adapter, without expanding the group
    // in the list.
    View firstArticle = groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups);
    firstArticle.findViewById(R.id.tv_newspaper_catalog_item).performClick();
    NewspaperArticleDetailActivity refused = follow(NewspaperArticleDetailActivity.class);
    // The detail screen finishes itself when the right check refuses the article.
    waitFor("the refusal", () -> refused.isFinishing());
    assertEquals("对不起，您没有权限查看往期数字报", ShadowToast.getTextOfLatestToast());
  }

  /** The -10 rule: an unpaid issue answers "no permission" and offers the page; ordering it, an issue or a year goes to WeChat Pay. */
  @Test
  public void orderAndPayWithWechat() {
    MainActivity main = toMain();
    // The seed order is still unpaid here, so opening it leads to the order confirm screen and not
    // to the issue.
    openFirstOrder(main, toOrders(main));
    NewspaperOrderConfirmActivity confirm = follow(NewspaperOrderConfirmActivity.class);
    assertEquals("对不起，您没有权限查看此期数字报", ShadowToast.getTextOfLatestToast());
    waitFor("the page price", () -> text(confirm.getWindow().getDecorView(), R.id.tv_user_order_all_price).equals("订单总价：1.00元"));
    assertEquals("版式名称：城事", text(confirm.getWindow().getDecorView(), R.id.tv_newspaper_page_name));

    // The issue and year order screens are both opened from the confirm screen, which stays open
    // behind them.
    click(confirm, R.id.btn_buy_newspaper_issuer);
    NewspaperOrderIssueConfirmActivity issue = follow(NewspaperOrderIssueConfirmActivity.class);
    waitFor("the issue price", () -> text(issue.getWindow().getDecorView(), R.id.tv_user_order_all_price).equals("订单总价：3.00元"));
    click(confirm, R.id.btn_buy_newspaper_year);
    NewspaperOrderYearConfirmActivity year = follow(NewspaperOrderYearConfirmActivity.class);
    waitFor("the year price", () -> text(year.getWindow().getDecorView(), R.id.tv_user_order_all_price).equals("订单总价：298.00元"));
    assertEquals("2024年", text(year.getWindow().getDecorView(), R.id.tv_order_year));

    click(confirm, R.id.btn_buy_newspaper);
    // The pay type is set to newspaper once the app has made its WeChat Pay request.
    waitFor("WeChat Pay to be called", () -> "newspaper".equals(AppInfoManager.getInstance().getWechatPayType()));
    assertFalse(confirm.isFinishing()); // no WeChat app: no result, the order stays unpaid
    // The new order is marked paid on the served data before WeChat answers.
    assertTrue(api.markOrderPaid(api.lastOrderId()));
    // Error code 0 is WeChat's success code.
    wechatAnswers(0);
    // A successful answer closes all three order screens.
    assertTrue(confirm.isFinishing() && issue.isFinishing() && year.isFinishing());
    waitFor("the paid issue", () -> text(main.getWindow().getDecorView(), R.id.tv_newspaper_title).equals("城市晚报 2024年06月02日"));
  }

  /** Unpaid stays locked: WeChat reporting a cancel leaves the order unpaid and the issue refused. */
  @Test
  public void cancelledPayStaysLocked() {
    MainActivity main = toMain();
    UserOrderForNewspaperActivity orders = toOrders(main);
    RecyclerView list = orders.findViewById(R.id.recycler_view);
    // The order row's buy button pays straight from the list.
    list.getChildAt(0).findViewById(R.id.tv_newspaper_list_buy).performClick();
    waitFor("WeChat Pay to be called", () -> "newspaper".equals(AppInfoManager.getInstance().getWechatPayType()));
    wechatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
    // A cancel answer shows the failure toast, and the order is never marked paid.
    assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    openFirstOrder(main, orders);
    follow(NewspaperOrderConfirmActivity.class);
    // Opening the same order again still shows the no-permission toast.
    assertEquals("对不起，您没有权限查看此期数字报", ShadowToast.getTextOfLatestToast());
  }

  /** My orders pay a pending order; once paid, tapping it opens that issue in the newspaper tab. */
  @Test
  public void myOrdersPayAndOpenIssue() {
    MainActivity main = toMain();
    UserOrderForNewspaperActivity orders = toOrders(main);
    RecyclerView list = orders.findViewById(R.id.recycler_view);
    // The unpaid seed order shows its buy button with the price.
    assertEquals("去支付￥1.00", text(list.getChildAt(0), R.id.tv_newspaper_list_buy));
    list.getChildAt(0).findViewById(R.id.tv_newspaper_list_buy).performClick();
    waitFor("WeChat Pay to be called", () -> "newspaper".equals(AppInfoManager.getInstance().getWechatPayType()));
    // The order is marked paid before the success answer, and the list then refreshes to show it
    // paid.
    assertTrue(api.markOrderPaid(SEED_ORDER));
    wechatAnswers(0);
    // The row shows the paid total and its buy button is gone.
    waitFor("the paid order", () -> drawn() && text(list.getChildAt(0), R.id.tv_newspaper_list_all_price).equals("￥1.00")
        && list.getChildAt(0).findViewById(R.id.tv_newspaper_list_buy).getVisibility() == View.GONE);
    View paper = openFirstOrder(main, orders).getView();
    waitFor("the ordered issue", () -> text(paper, R.id.tv_newspaper_title).equals("城市晚报 2024年06月02日"));
    // The main pager shows item 2, the newspaper tab's index.
    assertEquals(2, main.<ViewPager>findViewById(R.id.view_pager).getCurrentItem());
  }

  /** A year order buys the year whose price is shown: turning the wheel and cancelling changes neither. */
  @Test
  public void yearOrderBuysShownYear() {
    MainActivity main = toMain();
    openFirstOrder(main, toOrders(main));
    NewspaperOrderConfirmActivity confirm = follow(NewspaperOrderConfirmActivity.class);
    waitFor("the page price", () -> text(confirm.getWindow().getDecorView(), R.id.tv_user_order_all_price).equals("订单总价：1.00元"));
    click(confirm, R.id.btn_buy_newspaper_year);
    NewspaperOrderYearConfirmActivity year = follow(NewspaperOrderYearConfirmActivity.class);
    View screen = year.getWindow().getDecorView();
    waitFor("the year price", () -> text(screen, R.id.tv_user_order_all_price).equals("订单总价：298.00元")
        && text(screen, R.id.tv_order_year).equals("2024年"));
    click(year, R.id.rl_select_order_year);
    WheelPicker wheel = year.findViewById(R.id.wp_newspaper_order_year_confirm);
    advance(100); // the panel is laid out
    // Rows to drag are the index of 2023 minus the wheel's current index; later rows hold earlier
    // years.
    dragWheelUp(wheel, wheel.getData().indexOf(2023) - wheel.getValue());
    assertEquals(2023, wheel.getData().get(wheel.getValue()));
    // Cancelling closes the wheel and keeps the year and price shown.
    click(year, R.id.tv_order_year_cancel);
    assertEquals("2024年", text(screen, R.id.tv_order_year));
    assertEquals("订单总价：298.00元", text(screen, R.id.tv_user_order_all_price));

    // The last order id before buying, so a new order can be told apart.
    int before = api.lastOrderId();
    click(year, R.id.btn_buy_newspaper);
    waitFor("WeChat Pay to be called", () -> "newspaper".equals(AppInfoManager.getInstance().getWechatPayType()));
    JsonObject order = null;
    // The loop keeps the served order whose id is the last order id.
    for (JsonElement o : api.data("user_order").getAsJsonArray()) {
      if (o.getAsJsonObject().get("UserOrderId").getAsInt() == api.lastOrderId()) order = o.getAsJsonObject();
    }
    assertTrue("a new order", api.lastOrderId() > before);
    // The year bought is 2024, the year shown, not 2023 from the cancelled wheel.
    assertEquals("2024", order.get("BuyNewspaperPublishYear").getAsString());
  }
}
