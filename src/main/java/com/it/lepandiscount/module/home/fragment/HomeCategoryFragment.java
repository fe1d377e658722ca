/*
 * Fills a wrapping layout with one tappable tile per category passed in through the arguments
 * bundle. Callers build the fragment with init, which stores the list under the key "category";
 * initData reads it back and hands it to loadData, which inflates an item_category tile per entry.
 * A tile's url decides its target: a path starting with "/" goes through ARouter, anything else
 * opens in BrowserActivity.
 */
package com.it.lepandiscount.module.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.api.CategoryDataApi;
import com.it.lepandiscount.utils.XToastUtils;
import com.it.lepandiscount.widget.AutoNewLineLayout;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 分类 界面.
 */
public class HomeCategoryFragment extends BaseFragment {

    @BindView(R.id.home_item_category)
    AutoNewLineLayout home_item_category;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_category;
    }

    @Override
    protected void initData() {
        // Reads back the list stored by init; the cast is unchecked, so the bundle must hold this
        // element type.
        List<CategoryDataApi.CategoryDataBean> categoryList = (List<CategoryDataApi.CategoryDataBean>) getArguments().getSerializable("category");
        loadData(categoryList);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    public static HomeCategoryFragment init(ArrayList<CategoryDataApi.CategoryDataBean> categoryList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category",categoryList);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public final void loadData(List<CategoryDataApi.CategoryDataBean> categoryList) {
        // Clearing first lets loadData run again without duplicating tiles.
        home_item_category.removeAllViews();
        for (CategoryDataApi.CategoryDataBean category : categoryList) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_category, null);
            // Sizes each tile so five fit per row after 21dp of spacing: on a 1080 px screen where
            // dp2px(21) gives 63 px, each tile is (1080 - 63) / 5 = 203 px, with integer division
            // dropping the remainder.
            itemView.setLayoutParams(new ViewGroup.MarginLayoutParams((getScreenWidth() - DensityUtils.dp2px(21)) / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvTag = itemView.findViewById(R.id.tv_tag);

            tvTitle.setText(category.getTitle());
            Glide.with(getActivity()).load(category.getIcon()).into(ivIcon);

            // The tag shows only for a non-empty topic; otherwise it is set GONE so it takes no
            // space.
            if(category.getTopic() != null && !category.getTopic().equals("")){
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(category.getTopic());
            } else {
                tvTag.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(view -> {

                // A leading slash marks an in-app route path; other urls open in the browser,
                // which needs the host activity to be a BaseActivity for the cast.
                if(category.getUrl().startsWith("/")){
                    ARouter.getInstance().build(category.getUrl()).navigation(getActivity(), new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            // Runs when ARouter finds no page for the path; the toast says the
                            // page was not found.
                            XToastUtils.toast("页面未找到！");
                        }
                    });
                } else {
                    BrowserActivity.startBrowserActivity((BaseActivity) getActivity(),category.getUrl());
                }

            });
            home_item_category.addView(itemView);
        }
    }
}
