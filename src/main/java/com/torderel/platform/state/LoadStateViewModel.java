/*
 * Holds one load-state code for a screen and turns it into display data and retry handling. The
 * code starts at -1, which means no state is set. Bound views read the boolean checks to decide
 * what to show, and getMessage and getIcon map the code to a string and a drawable. retry forwards
 * a tap to the registered listener, if there is one.
 */
package com.torderel.platform.state;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;

public class LoadStateViewModel extends android.databinding.BaseObservable {

    /**
     * These codes are the values that state is compared against. The getters treat any other
     * value, including -1, as "nothing to show".
     */
    public final static int NETWORK_ERROR = 22222;
    public final static int EMPTY_DATA = 11111;
    public final static int SERVER_ERROR = 33333;

    private Context context = IApplication.getApplication();

    private int state = -1;
    private RetryListener retryListener;

    /**
     * If no listener has been registered, this does nothing.
     */
    public void retry() {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    public boolean isEmptyState() {
        return state == EMPTY_DATA;
    }

    public boolean isNetworkError() {
        return state == NETWORK_ERROR;
    }

    public boolean isStateSet() {
        return state != -1;
    }

    /**
     * Only EMPTY_DATA and SERVER_ERROR produce text. NETWORK_ERROR and the unset state return an
     * empty string.
     */
    public String getMessage() {
        String msg = "";
        switch (state) {
            case EMPTY_DATA:
                msg = context.getString(R.string.no_data);
                break;
            case SERVER_ERROR:
                msg = context.getString(R.string.server_not_avaliabe);
                break;
        }
        return msg;
    }

    /**
     * Both handled states load the same drawable. Every other state returns null, so the bound
     * view must accept a null icon.
     */
    public Drawable getIcon() {
        Drawable icon = null;
        switch (state) {
            case EMPTY_DATA:
                icon = ContextCompat.getDrawable(context, R.drawable.ic_networkbust);
                break;
            case SERVER_ERROR:
                icon = ContextCompat.getDrawable(context, R.drawable.ic_networkbust);
                break;
        }
        return icon;
    }

    public interface RetryListener {
        void onRetry();
    }

}
