// Stand-in for rxdownload3's DownloadConfig.Builder: collects the download settings
// (b(bool) keep missions in the store, a(store) the store, a(int) downloads at once, a(bool) service flag).
package zlc.season.rxdownload3.core.b;

import android.content.Context;

import zlc.season.rxdownload3.database.DbActor;

public class a {

    /** The builder's factory: a.a.a(context). */
    public static final Companion a = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public zlc.season.rxdownload3.core.b.a a(Context context) {
            return new zlc.season.rxdownload3.core.b.a(context);
        }
    }

    final Context context;
    boolean enableDb;
    DbActor dbActor;
    int maxMission = 3;
    boolean enableService;

    private a(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public a b(boolean enableDb) {
        this.enableDb = enableDb;
        return this;
    }

    public a a(DbActor dbActor) {
        this.dbActor = dbActor;
        return this;
    }

    public a a(int maxMission) {
        this.maxMission = maxMission;
        return this;
    }

    /** Kept for the caller; downloads here always run in the app's own process. */
    public a a(boolean enableService) {
        this.enableService = enableService;
        return this;
    }
}
