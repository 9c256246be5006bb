/*
 * Serves an AssetFileDescriptor to ijkplayer from memory. getSize reads the whole descriptor into
 * cachedBytes on its first call, and readAt then copies slices of that array, so getSize has to
 * run before any readAt.
 */
package cn.jzvd;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {

    public byte[] cachedBytes;
    public AssetFileDescriptor descriptor;

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; the stream is left open here.
     */
    private byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            int len = stream.read(buffer);
            if (len == -1) {
                break;
            }
            os.write(buffer, 0, len);
        }
        return os.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (descriptor != null) {
            descriptor.close();
        }
        // Clearing both fields drops the buffer, and after close neither getSize nor readAt can be
        // used.
        descriptor = null;
        cachedBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        // The reported size comes from the descriptor's length, not from the cached array.
        long size = descriptor.getLength();
        if (cachedBytes == null) {
            cachedBytes = readAllBytes(descriptor.createInputStream());
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= cachedBytes.length) {
            return -1;
        }
        // Clips the final read. With 100 cached bytes, position 90 and size 20, the sum 110 is at
        // least 100, so size becomes 10 (or buffer.length if that is smaller) and 10 bytes are
        // copied. Position 100 returns -1 above.
        if (position + size >= cachedBytes.length) {
            int length = (int) (cachedBytes.length - position);
            size = length > buffer.length ? buffer.length : length;
        }
        System.arraycopy(cachedBytes, (int) position, buffer, offset, size);
        return size;
    }
}
