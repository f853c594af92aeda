/*
 * Drives the asset list screen against a local EdgeWizardServer loaded with the sample data, which
 * AppTestSupport starts before each test. Each test opens the list with `open` or `openSearch` and
 * acts through clicks, spinner picks and typed text. Server answers arrive on other threads, so
 * checks poll with `expectRows`, `waitFor` or `waitForToast` rather than asserting at once. `rows`
 * reads the asset ids of the bound RecyclerView children as one space-separated string, and `row`
 * and `expectRows` build on it. Pages hold 25 rows, so the 30 sample assets give "P(1/2)".
 */
package ats.in.dolphinrfidLiveWebKLA1.andy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import ats.in.dolphinrfidLiveWebKLA1.andy.app.help.HelpActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.DBHelper;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.*;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.ReaderSelectionActiity;
import edgewizard.EdgeWizardServer;

/** The asset list screen against the EdgeWizard stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AssetListTest extends AppTestSupport {

    @Test
    public void opensOnPageOneAndTheArrowsPageThroughAllAssets() {
        Activity a = open();
        assertEquals("P(1/2)", page(a));
        // `shownTexts` joins every visible non-empty text under the row, each followed by a
        // newline.
        assertEquals("1\nDell Latitude 5420\nIT Equipment\nSN-1001\nE2000017221101441890A101\n", shownTexts(row(a, "1")));
        int[] arrows = {R.id.forward_single_ID, R.id.rewind_single_ID, R.id.forward_full_ID, R.id.rewind_full_ID};
        // Even steps (forward single, forward full) land on page 2 with rows 26 to 30. Odd steps
        // (rewind single, rewind full) return to page 1 with rows 1 to 25.
        for (int i = 0; i < arrows.length; i++) {
            click(a, arrows[i]);
            expectRows(a, i % 2 == 0 ? seq(26, 30) : seq(1, 25));
            assertEquals(i % 2 == 0 ? "P(2/2)" : "P(1/2)", page(a));
        }
    }

    @Test
    public void goWithTypedValuesListsTheMatchingAssetsOnlyAndNoHitsShowsNoRows() {
        Activity a = openSearch();
        // Only assets 11 and 30 match, and the result fits one page.
        go(a, "Serial Number", "cabinet");
        expectRows(a, "11 30");
        assertEquals("P(1/1)", page(a));
        go(a, "Asset Id", "12");
        expectRows(a, "12");
        go(a, "Asset Id", "dell"); // typing shows row 1 (name filter); the search has no hit
        expectRows(a, "");
    }

    @Test
    public void goWithACategoryFromTheLocalDatabase() {
        // The category value list is read from the local CATEGORY table for the current company,
        // so three rows are inserted under company 1 before the screen opens.
        PreferenceConnector.writeInteger(context, "COMPANY_ID", 1);
        String[] names = {"IT Equipment", "Furniture", "Vehicles"};
        for (int i = 0; i < names.length; i++) {
            ContentValues row = new ContentValues();
            row.put("CATEGORYID", i + 1);
            row.put("CATEGORYNM", names[i]);
            row.put("CATEGORY", 0);
            row.put("COMPANYID", 1);
            new DBHelper(context).getWritableDatabase().insert("CATEGORY", null, row);
        }
        Activity a = openSearch();
        select(a, R.id.spinner_level1, "Category Type");
        select(a, R.id.spinner_value_level1, "Vehicles");
        click(a, R.id.buttonGo);
        // Assets 21 to 24 are the ones in the Vehicles category.
        expectRows(a, "21 22 23 24");
    }

    @Test
    public void goWithAnAreaFromTheServerList() {
        Activity a = openSearch();
        // Unlike categories, the area values come from the server, so `select` waits for "Store A"
        // to appear in the list.
        select(a, R.id.spinner_level1, "area name");
        select(a, R.id.spinner_value_level1, "Store A");
        click(a, R.id.buttonGo);
        expectRows(a, "2 5 8 11 14 17 20 23 26 29");
    }

    @Test
    public void goWithADateRangeTypedAndPicked() {
        Activity a = openSearch();
        select(a, R.id.spinner_level1, "AcquisitionDate");
        ((EditText) a.findViewById(R.id.et_From1)).setText("2021-01-01");
        click(a, R.id.ib_To1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 1 is February and the box shows "2021-02-01".
        picker.updateDate(2021, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2021-02-01", text(a, R.id.et_To1));
        click(a, R.id.buttonGo);
        // The range 2021-01-01 to 2021-02-01 matches assets 1, 13 and 25.
        expectRows(a, "1 13 25");
    }

    @Test
    public void goWithAUserPickedInSelectUser() {
        Activity a = openSearch();
        select(a, R.id.spinner_level1, "user name");
        click(a, R.id.txt_users);
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The user picker is started for a result with request code 1011, and that result fills
        // the users box.
        assertEquals(1011, started.requestCode);
        SelectUserActivity pick = start(SelectUserActivity.class, started.intent);
        ((EditText) pick.findViewById(R.id.et_value_user)).setText("anita");
        click(pick, R.id.btn_search_get_user);
        RecyclerView users = pick.findViewById(R.id.recyclerViewSelectUser);
        // The server's user search returns exactly one match for "anita".
        waitFor("users", () -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1);
        // The RecyclerView binds no child until it is laid out, so child 0 exists only after this
        // call. The second layout lets the selection take effect before OK is pressed.
        layOut(pick);
        users.getChildAt(0).performClick();
        layOut(pick);
        click(pick, R.id.btnOk);
        Intent data = shadowOf(pick).getResultIntent();
        assertEquals("Anita Sharma", data.getStringExtra("userName"));
        // Delivers the picker's result intent to the list screen, as returning from the picker
        // would.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals("Anita Sharma", text(a, R.id.txt_users));
        click(a, R.id.buttonGo);
        expectRows(a, "5 17 29");
    }

    @Test
    public void typingInTheFirstValueBoxFiltersTheShownRowsByName() {
        Activity a = openSearch();
        ((EditText) a.findViewById(R.id.et_level1)).setText("MACHINE");
        assertEquals("18 20", rows(a));
    }

    @Test
    public void editLoadsTheAssetAndItsPhotoIfAnyAndOpensAssetRegistration() {
        Activity a = open();
        String[][] cases = {{"3", "Lenovo ThinkPad E14\nSerial No : SN-1003"}, {"1", "Dell Latitude 5420\nSerial No : SN-1001"}};
        for (String[] c : cases) {
            row(a, c[0]).findViewById(R.id.ibEdit).performClick();
            // `peek` waits without consuming the started intent; the `get` call that follows
            // consumes it.
            waitFor("asset " + c[0], () -> shadowOf(a).peekNextStartedActivityForResult() != null);
            IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(AssetListActivityClass.REQ_GET_ASSET_ACTIVITY, started.requestCode);
            assertEquals(c[0], started.intent.getStringExtra("assetId"));
            String shown = shownTexts(start(AssetRegistrationActivityLIVE.class, started.intent).getWindow().getDecorView());
            assertTrue(shown, shown.contains("Asset Id : " + c[0] + "\nAsset Name : " + c[1]));
            // In the sample data only asset 3 has a photo, so the shared bitmap is set for asset 3
            // and null for asset 1.
            assertEquals("photo of asset " + c[0], c[0].equals("3"), SingletonClass.getInstance().getBitmap() != null);
        }
    }

    @Test
    public void editSaysSoWhenTheServerIsDownAndOpensWithoutAPhotoThatCannotBeRead() throws Exception {
        JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/edgewizard/sample-data.json")));
        // Replaces the photo of the third asset in the array with data that is not an image.
        data.getJSONArray("assets").getJSONObject(2).put("photo", "AAAA");
        ShadowBitmapFactory.setAllowInvalidImageData(false);  // as on a device: no bitmap from bytes that are no image
        Path file = Files.createTempFile("assets", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        // Restarts the server on the edited file and points the saved port at the new server.
        server = EdgeWizardServer.start(0, file);
        PreferenceConnector.writeInteger(context, "WEB_SERVER_PORT", server.port());
        Activity a = open();
        row(a, "3").findViewById(R.id.ibEdit).performClick();
        waitFor("asset 3", () -> shadowOf(a).getNextStartedActivityForResult() != null);
        // Editing still proceeds, but no bitmap is kept for the unreadable photo.
        assertNull(SingletonClass.getInstance().getBitmap());

        server.stop();
        // With the server stopped, editing shows the network toast, closes its progress dialog and
        // starts no activity.
        row(a, "1").findViewById(R.id.ibEdit).performClick();
        waitForToast("Network connection not available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void deleteAfterConfirmingDropsTheAssetAndReloads() {
        Activity a = open();
        row(a, "2").findViewById(R.id.ibRemove).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Delete Asset?", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("Asset HP EliteDesk 800 G6 deleted successfully");
        // Removing asset 2 shifts the first page up by one, so it now shows 1 and 3 to 26.
        expectRows(a, "1 " + seq(3, 26));
    }

    @Test
    public void readTagFillsTheValueBoxOnlyForEpcId() throws Exception {
        tagsInField("E2000017221101441890A10C");
        Activity a = openSearch();
        View read = a.findViewById(R.id.btn_read_tag1);
        select(a, R.id.spinner_level1, "EPC Id");
        // Read Tag is enabled only while "EPC Id" is the criterion, as the check after switching
        // to "Asset Id" shows.
        assertTrue(read.isEnabled());
        click(a, R.id.btn_read_tag1);
        assertEquals("Stop", text(a, R.id.btn_read_tag1));
        // After 400 ms of looper time the read has stopped, the EPC is in the value box and the
        // button reads "Read Tag" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("E2000017221101441890A10C", text(a, R.id.et_level1));
        assertEquals("Read Tag", text(a, R.id.btn_read_tag1));
        select(a, R.id.spinner_level1, "Asset Id");
        assertFalse(read.isEnabled());
    }

    @Test
    public void menuSelectReaderSavesTheChosenReader() {
        Activity a = open();
        shadowOf(a).clickMenuItem(R.id.item_select_reader);
        Activity readers = next(a, ReaderSelectionActiity.class);
        layOut(readers);
        ListView list = (ListView) ((ViewGroup) readers.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Tag file reader (stand-in)\n", shownTexts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The default of -1 tells an unset preference apart from reader 0, the only reader listed.
        assertEquals(0, PreferenceConnector.readInteger(context, "READER_ID", -1));
        assertTrue(readers.isFinishing());
    }

    @Test
    public void helpShowsTheAssetTagRegText() throws Exception {
        Activity a = open();
        click(a, R.id.btn_help);
        Activity help = next(a, HelpActivity.class);
        assertEquals("AssetTagReg", help.getIntent().getStringExtra("HelpFile"));
        String file = Files.readString(Paths.get("src/main/assets/help/AssetTagReg.txt"));
        // The help screen must contain the whole asset file, trimmed of its leading and trailing
        // whitespace.
        assertTrue(shownTexts(help.getWindow().getDecorView()).contains(file.trim()));
    }

    @Test
    public void withTheServerDownTheListSaysSoAndTypingStillFilters() {
        // The server is stopped before the screen opens, so the first list request already fails.
        server.stop();
        Activity a = start(AssetListActivityClass.class, new Intent());
        ((EditText) a.findViewById(R.id.et_level1)).setText("dell");
        waitForToast("Network connection not available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", rows(a));
    }

    @Test
    public void withoutServerGoAsksForWebSettings() {
        // With no server IP set, the screen asks for Web Settings instead of loading.
        PreferenceConnector.writeString(context, "WEB_SERVER_IP", "");
        Activity a = start(AssetListActivityClass.class, new Intent());
        click(a, R.id.buttonGo1);
        // The toast shown in onCreate is cleared first, so the check below sees only the toast
        // raised by Go.
        ShadowToast.reset();
        click(a, R.id.buttonGo);
        assertEquals("Please Enter Correct Server IP address in Web Settings", ShadowToast.getTextOfLatestToast());
        // Nothing has loaded, so the page label reads "P(0/0)" and the list is empty.
        assertEquals("P(0/0)", page(a));
        assertEquals("", rows(a));
    }

    private Activity open() {
        Activity a = start(AssetListActivityClass.class, new Intent());
        // Returns only once the first page, assets 1 to 25, is bound.
        expectRows(a, seq(1, 25));
        return a;
    }

    /** Opens the screen and its search panel (the Search button). */
    private Activity openSearch() {
        Activity a = open();
        // The search panel holds the criterion spinners, value boxes and the Go button used by the
        // search tests.
        click(a, R.id.buttonGo1);
        return a;
    }

    private static String page(Activity a) {
        // The label has the form "P(current/total)".
        return text(a, R.id.tv_page_count_asset_incentory_activity_ID);
    }

    private static void go(Activity a, String criterion, String value) {
        // Picks the criterion, types the value, then presses Go.
        select(a, R.id.spinner_level1, criterion);
        ((EditText) a.findViewById(R.id.et_level1)).setText(value);
        click(a, R.id.buttonGo);
    }

    /** Selects the entry once it is listed and lets onItemSelected fire. */
    private static void select(Activity a, int spinnerId, String entry) {
        Spinner spinner = a.findViewById(spinnerId);
        // The entries may come from the server, so this first waits until the entry is listed.
        waitFor(entry, () -> indexOf(spinner, entry) >= 0);
        // Robolectric's spinner reports a selection twice. Waiting for every progress dialog to
        // close keeps a late value-list answer from resetting the pick made next.
        waitForProgressDialogs();
        spinner.setSelection(indexOf(spinner, entry));
        // Laying out lets the spinner deliver onItemSelected.
        layOut(a);
    }

    @SuppressWarnings("unchecked")
    private static int indexOf(Spinner spinner, String entry) {
        // Returns -1 both when the spinner has no adapter yet and when the entry is absent.
        return spinner.getAdapter() == null ? -1 : ((ArrayAdapter<String>) spinner.getAdapter()).getPosition(entry);
    }

    /** The ids of the rows, laid out tall so that every row binds. */
    private static String rows(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        // A 20000-pixel height makes the RecyclerView bind every row, not only those that fit a
        // 1280-pixel screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 20000);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        StringBuilder ids = new StringBuilder();
        // An empty list yields "", which is what the no-hit tests expect.
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.txtAssetId)).getText());
        }
        return ids.toString();
    }

    private static View row(Activity a, String id) {
        // The child index equals the id's place in the `rows` string, because both follow the
        // child order.
        int index = Arrays.asList(rows(a).split(" ")).indexOf(id);
        assertTrue("no row " + id, index >= 0);
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    private static void expectRows(Activity a, String ids) {
        // Polls for an exact match of the whole id string and fails after AppTestSupport's
        // 10-second deadline.
        waitFor("rows " + ids, () -> ids.equals(rows(a)));
    }

    private static String seq(int from, int to) {
        // For example, seq(26, 30) gives "26 27 28 29 30".
        return IntStream.rangeClosed(from, to).mapToObj(String::valueOf).collect(Collectors.joining(" "));
    }
}
