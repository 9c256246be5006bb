/*
 * Shows a full-screen, cancellable dialog that tells the user how many seconds remain before
 * another reward video can be watched, and fills its lower area with a native feed ad. The host
 * must call setAdLoader before the dialog starts, because onStart hands that loader straight to
 * the ad view. All view lookup, text and ad loading happen in onStart whenever a dialog exists,
 * not in onViewCreated. The dialog closes through the close icon, the back key or a touch outside.
 */
package com.ad.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;
import com.ad.view.NativeFeedAdView;
import com.alpha.core.base.BaseDialogFragment;
import com.dorvabex.core.R;
import com.base.config.multiapps.Config;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.UUID;

public class RewardVideoLoadErrorDialog extends BaseDialogFragment implements View.OnClickListener {
    public TextView titleView;
    public ImageView closeView;
    public String requestId;
    /**
     * Read from the shared config when the fragment is constructed, so a later config change does
     * not reach an instance that already exists.
     */
    public int countdownSeconds = Config.rewardVideoCooldownSeconds;
    public TextView contentView;
    public SDKAdLoader adLoader;
    public LinearLayout iconsWrapper;
    public NativeAdContainer adContainer;
    public NativeFeedAdView nativeFeedAdView;

    /**
     * Must be called before onStart; whatever is stored here, null included, is passed unchanged
     * to NativeFeedAdView.loadAd.
     */
    public void setAdLoader(SDKAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener, so any other id is ignored.
        if (view.getId() == R.id.close) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs again each time the dialog returns to the foreground, and the empty check
        // keeps the first id for the life of the instance.
        if (TextUtils.isEmpty(requestId)) {
            requestId = UUID.randomUUID().toString();
        }

        if (getDialog() != null) {
            // Makes the window match the parent in both directions with a transparent background
            // before any views are looked up.
            setFullScreen();

            Window w = getDialog().getWindow();

            closeView = (ImageView) w.findViewById(R.id.close);

            titleView = (TextView) w.findViewById(R.id.title);
            contentView = (TextView) w.findViewById(R.id.content);
            iconsWrapper = (LinearLayout) w.findViewById(R.id.iconsWrapper);

            // Fall back to 60 seconds when no countdown is configured
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
            }
            // After the fallback, a configured value of 0 or -5 gives text starting with "60s",
            // while a value of 30 gives "30s".
            contentView.setText(countdownSeconds + "s后可继续观看视频领取奖励\n 请先去下方位置赚更多金币 ");



            nativeFeedAdView = (NativeFeedAdView) w.findViewById(R.id.nativeFeedAdView);
            adContainer = (NativeAdContainer) w.findViewById(R.id.ll_dialog_coin_result_container);

            // Because this is in onStart, the feed view is asked to load again every time the
            // dialog becomes visible.
            nativeFeedAdView.loadAd(RequestType.COIN_DIALOG,  getActivity(), adLoader,  adContainer, R.layout.ad_layout_coin_new_dialog_bottom_ad_net_earn_new);

            closeView.setOnClickListener(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_dialog_reward_video_load_error;
    }
}
