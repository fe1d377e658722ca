package com.it.lepandiscount.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.it.lepandiscount.widget.dialog.LoadingDialog;
import com.tencent.mmkv.MMKV;

/**
 * Base screen: sets the layout, binds the views, then runs initData and initListener in that
 * order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected MMKV mmkv = MMKV.defaultMMKV();

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * true gives dark status-bar icons, for screens with a light top.
     */
    protected boolean isShowStatusBarLight() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (isShowStatusBarLight()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        unbinder = ButterKnife.bind(this);
        ActivityManager.getInstance().add(this);
        initData();
        initListener();
    }

    /**
     * 加载框, created on first use.
     */
    public LoadingDialog getLoadDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityManager.getInstance().remove(this);
    }
}
