package com.valnenex.app.oldman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrovia.wificonfig.LSWifiConfigManager;

import com.example.steplib.counter.TodayStepService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oldserver.OldServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.BleBand;
import standin.Gallery;
import standin.ShadowAMapLocationClient;
import standin.WifiBpMeter;

/**
 * The app's start here (README, "Start"): the server stand-in in-process, then the manifest's
 * launcher activity under Robolectric, driven by one action a line on standard input.
 * mvn -q test-compile exec:java@start (a JUnit class run from main, not a test: surefire skips it).
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        List<Failure> failures = JUnitCore.runClasses(StartApp.class).getFailures();
        for (Failure f : failures) {
            System.out.println(f.getTrace());
        }
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    /** Threads that do the app's background work (RxJava, OkHttp, Glide, plain threads, the server). */
    private static final String[] WORKERS = {"Rx", "OkHttp", "glide", "AsyncTask", "pool-", "Thread-", "oldserver"};

    /** An activity of the stack, with the intent that started it and its request code (-1: no result). */
    private static final class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        boolean stopped;
    }

    /** An action that can't be done on this screen (no such view, a disabled one). */
    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** The phone's parts (README, "Start"): the band in range, the Wi-Fi network and meter. */
    static final String BAND_ADDRESS = "C4:7C:8D:6A:0B:01";
    static final String WIFI_SSID = "HomeWiFi", WIFI_PASSWORD = "pass1234", METER_SN = "XY2021000001";
    static BleBand band;
    static WifiBpMeter meter;
    private static BluetoothLeScanner bandScanner;
    /** what the step counter reads: the steps since the phone started */
    private static int stepsSinceBoot;

    private final List<Screen> stack = new ArrayList<>();
    private final Set<View> decors = Collections.newSetFromMap(new IdentityHashMap<>());
    private final File dir = new File(System.getProperty("start.dir", "target/screens"));
    private Application app;
    private ShadowLooper looper;
    private long clock;
    private int step;
    private int toasts;

    @Test
    public void start() throws Exception {
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            act(line);
        }
        System.out.println(stack.isEmpty() ? "the app has closed" : "end of input");
    }

    /**
     * The server stand-in, the host (the user allows what the app asks; the app's services bind),
     * then the launcher activity, run until its first screens settle.
     */
    void launch() throws Exception {
        OldServer.start();
        // a launch is a new process: no subscriber of an earlier run is left on the event bus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        app = RuntimeEnvironment.getApplication();
        looper = shadowOf(Looper.getMainLooper());
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked == null ? new String[0] : asked);
        // the phone's Bluetooth (with LE) is on, and the band is in range
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        if (band == null || bandScanner != BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()) {
            band = new BleBand(BAND_ADDRESS, "A6-Band");
            band.advertise();
            bandScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        }
        // on a Wi-Fi network, with the blood-pressure meter waiting to be set up for it
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo network = ShadowWifiInfo.newInstance();
        shadowOf(network).setSSID(WIFI_SSID);
        shadowOf(wifi).setConnectionInfo(network);
        if (meter == null) {
            meter = new WifiBpMeter(METER_SN, WIFI_SSID, WIFI_PASSWORD, LSWifiConfigManager.configPort);
        }
        meter.joined = null;
        // a step counter, read once at launch (the position is the AMap client's stand-in's)
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        if (sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        }
        Intent step = new Intent(app, TodayStepService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(step, step.getComponent(),
                Robolectric.buildService(TodayStepService.class, step).create().get().onBind(step));
        walk(0);
        Gallery.install(app);
        dir.mkdirs();
        File[] old = dir.listFiles((d, n) -> n.endsWith(".png"));
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        // the launcher's intent: MAIN/LAUNCHER of the manifest that Robolectric parsed
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        System.out.println("starting " + launch.getComponent().getClassName());
        clock = System.currentTimeMillis();
        open(launch, -1);
        looper.idle();
        show(null);
        // a splash screen passes on at once: the screen it leads to is shown too
        Activity first = top();
        run(0, 10_000);
        if (top() != first) {
            show(null);
        }
    }

    /** Another app comes in front (the WeChat app): the top activity pauses and stops until it's back. */
    void away() {
        Screen top = stack.get(stack.size() - 1);
        if (!top.stopped) {
            top.controller.pause().stop();
            top.stopped = true;
        }
    }

    /** The activity on top, or null when the app has closed. */
    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** One action line: does it, runs until quiet and shows the screen. */
    void act(String line) throws Exception {
        line = line.trim();
        if (line.isEmpty()) {
            return;
        }
        System.out.println("> " + line);
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        String shot = null;
        long wait = 0;
        clock = System.currentTimeMillis();
        try {
            switch (w[0]) {
                case "click": touch(arg, 0); break;
                case "longclick": touch(arg, ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100); break;
                case "scroll": scroll(arg); break;
                case "type": type(arg); break;
                case "location": location(arg); break;
                case "walk": walk(Integer.parseInt(arg)); break;
                case "back": back(); break;
                case "screenshot": shot = arg.isEmpty() ? null : arg; break;
                case "wait": wait = arg.isEmpty() ? 1000 : (long) (Double.parseDouble(arg) * 1000); break;
                default: System.out.println("actions: click <id-name|text>, longclick <id-name|text>, scroll <id-name|text>, type <id-name> <text>,"
                        + " back, location <lat> <lng> <city>, walk <steps>, screenshot [name], wait [seconds]");
            }
            run(wait, wait + 10_000);
        } catch (Refused e) {
            System.out.println("   ! " + e.getMessage());
        } catch (Throwable e) {
            e.printStackTrace(System.out);
        }
        show(shot);
    }

    // ---------------------------------------------------------------- time and activities

    /**
     * Lets at least min ms pass: the main looper's clock follows real time while the IO threads
     * work; then runs until the looper and the workers are quiet (at most max ms).
     */
    private void run(long min, long max) throws InterruptedException {
        long start = System.currentTimeMillis();
        for (int quiet = 0; ; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            looper.idleFor(Duration.ofMillis(Math.max(0, now - clock)));
            clock = now;
            follow();
            keepOnDisplay();
            frame();
            String busy = busy();
            quiet = busy == null && looper.isIdle() ? quiet + 1 : 0;
            if (now - start >= min && quiet >= 5) {
                return;
            }
            if (now - start >= max) {
                System.out.println("   (still busy after " + (max - min) / 1000 + " s: " + (busy == null ? "main looper" : busy) + ")");
                return;
            }
        }
    }

    /**
     * A frame of the display: each view's scroll animation (a pager's smooth scroll, a scroller)
     * steps as in the frame's draw, so what is printed is what the screenshot draws.
     */
    private void frame() {
        if (!stack.isEmpty()) {
            for (View w : windows()) {
                computeScroll(w);
            }
        }
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * The window manager keeps a window on the display (Gravity.applyDisplay): a dialog that its
     * offset pushes off the screen comes back to its edge.
     */
    private void keepOnDisplay() {
        if (stack.isEmpty()) {
            return;
        }
        List<View> windows = windows();
        Rect display = new Rect(0, 0, windows.get(0).getWidth(), windows.get(0).getHeight());
        for (View w : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if (lp.y == 0 || (lp.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
                continue;
            }
            int gravity = lp.gravity == 0 ? Gravity.CENTER : lp.gravity;
            Rect at = new Rect();
            Gravity.apply(gravity, w.getWidth(), w.getHeight(), display, lp.x, lp.y, at);
            Rect fit = new Rect(at);
            Gravity.applyDisplay(gravity, display, fit);
            if (fit.top != at.top) {
                lp.y += (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? at.top - fit.top : fit.top - at.top;
                WindowManagerGlobal.getInstance().updateViewLayout(w, lp);
            }
        }
    }

    private static String busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            Thread.State s = t.getState();
            // a plain thread lives for its one job; pool threads are busy while they run
            if (s == Thread.State.RUNNABLE || s == Thread.State.BLOCKED || t.getName().startsWith("Thread-")) {
                for (String w : WORKERS) {
                    if (t.getName().startsWith(w)) {
                        return t.getName();
                    }
                }
            }
        }
        return null;
    }

    /** Brings up the activities the app started, drops the finished ones; the one below comes back. */
    private void follow() {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            open(next.intent, next.requestCode);
        }
        Screen result = null;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.controller.get().isFinishing()) {
                result = i == stack.size() - 1 ? s : result;
                stack.remove(i);
                if (!s.stopped) {
                    s.controller.pause().stop();
                }
                s.controller.destroy();
            }
        }
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && top.stopped) {
            top.controller.restart();
            top.stopped = false;
            if (result != null && result.requestCode >= 0) {
                ShadowActivity from = shadowOf(result.controller.get());
                shadowOf(top.controller.get()).receiveResult(result.intent, from.getResultCode(), from.getResultIntent());
            }
            top.controller.resume().topActivityResumed(true);
        }
    }

    private void open(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            c = r == null ? null : new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        if (c == null) {
            System.out.println("   (no activity here for " + intent + ")");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(c.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("   ! activity " + c.getClassName() + " is not in the build");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : stack) {
                s.controller.get().finish();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int at = stack.size();
            for (int i = 0; i < stack.size(); i++) {
                at = stack.get(i).controller.get().getClass() == type ? i : at;
            }
            for (int i = at; i < stack.size(); i++) {
                stack.get(i).controller.get().finish();
            }
        }
        Screen top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null && !top.stopped) {
            top.controller.pause();
        }
        Screen s = new Screen();
        s.intent = intent;
        s.requestCode = requestCode;
        try {
            // the host gives the new window focus once it is shown; built from a copy, since
            // buildActivity names the component in its intent, and an implicit intent the app
            // started must stay as it was to take the result back (receiveResult)
            s.controller = Robolectric.buildActivity(type, new Intent(intent)).setup().windowFocusChanged(true);
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            if (top != null && !top.stopped) {
                top.controller.resume();
            }
            return;
        }
        stack.add(s);
        decors.add(s.controller.get().getWindow().getDecorView());
        if (top != null && !top.stopped) {
            top.controller.stop();
            top.stopped = true;
        }
    }

    // ---------------------------------------------------------------- the screen

    /** The top activity's window and the windows shown over it (dialogs, popups), bottom first. */
    private List<View> windows() {
        View decor = stack.get(stack.size() - 1).controller.get().getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        out.add(decor);
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        // a dialog the activity showed while it was created comes before its window
        for (View w : all.subList(0, Math.max(0, all.indexOf(decor)))) {
            if (!decors.contains(w) && w.isShown() && ownedBy(w, stack.get(stack.size() - 1).controller.get())) {
                out.add(w);
            }
        }
        for (int i = all.indexOf(decor) + 1; i > 0 && i < all.size(); i++) {
            if (!decors.contains(all.get(i)) && all.get(i).isShown()) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    private static boolean ownedBy(View root, Activity activity) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                Context c = d.getContext();
                while (c instanceof ContextWrapper && c != activity) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                return c == activity;
            }
        }
        return false;
    }

    private static String windowName(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                return "dialog " + d.getClass().getName();
            }
        }
        if (root.getClass().getName().endsWith("$PopupDecorView")) {
            return "popup " + ReflectionHelpers.getField(root, "this$0").getClass().getName();
        }
        return "window " + root.getClass().getName();
    }

    private void show(String shot) throws Exception {
        step++;
        if (stack.isEmpty()) {
            return;
        }
        Activity a = stack.get(stack.size() - 1).controller.get();
        System.out.println("== " + a.getClass().getName());
        List<String> fragments = new ArrayList<>();
        if (a instanceof FragmentActivity) {
            fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), fragments);
        }
        if (!fragments.isEmpty()) {
            System.out.println("   fragments: " + String.join(", ", fragments));
        }
        List<View> windows = windows();
        for (View root : windows) {
            if (root != windows.get(0)) {
                System.out.println("-- " + windowName(root));
            }
            texts(root);
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast t = shown.get(toasts);
            CharSequence text = ReflectionHelpers.getField(shadowOf(t), "text");
            System.out.println("   toast: " + (text != null && text.length() > 0 ? text : firstText(t.getView())));
        }
        String name = shot != null ? shot : String.format(Locale.ROOT, "%03d-%s", step, a.getClass().getSimpleName());
        System.out.println("   screenshot: " + screenshot(windows, new File(dir, name + ".png")));
    }

    /** The first text of a toast's own view. */
    private static CharSequence firstText(View v) {
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            return ((TextView) v).getText();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) v).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static void fragments(List<Fragment> list, List<String> out) {
        for (Fragment f : list) {
            if (f.isVisible() && visible(f.getView())) {
                out.add(f.getClass().getName());
                fragments(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /**
     * Shown, with a size, and across within its window: a pager's other pages are not; what a
     * scroll view holds below the fold is (an action on it scrolls to it).
     */
    private static boolean visible(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] + v.getWidth() > 0 && at[0] < v.getRootView().getWidth();
    }

    private static boolean outOfView(View v) {
        return !v.getGlobalVisibleRect(new Rect());
    }

    /** One line per visible text and per clickable view with an id: id entry name, type, text. */
    private static void texts(View v) {
        if (!visible(v)) {
            return;
        }
        String text = null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text = t.getText().length() > 0 ? "\"" + t.getText() + "\"" : t.getHint() != null ? "(hint \"" + t.getHint() + "\")" : null;
            if (v instanceof CompoundButton) {
                text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + (text == null ? "" : text);
            }
        } else if (v.getContentDescription() != null) {
            text = "(\"" + v.getContentDescription() + "\")";
        }
        String id = idName(v);
        if (text != null || (id != null && v.isClickable())) {
            System.out.println("   " + (id == null ? "" : "#" + id + " ") + v.getClass().getSimpleName()
                    + (text == null ? " (clickable)" : " " + text.replace("\n", "\\n"))
                    + (v.isEnabled() ? "" : " (disabled)") + (outOfView(v) ? " (out of view)" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Where a window stands on the display, which the activity's window fills. */
    private static Rect place(View w, View decor) {
        Rect at = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        if (w != decor) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, w.getWidth(), w.getHeight(),
                    new Rect(at), lp.x, lp.y, at, decor.getLayoutDirection());
        }
        return at;
    }

    /** The windows drawn into one PNG: the activity, then each dialog or popup at its place. */
    private static File screenshot(List<View> windows, File file) throws Exception {
        View decor = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View w : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = place(w, decor);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---------------------------------------------------------------- actions

    /** The first visible view, topmost window first, whose id entry name (or else text) is key. */
    private View find(String key, boolean byText) {
        List<View> windows = windows();
        for (int pass = 0; pass < (byText ? 3 : 1); pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View v = find(windows.get(i), key, pass);
                if (v != null) {
                    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                    return v;
                }
            }
        }
        throw new Refused("no visible view with " + (byText ? "id or text " : "id ") + key);
    }

    private static View find(View v, String key, int pass) {
        if (!visible(v)) {
            return null;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (pass == 0 ? key.equals(idName(v))
                : text != null && (pass == 1 ? key.equals(text.toString().trim()) : text.toString().contains(key))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), key, pass);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger on the view's visible part, lifted at once (a click) or after hold ms (a long
     * press): on its middle, or else on the first point of it that nothing lies over. The touch
     * goes to the window at that place, the topmost first (a focusable one takes the touches
     * outside it too), and there to the view that takes it; where something lies over all of the
     * view, that takes the touch on its middle.
     */
    private void touch(String key, long hold) {
        View v = find(key, true);
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) {
            throw new Refused(key + " is out of view");
        }
        List<View> windows = windows();
        // taken before the tap: a popup that the tap closes lets go of the view
        View root = v.getRootView();
        Rect own = place(root, windows.get(0));
        for (int point = 0; ; point++) {
            // the middle, a grid of 5 x 5 points, then the middle again whatever lies over it
            boolean last = point == 26;
            float fx = point == 0 || last ? 0.5f : 0.1f + 0.2f * ((point - 1) % 5);
            float fy = point == 0 || last ? 0.5f : 0.1f + 0.2f * ((point - 1) / 5);
            int x = own.left + r.left + (int) (r.width() * fx), y = own.top + r.top + (int) (r.height() * fy);
            View window = windowAt(windows, x, y);
            if (window != root && !last) {
                continue;
            }
            Rect at = place(window, windows.get(0));
            long down = SystemClock.uptimeMillis();
            boolean took = window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at.left, y - at.top, 0));
            View taker = took ? taker(window) : null;
            if (taker != null && !related(taker, v) && !last) {
                window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, x - at.left, y - at.top, 0));
                continue;
            }
            if (hold > 0) {
                looper.idleFor(Duration.ofMillis(hold));
            }
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - at.left, y - at.top, 0));
            // the tap ends: a list shows its row pressed for a moment, then clicks it
            looper.idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
            if (window != root) {
                System.out.println("   (covered by " + (taker == null ? "" : describe(taker) + " in ") + "the " + windowName(window) + ")");
            } else if (taker == null) {
                System.out.println("   (" + key + " takes no click)");
            } else if (!related(taker, v)) {
                System.out.println("   (covered by " + describe(taker) + ")");
            } else if (!taker.isEnabled()) {
                System.out.println("   (" + key + " is disabled)");
            }
            return;
        }
    }

    /** The window that a touch at x, y (on the display) goes to. */
    private static View windowAt(List<View> windows, int x, int y) {
        for (int i = windows.size() - 1; i > 0; i--) {
            View w = windows.get(i);
            int flags = ((WindowManager.LayoutParams) w.getLayoutParams()).flags;
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (modal || place(w, windows.get(0)).contains(x, y))) {
                return w;
            }
        }
        return windows.get(0);
    }

    /** The view that took the touch going on in the window: the last of its chain of touch targets. */
    private static View taker(View window) {
        View taker = window;
        for (Object target; taker instanceof ViewGroup && (target = ReflectionHelpers.getField(taker, "mFirstTouchTarget")) != null; ) {
            taker = ReflectionHelpers.getField(target, "child");
        }
        return taker;
    }

    private static boolean related(View a, View b) {
        for (View v = b; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == a) {
                return true;
            }
        }
        for (View v = a; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == b) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View v) {
        String id = idName(v);
        CharSequence text = firstText(v);
        return (id == null ? v.getClass().getSimpleName() : "#" + id) + (text == null ? "" : " \"" + text + "\"");
    }

    /**
     * Drags the list or scroll view that holds the view to its end, a finger's slow swipe up at a
     * time (no fling), each followed by the looper: what loads more at the end asks for it.
     */
    private void scroll(String key) throws InterruptedException {
        View v = find(key, true);
        while (v != null && !v.canScrollVertically(1) && !v.canScrollVertically(-1)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new Refused("nothing that holds " + key + " scrolls");
        }
        View window = v.getRootView();
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        int x = r.centerX();
        // at its end already, a swipe still asks a list that loads more for its next page
        for (int swipe = 0; swipe == 0 || (swipe < 30 && v.canScrollVertically(1)); swipe++) {
            long down = SystemClock.uptimeMillis(), t = down;
            float from = r.top + r.height() * 0.8f, to = r.top + r.height() * 0.2f;
            window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 10; i++) {
                t += 20;
                window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
            }
            // held still before it is lifted: no fling
            t += 300;
            window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, to, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, to, 0));
            run(0, 10_000);
        }
    }

    /** The phone moves: the AMap clients that are started get the fix. */
    private static void location(String arg) {
        String[] w = arg.split("\\s+", 3);
        if (w.length < 3) {
            throw new Refused("location <lat> <lng> <city>");
        }
        ShadowAMapLocationClient.moveTo(Double.parseDouble(w[0]), Double.parseDouble(w[1]), w[2]);
    }

    /** The phone's user walks n steps: the step counter reads them. */
    private void walk(int steps) {
        stepsSinceBoot += steps;
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[]{stepsSinceBoot}).setTimestamp(System.nanoTime()).build());
    }

    private void type(String arg) {
        String[] w = arg.split("\\s+", 2);
        View v = find(w[0], false);
        if (!(v instanceof TextView)) {
            throw new Refused(w[0] + " is no text field");
        }
        v.requestFocus();
        ((TextView) v).setText(w.length > 1 ? w[1] : "");
        if (v instanceof EditText) {
            ((EditText) v).setSelection(((EditText) v).length());
        }
    }

    /** The back key, to the topmost window that takes keys (a dialog, a focusable popup or the activity). */
    private void back() {
        List<View> windows = windows();
        View target = windows.get(0);
        for (View w : windows) {
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                target = w;
            }
        }
        long now = SystemClock.uptimeMillis();
        boolean handled = target.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        handled |= target.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        if (!handled && target == windows.get(0)) {
            stack.get(stack.size() - 1).controller.get().onBackPressed();
        }
    }
}
