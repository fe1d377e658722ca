package com.it.lepandiscount;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.it.lepandiscount.module.common.activity.NormalBrowserActivity;
import com.it.lepandiscount.module.home.fragment.HomeFragment;
import com.it.lepandiscount.module.mine.activity.SettingActivity;
import com.it.lepandiscount.module.rights.fragment.RightsFragment;
import com.it.lepandiscount.module.test.activity.H5TestActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends AppTest {
    private static final String PAGE = "https://h5.shop.example/activity?id=1";
    /**
     * Incremented for each message so callback ids (cb1, cb2, ...) are unique across all tests in
     * the class, letting call pick out the answer to its own message.
     */
    private static int calls;

    @Test
    public void bridgePageAnswersThePagesCalls() {
        LoginActivity login = login("13800000041");
        BrowserActivity b = open(login);
        // The page runs in the com.tencent.smtt.sdk WebView; web unwraps the system WebView inside
        // it so Robolectric's shadow can be read.
        WebView w = web(b);
        assertEquals(PAGE, shadowOf(w).getLastLoadedUrl());
        // The user agent must begin with the prefix "lwzkAndroid: ".
        assertTrue(w.getSettings().getUserAgentString().startsWith("lwzkAndroid: "));
        String token = MyApplication.getInstance().getLoginBackData().getAccessToken();
        assertEquals(token, call(b, "getAccessToken", ""));
        // refreshToken must return a new token that replaces the session's and is also written
        // into MMKV's login_token.
        String fresh = call(b, "refreshToken", "");
        assertNotEquals(token, fresh);
        assertEquals(fresh, MyApplication.getInstance().getLoginBackData().getAccessToken());
        assertTrue(MMKV.defaultMMKV().getString("login_token", "").contains(fresh));
        assertTrue(Integer.parseInt(call(b, "getStatusBarHeight", "")) > 0);
        send(b, "showToast", "你好");
        assertEquals("你好", toast());
        // An unknown handler answers with its data plus "java返回数据" and toasts the data, so "abc"
        // gives "abcjava返回数据" and a toast "abc".
        assertEquals("abcjava返回数据", call(b, "noSuchCall", "abc"));
        assertEquals("abc", toast());
        // Downloads from the test server must land under the app's external Downloads folder with
        // the url's file name; the wait ends once the file has content.
        shadowOf(w).getDownloadListener().onDownloadStart(server.baseUrl() + "/files/report.pdf", "", "", "application/pdf", 0);
        File file = new File(b.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        waitUntil(() -> file.length() > 0);
        send(b, "openLoginPage", "");
        next(b, LoginActivity.class);
        send(b, "close", "");
        assertTrue(b.isFinishing());
        send(b, "goRightsPage", "");
        assertTab(next(b, MainActivity.class), 1, RightsFragment.class);
        send(b, "goHomePage", "");
        assertTab(next(b, MainActivity.class), 0, HomeFragment.class);
        // A fresh browser has no page history, so the back call must finish it.
        BrowserActivity noHistory = open(login);
        send(noHistory, "back", "");
        assertTrue(noHistory.isFinishing());
    }

    @Test
    public void tokenGoesOnlyToTheLaunchOrigin() {
        BrowserActivity b = open(login("13800000042"));
        String token = MyApplication.getInstance().getLoginBackData().getAccessToken();
        // Each address differs from the launch page in one part (scheme, host, port 8443); both
        // token calls must get an empty answer there.
        for (String page : new String[]{"http://h5.shop.example/activity", "https://other.example/activity",
                "https://h5.shop.example:8443/activity"}) {
            web(b).loadUrl(page);
            assertEquals(page, "", call(b, "getAccessToken", ""));
            assertEquals(page, "", call(b, "refreshToken", ""));
        }
        // A host that differs only in letter case, with a different path, still counts as the
        // launch origin; the token must also be unchanged by the refused refreshToken calls above.
        web(b).loadUrl("https://H5.shop.example/other");
        assertEquals(token, call(b, "getAccessToken", ""));
        assertEquals(token, MyApplication.getInstance().getLoginBackData().getAccessToken());
    }

    @Test
    public void plainPageShowsItsTitleAndFollowsLinks() {
        SettingActivity host = launch(SettingActivity.class, null);
        NormalBrowserActivity.startNormalBrowserActivity(host, PAGE);
        NormalBrowserActivity n = next(host, NormalBrowserActivity.class);
        WebView w = n.findViewById(R.id.wv_content);
        assertEquals(PAGE, shadowOf(w).getLastLoadedUrl());
        // A title reported by the chrome client must appear in tv_title.
        shadowOf(w).getWebChromeClient().onReceivedTitle(w, "活动页");
        assertEquals("活动页", ((TextView) n.findViewById(R.id.tv_title)).getText().toString());
        String link = "https://h5.shop.example/rules";
        // WebResourceRequest is an interface, so a dynamic proxy stands in for the request, and
        // every one of its methods returns the link's Uri; the client must claim the link and load
        // it in the same view.
        assertTrue(shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(link))));
        assertEquals(link, shadowOf(w).getLastLoadedUrl());
        n.findViewById(R.id.iv_back).performClick();
        assertTrue(n.isFinishing());
    }

    @Test
    public void h5TestScreenOpensTheTypedAddress() {
        H5TestActivity h5 = launch(H5TestActivity.class, null);
        EditText input = h5.findViewById(R.id.et_input);
        // Blank input gives the toast 地址不正确 and starts nothing.
        input.setText("  ");
        h5.findViewById(R.id.btn_open).performClick();
        assertEquals("地址不正确", toast());
        assertNull(shadowOf(h5).getNextStartedActivity());
        // Spaces around the address are trimmed, since the launched url must equal PAGE; without a
        // login the login screen opens first.
        input.setText(" " + PAGE + " ");
        h5.findViewById(R.id.btn_open).performClick();
        assertEquals("请先登录！", toast());
        next(h5, LoginActivity.class);
        login("13800000043");
        h5.findViewById(R.id.btn_open).performClick();
        assertEquals(PAGE, next(h5, BrowserActivity.class).getIntent().getStringExtra("url"));
    }

    /**
     * Starts BrowserActivity on PAGE from the given activity and returns the started instance.
     */
    private static BrowserActivity open(LoginActivity from) {
        BrowserActivity.startBrowserActivity(from, PAGE);
        return next(from, BrowserActivity.class);
    }

    private static WebView web(Activity browser) {
        ViewGroup content = browser.findViewById(R.id.ll_content);
        return (WebView) ((com.tencent.smtt.sdk.WebView) content.getChildAt(0)).getView();
    }

    /** Feeds the page's bridge message for the handler `name`, as the page's iframe navigation would. */
    private static String send(Activity browser, String name, String data) {
        WebView w = web(browser);
        String id = "cb" + ++calls;
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, "yy://message/" + Uri.encode(
                "{\"handlerName\":\"" + name + "\",\"data\":\"" + data + "\",\"callbackId\":\"" + id + "\"}"));
        return id;
    }

    /** Sends the call and returns the answer handed to the page's callback. */
    private static String call(Activity browser, String name, String data) {
        String id = send(browser, name, data);
        // A one-element array lets the lambda keep the script it read for use after the wait.
        String[] js = {null};
        // Polls until the last evaluated script names this call's id in quotes, so an answer to an
        // earlier message is never taken.
        waitUntil(() -> (js[0] = shadowOf(web(browser)).getLastEvaluatedJavascript()) != null
                && js[0].contains("\"" + id + "\""));
        // The script is taken to be a call with one JSON argument: the text between the first '('
        // and the final character is parsed, e.g. f({"responseData":"x"}) gives "x".
        return JsonParser.parseString(js[0].substring(js[0].indexOf('(') + 1, js[0].length() - 1))
                .getAsJsonObject().get("responseData").getAsString();
    }

    /**
     * A tab counts as shown when its menu item is checked and a fragment of the given class is
     * present and not hidden.
     */
    private static void assertTab(MainActivity main, int tab, Class<?> fragment) {
        assertTrue(((BottomNavigationView) main.findViewById(R.id.bnv_menu)).getMenu().getItem(tab).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && !f.isHidden()));
    }
}
