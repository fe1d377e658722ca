package com.it.lepandiscount.utils;

import android.widget.Toast;

import com.it.lepandiscount.base.MyApplication;

/**
 * Short toasts on the application context, so they outlive the screen that showed them.
 */
public class XToastUtils {

    public static void toast(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
