/*
 * Settings screen that opens the about, user agreement and privacy pages in a browser activity,
 * shows a version label, and offers logout only to a logged-in user. Login state is read from
 * MyApplication's login data in initData. A logout request clears that shared state before the
 * screen closes, so other screens that read MyApplication see the user as logged out afterwards.
 */
package com.it.lepandiscount.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.activity.NormalBrowserActivity;
import com.it.lepandiscount.module.mine.api.LogoutApi;
import com.it.lepandiscount.net.HttpConfig;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;

public class SettingActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.rl_about_use)
  RelativeLayout rl_about_use;
  @BindView(R.id.rl_user_aggrement)
  RelativeLayout rl_user_aggrement;
  @BindView(R.id.rl_privity)
  RelativeLayout rl_privity;
  @BindView(R.id.tv_version_name)
  TextView tv_version_name;
  @BindView(R.id.tv_logout)
  TextView tv_logout;

  public static void startSettingActivity(BaseActivity baseActivity) {
    baseActivity.startActivity(new Intent(baseActivity, SettingActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting;
  }

  @Override
  protected boolean isShowStatusBarLight() {
    return true;
  }

  @Override
  protected void initListener() {
    iv_back.setOnClickListener(this);
    rl_about_use.setOnClickListener(this);
    rl_user_aggrement.setOnClickListener(this);
    rl_privity.setOnClickListener(this);
    tv_logout.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    // The version label is a fixed string and is not read from the package info.
    tv_version_name.setText("1.0.9");
    // Visibility is decided once here, so a login that happens while this screen is open is not
    // reflected until it is recreated.
    if(MyApplication.getInstance().getLoginBackData() != null){
      tv_logout.setVisibility(View.VISIBLE);
    }else{
      tv_logout.setVisibility(View.GONE);
    }
  }

  /**
   * Every id registered in initListener has a case here; any other id falls through and does
   * nothing.
   */
  @Override
  public void onClick(View view){
    switch (view.getId()){
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_about_use:
        NormalBrowserActivity.startNormalBrowserActivity(this, HttpConfig.ABOUT_US_URL);
        break;
      case R.id.rl_user_aggrement:
        NormalBrowserActivity.startNormalBrowserActivity(this, HttpConfig.USER_AGREEMENT_URL);
        break;
      case R.id.rl_privity:
        NormalBrowserActivity.startNormalBrowserActivity(this, HttpConfig.PRIVACY_AGREEMENT_URL);
        break;
      case R.id.tv_logout:
        logoutAction();
        break;
    }
  }

  /**
   * Posts LogoutApi. Local login state is cleared only after the server call succeeds, so a failed
   * request leaves the user logged in and the screen open.
   */
  private void logoutAction() {
    EasyHttp.post(this)
            .api(new LogoutApi())
            .request(new OnHttpListener<HttpData<Object>>() {
              @Override
              public void onSucceed(HttpData<Object> result) {
                MyApplication.getInstance().setLoginBackData(null);
                MyApplication.getInstance().setUserData(null);
                // Removes the stored token from the base class's mmkv store as well, so the login
                // is not restored from it on a later launch.
                mmkv.remove("login_token");
                finish();
              }

              @Override
              public void onFail(Exception e) {

                // Shows the exception message and keeps the screen open so the user can retry.
                XToastUtils.toast(e.getMessage());
              }
            });

  }
}
