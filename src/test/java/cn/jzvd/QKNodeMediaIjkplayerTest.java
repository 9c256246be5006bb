/*
 * Drives QKNodeMediaIjkplayer against Robolectric's ShadowMediaPlayer. A URL source prepares,
 * plays, seeks and completes, and reports each state to JZVideoPlayerManager.current. Asset and
 * raw-resource URIs also prepare and play, and RawDataSourceProvider reads a raw resource back
 * byte for byte. The shadow plays only sources that were registered with media info. Playback
 * moves forward only when the main looper's clock is advanced through idle.
 */
package cn.jzvd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QKNodeMediaIjkplayerTest {

    @Test
    public void playsUrlAndReportsToPlayer() {
        String url = "http://localhost/clip.mp4";
        // The clip is 2000 ms long with no preparation delay, and rendering-start info fires at
        // offset 1 so the player reaches its playing state.
        MediaInfo info = new MediaInfo(2000, 0);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        // The engine reports to the current player, so the test player is installed there before
        // prepare.
        JZVideoPlayer player = JZVideoPlayerManager.current = new JZVideoPlayer();
        QKNodeMediaIjkplayer engine = new QKNodeMediaIjkplayer();
        engine.currentDataSource = url;

        engine.prepare();
        idle(10);
        assertTrue(engine.isPlaying());
        assertEquals(JZVideoPlayer.STATE_PLAYING, player.state);
        assertTrue(new File(JZUtils.b).isDirectory());
        engine.pause();
        engine.seekTo(1500);
        idle(10);
        // The seek made while paused reaches the player once, and the position stays at 1500 ms.
        assertEquals(1, player.seeks);
        assertEquals(1500, engine.getCurrentPosition());
        engine.start();
        // One second of looper time runs past the 500 ms left of the 2000 ms clip, so the player
        // ends in STATE_COMPLETE.
        idle(1000);
        assertEquals(JZVideoPlayer.STATE_COMPLETE, player.state);
        engine.release();
    }

    @Test
    public void playsAssetAndRawSources() throws Exception {
        // Registers 1000 ms of media under the key for a null MediaDataSource, which the asset and
        // raw sources below play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((MediaDataSource) null), new MediaInfo(1000, 0));
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // fallbackring is a raw resource of the android package, so the test needs no resource of
        // its own.
        int ring = res.getIdentifier("fallbackring", "raw", "android");
        QKNodeMediaIjkplayer engine = new QKNodeMediaIjkplayer();
        engine.a(res.getAssets());
        engine.a(res);
        engine.a(ring);
        // One asset URI and one android.resource URI for the same raw resource; each engine is
        // released before the next prepare.
        for (String source : new String[]{"file:///android_asset/images/clock_font.png", "android.resource://android/" + ring}) {
            engine.currentDataSource = source;
            engine.prepare();
            idle(10);
            assertTrue(source, engine.isPlaying());
            engine.release();
        }

        byte[] expected = res.openRawResourceFd(ring).createInputStream().readAllBytes();
        RawDataSourceProvider provider = new RawDataSourceProvider(res.openRawResourceFd(ring));
        assertEquals(expected.length, provider.getSize());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads at the running offset with a 1024-byte buffer until readAt returns -1; a 2500-byte
        // resource, for example, comes back as 1024, 1024 and 452 bytes.
        for (int n; (n = provider.readAt(read.size(), buffer, 0, buffer.length)) != -1; ) {
            read.write(buffer, 0, n);
        }
        assertArrayEquals(expected, read.toByteArray());
    }

    /**
     * Advances the main looper's clock by ms milliseconds and runs whatever the shadows and the
     * engine posted in that time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
