/*
 * Tests the app's start under Robolectric against SERVER. They cover a new user going from the
 * splash through login to the main shell, the server's tab titles, exiting with back presses,
 * rebuilding a screen in place, a forced update, and a banner that opens the Live tab. AppTest
 * gives every test a fresh device id and router context, so each test logs in as a new guest.
 * resetVersion runs after each test and undoes the version change the update test makes on the
 * shared server.
 */
package sellazo.fa88976u3n.aggg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.welnero.lib_common.ScreenKtKt;
import com.welnero.lib_common.dialog.NoticeDialog;
import com.welnero.lib_common.entity.BannerBean;
import com.welnero.module_mine.mine.V2MineFragment;

import app.a.syronex.StreamListFragment;
import app.rive.runtime.module_pa.PaFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The start: the splash, the login of a new user, and the main shell with the server's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @After
    public void resetVersion() {
        // Puts back the version fields the forced-update test raises, so later splashes see no
        // update.
        SERVER.state.appVersion = "1.0.0";
        SERVER.state.forceUpdate = 0;
    }

    @Test
    public void aNewUserGoesFromTheSplashToTheServersTabsAndMe() {
        MainActivity activity = startMain();
        View tabs = activity.getMBinding().recyclerView;
        // Titles and order come from the server. The tests rely on these indices: Videos is 1,
        // Live is 3 and Me is 7.
        assertEquals(Arrays.asList("Short", "Videos", "Posts", "Live", "AI", "Apps", "Square", "Me"), texts(tabs));

        // Me is last: tapping it shows the Me page
        ((android.view.ViewGroup) tabs).getChildAt(7).performClick();
        // The Me page is V2MineFragment; it must be resumed, not only added.
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof V2MineFragment && f.isResumed()), 10000));
        // the server's announcement shows as a notice; a second back press in a row exits
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NoticeDialog && d.isShowing()));
        // The first back press must not finish the activity; only a second one in a row does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningThePhoneRebuildsAScreenInPlaceWithoutOpeningTheMainScreen() {
        startMain();
        // recreate rebuilds SettingActivity as a configuration change would. No other activity,
        // such as MainActivity, may start within the next second.
        launch(new Intent(RuntimeEnvironment.getApplication(), com.welnero.module_mine.setting.SettingActivity.class)).recreate();
        assertNull(nextStarted(1000));
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateWithoutCancel() {
        // A version above the app's, with forceUpdate 1, must make the splash show an update
        // dialog the user cannot dismiss.
        SERVER.state.appVersion = "9.9.9";
        SERVER.state.forceUpdate = 1;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(waitFor(() -> splash.getVersionDialog().isShowing(), 20000));
        assertTrue(splash.getVersionDialog().titleText.getText().toString().contains("9.9.9"));
        // forced: no cancel, and the splash goes nowhere
        assertEquals(View.GONE, splash.getVersionDialog().cancelButton.getVisibility());
        // The 3 s wait runs the looper, and null means nothing was started meanwhile.
        assertNull(nextStarted(3000));
        // the update downloads the server's package
        splash.getVersionDialog().doneButton.performClick();
        DownloadManager downloads = (DownloadManager) splash.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's shadow DownloadManager counts queued requests, and exactly one is expected
        // from the tap.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void aStreamBannerOpensTheLiveTabWithAPageForEachLabelByItsKind() {
        MainActivity activity = startMain();
        // The banner is parsed from JSON as it would come from the server: jumpType 0 with the
        // stream link.
        BannerBean banner = GsonUtils.fromJson("{\"jumpType\":0,\"jumpUrl\":\"JUMP_LINK_STREAM\"}", BannerBean.class);
        ScreenKtKt.openBanner(activity, banner);
        // Index 3 is Live in the tab order checked in the first test.
        assertTrue(waitFor(() -> activity.getMBinding().viewPager.getCurrentItem() == 3, 5000));
        // the "Live" labels: "Streams" is a streaming label, "Pa" is not
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream()).anyMatch(f -> f instanceof StreamListFragment)
                && activity.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream()).anyMatch(f -> f instanceof PaFragment), 10000));
        // a process the system ended and brings back rebuilds both pages from the saved state
        android.os.Bundle saved = new android.os.Bundle();
        // Saves the state as the system would before ending the process. setup(saved) then hands
        // it to a new MainActivity, which restores its fragments from it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
        MainActivity rebuilt = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup(saved).get();
        // The label pages are child fragments of the pager's pages, hence the flatMap. Two of
        // these kinds must come back after the rebuild.
        assertEquals(2, rebuilt.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(f -> f instanceof StreamListFragment || f instanceof PaFragment).count());
    }
}
