package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device's part under Robolectric: it starts the launcher activity the manifest
 * names (with an opening link, if any), starts each activity the app asks for as the system would,
 * and runs the main thread while the app's background work goes on. The backend stand-in and the
 * key store stand-in are started first.
 */
public final class Host {
    private static final long TIMEOUT_MS = 20000;

    private static Activity sTop;

    private Host() {
    }

    public static void boot() throws Exception {
        AndroidKeyStoreProvider.install();
        BackendServer.start();
        sTop = null;
    }

    /**
     * Starts the activity that the manifest lists for a launcher tap, or for a VIEW of the link
     * when one is given, then follows the app until it rests. Returns the screen on top.
     */
    public static Activity launch(Uri link) {
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        Application app = RuntimeEnvironment.getApplication();
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        return start(intent);
    }

    /** Starts the activity the intent names, as the system would, and follows the app. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            sTop = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return sTop;
    }

    /** The screen on top: the last activity started. */
    public static Activity top() {
        return sTop;
    }

    /**
     * Runs the main thread for a while, starting the app's activities as they are asked for;
     * an intent for another app (a web page, a file) is left in the queue for the caller.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                start(next);
                return;
            }
        }
    }

    /** Runs the main thread until the condition holds; fails after the timeout. */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
        }
        throw new AssertionError("timed out waiting");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
