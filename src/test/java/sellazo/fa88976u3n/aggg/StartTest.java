package sellazo.fa88976u3n.aggg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welnero.module_mine.mine.V2MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The start: the splash, the login of a new user, and the main shell with the server's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @After
    public void resetVersion() {
        SERVER.state.appVersion = "1.0.0";
        SERVER.state.forceUpdate = 0;
    }

    @Test
    public void aNewUserGoesFromTheSplashToTheServersTabsAndMe() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted(20000);
        assertNotNull("the splash opened nothing", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = launch(main);
        View tabs = activity.getMBinding().recyclerView;
        assertTrue(waitFor(() -> texts(tabs).contains("Me"), 20000));
        assertEquals(Arrays.asList("Short", "Videos", "Posts", "Live", "AI", "Apps", "Me"), texts(tabs));

        // Me is last: tapping it shows the Me page
        ((android.view.ViewGroup) tabs).getChildAt(6).performClick();
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof V2MineFragment && f.isResumed()), 10000));
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateWithoutCancel() {
        SERVER.state.appVersion = "9.9.9";
        SERVER.state.forceUpdate = 1;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> splash.getVersionDialog().isShowing(), 20000));
        assertTrue(splash.getVersionDialog().titleText.getText().toString().contains("9.9.9"));
        // forced: no cancel, and the splash goes nowhere
        assertEquals(View.GONE, splash.getVersionDialog().cancelButton.getVisibility());
        assertNull(nextStarted(3000));
    }
}
