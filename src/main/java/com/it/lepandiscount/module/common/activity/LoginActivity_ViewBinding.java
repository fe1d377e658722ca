/*
 * Binds the five views LoginActivity declares with @BindView by looking each one up by id under a
 * root view, and clears them on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup throws if the id is absent or the view has another type, so
 * activity_login must hold all five. unbind nulls the target before clearing fields, so a second
 * call throws IllegalStateException before anything else is touched.
 */
package com.it.lepandiscount.module.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity loginActivity, View view) {
        super(loginActivity, view);
        this.target = loginActivity;

        loginActivity.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        loginActivity.et_phone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'et_phone'", EditText.class);
        loginActivity.et_check_code = Utils.findRequiredViewAsType(view, R.id.et_check_code, "field 'et_check_code'", EditText.class);
        loginActivity.tv_get_check_code = Utils.findRequiredViewAsType(view, R.id.tv_get_check_code, "field 'tv_get_check_code'", TextView.class);
        loginActivity.tv_login = Utils.findRequiredViewAsType(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity LoginActivity = this.target;
        if (LoginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            LoginActivity.iv_back = null;
            LoginActivity.et_phone = null;
            LoginActivity.et_check_code = null;
            LoginActivity.tv_get_check_code = null;
            LoginActivity.tv_login = null;
            // Base bindings are released last, after this class's fields.
            super.unbind();
        }
    }
}
