/*
 * Robolectric tests of the rights tab (tab 1 of MainActivity). The first test checks the top
 * banner and the two-way link between the left menu and the right list: a left click scrolls the
 * right list, and scrolling the right list moves the left highlight. It also checks that a child
 * item opens its detail page and that a pull-to-refresh replaces the category pager. The second
 * test feeds RightsFragment.loadCategoryView lists of several sizes and checks how they are split
 * into pager pages with a page indicator. The third test checks that a refresh with an unreachable
 * server still ends and hides the banner, and that a later good refresh shows it again.
 */
package com.it.lepandiscount;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.common.api.CategoryDataApi;
import com.it.lepandiscount.module.rights.fragment.RightsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RightsTabTest extends AppTest {

    /**
     * Returns only once the right list holds 4 entries, so each test starts from loaded data.
     */
    private static MainActivity openRights() {
        MainActivity.currentPosition = 1;
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView right = main.findViewById(R.id.rlv_rigth_menu);
        waitUntil(() -> right.getAdapter().getItemCount() == 4);
        return main;
    }

    /**
     * An entry counts as highlighted when its text colour is #EC7F46; the list is laid out again
     * on each call so the view holder reflects the latest selection.
     */
    private static boolean highlighted(RecyclerView left, int position) {
        lay(left, 240, 400);
        return ((TextView) left.findViewHolderForAdapterPosition(position).itemView).getCurrentTextColor() == Color.parseColor("#EC7F46");
    }

    @Test
    public void bannerMenusInStepItemOpensDetailAndPullReloads() {
        login("13800001001");
        MainActivity main = openRights();
        Banner banner = main.findViewById(R.id.banner_rights_top_ad);
        waitUntil(() -> banner.getAdapter() != null);
        // getRealCount counts the banner's own items, leaving out any extra items added for
        // looping.
        assertEquals(3, banner.getRealCount());
        RecyclerView left = main.findViewById(R.id.rlv_left_menu);
        RecyclerView right = main.findViewById(R.id.rlv_rigth_menu);
        assertTrue(highlighted(left, 0));
        // Clicking left entry 2 must scroll the right list until entry 2 is the first one visible.
        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        lay(right, 240, 150);
        assertEquals(2, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(highlighted(left, 2));
        assertFalse(highlighted(left, 0));

        // Each right entry holds its own child list; its first child is expected to open a detail
        // url ending in ?id=301.
        ViewGroup group = right.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rlv_child_list);
        group.getChildAt(0).performClick();
        assertTrue(started(main, BrowserActivity.class).getStringExtra("url").endsWith("?id=301"));
        // Scrolling the right list far up returns it to the top, and the highlight must follow
        // back from entry 2 to entry 0.
        right.scrollBy(0, -10000);
        assertTrue(highlighted(left, 0));
        assertFalse(highlighted(left, 2));

        ViewPager categories = main.findViewById(R.id.rec_item_vp);
        // The old adapter is kept so the wait can tell by reference when the refresh has installed
        // a new one.
        PagerAdapter before = categories.getAdapter();
        SmartRefreshLayout srl = main.findViewById(R.id.srl_refresh);
        assertTrue(srl.autoRefresh());
        settle();
        waitUntil(() -> categories.getAdapter() != before && !srl.isRefreshing());
    }

    private static ArrayList<CategoryDataApi.CategoryDataBean> categories(int n) {
        // nCopies repeats one shared bean, which is enough since only the count matters; it is
        // wrapped because nCopies returns a fixed list and the method takes an ArrayList.
        return new ArrayList<>(Collections.nCopies(n, new CategoryDataApi.CategoryDataBean()));
    }

    @Test
    public void categoriesArePagedByTen() {
        MainActivity main = openRights();
        RightsFragment rights = (RightsFragment) main.getSupportFragmentManager().findFragmentByTag("");
        ViewPager pager = main.findViewById(R.id.rec_item_vp);
        ViewGroup indicator = main.findViewById(R.id.rec_item_rg);
        // The server data gives 2 pages, so the indicator shows.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        rights.loadCategoryView(categories(10));
        // Ten categories fit on a single page, so the indicator is hidden.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, indicator.getVisibility());
        rights.loadCategoryView(categories(23));
        // 23 categories make pages of 10, 10 and 3, and the indicator has one child per page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(3, indicator.getChildCount());
        rights.loadCategoryView(categories(0));
        // With no categories at all, the whole pager container is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rec_item_vp_con).getVisibility());
    }

    @Test
    public void refreshWithTheNetworkDownEndsAndALaterOneShowsTheBanner() {
        MainActivity main = openRights();
        Banner banner = main.findViewById(R.id.banner_rights_top_ad);
        SmartRefreshLayout srl = main.findViewById(R.id.srl_refresh);
        waitUntil(() -> banner.getAdapter() != null);
        // Pointing lepandiscount.api.url at localhost port 1 makes this refresh's requests fail;
        // the refresh must still end, and the banner must be hidden.
        System.setProperty("lepandiscount.api.url", "http://localhost:1");
        assertTrue(srl.autoRefresh());
        settle();
        waitUntil(() -> !srl.isRefreshing());
        assertEquals(View.GONE, banner.getVisibility());
        System.setProperty("lepandiscount.api.url", server.baseUrl());
        // The real server address is restored and pending work is run before a second refresh,
        // which must bring the banner back.
        settle();
        assertTrue(srl.autoRefresh());
        settle();
        waitUntil(() -> banner.getVisibility() == View.VISIBLE && !srl.isRefreshing());
    }
}
