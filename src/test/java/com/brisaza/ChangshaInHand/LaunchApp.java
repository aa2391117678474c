package com.brisaza.ChangshaInHand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisaza.ChangshaInHand.stub.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its users do: the API stand-in runs on this machine (the app is pointed at it
 * by the cswb.base_url setting), the manifest's MAIN/LAUNCHER activity is run to RESUMED, the
 * current screen's view tree is printed and a screenshot written to target/launch.png.
 * Not matched by surefire's default includes: run it with `mvn test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  private static ApiStandIn api;

  @BeforeClass
  public static void startApi() throws Exception {
    api = ApiStandIn.start(0);
    System.setProperty("cswb.base_url", api.baseUrl());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void launch() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
    List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
    // With no match the test fails at once, instead of going on to load a class with no name.
    if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
    String cls = found.get(0).activityInfo.name;
    System.out.println("launcher activity: " + cls + " (app " + ctx.getClass().getName() + ", API " + api.baseUrl() + ")");
    // setClassName makes the intent explicit for the resolved class, and setup() runs create,
    // start, post-create, resume and visible in that order.
    Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls), main.setClassName(ctx, cls)).setup().get();
    // Runs the tasks the activity posted to the main looper while starting, so any dialog they
    // open is already showing before the screen is picked.
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A showing dialog covers the activity, so its window is the one printed and captured;
    // otherwise the activity's own decor view is used.
    View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : a.getWindow().getDecorView();
    dump(screen, "");
    // Math.max(1, …) keeps createBitmap, which rejects a zero width or height, working when the
    // view has not been laid out.
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bmp));
    // The launch.png system property overrides the output path.
    File out = new File(System.getProperty("launch.png", "target/launch.png"));
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("screenshot: " + out.getAbsolutePath());
  }

  /**
   * Prints one line per visible view, depth first, indented two spaces per level. An invisible or
   * gone view is skipped together with its whole subtree.
   */
  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = "";
    try {
      // Ids of 0 or below, such as View.NO_ID, get no name.
      if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException notAResource) {
      // an id made in code
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight());
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
