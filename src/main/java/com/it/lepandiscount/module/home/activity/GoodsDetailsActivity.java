/*
 * Shows one goods item passed in through the start intent and drives the purchase flow for it.
 * initData reads the item and a type flag, then fills the image banner, prices, coupon block and
 * savings text. initListener wires the back and buy buttons and keeps a page counter in step with
 * the banner. A buy click needs a stored login; type 1 goes through checkTbAuth, and any other
 * type fetches a link with GetPddLinkApi and opens it in BrowserActivity. When the checkTbAuth
 * request fails without a TokenException, the activity logs in to the SDK, shows an authorization
 * dialog, uploads the session key, logs out and then retries checkTbAuth.
 */
package com.it.lepandiscount.module.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.baichuan.nb_trade.AlibcTrade;
import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.home.api.GetPddLinkApi;
import com.it.lepandiscount.module.home.api.GetTbkLinkApi;
import com.it.lepandiscount.module.home.api.TbTokenAccessApi;
import com.it.lepandiscount.module.home.bean.GoodsDataBean;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.randy.alibcextend.auth.AuthCallback;
import com.randy.alibcextend.auth.TopAuth;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_market_price)
    TextView tv_market_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_coupe_money)
    TextView tv_coupe_money;
    @BindView(R.id.tv_can_use_date)
    TextView tv_can_use_date;
    @BindView(R.id.tv_get_coupe_buy)
    TextView tv_get_coupe_buy;
    @BindView(R.id.tv_desc_price)
    TextView tv_desc_price;
    @BindView(R.id.tv_back_money)
    TextView tv_back_money;
    @BindView(R.id.tv_show_save_money)
    TextView tv_show_save_money;
    @BindView(R.id.ll_coupe)
    LinearLayout ll_coupe;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_step1_desc)
    TextView tv_step1_desc;
    @BindView(R.id.tv_step2_desc)
    TextView tv_step2_desc;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;

    /**
     * Item being shown; set in initData and read by the page listener and by both link requests.
     */
    private GoodsDataBean goodsDataBean;
    /**
     * 1 selects the first label set and the checkTbAuth flow; any other value selects the second
     * label set and getPddLink. It defaults to 1 when the intent has no type extra.
     */
    private int type;

    /**
     * The extra keys goodsDetails and type must match the keys that initData reads back.
     */
    public static void startGoodsDetailsActivity(BaseActivity baseActivity, GoodsDataBean goodsDataBean, int type) {
        Intent intent = new Intent(baseActivity, GoodsDetailsActivity.class);
        intent.putExtra("goodsDetails", goodsDataBean);
        intent.putExtra("type",type);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        tv_get_coupe_buy.setOnClickListener(this);
        tv_buy_now.setOnClickListener(this);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Banner positions are zero-based, so with 3 images, selecting position 2 shows
                // 3/3.
                tv_page.setText((position + 1) + "/" + goodsDataBean.getSmallImages().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        goodsDataBean = getIntent().getParcelableExtra("goodsDetails");
        type = getIntent().getIntExtra("type",1);
        // An item with no small images, whether the list is null or empty, gets a one-element list
        // holding its main picture URL, so the banner and the 1/N counter never work on an empty
        // list.
        if (goodsDataBean.getSmallImages() == null || goodsDataBean.getSmallImages().size() == 0) {
            List<String> images = new ArrayList<>();
            images.add(goodsDataBean.getPictUrl());
            goodsDataBean.setSmallImages(images);
        }
        tv_page.setText("1/" + goodsDataBean.getSmallImages().size());

        // Each banner page loads its URL with Glide, and addBannerLifecycleObserver ties the
        // banner to this activity's lifecycle.
        banner.setAdapter(new BannerImageAdapter<String>(goodsDataBean.getSmallImages()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        Glide.with(GoodsDetailsActivity.this).load(data).into(holder.imageView);
                    }
                }).setIntercept(false)
                .addBannerLifecycleObserver(this);
        tv_type.setText(type==1?"淘宝在售价":"拼多多在售价");
        tv_step1_desc.setText(type==1?"“去淘宝下单”":"“去拼多多下单”");
        tv_step2_desc.setText(type==1?"去淘宝支付下单，支付：":"去拼多多支付下单，支付：");
        tv_price.setText(goodsDataBean.getLwzkPrice());
        tv_market_price.setText(goodsDataBean.getZkFinalPrice());
        // OR-ing in the strike-through flag keeps the existing paint flags and only adds the line
        // through the market price.
        tv_market_price.setPaintFlags(tv_market_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_title.setText(goodsDataBean.getTitle());
        // A null coupon amount hides the coupon block, and the savings text shows the rebate
        // alone. Otherwise the savings are rebate plus coupon, added as BigDecimal values; for
        // example, a rebate of 1.25 and a coupon of 5 show 6.25.
        if (goodsDataBean.getCouponAmount() == null) {
            ll_coupe.setVisibility(View.GONE);
            tv_show_save_money.setText("比直接下单多省" + goodsDataBean.getRebateMoney() + "元");
        } else {
            tv_coupe_money.setText(goodsDataBean.getCouponAmount());
            tv_can_use_date.setText(goodsDataBean.getCouponStartTime() + "-" + goodsDataBean.getCouponEndTime());
            ll_coupe.setVisibility(View.VISIBLE);
            BigDecimal rebateMoney = new BigDecimal(goodsDataBean.getRebateMoney());
            BigDecimal couponAmount = new BigDecimal(goodsDataBean.getCouponAmount());
            BigDecimal saveMoney = rebateMoney.add(couponAmount);
            tv_show_save_money.setText("比直接下单多省" + saveMoney.toString() + "元");
        }
        tv_desc_price.setText(goodsDataBean.getLwzkPrice() + "元");
        tv_back_money.setText(goodsDataBean.getRebateMoney() + "元");

    }

    @Override
    protected boolean isShowStatusBarLight() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both buy buttons share one path. Without a stored login, the user is sent to
        // LoginActivity instead of to a purchase link.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_coupe_buy:
            case R.id.tv_buy_now:
                if (MyApplication.getInstance().getLoginBackData() != null) {
                    if (type==1){
                        checkTbAuth();
                    }else {
                        getPddLink();
                    }
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a link for the item id and opens the returned data string in BrowserActivity; a
     * failure only shows the exception message.
     */
    private void getPddLink(){
        EasyHttp.get(this)
                .api(new GetPddLinkApi()
                        .setGoodsId(goodsDataBean.getItemId())
                )
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        BrowserActivity.startBrowserActivity(GoodsDetailsActivity.this,result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    /**
     * Requests a link for the item id, and a successful result is opened through goTbDetail. On
     * failure, a TokenException only shows its message. Any other exception starts loginTbAuth,
     * and that chain ends by calling this method again from logoutTbAuth.
     */
    private void checkTbAuth() {
        EasyHttp.get(this)
                .api(new GetTbkLinkApi()
                        .setGoodsId(goodsDataBean.getItemId())
                )
                .request(new OnHttpListener<HttpData<String>>() {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        goTbDetail(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (e instanceof TokenException) {
                            XToastUtils.toast(e.getMessage());
                        } else {
                            loginTbAuth();
                        }
                    }
                });

    }

    /**
     * Receives the link returned by GetTbkLinkApi and opens it through openByUrl.
     */
    private void goTbDetail(String url) {
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setBackUrl("alisdk://");
        showParams.setOpenType(OpenType.Native);
        // 使用openByUrl打开
        AlibcTrade.openByUrl(this, url, showParams, new AlibcTaokeParams(""),
                new HashMap<String, String>(16), new AlibcTradeCallback() {
                    // Both callbacks only write to the log under the GoodsDetails tag, so the user
                    // sees no message whether the page opens or not.
                    @Override
                    public void onSuccess(int code, Object result) {
                        Log.e("GoodsDetails", "open detail success: code = " + code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e("GoodsDetails", "open detail fail: code = " + code + ", msg = " + msg);
                    }
                });
    }

    /**
     * If an SDK session already exists, the login dialog is skipped. Either way the flow continues
     * to getSessionKey, and a failed login only shows a toast.
     */
    private void loginTbAuth() {
        if (AlibcLogin.getInstance().isLogin()) {
            getSessionKey();
        } else {
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(String userId, String nickName) {
                    getSessionKey();
                }

                @Override
                public void onFailure(int code, String message) {
                    XToastUtils.toast(message);
                }
            });
        }
    }

    /**
     * Reached only after saveSessionKey succeeds; a successful logout calls checkTbAuth so the
     * link request runs again after the server has accepted the session key.
     */
    private void logoutTbAuth() {
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String openId, String userNick) {
                checkTbAuth();
            }

            @Override
            public void onFailure(int code, String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Shows the TopAuth authorization dialog with the app icon and name. On success the session
     * key goes to saveSessionKey, and an error only shows its message.
     */
    private void getSessionKey() {
        TopAuth.showAuthDialog(this, R.mipmap.ic_launcher, getString(R.string.app_name), "YOUR_TOP_APP_KEY", new AuthCallback() {
            @Override
            public void onSuccess(String sessionKey, String authCode) {
                saveSessionKey(sessionKey);
            }

            @Override
            public void onError(String code, String message) {
                XToastUtils.toast(message);
            }
        });
    }

    /**
     * Posts the session key with TbTokenAccessApi. Only a success continues to logoutTbAuth and
     * the retry; a failure ends the chain with a toast.
     */
    private void saveSessionKey(String sessionKey) {
        EasyHttp.post(this)
                .api(new TbTokenAccessApi()
                        .setSessionKey(sessionKey)
                )
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        logoutTbAuth();
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }
}
