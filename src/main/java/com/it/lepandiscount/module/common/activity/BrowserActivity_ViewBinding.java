/*
 * Binds the ll_content container of a BrowserActivity by view lookup and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and unbind nulls the
 * target first, so a second unbind throws IllegalStateException.
 */
package com.it.lepandiscount.module.common.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;

public class BrowserActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BrowserActivity target;

    public BrowserActivity_ViewBinding(BrowserActivity browserActivity) {
        this(browserActivity, browserActivity.getWindow().getDecorView());
    }

    public BrowserActivity_ViewBinding(BrowserActivity browserActivity, View view) {
        super(browserActivity, view);
        this.target = browserActivity;
        // The lookup throws if R.id.ll_content is missing or is not a LinearLayout, so the layout
        // must supply it.
        browserActivity.ll_content = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrowserActivity browserActivity = this.target;
        if (browserActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            browserActivity.ll_content = null;
            super.unbind();
        }
    }

}
