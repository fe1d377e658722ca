/*
 * Checks MainActivity's bottom tabs: their titles and icons, and that the tab named by the static
 * currentPosition is the one shown at launch. It also checks that taps switch the shown fragment
 * and update currentPosition, that a double back press exits, and that tabs come out ordered home,
 * rights, mine whatever order they were added in.
 */
package com.it.lepandiscount;

import android.view.Menu;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.home.fragment.HomeFragment;
import com.it.lepandiscount.module.mine.fragment.MineFragment;
import com.it.lepandiscount.module.rights.fragment.RightsFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTest {

    /**
     * Runs pending transactions, then returns the one visible BaseFragment, or null if none is
     * visible. Two visible at once fails the assertion.
     */
    private static Fragment shown(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void tabsOpenOnCurrentPositionAndSwitchOnTap() {
        MainActivity.currentPosition = 2;
        MainActivity main = launch(MainActivity.class, null);
        BottomNavigationView bnv = main.findViewById(R.id.bnv_menu);
        Menu menu = bnv.getMenu();
        int[] icons = {R.drawable.home_selector, R.drawable.rights_selector, R.drawable.mine_selector};
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
            assertEquals(icons[i], shadowOf(menu.getItem(i).getIcon()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("首页", "权益", "我的"), titles);
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(menu.getItem(2).isChecked());

        ((ViewGroup) bnv.getChildAt(0)).getChildAt(0).performClick();
        // The menu view's first child is the item strip, and its n-th child is the n-th tab, so
        // the tap above selected home.
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(menu.getItem(0).isChecked());
        assertEquals(0, MainActivity.currentPosition);
        ((ViewGroup) bnv.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void backOnceToastsTwiceFinishes() {
        MainActivity main = launch(MainActivity.class, null);
        // The first press only shows a toast; a second press right after it finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsAreSortedByIndexWhateverTheAddOrder() {
        List<BaseFragment> tabs = new ArrayList<>(Arrays.asList(MineFragment.init(), HomeFragment.init(), RightsFragment.init()));
        // Sorting uses BaseFragment's own compareTo, so the result does not depend on list order.
        Collections.sort(tabs);
        // loadFragments is called by reflection on a bare instance and must give the same order as
        // the sort.
        List<BaseFragment> loaded = ReflectionHelpers.callInstanceMethod(new MainActivity(), "loadFragments");
        for (List<BaseFragment> list : Arrays.asList(tabs, loaded)) {
            assertTrue(list.get(0) instanceof HomeFragment);
            assertTrue(list.get(1) instanceof RightsFragment);
            assertTrue(list.get(2) instanceof MineFragment);
        }
    }
}
