/*
 * Android list screen for searching assets on a web server by one criterion, paging through the
 * results and ticking rows across pages, then returning the ticked rows to the caller. The
 * search-by spinner decides which inputs show: a text box, a user picker, a date range, a value
 * spinner, or rack and shelf spinners. Value lists come from the local database through DBHelper,
 * or from server calls for area, zone and dock door. The Search and paging buttons run
 * GetAssetListFromServer, which queues a Volley POST; the response is parsed into arrAssetDetail,
 * and MyCustomAdapter shows that list. Selections live in arr and selectedEpcCodes, which outlast
 * each page load, and Go hands arr back through ResultIPC as the activity result.
 */
package ats.in.dolphinrfidLiveWebKLA1.LiveWeb;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.DBHelper;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.SelectUserActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.physicalAssetSearch.ResultIPC;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.LabelProperties;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.UtilityMethods;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and spinner-selection listener, so onClick and onItemSelected
 * both dispatch on the id of the view that fired.
 */
public class SelectAsset extends ListActivity implements OnItemSelectedListener, OnClickListener {

	TextView tvValueLable, tvListed, tvChecked,
			tv_listed, tv_checked;
	
	Spinner spinner_value_level1,spinner_column_shelf;
	
	/**
	 * Request id for showDialog. Every date button first stores its target field in currentET, so
	 * the single picker listener knows which field to fill.
	 */
	static final int DATE_PICKER_ID = 1111;
	// Layout
	
	LinearLayout layoutFrom1, layoutTo1,
			layoutValue1, layout_spinner_value_level1, layout_spinner_column_shelf;

	// EditText boxes
	private EditText currentET;
	EditText edtValue, txt_users;
	EditText et_From1, et_To1, et_From2, et_To2, et_From3, et_To3;
	
	
	
	// Spinners
	Spinner spSearchBy;

	
	ImageButton ib_From1, ib_To1;

	TextView textView2;
	// Buttons and Checkbox
	Button  btnSearch, btnGo;
	CheckBox cbSelectAll;
	// Image buttons
	ImageButton imgBtnFullForward,imgBtnSingleForward,imgBtnFullRewind,imgBtnSingleRewind;

	List<String> labels;
	String edtStrValue;
	int companyId;
	private int locationID;
	int checkCount;
	/**
	 * currentPageNumber is 1-based. numberOfValues is the server's total match count, and
	 * numberOfPages is recomputed from it and limitNumber after each response.
	 */
	int currentPageNumber,limitNumber=25,numberOfPages,numberOfValues;
	// Adapter
	private MyCustomAdapter adap;
	/**
	 * Row count refreshed by the select-all, row and load handlers. It is static, so every
	 * instance of this activity shares it.
	 */
	static int arrCount;
	/**
	 * id1 is the database id of the value picked for the search-by criterion, id3 is the same
	 * value looked up as if it were a criterion itself, and id2 is the shelf cell id.
	 */
	int id1,id2,id3;
	
	TextView tvPageCount;

	
	// Picked date
	private int year;
	private int month;
	private int day;
	/**
	 * Sent as startDate and endDate in every search body. A date search overwrites both with the
	 * parsed From and To fields, in epoch milliseconds.
	 */
	long fromdt=1558863640753L;
	long todt=1554198040753L;
	String STATUS;
	ArrayAdapter<String> dataAdapter_spinner_value_level1,dataAdapter_shelf_spinner_value_level1;
	List<String> values_spinner_value_level1,value_shelf_spinner_value_level1;
	/**
	 * Rows of the page on screen. Each fetch replaces it with a new list, and the adapter reads
	 * this field on every call, so the new list shows after notifyDataSetChanged.
	 */
	ArrayList<AssetDetailsForIssueReceive> arrAssetDetail;
	ArrayList<AssetDetailsForIssueReceive> arrAssetDetail1 = new ArrayList<>();
	ArrayList<AssetDetailsForIssueReceive> arrAssetDetail2 = new ArrayList<>();
	String str = "";
	/**
	 * Set true when the Search button starts a fetch and false when a paging button does.
	 */
	boolean  isButtonSearchClicked = false;
	ArrayList<AssetDetailsForIssueReceive> arr = new ArrayList<>();
	/**
	 * Holds the EPC codes of selected assets. Together with arr it forms the selection across
	 * pages: arr keeps order, selectedEpcCodes answers membership.
	 */
	HashMap<String, String> selectedEpcCodes = new HashMap<>();
	
	
	/**
	 * Label picked in the search-by spinner. It stays null until the spinner reports a selection,
	 * and most handlers compare it by text.
	 */
	String criteriaLevel1 = null;


	/**
	 * criteriaLevel12 holds the picked value text; criteriaLevel3 holds the picked shelf cell.
	 */
	String criteriaLevel12 = null;
	String criteriaLevel3 = null;
	String user_search_by;
	/**
	 * Set by getID when a doc-ref number is picked and read by getCriteria. getID must run first
	 * for getCriteria to choose the right column.
	 */
	boolean inDOCref;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The KEY extra sets the title and STATUS. With no extra, or with any other value, the
		// default title stays and STATUS stays null.
		if (getIntent() != null && getIntent().getStringExtra("KEY") != null) {
			if (getIntent().getStringExtra("KEY").equalsIgnoreCase("ISSUE")) {
				STATUS = "AND STATUS<>6";
				setTitle("Select Asset For Issue");
			} else if (getIntent().getStringExtra("KEY").equalsIgnoreCase("RECEIVE")) {
				STATUS = "AND STATUS = 6";
				setTitle("Select Asset For Receive");
			} else if (getIntent().getStringExtra("KEY").equalsIgnoreCase("SEARCH")) {
				STATUS = "";
				setTitle("Select Asset For Search");
			}

		}
		setContentView(R.layout.get_user_for_audit_activity1);
		// Company defaults to 1 and location to 0 when they are not stored. locationID is sent as
		// locationId in every search body.
		companyId = PreferenceConnector.readInteger(getBaseContext(), "COMPANY_ID", 1);
		locationID = PreferenceConnector.readInteger(getApplicationContext(), "LOCATIONN_ID", 0);
		arrAssetDetail = new ArrayList<AssetDetailsForIssueReceive>();
		// Must run after setContentView, because it looks up views in that layout.
		assignUIFields();
	}




	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Only logs the asset id. Row selection is handled by each row's own checkbox listener in
		// MyCustomAdapter.
		Log.v("list item clicked " + position, "inside onListItemClick  "+ arrAssetDetail.get(position).getAssetId());
		System.out.println("list item clicked::"+position);
	}

	
	private void assignUIFields() {
		

		layout_spinner_value_level1 = findViewById(R.id.layout_spinner_value_level1);
		layout_spinner_column_shelf = findViewById(R.id.layout_coloumn);		
		layoutFrom1 = findViewById(R.id.layoutFrom1);
		layoutTo1 = findViewById(R.id.layoutTo1);
		layoutValue1 = findViewById(R.id.layoutValue1);
		et_From1 = findViewById(R.id.et_From1);
		et_To1 = findViewById(R.id.et_To1);
		
		ib_From1 = findViewById(R.id.ib_From1);
		ib_To1 = findViewById(R.id.ib_To1);
		// Both date buttons go to onClick, which sets currentET before it opens the picker.
		ib_From1.setOnClickListener(this);
		ib_To1.setOnClickListener(this);
		
		// Page Count
		tvPageCount = findViewById(R.id.tv_page_count_asset_incentory_activity_ID);
		imgBtnFullRewind = findViewById(R.id.rewind_full_ID);
		imgBtnFullRewind.setOnClickListener(this);
		imgBtnFullForward = findViewById(R.id.forward_full_ID);
		imgBtnFullForward.setOnClickListener(this);
		imgBtnSingleForward = findViewById(R.id.forward_single_ID);
		imgBtnSingleForward.setOnClickListener(this);
		imgBtnSingleRewind = findViewById(R.id.rewind_single_ID);
		imgBtnSingleRewind.setOnClickListener(this);



		// The page label reads P(0/0) until the first response sets the real counts.
		currentPageNumber=1;
		numberOfPages=0;
		tvPageCount.setText("P(" + 0 + "/" + 0+ ")");
		// The adapter is attached before any data exists; it renders whatever arrAssetDetail holds
		// at each refresh.
		adap = new MyCustomAdapter(getBaseContext());
		this.setListAdapter(adap);
		
		textView2 = findViewById(R.id.textView2);
		textView2.setText(LabelProperties.getName("Sync_By1"));

		checkCount = 0;
		
		// Checkbox
		cbSelectAll = findViewById(R.id.cb_select_all_get_user_for_audit_activity_ID);
		// Select-all stays unfocusable until a load returns at least one row.
		cbSelectAll.setFocusable(false);

		txt_users=findViewById(R.id.txt_users);

		
		cbSelectAll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Select All checkbox is checked
				if (((CheckBox) v).isChecked()) {
					// Records the select-all state so the Search button knows whether it has to
					// untick the box.
					isChecked = true;
					// Select-all adds every listed row whose EPC code is not in selectedEpcCodes yet, so
					// rows already selected on this or another page are not added twice.
					arrCount = arr.size();
					for (final AssetDetailsForIssueReceive bean : arrAssetDetail) {
						bean.setChecked(true);
							if (!selectedEpcCodes.containsKey(bean.getEpcCode())) {
								selectedEpcCodes.put(bean.getEpcCode(), bean.getEpcCode());
								arr.add(bean);
								arrCount = arr.size();
								checkCount = arrCount;
								tvChecked.setText("" + checkCount);
							}							
					}
					// arrCount is arr.size() whether or not any row was added, so checkCount ends
					// equal to the selection size.
					checkCount = arrCount;
				}
				
				// Select All checkbox is unchecked
				else {
					isChecked = false;
					for (AssetDetailsForIssueReceive bean : arrAssetDetail) {
						bean.setChecked(false);
						if (selectedEpcCodes.containsKey(bean.getEpcCode())) {
							selectedEpcCodes.remove(bean.getEpcCode());
							if (!arr.isEmpty()) {
								// selectedEpcCodes is keyed by EPC code, but the position in arr is found
								// by asset id. When no asset id matches, remove gets arr.size()
								// and the IndexOutOfBoundsException is caught.
								int indexOFArry = indexOFArry(arr, bean);
								try {
									arr.remove(indexOFArry);
								} catch (IndexOutOfBoundsException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// The count is recomputed from arr, so it matches the selection even when a
					// remove was skipped.
					checkCount = arr.size();
					tvChecked.setText(""+ (checkCount));
				}
				try {
					// Redraws the rows so each checkbox follows the bean flag that was just set.
					adap.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});


		// Value
		edtValue = findViewById(R.id.et_value_get_user_for_audit_ID);
		tvValueLable = findViewById(R.id.tv_select_item_value_get_user_for_audit_ID);

		tvListed = findViewById(R.id.tv_listed_count_get_users_for_audit_activity_ID);
		tv_listed = findViewById(R.id.tv_listed);
		tv_listed.setText(LabelProperties.getName("Listed1"));

		tvChecked = findViewById(R.id.tv_checked_count_get_users_for_audit_activity_ID);
		tv_checked = findViewById(R.id.tv_checked);
		tv_checked.setText(LabelProperties.getName("Checked1"));

		
		//Sync By
			spSearchBy = findViewById(R.id.spinner_syncby_get_user_for_audit_ID);

			
		// Buttons
		btnSearch = findViewById(R.id.btn_search_get_user_for_audit_ID);
		btnSearch.setOnClickListener(this);
		btnSearch.setText(LabelProperties.getName("Search1"));

		// Go button
		btnGo = findViewById(R.id.btn_go_get_users_for_audit_activity_ID);
		btnGo.setOnClickListener(this);
		btnGo.setText(LabelProperties.getName("Go1"));

		spinner_value_level1 = findViewById(R.id.spinner_value_level1);
		spinner_column_shelf = findViewById(R.id.spinner_coloumn);

		// onItemSelected reads this list by spinner position, so the order here is the order in
		// the spinner. The texts must match the strings the check methods and the request builder
		// compare against.
		labels = new ArrayList<String>();
		labels.add("Serial Number");
		labels.add("Asset Id");
		labels.add("EPC Id");
		labels.add("Tag Id");
		labels.add("Asset No");//ProductNo
		labels.add("Category Type");
		labels.add("Cost Centre");//BatchLotNo
		labels.add("Country");//Division Name
		labels.add("Sector Name");//Sector Name
		labels.add("Location Name");//Location Name
		labels.add("Floor Location");//Department Name
		labels.add("Division");//Manufacturer Name
		labels.add("Vendor Name");//vendor Name
		labels.add("Hostname");//IN DocRefNo
		labels.add("BoE Number");//Unit Cost
		labels.add("Asset Description");//Asset Desc
		labels.add("WarrantyStDt");
		labels.add("WarrantyEdDt");
		labels.add("MaintenanceDate");
		labels.add("AcquisitionDate");
		labels.add("ExpiryDate");
		labels.add("Created Date");
		labels.add("Modified Date");

		labels.add("area name");
		labels.add("zone name");
		labels.add("dockdoor name");
		labels.add("user name");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSearchBy.setAdapter(dataAdapter);
		// All three spinners share onItemSelected, which switches on the spinner's view id.
		spSearchBy.setOnItemSelectedListener(this);
		spinner_value_level1.setOnItemSelectedListener(this);
		spinner_column_shelf.setOnItemSelectedListener(this);

		if(criteriaLevel1!=null&&criteriaLevel1.equalsIgnoreCase("user name")) {

			txt_users.setVisibility(View.VISIBLE);
			edtValue.setVisibility(View.GONE);

		}


		txt_users.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				// The user picker opens only while the criterion is user name. Its answer comes
				// back in onActivityResult under request code 1011.
				if(criteriaLevel1.equalsIgnoreCase("user name")) {
					Intent i = new Intent(getApplicationContext(), SelectUserActivity.class);
					startActivityForResult(i, 1011);
				}
			}
		});



	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries data fills the user field with its userName extra; resultCode is
		// not checked.
		if(requestCode==1011)
		{
			if(data!=null)
			{
				String userName=data.getStringExtra("userName");
				txt_users.setText(userName);
			}
		}

	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
			case R.id.spinner_syncby_get_user_for_audit_ID:
				// Picking a new criterion resets search. Until Search is pressed again, paging
				// requests send Asset Id as searchBy.
				criteriaLevel1 = labels.get(position);

				search = false;
				// Each of the three checks changes the layouts only when the criterion is in its
				// own group, so exactly the matching inputs end up visible.
				checkForEdittext(criteriaLevel1, 1);
				checkForDatePicker(criteriaLevel1, 1);
				checkForSpinner(criteriaLevel1, 1);
				break;


			case R.id.spinner_value_level1:
				// Reads the picked text from values_spinner_value_level1, the copy made in
				// showSpinnerContent, so the position lines up with what is shown.
				criteriaLevel12 = values_spinner_value_level1.get(position);
				

              // id3 looks the value up as if it were a criterion. Unless the text equals one of
              // the labels getID tests, it reaches getID's last branch and is looked up as a rack
              // name.
              id1 = getID(criteriaLevel1, 1, position);
			  id3 = getID(criteriaLevel12, 1, position);

				// Runs after id1 is set, because loadShelfSpinnerData fetches the shelf cells for
				// rack id1.
				checkForColumnSpinner(criteriaLevel12,1,criteriaLevel1);
				break; 
				
			case R.id.spinner_coloumn:
				criteriaLevel3 = value_shelf_spinner_value_level1.get(position);
				// The cell name is resolved together with rack id1, so the same cell name under
				// another rack gives a different id.
				id2 = getColumnId(criteriaLevel3,1,position,id1);
				System.out.println("id is "+id2);
				break;


				}
	}
	
	boolean isChecked = false;

	/**
	 * Returns true for criteria typed as free text or picked as a user. With i equal to 1 it also
	 * shows the value row and picks the text box or the user field; other values of i only
	 * classify.
	 */
	public boolean checkForEdittext(String criteriaLevel,int i) {
		boolean isSelected = false;
		if (criteriaLevel.equalsIgnoreCase("Serial Number")|| criteriaLevel.equalsIgnoreCase("Asset Id")||criteriaLevel.equalsIgnoreCase("Tag Id")||criteriaLevel.equalsIgnoreCase("EPC Id")||criteriaLevel.equalsIgnoreCase("Asset No")
				||criteriaLevel.equalsIgnoreCase("BoE Number")||criteriaLevel.equalsIgnoreCase("Asset Description")) {
			if(i==1)
			{

				layout_spinner_value_level1.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layout_spinner_column_shelf.setVisibility(View.GONE);

				txt_users.setVisibility(View.GONE);
				edtValue.setVisibility(View.VISIBLE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.VISIBLE);
			}

			isSelected = true;

		}



		else if(criteriaLevel.equalsIgnoreCase("user name")) {

			if(i==1)
			{
				txt_users.setVisibility(View.VISIBLE);
				edtValue.setVisibility(View.GONE);

				layout_spinner_value_level1.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);

				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.VISIBLE);

			}

			isSelected = true;

		}





		return isSelected;

	}


	/**
	 * Returns true for the seven date criteria. With i equal to 1 it also shows the From and To
	 * rows and hides the value inputs.
	 */
	public boolean checkForDatePicker(String criteriaLevel,int i) {
		boolean isSelected = false;
		if (criteriaLevel.equalsIgnoreCase("WarrantyStDt")|| criteriaLevel.equalsIgnoreCase("WarrantyEdDt")||criteriaLevel.equalsIgnoreCase("MaintenanceDate")
				||criteriaLevel.equalsIgnoreCase("AcquisitionDate")
				||criteriaLevel.equalsIgnoreCase("ExpiryDate")||criteriaLevel.equalsIgnoreCase("Created Date")||criteriaLevel.equalsIgnoreCase("Modified Date")) {

			if(i==1)
			{
				layoutFrom1.setVisibility(View.VISIBLE);
				layoutTo1.setVisibility(View.VISIBLE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);

				layout_spinner_value_level1.setVisibility(View.GONE);
			}

			isSelected = true;

		}





		return isSelected;

	}

	/**
	 * Clears the text box on every call, match or not. For list-type criteria it shows the value
	 * spinner and reloads it, and it returns whether the criterion is in that group.
	 */
	public boolean checkForSpinner(String criteriaLevel,int i) {
		boolean isSelected = false;

		edtValue.getText().clear();
		isSelected = false;
		if (criteriaLevel.equalsIgnoreCase("Category Type")|| criteriaLevel.equalsIgnoreCase("Cost Centre")||criteriaLevel.equalsIgnoreCase("Country")||criteriaLevel.equalsIgnoreCase("Sector Name")
				||criteriaLevel.equalsIgnoreCase("Location Name")
				||criteriaLevel.equalsIgnoreCase("Floor Location")
				||criteriaLevel.equalsIgnoreCase("Hostname")
				||criteriaLevel.equalsIgnoreCase("OUT DocRefNo")||criteriaLevel.equalsIgnoreCase("Division")||criteriaLevel.equalsIgnoreCase("Vendor Name")
				||criteriaLevel.equalsIgnoreCase("Rack")
				||criteriaLevel.equalsIgnoreCase("area name")
				||criteriaLevel.equalsIgnoreCase("zone name")
				||criteriaLevel.equalsIgnoreCase("dockdoor name")
		) {
			if (i == 1) {
				edtValue.getText().clear();
				txt_users.getText().clear();
				layout_spinner_value_level1.setVisibility(View.VISIBLE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
			}
			isSelected = true;
			// Reloading replaces the value adapter, so any earlier pick is lost. The Search
			// handler reselects the pick by its text afterwards.
			loadSpinnerData(criteriaLevel, i);
		}

		return isSelected;
	}
	/**
	 * True from a Search press until the search-by spinner changes. It picks the searchBy mapping
	 * in the request, and it stops loadSpinnerData from fetching the area, zone and dock-door
	 * lists again.
	 */
	boolean search=false;

	/**
	 * Fills the value spinner for one criterion. Local lists come from DBHelper; area, zone and
	 * dock door come from the server. The ifs test distinct texts, so at most one branch runs.
	 */
	public void loadSpinnerData(String data,int i) 
	{
		DBHelper dbh = new DBHelper(SelectAsset.this);
		List<String> labels = new ArrayList<>();
		List<String> valueNames = new ArrayList<>();
		// Reads the company id again, here with a default of -1, and uses it in the local queries.
		int companyId = PreferenceConnector.readInteger(SelectAsset.this, "COMPANY_ID", -1);
		if(data.equalsIgnoreCase("Category Type"))
		{
			labels = dbh.populateLables("SELECT CATEGORYNM FROM CATEGORY WHERE CATEGORY=0 AND COMPANYID="+ companyId);
			showSpinnerContent(labels, i);
		}
		if(data.equalsIgnoreCase("Cost Centre"))
		{
			valueNames = dbh.populateBatchLotNo(companyId,"batchlotno");
			showSpinnerContent(valueNames, i);
		}
		
		if(data.equalsIgnoreCase("Country"))
		{
			valueNames = dbh.populateCategory(companyId, "Division");
			showSpinnerContent(valueNames, i);
		}
		if(data.equalsIgnoreCase("Sector Name"))
		{
			labels = dbh.populateLables("SELECT DISTINCT SECTORNM FROM SECTOR WHERE COMPANYID="+ companyId);
			showSpinnerContent(labels, i);
		}
		if(data.equalsIgnoreCase("Location Name"))
		{
			labels = dbh.populateLables("SELECT DISTINCT LOCATIONNM FROM LOCATION WHERE COMPANYID='"+companyId+"'");
			showSpinnerContent(labels, i);
		}

		if(data.equalsIgnoreCase("Floor Location"))
		{
			labels = dbh.populateLables("SELECT DISTINCT DEPARTMENTNM FROM DEPARTMENT WHERE COMPANYID='"+companyId+"'");
			showSpinnerContent(labels, i);
		}
		
		if(data.equalsIgnoreCase("Division"))
		{
			valueNames = dbh.populateCategory(companyId, "manufacture");
			showSpinnerContent(valueNames, i);
		}
		if(data.equalsIgnoreCase("Vendor Name"))
		{
			valueNames = dbh.populateCategory(companyId, "Vendor");
			showSpinnerContent(valueNames, i);
		}
		

		if(data.equalsIgnoreCase("Hostname"))
		{
			valueNames = dbh.populateDocRefNo(companyId, "docrefno",0);
			showSpinnerContent(valueNames, i);
		}
		
		if(data.equalsIgnoreCase("OUT DocRefNo"))
		{
			valueNames = dbh.populateDocRefNo(companyId,"docrefno",1);
			showSpinnerContent(valueNames, i);
		}

		if(data.equalsIgnoreCase("Rack"))
		{
			labels = dbh.populateLables("SELECT RACK_NAME FROM RACK_MASTER ");
			showSpinnerContent(labels, i);
		}


		if(data.equalsIgnoreCase("Column Shelve"))
		{
			labels = dbh.populateLables("SELECT CELL_NAME FROM RACK_SLAVE ");
			showSpinnerContent(labels, i);
		}





		if(data.equalsIgnoreCase("area name"))
		{
			// Skipped while search is true, which happens when the Search handler reaches this
			// method through checkForSpinner.
			if(!search){
				getAreaDetails(null,i);
			}
		}
		if(data.equalsIgnoreCase("zone name"))
		{
			if(!search){
				getZoneDetails(null,i);
			}
		}

		if(data.equalsIgnoreCase("dockdoor name"))
		{
			if(!search){
				getDockDoorDetails(null,i);
			}
		}




	}

	/**
	 * Copies the list before giving it to the adapter, so getID and onItemSelected index the same
	 * list that is shown. Only level 1 is handled; other values of i change nothing.
	 */
	public void showSpinnerContent(List<String> labels,int i)
	{
		if(i==1)
		{
			values_spinner_value_level1 = cloneList(labels);
			dataAdapter_spinner_value_level1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,values_spinner_value_level1);
			dataAdapter_spinner_value_level1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_value_level1.setAdapter(dataAdapter_spinner_value_level1);
		}


	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// With managed dialogs the activity calls this the first time the id is shown and reuses
		// that dialog afterwards.
		switch (id) {
		case DATE_PICKER_ID:
			// open datepicker dialog.
			// set date picker for current date
			// add pickerListener listner to date picker
			Calendar c = Calendar.getInstance(TimeZone.getDefault());
			int m_year = c.get(Calendar.YEAR);
			int m_month = c.get(Calendar.MONTH);
			int m_day = c.get(Calendar.DAY_OF_MONTH);
			return new DatePickerDialog(this, pickerListener, m_year, m_month, m_day);
		}
		return null;
	}
	
	/**
	 * Writes the picked date as yyyy-MM-dd into the current date field.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			// Writes into whichever field onClick stored in currentET. The month is zero-based, so
			// one is added before it is padded.
			currentET.setText(new StringBuilder().
					append(this.checkForSingleDigit(year) + "-").
					append(this.checkForSingleDigit(month + 1) + "-").
					append(this.checkForSingleDigit(day)));
		}

		// Pads values below ten with a leading zero: a month index of 2 becomes 3 and is written
		// as 03.
		public String checkForSingleDigit(int n) {
			if (n < 10)
				return "0" + n;
			else
				return n + "";
		}
	};

	// Making the deep copy of the list passed
	public List<String> cloneList(List<String> list) {
		// Makes a new list holding the same String references, so later changes to the source list
		// do not touch the adapter's list.
		List<String> clonedList = new ArrayList<String>(list.size());
		for (String l : list) {
			clonedList.add(l);
		}
		return clonedList;
	}


	/**
	 * Returns the SLAVE_ID of the shelf cell at pos under rack id1, or 0 when the picked text is
	 * empty. Only level 1 has a shelf list.
	 */
	public int getColumnId(String criteriaLevel,int i,int pos,int id1) {
		int ID = 0;
		List<String> values = null;
		if (i == 1) {
			values = value_shelf_spinner_value_level1;
		}
		DBHelper dbh = new DBHelper(SelectAsset.this);
		if (!criteriaLevel.isEmpty()) {
			// sqlEscapeString quotes the cell name before it is put into the query text.
			ID = dbh.populateID("SELECT SLAVE_ID FROM RACK_SLAVE WHERE CELL_NAME="+ DatabaseUtils.sqlEscapeString(values.get(pos))+" and RACK_ID = "+id1);
		}
		return ID;
	}


	/**
	 * Returns true only for the Rack criterion with a non-empty value. In that case it shows both
	 * the rack and shelf spinners and loads the shelf cells.
	 */
	private boolean checkForColumnSpinner(String pickedValue,int i,String criteria) 
	{
		boolean isSelected = false;
		if(!pickedValue.isEmpty())
		{

		if(criteria.equalsIgnoreCase("Rack")) {

			if (i == 1) {
				layout_spinner_value_level1.setVisibility(View.VISIBLE);
				layout_spinner_column_shelf.setVisibility(View.VISIBLE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
			}
			isSelected = true;
			loadShelfSpinnerData(pickedValue, i);

		}

	}
		return  isSelected;
	}




	private void loadShelfSpinnerData(String data,int i)
	{

		DBHelper dbh = new DBHelper(SelectAsset.this);
		// The cells are fetched by rack id1, not by the passed text, so id1 must already belong to
		// the picked rack.
		List<String> labels = dbh.populateRackIDList(id1);
		if(!labels.isEmpty())
			showShelfSpinnerContent(labels, i);
		else
		{
			// A rack with no cells hides the shelf row instead of showing an empty spinner.
			layout_spinner_column_shelf.setVisibility(View.GONE);
		}

	}

	private void showShelfSpinnerContent(List<String> labels,int i)
	{
		if(i==1)
		{
			value_shelf_spinner_value_level1 = cloneList(labels);
			dataAdapter_shelf_spinner_value_level1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,value_shelf_spinner_value_level1);
			dataAdapter_shelf_spinner_value_level1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_column_shelf.setAdapter(dataAdapter_shelf_spinner_value_level1);
		}


	}


	/**
	 * Fetches area names from the server into the value spinner, showing a blocking dialog while
	 * the request runs. It needs a network connection and a stored server address, and shows a
	 * toast when either is missing.
	 */
	private void getAreaDetails(List<String> labels,int i)
	{

		try {


			final List<String> finalLables = new ArrayList<>();

			if (UtilityMethods.checkNetworkConnection(SelectAsset.this)) {
				final ProgressDialog progressDialog = new ProgressDialog(SelectAsset.this);
				String ip = PreferenceConnector.readString(SelectAsset.this, "WEB_SERVER_IP", null);


				int iport = PreferenceConnector.readInteger(SelectAsset.this, "WEB_SERVER_PORT", 8080);
				String port = "" + iport;
				int protocol = PreferenceConnector.readInteger(SelectAsset.this, "WEB_PROTOCOL", 0);
				String protocolStr = "";
				// Protocol 0 gives https and 1 gives http; any other value leaves the scheme
				// prefix empty.
				if (protocol == 0)
					protocolStr = "https://";
				else if (protocol == 1)
					protocolStr = "http://";


				if (StringUtils.isNotEmpty(ip)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();
					// The port defaults to 8080 when none is stored.
					String url = protocolStr + ip + ":" + port + "/EdgeWizard/op1007.13";


					RequestQueue requestQueue = DolphinLiteApplication.volleyHelper
							.getRequestQueue();

					JSONObject json = new JSONObject();
					// The body carries companyId as the fixed string "1".
					json.put("companyId", "1");


					JsonObjectRequest jsonObjReq = new JsonObjectRequest(
							Request.Method.POST, url, json,
							new Response.Listener<JSONObject>() {
								
								@Override
								public void onResponse(JSONObject response) {
									System.out.println(response);
									Log.d("response", response.toString());

									try {

										String resMsg = response.getString("resMsg");


										try {

											JSONObject jsonobj = new JSONObject(response.toString());
											JSONArray jsonArray = jsonobj.getJSONArray("resData");


											// The placeholder goes first so the spinner opens on
											// it. The Rack search refuses a value equal to this
											// text.
											finalLables.add("--SELECT--");

										

											for (int i = 0; i < jsonArray.length(); i++)
											{
												JSONObject json = jsonArray.getJSONObject(i);

												String areaName = json.getString("readerAreaName");

												finalLables.add(areaName);
											}
											// The loop variable is out of scope here, so i is the
											// method's parameter, which selects the level-1
											// spinner.
											showSpinnerContent(finalLables, i);

										} catch (JSONException e) {
											e.printStackTrace();
										}
											// Runs after the list is shown, or after the inner
											// parse fails. If resMsg is missing, the outer catch
											// is reached and this line is skipped.
											progressDialog.dismiss();

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Any Volley failure dismisses the dialog and shows the generic
							// network toast.
							processErrorResponse(error, progressDialog);
						}
					}) {


						@Override
						public String getBodyContentType() {
							return "application/json";
						}

					};


					// 10-second socket timeout with Volley's default retry count and backoff.
					int socketTimeout = 10000;//10 seconds
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					// Adding request to volley request queue
					jsonObjReq.setTag(SelectAsset.this);
					// Caching is off, so every pick fetches a fresh list.
					jsonObjReq.setShouldCache(false);
					// Adding request to request queue
					requestQueue.add(jsonObjReq);

				} else {
					Toast.makeText(SelectAsset.this, "Please Enter Correct Server IP address in Web Settings",Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(SelectAsset.this, "Network not available",Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same flow as getAreaDetails, but it posts to op1008.13 and reads readerZoneName from each
	 * resData entry.
	 */
	private void getZoneDetails(List<String> labels,int i)
	{

		try {


			final List<String> finalLables = new ArrayList<>();

			if (UtilityMethods.checkNetworkConnection(SelectAsset.this)) {
				final ProgressDialog progressDialog = new ProgressDialog(SelectAsset.this);
				String ip = PreferenceConnector.readString(SelectAsset.this, "WEB_SERVER_IP", null);


				int iport = PreferenceConnector.readInteger(SelectAsset.this, "WEB_SERVER_PORT", 8080);
				String port = "" + iport;
				int protocol = PreferenceConnector.readInteger(SelectAsset.this, "WEB_PROTOCOL", 0);
				String protocolStr = "";
				if (protocol == 0)
					protocolStr = "https://";
				else if (protocol == 1)
					protocolStr = "http://";


				if (StringUtils.isNotEmpty(ip)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();
					String url = protocolStr + ip + ":" + port + "/EdgeWizard/op1008.13";


					RequestQueue requestQueue = DolphinLiteApplication.volleyHelper
							.getRequestQueue();

					JSONObject json = new JSONObject();
					json.put("companyId", "1");
					JsonObjectRequest jsonObjReq = new JsonObjectRequest(
							Request.Method.POST, url, json,
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									System.out.println(response);
									Log.d("response", response.toString());

									try {

										String resMsg = response.getString("resMsg");


										try {

											JSONObject jsonobj = new JSONObject(response.toString());
											JSONArray jsonArray = jsonobj.getJSONArray("resData");


											finalLables.add("--SELECT--");



											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject json = jsonArray.getJSONObject(i);

												String zoneName = json.getString("readerZoneName");

												finalLables.add(zoneName);
											}
											showSpinnerContent(finalLables, i);

										} catch (JSONException e) {
											e.printStackTrace();
										}
										progressDialog.dismiss();

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							processErrorResponse(error, progressDialog);
						}
					}) {


						@Override
						public String getBodyContentType() {
							return "application/json";
						}

					};


					int socketTimeout = 10000;//10 seconds
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					// Adding request to volley request queue
					jsonObjReq.setTag(SelectAsset.this);
					jsonObjReq.setShouldCache(false);
					// Adding request to request queue
					requestQueue.add(jsonObjReq);

				} else {
					Toast.makeText(SelectAsset.this, "Please Enter Correct Server IP address in Web Settings",Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(SelectAsset.this, "Network not available",Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Same flow as getAreaDetails, but it posts to op0018.1 and reads dockDoorName from each
	 * resData entry.
	 */
	private void getDockDoorDetails(List<String> labels,int i)
	{

		try {


			final List<String> finalLables = new ArrayList<>();

			if (UtilityMethods.checkNetworkConnection(SelectAsset.this)) {
				final ProgressDialog progressDialog = new ProgressDialog(SelectAsset.this);
				String ip = PreferenceConnector.readString(SelectAsset.this, "WEB_SERVER_IP", null);


				int iport = PreferenceConnector.readInteger(SelectAsset.this, "WEB_SERVER_PORT", 8080);
				String port = "" + iport;
				int protocol = PreferenceConnector.readInteger(SelectAsset.this, "WEB_PROTOCOL", 0);
				String protocolStr = "";
				if (protocol == 0)
					protocolStr = "https://";
				else if (protocol == 1)
					protocolStr = "http://";


				if (StringUtils.isNotEmpty(ip)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();
					String url = protocolStr + ip + ":" + port + "/EdgeWizard/op0018.1";


					RequestQueue requestQueue = DolphinLiteApplication.volleyHelper
							.getRequestQueue();

					JSONObject json = new JSONObject();
					json.put("companyId", "1");
					JsonObjectRequest jsonObjReq = new JsonObjectRequest(
							Request.Method.POST, url, json,
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									System.out.println(response);
									Log.d("response", response.toString());

									try {

										String resMsg = response.getString("resMsg");


										try {

											JSONObject jsonobj = new JSONObject(response.toString());
											JSONArray jsonArray = jsonobj.getJSONArray("resData");


											finalLables.add("--SELECT--");



											for (int i = 0; i < jsonArray.length(); i++) {
												JSONObject json = jsonArray.getJSONObject(i);

												String dockDoorName = json.getString("dockDoorName");

												finalLables.add(dockDoorName);
											}
											showSpinnerContent(finalLables, i);

										} catch (JSONException e) {
											e.printStackTrace();
										}
										progressDialog.dismiss();

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

							}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							processErrorResponse(error, progressDialog);
						}
					}) {


						@Override
						public String getBodyContentType() {
							return "application/json";
						}

					};


					int socketTimeout = 10000;//10 seconds
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					// Adding request to volley request queue
					jsonObjReq.setTag(SelectAsset.this);
					jsonObjReq.setShouldCache(false);
					// Adding request to request queue
					requestQueue.add(jsonObjReq);

				} else {
					Toast.makeText(SelectAsset.this, "Please Enter Correct Server IP address in Web Settings",Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(SelectAsset.this, "Network not available",Toast.LENGTH_SHORT).show();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Moves rows that are flagged checked but not yet selected into arr and selectedEpcCodes, and
	 * clears their flag. Rows whose EPC code is already selected are left as they are.
	 */
	public void addToCart() {
		for (AssetDetailsForIssueReceive bean : arrAssetDetail) {
			if(bean.isChecked())
			{
				if (!selectedEpcCodes.containsKey(bean.getEpcCode())) {
					bean.setChecked(false);
					arr.add(bean);
					checkCount = arr.size();
					tvChecked.setText("" + (checkCount));
					selectedEpcCodes.put(bean.getEpcCode(), bean.getEpcCode());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		
		// Forward button clicked
		case R.id.forward_full_ID:
			// Runs before the page changes, so ticked rows join the selection before onPreExecute
			// replaces arrAssetDetail.
			addToCart();
			System.out.println("inside imgBtnFullForward ");
			if (currentPageNumber < numberOfPages) {
				isButtonSearchClicked = false;
				currentPageNumber = numberOfPages;
				tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages+ ")");
				// The last page holds the remainder when there is one: 60 matches give 60 % 25 =
				// 10, while 50 matches give 0 and keep 25.
				int lastPageCount = limitNumber;
				if(numberOfValues%limitNumber>0)
				{
					lastPageCount = numberOfValues%limitNumber;
				}
				new GetAssetListFromServer().execute(String.valueOf(currentPageNumber),Integer.toString(lastPageCount),"30", str);
			} 
			break;

			case R.id.forward_single_ID:
				addToCart();
				System.out.println("inside imgBtnSingleForward ");
				// Only moves forward while a later page exists; on the last page the click just
				// runs addToCart.
				if (currentPageNumber < numberOfPages) {
					isButtonSearchClicked = false;
					currentPageNumber+=1;
					tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages+ ")");
					new GetAssetListFromServer().execute(String.valueOf(currentPageNumber),Integer.toString(limitNumber),"10", str);
				} 
				break;
		
				case R.id.rewind_single_ID:
					addToCart();
					System.out.println("inside imgBtnSingleRewind ");
					// Only moves back from page 2 or later.
					if (currentPageNumber > 1) {
						isButtonSearchClicked = false;
						currentPageNumber-=1;
						tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages+ ")");
						new GetAssetListFromServer().execute(String.valueOf(currentPageNumber),Integer.toString(limitNumber),"20", str);
					} 
					break;
		
				case R.id.rewind_full_ID:
				addToCart();
				System.out.println("inside imgBtnFullRewind ");
				// Jumps straight to page 1; on page 1 itself no request is sent.
				if (currentPageNumber > 1) {
					isButtonSearchClicked = false;
					currentPageNumber = 1;
					tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages+ ")");
					new GetAssetListFromServer().execute(String.valueOf(currentPageNumber),Integer.toString(limitNumber),"10", str);
				} 
				break;
				
				case R.id.btn_search_get_user_for_audit_ID:
					// The count starts from the selection already held, which Search keeps.
					checkCount = arr.size();
					// setChecked does not fire the click listener, so unticking select-all here
					// leaves arr and selectedEpcCodes as they are. Earlier selections carry into the new
					// search.
					if(isChecked)
						cbSelectAll.setChecked(false);
					// The Select1 placeholder label aborts the search with a toast.
					if (criteriaLevel1.equals(LabelProperties.getName("Select1"))){
						Toast.makeText(getBaseContext(), "Please select any value.", Toast.LENGTH_SHORT).show();
						return;
					}
					else {
						// Set before the checks below. checkForSpinner calls loadSpinnerData,
						// which then skips refetching server lists.
						search = true;

						if (!criteriaLevel1.equalsIgnoreCase("Rack")) {
							if (checkForDatePicker(criteriaLevel1, 1)) {
								// getCriteria maps the label to a column name, and the where
								// clause compares it with the raw text of both fields.
								String criteria = getCriteria(1);

								whereClause1 = criteria + " >= '" + ((et_From1.getText() != null) ? et_From1.getText().toString() : "") + "' AND "
										+ criteria + " <  '" + ((et_To1.getText() != null) ? et_To1.getText().toString() : "") + "'";

								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

								Date date1;
								Date date2;
								try {
									// Both fields must parse as yyyy-MM-dd in the default time
									// zone. If either fails, no search is sent.
									date1 = sdf.parse(et_From1.getText().toString());
									date2 = sdf.parse(et_To1.getText().toString());
									// Parsed times become epoch milliseconds at local midnight and
									// are sent as startDate and endDate.
									fromdt = date1.getTime();
									todt = date2.getTime();
								} catch (ParseException e) {
									e.printStackTrace();
									Toast.makeText(getBaseContext(), "Please select any value.", Toast.LENGTH_SHORT).show();
									return;
								}

							} else if (checkForEdittext(criteriaLevel1, 1)) {
								// Use equals to compare string
								String criteria = getCriteria(1);
								// Getting values written in edit text
								value1 = (edtValue.getText() != null) ? edtValue.getText().toString() : "";
								value1User = (txt_users.getText() != null) ? txt_users.getText().toString() : "";

								{
									whereClause1 = criteria + " LIKE '%" + value1 + "%'";
								}

							} else if (checkForSpinner(criteriaLevel1, 1)) {
								// Uses id1 from the last value pick. If nothing was picked since
								// the criterion changed, id1 still holds its earlier value.
								whereClause1 = getCriteria(1) + " = " + id1;
								// Here we are setting the selected item from spinner.
								if (criteriaLevel12 != null) {
									// checkForSpinner just rebuilt the adapter, so the earlier
									// pick is found again by text and reselected, and value1 takes
									// that text.
									int index = UtilityMethods.getIndexfromAdapter(dataAdapter_spinner_value_level1, criteriaLevel12);
									spinner_value_level1.setSelection(index);
									value1 = values_spinner_value_level1.get(index);
								}
							}

						} else {
							// The Rack path needs a picked rack; checkForColumnSpinner also
							// reloads the shelf list for it.
							if (checkForColumnSpinner(criteriaLevel12, 1, criteriaLevel1)) {

								if (criteriaLevel12.equalsIgnoreCase("--SELECT--")) {
									Toast.makeText(this, "Please select Rack Name", Toast.LENGTH_LONG).show();
									return;
								}

								String criteria = getCriteria(2);
								String criteria1 = getCriteria(1);

								// Matches the shelf cell id2 against the criteriaLevel3 column and
								// the rack id3 against the criteriaLevel1 column.
								whereClause1 = criteria + " = " + id2 + " AND " + criteria1 + " = " + id3;

								// Here we are setting the selected item from spinner.
								if (criteriaLevel3 != null) {
									int index = UtilityMethods.getIndexfromAdapter(dataAdapter_shelf_spinner_value_level1, criteriaLevel3);
									spinner_column_shelf.setSelection(index);
								}
							}
						}

						// The category criterion passes 40 as the third task argument and all
						// others pass 10. Both start from page 1.
						if (criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))) {
							isButtonSearchClicked = true;
							currentPageNumber = 1;
							new GetAssetListFromServer().execute(String.valueOf(1), Integer.toString(limitNumber), "40", str);
						} else {
							isButtonSearchClicked = true;
							currentPageNumber = 1;
							new GetAssetListFromServer().execute(String.valueOf(1), Integer.toString(limitNumber), "10", str);
						}
					}
					break;
		
		case R.id.btn_go_get_users_for_audit_activity_ID:
			// Rows ticked on the current page are added first, so they are part of the result.
			addToCart();
			if (arr!= null && !arr.isEmpty()) {
				Intent data= new Intent();
				// Puts the value returned by ResultIPC's setLargeData for arr under the extra key,
				// sets RESULT_OK and closes the screen. An empty selection keeps the screen open
				// with a toast.
				data.putExtra("bigdata:synccode", ResultIPC.get().setLargeData(arr));
				setResult(RESULT_OK,data);
				finish();
			}
			else{
				Toast.makeText(getBaseContext(), "Please select Assets.", Toast.LENGTH_SHORT).show();
			}
			
			break;

		// Each date button stores its own field in currentET and then opens the shared picker.
		case R.id.ib_From1:
			currentET = et_From1;
			showDialog(DATE_PICKER_ID);
			break;
		case R.id.ib_To1:
			currentET = et_To1;
			showDialog(DATE_PICKER_ID);
			break;
		
		case R.id.ib_From2:
			currentET = et_From2;
			showDialog(DATE_PICKER_ID);
			break;
		case R.id.ib_To2:
			currentET = et_To2;
			showDialog(DATE_PICKER_ID);
			break;
		
		case R.id.ib_From3:
			currentET = et_From3;
			showDialog(DATE_PICKER_ID);
			break;
		case R.id.ib_To3:
			currentET = et_To3;
			showDialog(DATE_PICKER_ID);
			break;
		default:
			break;
		}
		
	}

	String whereClause1 = "";

	String value1 = "", value1User;

	/**
	 * Linear scan comparing asset ids without regard to case. It returns the first match, or
	 * arr.size() when none matches; for ids A1 and B2, a bean with b2 gives 1.
	 */
	public int indexOFArry(final ArrayList<AssetDetailsForIssueReceive> arr, final AssetDetailsForIssueReceive bean) {
		int i = 0;
		while (i < arr.size()) {
			if (arr.get(i).getAssetId().equalsIgnoreCase(bean.getAssetId())) {
				break;
			}
			i++;
		}
		return i;
	}

	/**
	 * doInBackground only builds the request and queues it, and the response arrives later on the
	 * main thread. Because of that, onPostExecute usually runs before the rows are in.
	 */
	public class GetAssetListFromServer extends AsyncTask<String, String, String> {
		String errorStr;
		boolean status=false;
		/**
		 * Dismissed by the response handler, by the error handler, or by onPostExecute when no
		 * request could be queued.
		 */
		private final ProgressDialog dialog = new ProgressDialog(SelectAsset.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Please Wait...");
			dialog.setCancelable(false);
			dialog.show();
			// Replacing the list empties the page while the request is in flight. Selections
			// survive because they live in arr and selectedEpcCodes, keyed by EPC code, not in this list.
			arrAssetDetail = new ArrayList<AssetDetailsForIssueReceive>();
			adap.notifyDataSetChanged();
		}

		@Override
		protected String doInBackground(String... params) {
			String pageNumber = params[0];
			String pageSize = params[1];
			// Every caller passes a numeric string, so parsing succeeds.
			int assetStatus = Integer.parseInt(params[2]);
			String constraint = params[3];
			String selectedValue = user_search_by;
			errorStr=null;
			status = false;
			int companyId = PreferenceConnector.readInteger(SelectAsset.this, "COMPANY_ID", -1);
			

			try {
				if (UtilityMethods.checkNetworkConnection(SelectAsset.this)) {



					String ip = PreferenceConnector.readString(SelectAsset.this, "WEB_SERVER_IP", null);


					int iport = PreferenceConnector.readInteger(SelectAsset.this, "WEB_SERVER_PORT", 8080);
					String port = "" + iport;
					int protocol = PreferenceConnector.readInteger(SelectAsset.this, "WEB_PROTOCOL", 0);
					String protocolStr = "";
					if (protocol == 0)
						protocolStr = "https://";
					else if (protocol == 1)
						protocolStr = "http://";


					if (StringUtils.isNotEmpty(ip)) {
						String url = null;



						// The first launch extra present chooses the endpoint suffix. If that
						// extra has another value, url stays null and the later extras are not
						// checked; with none of them present, the suffix 2 is used.
						if (getIntent() != null && getIntent().getStringExtra("AuditKey") != null) {
							if (getIntent().getStringExtra("AuditKey").equalsIgnoreCase("Audit")) {
								url = protocolStr + ip + ":" + port + "/EdgeWizard/op0015.23.1/3";
							}
						} else if (getIntent() != null && getIntent().getStringExtra("physicalKey") != null) {
							if (getIntent().getStringExtra("physicalKey").equalsIgnoreCase("ph")) {
								url = protocolStr + ip + ":" + port + "/EdgeWizard/op0015.23.1/1";
							}
						} else if (getIntent() != null && getIntent().getStringExtra("PosKey") != null) {
							if (getIntent().getStringExtra("PosKey").equalsIgnoreCase("Pos")) {
								url = protocolStr + ip + ":" + port + "/EdgeWizard/op0015.23.1/-1";
							}
						}
						else if (getIntent() != null && getIntent().getStringExtra("LocationUpdateKey") != null) {
							if (getIntent().getStringExtra("LocationUpdateKey").equalsIgnoreCase("Luk")) {
								url = protocolStr + ip + ":" + port + "/EdgeWizard/op0015.23.1/3";
							}
						} else {
							url = protocolStr + ip + ":" + port + "/EdgeWizard/op0015.23.1/2";
						}



						RequestQueue requestQueue = DolphinLiteApplication.volleyHelper
								.getRequestQueue();

						JSONObject json = new JSONObject();
						json.put("companyId", "1");
						// The page sent comes from currentPageNumber, which every caller updates
						// before execute.
						json.put("currentPage", currentPageNumber);

						// After a Search press, some spinner labels are renamed to the names the
						// server expects and the rest are sent unchanged; before any Search, Asset
						// Id is sent.
						if (search) {

							if (criteriaLevel1.equalsIgnoreCase("Serial Number")) {
								json.put("searchBy", "Asset Name");

							}else if (criteriaLevel1.equalsIgnoreCase("Asset No")) {
								json.put("searchBy", "ProductNo");

							} else if (criteriaLevel1.equalsIgnoreCase("Cost Centre")) {
								json.put("searchBy", "BatchLotNo");
							} else if (criteriaLevel1.equalsIgnoreCase("Division")) {
								json.put("searchBy", "Manufacturer Name");

							} else if (criteriaLevel1.equalsIgnoreCase("Country")) {
								json.put("searchBy", "Division Name");

							} else if (criteriaLevel1.equalsIgnoreCase("Floor Location")) {
								json.put("searchBy", "Department Name");

							} else if (criteriaLevel1.equalsIgnoreCase("BoE Number")) {
								json.put("searchBy", "UnitCost");

							} else if (criteriaLevel1.equalsIgnoreCase("Hostname")) {
								json.put("searchBy", "IN DocRefNo");

							} else {

								json.put("searchBy", criteriaLevel1);
							}


						} else {
							json.put("searchBy", "Asset Id");
						}


						// searchValue carries value1 only when the text box has content and the
						// criterion is not user name; otherwise it is empty.
						if (edtValue.getText().toString().length() > 0) {

							if(criteriaLevel1.equalsIgnoreCase("user name")){
								json.put("searchValue", "");
							}else{
								json.put("searchValue", value1);
							}

						} else {
							json.put("searchValue", "");
						}

						// The same value1 fills every name field, so a spinner pick reaches the
						// server whatever the criterion.
						json.put("categoryType", value1);
						json.put("batchName", value1);
						json.put("divisionName", value1);
						json.put("sectorName", value1);
						json.put("locationName", value1);
						json.put("departmentName", value1);
						json.put("manufactureName", value1);
						json.put("vendorName", value1);
						json.put("inDocRef", value1);
						json.put("outDocRef", value1);

						json.put("startDate", fromdt);
						json.put("endDate", todt);


						json.put("areaName", value1);
						json.put("zoneName", value1);
						json.put("dockDoorName", value1);
						// The user name picked through the user field is sent only here.
						json.put("userName", value1User);
						json.put("locationId", locationID);


						// Second filter with the same fields, except that searchBy is the spinner
						// label exactly as picked.
						JSONObject json1 = new JSONObject();
						json1.put("companyId", "1");
						json1.put("currentPage", currentPageNumber);
						json1.put("searchBy", criteriaLevel1);


						if (edtValue.getText().toString().length() > 0) {

							if(criteriaLevel1.equalsIgnoreCase("user name")){
								json1.put("searchValue", "");
							}else{
								json1.put("searchValue", value1);
							}

						} else {
							json1.put("searchValue", "");
						}

						json1.put("categoryType", value1);
						json1.put("batchName", value1);
						json1.put("divisionName", value1);
						json1.put("sectorName", value1);
						json1.put("locationName", value1);
						json1.put("departmentName", value1);
						json1.put("manufactureName", value1);
						json1.put("vendorName", value1);
						json1.put("inDocRef", value1);
						json1.put("outDocRef", value1);
						json1.put("startDate", fromdt);
						json1.put("endDate", todt);

						json1.put("areaName", value1);
						json1.put("zoneName", value1);
						json1.put("dockDoorName", value1);
						json1.put("userName", value1User);
						json1.put("locationId", locationID);




						// The server receives both filters wrapped in one object.
						JSONObject json2 = new JSONObject();
						json2.put("assetSearchFilter1", json);
						json2.put("assetSearchFilter2", json1);


						JsonObjectRequest jsonObjReq = new JsonObjectRequest(
								Request.Method.POST, url, json2,
								new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(JSONObject response) {
										System.out.println(response);
										Log.d("response", response.toString());

										try {

											String resCode = response.getString("resCode");

											// Only res0000 parses rows. Any other code just
											// dismisses the dialog, leaving the list empty and
											// numberOfValues at its old value.
											if (resCode.equalsIgnoreCase("res0000")) {
												UpdateAssets(response, dialog);
											} else {
												dialog.dismiss();

											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

										// Ceiling division: 60 matches give 60 / 25 = 2 plus one
										// for the remainder, so 3 pages.
										numberOfPages = numberOfValues / limitNumber;
										System.out.println("numberOfValues::" + numberOfValues);
										if (numberOfValues % limitNumber > 0) {
											numberOfPages += 1;
										}
										tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages + ")");

										// Zero pages is raised to 1 after the label is drawn, so
										// the label can read /0 while the paging checks treat the
										// result as one page.
										if (numberOfPages == 0) {
											numberOfPages = 1;
										}

									}

								}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {


								processErrorResponse(error, dialog);
							}
						}) {


							@Override
							public String getBodyContentType() {
								return "application/json";
							}

						};


						int socketTimeout = 10000;//10 seconds
						RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
						jsonObjReq.setRetryPolicy(policy);
						// Adding request to volley request queue
						jsonObjReq.setTag(this);
						jsonObjReq.setShouldCache(false);
						// Adding request to request queue
						requestQueue.add(jsonObjReq);

					} else {
						errorStr = "Please Enter Correct Server IP address in Web Settings";
					}

				} else {
					errorStr = "Network not available";
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}


			return null;
		}

		@Override
		protected void onPostExecute(String msg) {
			super.onPostExecute(msg);
			if(errorStr!=null) {
				dialog.dismiss();
				Toast.makeText(SelectAsset.this, errorStr, Toast.LENGTH_SHORT).show();
			}else{
				tvListed.setText(Integer.toString(arrAssetDetail.size()));
				tvChecked.setText("" + checkCount);
				if (arrAssetDetail.size() > 0) {
					cbSelectAll.setFocusable(true);
				}

				arrCount = arrAssetDetail.size();
				System.out.println("arrCount::" + arrCount);
			}
		}

	}

	/**
	 * Renders arrAssetDetail rows with a checkbox each. Ticking or unticking a row edits the
	 * shared selection directly.
	 */
	public class MyCustomAdapter extends BaseAdapter{

		private LayoutInflater mInflater;

		public MyCustomAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return arrAssetDetail.size();
		}

		@Override
		public AssetDetailsForIssueReceive getItem(int position) {
			Log.v("inside getItem" + position, arrAssetDetail.get(position).toString());
			return arrAssetDetail.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row view is inflated only when there is none to reuse, and its child views are
			// cached in a ViewHolder.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.get_asset_for_issue, null);
				holder = new ViewHolder();
				holder.assetId = convertView.findViewById(R.id.tv_asset_ID_asset_row_layout_ID);
				holder.assetName = convertView.findViewById(R.id.tv_asset_name_asset_row_layout_ID);
				holder.icon = convertView.findViewById(R.id.iconImageView);
				holder.icon.setVisibility(View.GONE);
				holder.psn = convertView.findViewById(R.id.tv_psn);
				holder.cb = convertView.findViewById(R.id.checkBox1);
				convertView.setTag(holder);
				// Extra tags keyed by view id store the same child views next to the holder.
				convertView.setTag(R.id.tv_asset_ID_asset_row_layout_ID, holder.assetId);
				convertView.setTag(R.id.tv_asset_name_asset_row_layout_ID, holder.assetName);
				convertView.setTag(R.id.tv_psn, holder.psn);
				convertView.setTag(R.id.checkBox1, holder.cb);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final AssetDetailsForIssueReceive tempObj = arrAssetDetail.get(position);
			// A fresh listener on every bind captures this position's bean, so a recycled view
			// acts on the row it now shows.
			holder.cb.setOnClickListener(new OnClickListener() {//getting the click event

				@Override
				public void onClick(View v) {
					// Checking adds the row to the selection only if its EPC code is new, and then
					// the count is reset to the selection size.
					arrCount =arrAssetDetail.size();
					if (((CheckBox) v).isChecked()) {
						tempObj.setChecked(true);
						checkCount = checkCount + 1;
						if (!selectedEpcCodes.containsKey(tempObj.getEpcCode())) {
							selectedEpcCodes.put(tempObj.getEpcCode(), tempObj.getEpcCode());
							arr.add(tempObj);
							arrCount = arr.size();
							checkCount = arrCount;
							tvChecked.setText("" + checkCount);
						}
					} 



					else {
						// Unchecking removes the EPC code and the arr entry found by asset id,
						// then lowers the count by one.
						tempObj.setChecked(false);
						if (selectedEpcCodes.containsKey(tempObj.getEpcCode())) {
							selectedEpcCodes.remove(tempObj.getEpcCode());
							if (!arr.isEmpty()) {
								arr.remove(indexOFArry(arr, tempObj));
							}
						}
						checkCount = checkCount - 1;
						tvChecked.setText("" + (checkCount));
					}

					
					adap.notifyDataSetChanged();
				}
			});
			// setChecked runs after the listener is set; a programmatic setChecked does not fire
			// an OnClickListener, so binding never edits the selection.
			holder.cb.setTag(position);
			holder.cb.setChecked(tempObj.isChecked());
			holder.assetId.setText(tempObj.getAssetId() + " - ");
			holder.assetName.setText(tempObj.getAssetName());
			holder.psn.setText(tempObj.getSerialNO());
			return convertView;
		}
		
	}
	
	/**
	 * Caches a row's child views so getView skips repeated findViewById calls.
	 */
	static class ViewHolder {
		TextView assetId;
		TextView assetName;
		ImageView icon;
		TextView psn;
		CheckBox cb;
	}

	/**
	 * Parses a successful response: it reads the total, appends the rows, dismisses the dialog and
	 * redraws the list and counters.
	 */
	private void UpdateAssets(JSONObject response, ProgressDialog dialog) {
		try {
			JSONObject jsonobj = response.getJSONObject("resData");
			JSONArray elements = jsonobj.getJSONArray("assetList");
			// totalAssetSearch arrives as a string and sets numberOfValues, from which the page
			// count is derived.
			numberOfValues = Integer.parseInt(jsonobj.getString("totalAssetSearch"));


			addAssetRows(elements);

			dialog.dismiss();
			adap.notifyDataSetChanged();

			tvListed.setText(Integer.toString(arrAssetDetail.size()));
			tvChecked.setText("" + checkCount);
			if (arrAssetDetail.size() > 0) {
				cbSelectAll.setFocusable(true);
			}

			arrCount = arrAssetDetail.size();
			System.out.println("arrCount::" + arrCount);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one bean per JSON element and appends it. An element missing any field throws, is
	 * skipped, and the remaining elements still load.
	 */
	public void addAssetRows(JSONArray array) {

		if (array != null) {
			int len = array.length();
			String[] strArr = new String[len];
			for (int i = 0; i < len; i++) {
				try {

					JSONObject json = array.getJSONObject(i);

					AssetDetailsForIssueReceive bean = new AssetDetailsForIssueReceive();
					bean.setAssetId(json.getString("assetId"));
					bean.setAssetName(json.getString("assetNm"));
					// The tagId field becomes the EPC code, which is the key selectedEpcCodes uses
					// across pages.
					bean.setEpcCode(json.getString("tagId"));
					bean.setCategoryName(json.getString("categoryType"));
					bean.setCategoryId(json.getString("categoryId"));
					bean.setSerialNO(json.getString("serialNo"));
					bean.setLocationName(json.getString("locationName"));
					bean.setCost(json.getInt("cost"));
					bean.setQty(json.getDouble("assetQty"));

					bean.setRackName(json.getString("rackName"));
					bean.setColumnShelve(json.getString("cellName"));


					arrAssetDetail.add(bean);
					// Runs after every appended row, so each row already selected on an earlier
					// visit shows as ticked.
					setChcked();

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Turns the value at pos of the level-1 list into its database id for the given criterion
	 * label. For a label it does not recognise, it falls back to a rack-name lookup.
	 */
	public int getID(String criteriaLevel,int i,int pos) {
		int ID = 0;
		List<String> values = null;
		if (i == 1) {
			values = values_spinner_value_level1;
		}
		DBHelper dbh = new DBHelper(SelectAsset.this);
		int companyId = PreferenceConnector.readInteger(SelectAsset.this, "COMPANY_ID", -1);

		// Labels are compared with LabelProperties texts, so they must match the spinner texts
		// exactly, including case.
		if (criteriaLevel.equals(LabelProperties.getName("CATEGORY_NAME"))) {
			ID = dbh.populateID("SELECT CATEGORYID FROM CATEGORY WHERE COMPANYID='" + companyId + "' AND CATEGORYNM="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));
		}
		else if (criteriaLevel.equals(LabelProperties.getName("DOCREFNO"))) {
			ID = dbh.populateID("SELECT DOCREFNO FROM DOCREFNO WHERE COMPANYID='" + companyId + "' AND DOCREFNAME="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));

			// inDOCref is true when at least one row with this name has status 0. getCriteria then
			// chooses IN_DOCREFNO, and OUT_DOCREFNO otherwise.
			String sqlQuery = "select status from docrefno where status =  0 and DOCREFNAME="
					+ DatabaseUtils.sqlEscapeString(values.get(pos));

			String[] columns = new String[]{"status"};

			List<String> statusList = dbh.getTableData(sqlQuery, columns);
			if(!(statusList.size()==0)){
				inDOCref = true;
			}else{
				inDOCref = false;
			}



		}

		else if (criteriaLevel.equals(LabelProperties.getName("BATCHLOTNO"))) {
			ID = dbh.populateID("SELECT BATCHID FROM BATCHLOTNO WHERE COMPANYID='" + companyId + "' AND BATCHNM="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));
		} else if (criteriaLevel.equals(LabelProperties.getName("DIVISION"))) {
			ID = dbh.populateID("SELECT DIVISIONID FROM DIVISION WHERE COMPANYID='" + companyId + "' AND DIVISIONNM="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));
		} else if (criteriaLevel.equals(LabelProperties.getName("SECTOR"))) {
			ID = dbh.populateID("SELECT SECTORID FROM SECTOR WHERE COMPANYID='" + companyId + "' AND  SECTORNM="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));
		} else if (criteriaLevel.equals(LabelProperties.getName("LOCATION_NAME"))) {
			ID = dbh.populateID("SELECT LOCATIONID FROM LOCATION WHERE COMPANYID='" + companyId + "' AND LOCATIONNM="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));
		} else if (criteriaLevel.equals(LabelProperties.getName("DEPARTMENT_NAME"))) {
			ID = dbh.populateID("SELECT DEPARTMENTID FROM DEPARTMENT WHERE COMPANYID='" + companyId + "' AND DEPARTMENTNM="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));
		} else if (criteriaLevel.equals(LabelProperties.getName("MANUFACTURER_NAME"))) {
			ID = dbh.populateID("SELECT MANUFACTUREID FROM MANUFACTURE WHERE COMPANYID='" + companyId + "' AND MANUFACTURENM="
					+ DatabaseUtils.sqlEscapeString(values.get(pos)));
		} else if (criteriaLevel.equals(LabelProperties.getName("VENDOR_NAME"))) {
			ID = dbh.populateID("SELECT VENDORID FROM VENDOR WHERE COMPANYID='" + companyId + "' AND VENDORNM=" + DatabaseUtils.sqlEscapeString(values.get(pos)));
		}
		else if (criteriaLevel.equals("Rack")) {
			ID = dbh.populateID("SELECT RACK_ID FROM RACK_MASTER WHERE RACK_NAME=" + DatabaseUtils.sqlEscapeString(values.get(pos)));
		}
		else if (criteriaLevel.equals("Column Shelve")) {
			ID = dbh.populateID("SELECT SLAVE_ID FROM RACK_SLAVE WHERE CELL_NAME=" + DatabaseUtils.sqlEscapeString(values.get(pos)));
		}
		else {
			// Unmatched labels, including value texts passed in from onItemSelected, are looked up
			// as rack names.
			ID = dbh.populateID("SELECT RACK_ID FROM RACK_MASTER WHERE RACK_NAME=" + DatabaseUtils.sqlEscapeString(values.get(pos)));
		}
		return ID;
	}


	/**
	 * Maps a criterion label to the column name used in whereClause1. i equal to 1 reads
	 * criteriaLevel1 and i equal to 2 reads criteriaLevel3.
	 */
	public String getCriteria(int i) {
		// Falls back to SLAVE_ID when no label matches
		String criteria = "SLAVE_ID";
		String criteriaLevel = "";
		if (i == 1) {
			criteriaLevel = criteriaLevel1;
		}

		if (i == 2) {
			criteriaLevel = criteriaLevel3;
		}
		// Assets
		if (criteriaLevel.equals(LabelProperties.getName("ASSET")))

			criteria = "ASSETNM";
		else if (criteriaLevel.equals(LabelProperties.getName("AssetID1"))) {
			criteria = "ASSETID";
		} else if (criteriaLevel.equals("Tag ID") || criteriaLevel.equals(LabelProperties.getName("EPCID"))) {
			criteria = "TAGID";
		} else if (criteriaLevel.equals(LabelProperties.getName("PRODUCT_NO"))) {
			criteria = "SERIALNO";
		} else if (criteriaLevel.equals(LabelProperties.getName("UNIT_COST"))) {
			criteria = "COST";
		} else if (criteriaLevel.equals(LabelProperties.getName("ASSET_DISCRIPTION"))) {
			criteria = "ASSETDESC";
		} else if (criteriaLevel.equals("Rack")) {
			criteria = "RACK_ID";
		}
		else if (criteriaLevel.equals("Column Shelve")) {
			criteria = "SLAVE_ID";
		} else if (criteriaLevel.equals(LabelProperties.getName("WARRANTY_ST_DT"))) {
			criteria = "WARRANTSTDATE";
		} else if (criteriaLevel.equals(LabelProperties.getName("WARRANTY_ED_DT"))) {
			criteria = "WARRANTEDDATE";
		} else if (criteriaLevel.equals(LabelProperties.getName("MAINTENANCE_DATE"))) {
			criteria = "MAINTDATE";
		} else if (criteriaLevel.equals(LabelProperties.getName("ACQUISITION_DATE"))) {
			criteria = "AQUSATIONDATE";
		} else if (criteriaLevel.equals(LabelProperties.getName("EXPIRY_DATE"))) {
			criteria = "EXPIRYDATE";
		} else if (criteriaLevel.equals(LabelProperties.getName("CREATED_DATE"))) {
			criteria = "CRDATE";
		} else if (criteriaLevel.equals(LabelProperties.getName("MODIFIED_DATE"))) {
			criteria = "MODDATE";
		}else if (criteriaLevel.equals(LabelProperties.getName("CATEGORY_NAME"))) {
			criteria = "CATEGORYID";
		} else if (criteriaLevel.equals(LabelProperties.getName("DOCREFNO"))) {

			// Relies on getID having run for the current doc-ref pick, since that call sets
			// inDOCref.
			if(inDOCref)
				criteria = "IN_DOCREFNO";
			else
				criteria = "OUT_DOCREFNO";


		} else if (criteriaLevel.equals(LabelProperties.getName("BATCHLOTNO"))) {
			criteria = "BATCHID";
		} else if (criteriaLevel.equals(LabelProperties.getName("DIVISION"))) {
			criteria = "DIVISIONID";
		} else if (criteriaLevel.equals(LabelProperties.getName("SECTOR"))) {
			criteria = "SECTORID";
		} else if (criteriaLevel.equals(LabelProperties.getName("LOCATION_NAME"))) {
			criteria = "LOCATIONID";
		} else if (criteriaLevel.equals(LabelProperties.getName("DEPARTMENT_NAME"))) {
			criteria = "DEPARTMENTID";
		} else if (criteriaLevel.equals(LabelProperties.getName("MANUFACTURER_NAME"))) {
			criteria = "MANUFACTUREID";
		} else if (criteriaLevel.equals(LabelProperties.getName("VENDOR_NAME"))) {
			criteria = "VENDORID";
		}
		return criteria;
	}

	/**
	 * No-op, so the previous criterion and value stay in effect.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Shared by every Volley error listener: it dismisses the given dialog if there is one and
	 * shows one generic toast, whatever the cause.
	 */
	private void processErrorResponse(VolleyError error, ProgressDialog dialog) {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
			Toast.makeText(SelectAsset.this, "Network connection not available",Toast.LENGTH_SHORT).show();
			error.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * Runs after each parsed row and rescans every row added so far. Volley delivers responses on
	 * the main thread, where runOnUiThread runs the Runnable at once. So the select-all box ends
	 * in the state of the last row: checked if its EPC code is in selectedEpcCodes, cleared otherwise. With
	 * arr empty nothing is touched.
	 */
	private void setChcked() {

		if(arrAssetDetail.size() > 0) {
			// With nothing selected yet, no row is marked and select-all is left alone.
			if (arr.size() > 0) {
				for (final AssetDetailsForIssueReceive bean : arrAssetDetail) {
					boolean found = false;
					if (selectedEpcCodes.containsKey(bean.getEpcCode())) {
						found = true;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								cbSelectAll.setChecked(true);
								// The bean flag is what getView passes to the row's checkbox on
								// the next redraw.
								bean.setChecked(true);
							}
						});
					}

					if (!found) {
						cbSelectAll.setChecked(false);
					}
				}
			}
		}
	}


}
