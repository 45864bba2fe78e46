// Stand-in for rxdownload3's logger helper: writes the message and error to the log.
package zlc.season.rxdownload3.helper;

import android.util.Log;

public class b {

    public static void a(String message, Throwable throwable) {
        Log.w("RxDownload", message, throwable);
    }
}
