// Stand-in for rxdownload3's utility helper (its Utils.kt file class, UtilsKt): formatSize
// formats a byte count for display and dispose disposes a subscription.
package zlc.season.rxdownload3.helper;

import java.util.Locale;

import io.reactivex.disposables.Disposable;

public class UtilsKt {

    /** 512 -> "512B", 2048 -> "2.00KB", 3145728 -> "3.00MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
