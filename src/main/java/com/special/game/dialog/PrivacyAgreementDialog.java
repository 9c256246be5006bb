/*
 * A dialog that a new install cannot dismiss by back press or outside touch, so the user must
 * choose. Agree dismisses it and then calls the registered OnAgreeBtnClickListener. Disagree
 * dismisses it and finishes the hosting activity. The listener has to be set before the user taps
 * agree; with none set, agreeing only closes the dialog.
 */
package com.special.game.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alpha.core.base.BaseDialogFragment;
import com.dorratia.master.sheep.R;

/**
 * Asks a new install to agree to the privacy policy and user statement. Agree hands on to the
 * listener; decline leaves the app.
 */
public class PrivacyAgreementDialog extends BaseDialogFragment {

    private OnAgreeBtnClickListener onAgreeBtnClickListener;

    public interface OnAgreeBtnClickListener {
        void onAgreeBtnClick();
    }

    public void setOnAgreeBtnClickListener(OnAgreeBtnClickListener listener) {
        onAgreeBtnClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable off, the two buttons are the only way the dialog closes.
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_agreement;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_privacy_agree).setOnClickListener(v -> {
            // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
            // where dismiss would throw.
            dismissAllowingStateLoss();
            if (onAgreeBtnClickListener != null) {
                onAgreeBtnClickListener.onAgreeBtnClick();
            }
        });
        view.findViewById(R.id.btn_privacy_disagree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // A detached dialog has no activity, and then there is nothing to finish.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        applyCenterLayout();
    }
}
