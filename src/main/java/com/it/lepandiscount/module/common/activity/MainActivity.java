/*
 * Hosts the bottom-navigation home screen whose tabs are the home, rights and mine fragments.
 * initData sorts the fragments, adds one menu item per fragment with its list position as id and
 * order, and opens the one at the static currentPosition; selecting an item finds the fragment
 * whose index equals the item id and switches to it. switchContent adds each fragment once and
 * afterwards only hides and shows. Pressing back twice within 1.5 s finishes every activity.
 */
package com.it.lepandiscount.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.it.lepandiscount.R;
import com.it.lepandiscount.base.ActivityManager;
import com.it.lepandiscount.base.BaseActivity;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.home.fragment.HomeFragment;
import com.it.lepandiscount.module.mine.fragment.MineFragment;
import com.it.lepandiscount.module.rights.fragment.RightsFragment;
import com.it.lepandiscount.utils.XToastUtils;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.bnv_menu)
    BottomNavigationView bnv_menu;


    /**
     * 列表信息
     */
    private List<BaseFragment> fragmentList;
    /**
     * Static so other screens can pick the tab before starting this one, as BrowserActivity does;
     * switchContent updates it on each change, so a new instance reopens the last tab.
     */
    public static int currentPosition = 0;
    private BaseFragment currentFragment;


    /**
     * Starts this screen and finishes the caller, so the caller leaves the back stack.
     */
    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    protected void initListener() {
        bnv_menu.setOnNavigationItemSelectedListener(item -> {
            for (BaseFragment fragment : fragmentList) {
                if (fragment.fragmentDataBean.getIndex() == item.getItemId()) {
                    switchContent(fragment, item.getItemId());
                }
            }
            // Returning false keeps the view from selecting the item itself; switchContent marks
            // the item checked instead.
            return false;
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        Log.e("ZYN", StatusBarUtils.getStatusBarHeight(this) + "=====");
        // Opens on the tab that currentPosition names, as set by the screen that opened this one.
        bnv_menu.setItemIconTintList(null);
        //init list
        fragmentList = loadFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            // Item id and order are both the list position i, which the listener compares with
            // fragmentDataBean.getIndex() and switchContent passes to getItem, so each fragment's
            // index must equal its position after sorting.
            bnv_menu.getMenu().add(0, i, i, fragmentList.get(i).fragmentDataBean.getTitle());
            bnv_menu.getMenu().getItem(i).setIcon(fragmentList.get(i).fragmentDataBean.getIconSelector());
        }
        //打开对应页面
        switchContent(fragmentList.get(currentPosition), currentPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 加载所需Fragment
     */
    private List<BaseFragment> loadFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.init());
        fragments.add(RightsFragment.init());
        fragments.add(MineFragment.init());
        // Sorted by BaseFragment's own ordering, so list positions follow that order rather than
        // the order added.
        Collections.sort(fragments);
        return fragments;
    }

    /**
     * 切换页面
     */
    private void switchContent(BaseFragment to, int positon) {
        // Does nothing when asked for the fragment already shown. A fragment not yet added is
        // added to fl_container; one already added is only shown again, so its state survives
        // switching.
        if (currentFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                if (currentFragment != null) {
                    transaction.hide(currentFragment).add(R.id.fl_container, to, "").commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.add(R.id.fl_container, to, "").commit();
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment).show(to).commit(); // 隐藏当前的fragment，显示下一个
                } else {
                    transaction.show(to).commit();
                }
            }
            currentFragment = to;
            // Checks the menu item at the fragment's index, which keeps the bar in step when the
            // switch comes from initData rather than a tap.
            bnv_menu.getMenu().getItem(to.fragmentDataBean.getIndex()).setChecked(true);
            currentPosition = positon;
        }
    }

    /**
     * 上次点击时间
     */
    private long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a press at 0 ms shows the toast and stores 0; a second press at 1200 ms exits;
        // had it come at 2000 ms it would toast again and store 2000.
        if ((currentTimeMillis - lastClickTime) < 1500) {
            ActivityManager.getInstance().finishAllActivities();
        } else {
            lastClickTime = currentTimeMillis;
            XToastUtils.toast("再按一次退出程序");
        }
    }

}
