/*
 * Static helpers that turn clicks and impressions on an AdData into navigation and tracking calls.
 * Every click entry point ends in the nine-argument handleClick, which tries a deep link, then may
 * call DeepLink.linkH5, AdRouter.launchWeChatMini, a package launch or activateApp, and finally
 * fires the click tracker URLs. The impression entry points end in the five-argument
 * reportExposure. Both fill a missing ad id with a random UUID, because every tracker key is built
 * from that id, and both may write a title and package taken from the AdSdkInfo back onto the
 * AdData. Install retries are posted to the main looper and counted on the AppInfo.
 */
package com.ad.boring;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ad.BoAdManager;
import com.ad.ClickEventTracker;
import com.ad.model.bean.AdDataConverter;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.bean.ad.boring.IncVideo;
import com.ad.model.bean.ad.boring.PlayPercentage;
import com.ad.model.bean.ad.boring.PlayTracker;
import com.ad.router.AdRouter;
import com.ad.stats.AdStatisticsManager;
import com.app.link.AppLink;
import com.app.link.DeepLink;
import com.base.clog.Logger;
import com.base.common.tools.assist.Network;
import com.base.common.tools.system.PackageUtil;
import com.base.statistic.stats_own.AbstractStatistic;
import com.base.statistic.stats_own.AdReportStatistic;
import com.base.statistic.stats_own.AdStatistic;
import com.download.DownloadService;
import com.download.NotificationSampleListener;
import com.download.bean.DownloadData;
import com.liulishuo.download.ad.AppActiveService;

import java.util.List;
import java.util.UUID;

public class BoringAdDataUtil {

  public static final String TAG = "BoringAdDataUtil";

  /**
   * Bundles the arguments for clickWithParam. Its defaults match what clickFeed passes (position
   * 0,0, empty title, no download, no click event), except refSource, which is empty here instead
   * of the feeds-list ref.
   */
  public static class ClickParam {

    public ClickEventTracker.ClickEvent clickEvent = null;
    public int positionX = 0;
    public int positionY = 0;
    public String defaultTitle = "";
    public String refSource = "";
    public boolean isDownload = false;
    public boolean extraFlag = false;
  }

  /**
   * 重试安装
   */
  public static void retryInstall(final AdData target, final DownloadData downloadData) {
    // The task scheduled here calls back into this method after each install it triggers, and that
    // is how retries chain until AppInfo's retry limit is reached.
    scheduleRetryInstall(target, downloadData);
  }

  public static void clickFeed(Context context, AdData adData, boolean extraFlag) {
    // Uses position 0,0, no default title, no download flag and always the feeds-list ref;
    // extraFlag is passed on as the adSdkSource argument.
    handleClick(context, adData, 0, 0, AbstractStatistic.Ref.feedsList.toString(), "", false,
        extraFlag);
  }

  /**
   * 上报 task 监测地址
   */
  public static void reportTaskTrackers(AdData adData) {
    if (adData != null && adData.getTaskTrackers() != null) {
      for (int i = 0; i < adData.getTaskTrackers().size(); i++) {
        // The id check sits inside the loop but can only fire on the first pass, because the UUID
        // is stored on adData and every later key reuses it.
        if (TextUtils.isEmpty(adData.getAdId())) {
          adData.setAdId(UUID.randomUUID().toString());
        }
        // For example, index 1 with ad id "a9" gives the key "task1a9". A true result from
        // sendUrlWithKey only triggers debug logging here.
        String key = "task" + i + adData.getAdId();
        if (AdStatisticsManager.getInstance()
            .sendUrlWithKey(adData.getTaskTrackers().get(i), key)) {
          if (BoAdManager.getGlobalConfig().debug) {
            Logger.logInfo("uniqId====" + key);
          }
        }
      }
    }
  }

  public static void clickFeed(Context context, AdData adData) {
    clickFeed(context, adData, false);
  }

  public static void clickWithParam(Context context, AdData adData, ClickParam param) {
    // Unpacks param field by field, so param must not be null.
    handleClick(context, adData, param.positionX, param.positionY, param.refSource,
        param.defaultTitle, param.isDownload, param.extraFlag, param.clickEvent);
  }

  /**
   * 上报 视频完成 监测数据
   */
  public static void reportCompleteExpose(AdData target) {
    // Unlike reportTaskTrackers, this dereferences target with no null check, so callers must pass
    // a non-null AdData.
    if (TextUtils.isEmpty(target.getAdId())) {
      target.setAdId(UUID.randomUUID().toString());
    }
    if (target.getCompleteTrackers() != null) {
      for (int i = 0; i < target.getCompleteTrackers().size(); i++) {
        String key = "complete_expose" + i + target.getAdId();
        if (AdStatisticsManager.getInstance().sendUrlWithKey(target.getCompleteTrackers().get(i), key)) {
          if (BoAdManager.getGlobalConfig().debug) {
            Logger.logInfo("uniqId====" + key);
          }
          //上报Sdk视屏完成事件
          if (i == 0) {
            // The adinview statistic is sent at most once per call and only when tracker 0's send
            // returns true; if tracker 0 fails, no statistic is sent even when later trackers
            // succeed.
            new AdStatistic.Builder("adinview")
                .adId(target.getAdId())
                .positionType(target.adPositionType)
                .positionId(target.getAdPositionId())
                .source("sdk_" + target.getSource())
                .style(target.getAdStyle())
                .status("0")
                .adt(target.getAdt())
                .expArray(target.getExpArrayString())
                .title(target.getAdTitle()).build().send();
          }
        }
      }
    }
  }

  public static void clickWithTitle(Context context, AdData adData, String defaultTitle,
      boolean isDownload, String refSource) {
    // Always reports with the feeds-list ref and position 0,0.
    handleClick(context, adData, 0, 0, AbstractStatistic.Ref.feedsList.toString(), defaultTitle, isDownload);
  }

  public static void handleClick(Context context, AdData target, int pX, int pY,
      String statsSourcePosition) {
    handleClick(context, target, pX, pY, statsSourcePosition, "", false);
  }

  public static void handleClick(Context context, AdData target, int pX, int pY,
      String statsSourcePosition, String defaultTitle, boolean isDownload) {
    handleClick(context, target, pX, pY, statsSourcePosition, defaultTitle, isDownload, false);
  }

  public static void handleClick(Context context, AdData target, int pX, int pY,
      String statsSourcePosition, String defaultTitle, boolean isDownload, boolean adSdkSource) {
    handleClick(context, target, pX, pY, statsSourcePosition, defaultTitle, isDownload, adSdkSource, null);
  }

  /**
   * The steps run in a fixed order: deep-link attempt, merge of title and SdkInfo, deep-link
   * trackers, H5 fallback, mini program, package launch or app activation, then click trackers.
   * Several branches can fire in one call; for example, a minip ad whose deep link failed both
   * goes to the mini program and sends its click trackers.
   */
  public static void handleClick(Context context, AdData target, int pX, int pY,
      String statsSourcePosition, String defaultTitle, boolean isDownload, boolean adSdkSource,
      ClickEventTracker.ClickEvent clickEvent) {
    AppLink app = null;
    boolean deepLinkResult = false;
    // A deep link is only tried when AppInfo has a non-empty deeplink. Otherwise app stays null,
    // and with it null the H5 fallback below only logs.
    if (target.getAppInfo() != null && !TextUtils.isEmpty(target.getAppInfo().getDeeplink())) {
      app = AdDataConverter.toAppLink(target);//获取AppLink
      if (app != null) {
        deepLinkResult = DeepLink.get().linkApp(context, app); // deepLinkResult:是否跳转成功
      }
    }
    // The ad's own title wins; defaultTitle is used only when that title is empty.
    String adTitle = titleOrDefault(target, defaultTitle);
    Logger.logInfo(TAG + "===click====adTitle==" + adTitle);
    //优先获取sdk描述信息
    AdSdkInfo info = (target.getAdSdkInfo());
    AdSdkInfo infoClone = null;
    if (info != null) {
      // SdkInfo only fills gaps: its title and package are copied in when the ad's are missing and
      // are written back to target, so later calls see them.
      if (TextUtils.isEmpty(adTitle) && !TextUtils.isEmpty(info.getTitle())) {
        adTitle = info.getTitle();
        target.setAdTitle(adTitle);
      }
      if (TextUtils.isEmpty(target.getPkg()) && !TextUtils.isEmpty(info.getPkg())) {
        target.setPkg(info.getPkg());
      }
      // A true isDownload argument is pushed into info, while a false one is replaced by info's
      // flag, so true on either side makes the reported download flag true.
      if (!isDownload) {
        isDownload = info.isDownload();
      } else {
        info.setDownload(true);
      }

      //clone一个对象用来上传时使用
      infoClone = info.clone();
      if (infoClone != null) {
        infoClone.setStaticType("static_type_click");
      }
    }
    if (deepLinkResult) {//(context, app)打开Deep link结果
      Logger.logInfo(TAG + "===deep link====report==" + adTitle);
      // Deep-link trackers are sent only after linkApp succeeds, with keys "deeplinkOpen" + index
      // + adId. The addeeplink statistic goes only with a successful send of the first tracker.
      if (target.getAppInfo() != null && target.getAppInfo().getDpul() != null) {
        if (TextUtils.isEmpty(target.getAdId())) {
          target.setAdId(UUID.randomUUID().toString());
        }
        for (int i = 0; i < target.getAppInfo().getDpul().size(); i++) {
          String key = "deeplinkOpen" + i + target.getAdId();
          if (AdStatisticsManager.getInstance().sendTrackingUrl(target.getAppInfo().getDpul().get(i),
              false, key, infoClone)) {
            if (i == 0) {
              new AdStatistic.Builder("addeeplink")
                  .adId(target.getAdId()).positionType(target.getType())
                  .positionType(target.adPositionType)
                  .source("sdk_" + target.getSource())
                  .style(target.getAdStyle())
                  .status("0")
                  .adt(target.getAdt())
                  .title(adTitle)
                  .pkg(target.getPkg())
                  .download(String.valueOf(isDownload))
                  .build().send();
            }
          }
        }
      }
    }

    // h5 打开 支持deeplink
    if (!deepLinkResult && ("1".equals(target.getAdStyle()))
        && !"sdk".equalsIgnoreCase(target.getType())
        && !"minip".equalsIgnoreCase(target.getType())) {
      // Reached for style "1" ads whose deep link did not open or was never tried, and whose type
      // is neither sdk nor minip in any letter case. linkH5 needs the AppLink, which is null when
      // no deeplink was present or toAppLink returned null.
      Logger.logInfo(TAG + "===deep link==== h5 open ==" + adTitle);
      // h5 广告使用deep link 的跳转
      if (app != null) {
        DeepLink.get().linkH5(context, app);
      } else {
        Logger.logInfo(TAG + "===deep link==== h5 not  open == link is null");
      }
    }

    //小程序跳转
    if ("minip".equals(target.getType()) && target.getMiniProgram() != null) {
      // The type must be exactly "minip" here, while the H5 check above compares without regard to
      // case.
      AdRouter.launchWeChatMini(context, 0, target);
    }

    // Style "3" ads that are not of sdk type take the package-launch or activation path below.
    boolean isDownloadApp = ("3".equals(target.getAdStyle()))
        && !"sdk".equalsIgnoreCase(target.getType());

    // 三态点击
    if (isDownloadApp && (!"deeplink".equals(target.getType()) || !deepLinkResult)
        && context instanceof Activity) {
      // Entered only with an Activity context. It is skipped for deeplink-type ads whose deep link
      // already opened, but ads of any other type enter even after a successful deep link.
      boolean openPkgResult = false;
      if (target.getAppInfo() != null && !TextUtils.isEmpty(target.getAppInfo().getDeepLinkPkg())) {
        // Launching the installed package named by deepLinkPkg is tried first. Its dlpul trackers
        // fire only when the launch succeeds, with keys "deeplinkpackageOpen" + index + adId, and
        // their results are not checked.
        openPkgResult = PackageUtil.launchMainActivityNoExtras(context, target.getAppInfo().getDeepLinkPkg());
        if (openPkgResult) {
          Logger.logDebug(TAG, "open pkg success");
          //跳转成功上报Url
          if (target.getAppInfo().getDlpul() != null) {
            for (int i = 0; i < target.getAppInfo().getDlpul().size(); i++) {
              if (TextUtils.isEmpty(target.getAdId())) {
                target.setAdId(UUID.randomUUID().toString());
              }
              String key = "deeplinkpackageOpen" + i + target.getAdId();
              AdStatisticsManager.getInstance().sendTrackingUrl(target.getAppInfo().getDlpul().get(i),
                  false, key, infoClone);
            }
          }
        }
      }
      // When there is no deepLinkPkg or the launch fails, activateApp runs with isAutoStart false
      // whether or not the network is connected.
      if (!openPkgResult) {
        Logger.logDebug(TAG, "open pkg failure ,download app");
        if (Network.isConnected(context)) {
          activateApp(context, target, false);
        } else {
          activateApp(context, target, false);
        }
      }
    }

    //上传sdk点击
    if (target.getClickTrackers() != null) {
      // Click trackers run for every ad type. When clickEvent is given, each URL is first filled
      // through ClickEvent.fillTemplate, and keys are "click" + index + adId, such as "click0a9".
      for (int i = 0; i < target.getClickTrackers().size(); i++) {
        if (target != null) {
          if (TextUtils.isEmpty(target.getAdId())) {
            target.setAdId(UUID.randomUUID().toString());
          }

          String key = "click" + i + target.getAdId();
          String url = target.getClickTrackers().get(i);
          if (clickEvent != null) {
            url = ClickEventTracker.ClickEvent.fillTemplate(url, clickEvent);
          }
          if (AdStatisticsManager.getInstance().sendTrackingUrl(url,
              false, key, infoClone)) {
            if (BoAdManager.getGlobalConfig().debug) {
              Logger.logInfo("uniqId====" + key);
            }

            // The adclick statistic depends on the first tracker's send succeeding; if
            // sendTrackingUrl returns false for index 0, no statistic is sent for this click.
            if (i == 0) {
              new AdStatistic.Builder("adclick")
                  .adId(target.getAdId())
                  .positionId(target.getAdPositionId())
                  .positionType(target.adPositionType)
                  .source("sdk_" + target.getSource())
                  .style(target.getAdStyle())
                  .status("0")
                  .adt(target.getAdt())
                  .clickArray(target.getClickArrayString())
                  .title(adTitle)
                  .pkg(target.getPkg())
                  .download(String.valueOf(isDownload))
                  .build().send();
              Logger.logInfo(TAG + "===click=-----=from==" + target.getShowFrom());
              Logger.logInfo(TAG + "===click=-----=source==" + target.getSource());
              Logger.logInfo(TAG + "===click=-----=title==" + defaultTitle);
              Logger.logInfo(TAG + "===click=-----=title---==" + target.getAdTitle());
              Logger.logInfo(TAG + "===click=-----=pkg---==" + target.getPkg());


              // A second adclick goes to AdReportStatistic only when the caller passed a non-empty
              // defaultTitle, even if the ad's own title was the one reported.
              if (!TextUtils.isEmpty(defaultTitle)) {
                new AdReportStatistic.Builder("adclick")
                    .adId(target.getAdId())
                    .positionId(target.getAdPositionId())
                    .positionType(target.adPositionType)
                    .source("sdk_" + target.getSource())
                    .style(target.getAdStyle())
                    .status("0")
                    .adt(target.getAdt())
                    .clickArray(target.getClickArrayString())
                    .title(adTitle)
                    .pkg(target.getPkg())
                    .download(String.valueOf(isDownload))
                    .build().send();
              }
            }
          }
        }
      }
    }

  }

  public static void reportExposure(Context context, AdData adData) {
    // A plain exposure uses an empty default title, no download flag and an empty package.
    reportExposure(context, adData, "", false);
  }

  // The vendors' names for the exposure and the click of their ads.
  public static void handleExposure(Context context, AdData adData) {
    reportExposure(context, adData);
  }

  public static void reportShow(Context context, AdData adData) {
    reportExposure(context, adData);
  }

  public static void reportDownloadShow(Context context, AdData adData, String title, boolean isDownload, String pkg) {
    reportExposure(context, adData, title, isDownload, pkg);
  }

  /**
   * Same path as reportDownloadShow: both go to the five-argument reportExposure.
   */
  public static void reportShowWithSdkInfo(Context context, AdData adData, String title, boolean isDownload, String pkg) {
    reportExposure(context, adData, title, isDownload, pkg);
  }

  public static void handleClick(Context context, AdData adData) {
    clickFeed(context, adData);
  }

  public static void reportClick(Context context, AdData adData) {
    clickFeed(context, adData);
  }

  public static void reportClickWithSdkInfo(Context context, AdData adData, String title, boolean isDownload, String pkg) {
    // A package is supplied only when the ad has none. The title becomes defaultTitle, so it is
    // reported only when the ad title is empty, but when non-empty it still triggers the extra
    // AdReportStatistic click.
    if (TextUtils.isEmpty(adData.getPkg())) {
      adData.setPkg(pkg);
    }
    clickWithTitle(context, adData, title, isDownload, "");
  }

  public static void reportExposure(Context context, AdData adData, String defaultTitle, boolean isDownload) {
    reportExposure(context, adData, defaultTitle, isDownload, "");
  }

  public static void reportExposure(Context context, AdData target, String defaultTitle,
      boolean isDownload, String pkgName) {
    // The id is set first because every impression key, "expose" + index + adId, depends on it.
    if (TextUtils.isEmpty(target.getAdId())) {
      target.setAdId(UUID.randomUUID().toString());
    }

    String adTitle = titleOrDefault(target, defaultTitle);

    if (BoAdManager.getGlobalConfig().debug) {
      Logger.logInfo(TAG + "===exposure==adTitle==" + adTitle);
    }

    // pkgName is stored only when the ad has no package. An empty pkgName still leaves the package
    // empty, so info's package can fill it in the next step.
    if (TextUtils.isEmpty(target.getPkg())) {
      target.setPkg(pkgName);
    }

    //优先获取sdk描述信息
    AdSdkInfo info = (target.getAdSdkInfo());
    // Same merge as in handleClick, but the tracking calls below receive info itself, not a clone,
    // and this method sets no static type on it.
    if (info != null) {
      if (TextUtils.isEmpty(adTitle) && !TextUtils.isEmpty(info.getTitle())) {
        adTitle = info.getTitle();
        target.setAdTitle(adTitle);
      }
      if (TextUtils.isEmpty(target.getPkg()) && !TextUtils.isEmpty(info.getPkg())) {
        target.setPkg(info.getPkg());
      }
      if (!isDownload) {
        isDownload = info.isDownload();
      } else {
        info.setDownload(true);
      }
    }

    //上传自身曝光
    if (target.getImpressionTrackers() != null) {
      for (int i = 0; i < target.getImpressionTrackers().size(); i++) {
        String key = "expose" + i + target.getAdId();
        if (AdStatisticsManager.getInstance().sendTrackingUrl(target.getImpressionTrackers().get(i),
            false, key, info)) {
          if (BoAdManager.getGlobalConfig().debug) {
            Logger.logInfo("uniqId====" + key);
          }
          // As with clicks, the adinview statistics depend on the first tracker's send succeeding.
          if (i == 0) {
            new AdStatistic.Builder("adinview")
                .adId(target.getAdId())
                .positionType(target.adPositionType)
                .positionId(target.getAdPositionId())
                .source("sdk_" + target.getSource())
                .style(target.getAdStyle())
                .status("0")
                .adt(target.getAdt())
                .expArray(target.getExpArrayString())
                .title(adTitle)
                .pkg(target.getPkg())
                .download(String.valueOf(isDownload))
                .build().send();

            if (BoAdManager.getGlobalConfig().debug) {
              Logger.logInfo(TAG + "===exposure==from==" + target.getShowFrom());
              Logger.logInfo(TAG + "===exposure==source==" + target.getSource());
              Logger.logInfo(TAG + "===exposure==title==" + defaultTitle);
              Logger.logInfo(TAG + "===exposure==title---==" + target.getAdTitle());
              Logger.logInfo(TAG + "===exposure==pkg---==" + target.getPkg());
            }

            // The AdReportStatistic copy is sent only when a non-empty defaultTitle was passed in.
            if (!TextUtils.isEmpty(defaultTitle)) {
              new AdReportStatistic.Builder("adinview")
                  .adId(target.getAdId())
                  .positionType(target.adPositionType)
                  .positionId(target.getAdPositionId())
                  .source("sdk_" + target.getSource())
                  .style(target.getAdStyle())
                  .status("0")
                  .adt(target.getAdt())
                  .expArray(target.getExpArrayString())
                  .title(adTitle)
                  .pkg(target.getPkg())
                  .download(String.valueOf(isDownload))
                  .build().send();
            }
          }
        }
      }
    }

  }

  public static void scheduleRetryInstall(final AdData target,
      final DownloadData downloadData) {
    // Each call schedules at most one delayed check, and only while retryDelay is positive and
    // currentRetryCount is below retry. The counter is raised at once, not when the task runs. For
    // example, with retry 2 and delay 5, a first check runs after 5000 ms; if it installs, a
    // second check follows 5000 ms later, and the call after that does nothing.
    if (target.getAppInfo() != null && target.getAppInfo().getRetryDelay() > 0
        && target.getAppInfo().getRetry() > target.getAppInfo().currentRetryCount) { //重试
      // The Handler on the main looper runs the check on the UI thread; retryDelay is in seconds
      // and is multiplied by 1000 for postDelayed.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // The task acts only if the download is complete, the file is present and the package is
          // still not installed. Otherwise no further retry is scheduled and the chain stops.
          if (NotificationSampleListener.isCompleted(downloadData.getUrl(), BoAdManager.getApplication())) {
            if (DownloadService.isDownloaded(downloadData, BoAdManager.getApplication())) { //已下载
              //未安装
              if (!PackageUtil.isPackageInstalled(BoAdManager.getApplication(),
                  target.getAppInfo().getPkgName())) {
                DownloadService.install(downloadData, BoAdManager.getApplication());
                retryInstall(target, downloadData);//递归
              }
            }
          }
        }
      }, target.getAppInfo().getRetryDelay() * 1000); //延时一定秒数

      //已重试次数自增
      target.getAppInfo().currentRetryCount++;
    }
  }

  public static void activateApp(Context context, AdData data, boolean isAutoStart) {
    // Returns without effect for null data or a click URL that is empty or not http/https; only a
    // valid URL starts AppActiveService with the data.
    if (data == null || TextUtils.isEmpty(data.getClickUrl())
        || !URLUtil.isNetworkUrl(data.getClickUrl())) {
      return;
    }
    AppActiveService.start(context, data);
  }

  /**
   * 发送视频完成进度.
   */
  public static void reportVideoProgress(AdData adData) {
    // A missing link in the chain (AdData, IncVideo, PlayTracker or percentage list), or an empty
    // list, ends the call before anything is sent.
    if (adData == null) {
      return;
    }
    IncVideo incVideo = adData.getIncVideo();
    if (incVideo == null) {
      return;
    }
    PlayTracker playTrackers = incVideo.getPlayTrackers();
    if (playTrackers == null) {
      return;
    }
    List<PlayPercentage> playPercentageList = playTrackers.getPlayPercentage();
    if (playPercentageList == null) {
      return;
    }

    int size = playPercentageList.size();
    if (size <= 0) {
      return;
    }

    String dataId = adData.getAdId();
    AdSdkInfo adSdkInfo = adData.getAdSdkInfo();
    // The play trackers receive a clone tagged static_type_play, or null when the ad has no
    // SdkInfo.
    AdSdkInfo adSdkInfoClone = null;
    if (adSdkInfo != null) {
      adSdkInfoClone = adSdkInfo.clone();
      if (adSdkInfoClone != null) {
        adSdkInfoClone.setStaticType("static_type_play");
      }
    }
    for (int i = 0; i < size; i++) {
      PlayPercentage percentage = playPercentageList.get(i);
      if (percentage == null) {
        continue;
      }
      // hasSendUrl makes each PlayPercentage fire at most once. It is set only after its trackers
      // are sent, so a second call skips them.
      if (percentage.hasSendUrl) {
        continue;
      }

      //这里将完成进度设置为1.0
      double curPro = 1.0;
      // Each unsent checkpoint is recorded at 1.0, whatever its own percentage.
      percentage.setCheckpoint(curPro);

      List<String> trackers = percentage.getTrackers();
      if (trackers != null) {
        for (String track : trackers) {
          Logger.logDebug("PopRewardVideo", "onVideoComplete:  videopercentage  " + dataId + i
              + "videopercentage" + curPro);
          // The key is adId + index + "videopercentage" + 1.0 + tracker position; for example, ad
          // "a9", checkpoint 2 and first tracker give "a92videopercentage1.00". This method does
          // not fill a missing id, so a null id appears as "null", and indexOf gives duplicate
          // URLs the same key.
          AdStatisticsManager.getInstance().sendTrackingUrl(track,
              false, dataId + i + "videopercentage" + curPro + trackers.indexOf(track), adSdkInfoClone);
        }
      }
      percentage.hasSendUrl = true;
    }
  }

  public static String titleOrDefault(AdData adData, String defaultTitle) {
    // Returns the ad's title when it is non-empty, and otherwise defaultTitle unchanged, which may
    // itself be empty or null.
    if (adData != null && !TextUtils.isEmpty(adData.getAdTitle())) {
      return adData.getAdTitle();
    }
    return defaultTitle;
  }
}
