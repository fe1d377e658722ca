/*
 * Binds HomeCategoryFragment's home_item_category field to its view when constructed and clears it
 * on unbind before the base class clears its own bindings.
 */
package com.it.lepandiscount.module.home.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.it.lepandiscount.widget.AutoNewLineLayout;

public class HomeCategoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeCategoryFragment target;

  @UiThread
  public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view with this id is missing or is not an AutoNewLineLayout.
    target.home_item_category = Utils.findRequiredViewAsType(source, R.id.home_item_category, "field 'home_item_category'", AutoNewLineLayout.class);
  }

  @Override
  public void unbind() {
    HomeCategoryFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_item_category = null;

    super.unbind();
  }
}
