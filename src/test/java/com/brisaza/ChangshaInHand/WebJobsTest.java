/*
 * Robolectric tests drive the search screen, the in-app web page and the page's JS bridge by
 * clicking through the app's real screens and then checking what was started, loaded, evaluated or
 * stored. Before each test the search history singleton is reset. Helpers push simulated input and
 * then idle the main looper, so that posted work runs before any assertion. started() and follow()
 * read from the shared queue of started activities, so each test reads those intents in the order
 * its own actions produced them.
 */
package com.brisaza.ChangshaInHand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brisaza.ChangshaInHand.cache.CSWBCacheUtil;
import com.brisaza.ChangshaInHand.js.CSWBJsInterface;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.IntelligentSpeech.IntelligentSpeechV2Activity;
import com.brisaza.ChangshaInHand.ui.activity.mine.LoginActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.MineActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.RegisterActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailActivity;
import com.brisaza.ChangshaInHand.ui.activity.search.SearchActivity;
import com.brisaza.ChangshaInHand.wxapi.WXPayEntryActivity;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Search, the in-app web page and the JS bridge CSWBJsInterface. */
public class WebJobsTest extends AppTest {

  /** The search history database handle of an earlier test's app would outlive it. */
  @Before
  public void freshSearchHistory() throws Exception {
    // The field is static, so set(null, null) clears it for the whole class and the next
    // getInstance call cannot hand back the handle built for a previous test's application.
    Field f = CSWBCacheUtil.class.getDeclaredField("instance");
    f.setAccessible(true);
    f.set(null, null);
  }

  /**
   * Runs every task already queued on the main looper, so adapter updates, dialog handlers and
   * posted callbacks have happened before the caller asserts.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The next started activity of this class (others the app started meanwhile, e.g. a pop-up ad, are passed over). */
  private static Intent started(Class<?> cls) {
    // Each intent before the match is taken off the queue and lost, so a later lookup cannot find
    // it. Intents without a component, such as an implicit dial intent, are skipped.
    for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
      if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
    }
    // Reached once the queue is empty with no match.
    throw new AssertionError(cls.getSimpleName() + " not started");
  }

  /**
   * Assumes the latest dialog is an AlertDialog; any other dialog type fails with a
   * ClassCastException. The idle afterwards lets the button's handler finish before the caller
   * checks the database or the adapter.
   */
  private static void confirm() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  // ------------------------------------------------------------------ search

  private static SearchActivity toSearch() {
    MainActivity main = toMain();
    // The header view is looked up by id and may not exist yet when the main screen first appears,
    // so clicking before it exists would fail.
    waitFor("the news header", () -> main.findViewById(R.id.search_bg) != null);
    click(main, R.id.search_bg);
    return follow(SearchActivity.class);
  }

  private static void search(SearchActivity s, String key) {
    ((EditText) s.findViewById(R.id.et_search)).setText(key);
    // The search is fired through the menu item with id search, the same path the toolbar uses,
    // rather than through a keyboard action.
    s.onOptionsItemSelected(new RoboMenuItem(R.id.search));
    idle();
  }

  private static RecyclerView results(SearchActivity s, int n) {
    RecyclerView list = s.findViewById(R.id.recycler_view_result);
    // Both counts must match: the adapter may know the items before the RecyclerView has laid out
    // child views, and callers read getChildAt right after. With n = 0 this waits for an empty
    // list.
    waitFor(n + " results", () -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
    return list;
  }

  /** Picks a condition chip: row 0 content (all, news, newspaper, reporter), 1 scope (title, full text), 2 order. */
  private static void condition(SearchActivity s, int row, int chip) {
    // Each row's second child is taken as the chip list, so the row and chip indexes must follow
    // that layout.
    ViewGroup rowView = (ViewGroup) ((ViewGroup) s.findViewById(R.id.search_condition_layout)).getChildAt(row);
    ((RecyclerView) rowView.getChildAt(1)).getChildAt(chip).performClick();
    idle();
  }

  /** Titles by default; reporters by full text with the chosen conditions; a reporter opens his page. */
  @Test
  public void searchWithConditions() {
    SearchActivity s = toSearch();
    // With default conditions the query matches titles, and one article title contains it.
    search(s, "地铁");
    RecyclerView list = results(s, 1);
    assertEquals("地铁新线试运行", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    // Once results are shown, the history panel is hidden.
    assertEquals(android.view.View.GONE, s.findViewById(R.id.constraint_search_history).getVisibility());

    // Chip 3 of row 0 switches the content to reporters. With the scope still on titles, the next
    // search finds nothing.
    condition(s, 0, 3);
    search(s, "时政");
    results(s, 0);
    // Switching the scope to full text (row 1, chip 1) makes the same query find one reporter.
    condition(s, 1, 1);
    search(s, "时政");
    list = results(s, 1);
    assertEquals("王记者", ((TextView) list.getChildAt(0).findViewById(R.id.tv_reporter_name)).getText().toString());
    // Clicking the reporter opens his page through WebViewActivity, with reporter_user_id 501 in
    // the url extra.
    list.getChildAt(0).performClick();
    assertEquals("https://www.news-portal.example/default.php?mod=reporter&a=index&reporter_user_id=501",
        follow(WebViewActivity.class).getIntent().getStringExtra("url"));
  }

  /** Each query is kept once in the history; a chip searches again, long press deletes one, the bin clears all. */
  @Test
  public void searchHistory() {
    SearchActivity s = toSearch();
    // A query with no results is still saved.
    search(s, "没有这个词");
    search(s, "地铁");
    // Repeating 地铁 adds no second entry, so the history holds 2 entries, not 3.
    search(s, "地铁");
    results(s, 1);
    assertEquals(2, CSWBCacheUtil.getInstance().queryAll().size());

    // A fresh screen is started, so the history is read back from the database and not from the
    // earlier screen's state.
    SearchActivity again = start(SearchActivity.class, null);
    RecyclerView history = again.findViewById(R.id.recycler_view_history);
    waitFor("the history", () -> history.getChildCount() == 2);
    // Re-running the history entry at position 1 gives the single 地铁 result.
    history.getChildAt(1).performClick();
    results(again, 1);
    // After the long press on position 0 is confirmed, only 地铁 remains, so that position held the
    // other query.
    history.getChildAt(0).performLongClick();
    confirm();
    assertEquals("地铁", CSWBCacheUtil.getInstance().queryAll().get(0).getTitle());
    click(again, R.id.img_delete_history);
    confirm();
    assertTrue(CSWBCacheUtil.getInstance().queryAll().isEmpty());
    // Clearing empties both the database and the on-screen adapter.
    assertEquals(0, history.getAdapter().getItemCount());
  }

  /** An empty box searches the hot news offered as hint, and nothing when there is none. */
  @Test
  public void emptyQuery() throws Exception {
    SearchActivity plain = start(SearchActivity.class, null);
    // With no hint, an empty query neither searches nor saves anything.
    search(plain, "");
    assertTrue(CSWBCacheUtil.getInstance().queryAll().isEmpty());

    // The "news" extra carries the hot article offered as the hint, built here from its JSON
    // fields.
    Intent withHot = new Intent(app(), SearchActivity.class)
        .putExtra("news", new DocumentNewsBean(new JSONObject("{\"DocumentNewsId\":1008,\"DocumentNewsTitle\":\"地铁新线试运行\"}")));
    SearchActivity hinted = start(SearchActivity.class, withHot);
    // A blank query of a single space counts as empty, so the hint title is searched and then
    // stored as the history entry.
    search(hinted, " ");
    results(hinted, 1);
    assertEquals("地铁新线试运行", CSWBCacheUtil.getInstance().queryAll().get(0).getTitle());
  }

  // ------------------------------------------------------------------ web page

  private static WebViewActivity toAboutUs() {
    MineActivity mine = toMine();
    click(mine, R.id.linear_about_us);
    return follow(WebViewActivity.class);
  }

  private static MineActivity toMine() {
    MainActivity main = toMain();
    // Waits for the user icon to exist, because the click needs the view.
    waitFor("the news header", () -> main.findViewById(R.id.img_user) != null);
    click(main, R.id.img_user);
    return follow(MineActivity.class);
  }

  private static ShadowWebView web(WebViewActivity w) {
    // Reads the activity's WebView field directly to get its Robolectric shadow.
    return shadowOf(w.mWebView);
  }

  /** The page loads; reload; share asks the page for its share config and shares its link without device data. */
  @Test
  public void webPageReloadAndShare() {
    WebViewActivity w = toAboutUs();
    // The About Us entry loads the client_direct page with id 433.
    assertEquals("https://www.news-portal.example/default.php?mod=client_direct&client_direct_url_id=433", web(w).getLastLoadedUrl());
    w.onOptionsItemSelected(new RoboMenuItem(R.id.reload));
    // The shadow counts reload calls, so exactly one is expected.
    assertEquals(1, web(w).getReloadInvocations());
    w.onOptionsItemSelected(new RoboMenuItem(R.id.share));
    // Share does not share at once. It first evaluates this bridge call and waits for the page's
    // answer.
    assertEquals("javascript:ZSCS_JS_BRIDGE.availableJsMethod.getShareConfigV2()", web(w).getLastEvaluatedJavascript());
    // Plays the page: the JSON passed to the evaluate callback is the share config.
    web(w).getLastEvaluatedJavascriptCallback().onReceiveValue(
        "{\"title\":\"关于我们\",\"desc\":\"简介\",\"link\":\"https://www.app-host.example/a.html?id=3&device_id=xyz&AppVersion=1.0\",\"imgUrl\":\"https://www.app-host.example/i.png\"}");
    assertEquals("关于我们", OnekeyShare.lastShown.title);
    // device_id and AppVersion are stripped from the shared link while id=3 stays.
    assertEquals("https://www.app-host.example/a.html?id=3", OnekeyShare.lastShown.url);
  }

  /** tel: dials, login and register pages open the app's screens, mini program links go to WeChat, web links load in place. */
  @Test
  public void webPageLinks() {
    WebViewActivity w = toAboutUs();
    WebView view = w.mWebView;
    // The WebViewClient is taken from the shadow and called directly, as the WebView would call it
    // when a link is tapped.
    android.webkit.WebViewClient client = web(w).getWebViewClient();
    // Empties the started-activity queue so the next read returns the dial intent.
    while (shadowOf(app()).getNextStartedActivity() != null) { } // (screens started before)
    // true means the app handled the url itself and the WebView must not load it.
    assertTrue(client.shouldOverrideUrlLoading(view, "tel:073112345"));
    Intent dial = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:073112345", dial.getDataString());
    assertTrue(client.shouldOverrideUrlLoading(view, "https://www.app-host.example/default.php?mod=user&a=login"));
    started(LoginActivity.class);
    assertTrue(client.shouldOverrideUrlLoading(view, "https://www.app-host.example/default.php?mod=user&a=register"));
    started(RegisterActivity.class);
    // no WeChat app here: the served SDK declines to send the mini program request; the page stays
    assertTrue(client.shouldOverrideUrlLoading(view, "xcx://open?original_id=gh_123&xcx_path=pages%2Findex"));
    // The last loaded url is unchanged, so the mini program link was handled but nothing was
    // loaded.
    assertEquals("https://www.news-portal.example/default.php?mod=client_direct&client_direct_url_id=433", web(w).getLastLoadedUrl());
    // false leaves an ordinary web link to the WebView, which loads it in place.
    assertFalse(client.shouldOverrideUrlLoading(view, "https://www.news-portal.example/h/2.html"));
  }

  /** A page's file input asks for storage, opens the chooser and hands the picked file (an image compressed) to the page. */
  @Test
  public void webPageFileUpload() throws Exception {
    WebViewActivity w = toAboutUs();
    // Granted beforehand, so the storage check passes without a permission prompt.
    shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // A one-slot array lets the lambda hand the page's result back to the test.
    Uri[][] given = new Uri[1][];
    ValueCallback<Uri[]> page = uris -> given[0] = uris;
    Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
    web(w).getWebChromeClient().onShowFileChooser(w.mWebView, page, new WebChromeClient.FileChooserParams() {
      @Override public Intent createIntent() { return chooser; }
      @Override public int getMode() { return MODE_OPEN; }
      @Override public String[] getAcceptTypes() { return new String[] {"*/*"}; }
      @Override public boolean isCaptureEnabled() { return false; }
      @Override public CharSequence getTitle() { return null; }
      @Override public String getFilenameHint() { return null; }
    });
    idle();
    // The activity must start the very intent that createIntent returned, for a result.
    assertEquals(chooser, shadowOf(w).getNextStartedActivityForResult().intent);
    File photo = new File(app().getCacheDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A 2000 x 1000 picture is large enough for the app to produce a separate, compressed file.
      android.graphics.Bitmap.createBitmap(2000, 1000, android.graphics.Bitmap.Config.ARGB_8888)
          .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    // Delivers the picked file as the chooser's result to the same request intent.
    shadowOf(w).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    // The compressed file reaches the page's callback later, not during receiveResult, hence the
    // wait.
    waitFor("the compressed picture", () -> given[0] != null);
    File sent = new File(given[0][0].getPath());
    // The page gets a new file rather than the picked one, and that file is not empty.
    assertFalse(sent.equals(photo));
    assertTrue(sent.length() > 0);
  }

  /** The newspaper mode (businessType 1) has its own layout and offers share only. */
  @Test
  public void newspaperMode() {
    // businessType 1 picks the newspaper layout, which has the custom logo view.
    Intent i = new Intent(app(), WebViewActivity.class).putExtra("url", "https://www.news-portal.example/paper").putExtra("businessType", 1);
    WebViewActivity w = start(WebViewActivity.class, i);
    assertTrue(w.findViewById(R.id.img_custom_logo) != null);
    // The menu built by the activity is read from the shadow, and only share stays visible.
    android.view.Menu menu = shadowOf(w).getOptionsMenu();
    assertFalse(menu.findItem(R.id.reload).isVisible());
    assertFalse(menu.findItem(R.id.close).isVisible());
    assertTrue(menu.findItem(R.id.share).isVisible());
  }

  // ------------------------------------------------------------------ JS bridge

  private static void call(WebViewActivity w, String function, String params) {
    ((CSWBJsInterface) web(w).getJavascriptInterface("ZSCSJsBridge")).postNotification(function, params);
    idle();
  }

  /** The page opens an article, a new web page, the login page and the voice assistant. */
  @Test
  public void bridgeOpensScreens() {
    WebViewActivity w = toAboutUs();
    // Here params is a JSON string nested in the JSON (escaped), while the next call passes an
    // object; the bridge accepts both. The id 1002 arrives as the tableId extra.
    call(w, "appJsMethodOpenDocumentNewsDetail", "{\"params\":\"{\\\"document_news_id\\\":1002}\"}");
    assertEquals(1002, follow(NewsDetailActivity.class).getIntent().getIntExtra("tableId", 0));
    call(w, "appJsMethodClientOpenInNewWebview", "{\"params\":{\"data_url\":\"https://www.news-portal.example/h/9.html\"}}");
    assertEquals("https://www.news-portal.example/h/9.html", follow(WebViewActivity.class).getIntent().getStringExtra("url"));
    call(w, "appJsMethodOpenLoginPage", "{}");
    started(LoginActivity.class);
    // These permissions are granted first, so opening the voice assistant is not held up by
    // permission requests.
    shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    call(w, "appJsMethodOpenLianDaoMei", "{}");
    started(IntelligentSpeechV2Activity.class);
  }

  /** Answers go back through ZSCS_JS_BRIDGE._nativeCallback: the chosen voice, whether the page can go back; share asks the page. */
  @Test
  public void bridgeAnswersThePage() {
    WebViewActivity w = toAboutUs();
    SPUtil.put("voice", "xiaowei");
    // The answer echoes the request's callbackFunctionId, so the page can match it to its pending
    // call.
    call(w, "appJsMethodGetClientSelectedVoice", "{\"callbackFunctionId\":\"cb1\"}");
    assertEquals("javascript:ZSCS_JS_BRIDGE._nativeCallback({\"callbackFunctionId\":\"cb1\",\"data\":\"101\"})", web(w).getLastEvaluatedJavascript());
    // With canGoBack set to true, the bridge answers "1".
    web(w).setCanGoBack(true);
    call(w, "appJsMethodWebViewCanGoBack", "{\"callbackFunctionId\":\"cb2\"}");
    assertEquals("javascript:ZSCS_JS_BRIDGE._nativeCallback({\"callbackFunctionId\":\"cb2\",\"data\":\"1\"})", web(w).getLastEvaluatedJavascript());
    call(w, "appJsMethodShowShare", "{}");
    // As with the menu share, the device_type parameter is removed from the shared link.
    web(w).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"title\":\"活动\",\"desc\":\"d\",\"link\":\"https://www.app-host.example/x?device_type=1\",\"imgUrl\":\"\"}");
    assertEquals("https://www.app-host.example/x", OnekeyShare.lastShown.url);
  }

  /** "close page" closes the page that asked, not the web pages under it. */
  @Test
  public void bridgeClosesOnlyItsPage() {
    WebViewActivity first = toAboutUs();
    // Opens a second web page on top of the first, and that second page then asks to close.
    call(first, "appJsMethodClientOpenInNewWebview", "{\"params\":{\"data_url\":\"https://www.news-portal.example/h/9.html\"}}");
    WebViewActivity second = follow(WebViewActivity.class);
    call(second, "appJsMethodClosePage", "{}");
    assertTrue(second.isFinishing());
    assertFalse(first.isFinishing());
  }

  /** Hosts that are not on this machine: map apps, WeChat for mini programs and H5 pay. */
  @Test
  public void bridgeWithoutHostApps() {
    WebViewActivity w = toAboutUs();
    // No map app is installed in the test environment, so a toast is shown instead of a navigation
    // intent.
    call(w, "appJsMethodOpenMap", "{\"params\":{\"lng\":112.97,\"lat\":28.19,\"address\":\"五一广场\"}}");
    assertEquals("您的手机上未安装任何导航软件", ShadowToast.getTextOfLatestToast());
    call(w, "appJsMethodOpenXCX", "{\"params\":{\"data_url\":\"xcx://open?original_id=gh_1\"}}");
    assertEquals("您的手机没有安装微信，无法打开微信小程序", ShadowToast.getTextOfLatestToast());
    call(w, "appJsMethodAwakeWechatPay", "{\"params\":{\"user_order_id\":1}}");
    assertEquals("您的手机没有安装微信，无法使用微信支付功能", ShadowToast.getTextOfLatestToast());
  }

  /** WeChat's pay answer (here: the user cancelled, the order stays unpaid) reaches the page. */
  @Test
  public void payAnswerReachesThePage() {
    WebViewActivity w = toAboutUs();
    PayResp resp = new PayResp();
    // The pay SDK's user-cancel code reaches the page unchanged as -2 in callbackForAppWechatPay.
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    // The entry activity is started on its own. Its answer still reaches the web page opened
    // before it, and the entry activity then finishes.
    WXPayEntryActivity pay = start(WXPayEntryActivity.class, null);
    pay.onResp(resp);
    idle();
    assertTrue(pay.isFinishing());
    assertEquals("javascript:callbackForAppWechatPay(-2)", web(w).getLastEvaluatedJavascript());
  }
}
