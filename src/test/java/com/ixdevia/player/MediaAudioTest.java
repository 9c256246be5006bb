/*
 * Plays sources through MediaAudio against Robolectric's ShadowMediaPlayer and records every
 * listener callback, by name and arguments, through a dynamic proxy. The main looper's clock is
 * advanced with idle to drive preparation, playback, completion and a scheduled error. The
 * recorded sequence is then compared as one string.
 */
package com.ixdevia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaAudioTest {

    @Test
    public void playsUrlAndFileAndReportsBadSource() {
        String url = "http://localhost/song.mp3", file = "/sdcard/song.mp3", bad = "http://localhost/bad.mp3";
        // ShadowMediaPlayer needs a MediaInfo for each data source; here each source lasts 1000 ms
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new MediaInfo(1000, 0));
        MediaInfo broken = new MediaInfo(1000, 0);
        // The bad source raises an unknown error with a malformed extra 1 ms into playback.
        broken.scheduleErrorAtOffset(1, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bad), broken);
        List<String> events = new ArrayList<>();
        MediaAudio audio = new MediaAudio();
        audio.setListener((IMediaAudioListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IMediaAudioListener.class},
                (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : Arrays.toString(args)))));

        audio.playUrl(url, true);
        idle(10);
        assertEquals(true, audio.isPlaying());
        audio.pause();
        audio.seekTo(400);
        idle(10);
        assertEquals(400, audio.getCurrentPosition());
        audio.start();
        // From position 400, advancing 1000 ms passes the 1000 ms end, so onCompletion fires;
        // seekTo adds no callback of its own.
        idle(1000);
        assertEquals("[onPreparing, onPrepared[true], onStart, onPause, onStart, onCompletion]", events.toString());

        events.clear();
        // play prepares the file without starting it, so onPrepared carries false and isPlaying
        // stays false.
        audio.play(file);
        idle(10);
        assertEquals(false, audio.isPlaying());
        assertEquals(1000, audio.getDuration());
        audio.playUrl(bad, true);
        idle(10);
        audio.release();
        assertNull(audio.mediaPlayer);
        // Each new source begins with onPreparing and then onRelease of the previous player,
        // before its own onPrepared.
        assertEquals("[onPreparing, onRelease, onPrepared[false], onPreparing, onRelease, onPrepared[true], onStart,"
                + " onError, onCompletion, onRelease]", events.toString());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
