/*
 * Adapts IjkMediaPlayer to the JZMediaInterface contract. prepare builds a new player and sets
 * looping, reconnect and an on-disk cache named from the data source. It then picks a network,
 * asset, raw-resource or plain-path source and starts asynchronous preparation. The setters
 * a(boolean), a(AssetManager), a(Resources) and a(int) only store state that prepare and
 * onPrepared read later, so they belong before prepare. Each player callback is posted through
 * JZMediaManager.e().n and forwarded to JZVideoPlayerManager.b() when that returns non-null; most
 * control methods do nothing while no player exists.
 */
package cn.jzvd;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.Surface;
import android.webkit.URLUtil;

import com.base.common.tools.cipher.MD5;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class QKNodeMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {

    /**
     * Null until prepare runs. Most control and query methods check for null, but start does not,
     * so start has to follow prepare.
     */
    public IjkMediaPlayer mediaPlayer;

    public AssetManager assetManager;
    public Resources resources;
    public int rawResId;

    /**
     * Read at prepare time to drop the audio stream, and again in onPrepared to set zero volume.
     */
    public boolean mute;

    @Override
    public void a(boolean mute) {
        this.mute = mute;
    }

    @Override
    public long getDuration() {

        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void prepare() {
        // Each call puts a fresh player in the field, replacing any earlier one, so release
        // belongs on the old player first.
        mediaPlayer = new IjkMediaPlayer();

        // When present, the second data-source object has to be a Boolean that sets looping. Any
        // other type throws ClassCastException out of prepare before any listener is attached.
        if (dataSourceObjects != null && dataSourceObjects.length > 1) {
            mediaPlayer.setLooping((boolean) dataSourceObjects[1]);
        } else {
            mediaPlayer.setLooping(false);
        }

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        // Autostart is off so that onPrepared can set the volume before it calls start itself.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max_delay", 0);

        // 设置缓存播放
        String url = JZUtils.b;
        // Creates the JZUtils.b location as directories if it is missing; a failure here is
        // ignored and preparation carries on.
        try {
            File file = new File(url);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {

        }

        if (currentDataSource != null) {
            // The MD5.hexDigest string of the source's bytes is appended directly to the JZUtils.b
            // value, so the file names depend on the source string. For base B and digest D, the
            // cache is B+D+".mp4" and its map is B+D+".info"; with no source, both are B plus the
            // suffix.
            url += MD5.hexDigest(currentDataSource.toString().getBytes());
        }
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", url + ".mp4");
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", url + ".info");
        // The map file is parsed on open and saved automatically, so a later session for the same
        // source string finds the same cache and map paths.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

        if (mute) {
            // The ijkplayer "an" option disables the audio stream itself, on top of the zero
            // volume set in onPrepared.
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1);
        }

        // All eight callbacks come back to this object, and each one is posted onward.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        try {
            if (currentDataSource != null) {
                System.out.println("currentDataSource==" + currentDataSource.toString());

                // Network URLs are routed through ijkplayer's ijkio cache protocol, which uses the
                // cache_file_path and cache_map_path options set above.
                if (URLUtil.isNetworkUrl(currentDataSource.toString())) {
                    // 网络视频本地缓存
                    mediaPlayer.setDataSource("ijkio:cache:ffio:" + currentDataSource.toString());
                } else {
                    String filePath = currentDataSource.toString();
                    if (!TextUtils.isEmpty(filePath) && filePath.startsWith("file:///android_asset/") && assetManager != null) {
                        String fileName = filePath.substring(22);
                        System.out.println("currentDataSource======fileName==" + fileName);
                        // Load the asset file specified by the given path
                        AssetFileDescriptor assFd = assetManager.openFd(fileName);
                        // Check if the asset has been found
                        if (assFd != null) {
                            // RawDataSourceProvider serves the asset from memory and reads the
                            // whole descriptor when getSize is first called.
                            RawDataSourceProvider dataSourceProvider = new RawDataSourceProvider(assFd);
                            // Set it as the source for the MediaPlayer object
                            mediaPlayer.setDataSource(dataSourceProvider);
                        }
                    } else if (!TextUtils.isEmpty(filePath) && filePath.startsWith("android.resource://") && resources != null && rawResId != 0) {
                        // Load the raw resource specified by the given id
                        AssetFileDescriptor assFd = resources.openRawResourceFd(rawResId);
                        // This branch uses only rawResId and does not parse the rest of the
                        // android.resource URI. A rawResId of 0, or resources never set, falls
                        // through to the plain-path branch.
                        if (assFd != null) {
                            RawDataSourceProvider dataSourceProvider = new RawDataSourceProvider(assFd);
                            // Set it as the source for the MediaPlayer object
                            mediaPlayer.setDataSource(dataSourceProvider);
                        }
                    } else {
                        // Everything else goes to ijkplayer as a plain path or URI. That includes
                        // the asset and android.resource forms when their setters were not called.
                        mediaPlayer.setDataSource(currentDataSource.toString());
                    }
                }
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; onPrepared fires later and starts playback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any exception from source selection or preparation is printed, leaving a player that
            // is created but not preparing.
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null)
            mediaPlayer.release();

    }


    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
        // percent is final so the posted Runnable can capture it. The target is looked up again
        // when the Runnable runs, so a target cleared in the meantime is skipped.
        JZMediaManager.e().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.b() != null) {
                    JZVideoPlayerManager.b().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        JZMediaManager.e().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.b() != null) {
                    JZVideoPlayerManager.b().v();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        JZMediaManager.e().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.b() != null) {
                    JZVideoPlayerManager.b().a(what, extra);
                }
            }
        });
        // Returning true reports the error to ijkplayer as handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        JZMediaManager.e().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.b() != null) {
                    // The rendering-start code goes to y(); every other info code goes to b(what,
                    // extra) with its raw values.
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        JZVideoPlayerManager.b().y();
                    } else {
                        JZVideoPlayerManager.b().b(what, extra);
                    }
                }
            }
        });
        // Returning false leaves the info event unhandled for ijkplayer.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Muting also works through volume, in addition to the "an" option set in prepare.
        // Otherwise both channels get 0.3 of full volume.
        if (mute) {
            setVolume(0, 0);
        } else {
            setVolume(0.3f, 0.3f);
        }
        if (mediaPlayer != null)
            mediaPlayer.start();
        // 音频没有渲染开始回调，准备完成即视为开始播放
        if (currentDataSource.toString().toLowerCase().contains("mp3")) {
            JZMediaManager.e().n.post(new Runnable() {
                @Override
                public void run() {
                    if (JZVideoPlayerManager.b() != null) {
                        JZVideoPlayerManager.b().y();
                    }
                }
            });
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        JZMediaManager.e().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.b() != null) {
                    JZVideoPlayerManager.b().z();
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
        // Width and height are read back from the player instead of taken from the parameters.
        // They are stored on JZMediaManager.e() before the post, so they are already set when I()
        // runs.
        JZMediaManager.e().j = iMediaPlayer.getVideoWidth();
        JZMediaManager.e().k = iMediaPlayer.getVideoHeight();

        JZMediaManager.e().n.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.b() != null) {
                    JZVideoPlayerManager.b().I();
                }
            }
        });
    }

    @Override
    public void a(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public void a(Resources resources) {
        // Stored only; prepare needs it, together with a non-zero rawResId, for android.resource
        // sources.
        this.resources = resources;
    }

    @Override
    public void a(int rawResId) {
        // Zero counts as unset, so prepare then skips the raw-resource branch.
        this.rawResId = rawResId;
    }

    @Override
    public void setSurface(Surface surface) {
        // A surface given before prepare is not kept, because there is no player yet to hold it.
        if (mediaPlayer != null)
            mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            // The seek is asynchronous; its completion arrives through onSeekComplete, which
            // forwards z().
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Timed text is received but not forwarded.
     */
    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

    }


}
