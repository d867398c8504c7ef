/*
 * Helpers that drive the Robolectric main looper by hand. waitUntil advances the looper in 10 ms
 * steps and sleeps between checks so background threads can post, and every waiting helper here,
 * idle included, goes through it and its 10 s limit. signIn and userAuthentication reach the app's
 * injected UserAuthentication through a LoginFragment, so a test can sign in first and then call
 * launchMainActivity. The dialog helpers read ShadowAlertDialog's latest dialog. confirmDialog
 * resets it so that the next wait sees only a new dialog.
 */
package com.td.quicar.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.td.quicar.app.data.UserAuthentication;
import com.td.quicar.app.model.User;
import com.td.quicar.app.ui.activities.MainActivity;
import com.td.quicar.app.ui.fragments.anonymous.LoginFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.Observer;

/**
 * What the app's tests share: signing in against the running backend stand-in, launching
 * MainActivity, waiting for background work, reading the dialog shown, setting the device location.
 */
public final class QuicarTestSupport {

    private static final long TIMEOUT_MS = 10000;

    private QuicarTestSupport() {
    }

    /**
     * Logs in through the app's own UserAuthentication, which stores token, content URL and user as
     * the login screen does. Start MainActivity afterwards to begin signed in.
     */
    public static User signIn(Context context, String email, String password) {
        // Holds either the User or the Throwable, whichever callback arrives, and any non-null
        // value ends the wait. The reference is atomic because the observer may be called from
        // another thread.
        final AtomicReference<Object> result = new AtomicReference<>();
        // onCompleted is left empty, so only a value or an error ends the wait.
        userAuthentication(context).loginUser(email, password, new Observer<User>() {
            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
                result.set(e);
            }

            @Override public void onNext(User user) {
                result.set(user);
            }
        });
        waitUntil(() -> result.get() != null);
        // An error becomes an assertion failure with the original cause attached.
        if (result.get() instanceof Throwable) {
            throw new AssertionError("sign-in failed", (Throwable) result.get());
        }
        return (User) result.get();
    }

    /** Creates, starts and resumes MainActivity, then lets its first requests answer. */
    public static MainActivity launchMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, while background threads (HTTP, Rx) post
     * their results to it; fails after 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Advancing the looper's clock lets delayed posts and animations run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is checked after every step, so one that already holds returns after a
            // single 10 ms advance.
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition fails, so a condition met on the
            // last step still passes.
            if (System.currentTimeMillis() > end) {
                fail("condition not reached within " + TIMEOUT_MS + " ms");
            }
            try {
                // The real sleep gives HTTP and Rx threads time to finish and post their results,
                // which advancing the looper alone would not do.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given real time, for work that has no end to wait for. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Because idle goes through waitUntil, it fails for times above the 10 s limit:
        // idle(12000) fails after about 10 s.
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Runs the work and returns what reached a crash handler meanwhile, as an exception that a
     * callback throws on the main looper or on a background thread does.
     */
    public static List<Throwable> crashesDuring(Runnable work) {
        // A thread-safe list, because the handler may run on any thread that dies.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler only sees exceptions from threads that have no handler of their own.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            work.run();
        } finally {
            // The previous handler is restored even when the work throws, so later tests keep it.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        return crashes;
    }

    /** Waits for a newly shown alert dialog and returns its message. */
    public static String waitForDialogMessage() {
        // A ProgressDialog is an AlertDialog too; the login shows one while it waits.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null message into the text null instead of throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Presses the positive button of the dialog shown and forgets it. */
    public static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reset stops the next waitForDialogMessage from returning this dialog again.
        ShadowAlertDialog.reset();
        // Runs whatever the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the device (GPS provider) at the given place, e.g. Berlin 52.52, 13.405. */
    public static void setDeviceLocation(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // An accuracy of 5 m and current timestamps make this a fresh, precise fix.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow records this as the provider's last location and hands it to registered
        // listeners.
        shadowOf(locationManager).simulateLocation(location);
    }

    /** The app's UserAuthentication, as the login screen gets it. */
    public static UserAuthentication userAuthentication(Context context) {
        // A throwaway fragment that is never attached and serves only as an injection target for
        // the app's object graph.
        LoginFragment holder = new LoginFragment();
        QuicarApplication.get(context).inject(holder);
        try {
            // Reads the private injected field by name, so renaming that field makes every caller
            // fail with an AssertionError.
            Field field = LoginFragment.class.getDeclaredField("userAuthentication");
            field.setAccessible(true);
            return (UserAuthentication) field.get(holder);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
