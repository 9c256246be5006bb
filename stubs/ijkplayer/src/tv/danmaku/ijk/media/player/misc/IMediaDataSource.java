/*
 * Stand-in for ijkplayer's IMediaDataSource (ijkplayer-java is not served by any registry): a
 * source of media bytes the player reads by position, as cn.jzvd.RawDataSourceProvider serves it.
 */
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {

    /**
     * Copies up to size bytes from position into buffer at offset; the count, or -1 at the end.
     */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
