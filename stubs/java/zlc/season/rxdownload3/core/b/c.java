// Stand-in for rxdownload3's DownloadConfig: a(builder) installs the settings (and opens the store);
// the download manager reads them from here.
package zlc.season.rxdownload3.core.b;

import android.content.Context;

import zlc.season.rxdownload3.database.DbActor;

public class c {

    private static a config;

    public static synchronized void a(a builder) {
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
}
