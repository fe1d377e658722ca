/*
 * Binds SettingActivity's back button, the three link rows, the version label and the logout text
 * from the activity's layout, and clears them in unbind. Utils.findRequiredViewAsType throws if an
 * id is absent or has the wrong view type, so the layout and the @BindView fields must stay in
 * step.
 */
package com.it.lepandiscount.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view, or every lookup below fails.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_about_use = Utils.findRequiredViewAsType(source, R.id.rl_about_use, "field 'rl_about_use'", RelativeLayout.class);
    target.rl_user_aggrement = Utils.findRequiredViewAsType(source, R.id.rl_user_aggrement, "field 'rl_user_aggrement'", RelativeLayout.class);
    target.rl_privity = Utils.findRequiredViewAsType(source, R.id.rl_privity, "field 'rl_privity'", RelativeLayout.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_about_use = null;
    target.rl_user_aggrement = null;
    target.rl_privity = null;
    target.tv_version_name = null;
    target.tv_logout = null;

    // The subclass fields are nulled before the base binding clears its own.
    super.unbind();
  }
}
