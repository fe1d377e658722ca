package com.it.lepandiscount.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * Root of the activity bindings. BaseActivity has no bound views, so it only guards against a
 * second unbind; screens without bindings of their own get this one.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
