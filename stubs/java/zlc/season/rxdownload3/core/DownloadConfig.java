// Stand-in for rxdownload3's DownloadConfig: a(builder) installs the settings (and opens the store);
// the download manager reads them from here.
// Builder stands in for rxdownload3's DownloadConfig.Builder: collects the download settings
// (b(bool) keep missions in the store, a(store) the store, a(int) downloads at once, a(bool) service flag).
package zlc.season.rxdownload3.core;

import android.content.Context;

import zlc.season.rxdownload3.database.DbActor;

public class DownloadConfig {

    private static Builder config;

    public static synchronized void a(Builder builder) {
        config = builder;
        if (builder.enableDb && builder.dbActor != null) {
            builder.dbActor.init();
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

        /** The builder's factory: Builder.a.a(context). */
        public static final Companion a = new Companion();

        public static final class Companion {
            private Companion() {
            }

            public Builder a(Context context) {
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

        public Builder b(boolean enableDb) {
            this.enableDb = enableDb;
            return this;
        }

        public Builder a(DbActor dbActor) {
            this.dbActor = dbActor;
            return this;
        }

        public Builder a(int maxMission) {
            this.maxMission = maxMission;
            return this;
        }

        /** Kept for the caller; downloads here always run in the app's own process. */
        public Builder a(boolean enableService) {
            this.enableService = enableService;
            return this;
        }
    }
}
