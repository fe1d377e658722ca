package com.it.lepandiscount.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.it.lepandiscount.module.common.bean.FragmentDataBean;

/**
 * Base fragment: inflates the layout, binds the views, then runs initData and initListener.
 * Tabs are sorted by their FragmentDataBean index.
 */
public abstract class BaseFragment extends Fragment implements Comparable<BaseFragment>, View.OnClickListener {

    /**
     * Tab data, null for fragments that are not tabs.
     */
    public FragmentDataBean fragmentDataBean;

    private Unbinder unbinder;

    public BaseFragment() {
        fragmentDataBean = getFragmentDataBean();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Tabs override this; the value is read once in the constructor.
     */
    protected FragmentDataBean getFragmentDataBean() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 屏幕宽度(px)
     */
    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int compareTo(BaseFragment o) {
        return Integer.compare(fragmentDataBean.getIndex(), o.fragmentDataBean.getIndex());
    }
}
