// Stand-in for rxdownload3's Status: bytes downloaded and total; the subclasses name the state
// (Normal, Waiting, Downloading, Suspend, Succeed, Failed, Deleted).
package zlc.season.rxdownload3.core;

import zlc.season.rxdownload3.helper.UtilsKt;

public class Status {

    private final long downloadSize;
    private final long totalSize;
    private final boolean chunkFlag;

    public Status(long downloadSize, long totalSize, boolean chunkFlag) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        this.chunkFlag = chunkFlag;
    }

    protected Status(Status status) {
        this(status.downloadSize, status.totalSize, status.chunkFlag);
    }

    /** "downloaded/total", each formatted as a size. */
    public String formatString() {
        return UtilsKt.formatSize(downloadSize) + "/" + UtilsKt.formatSize(totalSize);
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
