/*
 * Base for the GDT vendor configuration. init starts two SDKs in order: first TMSDKContext, with
 * the test flag and a config whose d() picks the test or production host, then GDTADManager with
 * the subclass's getAppId. Each result is logged. The vendor is fixed to GDT, and the config
 * value, position id and unit id lookups are final and return null, so a subclass supplies the app
 * id.
 */
package com.ad.vendor.gdt;

import android.app.Application;

import com.ad.AdVendor;
import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.base.clog.Logger;
import com.qq.e.comm.managers.GDTADManager;
import com.tmsdk.AbsTMSConfig;
import com.tmsdk.TMSDKContext;

public abstract class GdtAdVendorConfig implements AdVendor {
    public static final String PROD_HOST = "mazu.3g.qq.com";
    public static final String TEST_HOST = "mazutest.3g.qq.com";

    public GdtAdVendorConfig() {

    }

    @Override
    public void init(Application application) {
        final boolean testMode = BoAdManager.getGlobalConfig().testMode;

        TMSDKContext.a(testMode);
        // result is reused for the second init; a failed first init is only logged and does not
        // stop GDTADManager from starting.
        boolean result = TMSDKContext.a(application, new AbsTMSConfig() {
            @Override
            public String d() {
                return testMode ? TEST_HOST : PROD_HOST;
            }
        });
        Logger.logDebug(BoAdManager.CLASS_NAME, "TMSDK init result =" + result);

        result = GDTADManager.getInstance().initWith(application, getAppId());
        Logger.logDebug(BoAdManager.CLASS_NAME, "GDTADManager init result =" + result);
    }

    @Override
    public final AdSdkVendor getVendor() {
        return AdSdkVendor.GDT;
    }

    @Override
    public final String getConfigValue() {
        return null;
    }

    @Override
    public final String getPositionId(RequestType requestType) {
        return null;
    }

    @Override
    public final String getAdUnitId(RequestType requestType) {
        return null;
    }
}
