/*
 * Turns a request into a session-factory type code. calculateSessionType settles fixed types by
 * request type first and only then reads the server's ad style, and the other three methods return
 * its answer unchanged. The shared instance holds no state, so any caller may use it from
 * anywhere.
 */
package com.ad.vendor;

import com.ad.SDKAdLoader;
import com.ad.common.RequestType;

/**
 * Picks the session type a vendor's factory makes for a request: the video, splash and web banner
 * request types first, then the ad style the server asked for (extras.sdkStyle). Each vendor calls
 * it under its own name.
 */
public class BoSdkAdTypeCalculator {
    /**
     * Created eagerly and public, so reading the field and calling getInstance give the same
     * object.
     */
    public static final BoSdkAdTypeCalculator instance = new BoSdkAdTypeCalculator();

    public static BoSdkAdTypeCalculator getInstance() {
        return instance;
    }

    public int calculateSessionType(SDKAdLoader.SdkAdRequetExtras extras, RequestType requestType) {
        // The switch runs before the style is read, so for these request types whatever sdkStyle
        // holds is never consulted.
        switch (requestType) {
            case REWARD_VIDEO:
            case POP_REWARD_VIDEO_UNLOCK:
            case POP_REWARD_VIDEO_FORGROUND:
            case POP_REWARD_VIDEO_BACKGROUND:
                return SessionFactory.TYPE_VIDEO_DEFAULT;
            case FULL_SCREEN_VIDEO:
                return SessionFactory.TYPE_VIDEO_REWARD;
            case SPLASH_SCREEN:
                return SessionFactory.TYPE_SPLASH;
            case WEB_BANNER:
                return SessionFactory.TYPE_WEB_BANNER;
            default:
                break;
        }
        // Null extras count as a missing style. The constant's equalsIgnoreCase returns false for
        // null, so a null style falls through every branch; a style that differs only in letter
        // case still matches.
        String style = extras == null ? null : extras.sdkStyle;
        if (SDKAdLoader.TYPE_NATIVE.equalsIgnoreCase(style)) {
            return SessionFactory.TYPE_FEED;
        } else if (SDKAdLoader.TYPE_TEMPLATE.equalsIgnoreCase(style)) {
            return SessionFactory.TYPE_FEED_VIDEO;
        } else if (SDKAdLoader.TYPE_BANNER.equalsIgnoreCase(style)) {
            return SessionFactory.TYPE_WEB_FEED;
        }
        // Any unknown or absent style ends here, for every request type the switch leaves to its
        // default.
        return SessionFactory.INVALID_TYPE;
    }

    public int calculate(SDKAdLoader.SdkAdRequetExtras extras, RequestType requestType) {
        return calculateSessionType(extras, requestType);
    }

    public int getSessionId(SDKAdLoader.SdkAdRequetExtras extras, RequestType requestType) {
        return calculateSessionType(extras, requestType);
    }

    public int calculateAdType(SDKAdLoader.SdkAdRequetExtras extras, RequestType requestType) {
        return calculateSessionType(extras, requestType);
    }
}
