/*
 * Drives the point-of-sale flow under Robolectric, from the launcher's POS button through choosing
 * a user, listing assets, the cart, the totals and the invoice, and checks toasts, texts and the
 * extras passed between screens. openPos starts each test with a cleared PosMenu. searchAnita with
 * pickAndReturn picks a user in SelectUser_pos, and listAssets ticks two assets in SelectAsset;
 * each hands the picker's result back to PosMenu through receiveResult, since the test must
 * deliver it itself. Screens reached by a click are taken with next, and list rows are found by
 * their shown text after a layout pass, so a helper sees only rows that were laid out.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ats.in.dolphinrfidLiveWebKLA1.LiveWeb.SelectAsset;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.HomeActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.physicalAssetSearch.ResultIPC;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.CartDetails;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.PosInvoice;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.PosMenu;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos.SelectUser_pos;

/** The point of sale: user, assets, cart, tax and invoice. */
@RunWith(RobolectricTestRunner.class)
public class PosTest extends AppTestSupport {
    /**
     * The tag that is typed or read to find the user, and the text PosMenu then shows for that
     * user: the name followed by the balance in brackets.
     */
    private static final String ANITA_TAG = "E28011700000020A1B2C0002", ANITA = "Anita Sharma(2450.50)";
    private static final String KEYBOARD = "Logitech MK270 Keyboard Set", COMPRESSOR = "Air Compressor 50L";
    /**
     * The toast PosMenu shows when asset tags are read before a user is set; the tag-reading test
     * and the Clear test both expect it.
     */
    private static final String NO_USER = "Please Read/Brows User Tag First";

    @Test
    public void usersButtonPicksUserAndShowsBalance() {
        PosMenu pos = openPos();
        SelectUser_pos users = searchAnita(pos);
        // The search gives a single match, shown as one row whose texts, joined one per line, are
        // asserted in order.
        assertEquals("2\nAnita Sharma\nEMP002\n" + ANITA_TAG + "\nManager\nEmployee\n",
                shownTexts(users.findViewById(R.id.recyclerViewSelectUser)));
        // Pressing OK before any row is picked is refused with a toast.
        click(users, R.id.btnOk);
        assertEquals("Select atleast one User", ShadowToast.getTextOfLatestToast());
        row(users, R.id.recyclerViewSelectUser, "Anita Sharma").performClick();
        layOut(users);
        RecyclerView list = users.findViewById(R.id.recyclerViewSelectUser);
        // The current adapter is kept so that the wait below can tell when the new search has
        // installed a different one.
        Object picked = list.getAdapter();
        click(users, R.id.btn_search_get_user); // a new search drops the pick
        waitFor("the new list", () -> list.getAdapter() != picked);
        layOut(users);
        // The reset makes the assertion below read the toast from this press, not the one from the
        // first OK.
        ShadowToast.reset();
        click(users, R.id.btnOk);
        assertEquals("Select atleast one User", ShadowToast.getTextOfLatestToast());
        // The new search dropped the earlier pick, so pickAndReturn taps the row again, confirms
        // and delivers the result.
        pickAndReturn(pos, users);
        Intent data = shadowOf(users).getResultIntent();
        assertEquals("Anita Sharma", data.getStringExtra("userName"));
        // The user models travel through ResultIPC under an int key carried in the "userData"
        // extra; -1 is only the fallback for a missing extra.
        assertEquals("Anita Sharma", ResultIPC.get().getUserModels(data.getIntExtra("userData", -1)).get(0).getUserName());
        assertEquals(ANITA, text(pos, R.id.tv_user));
    }

    @Test
    public void readUserTagShowsNameAndBalance() throws Exception {
        PosMenu pos = openPos();
        readUser(pos);
        // After the read, the user text is visible and the button has gone back from Stop to its
        // idle label without a second press.
        assertEquals(View.VISIBLE, pos.findViewById(R.id.tv_user).getVisibility());
        assertEquals("Read User Tag", text(pos, R.id.btnReadUserTag));
    }

    @Test
    public void readAssetTagsListsTheAssetOfEachNewTag() throws Exception {
        PosMenu pos = openPos();
        click(pos, R.id.btnReadAssetTag);
        // Reading assets is refused while no user is set.
        assertEquals(NO_USER, ShadowToast.getTextOfLatestToast());
        readUser(pos);
        // The activity's private SoundPool field "mp" is read by reflection so that its shadow can
        // count beeps; clearPlayed drops the beeps left over from the user read.
        ShadowSoundPool beeps = shadowOf((SoundPool) ReflectionHelpers.getField(pos, "mp"));
        beeps.clearPlayed();
        tagsInField("E2000017221101441890A107", "E2000017221101441890A111");
        click(pos, R.id.btnReadAssetTag);
        assertEquals("Stop Reading", text(pos, R.id.btnReadAssetTag));
        // After 400 ms each of the two tags has beeped once, and after 300 ms more the count is 4.
        // Repeated reads of the same tags therefore still beep, while the checks below show that
        // they add no rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, beeps.getResourcePlaybacks(R.raw.beep).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(4, beeps.getResourcePlaybacks(R.raw.beep).size());
        click(pos, R.id.btnReadAssetTag);
        assertEquals("Read Asset Tags", text(pos, R.id.btnReadAssetTag));
        waitFor("2 rows", () -> rows(pos) == 2);
        for (int i = 0; i < 25; i++) { // late answers of repeated tags would add rows
            // The real sleep gives background answers time to arrive, and idle then runs their
            // callbacks on the main looper; 25 rounds of 20 ms come to about half a second.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, rows(pos));
        // row throws when the text is missing, so these two calls act as assertions.
        row(pos, R.id.recyclerView12, KEYBOARD);
        row(pos, R.id.recyclerView12, COMPRESSOR);
        // With single read ticked, one tag gives one more beep (5 in all), the button returns to
        // "Read Asset Tags" by itself, and a third row follows.
        click(pos, R.id.cbSingleRead);
        tagsInField("E2000017221101441890A109");
        click(pos, R.id.btnReadAssetTag);
        assertEquals("Stop Reading", text(pos, R.id.btnReadAssetTag));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(5, beeps.getResourcePlaybacks(R.raw.beep).size());
        assertEquals("Read Asset Tags", text(pos, R.id.btnReadAssetTag));
        waitFor("3 rows", () -> rows(pos) == 3);
        row(pos, R.id.recyclerView12, "Ergonomic Office Chair");
    }

    @Test
    public void assetButtonListsTheTickedAssets() {
        PosMenu pos = openPos();
        listAssets(pos);
        assertEquals(2, rows(pos));
        String listed = shownTexts(pos.findViewById(R.id.recyclerView12));
        // Each row shows name, price and stock: the keyboard at Rs.1800 with 20, the compressor at
        // Rs.21000 with 5.
        assertTrue(listed, listed.contains(KEYBOARD + "\nRs.1800\nQty : 20.0")
                && listed.contains(COMPRESSOR + "\nRs.21000\nQty : 5.0"));
    }

    @Test
    public void addToCartChecksQuantityAndUser() {
        PosMenu pos = openPos();
        listAssets(pos);
        // Two keyboards are accepted. An empty quantity and a quantity of 5 for the compressor are
        // both refused with the same toast.
        assertEquals(KEYBOARD + " is added to cart", addToCart(pos, KEYBOARD, "2"));
        assertEquals("Please check your quantity ", addToCart(pos, COMPRESSOR, ""));
        assertEquals("Please check your quantity ", addToCart(pos, COMPRESSOR, "5"));
        // With credit chosen and no user picked in this test, adding the compressor is refused
        // with "Select User".
        click(pos, R.id.radio_credit);
        assertEquals("Select User", addToCart(pos, COMPRESSOR, "1"));
        // Only the keyboard reached the cart, and 2 × 1800 gives its total of 3600.
        ArrayList<AssetDetailsForIssueReceive> cart = cart(pos);
        assertEquals(1, cart.size());
        assertEquals(KEYBOARD + " 2 3600", cart.get(0).getAssetName() + " " + cart.get(0).getCartQty()
                + " " + cart.get(0).getTotalcost());
    }

    @Test
    public void proceedShowsTotalsAndConfirmShowsInvoice() {
        PosMenu pos = openPos();
        // Anita is picked first so that her balance is set against the grand total.
        pickAndReturn(pos, searchAnita(pos));
        listAssets(pos);
        addToCart(pos, KEYBOARD, "2");
        addToCart(pos, COMPRESSOR, "1");
        click(pos, R.id.bt_proceed);
        CartDetails cart = next(pos, CartDetails.class);
        // CartDetails fills in its totals after it starts, so each poll lays it out before reading
        // the subtotal.
        waitFor("the totals", () -> {
            layOut(cart);
            return !text(cart, R.id.tv_subtotal).isEmpty();
        });
        // 2 x 1800 + 21000, 18 % tax, 2450.50 less grand total
        assertEquals("24600 4428.0 29028.0 29028.0 -26577.5", text(cart, R.id.tv_subtotal) + " "
                + text(cart, R.id.tv_taxamt) + " " + text(cart, R.id.tv_grandtotal) + " "
                + text(cart, R.id.tv_nettotal) + " " + text(cart, R.id.tv_availablebalance));
        // Confirm passes the same figures to PosInvoice, whose content view lists each one as a
        // labelled line.
        click(cart, R.id.bt_confirmorder);
        PosInvoice invoice = next(cart, PosInvoice.class);
        assertEquals("Sub Total : 24600\nTax : 4428.0\nGrand Total : 29028.0\nNet Total : 29028.0"
                + "\nAvailable Balance : -26577.5\n", shownTexts(invoice.findViewById(android.R.id.content)));
    }

    @Test
    public void aReloadedListAddsNoSecondCartRowAndACartWithoutServerSaysSo() {
        PosMenu pos = openPos();
        listAssets(pos);
        addToCart(pos, KEYBOARD, "2");
        listAssets(pos);
        addToCart(pos, KEYBOARD, "3");
        // Listing the assets again and adding the keyboard again with 3 still leaves one cart
        // entry.
        assertEquals(1, cart(pos).size());
        // With the server stopped, the request made by CartDetails fails with the network toast.
        server.stop();
        click(pos, R.id.bt_proceed);
        CartDetails cart = next(pos, CartDetails.class);
        waitForToast("Network connection not available");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog's context wraps an activity. Unwrapping it shows that this progress dialog
        // belongs to CartDetails, and the next line checks that it was closed after the failure.
        assertEquals(cart, ((ContextWrapper) progress.getContext()).getBaseContext());
        assertFalse(progress.isShowing());
    }

    @Test
    public void clearEmptiesUserAndLists() {
        PosMenu pos = openPos();
        pickAndReturn(pos, searchAnita(pos));
        listAssets(pos);
        addToCart(pos, KEYBOARD, "2");
        // Clear hides the user text and shows tv_rut instead, empties the asset rows and the
        // static cart, and forgets the user, so reading assets is refused again.
        click(pos, R.id.bt_clear);
        assertEquals(View.GONE, pos.findViewById(R.id.tv_user).getVisibility());
        assertEquals(View.VISIBLE, pos.findViewById(R.id.tv_rut).getVisibility());
        assertEquals(0, rows(pos));
        assertEquals(0, cart(pos).size());
        click(pos, R.id.btnReadAssetTag);
        assertEquals(NO_USER, ShadowToast.getTextOfLatestToast());
    }

    /** PosMenu from the launcher; Clear first, as the cart list is static. */
    private PosMenu openPos() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        click(home, R.id.btn_pos);
        PosMenu pos = next(home, PosMenu.class);
        click(pos, R.id.bt_clear);
        return pos;
    }

    /**
     * Opens SelectUser_pos from the User button, searches by spinner entry 2 with Anita's tag, and
     * waits until the list has a child; it returns with nothing picked.
     */
    private SelectUser_pos searchAnita(PosMenu pos) {
        click(pos, R.id.bt_user);
        IntentForResult started = shadowOf(pos).peekNextStartedActivityForResult();
        // The user picker is started for a result with request code 12345. peek leaves the intent
        // queued, so next can still take it.
        assertEquals(12345, started.requestCode);
        SelectUser_pos users = next(pos, SelectUser_pos.class);
        ((Spinner) users.findViewById(R.id.spinnerUser)).setSelection(2);
        layOut(users);
        ((EditText) users.findViewById(R.id.et_value_user)).setText(ANITA_TAG);
        click(users, R.id.btn_search_get_user);
        // The RecyclerView has children only after layout binds its rows, which is why each poll
        // calls layOut first.
        waitFor("the users", () -> {
            layOut(users);
            return ((ViewGroup) users.findViewById(R.id.recyclerViewSelectUser)).getChildCount() > 0;
        });
        return users;
    }

    /** Taps the listed user, presses OK and hands the result to PosMenu. */
    private void pickAndReturn(PosMenu pos, SelectUser_pos users) {
        row(users, R.id.recyclerViewSelectUser, "Anita Sharma").performClick();
        // The row's radio button must show the pick before OK is pressed.
        assertTrue(((RadioButton) row(users, R.id.recyclerViewSelectUser, "Anita Sharma")
                .findViewById(R.id.rdo_user_select)).isChecked());
        click(users, R.id.btnOk);
        assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
        // receiveResult matches the picker's own starting intent to the request PosMenu has
        // pending.
        shadowOf(pos).receiveResult(users.getIntent(), Activity.RESULT_OK, shadowOf(users).getResultIntent());
        // The balance shows up after the result arrives, so the text is awaited.
        waitFor("the balance", () -> ANITA.equals(text(pos, R.id.tv_user)));
    }

    /**
     * Offers Anita's tag, starts a read, runs 400 ms of main-looper time, and then waits for her
     * name and balance.
     */
    private void readUser(PosMenu pos) throws Exception {
        tagsInField(ANITA_TAG);
        click(pos, R.id.btnReadUserTag);
        assertEquals("Stop", text(pos, R.id.btnReadUserTag));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor("the user", () -> ANITA.equals(text(pos, R.id.tv_user)));
    }

    /** Asset button: Asset Id "7" lists assets 7, 17, 27; ticks 7 and 17, Go, result back. */
    private void listAssets(PosMenu pos) {
        click(pos, R.id.bt_asset);
        IntentForResult started = shadowOf(pos).peekNextStartedActivityForResult();
        // The asset picker is started with request code 0, KEY "SEARCH" and PosKey "Pos".
        assertEquals(0, started.requestCode);
        assertEquals("SEARCH Pos", started.intent.getStringExtra("KEY") + " " + started.intent.getStringExtra("PosKey"));
        SelectAsset picker = next(pos, SelectAsset.class);
        ((Spinner) picker.findViewById(R.id.spinner_syncby_get_user_for_audit_ID)).setSelection(1);
        layOut(picker);
        ((EditText) picker.findViewById(R.id.et_value_get_user_for_audit_ID)).setText("7");
        click(picker, R.id.btn_search_get_user_for_audit_ID);
        waitFor("the assets", () -> {
            layOut(picker);
            // Exactly three laid-out rows means the page for "7" has arrived.
            return ((ViewGroup) picker.findViewById(android.R.id.list)).getChildCount() == 3;
        });
        row(picker, android.R.id.list, KEYBOARD).findViewById(R.id.checkBox1).performClick();
        row(picker, android.R.id.list, COMPRESSOR).findViewById(R.id.checkBox1).performClick();
        click(picker, R.id.btn_go_get_users_for_audit_activity_ID);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // started.intent matches the pending request; the layout afterwards lets PosMenu bind the
        // returned assets.
        shadowOf(pos).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        layOut(pos);
    }

    /** Quantity on the asset's row, Add to cart; gives the toast shown. */
    private static String addToCart(PosMenu pos, String name, String qty) {
        View row = row(pos, R.id.recyclerView12, name);
        ((EditText) row.findViewById(R.id.et_qty)).setText(qty);
        // The reset makes the returned text come from this click.
        ShadowToast.reset();
        row.findViewById(R.id.bt_addcart).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** What Proceed hands to CartDetails. */
    private static ArrayList<AssetDetailsForIssueReceive> cart(PosMenu pos) {
        click(pos, R.id.bt_proceed);
        // getNextStartedActivity removes the intent from the queue, so a later next() sees only
        // activities started after this call.
        return shadowOf(pos).getNextStartedActivity().getParcelableArrayListExtra("cartList");
    }

    /**
     * Lays the screen out, then returns the first child whose shown texts contain the text. If
     * none does, it throws an AssertionError listing what is shown; only laid-out children are
     * searched.
     */
    private static View row(Activity activity, int listId, String text) {
        layOut(activity);
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + shownTexts(list));
    }

    private static int rows(PosMenu pos) {
        layOut(pos);
        // Counts the laid-out children of the asset list, which equals the listed assets only
        // while all of them fit on screen.
        return ((ViewGroup) pos.findViewById(R.id.recyclerView12)).getChildCount();
    }

}
