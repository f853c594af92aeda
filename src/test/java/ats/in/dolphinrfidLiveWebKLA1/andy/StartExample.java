package ats.in.dolphinrfidLiveWebKLA1.andy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ats.in.dolphinrfidLiveWebKLA1.andy.app.HomeActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.AssetListActivityClass;

/**
 * The README's start: plays the device under Robolectric and the user on the screens. It opens the
 * launcher, fills Web Settings with the EdgeWizard server at 127.0.0.1 and the port given by
 * -Dedgewizard.port (8080), saves, presses Asset List, and writes a PNG and the shown texts of each
 * screen to target/start/. Run it with the server started (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void openAssetListFromLauncher() throws IOException {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.et_server_ip)).setText("127.0.0.1");
        ((EditText) home.findViewById(R.id.et_server_port)).setText(System.getProperty("edgewizard.port", "8080"));
        AppTestSupport.click(home, R.id.rb_http);
        AppTestSupport.click(home, R.id.btn_save_settings);
        snapshot(home, "1-web-settings");
        AppTestSupport.click(home, R.id.btn_asset_list);
        Activity assetList = AppTestSupport.next(home, AssetListActivityClass.class);
        AppTestSupport.waitFor("the asset list", () -> !AppTestSupport.text(assetList,
                R.id.tv_page_count_asset_incentory_activity_ID).startsWith("P(0"));
        snapshot(assetList, "2-asset-list");
    }

    static void snapshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.layOut(activity);
        root.jumpDrawablesToCurrentState();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = AppTestSupport.shownTexts(root);
        Files.write(new File(dir, name + ".txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + name + "\n" + texts);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
