/*
 * Binds each of MineFragment's 23 view fields to its view inside the given root view, and clears
 * them again on unbind. The constructor first lets BaseFragment_ViewBinding bind the views it
 * handles, keeps the fragment in target, then looks up each id in source and assigns the result to
 * the matching field. unbind may run only once per binding: it resets target before clearing the
 * fields and then calls super.unbind so the superclass clears its share, and a second call throws.
 */
package com.it.lepandiscount.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment whose fields this binding fills; it is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The superclass binds its own views before this constructor fills the fragment's fields.
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class; the quoted text
    // names the field in the error raised when the view is absent or of another type, so the
    // fragment's layout must contain every one of these ids.
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
    target.tv_login_view = Utils.findRequiredViewAsType(source, R.id.tv_login_view, "field 'tv_login_view'", TextView.class);
    target.ll_user_data_view = Utils.findRequiredViewAsType(source, R.id.ll_user_data_view, "field 'll_user_data_view'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_user_type = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'iv_user_type'", ImageView.class);
    target.iv_open_vip = Utils.findRequiredViewAsType(source, R.id.iv_open_vip, "field 'iv_open_vip'", ImageView.class);
    target.ll_can_get = Utils.findRequiredViewAsType(source, R.id.ll_can_get, "field 'll_can_get'", LinearLayout.class);
    target.ll_show_can_get = Utils.findRequiredViewAsType(source, R.id.ll_show_can_get, "field 'll_show_can_get'", LinearLayout.class);
    target.tv_can_get = Utils.findRequiredViewAsType(source, R.id.tv_can_get, "field 'tv_can_get'", TextView.class);
    target.tv_no_can_get = Utils.findRequiredViewAsType(source, R.id.tv_no_can_get, "field 'tv_no_can_get'", TextView.class);
    target.ll_wait_in = Utils.findRequiredViewAsType(source, R.id.ll_wait_in, "field 'll_wait_in'", LinearLayout.class);
    target.ll_show_wait_in = Utils.findRequiredViewAsType(source, R.id.ll_show_wait_in, "field 'll_show_wait_in'", LinearLayout.class);
    target.tv_wait_in = Utils.findRequiredViewAsType(source, R.id.tv_wait_in, "field 'tv_wait_in'", TextView.class);
    target.tv_no_wait_in = Utils.findRequiredViewAsType(source, R.id.tv_no_wait_in, "field 'tv_no_wait_in'", TextView.class);
    target.ll_total_save = Utils.findRequiredViewAsType(source, R.id.ll_total_save, "field 'll_total_save'", LinearLayout.class);
    target.ll_show_total_save = Utils.findRequiredViewAsType(source, R.id.ll_show_total_save, "field 'll_show_total_save'", LinearLayout.class);
    target.tv_total_save = Utils.findRequiredViewAsType(source, R.id.tv_total_save, "field 'tv_total_save'", TextView.class);
    target.tv_no_total_save = Utils.findRequiredViewAsType(source, R.id.tv_no_total_save, "field 'tv_no_total_save'", TextView.class);
    target.rlv_order_list = Utils.findRequiredViewAsType(source, R.id.rlv_order_list, "field 'rlv_order_list'", RecyclerView.class);
    target.ll_server_help = Utils.findRequiredViewAsType(source, R.id.ll_server_help, "field 'll_server_help'", LinearLayout.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    target.ll_get_money_setting = Utils.findRequiredViewAsType(source, R.id.ll_get_money_setting, "field 'll_get_money_setting'", LinearLayout.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target has been reset.
    MineFragment target = this.target;
    // Guards against unbinding twice, since target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds references to these views once
    // unbound.
    target.iv_head_icon = null;
    target.tv_login_view = null;
    target.ll_user_data_view = null;
    target.tv_phone = null;
    target.iv_user_type = null;
    target.iv_open_vip = null;
    target.ll_can_get = null;
    target.ll_show_can_get = null;
    target.tv_can_get = null;
    target.tv_no_can_get = null;
    target.ll_wait_in = null;
    target.ll_show_wait_in = null;
    target.tv_wait_in = null;
    target.tv_no_wait_in = null;
    target.ll_total_save = null;
    target.ll_show_total_save = null;
    target.tv_total_save = null;
    target.tv_no_total_save = null;
    target.rlv_order_list = null;
    target.ll_server_help = null;
    target.ll_setting = null;
    target.ll_get_money_setting = null;
    target.srl_refresh = null;

    // The superclass releases its own bindings last, after this class has cleared the fragment's
    // fields.
    super.unbind();
  }
}
