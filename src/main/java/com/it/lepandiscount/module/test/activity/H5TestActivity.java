/*
 * Lets the user type a web address and open it in the in-app browser. initListener registers this
 * activity as the click handler for btn_open, and onClick trims the input and either opens
 * BrowserActivity with it or shows a toast saying the address is wrong.
 */
package com.it.lepandiscount.module.test.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.module.common.activity.BrowserActivity;
import com.it.lepandiscount.utils.XToastUtils;

public class H5TestActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.btn_open)
    Button btn_open;


    public static void startH5TestActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, H5TestActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_test;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_open.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_open) {
            String url = et_input.getText().toString().trim();
            // Only emptiness is checked: input of only spaces trims to "" and is rejected, while
            // any other text, even if it is not a URL, is passed on.
            if (!url.equals("")) {
                BrowserActivity.startBrowserActivity(this, url);
            } else {
                XToastUtils.toast("地址不正确");
            }
        }
    }
}
