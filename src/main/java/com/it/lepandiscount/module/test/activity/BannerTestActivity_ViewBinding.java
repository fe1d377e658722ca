/*
 * Finds the banner view by id under the given root and stores it in the activity's field, then
 * sets that field back to null on unbind.
 */
package com.it.lepandiscount.module.test.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class BannerTestActivity_ViewBinding extends BaseActivity_ViewBinding {
	private BannerTestActivity target;

	public BannerTestActivity_ViewBinding(BannerTestActivity target) {
		// With no root given, the search starts from the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public BannerTestActivity_ViewBinding(BannerTestActivity target, View source) {
		super(target, source);

		this.target = target;

		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
	}

	@Override
	public void unbind() {
		BannerTestActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Clearing the target first makes a second unbind fail at the check above.
		this.target = null;

		target.banner = null;

		super.unbind();
	}
}
