/*
 * Profile tab that shows login state, the user's profile, wallet totals and a grid of order
 * categories. Login state is read from MyApplication's login data each time the tab is created,
 * resumed or unhidden. When the user is logged in, the user-data request chains the wallet
 * request, and the wallet result or any failure in the chain ends an active pull-to-refresh. The
 * order-category config is fetched once in initData. Taps open the login screen, the settings
 * screen or browser pages.
 */
package com.it.lepandiscount.module.mine.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.bean.FragmentDataBean;
import com.it.lepandiscount.module.mine.activity.SettingActivity;
import com.it.lepandiscount.module.mine.adapter.OrderTypeAdapter;
import com.it.lepandiscount.module.mine.api.OrderConfigApi;
import com.it.lepandiscount.module.mine.api.UserDataApi;
import com.it.lepandiscount.module.mine.api.WalletDataApi;
import com.it.lepandiscount.module.mine.bean.OrderTypeDataBean;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MineFragment extends BaseFragment {
  @BindView(R.id.tv_login_view)
  TextView tv_login_view;
  @BindView(R.id.rlv_order_list)
  RecyclerView rlv_order_list;
  private OrderTypeAdapter orderTypeAdapter;
  @BindView(R.id.iv_open_vip)
  ImageView iv_open_vip;

  @BindView(R.id.ll_server_help)
  LinearLayout ll_server_help;

  @BindView(R.id.tv_can_get)
  TextView tv_can_get;

  @BindView(R.id.ll_setting)
  LinearLayout ll_setting;
  @BindView(R.id.iv_user_type)
  ImageView iv_user_type;
  @BindView(R.id.tv_wait_in)
  TextView tv_wait_in;
  @BindView(R.id.tv_total_save)
  TextView tv_total_save;
  @BindView(R.id.tv_no_can_get)
  TextView tv_no_can_get;
  @BindView(R.id.tv_no_wait_in)
  TextView tv_no_wait_in;
  @BindView(R.id.tv_no_total_save)
  TextView tv_no_total_save;
  @BindView(R.id.ll_show_can_get)
  LinearLayout ll_show_can_get;

  @BindView(R.id.ll_show_wait_in)
  LinearLayout ll_show_wait_in;

  @BindView(R.id.ll_show_total_save)
  LinearLayout ll_show_total_save;

  @BindView(R.id.srl_refresh)
  SmartRefreshLayout srl_refresh;

  @BindView(R.id.ll_user_data_view)
  LinearLayout ll_user_data_view;
  @BindView(R.id.ll_can_get)
  LinearLayout ll_can_get;
  @BindView(R.id.ll_wait_in)
  LinearLayout ll_wait_in;
  @BindView(R.id.ll_total_save)
  LinearLayout ll_total_save;

  @BindView(R.id.ll_get_money_setting)
  LinearLayout ll_get_money_setting;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.iv_head_icon)
  ImageView iv_head_icon;

  public static MineFragment init() {
    return new MineFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override
  protected FragmentDataBean getFragmentDataBean() {
    return new FragmentDataBean(2, "我的", R.drawable.mine_selector);
  }

  @Override
  protected void initData() {
    // The order categories are laid out three to a row.
    rlv_order_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    orderTypeAdapter = new OrderTypeAdapter(getActivity());
    rlv_order_list.setAdapter(orderTypeAdapter);
    ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
    classicsHeader.setAccentColor(Color.WHITE);
    srl_refresh.setRefreshHeader(classicsHeader);
    // Order config is requested only here, not on resume or unhide.
    loadUserData();
    loadOrderListConfigFromNet();
  }

  /**
   * Hiding and showing a fragment does not trigger onResume, so this reloads login state when the
   * tab is switched back into view.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      loadUserData();
    }
  }

  /**
   * Catches returns from the login and settings activities, which can change login state.
   */
  @Override
  public void onResume() {
    super.onResume();
    loadUserData();
  }

  /**
   * When logged out, only the views are updated and no request is made.
   */
  private void loadUserData() {
    boolean isLogin = MyApplication.getInstance().getLoginBackData() != null;
    Log.e("ZYN",""+isLogin+"====");
    updateLoginStatus(isLogin);
    if (isLogin) {
      loadUserDataFromNet();
    }
  }

  /**
   * Each amount has a pair of views: the value row and its placeholder text, and each branch shows
   * exactly one of the pair. The logged-in branch leaves the avatar and VIP button alone because
   * loadUserDataFromNet sets them. The logged-out branch resets both and turns off
   * pull-to-refresh.
   */
  private void updateLoginStatus(boolean isLogin) {
    if (isLogin) {
      srl_refresh.setEnableRefresh(true);
      tv_login_view.setVisibility(View.GONE);
      ll_user_data_view.setVisibility(View.VISIBLE);
      ll_show_can_get.setVisibility(View.VISIBLE);
      tv_no_can_get.setVisibility(View.GONE);
      ll_show_wait_in.setVisibility(View.VISIBLE);
      tv_no_wait_in.setVisibility(View.GONE);
      ll_show_total_save.setVisibility(View.VISIBLE);
      tv_no_total_save.setVisibility(View.GONE);
    } else {
      tv_login_view.setVisibility(View.VISIBLE);
      iv_head_icon.setImageResource(R.drawable.head_icon_nologin);
      ll_user_data_view.setVisibility(View.GONE);
      iv_open_vip.setVisibility(View.VISIBLE);
      ll_show_can_get.setVisibility(View.GONE);
      tv_no_can_get.setVisibility(View.VISIBLE);
      ll_show_wait_in.setVisibility(View.GONE);
      tv_no_wait_in.setVisibility(View.VISIBLE);
      ll_show_total_save.setVisibility(View.GONE);
      tv_no_total_save.setVisibility(View.VISIBLE);
      srl_refresh.setEnableRefresh(false);
    }
  }

  /**
   * Stores the result in MyApplication, which SettingActivity clears on logout, then requests
   * wallet data. On success this callback does not end the refresh; the wallet callbacks do that.
   */
  private void loadUserDataFromNet() {
    EasyHttp.get(this)
            .api(new UserDataApi())
            .request(new OnHttpListener<HttpData<UserDataApi.UserData>>() {
              @Override
              public void onSucceed(HttpData<UserDataApi.UserData> result) {
                MyApplication.getInstance().setUserData(result.getData());
                // The demo head icon is shown while loading and when the avatar fails to load.
                Glide.with(getActivity()).load(result.getData().getAvatar()).placeholder(R.drawable.head_icon_demo).error(R.drawable.head_icon_demo).into(iv_head_icon);
                tv_phone.setText(result.getData().getNickname());
                if (result.getData().isVip()) {
                  iv_user_type.setImageResource(R.drawable.vip_user);
                  iv_open_vip.setVisibility(View.GONE);
                } else {
                  iv_user_type.setImageResource(R.drawable.normal_user);
                  iv_open_vip.setVisibility(View.VISIBLE);
                }
                loadWalletDataFromNet();
              }

              @Override
              public void onFail(Exception e) {

                XToastUtils.toast(e.getMessage());
                // The isRefreshing guard is needed because this request also runs from resume and
                // unhide, when no refresh is in progress; false marks the refresh as failed.
                if (srl_refresh.isRefreshing()) {
                  srl_refresh.finishRefresh(false);
                }
              }
            });

  }

  private void loadWalletDataFromNet() {
    EasyHttp.get(this)
            .api(new WalletDataApi())
            .request(new OnHttpListener<HttpData<WalletDataApi.WalletData>>() {
              @Override
              public void onSucceed(HttpData<WalletDataApi.WalletData> result) {
                // When data is null the previous amounts stay on screen, but the refresh is still
                // ended as a success.
                if (result.getData() != null) {
                  tv_can_get.setText(result.getData().getMoney());
                  tv_wait_in.setText(result.getData().getWaitMoney());
                  tv_total_save.setText(result.getData().getTotalMoney());
                }

                if (srl_refresh.isRefreshing()) {
                  srl_refresh.finishRefresh(true);
                }
              }

              @Override
              public void onFail(Exception e) {

                XToastUtils.toast(e.getMessage());
                if (srl_refresh.isRefreshing()) {
                  srl_refresh.finishRefresh(false);
                }
              }
            });
  }

  private void loadOrderListConfigFromNet() {
    EasyHttp.get(this)
            .api(new OrderConfigApi())
            .request(new OnHttpListener<HttpData<List<OrderTypeDataBean>>>() {
              @Override
              public void onSucceed(HttpData<List<OrderTypeDataBean>> result) {

                // A null list leaves the grid empty, because getItemCount returns zero.
                orderTypeAdapter.setOrderTypeDataBeans(result.getData());
              }

              @Override
              public void onFail(Exception e) {

                XToastUtils.toast(e.getMessage());
              }
            });
  }

  @Override
  protected void initListener() {
    tv_login_view.setOnClickListener(this);
    iv_open_vip.setOnClickListener(this);
    ll_server_help.setOnClickListener(this);
    ll_setting.setOnClickListener(this);
    ll_get_money_setting.setOnClickListener(this);
    ll_can_get.setOnClickListener(this);
    ll_wait_in.setOnClickListener(this);
    ll_total_save.setOnClickListener(this);
    // orderTypeAdapter is created in initData, so this must run after initData or it throws
    // NullPointerException.
    orderTypeAdapter.setOnOrderTypeClickListener(new OrderTypeAdapter.OnOrderTypeClickListener() {
      @Override
      public void onOrderTypeClick(OrderTypeDataBean orderTypeDataBean) {

        // The host activity must be a BaseActivity or this cast throws ClassCastException.
        BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), orderTypeDataBean.getLink());
      }
    });
    // Pull-to-refresh reloads user and wallet data but not the order config. It is enabled only
    // while the user is logged in.
    srl_refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadUserDataFromNet();
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_login_view:
        LoginActivity.startLoginActivity((BaseActivity) getActivity());
        break;
      case R.id.iv_open_vip:
        BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.OPEN_VIP_URL);
        break;
      case R.id.ll_server_help:
        BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.CUSTOMER_SERVICE_URL);
        break;
      case R.id.ll_setting:
        SettingActivity.startSettingActivity((BaseActivity) getActivity());
        break;
      case R.id.ll_get_money_setting:
        BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.WITHDRAWAL_SETTINGS_URL);
        break;
      // All three wallet rows open the same wallet page.
      case R.id.ll_can_get:
      case R.id.ll_wait_in:
      case R.id.ll_total_save:
        BrowserActivity.startBrowserActivity((BaseActivity) getActivity(), HttpConfig.WALLET_URL);
        break;
    }
  }
}
