/*
 * Binds TypeFragment's list and pull-to-refresh views by resource id after the base binding has
 * run, and clears them in unbind. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type, so a layout mismatch fails at bind time.
 */
package com.it.lepandiscount.module.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TypeFragment target;

  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rlv_tb_list = Utils.findRequiredViewAsType(source, R.id.rlv_tb_list, "field 'rlv_tb_list'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TypeFragment target = this.target;
    // A second unbind call throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_tb_list = null;
    target.srl_refresh = null;

    super.unbind();
  }
}
