package com.ad.boring;

import android.app.Application;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ad.AdVendor;
import com.ad.BoAdManager;
import com.ad.common.AdSdkVendor;
import com.ad.common.RequestType;
import com.base.clog.Logger;

/**
 * Base for BORING_API AdVendor implementations that map each RequestType to a primary and a
 * secondary id. The constructor calls onCreateIds and then onCreateExtras, where subclasses
 * register ids through putIds. Because these overrides run from the base constructor, they run
 * before the subclass's own field initializers.
 */
public abstract class BoringAdVendor implements AdVendor {

  public final ArrayMap<RequestType, String> primaryIds = new ArrayMap<>(15);
  public final ArrayMap<RequestType, String> secondaryIds = new ArrayMap<>(15);

  public BoringAdVendor() {
    onCreateIds();
    onCreateExtras();
  }

  public void onCreateIds() {
  }

  public void onCreateExtras() {
  }

  public void putIds(RequestType requestType, String primaryId, String secondaryId) {
    primaryIds.put(requestType, primaryId);
    secondaryIds.put(requestType, secondaryId);
  }

  @Override
  public AdSdkVendor getVendor() {
    return AdSdkVendor.BORING_API;
  }

  /**
   * Subclasses that call this must override it; the base, like getAppId, throws
   * IllegalStateException.
   */
  public void loadConfig() {
    throw new IllegalStateException("this method must be implemented");

  }

  @Override
  public String getAppId() {
    throw new IllegalStateException("this method must be implemented");
  }

  @Override
  public void onInit(Application application) {
  }

  @Override
  public String getPrimaryId(RequestType requestType) {
    // A type with no registered id returns null after an error is logged, with no exception
    // thrown; getSecondaryId behaves the same way.
    final String id = primaryIds.get(requestType);
    if (TextUtils.isEmpty(id)) {
      Logger.logError(BoAdManager.CLASS_NAME, "not support request Type " + requestType.name());
    }
    return id;
  }

  @Override
  public String getSecondaryId(RequestType requestType) {
    final String id = secondaryIds.get(requestType);
    if (TextUtils.isEmpty(id)) {
      Logger.logError(BoAdManager.CLASS_NAME, "not support request Type " + requestType.name());
    }
    return id;
  }


  @Override
  public String getExtraInfo() {
    return "";
  }
}
