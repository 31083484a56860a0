// Stand-in for the AMap location client (no key and no positioning service here): a Robolectric
// shadow, named in robolectric.properties. The phone's position (Beijing until it moves) is set by
// moveTo and stays across the app's launches; a started client hands it to its listener on the
// main thread a second after its start, then at each move and every interval of its option (once
// only with onceLocation), until it is stopped.
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    /** Where the phone is until it moves: Beijing. */
    public static final double DEFAULT_LAT = 39.9042, DEFAULT_LNG = 116.4074;
    public static final String DEFAULT_CITY = "北京市";

    private static final long FIRST_FIX_MS = 1000;

    private static final List<ShadowAMapLocationClient> started = new ArrayList<>();
    private static double lat = DEFAULT_LAT, lng = DEFAULT_LNG;
    private static String city = DEFAULT_CITY;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable next = this::fix;
    private AMapLocationListener listener;
    private long interval = 2000;
    private boolean once;

    /** The phone is now there: each started client gets the fix. */
    public static void moveTo(double latitude, double longitude, String cityName) {
        lat = latitude;
        lng = longitude;
        city = cityName;
        for (ShadowAMapLocationClient client : started) {
            client.main.post(client.next);
        }
    }

    /** A new test's phone: at the default position, and no client of an earlier one is started. */
    @Resetter
    public static void reset() {
        started.clear();
        lat = DEFAULT_LAT;
        lng = DEFAULT_LNG;
        city = DEFAULT_CITY;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        interval = option.getInterval();
        once = option.isOnceLocation();
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    @Implementation
    protected void startLocation() {
        if (!started.contains(this)) {
            started.add(this);
        }
        // a positioning service takes a moment for its first fix
        main.postDelayed(next, FIRST_FIX_MS);
    }

    @Implementation
    protected void stopLocation() {
        started.remove(this);
        main.removeCallbacks(next);
    }

    @Implementation
    protected boolean isStarted() {
        return started.contains(this);
    }

    @Implementation
    protected void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fix() {
        main.removeCallbacks(next);
        if (listener == null || !started.contains(this)) {
            return;
        }
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setCity(city);
        fix.setTime(System.currentTimeMillis());
        if (!once) {
            main.postDelayed(next, interval);
        }
        listener.onLocationChanged(fix);
    }
}
