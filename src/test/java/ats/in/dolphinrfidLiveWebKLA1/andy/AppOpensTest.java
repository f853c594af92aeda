/*
 * Checks that the app's screens open from its own manifest and resources with no server
 * configured, so no Web Settings are written before each activity is built. One test opens the
 * asset list and expects the toast asking for a server address. Another opens the POS menu and
 * reads its button labels. A third builds every activity the package manager lists for the app.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.AssetListActivityClass;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.PosMenu;

/** The app's own manifest and resources: every screen opens, with no server set. */
@RunWith(RobolectricTestRunner.class)
public class AppOpensTest {

    @Test
    public void assetListWithoutServerAsksForWebSettings() {
        Activity activity = Robolectric.buildActivity(AssetListActivityClass.class).setup().get();
        assertEquals("Please Enter Correct Server IP address in Web Settings", ShadowToast.getTextOfLatestToast());
        assertEquals("Read Tag", AppTestSupport.text(activity, R.id.btn_read_tag1));
    }

    @Test
    public void posMenuShowsItsReadButtons() {
        Activity activity = Robolectric.buildActivity(PosMenu.class).setup().get();
        assertEquals("Read User Tag", AppTestSupport.text(activity, R.id.btnReadUserTag));
        assertEquals("Read Asset Tags", AppTestSupport.text(activity, R.id.btnReadAssetTag));
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        // The count is fixed at 13, so adding or removing an activity in the manifest fails here
        // until the number is updated.
        assertEquals(13, activities.length);
        for (ActivityInfo info : activities) {
            // Every activity gets the same two extras, so any screen that reads "HelpFile" or
            // "subtotal" at start finds a value.
            Intent intent = new Intent().setClassName(info.packageName, info.name)
                    .putExtra("HelpFile", "AssetTagReg").putExtra("subtotal", "0");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            assertNotNull(info.name, Robolectric.buildActivity(cls, intent).setup().get());
            // Runs the work each screen posted before the next one is built.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
