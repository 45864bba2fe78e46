// Stand-in for rxdownload3's RealMission: one mission's live state (status, total size) and its download,
// an HTTP GET into savePath/saveName that resumes with a Range request when part of the file is there.
// Each status change and progress step is emitted to subscribers and written to the mission store.
package zlc.season.rxdownload3.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import zlc.season.rxdownload3.database.DbActor;

public class RealMission {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final Mission mission;
    private final FlowableProcessor<Status> processor = BehaviorProcessor.<Status>create().toSerialized();
    private volatile Status status = new Normal(new Status(0, 0, false));
    private volatile long totalSize;
    private Future<?> running;
    /** The current download run; a stopped run writes and emits nothing more, even if it is still reading. */
    private Run current;
    /** Bytes in the file so far, while a download runs. */
    private volatile long progress = -1;

    public RealMission(Mission mission) {
        this.mission = mission;
    }

    public Mission getActual() {
        return mission;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Loads the kept state from the store (or inserts the mission) and emits the current status. */
    public void init() {
        DbActor store = DownloadConfig.store();
        if (store != null) {
            if (store.isExists(this)) {
                store.read(this);
            } else {
                store.create(this);
            }
        }
        // Nothing is running right after loading, so a kept "downloading"/"waiting" state is suspended.
        if (status instanceof Downloading || status instanceof Waiting) {
            status = new Suspend(status);
        }
        if (status instanceof Succeed && !file().exists()) {
            status = new Normal(new Status(0, totalSize, false));
        }
        processor.onNext(status);
    }

    public Flowable<Status> flowable() {
        return processor.onBackpressureLatest();
    }

    public synchronized void start(ExecutorService executor) {
        if (running != null && !running.isDone()) {
            return;
        }
        if (status instanceof Succeed && file().exists()) {
            return;
        }
        DbActor store = DownloadConfig.store();
        if (store != null && !store.isExists(this)) {
            store.create(this);
        }
        progress = -1;
        publish(new Waiting(status));
        final Run run = new Run();
        current = run;
        running = executor.submit(new Runnable() {
            @Override
            public void run() {
                download(run);
            }
        });
    }

    public synchronized void stop() {
        if (running != null && !running.isDone()) {
            current.stopped = true;
            running.cancel(true);
            running = null;
            publish(progress >= 0 ? new Suspend(new Status(progress, Math.max(totalSize, progress), false)) : new Suspend(status));
        }
    }

    /** Stops the download, removes the mission from the store and (if asked) its file. */
    public void delete(boolean deleteFile) {
        stop();
        if (deleteFile) {
            file().delete();
        }
        DbActor store = DownloadConfig.store();
        if (store != null) {
            store.delete(this);
        }
        publish(new Deleted(deleteFile ? new Status(0, totalSize, false) : status));
    }

    public void clear() {
        stop();
        processor.onComplete();
    }

    public File file() {
        String path = mission.getSavePath();
        if (path == null || path.isEmpty()) {
            Context context = DownloadConfig.context();
            File dir = context != null ? new File(context.getFilesDir(), "RxDownload")
                    : new File(System.getProperty("java.io.tmpdir"), "RxDownload");
            path = dir.getAbsolutePath();
            mission.setSavePath(path);
        }
        String name = mission.getSaveName();
        if (name == null || name.isEmpty()) {
            String url = mission.getUrl() == null ? "" : mission.getUrl();
            int query = url.indexOf('?');
            String plain = query >= 0 ? url.substring(0, query) : url;
            name = plain.substring(plain.lastIndexOf('/') + 1);
            if (name.isEmpty()) {
                name = String.valueOf(Math.abs(url.hashCode()));
            }
            mission.setSaveName(name);
        }
        return new File(path, name);
    }

    private void download(Run run) {
        HttpURLConnection connection = null;
        File target = file();
        long done = 0;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long offset = target.exists() && !Boolean.FALSE.equals(mission.getRangeFlag()) ? target.length() : 0;
            connection = (HttpURLConnection) new URL(mission.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416 && offset > 0 && offset == totalSize) {
                finish(run, offset);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + mission.getUrl());
            }
            boolean partial = code == HttpURLConnection.HTTP_PARTIAL;
            if (!partial) {
                offset = 0;
            }
            long length = connection.getContentLength();
            totalSize = length >= 0 ? offset + length : -1;
            mission.setRangeFlag(partial || "bytes".equalsIgnoreCase(connection.getHeaderField("Accept-Ranges")));
            DbActor store = DownloadConfig.store();
            if (store != null) {
                store.update(this);
            }
            done = offset;
            progress = done;
            publishFromTask(run, new Downloading(new Status(done, Math.max(totalSize, 0), partial)));
            long lastEmit = System.currentTimeMillis();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target, partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked and written under the lock stop() takes: once stop() returned, no more bytes land.
                    synchronized (this) {
                        if (run.stopped || Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        progress = done;
                    }
                    long now = System.currentTimeMillis();
                    if (now - lastEmit >= PROGRESS_INTERVAL_MS) {
                        lastEmit = now;
                        publishFromTask(run, new Downloading(new Status(done, Math.max(totalSize, done), partial)));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (run.stopped) {
                return;
            }
            finish(run, done);
        } catch (Exception e) {
            if (run.stopped || e instanceof InterruptedIOException) {
                return;
            }
            publishFromTask(run, new Failed(new Status(done, Math.max(totalSize, done), false), e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(Run run, long size) {
        totalSize = size;
        publishFromTask(run, new Succeed(new Status(size, size, false)));
    }

    /** A status from the download thread; dropped once the mission was stopped. */
    private synchronized void publishFromTask(Run run, Status next) {
        if (!run.stopped) {
            publish(next);
        }
    }

    private synchronized void publish(Status next) {
        status = next;
        DbActor store = DownloadConfig.store();
        if (store != null && !(next instanceof Deleted)) {
            store.updateStatus(this);
        }
        processor.onNext(next);
    }

    /** One download run; a stopped run ends at its next read. */
    private static final class Run {
        private volatile boolean stopped;
    }
}
