/*
 * Launches the launcher activity through Robolectric after the app's first backend fetch. Even
 * when the launch throws, it prints the visible texts and draws the window and every dialog still
 * showing into one PNG. startBackend puts the server's url into the backend.url property ahead of
 * the test.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start, not part of the test run (mvn -q test -Dtest=Start): starts the backend stand-in, launches the
 * launcher activity as the launcher does, and prints where the launch stops, if it does, the visible texts
 * of the screen and its dialogs, and writes them to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("backend.url", BackendServer.start(0).url());
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // At most 100 polls of 50 ms, about 5 seconds, and the launch goes ahead even if the info
        // never arrives.
        for (int i = 0; i < 100 && AccountHelper.getChannelInfo(app) == null; i++) {
            Thread.sleep(50); // the application's first fetch from the backend
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launching " + launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        try {
            // setup runs create, start, postCreate, resume and visible; a throw anywhere stops the
            // rest, but the screen is still captured below.
            controller.setup();
        } catch (Throwable t) {
            while (t.getCause() != null) t = t.getCause();
            System.out.println("launch stopped: " + t);
            for (StackTraceElement e : t.getStackTrace()) {
                // Drops JDK, platform and Robolectric frames; the dot in the pattern keeps
                // androidx.fragment.app.Fragment frames, since "android" must be followed directly
                // by a dot.
                if (!e.getClassName().matches("(java|jdk|sun|android|com\\.android|org\\.robolectric)\\..*")) {
                    System.out.println("  at " + e);
                }
            }
        }
        ShadowLooper.idleMainLooper();
        View root = controller.get().getWindow().getDecorView();
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        if (root.getWidth() == 0) { // the window never showed: lay it out as it stood
            root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, m.widthPixels, m.heightPixels);
        }
        // createBitmap rejects a zero width or height, which is why the layout step above is
        // needed.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        System.out.println("screen:");
        print(root);
        root.draw(canvas);
        // getShownDialogs keeps dialogs that were later dismissed, so isShowing filters them out.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            View v = d.getWindow().getDecorView();
            System.out.println("dialog:");
            print(v);
            // Alpha 96 of 255 lays about 38% black over what is drawn so far, so a second dialog
            // dims the first again.
            canvas.drawARGB(96, 0, 0, 0);
            canvas.save();
            // A 1080-wide shot and an 800-wide dialog give a left offset of 140; save and restore
            // keep the shift from adding up across dialogs.
            canvas.translate((shot.getWidth() - v.getWidth()) / 2f, (shot.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void print(View v) {
        // An invisible or gone view ends the walk for its whole subtree, and newlines are escaped
        // so each text prints on one line.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText().toString().replace("\n", "\\n"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
