/*
 * One page of the home pager. It reads its platform from the arguments, shows goods in a
 * two-column grid and loads them page by page through GoodsListApi. currentPageIndex is the only
 * paging state: refresh resets it, loadGoods advances it and a failure rolls it back. The
 * SmartRefreshLayout header and footer trigger refresh and load-more, and the success and failure
 * callbacks end whichever of the two is running. Tapping an item opens GoodsDetailsActivity with
 * the item and the platform.
 */
package com.it.lepandiscount.module.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.home.activity.GoodsDetailsActivity;
import com.it.lepandiscount.module.home.adapter.TypeGoodsAdapter;
import com.it.lepandiscount.module.home.api.GoodsListApi;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.module.home.bean.GoodsListData;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged goods list of one platform (1 = Taobao, 2 = Pinduoduo) with pull to refresh and load more.
 */
public class TypeFragment extends BaseFragment {

    @BindView(R.id.rlv_tb_list)
    RecyclerView rlv_tb_list;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    private TypeGoodsAdapter typeGoodsAdapter;
    private List<GoodsDataBean> goodsDataBeanList;
    /**
     * Last requested page; loadGoods increments it before asking, so 0 means the next request is
     * page 1.
     */
    private int currentPageIndex = 0;
    private int platform;

    /**
     * The platform is kept in the arguments so it survives fragment recreation.
     */
    public static TypeFragment init(int platform) {
        Bundle bundle = new Bundle();
        bundle.putInt("platform", platform);
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initData() {
        // The arguments exist only when the fragment was made through init; without them this line
        // throws.
        platform = getArguments().getInt("platform");
        // The fragment owns this list and hands the same instance to the adapter after every load.
        goodsDataBeanList = new ArrayList<>();
        rlv_tb_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        typeGoodsAdapter = new TypeGoodsAdapter();
        rlv_tb_list.setAdapter(typeGoodsAdapter);

        srl_refresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        srl_refresh.setRefreshFooter(new ClassicsFooter(getActivity()));

        // The first load runs with neither the header nor the footer active, so a failure here
        // shows a toast.
        loadGoods();
    }

    @Override
    protected void initListener() {
        typeGoodsAdapter.setOnGoodsItemClickListener(new TypeGoodsAdapter.OnGoodsItemClickListener() {
            @Override
            public void onGoodsItemClick(GoodsDataBean goodsDataBean) {
                // The cast assumes the host is a BaseActivity; the platform is passed on so the
                // detail screen knows which store the item came from.
                GoodsDetailsActivity.startGoodsDetailsActivity((BaseActivity) getActivity(), goodsDataBean, platform);
            }
        });
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over from page 1.
                currentPageIndex = 0;
                loadGoods();
            }
        });
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues from the last successful page; for example, after pages 1
                // and 2 have loaded, this asks for page 3.
                loadGoods();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    private void loadGoods() {
        // Incremented before the request, as in SearchActivity: page 1 replaces the list, later
        // pages append to it.
        currentPageIndex++;
        EasyHttp.get(this).api(new GoodsListApi().setCurrent(currentPageIndex).setPlatform(platform)).request(new OnHttpListener<HttpData<GoodsListData>>() {
            @Override
            public void onSucceed(HttpData<GoodsListData> result) {
                // The check uses the index as advanced for this request. Page 1, whether from the
                // first load or a refresh, drops the old items and turns load-more back on.
                if (currentPageIndex == 1) {
                    goodsDataBeanList.clear();
                    srl_refresh.setNoMoreData(false);
                }

                // A missing data or records field adds nothing, but the adapter is still updated
                // and any running animation still ends.
                if (result.getData() != null && result.getData().getRecords() != null) {
                    goodsDataBeanList.addAll(result.getData().getRecords());

                    // A page with fewer than 20 records is the last one.
                    if (result.getData().getRecords().size() < 20) {
                        // A full page of exactly 20 keeps load-more on; the next page, even an
                        // empty one, then turns it off.
                        srl_refresh.setNoMoreData(true);
                    }
                }
                // The whole accumulated list is handed over each time, whether it was replaced or
                // appended to.
                typeGoodsAdapter.setTypeGoodsDataBeans(goodsDataBeanList);

                // Both states are checked because this callback serves the first load, refresh and
                // load-more alike.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.finishRefresh(true);
                }
                if (srl_refresh.isLoading()) {
                    srl_refresh.finishLoadMore(true);
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed load-more is shown by the footer; other failures show the error as a
                // toast. The failed page is asked for again by the next load.
                currentPageIndex--;
                if (srl_refresh.isLoading()) {
                    srl_refresh.finishLoadMore(false);
                } else {
                    if (srl_refresh.isRefreshing()) {
                        srl_refresh.finishRefresh(false);
                    }
                    // When RequestHandler rejected a non-200 code, the message shown here is the
                    // server's own message.
                    XToastUtils.toast(e.getMessage());
                }
            }
        });
    }
}
