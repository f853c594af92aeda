/*
 * An Android screen for picking one user. The user chooses a search field in the spinner, types a
 * value and taps search. That posts a JSON query to the configured web server and lists the
 * returned users in a RecyclerView with one radio button per row. Tapping a row makes the adapter
 * rebind every row, and binding the chosen row copies that user's name, id and a one-element list
 * into activity fields. The OK button reads those fields, stores the choice in SingletonClass,
 * returns it to the caller as RESULT_OK and finishes.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.pos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.SingletonClass;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.UserModel;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.physicalAssetSearch.ResultIPC;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.UtilityMethods;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectUser_pos extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Spinner entries; an index here equals the spinner position passed to onItemSelected.
     */
    List<String> labels = new ArrayList<String>();
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Results of the latest search and the dataset of the current adapter; replaced by a fresh
     * list on every search.
     */
    ArrayList<UserModel> userModels;
    /**
     * Holds only the selected user as a one-element list, rebuilt each time the selected row is
     * bound.
     */
    ArrayList<UserModel> userModels1;
    int userID;
    private Spinner spSearchBy;
    /**
     * Null means no row has been chosen since the last search; OK refuses to return until it is
     * set.
     */
    String userName;
    Button btnOk, btnSearch;
    private int locationID;
    /**
     * Text of the current spinner choice, used as the searchBy value of the next search.
     */
    private String label;
    EditText et_value_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectuser_pos);
        recyclerView = findViewById(R.id.recyclerViewSelectUser);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        btnOk = findViewById(R.id.btnOk);
        spSearchBy = findViewById(R.id.spinnerUser);
        btnSearch = findViewById(R.id.btn_search_get_user);
        et_value_user = findViewById(R.id.et_value_user);


        // Order fixes spinner positions, so position 2 is "EPC ID"; every label except that one is
        // sent to the server word for word.
        labels.add("User Name");
        labels.add("User Id");
        labels.add("EPC ID");
        labels.add("Emp Id");
        labels.add("Phone No");
        labels.add("Email Id");


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        spSearchBy.setAdapter(dataAdapter);
        spSearchBy.setOnItemSelectedListener(this);

        // Read once at creation with 0 when unset, and sent as locationId with every search.
        locationID = PreferenceConnector.readInteger(getApplicationContext(), "LOCATIONN_ID", 0);

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // userName is set only by binding the selected row, so this check means a row was
                // tapped after the last search.
                if (userName != null) {
                    // The choice goes both to the shared singleton and into the result intent, so
                    // callers can read either.
                    SingletonClass.getInstance().setUserId(userID);
                    SingletonClass.getInstance().setUserName(userName);
                    Intent intent = new Intent();
                    // The one-user list is handed to ResultIPC, and whatever that call returns is
                    // stored under "userData".
                    intent.putExtra("userData", ResultIPC.get().setUserModels(userModels1));
                    intent.putExtra("userName", userName);
                    // The caller receives RESULT_OK only on this path; leaving another way sets no
                    // result here.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else
                    Toast.makeText(getApplicationContext(), "Select atleast one User", Toast.LENGTH_LONG).show();
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap starts a new request; earlier results and the current pick are dropped
                // at the start of the search.
                getuserSlectList();

            }
        });

    }

    /**
     * The spinner reports its initial item too, so label normally holds "User Name" before any
     * tap.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        label = labels.get(position);
    }

    /**
     * Leaves label unchanged, so the last chosen field stays in use.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onClick(View v) {

    }


    private void assignUserToAsset(final ArrayList<UserModel> model) {
        try {
            if (UtilityMethods.checkNetworkConnection(SelectUser_pos.this)) {
                final ProgressDialog progressDialog = new ProgressDialog(SelectUser_pos.this);
                String serverIP = PreferenceConnector.readString(SelectUser_pos.this, "WEB_SERVER_IP", null);
                int serverPort = PreferenceConnector.readInteger(SelectUser_pos.this, "WEB_SERVER_PORT", 8080);
                int protocolId = PreferenceConnector.readInteger(SelectUser_pos.this, "WEB_PROTOCOL", 0);
                String protcolType = "";
                if (protocolId == 0) {
                    protcolType = "https://";
                } else if (protocolId == 1) {
                    protcolType = "http://";
                }
                if (StringUtils.isNotEmpty(serverIP)) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    String url = protcolType + serverIP + ":" + serverPort + "/EdgeWizard/op0063.10/1";
                    final RequestQueue requestQueue = DolphinLiteApplication.volleyHelper.getRequestQueue();

                    JSONArray jsonArray = new JSONArray();

                    for (int i = 0; i < model.size(); i++) {
                        jsonArray.put(model.get(i).getUserId());
                    }

                    JSONObject jsonRequest = new JSONObject();
                    jsonRequest.put("userIds", jsonArray);
                    jsonRequest.put("assetIds", Integer.parseInt(SingletonClass.getInstance().getAssetId()));


                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(response);
                            Log.d("response", response.toString());

                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());
                                String resCode = jsonObject.getString("resCode");
                                if (resCode.equals("res0000")) {
                                    String resMsg = jsonObject.getString("resMsg");
                                    Toast.makeText(SelectUser_pos.this.getApplicationContext(), resMsg, Toast.LENGTH_LONG).show();

                                    Intent intent = new Intent();
                                    intent.putExtra("userData", ResultIPC.get().setUserModels(model));
                                    setResult(android.app.Activity.RESULT_OK, intent);
                                    finish();


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {


                        }


                    }) {
                        @Override
                        public String getBodyContentType() {
                            return "application/json";
                        }
                    };
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    request.setTag(SelectUser_pos.this);
                    request.setShouldCache(false);
                    requestQueue.add(request);
                } else {
                    Toast.makeText(SelectUser_pos.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SelectUser_pos.this, "Network not available", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getuserSlectList() {
        // A new list per search keeps results from piling up, and the new adapter built from it
        // starts with no row selected.
        userModels = new ArrayList<>();
        // The new list has no pick yet, so OK waits for one.
        userName = null;

        try {
            if (UtilityMethods.checkNetworkConnection(SelectUser_pos.this)) {
                final ProgressDialog progressDialog = new ProgressDialog(SelectUser_pos.this);
                String serverIP = PreferenceConnector.readString(SelectUser_pos.this, "WEB_SERVER_IP", null);
                int serverPort = PreferenceConnector.readInteger(SelectUser_pos.this, "WEB_SERVER_PORT", 8080);
                int protocolId = PreferenceConnector.readInteger(SelectUser_pos.this, "WEB_PROTOCOL", 0);
                String protcolType = "";
                // WEB_PROTOCOL 0 (also the default) gives https, 1 gives http, and any other value
                // leaves the scheme empty.
                if (protocolId == 0) {
                    protcolType = "https://";
                } else if (protocolId == 1) {
                    protcolType = "http://";
                }
                if (StringUtils.isNotEmpty(serverIP)) {
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    // Shown before the request is queued and cancel is disabled, so both the
                    // success and error listeners must dismiss it.
                    progressDialog.show();
                    String url = protcolType + serverIP + ":" + serverPort + "/EdgeWizard/op0048.1";
                    final RequestQueue requestQueue = DolphinLiteApplication.volleyHelper.getRequestQueue();

                    JSONObject jsonRequest = new JSONObject();

                    // The server is sent "User EPC" for the "EPC ID" entry; the other labels pass
                    // through as they are.
                    if (label.equals("EPC ID")) {
                        jsonRequest.put("searchBy", "User EPC");
                    } else {
                        jsonRequest.put("searchBy", label);
                    }
                    // searchType, currentPage and companyId are fixed at 1, so only the first page
                    // of matches is requested.
                    jsonRequest.put("searchType", 1);
                    int currentPage = 1;
                    jsonRequest.put("currentPage", currentPage);
                    jsonRequest.put("companyId", 1);
                    // The raw text is sent untrimmed, and an empty box sends an empty string.
                    jsonRequest.put("searchValue", et_value_user.getText().toString());
                    jsonRequest.put("locationId", locationID);


                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(response);
                            Log.d("response", response.toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.toString());

                                // Expects resData.userList. If either key is missing, a
                                // JSONException skips the rest, so no new adapter is set.
                                final JSONArray data = jsonObject.getJSONObject("resData").getJSONArray("userList");
                                for (int i = 0; i < data.length(); i++) {
                                    final UserModel model = new UserModel();
                                    final JSONObject jResponse = data.getJSONObject(i);
                                    // userId comes as a string and is parsed into the model's int
                                    // id.
                                    model.setUserId(Integer.parseInt(jResponse.getString("userId")));
                                    model.setUserName(jResponse.getString("userName"));
                                    model.setTagId(jResponse.getString("tagId"));
                                    model.setEmpId(jResponse.getString("empId"));
                                    model.setCategoryNm(jResponse.getString("categoryName"));
                                    model.setUserTp(jResponse.getString("userType"));

                                    model.setEnabled(false);
                                    userModels.add(model);
                                }


                                // A fresh adapter each time resets mSelectedItem to NO_POSITION,
                                // matching the userName reset at the start of the search.
                                mAdapter = new MyUserCustomAdapter(userModels);
                                recyclerView.setAdapter(mAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Placed after the catch so the dialog closes even when parsing fails.
                            progressDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network failure only closes the dialog; no message is shown and
                            // the list is left as it was.
                            progressDialog.dismiss();

                        }


                    }) {
                        @Override
                        public String getBodyContentType() {
                            return "application/json";
                        }
                    };
                    // 10000 ms per attempt, with Volley's default retry count and backoff
                    // multiplier.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Tagging with the activity lets queued requests be cancelled as a group by
                    // that tag.
                    request.setTag(SelectUser_pos.this);
                    // Caching is off, so every tap of search reaches the server.
                    request.setShouldCache(false);
                    requestQueue.add(request);
                } else {
                    // An unset or empty server address stops the search before any dialog appears
                    // or request is queued.
                    Toast.makeText(SelectUser_pos.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SelectUser_pos.this, "Network not available", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Exceptions thrown while building the request body end here; only a stack trace is
            // printed and nothing is queued.
            e.printStackTrace();
        }
    }

    // Returns the list size when no user with that name is found
    public int indexOFArry(final ArrayList<UserModel> model, final UserModel userModel) {
        // Returns the first case-insensitive name match: in [Ann, Bob, bob], searching for "BOB"
        // gives 1, and searching for "Cy" gives 3.
        int pos = model.size();
        for (int i = 0; i < model.size(); i++) {
            if (model.get(i).getUserName().equalsIgnoreCase(userModel.getUserName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    /**
     * Single-choice list: the one selected index lives here, and binding that row pushes the
     * choice into the activity fields.
     */
    private class MyUserCustomAdapter extends RecyclerView.Adapter<MyUserCustomAdapter.Viewholder> {
        /**
         * NO_POSITION (-1) matches no row, so every radio starts unchecked until a tap.
         */
        int mSelectedItem = RecyclerView.NO_POSITION;
        private ArrayList<UserModel> mDataset;


        public class Viewholder extends RecyclerView.ViewHolder {
            TextView userId, userName, epcID, empID, txtCategory, txtType;
            RadioButton chk_user_select;

            public Viewholder(final View v) {
                super(v);
                userId = v.findViewById(R.id.txtId);
                userName = v.findViewById(R.id.txtName);
                epcID = v.findViewById(R.id.txtEpcCode);
                empID = v.findViewById(R.id.txtEmpID);
                chk_user_select = v.findViewById(R.id.rdo_user_select);
                txtCategory = v.findViewById(R.id.txtCategoryUser);
                txtType = v.findViewById(R.id.txtType);


                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the row and its radio share this listener, so tapping anywhere on a
                        // row selects it.
                        mSelectedItem = getAdapterPosition();
                        // Rebinding every row, not just the tapped one, unchecks the old pick. In
                        // a list of 3, tapping row 1 rebinds rows 0 to 2, and only row 1 ends up
                        // checked.
                        notifyItemRangeChanged(0, mDataset.size());

                    }
                };

                v.setOnClickListener(clickListener);
                chk_user_select.setOnClickListener(clickListener);
            }


        }

        public MyUserCustomAdapter(ArrayList<UserModel> items) {
            mDataset = items;
        }


        @Override
        public MyUserCustomAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_list_pos, parent, false);
            return new MyUserCustomAdapter.Viewholder(v);
        }

        @Override
        public void onBindViewHolder(final MyUserCustomAdapter.Viewholder holder, final int position) {
            final UserModel con = mDataset.get(position);
            holder.userId.setText(String.valueOf(mDataset.get(position).getUserId()));
            holder.userName.setText(mDataset.get(position).getUserName());
            holder.epcID.setText(mDataset.get(position).getTagId());
            holder.empID.setText(mDataset.get(position).getEmpId());
            holder.txtCategory.setText(mDataset.get(position).getCategoryNm());
            holder.txtType.setText(mDataset.get(position).getUserTp());

            // Set on every bind because holders are reused, and a recycled holder would otherwise
            // keep an old checked state.
            holder.chk_user_select.setChecked(mSelectedItem == position);
            // The activity learns the choice only here, when the selected row is bound, which
            // happens through the range change after a tap.
            if (position == mSelectedItem) {
                userName = con.getUserName();
                userID = con.getUserId();
                // A new list each time keeps userModels1 at exactly one entry, the latest pick.
                userModels1 = new ArrayList<>();
                userModels1.add(con);
            }


        }

        @Override
        public int getItemCount() {
            // Size of the list given at construction, so it follows the search this adapter was
            // built for.
            return mDataset.size();
        }

    }


}
