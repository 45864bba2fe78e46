// Stand-in for rxdownload3's logger helper (its Logger.kt file class, LoggerKt): loge writes the
// message and error to the log.
package zlc.season.rxdownload3.helper;

import android.util.Log;

public class LoggerKt {

    public static void loge(String message, Throwable throwable) {
        Log.w("RxDownload", message, throwable);
    }
}
