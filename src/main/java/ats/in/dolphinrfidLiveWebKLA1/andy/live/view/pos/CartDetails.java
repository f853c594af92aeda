/*
 * Shows the cart items passed in under "cartList", fetches a tax percentage from the server, and
 * then lists the items with subtotal, tax, grand total and remaining balance. getTaxDetails posts
 * a request through Volley, and only its success response attaches CartDetailsAdapter. Each row
 * bind recomputes the totals over the whole cart and writes them into static fields and the
 * activity's static TextViews. The confirm button reads those same static fields and passes them
 * as strings to PosInvoice, so it forwards whatever the most recent bind stored, or zero if no
 * bind has happened yet.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.SingletonClass;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.UtilityMethods;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below are static so that the static nested adapter can write totals and update the
 * summary views without holding a reference to the activity.
 */
public class CartDetails extends Activity {

    private RecyclerView recyclerView;
    ArrayList<AssetDetailsForIssueReceive> cartItems;
    static double  availablebalance;
    /**
     * Boxed Double that stays null until a tax response is parsed; the adapter unboxes it when it
     * computes taxAmount.
     */
    static Double tax;
    static double taxAmount;
    static String currntBalVal;
    /**
     * total holds one row's cost during the adapter's summing loop, and subTotal holds the running
     * sum of all rows.
     */
    static int total, subTotal;
     static double grandtotal;
     static TextView tv_st,tv_gt,tv_nt,tv_ab,tv_tax;
    CartDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_details);

        recyclerView = findViewById(R.id.cart_recycleView);
        tv_st=findViewById(R.id.tv_subtotal);
        tv_gt=findViewById(R.id.tv_grandtotal);
        tv_nt=findViewById(R.id.tv_nettotal);
        tv_ab=findViewById(R.id.tv_availablebalance);
        tv_tax=findViewById(R.id.tv_taxamt);
        // The adapter is attached only inside the tax response, because binding a row computes
        // taxAmount from tax. Until that response arrives, the list shows no rows.
        getTaxDetails();
        // The tax request is asynchronous and Volley delivers its response on the main thread
        // after onCreate returns, so cartItems is already set when the response builds the
        // adapter. If the intent has no extras, cartItems stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            cartItems = bundle.getParcelableArrayList("cartList");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        Button bt_confirm = findViewById(R.id.bt_confirmorder);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle extras = new Bundle();

                // Each total is sent as its String.valueOf form, so doubles arrive with a decimal
                // part, for example "90.0", and the int subtotal arrives without one, for example
                // "500".
                extras.putString("subtotal",String.valueOf(subTotal));
                extras.putString("tax",String.valueOf(taxAmount));
                extras.putString("grandtotal",String.valueOf(grandtotal));
                // "nettotal" carries the same value as "grandtotal".
                extras.putString("nettotal",String.valueOf(grandtotal));
                extras.putString("availablebalance",String.valueOf(availablebalance));


                Intent intent = new Intent(getApplicationContext(), PosInvoice.class);
                intent.putExtras(extras);
                startActivity(intent);



            }


        });

    }

    private void getTaxDetails() {



        try
        {
            // With no network, or with no stored host, only a Toast is shown, no request is sent
            // and the list stays empty.
            if(UtilityMethods.checkNetworkConnection(CartDetails.this))
            {

                final ProgressDialog progressDialog = new ProgressDialog(CartDetails.this);
                String hostServer = PreferenceConnector.readString(CartDetails.this,"WEB_SERVER_IP",null);
                int port = PreferenceConnector.readInteger(CartDetails.this,"WEB_SERVER_PORT",8080);
                final String apiDir = "/EdgeWizard/";
                int protocol = PreferenceConnector.readInteger(CartDetails.this,"WEB_PROTOCOL",0);
                String protocolType="";
                if (protocol == 0)
                {
                    protocolType = "https://";
                }
                else if (protocol == 1)
                {
                    protocolType = "http://";
                }
                // isNotEmpty is false for both a null host (the read default) and an empty string.
                if (StringUtils.isNotEmpty(hostServer)) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setIndeterminate(true);
                    // The dialog cannot be dismissed by the user; it is closed only by the success
                    // or error listener.
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    String apiUrl = "op1006.11";

                    String url = protocolType + hostServer + ":" + port + apiDir + apiUrl;
                    RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("companyId",1);

                    com.android.volley.Request jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            System.out.println(response);
                            Log.d("response", response.toString());

                            try {
                                JSONObject jsonObject1 = new JSONObject(response.toString());

                                // Expects a body shaped like {"resData":{"tax":<number>}}. A
                                // missing key throws JSONException, which skips the adapter setup,
                                // so no rows are shown.
                                JSONObject result = jsonObject1.getJSONObject("resData");
                                tax=result.getDouble("tax");
                                tv_tax.setText(String.valueOf(tax));

                                // The rate is also stored in the shared SingletonClass instance,
                                // alongside the static field.
                                SingletonClass.getInstance().setTax(tax);
                                // The application context is passed, so the adapter's Toasts are
                                // shown with it rather than with the activity.
                                adapter = new CartDetailsAdapter(CartDetails.this.getApplicationContext(),cartItems);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();



                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Placed after the try/catch so that the dialog is closed even when
                            // parsing fails.
                            progressDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            // Every Volley error, including timeouts and server error codes, shows
                            // this same message.
                            Toast.makeText(CartDetails.this, "Network connection not available", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        public String getBodyContentType() {
                            // Overrides the Content-Type header so that it is sent without a
                            // charset parameter.
                            return "application/json";
                        }
                    };

                    // Allows 10 seconds per attempt, with Volley's default retry count and backoff
                    // multiplier.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Tagging with this activity allows the queue to cancel the request by tag.
                    jsonRequest.setTag(this);
                    // Caching is disabled so that each visit fetches the current tax rate.
                    jsonRequest.setShouldCache(false);
                    queue.add(jsonRequest);

                }
                else
                {
                    Toast.makeText(CartDetails.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(CartDetails.this, "Network not available", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception e)
        {
            // Also catches a JSONException from building the request body; the failure is only
            // printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Static nested adapter; besides binding rows, it recalculates the activity-level totals and
     * writes them into the outer class's static fields and TextViews.
     */
    public static class CartDetailsAdapter extends RecyclerView.Adapter<CartDetailsAdapter.cartViewHolder> {

        public static class cartViewHolder extends RecyclerView.ViewHolder {
            TextView txtassname, txtuc, txtqty, txttc, txtsr;

            public cartViewHolder(View itemView) {
                super(itemView);
                txtsr = itemView.findViewById(R.id.tv_sno);
                txtassname = itemView.findViewById(R.id.tv_asset_namee);
                txtuc = itemView.findViewById(R.id.tv_unitcost);
                txtqty = itemView.findViewById(R.id.tv_qtyy);
                txttc = itemView.findViewById(R.id.tv_totalcost);


            }


        }

        private LayoutInflater mInflater;
        ArrayList<AssetDetailsForIssueReceive> cartItems;
        public Context context;


        CartDetailsAdapter(Context context, ArrayList<AssetDetailsForIssueReceive> cartItems) {
            this.mInflater = LayoutInflater.from(context);
            this.cartItems = cartItems;
            this.context = context;


        }

        public CartDetailsAdapter.cartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.cart_list, parent, false);
            return new CartDetailsAdapter.cartViewHolder(view);
        }


        /**
         * Although it binds one row, each call recomputes the totals from the entire cart, so the
         * summary is the same whichever row triggers it and is redone on every scroll-driven
         * rebind.
         */
        public void onBindViewHolder(final CartDetailsAdapter.cartViewHolder h, int position) {
            h.itemView.setTag(cartItems.get(position));
            AssetDetailsForIssueReceive p = cartItems.get(position);

            h.txtassname.setText(p.getAssetName());
            h.txtuc.setText(String.valueOf(p.getCost()));
            h.txtqty.setText(p.getCartQty());

            h.txttc.setText(String.valueOf(p.getTotalcost()));


            // Reset first because subTotal is static and would otherwise keep accumulating across
            // binds.
            subTotal = 0;
            for (AssetDetailsForIssueReceive row : cartItems) {
                // After the loop, total is left holding the last row's cost.
                total = row.getTotalcost();
                subTotal+=total;
            }
            tv_st.setText(String.valueOf(subTotal));


             // tax is a percentage. For example, subTotal 500 with tax 18.0 gives taxAmount 90.0 and
             // grandtotal 590.0.
             taxAmount = subTotal * tax / 100;
            tv_tax.setText(String.valueOf(taxAmount));
            // Shows a Toast with the tax amount on every bind.
            Toast.makeText(context, String.valueOf(taxAmount), Toast.LENGTH_SHORT).show();
            grandtotal = subTotal + taxAmount;
            tv_gt.setText(String.valueOf(grandtotal));


            tv_nt.setText(String.valueOf(grandtotal));

            // The balance is stored as a string; a null value throws NullPointerException and
            // non-numeric text throws NumberFormatException from parseDouble.
            currntBalVal = SingletonClass.getInstance().getCurrentBal();
            // For example, a balance of "1000" and a grandtotal of 590.0 give 410.0; the result
            // can be negative because nothing limits it at zero.
            availablebalance = Double.parseDouble(currntBalVal) - grandtotal;
            tv_ab.setText(String.valueOf(availablebalance));

        }

        public int getItemCount() {
            return cartItems.size();
        }

    }



}
