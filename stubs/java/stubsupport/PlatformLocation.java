// Shared by the location stand-ins (Baidu LocationClient, Amap AMapLocationClient): gets fixes from the
// platform's LocationManager (last known fix first, then updates every intervalMs until stopped), or,
// when the platform has none, from the setting `torderel.location` ("latitude,longitude"), and adds the
// address the platform's Geocoder gives for it.
package stubsupport;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlatformLocation {

    /** Receives each fix (on the main thread) with the address found for it, which may be null. */
    public interface Callback {
        void onLocation(Location location, Address address);
    }

    private final Context context;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager manager;
    private boolean started;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public PlatformLocation(Context context, Callback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
    }

    public void start(final long intervalMs, final boolean useGps) {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    request(intervalMs, useGps);
                }
            }
        });
    }

    public void stop() {
        started = false;
        if (manager != null) {
            try {
                manager.removeUpdates(listener);
            } catch (SecurityException ignored) {
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    private void request(long intervalMs, boolean useGps) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        if (manager != null) {
            try {
                for (String provider : manager.getProviders(true)) {
                    if (!useGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                        continue;
                    }
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                        last = fix;
                    }
                    manager.requestLocationUpdates(provider, Math.max(intervalMs, 0), 0, listener, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                last = null;
            }
        }
        if (last == null) {
            last = fromSetting();
        }
        if (last != null) {
            deliver(last);
        }
    }

    private static Location fromSetting() {
        String setting = System.getProperty("torderel.location");
        if (setting == null) {
            return null;
        }
        String[] parts = setting.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            Location location = new Location("setting");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        Address address = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
        callback.onLocation(location, address);
    }
}
