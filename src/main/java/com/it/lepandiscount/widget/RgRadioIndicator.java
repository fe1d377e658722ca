/*
 * Shows a row of small round radio buttons, one per page of a ViewPager, and keeps the dot of the
 * selected page checked. setViewPager builds the dots from the adapter's count and subscribes the
 * page-change listener, which calls checkDot on each selection. RadioGroup's own check tracking
 * unchecks the dot that was checked before. Only the pager moves the selection, because the dots
 * are not clickable.
 */
package com.it.lepandiscount.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * ViewPager 指示器: one dot per page, the current page's dot checked.
 */
public class RgRadioIndicator extends RadioGroup {

    private ViewPager viewPager;
    /**
     * Held in a final field so the very same instance can be removed from the previous pager when
     * setViewPager is called again.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            checkDot(position);
        }
    };

    public RgRadioIndicator(Context context) {
        this(context, null);
    }

    public RgRadioIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds the dots for the pager's adapter; calling it again replaces the old dots.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detach from the old pager first, or its page changes would keep checking dots that now
        // belong to the new pager.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        removeAllViews();
        // Each dot is 6 dp square with 3 dp of margin on each side, so neighbouring dots sit 6 dp
        // apart.
        int size = DensityUtils.dp2px(6);
        int margin = DensityUtils.dp2px(3);
        // The pager needs an adapter before this call; with a count of 0 no dots are added and the
        // checkDot call below checks nothing.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            RadioButton dot = new RadioButton(getContext());
            // Removing the radio circle leaves the state-list oval background as the only thing
            // drawn.
            dot.setButtonDrawable(null);
            dot.setBackground(createDotDrawable());
            dot.setClickable(false);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        checkDot(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void checkDot(int position) {
        // Skips positions past the last dot, for example a page added to the adapter after the
        // dots were built.
        if (position < getChildCount()) {
            ((RadioButton) getChildAt(position)).setChecked(true);
        }
    }

    private Drawable createDotDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        // The checked entry must come first: StateListDrawable uses the first entry that matches,
        // and the empty state set matches every state.
        drawable.addState(new int[]{android.R.attr.state_checked}, createOval("#E3583A"));
        drawable.addState(new int[]{}, createOval("#CCCCCC"));
        return drawable;
    }

    private GradientDrawable createOval(String color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(Color.parseColor(color));
        return oval;
    }
}
