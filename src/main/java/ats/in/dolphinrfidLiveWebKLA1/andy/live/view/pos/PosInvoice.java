/*
 * Shows five figures passed as string extras (subtotal, tax, grand total, net total and available
 * balance) in one text view. It does no arithmetic and shows each figure exactly as given.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The invoice of a confirmed cart: the figures CartDetails hands over.
 */
public class PosInvoice extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Invoice");
        // When the Intent has no extras at all, getExtras returns null and the next call throws; a
        // single missing key only shows as null in the text.
        Bundle extras = getIntent().getExtras();
        TextView tvInvoice = new TextView(this);
        tvInvoice.setPadding(24, 24, 24, 24);
        tvInvoice.setTextSize(18);
        tvInvoice.setText("Sub Total : " + extras.getString("subtotal")
                + "\nTax : " + extras.getString("tax")
                + "\nGrand Total : " + extras.getString("grandtotal")
                + "\nNet Total : " + extras.getString("nettotal")
                + "\nAvailable Balance : " + extras.getString("availablebalance"));
        setContentView(tvInvoice);
    }
}
