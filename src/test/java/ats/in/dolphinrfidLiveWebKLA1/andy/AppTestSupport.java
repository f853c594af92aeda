package ats.in.dolphinrfidLiveWebKLA1.andy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.ats.multiread.RfidReader;
import edgewizard.EdgeWizardServer;

/**
 * Starts the EdgeWizard stand-in on a free loopback port with the sample data and points the
 * app's Web Settings at it, as the launcher would.
 */
public abstract class AppTestSupport {
    protected EdgeWizardServer server;
    protected Context context;

    @Before
    public void startServer() throws IOException {
        server = EdgeWizardServer.start(0, Paths.get("stubs/edgewizard/sample-data.json"));
        context = RuntimeEnvironment.getApplication();
        PreferenceConnector.writeString(context, "WEB_SERVER_IP", "127.0.0.1");
        PreferenceConnector.writeInteger(context, "WEB_SERVER_PORT", server.port());
        PreferenceConnector.writeInteger(context, "WEB_PROTOCOL", 1);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RfidReader.TAGS_FILE_PROPERTY);
    }

    /** Puts these EPCs in the reader stand-in's field. */
    protected static void tagsInField(String... epcs) throws IOException {
        Path file = Files.createTempFile("tags", ".txt");
        Files.write(file, Arrays.asList(epcs));
        System.setProperty(RfidReader.TAGS_FILE_PROPERTY, file.toString());
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until every "Please wait" dialog has closed. Robolectric's spinner reports a selection
     * twice, so a value list may be asked for twice and the later answer would reset a pick.
     */
    protected static void waitForProgressDialogs() {
        waitFor("progress dialogs to close", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(cls.getName()));
        return start(cls, intent);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All texts shown under the view, one a line. */
    protected static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Lays the screen out at 720x1280 so lists bind their rows. */
    protected static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
