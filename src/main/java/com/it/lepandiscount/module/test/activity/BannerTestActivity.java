/*
 * Shows a goods item's small images in a swiping banner, opened only for a logged-in user.
 * startBannerTestActivity checks the login state and either sends the user to login or packs the
 * goods bean and a type into the Intent. initData reads both back and gives the banner an adapter
 * that loads each image string with Glide.
 */
package com.it.lepandiscount.module.test.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.utils.XToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

public class BannerTestActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;

    private GoodsDataBean goodsDataBean;
    private int type;

    public static void startBannerTestActivity(BaseActivity context, GoodsDataBean goodsDetails, int type) {

        // A null login record means no user is logged in, so the login screen opens instead and
        // this activity is never started.
        if (MyApplication.getInstance().getLoginBackData() == null) {
            XToastUtils.toast("请先登录！");
            LoginActivity.startLoginActivity(context);
        } else {
            Intent intent = new Intent(context, BannerTestActivity.class);
            intent.putExtra("goodsDetails", goodsDetails);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_test;
    }

    @Override
    protected void initData() {

        goodsDataBean = getIntent().getParcelableExtra("goodsDetails");
        // Falls back to 1 when the caller put no "type" extra.
        type = getIntent().getIntExtra("type", 1);
        // Requires the "goodsDetails" extra: without it goodsDataBean is null and this call throws
        // before any view is bound.
        banner.setAdapter(new BannerImageAdapter<String>(goodsDataBean.getSmallImages()) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(BannerTestActivity.this).load(data).into(holder.imageView);
            }
        })
                .setIntercept(false)
                .addBannerLifecycleObserver(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
