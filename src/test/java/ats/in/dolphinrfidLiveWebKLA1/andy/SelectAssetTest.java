/*
 * Exercises the SelectAsset picker as PosMenu opens it, against the test server and the app
 * database. open builds a PosMenu, presses its Asset button and keeps the PosMenu in a field so
 * that a result can be handed back. criterion chooses the search field by its spinner label, and
 * page presses Search or a paging button and waits for that click's progress dialog to close.
 * counts joins the listed count, the ticked count and the page text, while rows, ticks and tick
 * work on the ListView children that are laid out, so their indexes refer to rows on screen.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ats.in.dolphinrfidLiveWebKLA1.LiveWeb.SelectAsset;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.DBHelper;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.SelectUserActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.physicalAssetSearch.ResultIPC;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.PosMenu;

/** The asset search picker, opened from the point of sale's Asset button. */
@RunWith(RobolectricTestRunner.class)
public class SelectAssetTest extends AppTestSupport {
    private static final int SEARCH = R.id.btn_search_get_user_for_audit_ID;
    /**
     * The text holding the number of ticked assets, which carries across pages and repeated
     * searches.
     */
    private static final int CHECKED = R.id.tv_checked_count_get_users_for_audit_activity_ID;
    /**
     * Set by open and used by the Go test to deliver the picker's result back.
     */
    private PosMenu pos;

    @Test
    public void typedTextAndDateRangeListTheMatches() {
        SelectAsset sa = open();
        criterion(sa, "Serial Number");
        EditText value = sa.findViewById(R.id.et_value_get_user_for_audit_ID);
        value.setText("Dell");
        page(sa, SEARCH);
        assertEquals("1 0 P(1/1)", counts(sa));
        assertEquals("[1 - Dell Latitude 5420]", rows(sa).toString());
        criterion(sa, "EPC Id");
        value.setText("A11");
        page(sa, SEARCH);
        // "A11" in the EPC Id matches five assets, the first being asset 16.
        assertEquals("5 0 P(1/1)", counts(sa));
        assertEquals("16 - Bench Drill Press", rows(sa).get(0));
        criterion(sa, "AcquisitionDate");
        // DatePickerDialog counts months from 0, so (2021, 0, 1) shows 2021-01-01 and (2021, 1, 1)
        // shows 2021-02-01.
        pickDate(sa, R.id.ib_From1, 2021, 0, 1);
        pickDate(sa, R.id.ib_To1, 2021, 1, 1);
        assertEquals("2021-01-01 2021-02-01", text(sa, R.id.et_From1) + " " + text(sa, R.id.et_To1));
        page(sa, SEARCH);
        assertEquals("3 0 P(1/1)", counts(sa));
        assertEquals("[1 - Dell Latitude 5420, 13 - Visitor Sofa 3 Seater, 25 - Whiteboard 6x4]", rows(sa).toString());
    }

    @Test
    public void valueListsFromDatabaseAndServerListTheMatches() {
        // The company id written here matches the COMPANYID of each LOCATION row inserted below.
        PreferenceConnector.writeInteger(context, "COMPANY_ID", 1);
        String[] sites = {"Mumbai HQ", "Pune Plant", "Chennai Warehouse"};
        for (int i = 0; i < sites.length; i++) {
            ContentValues row = new ContentValues();
            row.put("LOCATIONID", i + 1);
            row.put("LOCATIONNM", sites[i]);
            row.put("COMPANYID", 1);
            // The rows go into the app database's LOCATION table before the picker opens, so the
            // Location Name list can read them.
            new DBHelper(context).getWritableDatabase().insert("LOCATION", null, row);
        }
        SelectAsset sa = open();
        criterion(sa, "Location Name");
        // The database list has no "--SELECT--" entry, unlike the area, zone and dock door lists
        // below, which are awaited because they fill after being chosen.
        assertEquals("[Mumbai HQ, Pune Plant, Chennai Warehouse]", values(sa).toString());
        pick(sa, "Pune Plant");
        page(sa, SEARCH);
        assertEquals("10 0 P(1/1)", counts(sa));
        assertEquals("2 - HP EliteDesk 800 G6", rows(sa).get(0));
        criterion(sa, "area name");
        waitFor("areas", () -> values(sa).toString().equals("[--SELECT--, Receiving, Store A, Dispatch Bay]"));
        criterion(sa, "zone name");
        waitFor("zones", () -> values(sa).toString().equals("[--SELECT--, Zone North, Zone South, Cold Room]"));
        criterion(sa, "dockdoor name");
        waitFor("dock doors", () -> values(sa).toString().equals("[--SELECT--, Dock Door 1, Dock Door 2, Dock Door 3]"));
        pick(sa, "Dock Door 3");
        page(sa, SEARCH);
        assertEquals("10 0 P(1/1)", counts(sa));
        assertEquals("5 - Cisco Catalyst 9200 Switch", rows(sa).get(0));
    }

    @Test
    public void userPickedThroughSelectUserActivityListsTheirAssets() {
        SelectAsset sa = open();
        criterion(sa, "user name");
        click(sa, R.id.txt_users);
        // Clicking the users text starts SelectUserActivity with request code 1011.
        assertEquals(1011, shadowOf(sa).peekNextStartedActivityForResult().requestCode);
        SelectUserActivity users = next(sa, SelectUserActivity.class);
        // idle lets the user picker finish starting before its fields are used.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) users.findViewById(R.id.et_value_user)).setText("Anita");
        click(users, R.id.btn_search_get_user);
        RecyclerView list = users.findViewById(R.id.recyclerViewSelectUser);
        // Waits for an adapter that holds exactly one user, the single match for "Anita".
        waitFor("the users", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layOut(users);
        list.getChildAt(0).performClick();
        layOut(users);
        click(users, R.id.btnOk);
        assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
        // The user picker's starting intent stands for the pending request; the picked name then
        // shows in txt_users, and Search lists that user's three assets.
        shadowOf(sa).receiveResult(users.getIntent(), Activity.RESULT_OK, shadowOf(users).getResultIntent());
        assertEquals("Anita Sharma", text(sa, R.id.txt_users));
        page(sa, SEARCH);
        assertEquals("3 0 P(1/1)", counts(sa));
        assertEquals("[5 - Cisco Catalyst 9200 Switch, 17 - Air Compressor 50L, 29 - Water Dispenser]", rows(sa).toString());
    }

    @Test
    public void pagesKeepTicksAndSelectAllTicksThePage() {
        SelectAsset sa = open();
        criterion(sa, "Asset Id");
        page(sa, SEARCH);
        // Asset Id with no value lists 25 on page 1 and 5 on page 2, so 30 in all.
        assertEquals("25 0 P(1/2)", counts(sa));
        tick(sa, 0);
        tick(sa, 1);
        assertEquals("2", text(sa, CHECKED));
        page(sa, R.id.forward_single_ID);
        // Page 2 starts at asset 26, and the two ticks from page 1 still count.
        assertEquals("5 2 P(2/2)", counts(sa));
        assertEquals("26 - Paper Shredder", rows(sa).get(0));
        page(sa, R.id.rewind_single_ID);
        assertEquals("25 2 P(1/2)", counts(sa));
        // Back on page 1, the first two rows are still ticked.
        assertEquals("[true, true, false]", ticks(sa).subList(0, 3).toString());
        page(sa, R.id.forward_full_ID);
        assertEquals("5 2 P(2/2)", counts(sa));
        page(sa, R.id.rewind_full_ID);
        assertEquals("25 2 P(1/2)", counts(sa));
        assertEquals("[true, true, false]", ticks(sa).subList(0, 3).toString());
        // Select All ticks every row; the five untagged rows (21-25) share EPC "0" and count once.
        click(sa, R.id.cb_select_all_get_user_for_audit_activity_ID);
        assertEquals("21", text(sa, CHECKED));
        assertFalse(ticks(sa).contains(false));
        // A second click unticks every row and brings the count back to 0.
        click(sa, R.id.cb_select_all_get_user_for_audit_activity_ID);
        assertEquals("0", text(sa, CHECKED));
        assertFalse(ticks(sa).contains(true));
    }

    @Test
    public void searchingAgainCountsEarlierTicksAndAHalfDateRangeSendsNothing() {
        SelectAsset sa = open();
        criterion(sa, "Asset Id");
        page(sa, SEARCH);
        tick(sa, 0);
        tick(sa, 1);
        // Search is clicked directly so that its progress dialog can be captured before waiting
        // and the list scrolled while the dialog is up.
        sa.findViewById(SEARCH).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        sa.getListView().scrollListBy(400); // a fling still scrolling the list while the page loads
        waitFor("the page", () -> !progress.isShowing());
        // After the reload the count still holds both earlier ticks; ticking row 1 again unticks
        // it, so the count drops to 1.
        assertEquals("25 2 P(1/2)", counts(sa));
        tick(sa, 1);
        assertEquals("1", text(sa, CHECKED));
        criterion(sa, "AcquisitionDate");
        pickDate(sa, R.id.ib_From1, 2021, 0, 1);
        // Only the From date is set, so Search is refused with a toast and the counts stay as they
        // were.
        click(sa, SEARCH);
        assertEquals("Please select any value.", ShadowToast.getTextOfLatestToast());
        assertEquals("25 1 P(1/2)", counts(sa));
    }

    @Test
    public void withoutAServerTheSearchAndTheAreaListSayWhyAndCloseTheirDialogs() {
        SelectAsset sa = open();
        criterion(sa, "Asset Id");
        // With the server IP setting emptied, Search fails with the Web Settings toast and its
        // dialog is closed.
        PreferenceConnector.writeString(context, "WEB_SERVER_IP", "");
        click(sa, SEARCH);
        waitForToast("Please Enter Correct Server IP address in Web Settings");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the IP restored but the server stopped, choosing area name loads the area list over
        // the network; that fails with the network toast and closes its dialog.
        PreferenceConnector.writeString(context, "WEB_SERVER_IP", "127.0.0.1");
        server.stop();
        criterion(sa, "area name");
        waitForToast("Network connection not available");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goReturnsTheTickedAssetsToThePointOfSale() {
        SelectAsset sa = open();
        List<String> urls = new ArrayList<>();
        // A listener on the app's Volley request queue records the URL of each finished request.
        DolphinLiteApplication.volleyHelper.getRequestQueue().addRequestFinishedListener(r -> urls.add(r.getUrl()));
        criterion(sa, "Asset Id");
        page(sa, SEARCH);
        // The last finished request is the Asset Id search, and its URL ends with the asserted
        // path.
        assertTrue(urls.toString(), urls.get(urls.size() - 1).endsWith("/EdgeWizard/op0015.23.1/-1"));
        tick(sa, 0);
        // Rows 0 and 2 are assets 1 and 3.
        tick(sa, 2);
        click(sa, R.id.btn_go_get_users_for_audit_activity_ID);
        assertTrue(sa.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sa).getResultCode());
        Intent data = shadowOf(sa).getResultIntent();
        List<String> names = new ArrayList<>();
        // The ticked assets come back through ResultIPC under an int key carried in
        // "bigdata:synccode"; -1 is only the fallback.
        for (AssetDetailsForIssueReceive a : ResultIPC.get().getLargeData(data.getIntExtra("bigdata:synccode", -1))) {
            names.add(a.getAssetId() + " " + a.getAssetName());
        }
        assertEquals("[1 Dell Latitude 5420, 3 Lenovo ThinkPad E14]", names.toString());
        // PosMenu receives the result as if it had started the picker, and then shows both assets.
        shadowOf(pos).receiveResult(sa.getIntent(), Activity.RESULT_OK, data);
        layOut(pos);
        layOut(pos); // the first pass sizes the list, the second binds its rows
        String shown = shownTexts(pos.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Dell Latitude 5420") && shown.contains("Lenovo ThinkPad E14"));
    }

    @Test
    public void goWithNothingTickedAsksForAssets() {
        SelectAsset sa = open();
        click(sa, R.id.btn_go_get_users_for_audit_activity_ID);
        assertEquals("Please select Assets.", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, Go is refused with a toast and the picker stays open.
        assertFalse(sa.isFinishing());
    }

    private SelectAsset open() {
        // PosMenu is built directly rather than through the launcher.
        pos = Robolectric.buildActivity(PosMenu.class).setup().get();
        click(pos, R.id.bt_asset);
        SelectAsset sa = next(pos, SelectAsset.class);
        // idle lets SelectAsset finish its start-up work on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return sa;
    }

    /**
     * Selects the spinner entry whose text equals the label, then lays out so the next step sees
     * the change.
     */
    private static void criterion(SelectAsset sa, String label) {
        Spinner by = sa.findViewById(R.id.spinner_syncby_get_user_for_audit_ID);
        by.setSelection(items(by).indexOf(label));
        layOut(sa);
    }

    private static List<String> values(SelectAsset sa) {
        return items(sa.findViewById(R.id.spinner_value_level1));
    }

    /**
     * Returns an empty list when the spinner has no adapter; otherwise it returns each item cast
     * to String.
     */
    private static List<String> items(Spinner spinner) {
        List<String> values = new ArrayList<>();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            values.add((String) spinner.getAdapter().getItem(i));
        }
        return values;
    }

    /**
     * Waits for open progress dialogs so the value list is filled, then selects the entry whose
     * text is the value.
     */
    private static void pick(SelectAsset sa, String value) {
        waitForProgressDialogs();
        ((Spinner) sa.findViewById(R.id.spinner_value_level1)).setSelection(values(sa).indexOf(value));
        layOut(sa);
    }

    /**
     * Clicks the calendar button, sets the date on the dialog it opened, presses OK, and idles so
     * the chosen date reaches its text field.
     */
    private static void pickDate(SelectAsset sa, int button, int year, int month, int day) {
        click(sa, button);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses Search or a paging button and waits for the page (its progress dialog closes). */
    private static void page(SelectAsset sa, int button) {
        click(sa, button);
        // Taking the latest dialog right after the click assumes the click opened one; if it
        // opened none, the wait checks an earlier dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the page", () -> !progress.isShowing());
        layOut(sa);
    }

    /**
     * Gives, for example, "25 2 P(1/2)": 25 listed, 2 ticked, page 1 of 2.
     */
    private static String counts(SelectAsset sa) {
        return text(sa, R.id.tv_listed_count_get_users_for_audit_activity_ID) + " "
                + text(sa, CHECKED) + " "
                + text(sa, R.id.tv_page_count_asset_incentory_activity_ID);
    }

    /** The shown rows as "id - name". */
    private static List<String> rows(SelectAsset sa) {
        List<String> rows = new ArrayList<>();
        for (View row : shownRows(sa)) {
            // The id and name texts are joined with no separator, so the " - " in the expected
            // strings comes from the texts themselves.
            rows.add(text(row, R.id.tv_asset_ID_asset_row_layout_ID) + text(row, R.id.tv_asset_name_asset_row_layout_ID));
        }
        return rows;
    }

    private static List<Boolean> ticks(SelectAsset sa) {
        List<Boolean> ticks = new ArrayList<>();
        for (View row : shownRows(sa)) {
            ticks.add(((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());
        }
        return ticks;
    }

    /**
     * Lays the list out and returns its current children, that is, only the rows the ListView has
     * on screen rather than every item in its adapter.
     */
    private static List<View> shownRows(SelectAsset sa) {
        layOut(sa);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < sa.getListView().getChildCount(); i++) {
            rows.add(sa.getListView().getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the checkbox of the shown row at that index, then lays out so the next read sees the
     * change.
     */
    private static void tick(SelectAsset sa, int row) {
        shownRows(sa).get(row).findViewById(R.id.checkBox1).performClick();
        layOut(sa);
    }
}
