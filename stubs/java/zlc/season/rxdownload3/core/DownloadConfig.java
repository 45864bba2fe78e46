// Stand-in for rxdownload3's DownloadConfig (a Kotlin object, so DownloadConfig.INSTANCE):
// init(builder) installs the settings (and opens the store); the download manager reads them
// from here. Builder stands in for rxdownload3's DownloadConfig.Builder, made by
// Builder.Companion.create(context): it collects the download settings (enableDb(bool) keep
// missions in the store, setDbActor(store) the store, setMaxMission(int) downloads at once,
// enableService(bool) service flag).
package zlc.season.rxdownload3.core;

import android.content.Context;

import zlc.season.rxdownload3.database.DbActor;

public class DownloadConfig {

    public static final DownloadConfig INSTANCE = new DownloadConfig();

    private static Builder config;

    private DownloadConfig() {
    }

    public void init(Builder builder) {
        synchronized (DownloadConfig.class) {
            config = builder;
            if (builder.enableDb && builder.dbActor != null) {
                builder.dbActor.init();
            }
        }
    }

    public static synchronized Context context() {
        return config != null ? config.context : null;
    }

    /** The store to keep missions in, or null when none is set or it is switched off. */
    public static synchronized DbActor store() {
        return config != null && config.enableDb ? config.dbActor : null;
    }

    public static synchronized int maxMission() {
        return config != null && config.maxMission > 0 ? config.maxMission : 3;
    }

    public static class Builder {

        /** The builder's factory: Builder.Companion.create(context). */
        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            public Builder create(Context context) {
                return new Builder(context);
            }
        }

        final Context context;
        boolean enableDb;
        DbActor dbActor;
        int maxMission = 3;
        boolean enableService;

        private Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder enableDb(boolean enableDb) {
            this.enableDb = enableDb;
            return this;
        }

        public Builder setDbActor(DbActor dbActor) {
            this.dbActor = dbActor;
            return this;
        }

        public Builder setMaxMission(int maxMission) {
            this.maxMission = maxMission;
            return this;
        }

        /** Kept for the caller; downloads here always run in the app's own process. */
        public Builder enableService(boolean enableService) {
            this.enableService = enableService;
            return this;
        }
    }
}
