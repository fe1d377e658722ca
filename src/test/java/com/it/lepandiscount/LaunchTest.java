/*
 * Covers the splash screen's first-run policy dialog and later launches. After the wait, a splash
 * with no stored agreement shows the dialog. Agree stores is_showed_agree_policy in MMKV,
 * initialises ARouter and opens MainActivity; exit finishes every activity and stores nothing.
 * With the flag set, the splash skips the dialog, restores the login from the saved login_token
 * JSON and opens MainActivity. A wait that ends while the splash is stopped holds the dialog back
 * until the splash is visible again.
 */
package com.it.lepandiscount;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.common.activity.SplashActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    /** The policy dialog's view, once the splash's 2 s wait has passed. */
    private static View policy(SplashActivity splash) {
        // Fragments stay empty until the splash adds the dialog, so this waits for the first one
        // to appear.
        waitUntil(() -> !splash.getSupportFragmentManager().getFragments().isEmpty());
        Fragment dialog = splash.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog.isVisible());
        return dialog.getView();
    }

    @Test
    public void firstLaunchAgreeSavesTheFlagStartsTheSdksAndOpensMain() {
        // Marks ARouter as not initialised, so the later assertion shows that agreeing is what
        // initialises it.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        SplashActivity splash = launch(SplashActivity.class, null);
        policy(splash).findViewById(R.id.tv_agree).performClick();
        assertTrue(MMKV.defaultMMKV().getBoolean("is_showed_agree_policy", false));
        assertTrue(ReflectionHelpers.getStaticField(ARouter.class, "hasInit"));
        // Agreeing with no saved token leaves the user logged out.
        assertNull(MyApplication.getInstance().getLoginBackData());
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitFinishesAllActivitiesAndKeepsAsking() {
        // A second live activity shows that exit finishes every activity, not only the splash.
        LoginActivity other = launch(LoginActivity.class, null);
        SplashActivity splash = launch(SplashActivity.class, null);
        policy(splash).findViewById(R.id.tv_exit).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(other.isFinishing());
        assertFalse(MMKV.defaultMMKV().getBoolean("is_showed_agree_policy", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndRestoresTheLogin() {
        MMKV.defaultMMKV().putBoolean("is_showed_agree_policy", true);
        MMKV.defaultMMKV().putString("login_token", "{\"accessToken\":\"a1\",\"refreshToken\":\"r1\"}");
        SplashActivity splash = launch(SplashActivity.class, null);
        waitUntil(splash::isFinishing);
        assertTrue(splash.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("a1", MyApplication.getInstance().getLoginBackData().getAccessToken());
        next(splash, MainActivity.class);
    }

    @Test
    public void waitEndingWhileTheSplashIsHiddenAsksOnlyOnReturn() {
        // State is saved and the activity stopped, as when the app goes to the background, before
        // the wait can end.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start();
        controller.saveInstanceState(new Bundle()).stop();
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
        // The dialog must appear only once the splash is restarted, resumed and visible.
        controller.restart().resume().visible();
        policy(controller.get());
    }
}
