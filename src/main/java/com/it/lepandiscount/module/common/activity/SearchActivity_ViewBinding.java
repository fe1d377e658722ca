/*
 * Connects SearchActivity's view fields to the views of its layout and disconnects them again.
 * Each field is found by id under a root view and checked against the field's type; the two
 * indicators are plain View fields, so they are found without a type check. unbind nulls every
 * field it set and then lets the base binding release its own views, so the activity must not use
 * these fields afterwards.
 */
package com.it.lepandiscount.module.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;
import com.it.lepandiscount.widget.AutoNewLineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  /**
   * The window's decor view holds the content layout, so this must run after the layout has been
   * set.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's.
    super(target, source);

    this.target = target;

    // A missing id or a view of another type stops binding with an exception that names the field
    // through the description string.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.tv_search_action = Utils.findRequiredViewAsType(source, R.id.tv_search_action, "field 'tv_search_action'", TextView.class);
    target.ll_hot_history = Utils.findRequiredViewAsType(source, R.id.ll_hot_history, "field 'll_hot_history'", LinearLayout.class);
    target.ll_hot_search = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'll_hot_search'", LinearLayout.class);
    target.hot_search_list = Utils.findRequiredViewAsType(source, R.id.hot_search_list, "field 'hot_search_list'", AutoNewLineLayout.class);
    target.ll_search_history = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'll_search_history'", LinearLayout.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", AutoNewLineLayout.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.ll_search_result = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'll_search_result'", LinearLayout.class);
    target.rlv_data = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'rlv_data'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_tb = Utils.findRequiredViewAsType(source, R.id.ll_tb, "field 'll_tb'", LinearLayout.class);
    target.tv_tb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tv_tb'", TextView.class);
    // The indicator field is a plain View, so any view with this id fits.
    target.v_indicator_tb = Utils.findRequiredView(source, R.id.v_indicator_tb, "field 'v_indicator_tb'");
    target.ll_pdd = Utils.findRequiredViewAsType(source, R.id.ll_pdd, "field 'll_pdd'", LinearLayout.class);
    target.tv_pdd = Utils.findRequiredViewAsType(source, R.id.tv_pdd, "field 'tv_pdd'", TextView.class);
    target.v_indicator_pdd = Utils.findRequiredView(source, R.id.v_indicator_pdd, "field 'v_indicator_pdd'");
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search_content = null;
    target.tv_search_action = null;
    target.ll_hot_history = null;
    target.ll_hot_search = null;
    target.hot_search_list = null;
    target.ll_search_history = null;
    target.search_history = null;
    target.iv_clear = null;
    target.ll_search_result = null;
    target.rlv_data = null;
    target.ll_no_data = null;
    target.ll_tb = null;
    target.tv_tb = null;
    target.v_indicator_tb = null;
    target.ll_pdd = null;
    target.tv_pdd = null;
    target.v_indicator_pdd = null;
    target.srl_refresh = null;

    // Base views are released last, the reverse of the binding order.
    super.unbind();
  }
}
