/*
 * Runs either the exam screen or the class detail fragment under Robolectric, then prints every
 * visible text and saves a PNG of the window. main runs the test class through JUnit and sets the
 * exit code. run starts the stub server unless exam.api is set and builds the chosen screen from
 * system properties. It then uses waitFor to drive the main looper while replies arrive, and
 * finally idles the looper, prints the texts and draws the window.
 */
package com.mitezo.sxy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.sxy.ui.exam.ClassDetailFragment;
import com.mitezo.sxy.ui.exam.ClearanceExamActivity;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.ExamServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: runs it inside Robolectric, its host here. Settings (system properties): title,
 * paper (paper id), check (review mode), screen (exam or class), exam.api (else the stub server is
 * started here), png (where the screenshot goes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    public static void main(String[] args) {
        // This must be set before runClasses, because Robolectric reads its settings when the test
        // runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Each failure's trace goes to stderr first. The exit code is 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Stays null when exam.api was already given.
     */
    public static ExamServer server;

    /** Starts the stub server once, unless exam.api names a server already. */
    public static synchronized void ensureServer() throws Exception {
        if (System.getProperty("exam.api") == null) {
            // The server's url becomes exam.api. This must happen before ApiUrls is first loaded,
            // because BASE_URL reads the property only once.
            server = new ExamServer(0, Paths.get("stubs/papers.json"));
            System.setProperty("exam.api", server.url());
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of a 50 ms sleep give about 10 s. Each round runs the queued
        // main-looper tasks, such as the posted HTTP callbacks.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Returns false on timeout, but run ignores the result and goes on.
        return condition.getAsBoolean();
    }

    @Test
    public void run() throws Exception {
        ensureServer();
        Activity activity;
        if ("class".equals(System.getProperty("screen"))) {
            // The class screen uses a bare FragmentActivity as host. commitNow adds the fragment
            // at once, so its view exists before drawing.
            FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassDetailFragment()).commitNow();
            activity = host;
        } else {
            // The defaults are the given title, paper p1 and review mode off. Review mode is on
            // only when the check property is "true".
            Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("title", System.getProperty("title", "安全生产结业考试"))
                    .putExtra("paper_id", System.getProperty("paper", "p1")).putExtra("isCheck", Boolean.getBoolean("check"));
            activity = Robolectric.buildActivity(ClearanceExamActivity.class, intent).setup().get();
            // Waits until the pager has a page or a toast has appeared.
            waitFor(() -> ShadowToast.getLatestToast() != null || activity.<ViewGroup>findViewById(com.mitezo.hlk.R.id.viewpager).getChildCount() > 0);
            // Keeps looping for about 1.5 s more so timed work on the screen can run.
            long ticked = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > ticked);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root);
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // The bitmap matches the decor view's size, which the w360dp-h720dp qualifier fixes.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Hidden views and views with no on-screen area are skipped, along with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // Non-empty texts are printed depth-first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
