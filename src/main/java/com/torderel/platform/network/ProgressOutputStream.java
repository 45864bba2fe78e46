/*
 * Wraps an output stream and, after each write goes through, reports to an optional listener the
 * running byte count and a whole-number percentage of a total fixed at construction.
 */
package com.torderel.platform.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 上传文件进度回调委托类
 *
 */
public class ProgressOutputStream extends FilterOutputStream {
    public interface ProgressListener {
        void onProgress(long writed, int progress);
    }

    private final ProgressListener listener;
    private long bytesWritten;
    private long totalBytes;

    public ProgressOutputStream(OutputStream out, ProgressListener listener, long totalBytes) {
        super(out);
        this.listener = listener;
        bytesWritten = 0;
        this.totalBytes = totalBytes;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // The bytes are written first, so a failing write throws before any progress is counted or
        // reported.
        out.write(buffer, offset, length);
        if (listener != null) {
            bytesWritten += length;
            // The long multiply happens before the division, which truncates: with totalBytes
            // 1000, 255 bytes written reports 25. A totalBytes of zero makes this division throw.
            int progress = (int) (bytesWritten * 100 / totalBytes);
            listener.onProgress(bytesWritten, progress);
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        if (listener != null) {
            bytesWritten += 1;
            int progress = (int) (bytesWritten * 100 / totalBytes);
            listener.onProgress(bytesWritten, progress);
        }
    }
}
