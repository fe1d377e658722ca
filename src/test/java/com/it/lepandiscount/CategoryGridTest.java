/*
 * Checks the category grid on the second main tab after login. Twelve categories are split into
 * pages of ten and two and shown five per row. An optional tag label appears only on some entries.
 * The test also checks what a click opens: a browser page for the first entry, and for the second
 * page's entries a routed activity or a missing route that shows a toast.
 */
package com.it.lepandiscount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.mine.activity.SettingActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryGridTest extends AppTest {

    /**
     * Returns the text only while the view is visible, so a hidden tag reads as null.
     */
    private static String text(View item, int id) {
        View v = item.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void gridShowsFivePerRowAndOpensRoutesAndPages() {
        login("13800000901");
        MyApplication.getInstance().initThirdSDK();
        MainActivity.currentPosition = 1;
        MainActivity main = launch(MainActivity.class, null);
        // The main tab fragment sits under the empty tag, and its child manager holds the two grid
        // pages.
        FragmentManager fm = main.getSupportFragmentManager().findFragmentByTag("").getChildFragmentManager();
        waitUntil(() -> fm.getFragments().size() == 2);
        List<Fragment> pages = fm.getFragments();
        ViewGroup first = (ViewGroup) pages.get(0).getView();
        ViewGroup second = (ViewGroup) pages.get(1).getView();
        assertEquals(10, first.getChildCount());
        assertEquals(2, second.getChildCount());
        assertEquals("视频会员", text(first.getChildAt(0), R.id.tv_title));
        assertEquals("热门", text(first.getChildAt(0), R.id.tv_tag));
        assertEquals(null, text(first.getChildAt(1), R.id.tv_tag));
        // Children 0 to 4 share a top, and child 5 starts a lower row at child 0's left edge: five
        // entries per row.
        assertEquals(first.getChildAt(0).getTop(), first.getChildAt(4).getTop());
        assertTrue(first.getChildAt(5).getTop() > first.getChildAt(0).getTop());
        assertEquals(first.getChildAt(0).getLeft(), first.getChildAt(5).getLeft());

        // Entries 11 and 12 carry routes. One resolves to SettingActivity; the other has no route
        // and shows a toast instead of starting anything.
        second.getChildAt(0).performClick();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, SettingActivity.class);
        second.getChildAt(1).performClick();
        waitUntil(() -> "页面未找到！".equals(toast()));
        first.getChildAt(0).performClick();
        assertEquals("https://h5.shop.example/category/video", started(main, BrowserActivity.class).getStringExtra("url"));
    }
}
