/*
 * Loads one Toutiao template (native express) ad sized from the request extras and renders it. The
 * ad reaches the request wrapper only when the SDK signals a successful render. Before rendering,
 * it copies the ad's AdSdkInfo, package and title into the request's ad data. An ObjectContainer
 * shared by the callbacks holds the view wrapper that onRenderSuccess creates, so click handling
 * can reach that wrapper's interactive listener. Shows and clicks are reported through
 * BoringAdDataUtil, and clicks are also passed to ToutiaoAdSdkData.
 */
package com.ad.vendor.tt;

import android.view.View;

import com.ad.BoAdManager;
import com.ad.ObjectContainer;
import com.ad.SDKAdLoader;
import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.vendor.SdkAdSession;
import com.base.clog.Logger;
import com.base.common.tools.system.AndroidUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TtNativeExpressSession extends BaseTT implements SdkAdSession {
    public TtNativeExpressSession(ToutiaoAdAdkImpl impl) {
        super(impl);
    }

    @Override
    public void loadAd(final SDKAdLoader.SdkAdRequestWrapper requestWrapper, String appId, String positionId) {
        Logger.logDebug("SDKAdLoader_Toutiao", "load template ");
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(impl.context);
        // extras is read directly for touchX and touchY, so it must be non-null when loadAd is
        // called. The null checks on extras further down apply only inside the callbacks.
        SDKAdLoader.SdkAdRequetExtras extras = requestWrapper.extras;
        //期望的模板宽高
        float wEE = extras.touchX;
        float hEE = extras.touchY;
        // A width of 0 is replaced by the screen width in dp; a height of 0 is passed on
        // unchanged. For example, touchX 0 and touchY 250 on a 360 dp wide screen request a 360 by
        // 250 template.
        if (wEE == 0) {
            wEE = AndroidUtil.getScreenWidthDp(BoAdManager.getApplication());
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(wEE, hEE) //期望模板广告view的size,单位dp
                .setAdCount(1)
                .build();
        // The container stays empty until onRenderSuccess fills it. A click that arrives earlier
        // finds null and skips the wrapper's listener, but the click report and task handling
        // still run.
        final ObjectContainer<ToutiaoExpressADViewWrapper> container = new ObjectContainer<>();
        ttAdNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logError("SDKAdLoader_Toutiao", "load template onError message = " + s);
                requestWrapper.onNoAd(requestWrapper, s);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty()) {
                    requestWrapper.onNoAd(requestWrapper, "no ad");
                    return;
                }
                // Copying into adData is best effort. An exception is printed and loading
                // continues, and a null info, extras or adData leaves adData unchanged.
                try {
                    AdSdkInfo info = ReflectUtils.buildAdSdkInfo(list.get(0));
                    if(info != null){
                        if(requestWrapper.extras != null){
                            if(requestWrapper.extras.adData != null){
                                requestWrapper.extras.adData.setAdSdkInfo(info);
                                requestWrapper.extras.adData.setPkg(info.getPkg());
                                requestWrapper.extras.adData.setAdTitle(info.getTitle());
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                Logger.logError("SDKAdLoader_Toutiao", "load template onNativeExpressAdLoad " + list.get(0).getExpressAdView());
                // The listener is registered before render() is called further down, because the
                // render outcome arrives through its onRenderSuccess and onRenderFail.
                list.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.logError("SDKAdLoader_Toutiao", " template onAdClicked ");
                        // On a click, the steps run in this order: old notification channels are
                        // deleted through impl.notificationManager, the wrapper's listener is
                        // notified, the click is reported, and then the express task is handled.
                        ToutiaoAdSdkData.deleteOldChannels(impl.notificationManager);
                        ToutiaoExpressADViewWrapper wrapper = container.value;
                        if (wrapper != null && wrapper.getInteractiveListener() != null) {
                            wrapper.getInteractiveListener().onAdClicked();
                        }
                        if(requestWrapper.extras != null){
                            if (requestWrapper.extras.adData != null) {
                                BoringAdDataUtil.reportClick(impl.context, requestWrapper.extras.adData);
                            }
                        }
                        //处理点击事件
                        ToutiaoAdSdkData.handleExpressTask(list.get(0), requestWrapper);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.logError("SDKAdLoader_Toutiao", " template onAdShow ");
                        if(requestWrapper.extras != null){
                            if (requestWrapper.extras.adData != null) {
                                BoringAdDataUtil.reportShow(impl.context, requestWrapper.extras.adData);
                            }
                        }
                    }

                    // A render failure is reported through onNoAd.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // No wrapper is created on a render failure, so the container stays empty
                        // and onAdLoaded is never called for this ad.
                        Logger.logError("SDKAdLoader_Toutiao", "template onRenderFail message = " + s);
                        requestWrapper.onNoAd(requestWrapper, s);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Logger.logError("SDKAdLoader_Toutiao", "load template imagemode = " + list.get(0).getImageMode());
                        // The wrapper is stored in the container before onAdLoaded, so any later
                        // click can find it. Its adSdkInfo is read from extras.adData, which the
                        // copy step above may have just filled.
                        container.value = new ToutiaoExpressADViewWrapper(list.get(0), requestWrapper);
                        requestWrapper.onAdLoaded(container.value, requestWrapper);
                    }
                });
                // Only the first ad is rendered. The result comes back asynchronously through the
                // listener above, so loadAd returns before either onAdLoaded or onNoAd.
                list.get(0).render();
            }
        });
    }
}
