/*
 * Drives GoodsDetailsActivity and BannerTestActivity with goods parsed from single-quoted JSON,
 * which Gson's default lenient reader accepts. Type 1 (tb) and type 2 (pdd) share the page but buy
 * differently: tb sends an ACTION_VIEW coupon link after login, and pdd opens BrowserActivity on a
 * goods URL. The tests also cover the page label, the prices, the saving text with and without a
 * coupon, the login gate, and a token the server rejects.
 */
package com.it.lepandiscount;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.alibaba.alibclogin.AlibcLogin;
import com.google.gson.Gson;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.module.test.activity.BannerTestActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends AppTest {
    /**
     * Three smallImages give a three-page banner, and the saving text adds couponAmount to
     * rebateMoney: 10 + 3.50 = 13.50.
     */
    private static final String GOODS = "{'itemId':'600000007919','title':'无线蓝牙耳机 降噪入耳式','pictUrl':'https://img.shop.example/0.jpg',"
            + "'smallImages':['https://img.shop.example/1.jpg','https://img.shop.example/2.jpg','https://img.shop.example/3.jpg'],"
            + "'zkFinalPrice':'52.90','lwzkPrice':'42.30','rebateMoney':'3.50','couponAmount':'10'}";

    @Test
    public void detailsShowPricesAndSavingAndBuyOpensTheShops() {
        LoginActivity host = launch(LoginActivity.class, null);
        GoodsDetailsActivity tb = details(host, GOODS, 1);
        assertEquals("1/3", text(tb, R.id.tv_page));
        Banner<?, ?> banner = tb.findViewById(R.id.banner);
        assertEquals(3, banner.getRealCount());
        banner.setCurrentItem(2);
        assertEquals("2/3", text(tb, R.id.tv_page));
        assertEquals("42.30", text(tb, R.id.tv_price));
        assertEquals("52.90", text(tb, R.id.tv_market_price));
        // The market price must be drawn struck through.
        assertTrue((((TextView) tb.findViewById(R.id.tv_market_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A coupon amount is present, so the coupon row shows; the second test shows it gone when
        // the amount is missing.
        assertEquals(View.VISIBLE, tb.findViewById(R.id.ll_coupe).getVisibility());
        assertEquals("比直接下单多省13.50元", text(tb, R.id.tv_show_save_money));
        // Buying before login starts LoginActivity. login() then signs in through a separate
        // LoginActivity, and the same details page buys again.
        tb.findViewById(R.id.tv_buy_now).performClick();
        next(tb, LoginActivity.class);
        login("13800000071");
        tb.findViewById(R.id.tv_buy_now).performClick();
        waitUntil(() -> shadowOf(tb).peekNextStartedActivity() != null);
        Intent link = shadowOf(tb).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://uland.taobao.example/coupon?itemId=600000007919", link.getDataString());
        assertFalse(AlibcLogin.getInstance().isLogin());
        // The same goods as type 2 go to BrowserActivity, with a goods page URL built from itemId
        // instead of an external link.
        GoodsDetailsActivity pdd = details(host, GOODS, 2);
        pdd.findViewById(R.id.tv_buy_now).performClick();
        waitUntil(() -> shadowOf(pdd).peekNextStartedActivity() != null);
        assertEquals("https://mobile.pdd.example/goods.html?goods_id=600000007919", started(pdd, BrowserActivity.class).getStringExtra("url"));
    }

    @Test
    public void noCouponSavesTheRebateAloneAndAnExpiredLoginStopsTheTbFlow() {
        LoginActivity host = launch(LoginActivity.class, null);
        // With only pictUrl the banner has a single page. With no couponAmount the saving is the
        // rebate alone, 3.50.
        GoodsDetailsActivity tb = details(host, "{'pictUrl':'https://img.shop.example/0.jpg','rebateMoney':'3.50'}", 1);
        assertEquals("1/1", text(tb, R.id.tv_page));
        assertEquals(View.GONE, tb.findViewById(R.id.ll_coupe).getVisibility());
        assertEquals("比直接下单多省3.50元", text(tb, R.id.tv_show_save_money));
        // Installs a token the server does not accept, so the buy request ends in a toast and
        // starts nothing.
        MyApplication.getInstance().setLoginBackData(new Gson().fromJson("{'accessToken':'gone'}", LoginDataApi.LoginBackData.class));
        tb.findViewById(R.id.tv_buy_now).performClick();
        waitUntil(() -> "登录已失效".equals(toast()));
        assertFalse(AlibcLogin.getInstance().isLogin());
        assertNull(shadowOf(tb).getNextStartedActivity());
    }

    @Test
    public void bannerTestShowsTheSmallImagesAfterLogin() {
        LoginActivity host = launch(LoginActivity.class, null);
        GoodsDataBean goods = new Gson().fromJson(GOODS, GoodsDataBean.class);
        // Before login this call only shows a toast and starts LoginActivity, which next() checks.
        BannerTestActivity.startBannerTestActivity(host, goods, 1);
        assertEquals("请先登录！", toast());
        next(host, LoginActivity.class);
        login("13800000072");
        BannerTestActivity.startBannerTestActivity(host, goods, 1);
        // The adapter holds the three smallImages in order, so index 2 is the third URL.
        BannerAdapter<?, ?> adapter = ((Banner<?, ?>) next(host, BannerTestActivity.class).findViewById(R.id.banner)).getAdapter();
        assertEquals(3, adapter.getRealCount());
        assertEquals("https://img.shop.example/3.jpg", adapter.getData(2));
    }

    /**
     * Starts the details page from host, then builds the activity that this start produced.
     */
    private static GoodsDetailsActivity details(LoginActivity host, String json, int type) {
        GoodsDetailsActivity.startGoodsDetailsActivity(host, new Gson().fromJson(json, GoodsDataBean.class), type);
        return next(host, GoodsDetailsActivity.class);
    }
}
