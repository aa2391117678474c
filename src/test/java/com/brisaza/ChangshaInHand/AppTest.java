package com.brisaza.ChangshaInHand;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brisaza.ChangshaInHand.stub.ApiStandIn;
import com.brisaza.ChangshaInHand.manager.AdvertisementManager;
import com.brisaza.ChangshaInHand.ui.activity.MainActivity;
import com.brisaza.ChangshaInHand.ui.activity.SplashActivity;
import com.brisaza.ChangshaInHand.ui.activity.advertisement.RollAdvertisementActivity;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Base of the job tests: the app runs as its users run it, against the API stand-in on this
 * machine (started once, its data laid anew from seed.json before each test). Helpers wait for
 * the app's own background requests and follow the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
  protected static ApiStandIn api;

  /** Before the app is made for the first test, so that AppMaster.init reads the setting. */
  @BeforeClass
  public static void startApi() throws Exception {
    if (api == null) {
      api = ApiStandIn.start(0);
    }
    System.setProperty("cswb.base_url", api.baseUrl());
    RxJavaPlugins.setErrorHandler(crashes::add);
    RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
      backgroundTasks.incrementAndGet();
      background.execute(() -> {
        try {
          task.run();
        } finally {
          backgroundTasks.decrementAndGet();
        }
      });
    }));
  }

  /** Errors that RxJava could hand to no one, such as a throwing callback: on a device each one ends the app. */
  private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

  /** RxJava's io scheduler, on which the app's requests run: counted, so that a test ends only when none is left. */
  private static final AtomicInteger backgroundTasks = new AtomicInteger();
  private static final ExecutorService background = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r);
    t.setDaemon(true);
    return t;
  });

  /** Singletons of the app outlive one test in the same class loader: each test starts clean. */
  @Before
  public void freshState() throws Exception {
    api.reset();
    crashes.clear();
    // the default EventBus would keep the subscribers (screens) of earlier tests, which then take the events first
    Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
    bus.setAccessible(true);
    bus.set(null, null);
    for (String name : new String[] {"AdvertisementManager", "AppInfoManager", "ColumnContentManager", "ColumnManager",
        "DocumentNewsManager", "FontManager", "LocationInfoManager", "NewsDetailManager", "NewsDetailManagerV2",
        "NewsManager", "NewspaperDetailManager", "NewspaperManager", "SmallVideoManager", "UserInfoManager", "VoiceManager"}) {
      for (Field f : Class.forName("com.brisaza.ChangshaInHand.manager." + name).getDeclaredFields()) {
        if (Modifier.isStatic(f.getModifiers()) && f.getType().getSimpleName().equals(name) && !Modifier.isFinal(f.getModifiers())) {
          f.setAccessible(true);
          // LocationInfoManager.instance is made with the class and read directly (SmallVideoListAdapter): a fresh one
          java.lang.reflect.Constructor<?> fresh = name.equals("LocationInfoManager") ? f.getType().getDeclaredConstructor() : null;
          if (fresh != null) fresh.setAccessible(true);
          f.set(null, fresh != null ? fresh.newInstance() : null);
        }
      }
    }
  }

  protected static final List<ActivityController<?>> started = new ArrayList<>();

  /**
   * Screens of one test are closed with it, so their timers and subscriptions end there too. The
   * app's requests (and those their answers start) end first: one cut off by a closing screen may
   * still reach the stand-in after the next test's reset().
   */
  @After
  public void closeScreens() {
    waitFor("the app's requests", () -> backgroundTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    for (int i = started.size() - 1; i >= 0; i--) {
      try {
        if (!started.get(i).get().isDestroyed()) started.get(i).destroy();
      } catch (RuntimeException alreadyGone) {
        // closed by the app meanwhile
      }
    }
    started.clear();
    if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
  protected static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 20_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lets the main looper's clock run on (animations, delayed posts). */
  protected static void advance(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
    ActivityController<T> controller = Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent);
    started.add(controller);
    T activity = controller.setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Waits until the app starts an activity of this class and brings it up with the app's own intent. */
  protected static <T extends Activity> T follow(Class<T> cls) {
    Intent[] next = new Intent[1];
    waitFor(cls.getSimpleName() + " to be started", () -> {
      Intent i;
      while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
        if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
          next[0] = i;
          return true;
        }
      }
      return false;
    });
    return start(cls, next[0]);
  }

  protected static void click(Activity activity, int id) {
    View v = activity.findViewById(id);
    assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * From the start to the main screen as a returning user: the privacy terms were agreed, the
   * boot ads seen and location refused before, so SplashActivity loads the roll ads during its
   * welcome animation, the roll ad screen is skipped and the main screen opens.
   */
  protected static MainActivity toMain() {
    SPUtil.put("privacy_dialog", 1);
    SPUtil.put("boot_advertisement", 1);
    SPUtil.put("permission_location_refused", "1");
    start(SplashActivity.class, null);
    advance(100);
    waitFor("the roll ads", () -> AdvertisementManager.getInstance().getRollList() != null);
    advance(2500);
    // the welcome animation may end before the roll ads arrive: then the main screen comes at once
    Intent next = shadowOf(app()).peekNextStartedActivity();
    if (next != null && next.getComponent().getClassName().equals(RollAdvertisementActivity.class.getName())) {
      click(follow(RollAdvertisementActivity.class), R.id.img_next);
    }
    MainActivity main = follow(MainActivity.class);
    TabLayout tabs = main.findViewById(R.id.tab_layout);
    waitFor("the tabs", () -> tabs.getTabCount() == 5); // built once the fonts have loaded off the main thread
    return main;
  }
}
