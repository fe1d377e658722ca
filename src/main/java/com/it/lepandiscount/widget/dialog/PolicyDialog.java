/*
 * A DialogFragment that inflates dialog_policy and can't be closed by back or by a touch outside.
 * Only its exit or agree view closes it. Each click dismisses the dialog first, then reports the
 * choice to the listener given to setOnPolicyDialogClickListener. With no listener set, a click
 * just closes the dialog.
 */
package com.it.lepandiscount.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.it.lepandiscount.R;

/**
 * 隐私政策弹窗, its text comes from the layout. It cannot be cancelled; either button closes it
 * and reports the choice.
 */
public class PolicyDialog extends DialogFragment {

    private OnPolicyDialogClickListener onPolicyDialogClickListener;

    /**
     * Plain factory; the dialog takes no arguments.
     */
    public static PolicyDialog init() {
        return new PolicyDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers both the back key and touches outside, so the two views in the layout are the
        // only way out.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_policy, container, false);
        // Dismissal happens before the callback, and a null listener is allowed: the click then
        // only closes the dialog.
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismiss();
            if (onPolicyDialogClickListener != null) {
                onPolicyDialogClickListener.onExitClick();
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            if (onPolicyDialogClickListener != null) {
                onPolicyDialogClickListener.onAgreeClick();
            }
        });
        return view;
    }

    public void setOnPolicyDialogClickListener(OnPolicyDialogClickListener onPolicyDialogClickListener) {
        this.onPolicyDialogClickListener = onPolicyDialogClickListener;
    }

    public interface OnPolicyDialogClickListener {
        void onExitClick();

        void onAgreeClick();
    }
}
