/*
 * Builds its view in code. It reads the whole asset file named by the "HelpFile" extra into memory
 * in 4 KB chunks, decodes it as UTF-8 and shows it in a scrolling TextView.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.app.help;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the help text named by the extra "HelpFile", from assets/help/<HelpFile>.txt.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help");
        TextView tvHelp = new TextView(this);
        tvHelp.setPadding(24, 24, 24, 24);
        String helpFile = getIntent().getStringExtra("HelpFile");
        // A missing extra gives the path help/null.txt; try-with-resources closes the stream
        // whether the read succeeds or fails.
        try (InputStream in = getAssets().open("help/" + helpFile + ".txt")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            tvHelp.setText(out.toString("UTF-8"));
        } catch (IOException e) {
            tvHelp.setText("No help for " + helpFile);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(tvHelp);
        setContentView(scrollView);
    }
}
