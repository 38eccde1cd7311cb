/*
 * Checks under Robolectric, with a plain Application so the app's own start-up does not run, that
 * R constants name the resources they should. The splash layout id must resolve to activity_splash
 * and inflate. Its tv_skip id must find a view of that name, and lib_common's tv_title id must
 * resolve too. If generated ids and packaged resources disagree, these lookups fail.
 */
package sellazo.fa88976u3n.aggg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ids of the first commit's R classes are the ids the linked resources really have. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePinTest {

    @Test
    public void givenLayoutIdInflatesTheLayoutAndGivenViewIdFindsItsView() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("activity_splash", context.getResources().getResourceEntryName(R.layout.activity_splash));
        View root = LayoutInflater.from(context).inflate(R.layout.activity_splash, null);
        TextView skip = root.findViewById(R.id.tv_skip);
        assertNotNull(skip);
        assertEquals("tv_skip", context.getResources().getResourceEntryName(skip.getId()));
        assertEquals("tv_title",
                context.getResources().getResourceEntryName(com.welnero.lib_common.R.id.tv_title));
    }
}
