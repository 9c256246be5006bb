/*
 * Deletes the location named by JZUtils.b at most once per calendar day. scheduleDailyClean
 * records today's date in private preferences and then starts the service. The service's worker
 * thread then removes that path.
 */
package cn.jzvd;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.base.common.tools.file.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CleanService extends IntentService {

    public static final String CACHE_PREF_FILE = "video_cache_file";
    public static final String CACHE_DATE_KEY = "cache_date";

    public CleanService() {
        super("CleanService");
    }

    public static void scheduleDailyClean(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CACHE_PREF_FILE, Context.MODE_PRIVATE);
        String lastCleanDate = sp.getString(CACHE_DATE_KEY, "");
        // Formatting uses the default locale and time zone, so the day boundary follows the device
        // clock.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equalsIgnoreCase(lastCleanDate)) {
            return;
        }
        // The date is saved before the service starts. A second call on the same day therefore
        // returns early, even if the deletion has not run yet.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CACHE_DATE_KEY, today);
        editor.apply();

        Intent intent = new Intent(context, CleanService.class);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            // Runs on the IntentService worker thread, which keeps the file removal off the
            // caller's thread; any exception is dropped and the service ends.
            File file = new File(JZUtils.b);
            if (file.exists()) {
                FileUtil.deleteFile(file);
            }
        } catch (Exception e) {

        }

    }
}
