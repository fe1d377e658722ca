/*
 * Robolectric tests of SearchActivity. The first test checks that opening search needs a login,
 * that 8 hot words load, that an empty query is refused, and that results can be filtered by
 * platform. It also opens a result in GoodsDetailsActivity and checks the no-data view for a query
 * with no results. The second test checks paging with load-more and the search history, which MMKV
 * keeps under search_history as a JSON array, newest first, restored on the next launch and wiped
 * by the clear button. search fills the box and clicks the search button, so every query goes the
 * same way a user's would.
 */
package com.it.lepandiscount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.activity.SearchActivity;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    @Test
    public void searchShowsHotWordsAndPagesPerPlatform() {
        // LoginActivity serves only as a host from which to call the static starter while logged
        // out.
        LoginActivity host = launch(LoginActivity.class, null);
        SearchActivity.startSearchActivity(host);
        // While logged out, the starter shows this toast and opens the login screen instead of
        // search.
        assertEquals("请先登录！", toast());
        next(host, LoginActivity.class);
        LoginActivity login = login("13800000061");
        SearchActivity.startSearchActivity(login);
        SearchActivity search = next(login, SearchActivity.class);
        ViewGroup hot = search.findViewById(R.id.hot_search_list);
        // Eight hot words are expected; the icon shows on the first and is hidden on the third.
        waitUntil(() -> hot.getChildCount() == 8);
        assertEquals(View.VISIBLE, hot.getChildAt(0).findViewById(R.id.iv_hot_icon).getVisibility());
        assertEquals(View.GONE, hot.getChildAt(2).findViewById(R.id.iv_hot_icon).getVisibility());
        // Searching with an empty box only gives a toast.
        search.findViewById(R.id.tv_search_action).performClick();
        assertEquals("请输入搜索内容", toast());
        RecyclerView rv = search.findViewById(R.id.rlv_data);
        search(search, "耳机");
        // 耳机 gives 3 results across platforms; the ll_pdd filter narrows them to 1.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        search.findViewById(R.id.ll_pdd).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Laid out first so the view holder at position 0 exists to be clicked.
        lay(rv, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        GoodsDetailsActivity details = next(search, GoodsDetailsActivity.class);
        assertEquals("有线耳机 入耳式带麦", text(details, R.id.tv_title));
        assertEquals("拼多多在售价", text(details, R.id.tv_type));
        search(search, "无此商品");
        waitUntil(() -> search.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loadMoreAppendsUntilAShortPageAndHistoryKeepsNewestFirst() {
        // Launched directly without a login, since this test covers only paging and history.
        SearchActivity search = launch(SearchActivity.class, null);
        RecyclerView rv = search.findViewById(R.id.rlv_data);
        SmartRefreshLayout srl = search.findViewById(R.id.srl_refresh);
        search(search, "耳机");
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        search(search, "包邮");
        // 包邮 gives a full first page of 20; load-more appends 7 more for 27, and after that short
        // page the footer must show the nothing-more text.
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        assertTrue(srl.autoLoadMore());
        settle();
        waitUntil(() -> rv.getAdapter().getItemCount() == 27);
        settle();
        TextView footer = srl.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        assertEquals(search.getString(R.string.srl_footer_nothing), footer.getText().toString());
        // Searching 耳机 again moves it to the front instead of adding it twice, giving ["耳机","包邮"].
        search(search, "耳机");
        assertEquals("[\"耳机\",\"包邮\"]", MMKV.defaultMMKV().getString("search_history", ""));
        SearchActivity again = launch(SearchActivity.class, null);
        ViewGroup history = again.findViewById(R.id.search_history);
        assertEquals(2, history.getChildCount());
        // Child 1 is 包邮 because the newest entry comes first; clicking it fills the search box.
        history.getChildAt(1).performClick();
        assertEquals("包邮", text(again, R.id.et_search_content));
        again.findViewById(R.id.iv_clear).performClick();
        // Clearing empties the stored history and hides the whole history section.
        assertEquals("", MMKV.defaultMMKV().getString("search_history", ""));
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_history).getVisibility());
    }

    private static void search(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.et_search_content)).setText(words);
        search.findViewById(R.id.tv_search_action).performClick();
    }
}
