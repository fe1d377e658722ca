/*
 * Finds the main screen's bottom navigation bar and content frame under a root view and stores
 * them in the activity's fields, then nulls them on unbind. The one-argument constructor searches
 * the window's decor view.
 */
package com.it.lepandiscount.module.common.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bnv_menu = Utils.findRequiredViewAsType(source, R.id.bnv_menu, "field 'bnv_menu'", BottomNavigationView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind nulls target, so a second call throws here; the base binding is released
    // last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnv_menu = null;
    target.fl_container = null;

    super.unbind();
  }
}
