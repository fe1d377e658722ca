/*
 * Tests the home tab. The search bar requires login. The first goods list pages by 20, grows by 7
 * on load-more and drops back to 20 on refresh. The second list is reached through the pdd title,
 * and a click on it opens details of type 2.
 */
package com.it.lepandiscount;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.common.activity.SearchActivity;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTabTest extends AppTest {

    @Test
    public void searchBarNeedsLogin() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.ll_search).performClick();
        assertEquals("请先登录！", toast());
        next(main, LoginActivity.class);
        login("13800000801");
        main.findViewById(R.id.ll_search).performClick();
        started(main, SearchActivity.class);
    }

    @Test
    public void tbAndPddListsPageRefreshAndOpenDetails() {
        MainActivity main = launch(MainActivity.class, null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("");
        Fragment tb = home.getChildFragmentManager().getFragments().get(0);
        RecyclerView tbList = tb.getView().findViewById(R.id.rlv_tb_list);
        // The first load gives 20 items; load-more appends 7 to make 27; refresh replaces
        // everything with the first page again.
        waitUntil(() -> tbList.getAdapter().getItemCount() == 20);
        SmartRefreshLayout srl = tb.getView().findViewById(R.id.srl_refresh);
        assertTrue(srl.autoLoadMore());
        // settle runs the pull layout's animation to its end before the next load or refresh is
        // triggered.
        settle();
        waitUntil(() -> tbList.getAdapter().getItemCount() == 27);
        settle();
        assertTrue(srl.autoRefresh());
        settle();
        waitUntil(() -> tbList.getAdapter().getItemCount() == 20);

        main.findViewById(R.id.tv_pdd).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_goods)).getCurrentItem());
        RecyclerView pddList = home.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rlv_tb_list);
        waitUntil(() -> pddList.getAdapter().getItemCount() == 8);
        // Without this layout pass the list has too little room to bind a holder for position 0.
        lay(pddList, 1080, 1920);
        pddList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(main, GoodsDetailsActivity.class);
        // The second list starts details as type 2, with the parcelled goods under goodsDetails.
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("300003668", ((GoodsDataBean) intent.getParcelableExtra("goodsDetails")).getItemId());
    }
}
