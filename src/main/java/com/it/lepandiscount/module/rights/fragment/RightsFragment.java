/*
 * Builds the rights-mall page: a top banner, a paged grid of recommended categories, and a
 * two-pane goods menu whose left and right lists scroll in step. initData sets up the refresh
 * header and both menu lists, then loadDataFromNet sends the banner request and the category
 * request. Only a successful category response starts the goods request, which hands the same list
 * to both menu adapters. Pull-to-refresh reruns the same chain, and it is closed by a goods
 * success, a goods failure or a category failure. initListener keeps the two lists aligned by
 * index and opens goods details in BrowserActivity.
 */
package com.it.lepandiscount.module.rights.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.api.BannerDataApi;
import com.it.lepandiscount.module.common.api.CategoryDataApi;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;
import com.it.lepandiscount.module.home.fragment.HomeCategoryFragment;
import com.it.lepandiscount.module.rights.adapter.LeftMenuAdapter;
import com.it.lepandiscount.module.rights.adapter.RightMenuAdapter;
import com.it.lepandiscount.module.rights.adapter.RightMenuChildAdapter;
import com.it.lepandiscount.module.rights.api.GetRightsGoodsApi;
import com.it.lepandiscount.module.rights.bean.LeftMenuDataBean;
import com.it.lepandiscount.module.rights.bean.RightMenuDataBean;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.it.lepandiscount.widget.RgRadioIndicator;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.utils.DensityUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state is the two menu adapters and categoryFragment, which loadCategoryView rebuilds and
 * RecItemFragAdapter reads each time it is asked.
 */
public class RightsFragment extends BaseFragment {

    @BindView(R.id.tv_big_title)
    TextView tv_big_title; //大总部标题

    /**
     * Request callbacks check isRefreshing before calling finishRefresh, so only a pull-started
     * refresh is closed by them.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    @BindView(R.id.banner_rights_top_ad)
    Banner banner_rights_top_ad; //总部最上面的图片轮播

    @BindView(R.id.rec_item_vp_con)
    LinearLayout rec_item_vp_con; //推荐商品的viewpager的父布局

    @BindView(R.id.rec_item_vp)
    ViewPager rec_item_vp; //推荐商品的viewpager

    @BindView(R.id.rec_item_rg)
    RgRadioIndicator rec_item_rg; //推荐商品的指示器

    @BindView(R.id.rlv_left_menu)
    RecyclerView rlv_left_menu; //左侧菜单

    @BindView(R.id.rlv_rigth_menu)
    RecyclerView rlv_rigth_menu; //右侧菜单

    /**
     * Created in initData, and initListener registers its click listener, so initData has to run
     * first or that call fails on null.
     */
    private LeftMenuAdapter leftMenuAdapter; //左侧菜单适配器
    private RightMenuAdapter rightMenuAdapter; //右侧菜单适配器

    public static RightsFragment init(){
        return new RightsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rights;
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        return new FragmentDataBean(1,"权益",R.drawable.rights_selector);
    }

    @Override
    protected void initData() {
        // Typeface.createFromAsset throws if the font is not found at this asset path.
        Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HuXiaoBoNanShenTi-2.otf");
        tv_big_title.setTypeface(fontFace);

        //设置刷新头
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setAccentColor(Color.WHITE);

        srl_refresh.setRefreshHeader(classicsHeader);

        // Both menus must keep a LinearLayoutManager, because initListener casts their managers to
        // that class to jump to a row and to find the first visible row.
        rlv_left_menu.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        leftMenuAdapter=new LeftMenuAdapter(getActivity());
        rlv_left_menu.setAdapter(leftMenuAdapter);

        rlv_rigth_menu.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        rightMenuAdapter=new RightMenuAdapter(getActivity());
        rlv_rigth_menu.setAdapter(rightMenuAdapter);

        // Same request chain as a pull refresh; the callbacks call finishRefresh only while
        // srl_refresh is refreshing.
        loadDataFromNet();
    }

    /**
     * The banner and category requests are sent without waiting for each other, and the banner
     * callbacks never touch srl_refresh, so a refresh is closed only by the category and goods
     * chain.
     */
    private void loadDataFromNet() {
        //加载总部上面的轮播图
        loadBannerFromNet(3,banner_rights_top_ad); //3:总部上方的轮播图

        //加载推荐分类 和 权益商城
        loadCategoryFromNet();
    }

    /**
     * Goods are requested only after categories succeed, so a category failure leaves both menus
     * showing their previous data.
     */
    private void loadCategoryFromNet() {
        EasyHttp.get(this)
                .api(new CategoryDataApi()
                        .setType(2)) //2-权益商城
                .request(new OnHttpListener<HttpData<List<CategoryDataApi.CategoryDataBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<CategoryDataApi.CategoryDataBean>> result) {
                        //加载权益分类
                        loadCategoryView(result.getData());

                        //加载权益商品
                        loadRightsGoodsFromNet();
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                        // The goods are not requested, so a pull refresh ends here.
                        if (srl_refresh.isRefreshing()){
                            srl_refresh.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * The type of loadView decides the rendering. An ImageView shows only the first entry, and a
     * Banner shows all of them. Null or empty data, or a failed request, hides the view until data
     * comes again.
     */
    private void loadBannerFromNet(int type,View loadView) {
        EasyHttp.get(this)
                .api(new BannerDataApi()
                .setType(type))
                .request(new OnHttpListener<HttpData<List<BannerDataApi.BannerData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerDataApi.BannerData>> result) {
                        if (result.getData()!=null&&result.getData().size()>0){
                            loadView.setVisibility(View.VISIBLE);
                            if (loadView instanceof ImageView){
                                // Only the first entry's image and url are used; the click casts
                                // the host activity to BaseActivity before opening the url.
                                Glide.with(getActivity()).load(result.getData().get(0).getImg()).into((ImageView)loadView);
                                loadView.setOnClickListener(v->{
                                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(),result.getData().get(0).getUrl());
                                });
                            }else if (loadView instanceof Banner){
                                // Each successful response installs a fresh adapter with the new
                                // list; addBannerLifecycleObserver ties the banner's looping to
                                // this fragment's lifecycle.
                                banner_rights_top_ad.setAdapter(new BannerImageAdapter<BannerDataApi.BannerData>(result.getData()) {
                                    @Override
                                    public void onBindView(BannerImageHolder holder, BannerDataApi.BannerData data, int position, int size) {
                                        // data is the entry for this page, so each slide opens its
                                        // own url.
                                        Glide.with(getActivity()).load(data.getImg()).into(holder.imageView);
                                        holder.imageView.setOnClickListener(v->{
                                            BrowserActivity.startBrowserActivity((BaseActivity) getActivity(),data.getUrl());
                                        });
                                    }
                                }).setIntercept(false)
                                        .setBannerRound(DensityUtils.dp2px(20))
                                        .setIndicator(new CircleIndicator(getActivity()))
                                        .setIndicatorSelectedColor(Color.parseColor("#E3583A"))
                                        .setIndicatorNormalColor(Color.parseColor("#60FFFFFF"))
                                        .addBannerLifecycleObserver(RightsFragment.this);
                            }
                        }else{
                            loadView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        loadView.setVisibility(View.GONE);
                    }
                });
    }

    private void loadRightsGoodsFromNet() {
        EasyHttp.get(this)
                .api(new GetRightsGoodsApi())
                .request(new OnHttpListener<HttpData<List<LeftMenuDataBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<LeftMenuDataBean>> result) {
                        // Both adapters receive the same list, so row i on the left and row i on
                        // the right name the same entry; the click and scroll sync in initListener
                        // depend on this.
                        leftMenuAdapter.setLeftMenuDataBeans(result.getData());
                        rightMenuAdapter.setLeftMenuDataBeans(result.getData());
                        // Marks the pull refresh as successful; when nothing is refreshing this is
                        // skipped.
                        if (srl_refresh.isRefreshing()){
                            srl_refresh.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure leaves both menus with their previous data and only ends a
                        // running refresh as failed.
                        if (srl_refresh.isRefreshing()){
                            srl_refresh.finishRefresh(false);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        leftMenuAdapter.setOnLeftMenuItemClickListener(new LeftMenuAdapter.OnLeftMenuItemClickListener() {
            @Override
            public void onLeftMenuItemClick(LeftMenuDataBean leftMenuDataBean, int position) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_rigth_menu.getLayoutManager();
                //点击左侧菜单项 右侧要跟着滑动到相同位置
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        //右边的RecyclerView发生滚动,左边也跟着动
        rlv_rigth_menu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取当前右侧菜单列表滑动的角标
                // 返回可见项中第一个视图的位置,如果没有可见项则返回-1
                int currentPostion = ((LinearLayoutManager) rlv_rigth_menu.getLayoutManager()).findFirstVisibleItemPosition();
                //如果返回无效角标
                if (currentPostion == RecyclerView.NO_POSITION)  return;
                //如果没发生滚动无需处理
                if (dy == 0)  return;

                //确保左侧菜单不为空
                if (rlv_left_menu != null) {
                    // smoothScrollToPosition only brings the item into view; it does not pin it to
                    // the top.
                    rlv_left_menu.smoothScrollToPosition(currentPostion);
                }
                // 更新左侧菜单选中项标记
                leftMenuAdapter.setCurrentSelectIndex(currentPostion);
            }
        });

        rightMenuAdapter.setOnRightChildMenuClickListener(new RightMenuChildAdapter.OnRightChildMenuClickListener() {
            @Override
            public void onRightChildMenuClick(RightMenuDataBean rightMenuDataBean) {
                //权益商品子条目点击
                BrowserActivity.startBrowserActivity((BaseActivity) getActivity(),HttpConfig.RIGHTS_DETAIL_URL+"?id="+rightMenuDataBean.getId());
            }
        });

        //刷新请求
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads banner, categories and goods; the refresh indicator stays until the
                // category failure or either goods callback ends it.
                loadDataFromNet();
            }
        });
    }

    /**
     * 加载推荐分类
     * @param categoryDataBeans
     */
    public final void loadCategoryView(List<CategoryDataApi.CategoryDataBean> categoryDataBeans){
        // Returns before categoryFragment is rebuilt, so the previous page list stays in the field
        // while the container is hidden.
        if (categoryDataBeans==null||categoryDataBeans.size()==0){
            rec_item_vp_con.setVisibility(View.GONE);
            return;
        }

        rec_item_vp_con.setVisibility(View.VISIBLE);
        // The pager is 70dp for up to 5 entries and 156dp beyond that, e.g. 5 entries give 70dp
        // and 6 give 156dp; width stays match_parent.
        int height = DensityUtils.dp2px(70);
        if (categoryDataBeans.size() > 5){ //超过5个 需要2行
            height = DensityUtils.dp2px(156);
        }
        rec_item_vp.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Replaced on every non-empty call; RecItemFragAdapter reads this field directly, so the
        // adapter set below sees the new pages.
        categoryFragment = new ArrayList<>();

        // for循环 集合中的数据 以 10 为范围分割数据
        ArrayList<CategoryDataApi.CategoryDataBean> small = new ArrayList<>();
        for (int i = 0; i < categoryDataBeans.size(); i++) {
            small.add(categoryDataBeans.get(i));
            // Cuts the list into pages of 10: 23 entries give pages of 10, 10 and 3, each wrapped
            // in its own HomeCategoryFragment.
            if (small.size() == 10){  // 当累加了10 个数据  证明 满足 1 条数据 放到集合中
                categoryFragment.add(HomeCategoryFragment.init(small));
                small = new ArrayList<>();
            }
        }
        // When the count is an exact multiple of 10, small is a fresh empty list after the loop,
        // so this check keeps an empty page out; 20 entries give exactly 2 pages.
        if (categoryDataBeans.size() > 0 && categoryDataBeans.size() % 10 != 0) { // 中途结束累加 但是 数据不足10个，要把不足10个的数据 封装成一个 子 viewPagerFragment
            categoryFragment.add(HomeCategoryFragment.init(small));
        }

        // viewpager 设置数据
        rec_item_vp.setAdapter(new RecItemFragAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));

        // The indicator only appears with two or more pages, that is more than 10 entries.
        if (categoryFragment.size() > 1) {
            // 设置 指示器
            rec_item_rg.setVisibility(View.VISIBLE);
            rec_item_rg.setViewPager(rec_item_vp);
        }else{
            rec_item_rg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Null until the first non-empty category list arrives; getCount reports 0 while it is null.
     */
    private List<Fragment> categoryFragment;
    // vp 子vp_Fragment 适配器
    public class RecItemFragAdapter extends FragmentStatePagerAdapter {

        public RecItemFragAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            if (categoryFragment != null) {
                return categoryFragment.size();
            } else {
                return 0;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at this position, and the pager asks only for
            // positions below getCount.
            return categoryFragment.get(position);
        }
    }
}
