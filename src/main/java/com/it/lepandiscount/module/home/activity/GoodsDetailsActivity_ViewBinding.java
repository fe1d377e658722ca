/*
 * Binds GoodsDetailsActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor runs the base binding first, then looks each id up with findRequiredViewAsType,
 * which throws when a view is missing or has another class. unbind works once: it drops the target
 * reference, nulls each bound field and then unbinds the base class.
 */
package com.it.lepandiscount.module.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; after that it is null, which marks the binding as cleared.
   */
  private GoodsDetailsActivity target;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // The decor view is the root of the whole window, so lookups cover all content set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    // The base binding runs first, with the same target and root, before this class assigns its
    // own fields.
    super(target, source);

    this.target = target;

    // The quoted field name is put into the exception message when the id is missing or the view's
    // class does not match.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_market_price = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tv_market_price'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_coupe_money = Utils.findRequiredViewAsType(source, R.id.tv_coupe_money, "field 'tv_coupe_money'", TextView.class);
    target.tv_can_use_date = Utils.findRequiredViewAsType(source, R.id.tv_can_use_date, "field 'tv_can_use_date'", TextView.class);
    target.tv_get_coupe_buy = Utils.findRequiredViewAsType(source, R.id.tv_get_coupe_buy, "field 'tv_get_coupe_buy'", TextView.class);
    target.tv_desc_price = Utils.findRequiredViewAsType(source, R.id.tv_desc_price, "field 'tv_desc_price'", TextView.class);
    target.tv_back_money = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tv_back_money'", TextView.class);
    target.tv_show_save_money = Utils.findRequiredViewAsType(source, R.id.tv_show_save_money, "field 'tv_show_save_money'", TextView.class);
    target.ll_coupe = Utils.findRequiredViewAsType(source, R.id.ll_coupe, "field 'll_coupe'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_step1_desc = Utils.findRequiredViewAsType(source, R.id.tv_step1_desc, "field 'tv_step1_desc'", TextView.class);
    target.tv_step2_desc = Utils.findRequiredViewAsType(source, R.id.tv_step2_desc, "field 'tv_step2_desc'", TextView.class);
    target.tv_buy_now = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are unbound.
    target.rl_back = null;
    target.banner = null;
    target.tv_page = null;
    target.tv_price = null;
    target.tv_market_price = null;
    target.tv_title = null;
    target.tv_coupe_money = null;
    target.tv_can_use_date = null;
    target.tv_get_coupe_buy = null;
    target.tv_desc_price = null;
    target.tv_back_money = null;
    target.tv_show_save_money = null;
    target.ll_coupe = null;
    target.tv_type = null;
    target.tv_step1_desc = null;
    target.tv_step2_desc = null;
    target.tv_buy_now = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
