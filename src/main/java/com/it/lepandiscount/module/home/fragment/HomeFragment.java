/*
 * Home tab fragment. It declares itself tab 0 through its FragmentDataBean, builds two
 * TypeFragment pages (platform 1, then 2) in a ViewPager and keeps two text tabs in step with the
 * pager. Tab clicks only move the pager. Page changes, from a click or a swipe, recolor the tabs
 * through switchTab. The search bar opens SearchActivity from the host activity, which must be a
 * BaseActivity.
 */
package com.it.lepandiscount.module.home.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.activity.SearchActivity;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: a search bar and two goods lists, Taobao (platform 1) and Pinduoduo (platform 2), in a
 * pager whose tabs follow the page.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_tb)
    TextView tv_tb;
    @BindView(R.id.tv_pdd)
    TextView tv_pdd;
    @BindView(R.id.vp_goods)
    ViewPager vp_goods;

    private List<Fragment> typeFragments;

    public static HomeFragment init() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected FragmentDataBean getFragmentDataBean() {
        // Index 0 puts this tab first when tab fragments are sorted with compareTo.
        return new FragmentDataBean(0, "首页", R.drawable.home_selector);
    }

    @Override
    protected void initData() {
        // Page 0 is Taobao and page 1 is Pinduoduo, matching the tab order.
        typeFragments = new ArrayList<>();
        typeFragments.add(TypeFragment.init(1));
        typeFragments.add(TypeFragment.init(2));
        // The child fragment manager ties the pages to this fragment's lifecycle. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
        vp_goods.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance. The adapter calls this only when it holds no
                // fragment for that position yet.
                return typeFragments.get(position);
            }

            @Override
            public int getCount() {
                return typeFragments.size();
            }
        });
        // The pager starts on page 0, and the page listener is not registered yet, so the first
        // coloring is done here.
        switchTab(0);
    }

    @Override
    protected void initListener() {
        ll_search.setOnClickListener(this);
        tv_tb.setOnClickListener(this);
        tv_pdd.setOnClickListener(this);
        // Swiping the pager moves the tab highlight as well.
        vp_goods.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // The cast throws ClassCastException if the host activity is not a BaseActivity.
                SearchActivity.startSearchActivity((BaseActivity) getActivity());
                break;
            case R.id.tv_tb:
                vp_goods.setCurrentItem(0);
                break;
            case R.id.tv_pdd:
                vp_goods.setCurrentItem(1);
                break;
        }
    }

    /**
     * 0 highlights the Taobao tab; any other value highlights Pinduoduo.
     */
    private void switchTab(int index) {
        // For index 1, the Taobao tab turns grey and the Pinduoduo tab turns orange.
        tv_tb.setTextColor(Color.parseColor(index == 0 ? "#EC7F46" : "#A9A9A9"));
        tv_pdd.setTextColor(Color.parseColor(index == 0 ? "#A9A9A9" : "#EC7F46"));
    }
}
