/*
 * A point-of-sale screen in which the operator first identifies a customer and then builds a list
 * of assets. The customer comes either from the SelectUser_pos picker or from one RFID user-tag
 * read, whose EPC is posted to the server to get the user's id and name. A second request then
 * fetches the name and current balance shown in tv. Once a user is shown, asset tags are read
 * singly or continuously, each new EPC is looked up on the server and appended to listedAssets,
 * and a fresh MyRecyclerViewAdapter over that list is put on the recycler view. The
 * isSingleUserRead flag routes each reader callback to the user path or the asset path, and the
 * two read buttons' labels serve as the state that keeps user reading and asset reading from
 * running at the same time.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ats.in.dolphinrfidLiveWebKLA1.LiveWeb.SelectAsset;
import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.SingletonClass;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.UserModel;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.physicalAssetSearch.ResultIPC;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.LabelProperties;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.UtilityMethods;
import ats.in.dolphinrfidLiveWebKLA1.ats.multiread.BaseListActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosMenu extends BaseListActivity  implements MyRecyclerViewAdapter.ItemClickListener {
    private RecyclerView recyclerView;
    MyRecyclerViewAdapter adapter;
    /**
     * listedAssets is the list every new MyRecyclerViewAdapter is built over; asset lookups append
     * to it and the SelectAsset result replaces it.
     */
    ArrayList<AssetDetailsForIssueReceive> listedAssets,assetDetailsItems1,assetDetailsItems;
    /**
     * Filled from ResultIPC with the index the user picker returns under "userData".
     */
    ArrayList<UserModel> userModels1 = new ArrayList<>();
    EditText et_readtag;
    Button bt,bt_user,bt_readuser,bt_proceed,bt_clear;
    TextView tv;
    CheckBox cbSingleRead;
    /**
     * Set either from SingletonClass after the picker returns or from the user-tag lookup, and
     * sent as userId in the balance request.
     */
    int userID;
    /**
     * Raw currentBalanceValue string from the server, shown in brackets after the user name and
     * copied into SingletonClass.
     */
    String currntBalVal;
    private String userTagId;
    private Button btnReadAssets;
    private Spinner sp_details;
    String username;
    /**
     * Static labels for the details spinner; the shown code never reads the spinner's selection.
     */
    String[] user_details = {"Last year purchages:","Last transaction datetime:"};
    /**
     * Request code 0 identifies the SelectAsset result; the user picker uses the literal 12345
     * instead.
     */
    private static final int GET_ASSETS_FOR_SEARCH = 0;
    /**
     * Read once in onCreate and sent as locationId in both the user-tag and asset-tag lookups.
     */
    private int locationID;
    /**
     * Static, so the radio buttons and rb_flag are shared by every instance of this screen; only
     * the cash button's click changes rb_flag, setting it to true.
     */
    static RadioButton rb_cash,rb_credit;
    static boolean rb_flag;
    public Context context;
    /**
     * Used as a set of EPCs already sent for asset lookup (key and value are the same EPC), so a
     * tag reported many times during continuous reading causes only one server request and one
     * row.
     */
    HashMap<String,String> readTagIds = new HashMap<String,String>();
    /**
     * Gates addtocart; while false that method adds nothing.
     */
    boolean flag = false;
    /**
     * True routes the next onSingleRead callback to the user lookup; false routes reads to
     * actionOnTag as assets.
     */
    boolean isSingleUserRead= false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_menu);
        et_readtag = findViewById(R.id.tv_rut);
        tv = findViewById(R.id.tv_user);
        // Falls back to 0 when no location has been saved in preferences.
        locationID = PreferenceConnector.readInteger(getApplicationContext(),"LOCATIONN_ID",0);
        cbSingleRead = findViewById(R.id.cbSingleRead);
        // The checkbox picks the asset read mode: checked uses startSingleRead, unchecked uses
        // startMultiRead.
        cbSingleRead.setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView12);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The recycler view only receives an adapter when assets arrive, in onActivityResult or
        // getAssetTag_Detail, and each of those builds a new adapter over listedAssets.
        adapter = new MyRecyclerViewAdapter(getApplicationContext(), listedAssets);
        adapter.setClickListener(this);
        // Starts the list that getAssetTag_Detail appends each found asset to.
        listedAssets = new ArrayList<AssetDetailsForIssueReceive>();
        rb_cash = findViewById(R.id.radio_cash);
        rb_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              rb_flag=true;
            }
        });
        rb_credit = findViewById(R.id.radio_credit);
        rb_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
       sp_details = findViewById(R.id.sp_user_details);
        // Fills the spinner with the two fixed labels in user_details.
        ArrayAdapter<String> adpt = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,user_details);
        adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_details.setAdapter(adpt);

        bt_proceed = findViewById(R.id.bt_proceed);
        bt_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),CartDetails.class);
                Bundle bundle = new Bundle();
                // Sends the current adapter's cartItems, which follows whichever adapter
                // was set last.
                bundle.putParcelableArrayList("cartList",adapter.cartItems);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The user-tag button toggles between its start label and "Stop", and that label is the
        // state its click handler checks.
        bt_readuser = findViewById(R.id.btnReadUserTag);
        bt_readuser.setText(LabelProperties.getName("Read_User_Tag1"));
        bt_readuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user tag may be read only while the asset button shows its start label,
                // meaning no asset read is in progress; otherwise a toast asks the operator to
                // stop asset reading first.
                if (btnReadAssets.getText().toString().equalsIgnoreCase(LabelProperties.getName("Read_Asset_Tags1"))) {
                    if (bt_readuser.getText().toString().equalsIgnoreCase(LabelProperties.getName("Read_User_Tag1"))) {
                        // readUserTagId sets isSingleUserRead before starting the read, so the tag
                        // that comes back is handled as a customer tag.
                        readUserTagId();
                        bt_readuser.setText("Stop");
                    } else if (bt_readuser.getText().toString().equalsIgnoreCase("Stop")) {
                        // Stopping clears the inherited isInventoryRunning flag; the label goes
                        // back to start only if a read was still running, and otherwise
                        // onSingleRead's own check resets the labels after a read.
                        if (isInventoryRunning) {
                            isInventoryRunning = false;
                            bt_readuser.setText(LabelProperties.getName("Read_User_Tag1"));
                        }
                    }
                } else {
                    Toast.makeText(PosMenu.this, "Please stop reading asset first", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnReadAssets = findViewById(R.id.btnReadAssetTag);
        btnReadAssets.setText(LabelProperties.getName("Read_Asset_Tags1"));
        btnReadAssets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asset reading requires a user name in tv, so a customer must be chosen by tag or
                // picker first; an empty tv shows a toast instead.
                if ((tv.getText() != null) && tv.getText().toString().length() != 0) {
                    // Also refuses to start while the user-tag button shows "Stop", so only one
                    // kind of read runs at a time.
                    if (bt_readuser.getText().toString().equalsIgnoreCase(LabelProperties.getName("Read_User_Tag1"))) {
                        if (btnReadAssets.getText().toString().equalsIgnoreCase(LabelProperties.getName("Read_Asset_Tags1"))) {
                            if(cbSingleRead.isChecked()) {
                                // Both branches clear isSingleUserRead so that reader callbacks
                                // reach actionOnTag as asset tags.
                                isSingleUserRead = false;
                                startSingleRead();

                            }
                            else{
                                isSingleUserRead = false;
                                startMultiRead();
                            }
                            btnReadAssets.setText(LabelProperties.getName("Stop_Reading1"));
                        } else if (btnReadAssets.getText().toString().equalsIgnoreCase(LabelProperties.getName("Stop_Reading1"))) {
                            if(cbSingleRead.isChecked()) {
                                if (isInventoryRunning) {
                                    isInventoryRunning = false;
                                    btnReadAssets.setText(LabelProperties.getName("Read_Asset_Tags1"));
                                }
                            }else{
                                if (isInventoryRunning) {
                               startMultiRead();
                                btnReadAssets.setText(LabelProperties.getName("Read_Asset_Tags1"));
                                }
                            }
                        }

                    } else {
                        Toast.makeText(PosMenu.this, "Please stop reading "+LabelProperties.getName("USER")+" Tag First", Toast.LENGTH_SHORT).show();
                    }

                }
                else{
                    Toast.makeText(PosMenu.this, "Please Read/Brows "+LabelProperties.getName("USER")+" Tag First", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bt_clear = findViewById(R.id.bt_clear);
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the manual tag field again and hides and empties the user name, which also
                // blocks asset reading until a new user is chosen.
                et_readtag.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                tv.setText("");
                // Drops the user data held in SingletonClass, then empties the cart and EPC list
                // of the adapter currently assigned and the shown asset list.
                SingletonClass.clearSingletonObject();
                adapter.cartItems.clear();
                adapter.cartEpcCodes.clear();
                listedAssets.clear();
                adapter.notifyDataSetChanged();

            }
        });
        bt_user = findViewById(R.id.bt_user);
        bt_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's answer arrives in onActivityResult under request code 12345.
                Intent intent = new Intent(getApplicationContext(), SelectUser_pos.class);
                startActivityForResult(intent,12345);
            }
        });
        bt = findViewById(R.id.bt_asset);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectAsset is opened in search mode with the "PosKey" extra; its result arrives
                // under GET_ASSETS_FOR_SEARCH.
                Intent intent = new Intent(getBaseContext(), SelectAsset.class);
                intent.putExtra("KEY", "SEARCH");
                intent.putExtra("PosKey", "Pos");
                startActivityForResult(intent, GET_ASSETS_FOR_SEARCH);

            }
        });
    }
    /**
     * Sets the routing flag before the read starts, so the single tag that comes back is looked up
     * as a user EPC rather than an asset.
     */
    private void readUserTagId() {
        isSingleUserRead = true;
        startSingleRead();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tapped row only logs and toasts its asset name; it does not change the cart or the
        // list.
        Log.i("TAG", "You clicked number " + adapter.getItem(position).getAssetName()
                + ", which is at cell position " + position);
        Toast.makeText(getApplicationContext(),adapter.getItem(position).getAssetName(),Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent carries only an index under "bigdata:synccode" (default -1), and the
        // asset list itself is fetched from ResultIPC with it.
        if (requestCode == GET_ASSETS_FOR_SEARCH && resultCode == RESULT_OK) {
            int dataIndex = data.getIntExtra("bigdata:synccode", -1);
            ArrayList<AssetDetailsForIssueReceive> assetDetailsItems = ResultIPC.get().getLargeData(dataIndex);
            // A null list from ResultIPC leaves the current list and adapter unchanged.
            if(assetDetailsItems != null) {
                // listedAssets is replaced, so assets read earlier drop out of the display, while
                // their EPCs stay in readTagIds and are not looked up again.
                listedAssets = new ArrayList<AssetDetailsForIssueReceive>();

                listedAssets.clear();
                // An adapter is built inside the loop for each element, all over the same list;
                // with three assets three adapters are made, and the last one, which shows all
                // three rows, is the one that stays.
                for (AssetDetailsForIssueReceive lst : assetDetailsItems) {
                     listedAssets.add(lst);

                     // The adapter field is swapped for a new instance here, so the proceed and
                     // clear buttons work on this adapter's cartItems from now on.
                     adapter = new MyRecyclerViewAdapter(getApplicationContext(), listedAssets);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

        }
        else if(requestCode == 12345){
            if(data != null){
                int index = data.getIntExtra("userData",-1);
                userModels1 = ResultIPC.get().getUserModels(index);
                et_readtag.setVisibility(View.GONE);
                username = SingletonClass.getInstance().getUserName();
                userID = SingletonClass.getInstance().getUserId();
                tv.setVisibility(View.VISIBLE);
                // The balance request is asynchronous, so setText(username) below shows the plain
                // name first, and the response later replaces it with name and balance.
                getUSerDetails();
                tv.setText(username);
            }
        }
    }

    /**
     * Posts operatedBy 0, companyId 1 and the current userID to op1006.17, then shows
     * resData.userName with resData.currentBalanceValue in tv and stores the balance in
     * SingletonClass.
     */
    private void getUSerDetails(){
        try {
            if(UtilityMethods.checkNetworkConnection(PosMenu.this)) {
                final ProgressDialog progressDialog = new ProgressDialog(
                        PosMenu.this);
                String serverIP = PreferenceConnector.readString(PosMenu.this, "WEB_SERVER_IP", null);
                // Host, port (default 8080) and protocol flag come from saved web settings, and
                // the same settings are read by every request in this class.
                int serverPort = PreferenceConnector.readInteger(PosMenu.this, "WEB_SERVER_PORT", 8080);
                int serverprotocol = PreferenceConnector.readInteger(PosMenu.this, "WEB_PROTOCOL", 0);
                String protocol = "";
                // Protocol flag 0 (also the default) gives https and 1 gives http; any other value
                // leaves the scheme empty, so the URL starts with the host.
                if (serverprotocol == 0) {
                    protocol = "https://";
                } else if (serverprotocol == 1) {
                    protocol = "http://";
                }
                if (StringUtils.isNotEmpty(serverIP)) {

                    String urlString = protocol + serverIP + ":" + serverPort + "/EdgeWizard/op1006.17";

                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("operatedBy", 0);
                    jsonBody.put("companyId", 1);
                    jsonBody.put("userId", userID);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlString, jsonBody,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    System.out.println(response);
                                    Log.d("response", response.toString());
                                    try {
                                        // Re-parses the response from its string form before
                                        // reading the nested resData object.
                                        JSONObject json = new JSONObject(response.toString());
                                        json = json.getJSONObject("resData");
                                        username = json.getString("userName");
                                        currntBalVal = json.getString("currentBalanceValue");
                                        // For userName "A" and currentBalanceValue "250.0" tv
                                        // shows "A(250.0)".
                                        tv.setText(username + "(" + currntBalVal + ")");
                                        SingletonClass.getInstance().setCurrentBal(currntBalVal);

                                    } catch (JSONException e) {
                                        // If a key is missing, tv keeps the plain name set
                                        // earlier, and execution still reaches the dismiss below.
                                        e.printStackTrace();
                                    }

                                    progressDialog.dismiss();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            }
                    )
                    {
                        // The body content type is sent as plain "application/json".
                        @Override
                        public String getBodyContentType() {
                            return "application/json";
                        }
                    };
                    // Volley waits 10 seconds for the first attempt, then uses its default retry
                    // count and backoff multiplier.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // The tag is the activity itself, since this line is outside the anonymous
                    // listeners, so requests can be cancelled by that tag; caching is off so each
                    // lookup reaches the server.
                    jsonObjectRequest.setTag(this);
                    jsonObjectRequest.setShouldCache(false);
                    queue.add(jsonObjectRequest);
                }
                else {

                Toast.makeText(PosMenu.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
            }
            }else
            {
                // Without a network connection a toast is shown and no request is made.
                Toast.makeText(PosMenu.this, "Network not available", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSingleRead(String tagId) {
        if(isSingleUserRead){
            mp.play(mBeep, 1.0f, 1.0f, 0, 0, 1);
            userTagId= tagId;
            System.out.println("received tagid::"+ userTagId);
            getUserDetails(userTagId);
        }else
        actionOnTag(tagId);

        if(!(isInventoryRunning)){
            bt_readuser.setText(LabelProperties.getName("Read_User_Tag1"));
            btnReadAssets.setText(LabelProperties.getName("Read_Asset_Tags1"));}

    }

    /**
     * Posts the EPC with searchBy "User EPC" to op0048.1 and takes the first entry of
     * resData.userList, then chains getUSerDetails to fetch the balance. An empty userList makes
     * getJSONObject(0) throw, and the caught exception is only printed, so nothing is shown.
     */
    private void getUserDetails(String userTagId) {
        try {
            if(UtilityMethods.checkNetworkConnection(PosMenu.this)) {
                String serverIP = PreferenceConnector.readString(PosMenu.this, "WEB_SERVER_IP", null);
                int serverPort = PreferenceConnector.readInteger(PosMenu.this, "WEB_SERVER_PORT", 8080);
                int serverprotocol = PreferenceConnector.readInteger(PosMenu.this, "WEB_PROTOCOL", 0);
                String protocol = "";
                if (serverprotocol == 0) {
                    protocol = "https://";
                } else if (serverprotocol == 1) {
                    protocol = "http://";
                }
                if (StringUtils.isNotEmpty(serverIP)) {
                    String urlString = protocol + serverIP + ":" + serverPort + "/EdgeWizard/op0048.1";

                    RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("searchValue", userTagId);
                    jsonBody.put("currentPage", "1");
                    jsonBody.put("companyId", "1");
                    jsonBody.put("searchType", "1");
                    jsonBody.put("searchBy", "User EPC");
                    jsonBody.put("locationId", locationID);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlString, jsonBody,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    System.out.println(response);
                                    Log.d("response", response.toString());
                                    try {
                                        // Any resCode other than res0000 shows the server's resMsg
                                        // in a long toast.
                                        if (response.getString("resCode").equalsIgnoreCase("res0000")) {
                                            try {
                                                JSONObject json = response.getJSONObject("resData");
                                                JSONArray jArray = json.getJSONArray("userList");
                                                JSONObject jObject = jArray.getJSONObject(0);
                                                // userID must be set before getUSerDetails runs,
                                                // because that request sends userID as its userId.
                                                userID = jObject.getInt("userId");
                                                username = jObject.getString("userName");
                                                // Overwrites the field with the server's tagId,
                                                // since the parameter of the same name hides the
                                                // field inside this method.
                                                PosMenu.this.userTagId = jObject.getString("tagId");
                                                String userImage = jObject.getString("userPhoto");
                                                // The balance request is queued before tv shows the
                                                // plain name, and its response later replaces that
                                                // name with name and balance.
                                                getUSerDetails();
                                                tv.setVisibility(View.VISIBLE);
                                                tv.setText(username);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(PosMenu.this, response.getString("resMsg"), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Any Volley failure, including a timeout after retries, is
                                    // reported as a connection problem.
                                    Toast.makeText(PosMenu.this, "Network connection not available", Toast.LENGTH_SHORT).show();
                                }
                            }
                    )
                    {
                        @Override
                        public String getBodyContentType() {
                            return "application/json";
                        }
                    };
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    jsonObjectRequest.setTag(this);
                    jsonObjectRequest.setShouldCache(false);
                    queue.add(jsonObjectRequest);
                }
            else {

                Toast.makeText(PosMenu.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();

            }
            }else
            {
                Toast.makeText(PosMenu.this, "Network not available", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSingleRead(String tagId, String device, String contact, String email) {

    }

    @Override
    public void onSingleRead(String tagId, float tagRssi) {
        onSingleRead(tagId);
    }

    /**
     * Acts only in asset mode. It beeps, records the EPC and looks up the asset of each new one.
     */
    @Override
    public void actionOnTag(String tagId) {
        // The beep sounds for every callback, including repeats, while the server lookup runs only
        // for an EPC not yet in readTagIds. A tag reported five times gives five beeps and one
        // request.
        if(!isSingleUserRead){
        System.out.println("new red tagid=="+ tagId);
        mp.play(mBeep, 1.0f, 1.0f, 0, 0, 1);
        if(!readTagIds.containsKey(tagId)) {
            readTagIds.put(tagId,tagId);
            getAssetTag_Detail(tagId);
        }
        // Restores both start labels once the reader reports that it has stopped.
        if(!(isInventoryRunning)){
            bt_readuser.setText(LabelProperties.getName("Read_User_Tag1"));
            btnReadAssets.setText(LabelProperties.getName("Read_Asset_Tags1"));}
    }
    }

    /**
     * Posts the EPC with searchBy "EPC ID" to op0015.23, turns the first entry of
     * resData.assetList into an AssetDetailsForIssueReceive, appends it to listedAssets and puts a
     * new adapter over the list on the recycler view.
     */
    private void getAssetTag_Detail(String tagId1) {

        try {
            if(UtilityMethods.checkNetworkConnection(PosMenu.this)) {
                String serverIP = PreferenceConnector.readString(PosMenu.this, "WEB_SERVER_IP", null);
                int serverPort = PreferenceConnector.readInteger(PosMenu.this, "WEB_SERVER_PORT", 8080);
                int serverprotocol = PreferenceConnector.readInteger(PosMenu.this, "WEB_PROTOCOL", 0);
                String protocol = "";
                if (serverprotocol == 0) {
                    protocol = "https://";
                } else if (serverprotocol == 1) {
                    protocol = "http://";
                }
                if (StringUtils.isNotEmpty(serverIP)) {
                    String urlString = protocol + serverIP + ":" + serverPort + "/EdgeWizard/op0015.23";

                    RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
                    JSONObject jsonBody = new JSONObject();
                    // searchType, companyId and currentPage are sent as strings, while locationId
                    // goes as a number.
                    jsonBody.put("searchValue", String.valueOf(tagId1));
                    jsonBody.put("currentPage", "1");
                    jsonBody.put("companyId", "1");
                    jsonBody.put("searchType", "1");
                    jsonBody.put("searchBy", "EPC ID");
                    jsonBody.put("locationId", locationID);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlString, jsonBody,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    System.out.println(response);
                                    Log.d("response", response.toString());

                                    try {
                                        if (response.getString("resCode").equalsIgnoreCase("res0000")) {
                                            try {
                                                JSONObject json = response.getJSONObject("resData");
                                                JSONArray jArray = json.getJSONArray("assetList");
                                                // An empty assetList adds nothing and shows no
                                                // message, and the EPC stays in readTagIds, so
                                                // reading that tag again does not retry the lookup.
                                                if (jArray.length() > 0) {
                                                    JSONObject jObject = jArray.getJSONObject(0);
                                                    AssetDetailsForIssueReceive obj = new AssetDetailsForIssueReceive();
                                                    // Marks the item with 0 in its read-or-browsed field
                                                    // and copies its EPC, id and name from the response.
                                                    obj.setIsTagReadOrBrowsed(0);
                                                    obj.setEpcCode(jObject.getString("tagId"));
                                                    obj.setAssetId(jObject.getString("assetId"));
                                                    obj.setAssetName(jObject.getString("assetNm"));
                                                    // org.json's getInt truncates a fractional number,
                                                    // so a cost of 12.75 is stored as 12, while quantity
                                                    // keeps its fraction through getDouble.
                                                    int price = jObject.getInt("cost");
                                                    obj.setCost(price);
                                                    double qty = jObject.getDouble("assetQty");
                                                    obj.setQty(qty);

                                                    listedAssets.add(obj);
                                                    // A new adapter over the whole list is set each
                                                    // time, and it becomes the one whose cartItems the
                                                    // proceed and clear buttons use.
                                                    adapter = new MyRecyclerViewAdapter(getApplicationContext(), listedAssets);
                                                    recyclerView.setAdapter(adapter);
                                                    adapter.notifyDataSetChanged();
                                                    Toast.makeText(getApplicationContext(), jObject.getString("assetNm"), Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // A non-res0000 reply shows the server's resMsg; the
                                            // EPC still stays recorded in readTagIds.
                                            Toast.makeText(PosMenu.this, response.getString("resMsg"), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(PosMenu.this, "Network connection not available", Toast.LENGTH_SHORT).show();
                                }
                            }
                    )
                    {
                        @Override
                        public String getBodyContentType() {
                            return "application/json";
                        }
                    };
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    jsonObjectRequest.setTag(this);
                    jsonObjectRequest.setShouldCache(false);
                    queue.add(jsonObjectRequest);
                }
            else {

                Toast.makeText(PosMenu.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();

            }
            }
            else
            {
                Toast.makeText(PosMenu.this, "Network not available", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void actionOnTag(String tagId, float tagRssi) {
        actionOnTag(tagId);
    }

    @Override
    public void actionOnTag(String tagId, String extra1, String extra2, String extra3) {
        actionOnTag(tagId);
    }

    @Override
    public void changeButtonLableToStart() {
        btnReadAssets.setText(LabelProperties.getName("Read_Asset_Tags1"));
    }

    @Override
    public void changeButtonLableToStop() {
        btnReadAssets.setText(LabelProperties.getName("Stop_Reading1"));
    }
    /**
     * When flag is true, each listed asset whose EPC is not yet in readTagIds is added to
     * listedAssets again and its EPC recorded; while flag is false nothing happens.
     */
    private void addtocart(){
        for(AssetDetailsForIssueReceive obj: listedAssets){
            if(flag==true){
                if(!readTagIds.containsKey(obj.getEpcCode())) {
                    listedAssets.add(obj);
                    readTagIds.put(obj.getEpcCode(),obj.getEpcCode());
                }
            }
        }

    }


    /**
     * Posts companyId "1" to op1006.15, decodes the Base64 text in resData.image into a bitmap,
     * scales its longer side to 500 pixels with getResizedBitmap and stores the result in
     * SingletonClass.
     */
    private void getImageFromServer(String orgLogo ) {
        try {
        if(UtilityMethods.checkNetworkConnection(PosMenu.this)) {
            final ProgressDialog progressDialog = new ProgressDialog(
                    PosMenu.this);
            String serverIP = PreferenceConnector.readString(PosMenu.this, "WEB_SERVER_IP", null);
            int serverPort = PreferenceConnector.readInteger(PosMenu.this, "WEB_SERVER_PORT", 8080);
            int serverprotocol = PreferenceConnector.readInteger(PosMenu.this, "WEB_PROTOCOL", 0);
            String protocol = "";
            if (serverprotocol == 0) {
                protocol = "https://";
            } else if (serverprotocol == 1) {
                protocol = "http://";
            }
            if (StringUtils.isNotEmpty(serverIP)) {

                String urlString = protocol + serverIP + ":" + serverPort + "/EdgeWizard/op1006.15";

                RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("companyId", "1");
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlString, jsonBody,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                System.out.println(response);
                                Log.d("response Image", response.toString());
                                try {
                                    JSONObject json = new JSONObject(response.toString());
                                    json = json.getJSONObject("resData");
                                    String img1 = json.getString("image");
                                    // Base64.DEFAULT accepts standard Base64 and tolerates line
                                    // breaks in the text.
                                    byte[] decodedString = Base64.decode(img1, Base64.DEFAULT);
                                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                    // Scaling to 500 keeps the stored image's longer side at 500
                                    // pixels whatever size the server sends.
                                    Bitmap resized = getResizedBitmap(decodedByte,500);
                                    SingletonClass.getInstance().setBitmap(resized);
                                    progressDialog.dismiss();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }
                )
                {
                    @Override
                    public String getBodyContentType() {
                        return "application/json";
                    }
                };
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                jsonObjectRequest.setTag(this);
                jsonObjectRequest.setShouldCache(false);
                queue.add(jsonObjectRequest);
            }
            else {

                Toast.makeText(PosMenu.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
            }
            }else{
            Toast.makeText(PosMenu.this, "Network not available", Toast.LENGTH_SHORT).show();
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

    }
    /**
     * Scales the bitmap so its longer side equals maxSize and keeps the aspect ratio; smaller
     * images are scaled up too, e.g. 200x100 with 500 becomes 500x250.
     */
    public Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();

        int width, height;

        // A landscape image of 1000x500 has ratio 2 and becomes 500x250; portrait or square images
        // take the else branch, so 400x800 becomes 250x500 and 600x600 becomes 500x500.
        if (aspectRatio > 1) {
            width = maxSize;
            // The int cast truncates, so 900x600 has ratio 1.5 and a height of 333, not 333.33.
            height = (int) (width / aspectRatio);
        } else {
            height = maxSize;
            width = (int) (height * aspectRatio);
        }

        // The final true turns on filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
