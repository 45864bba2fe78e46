// Stand-in for rxdownload3's RxDownload entry point (RxDownload.INSTANCE is the instance): keeps one
// live mission per tag and creates, starts, stops, deletes and clears them; downloads run a few at a
// time (DownloadConfig).
// create(m) creates m and gives its status stream; start(m) starts; stop(m) stops; delete(m, deleteFile)
// deletes; clear(m) clears it from memory; stopAll() stops all; createAll(list) creates all.
package zlc.season.rxdownload3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.RealMission;
import zlc.season.rxdownload3.core.Status;

public class RxDownload {

    public static final RxDownload INSTANCE = new RxDownload();

    /** What the Maybe results emit once the action is done. */
    private static final Object DONE = new Object();

    private final Map<String, RealMission> missions = new HashMap<>();
    private ExecutorService executor;

    private RxDownload() {
    }

    public Flowable<Status> create(Mission mission) {
        return realMission(mission).flowable();
    }

    public Maybe<Object> start(final Mission mission) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                realMission(mission).start(executor());
                return DONE;
            }
        });
    }

    public Maybe<Object> stop(final Mission mission) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                realMission(mission).stop();
                return DONE;
            }
        });
    }

    public Maybe<Object> delete(final Mission mission, final boolean deleteFile) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                realMission(mission).delete(deleteFile);
                return DONE;
            }
        });
    }

    public Maybe<Object> clear(final Mission mission) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                RealMission real;
                synchronized (RxDownload.this) {
                    real = missions.remove(mission.getTag());
                }
                if (real != null) {
                    real.clear();
                }
                return DONE;
            }
        });
    }

    public Maybe<Object> stopAll() {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                List<RealMission> all;
                synchronized (RxDownload.this) {
                    all = new ArrayList<>(missions.values());
                }
                for (RealMission real : all) {
                    real.stop();
                }
                return DONE;
            }
        });
    }

    public Maybe<Object> createAll(final List<? extends Mission> list) {
        return Maybe.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                for (Mission mission : list) {
                    realMission(mission);
                }
                return DONE;
            }
        });
    }

    private RealMission realMission(Mission mission) {
        RealMission real;
        boolean created = false;
        synchronized (this) {
            real = missions.get(mission.getTag());
            if (real == null) {
                real = new RealMission(mission);
                missions.put(mission.getTag(), real);
                created = true;
            }
        }
        if (created) {
            real.init();
        }
        return real;
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(DownloadConfig.maxMission());
        }
        return executor;
    }
}
