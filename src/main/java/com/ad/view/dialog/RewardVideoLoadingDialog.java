/*
 * Shows a centred loading dialog with an animated gif from the app assets, which the user can
 * close only with its close icon. The host learns that the dialog is gone through the optional
 * Callback. onDismiss fires that callback after the base class handles the dismissal, whether the
 * close icon or host code caused it.
 */
package com.ad.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alpha.core.base.BaseDialogFragment;
import com.dorvabex.core.R;
import com.base.common.arch.loader.ImageLoader;

public class RewardVideoLoadingDialog extends BaseDialogFragment implements View.OnClickListener {
    public ImageView closeView;
    public ImageView gifView;

    /**
     * Optional; when it is null, a dismissal is not reported to anyone.
     */
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_dialog_reward_video_loading;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Overrides the base sizing so the dialog spans the full width and wraps its content
        // height; the transparent background lets the layout's own shape show.
        if (getDialog() != null) {
            Window w = getDialog().getWindow();
            WindowManager.LayoutParams params = w.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setBackgroundDrawableResource(android.R.color.transparent);
            w.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back and outside touches are disabled, so the close icon or host code are the only ways
        // out, and the callback is the single dismissal signal.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        gifView = (ImageView) view.findViewById(R.id.anim_gif);

        closeView = (ImageView) view.findViewById(R.id.close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // The gif is read from the APK's assets folder through the android_asset file URL, so it
        // needs no network.
        ImageLoader.getInstance().loadUrl(gifView, "file:///android_asset/ic_loading_points.gif");

    }

    /**
     * Implemented by the host to be told that the loading dialog has been dismissed.
     */
    public interface Callback {
        void onDismissed();
    }
}
