/*
 * A single test, run with native graphics so the screenshot shows real drawing. Its only results
 * are target/screenshot.png and the lines printed to standard output.
 */
package com.it.lepandiscount;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.it.lepandiscount.module.common.activity.SplashActivity;
import com.it.lepandiscount.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part for the app under Robolectric. It starts the stand-in server, fills ARouter's route
 * list as a device's dex scan would, launches the launcher activity, lets the splash run, then saves a screenshot of
 * the screen shown and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is asked for port 0, and the address it actually uses is read back through
        // baseUrl.
        StubServer server = StubServer.start(0);
        // Set before any activity starts, so the app's first requests already go to the test
        // server.
        System.setProperty("lepandiscount.api.url", server.baseUrl());
        Context context = InstrumentationRegistry.getInstrumentation().getTargetContext();
        // The version name and code are stored next to the route list so the cached list counts
        // for the running version; commit, unlike apply, finishes writing before the splash
        // starts.
        context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", new java.util.HashSet<>(java.util.Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", "1.0.9").putInt("LAST_VERSION_CODE", 1).commit();

        // setup drives the activity through create, start and resume.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // For three seconds of real time the main looper is drained every 20 ms, so main-thread
        // work queued by the splash and by background requests gets run.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The screenshot is taken through UiAutomation and holds drawn content because of the
        // native graphics mode.
        Bitmap screen = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        // Walks every window root, so dialogs and other windows are printed as well as the
        // activity.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            printTexts(WindowManagerGlobal.getInstance().getRootView(name));
        }
        // The server is stopped only after the texts are printed.
        server.stop();
    }

    /**
     * Prints depth first; a view that is not VISIBLE skips its whole subtree, and empty texts are
     * left out.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
