/*
 * Stand-in for ijkplayer's IjkTimedText (ijkplayer-java is not served by any registry): one
 * subtitle line and where it shows, as IjkMediaPlayer hands it to OnTimedTextListener.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {

    private final Rect bounds;
    private final String text;

    public IjkTimedText(Rect bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }
}
