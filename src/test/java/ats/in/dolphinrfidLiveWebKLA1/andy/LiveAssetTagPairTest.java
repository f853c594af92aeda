/*
 * Drives the live asset tag pair screen against a local EdgeWizardServer. The flow is: search the
 * assets that have no tag, select a row, read an EPC from the reader and pair it. `searchBy` opens
 * the screen and runs a search. `press` clicks a button and waits until the screen sets a new list
 * adapter, which marks that the server's answer has arrived. `read` puts an EPC in the reader's
 * field and lets the read finish. Row checks go through `row`, which maps adapter positions to
 * laid-out children, so the list must be laid out before cells or backgrounds are read.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import com.android.volley.RequestQueue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.help.HelpActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.ReaderSelectionActiity;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.liveassettagpair.LiveAssetTagPair;
import edgewizard.EdgeWizardServer;

/** The live asset tag pair screen: search the untagged assets, read a tag, pair it. */
@RunWith(RobolectricTestRunner.class)
public class LiveAssetTagPairTest extends AppTestSupport {
    /**
     * The EPC that pairing accepts in these tests, unlike the two EPCs refused in
     * `pairRefusesAnAssignedAnUnknownOrNoTag`.
     */
    private static final String FREE_TAG = "E2801160600002140000FF01";
    /**
     * The background of the selected row. Other rows are transparent.
     */
    private static final int RED = Color.parseColor("#FF0033");

    @Test
    public void goListsUntaggedAssetsMatchingTheCriterionAndSelectsFirstThenTappedRow() {
        LiveAssetTagPair activity = searchBy(4, "SN-102");  // Asset No: SN-1020 (tagged) .. SN-1029
        ListView list = activity.findViewById(R.id.list);
        assertEquals("P(1/1)", text(activity, R.id.tv_page_count_asset_incentory_activity_ID));
        // Searching "SN-102" gives nine untagged rows, assets 21 to 29. The first row is selected
        // and named in tvSelectedAsset.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("21", cell(list, 0, R.id.tvAssetId));
        assertEquals("29", cell(list, 8, R.id.tvAssetId));
        assertEquals(RED, background(list, 0));
        assertEquals("Tata Ace Delivery Van", text(activity, R.id.tvSelectedAsset));

        list.performItemClick(list.getChildAt(2), 2, 0);
        // Re-laying out rebinds the rows, so the red background moves to row 2.
        layOut(activity);
        assertEquals(RED, background(list, 2));
        assertEquals(Color.TRANSPARENT, background(list, 0));
        assertEquals("Mahindra Bolero Pickup", text(activity, R.id.tvSelectedAsset));
    }

    @Test
    public void arrowsPageThroughTheUntaggedAssetsTwentyFiveAPage() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/edgewizard/sample-data.json")), "UTF-8"));
        JSONArray assets = data.getJSONArray("assets");
        for (int id = 31; id <= 50; id++) {
            // Each copy of the asset at index 20 keeps that asset's fields, but gets a new id and
            // a name such as "Van 31".
            assets.put(new JSONObject(assets.getJSONObject(20).toString()).put("assetId", id).put("assetNm", "Van " + id));
        }
        Path file = Files.createTempFile("assets", ".json");
        Files.write(file, data.toString().getBytes("UTF-8"));
        server.stop();
        server = EdgeWizardServer.start(0, file);
        PreferenceConnector.writeInteger(context, "WEB_SERVER_PORT", server.port());

        // Criterion 0 with an empty value lists all 30 untagged assets: 21 to 30 and the copies 31
        // to 50. At 25 a page that gives P(1/2), with 5 rows on page 2.
        LiveAssetTagPair activity = searchBy(0, "");
        ListView list = activity.findViewById(R.id.list);
        assertEquals("P(1/2)", text(activity, R.id.tv_page_count_asset_incentory_activity_ID));
        assertEquals(25, list.getAdapter().getCount());
        assertEquals("21", cell(list, 0, R.id.tvAssetId));

        press(activity, R.id.forward_single_ID);
        assertEquals("P(2/2)", text(activity, R.id.tv_page_count_asset_incentory_activity_ID));
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("46", cell(list, 0, R.id.tvAssetId));
        // Moving to a new page selects its first row, so "Van 46" becomes the selected asset.
        assertEquals("Van 46", text(activity, R.id.tvSelectedAsset));
        press(activity, R.id.rewind_full_ID);
        assertEquals("P(1/2)", text(activity, R.id.tv_page_count_asset_incentory_activity_ID));
        assertEquals("21", cell(list, 0, R.id.tvAssetId));
        press(activity, R.id.forward_full_ID);
        // Forward full lands on the last page, whose fifth row is asset 50.
        assertEquals("50", cell(list, 4, R.id.tvAssetId));
        press(activity, R.id.rewind_single_ID);
        assertEquals("P(1/2)", text(activity, R.id.tv_page_count_asset_incentory_activity_ID));
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void readTagFillsTheEpcBox() throws Exception {
        LiveAssetTagPair activity = start(LiveAssetTagPair.class, new Intent());
        // The EPC file is read when reading starts, so setting it after the screen opens is
        // enough.
        tagsInField(FREE_TAG);
        click(activity, R.id.btn_read_tag);
        assertEquals("Stop", text(activity, R.id.btn_read_tag));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(FREE_TAG, text(activity, R.id.etReadTAg));
        assertEquals("Read Tag", text(activity, R.id.btn_read_tag));
    }

    @Test
    public void pairPairsTheReadTagWithTheSelectedAssetAndMovesToTheNextRow() throws Exception {
        LiveAssetTagPair activity = searchBy(4, "SN-10");
        ListView list = activity.findViewById(R.id.list);
        read(activity, FREE_TAG);
        click(activity, R.id.btn_pair_tag);
        waitForToast("Asset Tag Pair Success");
        layOut(activity);
        // After the pair succeeds, row 0 shows the tag, the selection moves to row 1, the EPC box
        // is cleared and the server has recorded one upload with this TAG_ID.
        assertEquals(FREE_TAG, cell(list, 0, R.id.tvTagId));
        assertEquals(RED, background(list, 1));
        assertEquals("Hero Splendor Bike", text(activity, R.id.tvSelectedAsset));
        assertEquals("", text(activity, R.id.etReadTAg));
        assertEquals(FREE_TAG, server.uploads().getJSONObject(0).getString("TAG_ID"));

        press(activity, R.id.buttonGo);
        // Asset 21 now has a tag, so a new search leaves it out and starts at 22.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("22", cell(list, 0, R.id.tvAssetId));
    }

    @Test
    public void pairRefusesAnAssignedAnUnknownOrNoTag() throws Exception {
        LiveAssetTagPair activity = searchBy(4, "SN-10");
        ListView list = activity.findViewById(R.id.list);
        click(activity, R.id.btn_pair_tag);
        // With no tag read, the toast is shown at once without waiting for the server.
        assertEquals("Please read Tag first", ShadowToast.getTextOfLatestToast());

        read(activity, "E2000017221101441890A101");
        click(activity, R.id.btn_pair_tag);
        waitForToast("Tag is already Assign");

        read(activity, "E2000017221101441890DEAD");
        click(activity, R.id.btn_pair_tag);
        waitForToast("Tag is not registerd");
        layOut(activity);
        // Neither refused tag reaches row 0 or the server's uploads.
        assertEquals("", cell(list, 0, R.id.tvTagId));
        assertEquals(0, server.uploads().length());
    }

    @Test
    public void aFailedUploadOrListRequestClosesItsDialogAndSaysSo() throws Exception {
        LiveAssetTagPair activity = searchBy(4, "SN-10");
        read(activity, FREE_TAG);
        DolphinLiteApplication.volleyHelper.getRequestQueue().addRequestEventListener((request, event) -> {
            // The listener fires when each request is queued. Only the request whose URL contains
            // "op1011.11" stops the server.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("op1011.11")) {
                server.stop();  // the pairing is saved; the tag upload finds the server gone
            }
        });
        click(activity, R.id.btn_pair_tag);
        waitForToast("Network connection not available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clearing the earlier toast makes the next wait see the toast raised by Go, not the one
        // left from pairing.
        ShadowToast.reset();
        click(activity, R.id.buttonGo);
        waitForToast("Network connection not available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuSelectsReaderAndHelpShowsTagPairHelp() {
        LiveAssetTagPair activity = start(LiveAssetTagPair.class, new Intent());
        shadowOf(activity).clickMenuItem(R.id.item_select_reader);
        next(activity, ReaderSelectionActiity.class);

        click(activity, R.id.btn_help);
        HelpActivity help = next(activity, HelpActivity.class);
        // The help text must include the tag pairing passage.
        assertTrue(shownTexts(help.getWindow().getDecorView()).contains("Tag pairing: the first asset without a tag"));
    }

    /** Opens the screen, chooses the first criterion and its value, presses Go and waits for the rows. */
    private static LiveAssetTagPair searchBy(int criterion, String value) {
        LiveAssetTagPair activity = start(LiveAssetTagPair.class, new Intent());
        ((Spinner) activity.findViewById(R.id.spinner_level1)).setSelection(criterion);
        layOut(activity);
        ((EditText) activity.findViewById(R.id.et_level1)).setText(value);
        press(activity, R.id.buttonGo);
        return activity;
    }

    /** Clicks and waits for the list the server sends back. */
    private static void press(LiveAssetTagPair activity, int id) {
        ListView list = activity.findViewById(R.id.list);
        // The screen sets a new adapter when the server's list arrives, so a change of identity
        // marks the answer. A click that does not replace the adapter times out after 10 seconds.
        Object before = list.getAdapter();
        click(activity, id);
        waitFor("the asset list", () -> list.getAdapter() != before);
        layOut(activity);
    }

    private static void read(LiveAssetTagPair activity, String epc) throws Exception {
        tagsInField(epc);
        click(activity, R.id.btn_read_tag);
        // Gives the reader 400 ms of looper time to report the tag and stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static String cell(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int background(ListView list, int position) {
        // The cast assumes the row background is a ColorDrawable, as this screen sets it.
        return ((ColorDrawable) row(list, position).getBackground()).getColor();
    }

    private static View row(ListView list, int position) {
        // Positions are adapter positions, but children exist only for rows laid out, so the first
        // visible position is subtracted.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
