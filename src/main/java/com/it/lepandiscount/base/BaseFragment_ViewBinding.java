package com.it.lepandiscount.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * Root of the fragment bindings. BaseFragment has no bound views, so it only guards against a
 * second unbind.
 */
public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
