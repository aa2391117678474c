package com.brisaza.ChangshaInHand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.ChangshaInHand.constant.AppConstant;
import com.brisaza.ChangshaInHand.manager.AdvertisementManager;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.AppUpdateManage;
import com.brisaza.ChangshaInHand.manager.LocationInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailActivity;
import com.brisaza.ChangshaInHand.ui.activity.SplashActivity;
import com.brisaza.ChangshaInHand.ui.activity.WebViewActivity;
import com.brisaza.ChangshaInHand.ui.activity.advertisement.BootAdvertisementActivity;
import com.brisaza.ChangshaInHand.ui.activity.advertisement.RollAdvertisementActivity;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperArticleDetailActivity;
import com.brisaza.ChangshaInHand.ui.fragment.main.NewspaperFragment;
import com.brisaza.ChangshaInHand.ui.widget.AutoUpdateDialog;
import com.brisaza.ChangshaInHand.ui.widget.CommonDialog;
import com.brisaza.ChangshaInHand.ui.widget.NotificationPermissionDialog;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.permissionx.guolindev.dialog.DefaultDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Privacy, location, splash ads, main tabs, push, update (from SplashActivity on). */
public class LaunchJobsTest extends AppTest {

  /** The device's framework permission groups (PermissionX's reason dialog shows their label and icon). */
  @Before
  public void device() {
    // Registers the location and storage groups, looking up their label and icon resource ids by
    // name in the system resources; getIdentifier gives 0 for a name it cannot find.
    for (String name : new String[] {"location", "storage"}) {
      PermissionGroupInfo g = new PermissionGroupInfo();
      // For example, "location" becomes android.permission-group.LOCATION.
      g.name = "android.permission-group." + name.toUpperCase();
      g.packageName = "android";
      g.labelRes = Resources.getSystem().getIdentifier("permgrouplab_" + name, "string", "android");
      g.icon = Resources.getSystem().getIdentifier("perm_group_" + name, "drawable", "android");
      shadowOf(app().getPackageManager()).addPermissionGroupInfo(g);
    }
    AppUpdateManage.updateDialogIsShow = 0; // a static of the app's process: each test is a new process
  }

  @Test
  public void privacyConsentNeedsTheTickedBoxAndIsAskedOnce() {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
    // Confirms that the manifest's launcher is SplashActivity, so starting it directly matches a
    // real launch.
    assertEquals(SplashActivity.class.getName(), app().getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
    start(SplashActivity.class, null);
    CommonDialog privacy = (CommonDialog) ShadowDialog.getLatestDialog();
    // Refusing shows a reminder dialog; confirming the reminder hides only the reminder, and the
    // privacy dialog stays up for a second try.
    tap(privacy, "拒绝");
    Dialog reminder = ShadowDialog.getLatestDialog();
    assertNotNull(byText(reminder, "温馨提示"));
    tap(reminder, "确定");
    assertFalse(reminder.isShowing());
    // Agreeing without the box ticked only raises a toast: the dialog stays up and privacy_dialog
    // stays 0.
    tap(privacy, "同意并继续");
    assertEquals("请阅读并勾选《用户隐私政策》,再确认！", ShadowToast.getTextOfLatestToast());
    assertTrue(privacy.isShowing());
    assertEquals(0, SPUtil.get("privacy_dialog", 0));
    privacy.checkBox.performClick();
    tap(privacy, "同意并继续");
    assertFalse(privacy.isShowing());
    // Once the box is ticked, agreeing stores privacy_dialog as 1, the same flag splash() presets
    // to skip this dialog.
    assertEquals(1, SPUtil.get("privacy_dialog", 0));
    advance(2100); // the welcome animation, then the reason for the location permission
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(ask instanceof DefaultDialog && byText(ask, "Location") != null);

    // Counts the privacy dialogs shown so far; the second launch must add none, because the stored
    // flag is now 1.
    long privacyDialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonDialog).count();
    start(SplashActivity.class, null);
    assertEquals("not asked on the next launch", privacyDialogs,
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonDialog).count());
  }

  @Test
  public void refusedLocationIsStoredAndNeverAskedAgain() {
    // With boot_advertisement at 1 the boot ads count as seen, so the splash goes on to the roll
    // ads.
    SPUtil.put("boot_advertisement", 1);
    splash();
    // Waits for the roll list before the animation ends, because the splash chooses its next
    // screen from what has loaded.
    waitFor("the roll ads", () -> AdvertisementManager.getInstance().getRollList() != null);
    welcomeEnds();
    // The latest dialog here is the reason dialog for the location permission; refusing it stores
    // "1" under permission_location_refused.
    tap(ShadowDialog.getLatestDialog(), "拒绝");
    assertEquals("1", SPUtil.get("permission_location_refused", "0"));
    next(RollAdvertisementActivity.class);

    // The dialog count after the first run; the second launch must add no dialog.
    int shown = ShadowDialog.getShownDialogs().size();
    splash();
    welcomeEnds();
    next(RollAdvertisementActivity.class);
    assertEquals("not asked again", shown, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void grantedLocationAsksTheAMapClientAndGoesOn() {
    SPUtil.put("boot_advertisement", 1);
    // With both location permissions already granted, no reason dialog is expected and the splash
    // goes straight to the location request.
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    splash();
    waitFor("the roll ads", () -> AdvertisementManager.getInstance().getRollList() != null);
    welcomeEnds();
    // the served AMap client times its steps on the clock; with no network here its fix fails
    waitFor("the AMap answer", () -> {
      // Each poll moves the clock on 250 ms, so the client's timed steps can run until the splash
      // starts its next activity.
      advance(250);
      return shadowOf(app()).peekNextStartedActivity() != null;
    });
    next(RollAdvertisementActivity.class);
    // The failed fix leaves the district empty and the refused flag at "0".
    assertEquals("", LocationInfoManager.getInstance().getDistrict());
    assertEquals("0", SPUtil.get("permission_location_refused", "0"));
  }

  @Test
  public void bootAdsOnTheFirstLaunchEnterTheAppFromTheLastPage() {
    // A stored refusal skips the location dialog, so the splash leads straight to the ads.
    SPUtil.put("permission_location_refused", "1");
    splash();
    waitFor("the boot ads", () -> AdvertisementManager.getInstance().getBootList() != null);
    // Loading the boot ads sets boot_advertisement to 1, so later launches show roll ads instead.
    assertEquals(1, SPUtil.get("boot_advertisement", 0));
    welcomeEnds();
    BootAdvertisementActivity boot = follow(BootAdvertisementActivity.class);
    ViewPager pager = boot.findViewById(R.id.view_pager);
    assertEquals(2, pager.getAdapter().getCount()); // the stand-in's two boot ads (site ad 375)
    pager.getChildAt(0).performClick(); // the pages were added in order: child i is page i
    // A tap on the first page starts nothing; only a tap on the last page enters MainActivity.
    assertNull(shadowOf(app()).getNextStartedActivity());
    pager.setCurrentItem(1);
    pager.getChildAt(1).performClick();
    follow(MainActivity.class);
  }

  @Test
  public void laterLaunchesShowRollAdsLogEachAndATapOpensTheAdPage() {
    SPUtil.put("boot_advertisement", 1);
    SPUtil.put("permission_location_refused", "1");
    splash();
    waitFor("a show log per roll ad", () -> showLogs().size() == 2);
    assertEquals(Arrays.asList("374:13", "374:14"), showLogs().stream().sorted().collect(Collectors.toList()));
    welcomeEnds();
    ActivityController<RollAdvertisementActivity> roll = open(RollAdvertisementActivity.class);
    ViewPager pager = roll.get().findViewById(R.id.view_pager);
    assertEquals(2, pager.getAdapter().getCount());
    pager.getChildAt(0).performClick();
    // Tapping an ad finishes the roll screen. The ad's click-through URL, ending with the tapped
    // content id 13, is then opened in a WebViewActivity.
    assertTrue(roll.get().isFinishing());
    // Destroying the finished controller ends the roll screen before the main screen is followed.
    roll.pause().stop().destroy();
    follow(MainActivity.class);
    String url = next(WebViewActivity.class).getStringExtra("url");
    assertTrue(url, url.contains("mod=site_ad_content&a=click_and_go_url") && url.endsWith("&site_ad_content_id=13"));
  }

  @Test
  public void withNoBootAdsTheSplashOpensTheMainScreen() {
    synchronized (api) {
      for (JsonElement ad : api.data("site_ad_content").getAsJsonArray()) {
        if (ad.getAsJsonObject().get("SiteAdId").getAsInt() == 375) ad.getAsJsonObject().addProperty("State", 0);
      }
    }
    SPUtil.put("permission_location_refused", "1");
    splash();
    waitFor("the boot ads", () -> AdvertisementManager.getInstance().getBootList() != null);
    assertTrue(AdvertisementManager.getInstance().getBootList().isEmpty());
    welcomeEnds();
    follow(MainActivity.class);
  }

  @Test
  public void mainScreenHasFiveTabsAndTheNewspaperTabOpensTheWebNewspaper() {
    MainActivity main = toMain();
    TabLayout tabs = main.findViewById(R.id.tab_layout);
    // Tabs receive their custom views after loading, so the wait covers the last tab's view as
    // well.
    waitFor("the tabs", () -> tabs.getTabCount() == 5 && tabs.getTabAt(4).getCustomView() != null);
    int[] titles = {R.string.news, R.string.video, R.string.newspaper, R.string.area, R.string.bbt};
    int[] icons = {R.drawable.select_main_bottom_tab_news, R.drawable.select_main_bottom_tab_video,
        R.drawable.select_main_bottom_tab_newspaper, R.drawable.select_main_bottom_tab_area, R.drawable.select_main_bottom_tab_service};
    // Tab i must show titles[i] and a drawable created from icons[i].
    for (int i = 0; i < 5; i++) {
      View tab = tabs.getTabAt(i).getCustomView();
      assertEquals(main.getString(titles[i]), ((TextView) tab.findViewById(R.id.item_sliding_tab_txt)).getText().toString());
      ImageView icon = tab.findViewById(R.id.item_sliding_tab_img);
      assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
    ViewPager pager = main.findViewById(R.id.view_pager);
    assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof NewspaperFragment);

    View newspaperTab = tabs.getTabAt(2).view;
    // A DOWN then UP at (5, 5) acts as a real tap on the tab view, so the tab's own touch handling
    // runs.
    newspaperTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
    newspaperTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    // The newspaper tab does not switch pages: it starts a WebViewActivity with businessType 1,
    // and the pager stays on item 0.
    Intent web = next(WebViewActivity.class);
    assertTrue(web.getStringExtra("url").contains("mod=newspaper&a=gen_one_v3&channel_id=15"));
    assertEquals(1, web.getIntExtra("businessType", 0));
    assertEquals(0, pager.getCurrentItem());

    // Back moves the task to the back instead of finishing MainActivity.
    main.onBackPressed();
    assertTrue(shadowOf(main).isTaskMovedToBack());
    assertFalse(main.isFinishing());
  }

  @Test
  public void pushPayloadOpensANewsArticleAWebPageOrANewspaperArticle() {
    // One payload per table_type: 1 opens a news article by table_id, 2 a web page by web_url, and
    // 15 a newspaper article by table_id.
    ActivityController<MainActivity> main = launch();
    push(main, "{\"table_type\":1,\"table_id\":1001}");
    assertEquals(1001, next(NewsDetailActivity.class).getIntExtra("tableId", 0));
    push(main, "{\"table_type\":2,\"title\":\"活动\",\"web_url\":\"https://www.news-portal.example/h/8/46.html\"}");
    assertEquals("https://www.news-portal.example/h/8/46.html", next(WebViewActivity.class).getStringExtra("url"));
    push(main, "{\"table_type\":15,\"table_id\":30011}");
    assertEquals(30011, next(NewspaperArticleDetailActivity.class).getIntExtra("newspaper_article_id", 0));
  }

  /** The user leaves the app with Back and taps a notification: the push SDK brings MainActivity back with the payload. */
  private static void push(ActivityController<MainActivity> main, String payload) {
    main.get().onBackPressed();
    // Pausing and stopping before newIntent, then restarting and resuming, follows the order of a
    // stopped activity brought back to the front.
    main.pause().stop();
    main.newIntent(new Intent(app(), MainActivity.class).putExtra("AlibabaPushData", payload));
    main.restart().resume();
    advance(0);
  }

  @Test
  public void acceptedUpdateDownloadsTheApkThroughDownloadServiceAndOpensTheInstaller() throws Exception {
    shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    System.setProperty("robolectric.bindRealServices", "true"); // the platform binds the app's own service
    try {
      ActivityController<MainActivity> main = launch();
      // launch() waited for the update info, so the update dialog is already up, offering version
      // 1.1 with the optional "暂不更新" choice.
      Dialog update = ShadowDialog.getLatestDialog();
      assertTrue(update instanceof AutoUpdateDialog);
      assertNotNull(byText(update, "发现新版本 1.1"));
      assertNotNull(byText(update, "暂不更新"));
      tap(update, "马上更新");
      Intent install = next(Intent.ACTION_VIEW);
      assertEquals("application/vnd.android.package-archive", install.getType());
      String name = install.getData().getLastPathSegment();
      byte[] served;
      try (InputStream in = new URL(api.baseUrl() + "/files/apk/app-1.1.apk").openStream()) {
        served = in.readAllBytes();
      }
      assertTrue(Arrays.equals(served, Files.readAllBytes(new File(AppConstant.DOWNLOAD_PATH, name).toPath())));
      // the finished download unbound the service; the platform now refuses a second unbind
      shadowOf(app()).setUnbindServiceShouldThrowIllegalArgument(true);
      main.pause().stop().destroy();
    } finally {
      // Cleared in finally, so the property does not stay set after this test, even when an
      // assertion fails.
      System.clearProperty("robolectric.bindRealServices");
    }
  }

  @Test
  public void optionalUpdateWaitsItsIntervalAndThenTheNotificationPromptShows() {
    // With notifications off the app has its notification prompt to show, but the prompt must wait
    // while the update dialog is up.
    shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    launch();
    Dialog update = ShadowDialog.getLatestDialog();
    assertTrue(update instanceof AutoUpdateDialog);
    advance(1000);
    // After a second the update dialog is still the latest, so no prompt was stacked over it.
    assertTrue("no prompt over the update dialog", ShadowDialog.getLatestDialog() == update);
    tap(update, "暂不更新");
    // update_time holds when the update was offered; the second launch must leave it unchanged.
    long offered = (Long) SPUtil.get("update_time", 0L);

    launch(); // the same version within its interval: not offered again; the notification prompt comes
    waitFor("the notification prompt", () -> ShadowDialog.getLatestDialog() instanceof NotificationPermissionDialog);
    // Across both launches, the first dialog is the only update dialog shown.
    for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d == update || !(d instanceof AutoUpdateDialog));
    assertEquals("the interval still counts from the offer", offered, (long) (Long) SPUtil.get("update_time", 0L));
    tap(ShadowDialog.getLatestDialog(), "去开启");
    // Tapping "去开启" opens this package's notification settings and stores
    // notification_permission_time.
    assertEquals(app().getPackageName(), next(Settings.ACTION_APP_NOTIFICATION_SETTINGS).getStringExtra(Settings.EXTRA_APP_PACKAGE));
    assertTrue((Long) SPUtil.get("notification_permission_time", 0L) > 0);
  }

  @Test
  public void forcedUpdateAsksOnEveryLaunchAndARefusedStoragePermissionWaits48Hours() {
    synchronized (api) {
      // ForceUpdate 1 on the served app_update record makes the dialog forced, with the postpone
      // button gone.
      api.data("app_update").getAsJsonObject().addProperty("ForceUpdate", 1);
    }
    launch();
    Dialog forced = ShadowDialog.getLatestDialog();
    assertEquals(View.GONE, byText(forced, "以后再说").getVisibility()); // one button only
    tap(forced, "马上更新");
    tap(ShadowDialog.getLatestDialog(), "拒绝"); // the reason given for the storage permission
    assertEquals("1", SPUtil.get("permission_write_external_storage_refused", "0"));
    // Refusing the permission leaves the forced dialog showing.
    assertTrue(forced.isShowing());

    launch();
    Dialog again = ShadowDialog.getLatestDialog();
    // A forced update is offered again on the next launch, as a new dialog.
    assertTrue(again != forced && again instanceof AutoUpdateDialog);
    int shown = ShadowDialog.getShownDialogs().size();
    tap(again, "马上更新");
    // Within 48 hours of a refusal the permission is not asked for again: only a toast shows, and
    // no dialog is added.
    assertEquals("应用权限被拒绝,请在系统设置中开启对应权限", ShadowToast.getTextOfLatestToast());
    assertEquals("not asked within 48 hours", shown, ShadowDialog.getShownDialogs().size());
  }

  /**
   * Starts the app as a user who agreed to the terms before, and holds the welcome animation after
   * its first frame (which sends the preloads): Robolectric's running choreographer would play all
   * of it inside start(), before any preload could answer, while on a device it takes 2 s.
   */
  private static void splash() {
    SPUtil.put("privacy_dialog", 1);
    // With the choreographer paused, only the frames that advance(100) lets through run, which
    // keeps the animation at its start.
    ShadowChoreographer.setPaused(true);
    start(SplashActivity.class, null);
    advance(100);
  }

  /** The welcome animation plays on to its end: the splash chooses the next screen from what has loaded. */
  private static void welcomeEnds() {
    ShadowChoreographer.setPaused(false);
    // 2000 ms covers the rest of the two-second animation once frames run again.
    advance(2000);
  }

  /** Like toMain(), but waits for the update info too (the main screen checks it) and keeps the controller. */
  private static ActivityController<MainActivity> launch() {
    // Both flags are preset, so the launch reaches the roll ads with no boot ads and no location
    // dialog.
    SPUtil.put("boot_advertisement", 1);
    SPUtil.put("permission_location_refused", "1");
    splash();
    waitFor("the update info and the roll ads", () -> AppInfoManager.getInstance().getResponse() != null
        && AdvertisementManager.getInstance().getRollList() != null);
    welcomeEnds();
    ActivityController<RollAdvertisementActivity> roll = open(RollAdvertisementActivity.class);
    // img_next leaves the roll ads, and its intent for MainActivity is the one open reads.
    click(roll.get(), R.id.img_next);
    roll.pause().stop().destroy(); // finished: its countdown stops as on a device
    return open(MainActivity.class);
  }

  /** Like follow(), but keeps the controller (the screen is closed with the test). */
  private static <T extends Activity> ActivityController<T> open(Class<T> cls) {
    ActivityController<T> c = Robolectric.buildActivity(cls, next(cls));
    // Recording the controller in started lets it be closed with the test, as the doc comment
    // says.
    started.add(c);
    c.setup();
    advance(0);
    return c;
  }

  /** The stand-in's show logs, "siteAdId:siteAdContentId". */
  private static List<String> showLogs() {
    List<String> logs = new ArrayList<>();
    synchronized (api) { // the stand-in writes on its own threads
      JsonElement table = api.data("site_ad_show_log");
      // A missing table, with no show log written yet, counts as empty.
      for (JsonElement e : table == null ? new JsonArray() : table.getAsJsonArray()) {
        JsonObject o = e.getAsJsonObject();
        logs.add(o.get("SiteAdId").getAsInt() + ":" + o.get("SiteAdContentId").getAsInt());
      }
    }
    return logs;
  }

  /** The latest intent the app started for this activity class (or with this action); later ones are dropped. */
  private static Intent next(Object classOrAction) {
    Intent[] found = new Intent[1];
    waitFor("an intent for " + classOrAction, () -> {
      Intent i;
      // Each poll pops started intents and discards those that do not match; the loop stops at the
      // first match.
      while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
        // A class matches on the component's class name, and anything else is compared with the
        // action, so an intent with no component can match only by action.
        boolean match = classOrAction instanceof Class
            ? i.getComponent() != null && i.getComponent().getClassName().equals(((Class<?>) classOrAction).getName())
            : classOrAction.equals(i.getAction());
        if (match) {
          found[0] = i;
          return true;
        }
      }
      return false;
    });
    // found is a one-element array because the lambda cannot assign a local variable.
    return found[0];
  }

  private static void tap(Dialog dialog, String text) {
    View v = byText(dialog, text);
    // A missing label fails the test, with the label as the message.
    assertNotNull(text, v);
    v.performClick();
    advance(0);
  }

  private static View byText(Dialog dialog, String text) {
    return byText(dialog.getWindow().getDecorView(), text);
  }

  /**
   * Searches depth first for the first TextView whose whole text equals the string, hidden views
   * included, and returns null if there is none.
   */
  private static View byText(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = byText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
