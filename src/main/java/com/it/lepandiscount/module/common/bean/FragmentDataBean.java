package com.it.lepandiscount.module.common.bean;

/**
 * One bottom tab: its position, its title and the selector drawable used as its icon.
 */
public class FragmentDataBean {
    private int index;
    private String title;
    private int iconSelector;

    public FragmentDataBean(int index, String title, int iconSelector) {
        this.index = index;
        this.title = title;
        this.iconSelector = iconSelector;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getIconSelector() {
        return iconSelector;
    }
}
