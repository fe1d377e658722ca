/*
 * Robolectric tests of the Mine tab of MainActivity and of SettingActivity. The first test checks
 * the logged-out placeholders, then the user and balance figures after each of three logins,
 * reloaded in turn by a pause/resume, by leaving and re-selecting the tab, and by a
 * pull-to-refresh. It then checks which browser page each Mine entry opens. The second test checks
 * the settings pages, a logout the server accepts, which clears the session and stored token, and
 * one it rejects, which keeps them. MainActivity.currentPosition is static shared state, so each
 * test sets it before launching the activity.
 */
package com.it.lepandiscount;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.common.activity.NormalBrowserActivity;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.module.mine.activity.SettingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {
    /**
     * Every page asserted below is this prefix plus a path, e.g. H5 + "customerService".
     */
    private static final String H5 = "https://h5.shop.example/";

    @Test
    public void mineTabShowsTheUserAndOpensItsPages() {
        // Tab index 2 is the Mine tab; it is set before the activity is built because the field is
        // static and another test may have left a different value.
        MainActivity.currentPosition = 2;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With no login, the login prompt and the three no-data placeholders must all be showing.
        for (int id : new int[]{R.id.tv_login_view, R.id.tv_no_can_get, R.id.tv_no_wait_in, R.id.tv_no_total_save}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        login("13800000051");
        // The login happens after the activity is up, so a pause/resume cycle is what brings the
        // new user in; the wait polls until the loaded total 86.50 appears.
        controller.pause().resume();
        waitUntil(() -> "86.50".equals(text(main, R.id.tv_total_save)));
        // For phone 13800000051 the expected name is 用户 followed by the last four digits, 0051.
        assertEquals("用户0051", text(main, R.id.tv_phone));
        assertEquals("12.30", text(main, R.id.tv_can_get));
        assertEquals("4.20", text(main, R.id.tv_wait_in));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_open_vip).getVisibility());
        // The badge is checked through Robolectric's shadow by the drawable resource it was
        // created from, since an ImageView keeps no resource id of its own.
        assertEquals(R.drawable.normal_user,
                shadowOf(((ImageView) main.findViewById(R.id.iv_user_type)).getDrawable()).getCreatedFromResId());
        // A second user; switching to tab 0 and back to 2 must reload the tab, which shows as the
        // name changing to 用户0052.
        login("13800000052");
        BottomNavigationView tabs = main.findViewById(R.id.bnv_menu);
        tabs.setSelectedItemId(0);
        tabs.setSelectedItemId(2);
        waitUntil(() -> "用户0052".equals(text(main, R.id.tv_phone)));
        login("13800000053");
        // autoRefresh returns true only when it actually starts a refresh; the wait then expects
        // the third user, 用户0053.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.srl_refresh)).autoRefresh());
        settle();
        waitUntil(() -> "用户0053".equals(text(main, R.id.tv_phone)));
        RecyclerView grid = main.findViewById(R.id.rlv_order_list);
        // RecyclerView creates view holders only after a layout pass, so the grid is laid out at
        // 1080x1920 before positions are looked up.
        lay(grid, 1080, 1920);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Grid position 1 must open the order list filtered to type=pdd.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(H5 + "order?type=pdd", page(main, BrowserActivity.class));
        // entries and pages are parallel arrays: entry i must open H5 + pages[i]; the three
        // balance entries all lead to createWithdrawal.
        int[] entries = {R.id.ll_server_help, R.id.iv_open_vip, R.id.ll_get_money_setting, R.id.ll_can_get,
                R.id.ll_wait_in, R.id.ll_total_save};
        String[] pages = {"customerService", "vipMember/equityUpgrade", "withdrawalMethod", "createWithdrawal",
                "createWithdrawal", "createWithdrawal"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(H5 + pages[i], page(main, BrowserActivity.class));
        }
        // Settings is a native screen, so the click must start SettingActivity rather than a
        // browser.
        main.findViewById(R.id.ll_setting).performClick();
        next(main, SettingActivity.class);
    }

    @Test
    public void settingsLogoutClearsTheLoginOnlyWhenTheServerAgrees() {
        // Launched before any login, so the logout button must be hidden.
        SettingActivity settings = launch(SettingActivity.class, null);
        assertEquals("1.0.9", text(settings, R.id.tv_version_name));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
        int[] entries = {R.id.rl_about_use, R.id.rl_user_aggrement, R.id.rl_privity};
        String[] pages = {"aboutUs", "userAgreement", "privacyAgreement"};
        for (int i = 0; i < entries.length; i++) {
            settings.findViewById(entries[i]).performClick();
            assertEquals(H5 + "systemSettings/" + pages[i], page(settings, NormalBrowserActivity.class));
        }
        login("13800000061");
        // The session object is kept so it can be restored after logout, giving the app a token
        // the server no longer accepts.
        LoginDataApi.LoginBackData ended = MyApplication.getInstance().getLoginBackData();
        MainActivity.currentPosition = 2;
        MainActivity main = launch(MainActivity.class, null);
        // Logout shows only for a loaded user, so this waits for the user data before opening
        // settings.
        waitUntil(() -> MyApplication.getInstance().getUserData() != null);
        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity logout = next(main, SettingActivity.class);
        assertEquals(View.VISIBLE, logout.findViewById(R.id.tv_logout).getVisibility());
        logout.findViewById(R.id.tv_logout).performClick();
        // A successful logout shows as the settings screen finishing; session, user data and the
        // stored login_token must then all be gone.
        waitUntil(logout::isFinishing);
        assertNull(MyApplication.getInstance().getLoginBackData());
        assertNull(MyApplication.getInstance().getUserData());
        assertNull(MMKV.defaultMMKV().getString("login_token", null));
        // The app still holds a token that the server has ended: the logout fails and keeps it.
        MyApplication.getInstance().setLoginBackData(ended);
        SettingActivity failed = launch(SettingActivity.class, null);
        failed.findViewById(R.id.tv_logout).performClick();
        // The rejection is seen as the toast 登录已失效, with the screen left open.
        waitUntil(() -> "登录已失效".equals(toast()));
        assertFalse(failed.isFinishing());
        // assertSame requires the very same session object to remain, not an equal copy.
        assertSame(ended, MyApplication.getInstance().getLoginBackData());
    }

    /**
     * Returns the url extra of the intent that `from` started for the given activity type.
     */
    private static String page(Activity from, Class<? extends Activity> type) {
        return started(from, type).getStringExtra("url");
    }
}
