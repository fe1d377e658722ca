/*
 * Shows the splash screen for two seconds, then asks for policy consent once and opens the main
 * screen. initData sleeps on a pool thread and goes back to the UI thread; if the activity is
 * resumed it continues at once, otherwise it sets isWaitOver and onResume continues when the user
 * returns. After consent, any stored login data is put into MyApplication before MainActivity
 * opens.
 */
package com.it.lepandiscount.module.common.activity;

import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.GsonUtils;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.ActivityManager;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.GlobalThreadPools;
import com.it.lepandiscount.base.MyApplication;
import com.it.lepandiscount.module.common.api.LoginDataApi;
import com.it.lepandiscount.widget.dialog.PolicyDialog;

public class SplashActivity extends BaseActivity {

    // Set when the wait ends while the splash is not in front; onResume then goes on.
    private boolean isWaitOver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // Keep the splash screen for two seconds before continuing on the UI thread.
        GlobalThreadPools.getInstance().execute(() -> {
            SystemClock.sleep(2000);
            runOnUiThread(() -> {
                // After back or home the screen is not resumed: nothing opens, and a return goes on.
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    checkIsShowPolicy();
                } else {
                    isWaitOver = true;
                }
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isWaitOver) {
            isWaitOver = false;
            checkIsShowPolicy();
        }
    }

    private void checkIsShowPolicy() {
        // The flag is written only on agree, so the dialog returns on every launch until the user
        // agrees; exit closes every activity without saving it.
        boolean isShowedPolicy = mmkv.getBoolean("is_showed_agree_policy", false);
        if (!isShowedPolicy) {
            PolicyDialog policyDialog = PolicyDialog.init();
            policyDialog.setOnPolicyDialogClickListener(new PolicyDialog.OnPolicyDialogClickListener() {
                @Override
                public void onExitClick() {
                    ActivityManager.getInstance().finishAllActivities();
                }

                @Override
                public void onAgreeClick() {
                    mmkv.putBoolean("is_showed_agree_policy", true);
                    // Third-party SDKs are set up only after consent; on later launches this
                    // screen does not make this call.
                    MyApplication.getInstance().initThirdSDK();

                    checkLoginStatus();
                }
            });
            policyDialog.show(getSupportFragmentManager(), "");
        } else {
            checkLoginStatus();
        }
    }

    public void checkLoginStatus() {
        String loginBackData = mmkv.getString("login_token", "");
        // An empty value and the string "null" are skipped as well; then no login data is set and
        // MainActivity still opens.
        if (loginBackData != null && !loginBackData.isEmpty() && !loginBackData.equals("null")) {
            LoginDataApi.LoginBackData data = GsonUtils.fromJson(loginBackData, LoginDataApi.LoginBackData.class);
            MyApplication.getInstance().setLoginBackData(data);
        }
        MainActivity.startMainActivity(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
