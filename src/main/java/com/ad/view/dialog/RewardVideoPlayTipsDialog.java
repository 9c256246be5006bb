/*
 * Shows an image tip before a reward video plays, centred with the base animation and width, and
 * records an exposure event when the tip is shown and a click event when it is tapped. Callers go
 * through showPlayTips, which puts the image URL, SDK type and video type into the fragment
 * arguments so onCreate can read them back even after the fragment is recreated. The dismiss
 * listener lives only in a field. With no image URL the dialog closes itself at once; otherwise a
 * tap on the root view logs the click and closes it, and the listener is then told.
 */
package com.ad.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alpha.core.base.BaseDialogFragment;
import com.dorvabex.core.R;
import com.base.common.arch.loader.ImageLoader;
import com.base.statistic.stats_own.ClickStatistic;
import com.base.statistic.stats_own.ExposureStatistic;

/**
 * <p>
 * 描述： 激励视频播放前提示
 * </p>
 */
public class RewardVideoPlayTipsDialog extends BaseDialogFragment {

    /**
     * Kept in a field rather than in the arguments, so it is not restored if the system recreates
     * the fragment.
     */
    public DialogInterface.OnDismissListener dismissListener;
    public String imageUrl;
    public String sdkType;
    public String videoType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three values come from the arguments each time; with no arguments they stay null,
        // and the empty URL path in onViewCreated then closes the dialog.
        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString("imageUrl");
            sdkType = args.getString("sdkType");
            videoType = args.getString("videoType");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_dialog_reward_video_play_tips;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the width computed by calculateWidth in the base onCreate and a wrap-content
        // height.
        applyCenterAnimation();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView playTipsView = (ImageView) view.findViewById(R.id.iv_dialog_reward_video_play_tips);
        // With a null or empty URL there is nothing to show, so no exposure is recorded and the
        // dialog dismisses itself; onDismiss still forwards to the listener.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadUrlDefault(playTipsView, imageUrl);
            new ExposureStatistic.Builder()
                    .setIType("ad_dialog_reward_video_play_tips")
                    .setSource(sdkType)
                    .setTag(videoType).build().send();
        }else{
            dismissAllowingStateLoss();
        }
        // Both cancel routes are off, so tapping the content is the only way for the user to close
        // the tips.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Swallow the back key so the tips can only be closed by tapping
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first press is consumed; repeat events with a count above zero return
                // false and go on to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        // The listener sits on the root view, so a tap anywhere in the layout counts unless a
        // child view consumes it first.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video type goes into the ext field here, while the exposure event above
                // carries it as the tag.
                new ClickStatistic.Builder()
                        .setCType("ad_dialog_reward_video_play_tips")
                        .setSource(sdkType)
                        .setExt(videoType).build().send();
                dismissAllowingStateLoss();
            }
        });
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Static entry point; the base show catches exceptions, so if showing fails, the dialog never
     * appears and the listener is never called.
     */
    public static void showPlayTips(FragmentActivity activity, String imageUrl, String sdkType, String videoType, DialogInterface.OnDismissListener dismissListener) {
        final RewardVideoPlayTipsDialog dialog = new RewardVideoPlayTipsDialog();
        dialog.setDismissListener(dismissListener);
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("sdkType", sdkType);
        bundle.putString("videoType", videoType);
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }
}
