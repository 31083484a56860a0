// Stand-in for the AMap location client (no key and no positioning service here): a Robolectric
// shadow, named in robolectric.properties. The phone's position is set by moveTo; a started client
// hands it to its listener on the main thread at its start, then at each move and every interval
// of its option (once only with onceLocation), until it is stopped.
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

    private static final List<ShadowAMapLocationClient> started = new ArrayList<>();
    private static double lat, lng;
    private static String city;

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

    /** A new test's phone: no client of an earlier one is started. */
    @Resetter
    public static void reset() {
        started.clear();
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
        main.post(next);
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
