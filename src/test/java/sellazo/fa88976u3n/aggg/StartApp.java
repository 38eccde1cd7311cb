package sellazo.fa88976u3n.aggg;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command of the README: the host's part only. It launches the launcher activity against
 * the server stand-in, lets the main looper run, follows the activities the app starts, and prints
 * what a user sees on each screen; on the main screen it taps each tab in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> false, 500);
        show(splash);
        Intent next = nextStarted(20000);
        if (next == null) {
            System.out.println("[the splash opened nothing]");
            return;
        }
        MainActivity main = launch(next);
        ViewGroup tabs = main.getMBinding().recyclerView;
        waitFor(() -> tabs.getChildCount() > 0, 20000);
        waitFor(() -> false, 1000);
        show(main);
        System.out.println("tabs: " + texts(tabs));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            waitFor(() -> false, 1000);
            System.out.println("tap " + texts(tabs.getChildAt(i)) + " -> " + shown(main));
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
    }

    /** The page the main pager shows, with its texts. */
    private static String shown(MainActivity main) {
        ViewPager2 pager = main.getMBinding().viewPager;
        Fragment page = ((FragmentTabAdapter) pager.getAdapter()).getFragments().get(pager.getCurrentItem()).getFragment();
        return page.getView() == null ? "(none)" : page.getClass().getSimpleName() + " " + texts(page.getView());
    }
}
