/*
 * Runs the product search screen: before a search it shows hot words from the server and a stored
 * history of past keywords, and afterwards a two-column, paged list of results for the chosen
 * platform tab. Pressing search, tapping a hot word or switching tab resets the page counter and
 * calls searchAction, which fetches one page and either replaces or extends goodsDataBeanList;
 * reaching the bottom fetches the next page. History is kept in mmkv under "search_history" as a
 * JSON list of strings, newest first. initListener attaches to the adapter that initData creates,
 * so initData has to run first.
 */
package com.it.lepandiscount.module.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.api.GetHotWordApi;
import com.it.lepandiscount.module.common.api.GoodsSearchApi;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.adapter.TypeGoodsAdapter;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.module.home.bean.GoodsListData;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.it.lepandiscount.widget.AutoNewLineLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_hot_history)
    LinearLayout ll_hot_history;
    @BindView(R.id.ll_hot_search)
    LinearLayout ll_hot_search;
    @BindView(R.id.hot_search_list)
    AutoNewLineLayout hot_search_list;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @BindView(R.id.search_history)
    AutoNewLineLayout search_history;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.ll_search_result)
    LinearLayout ll_search_result;
    @BindView(R.id.rlv_data)
    RecyclerView rlv_data;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_tb)
    LinearLayout ll_tb;
    @BindView(R.id.tv_tb)
    TextView tv_tb;
    @BindView(R.id.v_indicator_tb)
    View v_indicator_tb;
    @BindView(R.id.ll_pdd)
    LinearLayout ll_pdd;
    @BindView(R.id.tv_pdd)
    TextView tv_pdd;
    @BindView(R.id.v_indicator_pdd)
    View v_indicator_pdd;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.tv_search_action)
    TextView tv_search_action;
    @BindView(R.id.et_search_content)
    EditText et_search_content;

    private TypeGoodsAdapter typeGoodsAdapter;
    /**
     * Holds every result loaded so far across pages; the adapter is handed this same list after
     * each page.
     */
    private List<GoodsDataBean> goodsDataBeanList;
    /**
     * Trimmed keyword of the last search started from the box or a hot word; tab switches reuse it
     * rather than reading the box again.
     */
    private String keywords;
    /**
     * Holds the last requested page that did not fail. 0 means nothing has been requested yet, and searchAction
     * increments it before asking, so the first request is page 1.
     */
    private int currentPageIndex = 0;
    /**
     * Platform code sent with each search and passed on to the details screen: 1 for the tb tab, 2
     * for the pdd tab.
     */
    private int platform = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Opens the search screen only when the app holds login data; otherwise it shows a toast
     * asking the user to log in and opens the login screen instead.
     */
    public static void startSearchActivity(BaseActivity activity) {
        if (MyApplication.getInstance().getLoginBackData() == null) {
            XToastUtils.toast("请先登录！");
            LoginActivity.startLoginActivity(activity);
        } else {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        }
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_search_action.setOnClickListener(this);
        ll_tb.setOnClickListener(this);
        ll_pdd.setOnClickListener(this);
        iv_clear.setOnClickListener(this);

        // The details screen gets the platform current at tap time.
        typeGoodsAdapter.setOnGoodsItemClickListener(new TypeGoodsAdapter.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(GoodsDataBean goodsDataBean) {
                GoodsDetailsActivity.startGoodsDetailsActivity(SearchActivity.this, goodsDataBean, platform);
            }
        });
        // Reaching the bottom fetches the next page without the loading dialog, since the footer
        // shows progress.
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                searchAction(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Every panel starts hidden; the two loaders below reveal only the ones that have content.
        ll_search_result.setVisibility(View.GONE);
        ll_hot_history.setVisibility(View.GONE);
        ll_search_history.setVisibility(View.GONE);
        ll_hot_search.setVisibility(View.GONE);

        goodsDataBeanList = new ArrayList<>();
        rlv_data.setLayoutManager(new GridLayoutManager(this, 2));
        typeGoodsAdapter = new TypeGoodsAdapter();
        rlv_data.setAdapter(typeGoodsAdapter);

        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setAccentColor(Color.parseColor("#333333"));
        srl_refresh.setRefreshFooter(footer);

        // The hot-word request is asynchronous, so history usually appears first; both loaders can
        // reveal the shared ll_hot_history container.
        loadHotSearch();
        loadHistorySearch();
    }

    /**
     * Rebuilds the history chips from the stored JSON list; tapping a chip only copies its keyword
     * into the box and does not search. An empty or removed entry hides the history panel but
     * leaves ll_hot_history as it was, so loaded hot words stay visible; a stored empty list
     * changes nothing.
     */
    private void loadHistorySearch() {
        String historyData = mmkv.getString("search_history", "");
        if (historyData.equals("")) {
            ll_search_history.setVisibility(View.GONE);
        } else {
            List<String> historyList = GsonUtils.fromJson(historyData, new TypeToken<List<String>>() {
            }.getType());
            if (historyList != null && historyList.size() > 0) {
                ll_hot_history.setVisibility(View.VISIBLE);
                ll_search_history.setVisibility(View.VISIBLE);
                // Old chips are removed first so a repeat call does not duplicate them.
                search_history.removeAllViews();
                for (int i = 0; i < historyList.size(); i++) {
                    // Inflated without a parent, so layout_ attributes on the item's root are not
                    // applied.
                    View itemView = LayoutInflater.from(this).inflate(R.layout.item_search_history, null);
                    TextView tv_content = itemView.findViewById(R.id.tv_content);
                    String content = historyList.get(i);
                    tv_content.setText(content);
                    itemView.setOnClickListener(view -> et_search_content.setText(content));
                    search_history.addView(itemView);
                }
            }
        }
    }

    /**
     * Fetches hot words and adds one chip each; words flagged hot get the hot background, the icon
     * and the accent text colour, others the history style. Tapping a chip fills the box, saves
     * the word to history and starts a fresh search, as the search button does. On failure or an
     * empty list the panel stays hidden.
     */
    private void loadHotSearch() {
        EasyHttp.get(this).api(new GetHotWordApi()).request(new OnHttpListener<HttpData<List<GetHotWordApi.HotWordDataBean>>>() {
            @Override
            public void onSucceed(HttpData<List<GetHotWordApi.HotWordDataBean>> result) {
                if (result.getData() != null && result.getData().size() > 0) {
                    ll_hot_history.setVisibility(View.VISIBLE);
                    ll_hot_search.setVisibility(View.VISIBLE);
                    hot_search_list.removeAllViews();
                    for (int i = 0; i < result.getData().size(); i++) {
                        View itemView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_hot_search, null);
                        LinearLayout ll_with_bg = itemView.findViewById(R.id.ll_with_bg);
                        ImageView iv_hot_icon = itemView.findViewById(R.id.iv_hot_icon);
                        TextView tv_content = itemView.findViewById(R.id.tv_content);

                        GetHotWordApi.HotWordDataBean hotWordDataBean = result.getData().get(i);
                        String content = hotWordDataBean.getContent();
                        tv_content.setText(content);

                        if (hotWordDataBean.isHot()) {
                            ll_with_bg.setBackgroundResource(R.drawable.item_search_hot_bg);
                            iv_hot_icon.setVisibility(View.VISIBLE);
                            tv_content.setTextColor(Color.parseColor("#FFDF5639"));
                        } else {
                            ll_with_bg.setBackgroundResource(R.drawable.item_search_history_bg);
                            iv_hot_icon.setVisibility(View.GONE);
                            tv_content.setTextColor(Color.parseColor("#FF333333"));
                        }

                        itemView.setOnClickListener(view -> {
                            et_search_content.setText(content);
                            // Reset to 0 so searchAction asks for page 1 and replaces the old
                            // results.
                            currentPageIndex = 0;
                            keywords = et_search_content.getText().toString().trim();
                            saveSearchHistory(keywords);
                            searchAction(true);
                        });

                        hot_search_list.addView(itemView);
                    }
                }
            }

            // Failure is silent; the hot-word panel simply stays hidden.
            @Override
            public void onFail(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_action:
                // A blank or whitespace-only box shows a toast and starts nothing.
                if (et_search_content.getText().toString().trim().equals("")) {
                    XToastUtils.toast("请输入搜索内容");
                    return;
                }
                currentPageIndex = 0;
                keywords = et_search_content.getText().toString().trim();
                saveSearchHistory(keywords);
                searchAction(true);
                break;
            // Switching tab keeps the current keyword and reloads page 1 for the other platform;
            // tab index 0 pairs with platform 1, index 1 with platform 2.
            case R.id.ll_tb:
                platform = 1;
                currentPageIndex = 0;
                switchBottomTab(0);
                searchAction(true);
                break;
            case R.id.ll_pdd:
                platform = 2;
                currentPageIndex = 0;
                switchBottomTab(1);
                searchAction(true);
                break;
            case R.id.iv_clear:
                // With the key gone, loadHistorySearch takes its empty branch and hides the
                // history panel; results already shown are untouched.
                mmkv.remove("search_history");
                loadHistorySearch();
                break;
        }
    }

    /**
     * Moves the keyword to the front of the stored list, removing an earlier copy so each keyword
     * appears once: [b, a] after saving a becomes [a, b]. The chips on screen are not rebuilt
     * here.
     */
    private void saveSearchHistory(String content) {
        List<String> saveDataList;
        String historyData = mmkv.getString("search_history", "");
        if (historyData.equals("")) {
            saveDataList = new ArrayList<>();
        } else {
            saveDataList = GsonUtils.fromJson(historyData, new TypeToken<List<String>>() {
            }.getType());
        }
        if (saveDataList.contains(content)) {
            saveDataList.remove(content);
        }
        saveDataList.add(0, content);
        mmkv.putString("search_history", GsonUtils.toJson(saveDataList));
    }

    /**
     * Asks for page currentPageIndex + 1 for keywords and platform. Page 1 empties the list and
     * re-enables load-more; later pages append. A page with fewer than 20 records ends load-more,
     * so full pages are taken to hold 20: with 45 results, pages 1 and 2 bring 20 each and page 3
     * brings 5 and stops. isShowDialog is true only for fresh searches.
     */
    private void searchAction(boolean isShowDialog) {
        currentPageIndex++;
        EasyHttp.get(SearchActivity.this).api(new GoodsSearchApi().setCurrent(currentPageIndex).setPlatform(platform).setKeyword(keywords)).request(new OnHttpListener<HttpData<GoodsListData>>() {
            @Override
            public void onStart(Call call) {
                if (isShowDialog) {
                    getLoadDialog().show();
                }
            }

            @Override
            public void onSucceed(HttpData<GoodsListData> result) {
                if (currentPageIndex == 1) {
                    // 第一页
                    goodsDataBeanList.clear();
                    srl_refresh.setNoMoreData(false);
                }

                // A null body or record list adds nothing, but the view and the empty state are
                // still updated.
                if (result.getData() != null && result.getData().getRecords() != null) {
                    goodsDataBeanList.addAll(result.getData().getRecords());

                    if (result.getData().getRecords().size() < 20) {
                        srl_refresh.setNoMoreData(true);
                    }
                }
                typeGoodsAdapter.setTypeGoodsDataBeans(goodsDataBeanList);

                // Any successful response swaps suggestions for results, even an empty one, in
                // which case the no-data view shows.
                ll_search_result.setVisibility(View.VISIBLE);
                ll_hot_history.setVisibility(View.GONE);

                if (goodsDataBeanList.size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                }

                // Only page 1 jumps back to the top; appended pages keep the scroll position.
                if (currentPageIndex == 1) {
                    rlv_data.scrollToPosition(0);
                }

                // A fresh search does not put the footer into loading, so only a load-more needs
                // finishing here.
                if (srl_refresh.isLoading()) {
                    srl_refresh.finishLoadMore(true);
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed load-more is reported through the footer; other failures show the error
                // as a toast.
                // The failed page is asked for again by the next load.
                currentPageIndex--;
                if (srl_refresh.isLoading()) {
                    srl_refresh.finishLoadMore(false);
                } else {
                    XToastUtils.toast(e.getMessage());
                }
            }

            // Dismisses the dialog whenever it is showing, whether or not this request opened it.
            @Override
            public void onEnd(Call call) {
                if (getLoadDialog().isShow()) {
                    getLoadDialog().dismiss();
                }
            }
        });
    }

    /**
     * Highlights the chosen tab's text and indicator and greys the other; INVISIBLE keeps the
     * hidden indicator's space so the tabs do not shift. Any index other than 0 selects the pdd
     * tab.
     */
    private void switchBottomTab(int index) {
        if (index == 0) {
            tv_tb.setTextColor(Color.parseColor("#EC7F46"));
            v_indicator_tb.setVisibility(View.VISIBLE);
            tv_pdd.setTextColor(Color.parseColor("#A9A9A9"));
            v_indicator_pdd.setVisibility(View.INVISIBLE);
        } else {
            tv_tb.setTextColor(Color.parseColor("#A9A9A9"));
            v_indicator_tb.setVisibility(View.INVISIBLE);
            tv_pdd.setTextColor(Color.parseColor("#EC7F46"));
            v_indicator_pdd.setVisibility(View.VISIBLE);
        }
    }

}
