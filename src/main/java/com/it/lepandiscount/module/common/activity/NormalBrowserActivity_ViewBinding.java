/*
 * Finds the browser screen's back button, title text and WebView under a root view and stores them
 * in the activity's fields, then nulls them on unbind. The single-argument constructor uses the
 * window's decor view as the root, so the activity's layout must already be set.
 */
package com.it.lepandiscount.module.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;

public class NormalBrowserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NormalBrowserActivity target;

  public NormalBrowserActivity_ViewBinding(NormalBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalBrowserActivity_ViewBinding(NormalBrowserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
  }

  @Override
  public void unbind() {
    NormalBrowserActivity target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.wv_content = null;

    super.unbind();
  }
}
