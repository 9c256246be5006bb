/*
 * Drives the ad reporting helpers (BoringAdDataUtil, ApiAdDataUtil, ClickStatusRequest,
 * DownloadAppExposure) from a Robolectric activity and checks which tracker requests reach a
 * StubServer. Ad JSON goes through parse, which points every tracker placeholder at the stub
 * server's /track path, so events can collect the event names the helpers hit. Those names are
 * sorted, so the order of asynchronous requests doesn't matter. Download flows use two helpers:
 * installerStarted waits for the package installer intent, and installed hands a PACKAGE_ADDED
 * intent to the manifest's receivers directly. setUp and tearDown start and stop the server for
 * each test and put back the app.server property read before it started.
 */
package com.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.ad.boring.BoringAdDataUtil;
import com.ad.model.bean.ad.boring.AdData;
import com.ad.model.splash.SplashServerResult;
import com.ad.bean.StatusBody;
import com.ad.click.ClickManagerType;
import com.ad.click.ClickStatusRequest;
import com.ad.model.bean.ad.AdSdkInfo;
import com.ad.stats.ApiAdDataUtil;
import com.ad.stats.DownloadAppExposure;
import com.base.common.arch.ArchConfig;
import com.base.common.arch.http.HttpRequestManagerTest;
import com.base.common.tools.cipher.MD5;
import com.base.statistic.StatisticsTest;
import com.google.gson.Gson;
import com.liulishuo.download.ad.AppActiveService;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.StubServer;

/**
 * The own ads' reports as the ad views send them: exposure, click, download and install of an own
 * ad (AdData) and of a server's feed or splash ad, the click status, and the download-app reports,
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdReportsTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown, so trackers from one test
     * never reach another test's server.
     */
    StubServer server;
    /**
     * Value of app.server captured before this test's server starts; tearDown writes it back.
     */
    String oldServer;
    /**
     * Plain activity used as the context for every call and as the record of the activities and
     * services the code under test starts.
     */
    Activity activity;

    @Before
    public void setUp() throws Exception {
        oldServer = System.getProperty("app.server");
        server = StubServer.startForApp();
        activity = Robolectric.setupActivity(Activity.class);
        // Granted up front so any check for storage write permission passes during the test.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Created explicitly so the download library has its provider in place before any ad
        // download starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        Field roots = FileProvider.class.getDeclaredField("sCache"); // it keeps the folders of the test that ran first
        // Emptying the static cache makes FileProvider read its paths again for this test's
        // storage folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperty("app.server", oldServer);
    }

    /** The JSON with each 'T:event' turned into a tracker of the stub server and 'ID' into a new id. */
    <T> T parse(String json, Class<T> type) {
        // For example 'T:click' becomes the server URL plus /track?event=click, so the stub logs
        // click as the event. Every 'ID' in one JSON string gets the same fresh UUID, so an ad's
        // id and its download URL match, while ads from different calls never share an id.
        json = json.replace("T:", server.url() + "/track?event=").replace("ID", UUID.randomUUID().toString());
        return new Gson().fromJson(json, type);
    }

    /**
     * Takes count /track requests through StatisticsTest.received and returns their event values
     * sorted, e.g. "[click, impression]", so assertions don't depend on the order in which
     * requests were sent.
     */
    String events(int count) throws Exception {
        List<Map<String, String>> tracked = StatisticsTest.received(server, "/track", count);
        return tracked.stream().map(e -> e.get("event")).sorted().toList().toString();
    }

    /** The app's apk is installed: the system tells the receivers the manifest declares for it. */
    void installed(String pkg) throws Exception {
        // The package: URI carries the installed package name, as the system's own PACKAGE_ADDED
        // broadcast does.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        // Each receiver resolved for this intent is built by reflection, which needs a public
        // no-arg constructor, and then called directly, so onReceive finishes before the test goes
        // on.
        for (ResolveInfo receiver : activity.getPackageManager().queryBroadcastReceivers(added, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(activity, added);
        }
    }

    /**
     * Polls the application's started activities until one appears, then checks that it is an APK
     * install intent with a content URI and a read grant, and returns it.
     */
    Intent installerStarted() throws Exception {
        Intent[] install = new Intent[1];
        // A one-element array holds the result because the lambda can't assign to a local
        // variable.
        SDKAdLoaderTest.until(() -> (install[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme()); // no file uri leaves the app
        // Without this flag the installer couldn't open the content URI it is given.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return install[0];
    }

    /**
     * Runs exposure and click twice on a deep-link ad, then clicks a download ad once. The sorted
     * six events must name each tracker exactly once, so the second round opens the deep link
     * again but sends no tracker again.
     */
    @Test
    public void ownAdSendsEachTrackerOnceAndOpensItsDeepLinkOrGetsItsApp() throws Exception {
        // Registers an activity with a VIEW filter for the promoted scheme, so the ad's deep link
        // resolves and clickFeed can open it.
        ComponentName app = new ComponentName("com.promoted", "com.promoted.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("promoted");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
        AdData ad = parse("{adId:'ID', type:'api', adStyle:'1', impressionTrackers:['T:impression'],"
                + " clickTrackers:['T:click'], appInfo:{deeplink:'promoted://open', dpul:['T:deeplink']}}", AdData.class);
        for (int i = 0; i < 2; i++) {
            BoringAdDataUtil.reportExposure(activity, ad);
            BoringAdDataUtil.clickFeed(activity, ad);
            assertEquals("promoted://open", shadowOf(activity).getNextStartedActivity().getDataString());
        }

        // This ad has no deep link and a clickUrl on the stub server's /ssp/apk path, so its click
        // goes to the download path and reports start, finish and install.
        AdData download = parse("{adId:'ID', type:'api', adStyle:'3', clickUrl:'" + server.url() + "/ssp/apk?ID',"
                + " appInfo:{pkgName:'com.other', dsul:['T:start'], dful:['T:finish'], sful:['T:install']}}", AdData.class);
        BoringAdDataUtil.clickFeed(activity, download);
        // Starting a service here only records the intent. The last recorded intent is replayed
        // into a Robolectric-built AppActiveService so that its onStartCommand actually runs.
        List<Intent> services = shadowOf(activity).getAllStartedServices();
        Robolectric.buildService(AppActiveService.class, services.get(services.size() - 1)).create().startCommand(0, 1);
        installerStarted();
        installed("com.other");
        assertEquals("[click, deeplink, finish, impression, install, start]", events(6));
    }

    /**
     * An own splash ad with an app download. Exposure and click are sent, the confirmation dialog
     * is accepted, and the installer must then receive a content URI whose bytes equal the
     * downloaded apk file.
     */
    @Test
    public void feedAdDownloadsItsAppOnConsentAndReportsTheInstall() throws Exception {
        SplashServerResult splash = parse("{type:'ad', adInfo:{adid:'ID', adStyle:'3', source:'own', ldp:'"
                + server.url() + "/ssp/apk?ID', exp:['T:exp'], click:['T:click'], appInfo:{dsul:['T:start'],"
                + " dful:['T:finish'], sful:['T:install']}}}", SplashServerResult.class);
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.promoted";
        // The apk path is the download dir plus ad_download_, the MD5 hex of the ldp URL and .apk.
        // The shadow package manager reports com.promoted for that archive, so the later install
        // of com.promoted matches it.
        String apk = ArchConfig.getDownloadDir() + "/ad_download_" + MD5.hexDigest(splash.getAdInfo().getLdp().getBytes()) + ".apk";
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk, promoted);
        ApiAdDataUtil.reportExposure(splash.getAdInfo(), "splash", splash.getAdRequestType(), "");
        ApiAdDataUtil.handleAdClick(splash.getAdInfo(), splash, activity, "");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Uri apkUri = installerStarted().getData(); // what the installer reads is the downloaded apk
        // FileProvider is set up only now, after setUp cleared its sCache, so the URI resolves
        // against this test's folders.
        Robolectric.setupContentProvider(FileProvider.class);
        assertArrayEquals(Files.readAllBytes(Path.of(apk)), activity.getContentResolver().openInputStream(apkUri).readAllBytes());
        installed("com.promoted");
        assertEquals("[click, exp, finish, install, start]", events(5));
    }

    /**
     * Sends a click-status request to a path the stub answers and to one it doesn't. The first
     * result's value is the title filled in for ___TITLE___; the second's is empty. The two
     * outcomes must show up as one failed and one success stats report.
     */
    @Test
    public void clickStatusPostsTheAdTitleAndItsResultReachesTheStats() throws Exception {
        AdSdkInfo info = new AdSdkInfo();
        info.setTitle("Sheep");
        List<Object> got = new ArrayList<>();
        for (String path : new String[]{"/ssp/click_status", "/ssp/no_such_path"}) {
            // replaceMacros fills ___TITLE___ with the ad title, Sheep. The listener adds each
            // result to got, and HttpRequestManagerTest.await reads it from there.
            new ClickStatusRequest.Builder().setUrl(server.url() + path + "?title=___TITLE___&ad=1").setAdInfo(info)
                    .setKey(ClickManagerType.TYPE_VIDEO).setListener(got::add).build().replaceMacros();
            assertEquals(path.endsWith("status") ? "Sheep" : "", ((StatusBody) HttpRequestManagerTest.await(got)).getValue());
        }
        List<Map<String, String>> reports = StatisticsTest.received(server, "/data/report/client", 2);
        assertEquals("[STATS_CLICK_STATUS_FAILED, STATS_CLICK_STATUS_SUCCESS]",
                reports.stream().map(e -> e.get("sType")).filter(t -> t.startsWith("STATS_CLICK")).sorted().toList().toString());
    }

    /**
     * Calls every DownloadAppExposure report twice for an sdk-typed ad that has a tracker in each
     * appInfo list. The six sorted events must name each tracker once, so the second round adds
     * nothing.
     */
    @Test
    public void downloadAppReportsReachTheirTrackersOnce() throws Exception {
        AdData ad = parse("{adId:'ID', type:'sdk', source:'gdt', clickTrackers:['T:click'], appInfo:{dpul:['T:deeplink'],"
                + " dsul:['T:start'], dful:['T:finish'], sful:['T:install'], suul:['T:active']}}", AdData.class);
        ad.setAdSdkInfo(new AdSdkInfo());
        for (int i = 0; i < 2; i++) {
            DownloadAppExposure.reportClick(activity, ad);
            DownloadAppExposure.reportDeepLinkOpen(activity, ad);
            DownloadAppExposure.reportDownloadStart(activity, ad);
            DownloadAppExposure.reportDownloadFinish(activity, ad);
            DownloadAppExposure.reportInstallFinish(activity, ad);
            DownloadAppExposure.reportInstallActive(activity, ad);
        }
        assertEquals("[active, click, deeplink, finish, install, start]", events(6));
    }
}
