package com.it.lepandiscount;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.activity.SearchActivity;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    @Test
    public void searchShowsHotWordsAndPagesPerPlatform() {
        LoginActivity host = launch(LoginActivity.class, null);
        SearchActivity.startSearchActivity(host);
        assertEquals("请先登录！", toast());
        next(host, LoginActivity.class);
        LoginActivity login = login("13800000061");
        SearchActivity.startSearchActivity(login);
        SearchActivity search = next(login, SearchActivity.class);
        ViewGroup hot = search.findViewById(R.id.hot_search_list);
        waitUntil(() -> hot.getChildCount() == 8);
        assertEquals(View.VISIBLE, hot.getChildAt(0).findViewById(R.id.iv_hot_icon).getVisibility());
        assertEquals(View.GONE, hot.getChildAt(2).findViewById(R.id.iv_hot_icon).getVisibility());
        search.findViewById(R.id.tv_search_action).performClick();
        assertEquals("请输入搜索内容", toast());
        RecyclerView rv = search.findViewById(R.id.rlv_data);
        search(search, "耳机");
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        search.findViewById(R.id.ll_pdd).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        GoodsDetailsActivity details = next(search, GoodsDetailsActivity.class);
        assertEquals("有线耳机 入耳式带麦", text(details, R.id.tv_title));
        assertEquals("拼多多在售价", text(details, R.id.tv_type));
        search(search, "无此商品");
        waitUntil(() -> search.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loadMoreAppendsUntilAShortPageAndHistoryKeepsNewestFirst() {
        SearchActivity search = launch(SearchActivity.class, null);
        RecyclerView rv = search.findViewById(R.id.rlv_data);
        SmartRefreshLayout srl = search.findViewById(R.id.srl_refresh);
        search(search, "耳机");
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        JsonArray goods = ((JsonObject) ReflectionHelpers.getField(server, "data")).getAsJsonArray("goods");
        int before = goods.size();
        for (int i = 0; i < 25; i++) {
            JsonObject item = goods.get(0).getAsJsonObject().deepCopy();
            item.addProperty("title", "分页商品" + i);
            goods.add(item);
        }
        try {
            search(search, "分页商品");
            waitUntil(() -> rv.getAdapter().getItemCount() == 20);
            assertTrue(srl.autoLoadMore());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitUntil(() -> rv.getAdapter().getItemCount() == 25);
        } finally {
            while (goods.size() > before) {
                goods.remove(before);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView footer = srl.getRefreshFooter().getView().findViewById(R.id.srl_classics_title);
        assertEquals(search.getString(R.string.srl_footer_nothing), footer.getText().toString());
        search(search, "耳机");
        assertEquals("[\"耳机\",\"分页商品\"]", MMKV.defaultMMKV().getString("search_history", ""));
        SearchActivity again = launch(SearchActivity.class, null);
        ViewGroup history = again.findViewById(R.id.search_history);
        assertEquals(2, history.getChildCount());
        history.getChildAt(1).performClick();
        assertEquals("分页商品", text(again, R.id.et_search_content));
        again.findViewById(R.id.iv_clear).performClick();
        assertEquals("", MMKV.defaultMMKV().getString("search_history", ""));
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_history).getVisibility());
    }

    private static void search(SearchActivity search, String words) {
        ((EditText) search.findViewById(R.id.et_search_content)).setText(words);
        search.findViewById(R.id.tv_search_action).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
