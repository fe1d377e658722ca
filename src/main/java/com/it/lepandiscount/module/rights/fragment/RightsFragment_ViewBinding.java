/*
 * Looks up each view that RightsFragment uses by its id in the inflated layout, assigns it to the
 * matching field, and clears those fields again on unbind.
 */
package com.it.lepandiscount.module.rights.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseFragment_ViewBinding;
import com.it.lepandiscount.widget.RgRadioIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RightsFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Kept so unbind can clear the same fragment's fields; null once unbind has run.
     */
    private RightsFragment target;

    public RightsFragment_ViewBinding(RightsFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.tv_big_title = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tv_big_title'", TextView.class);
        target.banner_rights_top_ad = Utils.findRequiredViewAsType(source, R.id.banner_rights_top_ad, "field 'banner_rights_top_ad'", Banner.class);
        target.rec_item_vp_con = Utils.findRequiredViewAsType(source, R.id.rec_item_vp_con, "field 'rec_item_vp_con'", LinearLayout.class);
        target.rec_item_vp = Utils.findRequiredViewAsType(source, R.id.rec_item_vp, "field 'rec_item_vp'", ViewPager.class);
        target.rec_item_rg = Utils.findRequiredViewAsType(source, R.id.rec_item_rg, "field 'rec_item_rg'", RgRadioIndicator.class);
        target.rlv_left_menu = Utils.findRequiredViewAsType(source, R.id.rlv_left_menu, "field 'rlv_left_menu'", RecyclerView.class);
        target.rlv_rigth_menu = Utils.findRequiredViewAsType(source, R.id.rlv_rigth_menu, "field 'rlv_rigth_menu'", RecyclerView.class);
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RightsFragment target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_big_title = null;
        target.banner_rights_top_ad = null;
        target.rec_item_vp_con = null;
        target.rec_item_vp = null;
        target.rec_item_rg = null;
        target.rlv_left_menu = null;
        target.rlv_rigth_menu = null;
        target.srl_refresh = null;

        // The base class clears its own bindings only after this class has cleared its fields.
        super.unbind();
    }
}
