/*
 * Logs a user in with a phone number and an SMS code. The get-code button checks the number, asks
 * the server for a code and starts a 60-second countdown that relabels the button. The login
 * button posts number and code and, on success, stores the returned data in MyApplication, saves
 * it as JSON under "login_token" and the phone under "login_phone", then closes. initData prefills
 * the phone field from "login_phone".
 */
package com.it.lepandiscount.module.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.api.GetVerifyCodeApi;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.net.bean.HttpData;
import com.it.lepandiscount.utils.XToastUtils;
import com.xuexiang.xui.utils.CountDownButtonHelper;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    /**
     * 上次打开登录页面的时间
     */
    private static long lastStartLoginActivityTimeStamp = 0;

    @Override
    protected boolean isShowStatusBarLight() {
        return true;
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_check_code)
    EditText et_check_code;
    @BindView(R.id.tv_get_check_code)
    TextView tv_get_check_code;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Opens the page at most once per second, using the static timestamp of the latest call. A
     * call under 1000 ms after the previous one is dropped but still moves that timestamp, so
     * steady calls keep being filtered: calls at 0, 600 and 1400 ms open the page only at 0, since
     * 600−0 and 1400−600 are both under 1000.
     */
    public static void startLoginActivity(BaseActivity baseActivity) {
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - lastStartLoginActivityTimeStamp) < 1000) {
            Log.e("ZYN", "======打开登录页太频繁|过滤");
            lastStartLoginActivityTimeStamp = currentTimeMillis;
            return;
        }
        Log.e("ZYN", "======打开登录页");
        Intent intent = new Intent(baseActivity, LoginActivity.class);
        lastStartLoginActivityTimeStamp = currentTimeMillis;
        baseActivity.startActivity(intent);
    }

    @Override
    protected void initListener() {
        tv_get_check_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // The countdown listener is attached only if countDownButtonHelper already exists, which
        // needs initData to have run before initListener.
        if (countDownButtonHelper != null) {
            countDownButtonHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
                @Override
                public void onCountDown(int time) {
                    // Shows the remaining seconds the helper reports on the button.
                    tv_get_check_code.setText("重新获取(" + time + "s)");
                }

                @Override
                public void onFinished() {
                    // When the countdown ends, restores the button's color and enables it again so
                    // another code can be requested.
                    tv_get_check_code.setText("重新获取");
                    tv_get_check_code.setTextColor(Color.parseColor("#FFE3583A"));
                    tv_get_check_code.setEnabled(true);
                }
            });
        }
    }

    /**
     * Bound to the get-code button in initData; initListener, getVerifyCode and onDestroy each
     * check it for null first.
     */
    private CountDownButtonHelper countDownButtonHelper;

    @Override
    protected void initData() {
        // 60 is the countdown length in seconds handed to the helper.
        countDownButtonHelper = new CountDownButtonHelper(tv_get_check_code, 60);
        // Prefills the phone of the last successful login, saved by loginAction; empty when none
        // was saved.
        et_phone.setText(mmkv.getString("login_phone", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_check_code:
                // Accepts exactly 11 digits after trimming, a 1 then 3 to 9, e.g. "13812345678"
                // passes and "12812345678" fails; only then is a code requested.
                if (!et_phone.getText().toString().trim().matches("^1[3456789]\\d{9}$")) {
                    XToastUtils.toast("输入的手机号有误");
                    return;
                }
                getVerifyCode(et_phone.getText().toString().trim());
                break;
            case R.id.tv_login:
                loginAction();
                break;
        }
    }

    private void loginAction() {
        String phone = et_phone.getText().toString().trim();
        String vCode = et_check_code.getText().toString().trim();
        // Login checks only that phone and code are non-empty after trimming.
        if (phone.equals("")) {
            XToastUtils.toast("请输入登录手机号");
            return;
        }
        if (vCode.equals("")) {
            XToastUtils.toast("验证码为空");
            return;
        }
        EasyHttp.post(this)
                .api(new LoginDataApi().setSmsCode(vCode).setAccount(phone))
                .request(new OnHttpListener<HttpData<LoginDataApi.LoginBackData>>() {
                    @Override
                    public void onStart(Call call) {
                        // The loading dialog shown at request start is dismissed on both success
                        // and failure.
                        getLoadDialog().show();
                    }

                    @Override
                    public void onSucceed(HttpData<LoginDataApi.LoginBackData> result) {
                        // Login data goes into MyApplication for this run and into mmkv as JSON;
                        // BrowserActivity reads the same application object and rewrites the same
                        // "login_token" key on refresh.
                        MyApplication.getInstance().setLoginBackData(result.getData());
                        mmkv.putString("login_token", GsonFactory.getSingletonGson().toJson(result.getData()));
                        mmkv.putString("login_phone", phone);
                        getLoadDialog().dismiss();
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        getLoadDialog().dismiss();
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    private void getVerifyCode(String phone) {
        EasyHttp.post(this)
                .api(new GetVerifyCodeApi().setAccount(phone))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        XToastUtils.toast("发送成功");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button ready for another try.
                        if (countDownButtonHelper != null) {
                            countDownButtonHelper.start();
                        }
                        tv_get_check_code.setTextColor(Color.parseColor("#4D000000"));
                    }

                    @Override
                    public void onFail(Exception e) {
                        XToastUtils.toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown helper when the screen is destroyed.
        if (countDownButtonHelper != null) {
            countDownButtonHelper.recycle();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
