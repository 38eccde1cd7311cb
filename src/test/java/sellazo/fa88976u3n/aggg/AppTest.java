package sellazo.fa88976u3n.aggg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.Server;

/**
 * What the app's host does, for the tests: the server stand-in started once on this machine (the
 * app finds it through the app.server setting), the main looper run while background calls finish,
 * and the activities the app starts followed.
 */
public abstract class AppTest {
    protected static final Server SERVER = startServer();

    private static Server startServer() {
        Server server = Server.start(0);
        System.setProperty("app.server", server.url());
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; false when time runs out. */
    protected static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * The host makes a new Application for each test, in the same process; ARouter keeps the first
     * one it was initialised with, so it is pointed at this test's, as a fresh start would have it.
     */
    @Before
    public void freshRouterContext() throws ReflectiveOperationException {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private static int devices;

    /**
     * A device has an Android ID, which the app logs in with; the host's emulated one has none. Each test is
     * another device, so each starts as a new guest of the one server.
     */
    @Before
    public void deviceId() {
        String id = String.format("a1b2c3d4%08x", ++devices);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** From the launcher to the main shell with its tabs, as a new user meets it. */
    protected static MainActivity startMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted(20000);
        assertNotNull("the splash opened nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = launch(main);
        assertTrue(waitFor(() -> texts(activity.getMBinding().recyclerView).contains("Me"), 20000));
        return activity;
    }

    /** The next activity the app starts, within the time given, or null. */
    protected static Intent nextStarted(long millis) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return found[0];
    }

    /** Builds and shows the activity an intent names, as the host does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A common phone's screen, for tests that check what fits on it. */
    public static final String PHONE = "w411dp-h891dp-xxhdpi";

    /** Whether a view is shown with a size, inside the screen. */
    protected static boolean hasRoom(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int screen = view.getResources().getDisplayMetrics().heightPixels;
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= screen;
    }

    /** Fails, naming each view without room and its size and place, unless all have room once laid out. */
    protected static void assertRoom(View... views) {
        waitFor(() -> java.util.Arrays.stream(views).allMatch(AppTest::hasRoom), 2000);
        StringBuilder none = new StringBuilder();
        for (View view : views) {
            if (!hasRoom(view)) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                none.append(view.getResources().getResourceEntryName(view.getId())).append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append(" at ").append(at[1]).append(view.isShown() ? "; " : " hidden; ");
            }
        }
        assertTrue("no room: " + none, none.length() == 0);
    }

    /** The texts a user sees in a view tree. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
