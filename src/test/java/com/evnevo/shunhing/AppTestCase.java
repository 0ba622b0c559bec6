package com.evnevo.shunhing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnevo.shunhing.backend.BackendServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the app's tests: the backend replacement runs on 127.0.0.1 and the app is pointed at it
 * (before ApiConfig loads), the process-wide AppConstants come back to their start values before
 * each test, and screens are followed the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Application.ActivityLifecycleCallbacks with nothing to do but what a subclass overrides. */
    protected static class ActivityLifecycleAdapter implements android.app.Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, android.os.Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }

    protected static final BackendServer server = BackendServer.startOnFreePort();

    static {
        System.setProperty("shunhing.baseUrl", server.baseUrl());
    }

    /** Loads this class (and so sets the address) before the application, which loads ApiConfig, starts. */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
    }

    private static Map<Field, Object> startValues;

    /** The activity resumed last (also a recreated one, which the test holds no reference to). */
    protected static Activity resumed;

    @Before
    public void resetProcessState() throws Exception {
        server.reset();
        Locale.setDefault(Locale.US);
        if (startValues == null) {
            startValues = new HashMap<>();
            for (Field f : AppConstants.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    startValues.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : startValues.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        resumed = null;
        Dialog staleError = com.evnevo.shunhing.util.CommonUtils.getErrorDialog();
        if (staleError != null) {
            // CommonUtils keeps its error dialog in a static field and shows no new one while it shows.
            staleError.dismiss();
        }
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }
        });
    }

    /** Lets animations and delayed posts run (the drawer slides, dialogs fade). */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the clock run a second at a time, as a countdown ticks. */
    protected static void tickSeconds(int seconds) {
        for (int second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static NetworkInfo network;

    /** Takes the device off the network, or puts it back on the one it had. */
    protected static void online(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = connectivity.getActiveNetworkInfo();
        }
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    /** A pull-down drag on a pull-to-refresh list, released past its header. */
    protected static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
    }

    /** The frames of the drawer's slide: Robolectric draws no frame by itself, and a drawer moves as it is drawn. */
    protected static void slide(MainActivity main) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            main.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Waits until the server has answered and no "Loading" progress dialog is up. */
    protected static void loaded() {
        quiet();
        waitFor("the server's answer", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        settle();
    }

    /** Waits until no request is under way and every answer has reached the screens. */
    protected static void quiet() {
        okhttp3.Dispatcher calls;
        try {
            java.lang.reflect.Field client = com.evnevo.shunhing.api.ApiManager.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            calls = ((okhttp3.OkHttpClient) client.get(com.evnevo.shunhing.api.ApiManager.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < 3; i++) {
            waitFor("the answers", () -> calls.runningCallsCount() == 0);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
    }

    /** Runs the main looper until the condition holds (network results arrive on it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the system would for this intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The screen the given one started last, started for real. */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return launch(intent);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap: ButterKnife's debounced listeners need the looper idled between two taps. */
    protected static void click(View view) {
        assertNotNull("no such view", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown under a view (itself shown or not), in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
                    collect(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }
    }

    /** The message of the error dialog showing (CommonUtils.showErrorDialog), which is then closed. */
    protected static String errorMessage() {
        Dialog dialog = com.evnevo.shunhing.util.CommonUtils.getErrorDialog();
        org.junit.Assert.assertTrue("no error dialog showing", dialog != null && dialog.isShowing());
        dialog.dismiss();
        return ((TextView) dialog.findViewById(R.id.tv_system_error_msg)).getText().toString();
    }

    /** A later launch's login screen (the user allows the phone-state prompt), with this member logged in: the main screen. */
    protected static MainActivity logIn(String id, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.openFirstAppKey, android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity login = next(Robolectric.buildActivity(com.evnevo.shunhing.activity.GuideActivity.class).setup().get());
        type(login, R.id.et_login_id, id);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.tv_login_submit);
        waitFor("login", login::isFinishing);
        return next(login);
    }

    /** The shown TextView under root (a list row, a sheet's item) that shows exactly this text. */
    /** A tap on the text's row: the nearest view that listens for clicks gets it. */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A tap on the shown text (on the row or button holding it). */
    protected static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no '" + text + "' in " + texts(root), view);
        tap(view);
    }

    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                TextView hit = child.getVisibility() == View.VISIBLE ? withText(child, text) : null;
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
