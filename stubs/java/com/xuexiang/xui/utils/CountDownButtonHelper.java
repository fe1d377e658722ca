// Stand-in for XUI's CountDownButtonHelper: disables a view and counts down seconds on it.
package com.xuexiang.xui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class CountDownButtonHelper {

    public interface OnCountDownListener {

        /** Seconds left, from the full count down to 1. */
        void onCountDown(int time);

        void onFinished();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mView;
    private final int mSeconds;
    private int mLeft;
    private OnCountDownListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mLeft > 0) {
                if (mListener != null) {
                    mListener.onCountDown(mLeft);
                }
                mLeft--;
                mHandler.postDelayed(this, 1000);
            } else {
                mView.setEnabled(true);
                if (mListener != null) {
                    mListener.onFinished();
                }
            }
        }
    };

    public CountDownButtonHelper(TextView view, int seconds) {
        mView = view;
        mSeconds = seconds;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mListener = listener;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mView.setEnabled(false);
        mLeft = mSeconds;
        mTick.run();
    }

    /** Stops the count down; the view keeps its current state. */
    public void recycle() {
        mHandler.removeCallbacks(mTick);
    }
}
