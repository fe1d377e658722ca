/*
 * Looks up the input field and the open button under the given root and assigns them to the
 * activity's fields. unbind may run only once; it clears those fields and then the base class
 * bindings.
 */
package com.it.lepandiscount.module.test.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.it.lepandiscount.R;
import com.it.lepandiscount.base.BaseActivity_ViewBinding;

public class H5TestActivity_ViewBinding extends BaseActivity_ViewBinding {
    private H5TestActivity target;

    public H5TestActivity_ViewBinding(H5TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup requires the view to exist with the expected type, and the field name in the
     * message is used when it does not.
     */
    public H5TestActivity_ViewBinding(H5TestActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", Button.class);
    }

    @Override
    public void unbind() {
        H5TestActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.et_input = null;
        target.btn_open = null;

        super.unbind();
    }
}
