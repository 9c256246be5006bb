/*
 * Stand-in for the video player library's engine base class (cn.jzvd, JiaoZi video player, not
 * served by any registry), under the short names this project's code uses: the source to play
 * and the calls the player makes on its engine.
 */
package cn.jzvd;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.Surface;

public abstract class JZMediaInterface {

    /** The source to play: a url, a path, "file:///android_asset/..." or "android.resource://...". */
    public Object currentDataSource;
    /** The play's settings; [1], when present, is whether it loops. */
    public Object[] dataSourceObjects;

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);

    /** Mute. */
    public abstract void a(boolean mute);

    /** The assets an "file:///android_asset/" source is read from. */
    public abstract void a(AssetManager assetManager);

    /** The resources an "android.resource://" source is read from. */
    public abstract void a(Resources resources);

    /** The raw resource id of an "android.resource://" source. */
    public abstract void a(int rawResId);
}
