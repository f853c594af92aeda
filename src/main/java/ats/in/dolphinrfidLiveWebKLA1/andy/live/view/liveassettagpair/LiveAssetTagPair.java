package ats.in.dolphinrfidLiveWebKLA1.andy.live.view.liveassettagpair;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import ats.com.pudgane.manish.ImageLoader;
import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.help.HelpActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.bean.AssetDetailsForIssueReceive;
import ats.in.dolphinrfidLiveWebKLA1.andy.customexceptions.DeviceNotRegisteredException;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.DBHelper;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
import ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration.SelectUserActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.AssetTagPair.AssetTagInfoItem;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.AssetTagPair.UpdateMappingInfoTask;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.ReaderSelectionActiity;
import ats.in.dolphinrfidLiveWebKLA1.andy.live.view.ReaderSelectionActiityAT;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.DateUtils;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.LabelProperties;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.Logger;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.Util;
import ats.in.dolphinrfidLiveWebKLA1.andy.util.UtilityMethods;
import ats.in.dolphinrfidLiveWebKLA1.andy.values.Parameters;
import ats.in.dolphinrfidLiveWebKLA1.ats.multiread.BaseListActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single OnItemSelectedListener for all five spinners and the single OnClickListener
 * for most buttons, so both handlers branch on the view id. Tag-reading members used here
 * (startSingleRead, isInventoryRunning, mp, mBeep, the onSingleRead and actionOnTag callbacks)
 * come from BaseListActivity.
 */
public class LiveAssetTagPair extends BaseListActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener {

	/**
	 * Dialog id given to showDialog and matched in onCreateDialog. One date dialog serves every
	 * From/To box, because the box that receives the date is held in currentET.
	 */
	static final int DATE_PICKER_ID=1111;
	private int companyID ;
	private int locationID;
	private Button btn_pair_tag;
	public static final int REQ_GET_ASSET_ACTIVITY=111;
	private AssetTagPairListAdapter adapter;
	private ProgressDialog pddialog;
	TextView tvDateTime;
	private EditText etReadTAg;
	private Button btn_read_tag;
	ImageButton imgBtnFullForward,imgBtnFullRewind;
	TextView tvAssetNM;
	TextView tvValueLable,tvSelectedAsset;
	TextView tvPageCount;
	private String asset_sort_by="ASSETID";
	private String orderByValue="";
	ImageButton imgBtnSingleForward,imgBtnSingleRewind;
	/**
	 * Box that the next onDateSet writes into. Each From/To image button sets it just before
	 * calling showDialog, so the date lands in the box whose button was pressed.
	 */
	private EditText currentET;
	private String assetName,assetID;
	private String assetPhotoFileName;
	int mSelectedItem;
	TextView lblSelectedAsset; 
	private int EDIT_FLAG=0; 
	
	private String captuedImageFilePath;
	/**
	 * Set by tagStatus from the server's category value: pair becomes true when the tag is free
	 * and pairTag is called; assign becomes true when the server reports the tag as already
	 * assigned.
	 */
	boolean  pair=false,assign=false;
	CheckBox cbCaptureImage;
	
	private DBHelper db;	
	private ListView list;
	
	//^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^SPINNER FILE^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
	Spinner spinner_level1;
	Spinner spinner_level2;
	EditText et_level1;
	EditText et_level2;
	EditText et_From1,et_From2,et_From3;
    EditText et_To1,et_To2,et_To3;
    private EditText edt_value;
	private int year;
    private int month;
    private int day;
    LinearLayout layoutFrom1,layoutFrom2,layoutTo1,layoutTo2,layoutValue1,layoutValue2;
    Button buttonGo;
    ImageButton ib_From1,ib_From2,ib_To1,ib_To2;
    /**
     * criteriaLevel1 and criteriaLevel2 hold the labels chosen in the two field spinners.
     * criteriaLevel12 holds the text picked in the level-1 value spinner. criteriaLevel3 holds the
     * text picked in either the level-2 value spinner or the column/shelf spinner, whichever fired
     * last. All start null, so code that calls equalsIgnoreCase on them relies on a spinner
     * selection having been delivered first.
     */
    String criteriaLevel1=null,criteriaLevel2=null,criteriaLevel12=null,criteriaLevel3=null;
    /**
     * Search texts sent to the server, captured when Go is pressed from the text box or the value
     * spinner. value1User and value2User carry the picked user name separately, because a
     * user-name search sends an empty searchValue.
     */
    String value1="",value2="";
    String value1User, value2User;
	 Spinner spinner_value_level1;
	 Spinner spinner_value_level2;
	 Spinner spinner_column_shelf;
	 Spinner spinner_rack;
	 Spinner spinner_coloumn;
	LinearLayout layout_spinner_value_level1;
	LinearLayout layout_spinner_column_shelf;
	 LinearLayout layout_spinner_value_level2;
	 LinearLayout layoutrack;
	 LinearLayout layoutcolumn;
	 
	 EditText txt_users;
	 EditText txt_users2;
	 
	ArrayAdapter<String> dataAdapter_spinner_value_level1;
    ArrayAdapter<String> dataAdapter_shelf_spinner_value_level1;
	ArrayAdapter<String> dataAdapter_spinner_value_level2;
	/**
	 * Database ids of the picked spinner values, filled by getID or getColumnId when a value
	 * spinner changes. The Go handler concatenates them straight into whereClause1 and
	 * whereClause2.
	 */
	int id1,id2,id3;
	SimpleDateFormat dateFormat ;
	
	List<String> values_spinner_value_level1;
	List<String>value_shelf_spinner_value_level1;
	List<String> values_spinner_value_level2;
	/**
	 * Set by getID when a document reference value is picked: true if that docrefno row has status
	 * 0. getCriteria then maps the criterion to IN_DOCREFNO, otherwise to OUT_DOCREFNO.
	 */
	boolean inDOCref;
	/**
	 * SQL condition fragments with ? placeholders and their values in order, built by the Go
	 * handler. bindParams binds whereParams1 and then whereParams2 from index 1, so each list must
	 * hold exactly one value per ? in its clause.
	 */
	String whereClause1="",whereClause2="";
	List<String> whereParams1=new ArrayList<String>(),whereParams2=new ArrayList<String>();
	/**
	 * Field names shown in both criteria spinners. onItemSelected maps a spinner position back to
	 * a name by indexing this list, so the list order is the spinner order.
	 */
	List<String> lables=new ArrayList<>();
	/**
	 * Start and end of the date range in epoch milliseconds, sent as startDate and endDate in both
	 * filters. They are replaced by the parsed From/To dates when a date criterion is searched and
	 * otherwise keep their current values.
	 */
	long fromdt=1558863640753L;
	long todt=1554198040753L;
	//^^^^^^^^^^^^^^^^^^^^^^^^^NEW SPINNER FILE END^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
	
	  int colCnt2;
	  ArrayList<AssetDetailsForIssueReceive> arrAssetDetail;
	  /**
	   * currentPageNumber counts from 1. numberOfPages is derived from numberOfValues (total
	   * matches) and limitNumber (page size 25): 60 matches give 60/25 = 2 plus 1 for the
	   * remainder of 10, so 3 pages.
	   */
	  int currentPageNumber;
	  int numberOfPages,numberOfValues;
	  int limitNumber=25;
	  boolean isButtonSearchClicked=false;
	  private String whereClause="";
	  boolean search=false;
	private Calendar dobCalendar;
	/**
	 * Rows of the page on screen. The adapter holds the same list object, so a setTAGID on an
	 * element shows after notifyDataSetChanged. Each load replaces the whole list.
	 */
	ArrayList<AssetTagInfoItem> arrayList;
	
	
	
	/**
	 * Reads company and location ids from preferences before building the UI, because later
	 * requests and lookups read these fields. The two init methods must both run before any
	 * spinner callback arrives, since the check methods touch views found in each.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asset_tag_pair_actiivty_layout);
		
		setTitle("Live Asset Tag Pair");
		db= new DBHelper(this);
		
		// A missing preference yields -1 for the company and 0 for the location. The location key
		// is read with its spelling as written.
		companyID=PreferenceConnector.readInteger(LiveAssetTagPair.this, "COMPANY_ID", -1);
		locationID = PreferenceConnector.readInteger(getApplicationContext(), "LOCATIONN_ID", 0);
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		
		initialiseUIFields();
		intiialisespinnerui();
		
		dobCalendar = DateUtils.getCalendarWithTimeZone(TimeZone.getTimeZone("UTC"));


		// The list sits inside scrolling parents. Asking the grandparent not to intercept touches
		// lets the list scroll on its own. Returning false leaves the event to the list's normal
		// handling.
		list.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		
		// Keeps the soft keyboard closed on entry, so the screen opens showing the filters and the
		// list.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}



	/**
	 * Finds the filter widgets, makes this activity their click and selection listener, fills both
	 * field spinners from one adapter over lables, and wires the two user boxes to open
	 * SelectUserActivity.
	 */
	public void intiialisespinnerui() {
		spinner_level1 = findViewById(R.id.spinner_level1);
		
		spinner_level2 = findViewById(R.id.spinner_level2);
		
		layout_spinner_value_level1 = findViewById(R.id.layout_spinner_value_level1);
		
		layout_spinner_column_shelf = findViewById(R.id.layout_coloumn);
		
		layout_spinner_value_level2 = findViewById(R.id.layout_spinner_value_level2);
		
		et_level1 = findViewById(R.id.et_level1);
		
		et_level2 = findViewById(R.id.et_level2);
		

		
		et_From1 = findViewById(R.id.et_From1);
		et_From2 = findViewById(R.id.et_From2);
		
		et_To1 = findViewById(R.id.et_To1);
		et_To2 = findViewById(R.id.et_To2);
		
		buttonGo = findViewById(R.id.buttonGo);
		buttonGo.setOnClickListener(this);
		
		ib_From1 = findViewById(R.id.ib_From1);
		ib_From2 = findViewById(R.id.ib_From2);
		ib_To1 = findViewById(R.id.ib_To1);
		ib_To2 = findViewById(R.id.ib_To2);
		
		ib_From1.setOnClickListener(this);
		ib_From2.setOnClickListener(this);
		ib_To1.setOnClickListener(this);
		ib_To2.setOnClickListener(this);
		
		
		
		layoutFrom1 = findViewById(R.id.layoutFrom1);
		layoutFrom2 = findViewById(R.id.layoutFrom2);

		layoutTo1 = findViewById(R.id.layoutTo1);
		layoutTo2 = findViewById(R.id.layoutTo2);
		
		layoutValue1 = findViewById(R.id.layoutValue1);
		layoutValue2 = findViewById(R.id.layoutValue2);
		
		spinner_value_level1 = findViewById(R.id.spinner_value_level1);
		spinner_value_level2 = findViewById(R.id.spinner_value_level2);
		
		spinner_rack = findViewById(R.id.spinner_rack);
		spinner_coloumn = findViewById(R.id.spinner_coloumn);
		
		layoutrack = findViewById(R.id.layout_rack);
		layoutcolumn = findViewById(R.id.layout_coloumn);
		// spinner_column_shelf and spinner_coloumn refer to the same view, as do
		// layout_spinner_column_shelf and layoutcolumn. onItemSelected receives this spinner under
		// the id spinner_coloumn.
		spinner_column_shelf = findViewById(R.id.spinner_coloumn);
		txt_users = findViewById(R.id.txt_users);
		txt_users2 = findViewById(R.id.txt_users2);
		
		// Paging starts at page 1 with no page count until the first search response sets
		// numberOfPages.
		currentPageNumber=1;
		numberOfPages=0;

		// populate the list with all the labels
		lables.add("Serial Number");
		lables.add("Asset Id");
		lables.add("EPC Id");
		lables.add("Tag Id");
		lables.add("Asset No");
		lables.add("Category Type");
		lables.add("Cost Centre");
		lables.add("Country");
		lables.add("Sector Name");
		lables.add("Location Name");
		lables.add("Floor Location");
		lables.add("Division");
		lables.add("Vendor Name");
		lables.add("Hostname");
		lables.add("BoE Number");
		lables.add("Asset Description");
		lables.add("WarrantyStDt");
		lables.add("WarrantyEdDt");
		lables.add("MaintenanceDate");
		lables.add("AcquisitionDate");
		lables.add("ExpiryDate");
		lables.add("Created Date");
		lables.add("Modified Date");
		lables.add("area name");
		lables.add("zone name");
		lables.add("dockdoor name");
		lables.add("user name");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner_level1.setAdapter(dataAdapter);
		// Both spinners share one adapter, so the same position in either spinner maps to the same
		// entry of lables.
		spinner_level2.setAdapter(dataAdapter);
		
		spinner_level1.setOnItemSelectedListener(this);
		spinner_level2.setOnItemSelectedListener(this);
		spinner_value_level1.setOnItemSelectedListener(this);
		spinner_value_level2.setOnItemSelectedListener(this);
		spinner_column_shelf.setOnItemSelectedListener(this);
		// Acts only when a criterion is already set. During the first creation both criteria are
		// null, so these blocks are skipped and checkForEdittext handles the user-name layout
		// later.
		if (criteriaLevel1!=null) {
			if (criteriaLevel1.equalsIgnoreCase("user name")) {
				txt_users.setVisibility(View.VISIBLE);
				et_level1.setVisibility(View.GONE);
			}
		}
		// Opens the user picker only when level 1's criterion is user name. The result comes back
		// in onActivityResult under request code 1011 and is written into txt_users; the level-2
		// box below uses 1012 the same way.
		txt_users.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (criteriaLevel1.equalsIgnoreCase("user name")) {
					Intent intent= new Intent(getApplicationContext(),SelectUserActivity.class);
					startActivityForResult(intent, 1011);
				}
			}
		});
		if (criteriaLevel2!=null) {
			if (criteriaLevel2.equalsIgnoreCase("user name")) {
				txt_users2.setVisibility(View.VISIBLE);
				et_level2.setVisibility(View.GONE);
			}
		}
		txt_users2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (criteriaLevel2.equalsIgnoreCase("user name")) {
					Intent intent= new Intent(getApplicationContext(),SelectUserActivity.class);
					startActivityForResult(intent, 1012);
				}
			}
		});
		
	}
	
	
	
	/**
	 * Picks the menu from Build.MODEL: a model name containing either listed string gets the menu
	 * that has the item_select_reader_at entry, and every other model gets the standard menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String model = Build.MODEL;
		System.out.println("model::"+model);
		if (model.contains("AT 911") || model.contains("AT911N")) {
			getMenuInflater().inflate(R.menu.menu_detail_inventory_activity_at, menu);
		}else {
			getMenuInflater().inflate(R.menu.menu_detail_inventory_activity, menu);
		}
		return true;
	}
	
	/**
	 * item_select_reader opens reader selection with no result expected. item_select_reader_at
	 * opens the alternate selection screen with request code 564. Both cases still pass the item
	 * on to super.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_select_reader:
			startActivity(new Intent(getApplication(), ReaderSelectionActiity.class));
		     break;
		
		case R.id.item_select_reader_at:
			startActivityForResult(new Intent(getApplication(), ReaderSelectionActiityAT.class),564);
		     break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	
	/**
	 * Hides the two bottom bars and wires help, the asset list (tap selects, long press shows
	 * details), the read and pair buttons and the four paging buttons.
	 */
	private void initialiseUIFields(){

		LinearLayout ll1=findViewById(R.id.bottomLayout1);
		LinearLayout ll2=findViewById(R.id.bottomLayout2);

		ll1.setVisibility(View.GONE);
		ll2.setVisibility(View.GONE);
		
		ImageButton btnHelp=findViewById(R.id.btn_help);
		btnHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LiveAssetTagPair.this, HelpActivity.class);
				intent.putExtra("HelpFile", "AssetTagReg");
				startActivity(intent);
			}
		});
	
		etReadTAg=findViewById(R.id.etReadTAg);
		list=findViewById(R.id.list);
		// A tap changes the selection only for rows that have no tag yet (see listener).
		list.setOnItemClickListener(listener);
		
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Long press shows the row's name, EPC and document reference name. It returns
				// false, so the long press is not consumed.
				showAlertDialog2(arrayList.get(position));
				return false;
			}
		});
		Button btnGo=findViewById(R.id.btn_get_asset_);
		// The get-asset button stays hidden; the list on this screen is loaded from the Go button
		// and the paging buttons.
		btnGo.setVisibility(View.INVISIBLE);
		btn_read_tag=findViewById(R.id.btn_read_tag);
		cbCaptureImage=findViewById(R.id.cb_capture_image);
		
		btn_read_tag.setOnClickListener(this);
		btn_pair_tag=findViewById(R.id.btn_pair_tag);
		btn_pair_tag.setOnClickListener(this);
		
		
		
		tvValueLable=findViewById(R.id.tv_select_item_value_asset_asset_activity);
		tvSelectedAsset=findViewById(R.id.tvSelectedAsset);
		tvPageCount=findViewById(R.id.tv_page_count_asset_incentory_activity_ID);
		imgBtnFullRewind=findViewById(R.id.rewind_full_ID);
		imgBtnFullRewind.setOnClickListener(this);
		
		imgBtnFullForward=findViewById(R.id.forward_full_ID);
		imgBtnFullForward.setOnClickListener(this);
		imgBtnSingleForward=findViewById(R.id.forward_single_ID);
		imgBtnSingleForward.setOnClickListener(this);
		
		imgBtnSingleRewind=findViewById(R.id.rewind_single_ID);
		imgBtnSingleRewind.setOnClickListener(this);
		tvAssetNM=findViewById(R.id.tvAssetNM);
		
		lblSelectedAsset=findViewById(R.id.lblSelectedAsset);
		// The asset caption comes from LabelProperties, so it follows the configured label name
		// instead of fixed text.
		lblSelectedAsset.setText("Selected "+LabelProperties.getName("ASSET"));
		
		ArrayList<String> items=new ArrayList<String>();
		items.add("--SELECT--");		
	}
	
	
	/**
	 * Handles three request codes: 1888 is a camera result with a Bitmap in the "data" extra, and
	 * 1011 and 1012 are user-picker results for the two criteria rows. Any other code, including
	 * 564, is passed to super only.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1888 && data!=null) {
        	if (data.getExtras()!=null) {
        		Bitmap bmp = (Bitmap) data.getExtras().get("data");
        		try {
        			// The target path is read from a static field of UpdateMappingInfoTask, so
        			// that path must already be set when the camera returns. The bitmap is written
        			// there as PNG (PNG ignores the quality 100). A failure while writing is
        			// swallowed and the upload attempt below still runs.
        			captuedImageFilePath=UpdateMappingInfoTask.captuedImageFilePathtoupload;
        			
        			FileOutputStream out = new FileOutputStream(captuedImageFilePath);
        			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        			out.flush();
        			out.close();
				} catch (Exception e) {
				}
        	}
        	try {
        		Util objutil=new Util();
        		// The upload starts only after an asset has been chosen for pairing, because
        		// assetID is first set in the pair button handler.
        		if (assetID!=null) {
        			new UploadCapturedImageToServer().execute();
				}
        		
        	}catch(OutOfMemoryError er){
        		Log.v("message", er.getMessage());
        		Log.v("cause", er.getCause().toString());
        		er.printStackTrace();
        	}catch (Exception e) {
        		e.printStackTrace();
        		Logger.getLogger().appendLog(getClass(), e.fillInStackTrace().toString());
			}
        	
        }else if (requestCode == 1011 && data!=null) {
        	String userName=data.getStringExtra("userName");
        	txt_users.setText(userName);
		}else if (requestCode == 1012 && data!=null) {
        	String userName=data.getStringExtra("userName");
        	txt_users2.setText(userName);
		}
	
	
	}
	
	/**
	 * Informational dialog for one row. The EPC shown is the row's TAGID, and the caption for the
	 * document reference follows LabelProperties. OK only closes it.
	 */
	private void showAlertDialog2(AssetTagInfoItem assetTagInfoItem){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(assetTagInfoItem.getASSETNM());
		alert.setMessage("EPC : "+assetTagInfoItem.getTAGID()+"\n"+LabelProperties.getName("DOCREFNO")+" : "+assetTagInfoItem.getDocfreNM());
		
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alert.show();
	}
	
	/**
	 * Posts one page of the filtered search to the web server and replaces the list with the
	 * result. The body holds assetSearchFilter1, built from the level-1 fields, and
	 * assetSearchFilter2, built from the level-2 fields. Each filter carries the page number, a
	 * searchBy field name, a searchValue and the same value copied under every named field. With
	 * no network, or no server address in preferences, it shows a toast and sends nothing.
	 */
	private void getAssetListFromServer(int currentPageNumber) {
		try {
			if (UtilityMethods.checkNetworkConnection(this)) {
				final ProgressDialog progressDialog = new ProgressDialog(this);
				String strServerIp = PreferenceConnector.readString(this,
						"WEB_SERVER_IP", null);
				int portNumber = PreferenceConnector.readInteger(this,
						"WEB_SERVER_PORT", 8080);
				int protocolType = PreferenceConnector.readInteger(this,
						"WEB_PROTOCOL", 0);
				String protocolTypeStr = "";
				// Protocol preference 0 (the default) gives https and 1 gives http. Any other
				// value leaves the scheme empty, so the URL starts with the host.
				if (protocolType == 0) {
					protocolTypeStr = "https://";
				} else if (protocolType == 1) {
					protocolTypeStr = "http://";
				}
				if (StringUtils.isNotEmpty(strServerIp)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();

					String url = protocolTypeStr + strServerIp + ":"
							+ portNumber + "/EdgeWizard/op0015.23.1/" + "0";
					RequestQueue queue = DolphinLiteApplication.volleyHelper
							.getRequestQueue();
					JSONObject jsonObject=new JSONObject();
					// companyId is sent as the fixed string "1", not as the companyID read from
					// preferences in onCreate.
					jsonObject.put("companyId", "1");
					jsonObject.put("currentPage", currentPageNumber);
					// When search is set (only Go sets it), the level-1 label is translated to the
					// server's field name, for example Serial Number becomes Asset Name and
					// Hostname becomes IN DocRefNo; unlisted labels go as they are. Choosing a
					// field in either criteria spinner clears search, so paging after such a
					// change sends Asset Id.
					if(search){
						if(criteriaLevel1.equalsIgnoreCase("Serial Number"))
							jsonObject.put("searchBy", "Asset Name");				
						else if(criteriaLevel1.equalsIgnoreCase("Asset No"))
							jsonObject.put("searchBy", "ProductNo");
						else if(criteriaLevel1.equalsIgnoreCase("Cost Centre"))
							jsonObject.put("searchBy", "BatchLotNo");
						else if(criteriaLevel1.equalsIgnoreCase("Division"))
							jsonObject.put("searchBy", "Manufacturer Name");
						else if(criteriaLevel1.equalsIgnoreCase("Country"))
							jsonObject.put("searchBy", "Division Name");
						else if(criteriaLevel1.equalsIgnoreCase("Floor Location"))
							jsonObject.put("searchBy", "Department Name");
						else if(criteriaLevel1.equalsIgnoreCase("BoE Number"))
							jsonObject.put("searchBy", "UnitCost");
						else if(criteriaLevel1.equalsIgnoreCase("Hostname"))
							jsonObject.put("searchBy", "IN DocRefNo");
						else
							jsonObject.put("searchBy", criteriaLevel1);

					}else{		
						jsonObject.put("searchBy", "Asset Id");
					}

					// searchValue carries value1 only when the text box has text and the criterion
					// is not user name; user names travel in userName instead. value1 is the text
					// captured at the last Go press, not the box's current contents.
					if(et_level1.getText().toString().length() > 0){
						if(criteriaLevel1.equalsIgnoreCase("user name")){
							jsonObject.put("searchValue","");
						}else{
							jsonObject.put("searchValue", value1);
						}
					}else{
						jsonObject.put("searchValue", "");
					}
					// Every per-field key gets value1 whatever criterion is chosen, so the same
					// text appears under every field name in this filter.
					jsonObject.put("categoryType", value1);
					jsonObject.put("batchName", value1);
					jsonObject.put("divisionName", value1);
					jsonObject.put("sectorName", value1);
					jsonObject.put("locationName", value1);
					jsonObject.put("departmentName", value1);
					jsonObject.put("manufactureName", value1);
					jsonObject.put("vendorName", value1);
					jsonObject.put("inDocRef", value1);
					jsonObject.put("outDocRef", value1);
					// Both filters send the same fromdt and todt. When both rows are date
					// criteria, they carry the level-2 dates, because the Go handler parses level
					// 2 last.
					jsonObject.put("startDate", fromdt);
					jsonObject.put("endDate", todt);
					jsonObject.put("areaName", value1);
					jsonObject.put("zoneName", value1);
					jsonObject.put("dockDoorName", value1);
					jsonObject.put("userName", value1User);
					jsonObject.put("locationId", locationID);

					// Level-2 filter, built the same way as the level-1 filter from
					// criteriaLevel2, value2 and value2User.
					JSONObject searchFilter2 = new JSONObject();
					searchFilter2.put("companyId", "1");
					searchFilter2.put("currentPage", currentPageNumber);
					if(search){
						if(criteriaLevel2.equalsIgnoreCase("Serial Number"))
							searchFilter2.put("searchBy", "Asset Name");				
						else if(criteriaLevel2.equalsIgnoreCase("Asset No"))
							searchFilter2.put("searchBy", "ProductNo");
						else if(criteriaLevel2.equalsIgnoreCase("Cost Centre"))
							searchFilter2.put("searchBy", "BatchLotNo");
						else if(criteriaLevel2.equalsIgnoreCase("Division"))
							searchFilter2.put("searchBy", "Manufacturer Name");
						else if(criteriaLevel2.equalsIgnoreCase("Country"))
							searchFilter2.put("searchBy", "Division Name");
						else if(criteriaLevel2.equalsIgnoreCase("Floor Location"))
							searchFilter2.put("searchBy", "Department Name");
						else if(criteriaLevel2.equalsIgnoreCase("BoE Number"))
							searchFilter2.put("searchBy", "UnitCost");
						else if(criteriaLevel2.equalsIgnoreCase("Hostname"))
							searchFilter2.put("searchBy", "IN DocRefNo");
						else
							searchFilter2.put("searchBy", criteriaLevel2);

					}else{		
						searchFilter2.put("searchBy", "Asset Id");
					}

					if(et_level2.getText().toString().length() > 0){
						if(criteriaLevel2.equalsIgnoreCase("user name")){
							searchFilter2.put("searchValue","");
						}else{
							searchFilter2.put("searchValue", value2);
						}
					}else{
						searchFilter2.put("searchValue", "");
					}
					searchFilter2.put("categoryType", value2);
					searchFilter2.put("batchName", value2);
					searchFilter2.put("divisionName", value2);
					searchFilter2.put("sectorName", value2);
					searchFilter2.put("locationName", value2);
					searchFilter2.put("departmentName", value2);
					searchFilter2.put("manufactureName", value2);
					searchFilter2.put("vendorName", value2);
					searchFilter2.put("inDocRef", value2);
					searchFilter2.put("outDocRef", value2);
					searchFilter2.put("startDate", fromdt);
					searchFilter2.put("endDate", todt);
					searchFilter2.put("areaName", value2);
					searchFilter2.put("zoneName", value2);
					searchFilter2.put("dockDoorName", value2);
					searchFilter2.put("userName", value2User);
					searchFilter2.put("locationId", locationID);

					JSONObject finalObj = new JSONObject();
					finalObj.put("assetSearchFilter1",jsonObject);
					finalObj.put("assetSearchFilter2",searchFilter2);

					// A fresh arrayList is created before resData is parsed, so a failure partway
					// still shows the rows added so far. Each asset starts with an empty tag id,
					// which makes every returned row selectable.
					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, finalObj, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response",response.toString());
							try {
								String msg = response.getString("resMsg");
								arrayList=new ArrayList<AssetTagInfoItem>();
								try {
									JSONObject jsonObject = new JSONObject(response.toString());
									JSONObject resObj = jsonObject.getJSONObject("resData");
									// The total match count arrives as a string and is parsed to
									// int; it drives the page count below, not the rows on this
									// page.
									numberOfValues= Integer.parseInt(resObj.getString("totalAssetSearch"));
									JSONArray assetobj = resObj.getJSONArray("assetList");
									for (int i = 0; i < assetobj.length(); i++) {
										JSONObject c = assetobj.getJSONObject(i);
										AssetTagInfoItem assetTagInfoItem=new AssetTagInfoItem();
										assetTagInfoItem.setASSETID(c.getInt("assetId"));					
										assetTagInfoItem.setASSETNM(c.getString("assetNm"));
										assetTagInfoItem.setTAGID("");
										arrayList.add(assetTagInfoItem);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// A new adapter starts with selection index 0, so each page load
								// selects its first row again.
								adapter = new AssetTagPairListAdapter(LiveAssetTagPair.this,arrayList,tvSelectedAsset);
								list.setAdapter(adapter);
								progressDialog.dismiss();
							} catch (JSONException e) {
								e.printStackTrace();
							}

							// With 51 matches: 51/25 = 2, and the remainder 1 adds a page, giving
							// 3. The label is set before the zero case is raised to 1, so an empty
							// result shows P(1/0) while the paging buttons treat it as one page.
							numberOfPages=numberOfValues/limitNumber;
							System.out.println("numberOfValues::"+numberOfValues);
							if(numberOfValues%limitNumber > 0){
								numberOfPages++;
							}
							tvPageCount.setText("P("+currentPageNumber+"/"+numberOfPages+")");
							if(numberOfPages == 0)	{
								numberOfPages=1;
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
					// 10-second timeout with Volley's default retry count and backoff. The tag
					// ties the request to this activity for cancel-by-tag, and caching is off so
					// each page is fetched again.
					jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);

				} else {
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}


		} catch(Exception e) {
			e.printStackTrace();

		}
	}
	
	

	AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {

		// Moves the selection to the tapped row only when that row has no tag, so tapping a paired
		// row does nothing. The adapter repaints the new selection on notifyDataSetChanged.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (arrayList.get(position).getTAGID().length() == 0) {
				adapter.setIndex(position);
				adapter.notifyDataSetChanged();
			}
		}
	};
	
	
	
	
	/**
	 * Background search over a direct database connection. params[0] is a column name written into
	 * the WHERE and ORDER BY text, and params[1] is matched as a substring with LIKE. It returns
	 * at most 100 untagged assets (TAGID '0', ASSETID above 3), each joined to its document
	 * reference.
	 */
	public class GetAssetFromServerTask extends AsyncTask<String, String, ArrayList<AssetTagInfoItem>>{
		Context context;
		
		private final ProgressDialog dialog;
		public GetAssetFromServerTask(Context context){
			this.context=context;
			dialog = new ProgressDialog(context);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The list is replaced on the UI thread before the background step fills it.
			// onPostExecute then builds the adapter over this same list.
			arrayList=new ArrayList<AssetTagInfoItem>();
			dialog.setMessage("Please Wait...");
			dialog.setCancelable(false);
			dialog.show();
		}
		
		@Override
		protected ArrayList<AssetTagInfoItem> doInBackground(String... params) {
			int companyID=PreferenceConnector.readInteger( (context), "COMPANY_ID", -1);
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			try{
			// The query runs only when Wi-Fi is available and connected and server details are
			// stored. Otherwise the empty list from onPreExecute is returned and the screen shows
			// no rows.
			if (mWifi.isAvailable() && mWifi.isConnected() && UtilityMethods.isHavingLiteServerDetails(context)) {
			Connection conn=UtilityMethods.establishConnection(context);
			System.out.println("conn::"+conn);
			if (conn != null) {
			        String query="SELECT top 100 A.ASSETID,A.ASSETNM,A.CATEGORYID,D.DOCREFNAME,D.DOCREFNO FROM ASSET A inner join DOCREFNO D on D.DOCREFNO = A.IN_DOCREFNO WHERE "+params[0]+" LIKE ? and TAGID = '0' AND ASSETID>3 ORDER BY "+params[0];
			        System.out.println("query::"+query);
			        PreparedStatement ps = conn.prepareStatement(query);
			        ps.setString(1, "%"+params[1]+"%");
			        ResultSet rs = ps.executeQuery();
			        while(rs.next()){
			        		AssetTagInfoItem itm=new AssetTagInfoItem(checkForNull(rs.getString("ASSETID")),checkForNull(rs.getString("ASSETNM")), checkForNull(rs.getString("CATEGORYID")));
			        		itm.setDocfreNM(checkForNull(rs.getString("DOCREFNAME")));
			        		
				        	arrayList.add(itm);
			        }
			        
			        conn.close();
			        return arrayList;
			}
			System.out.println("connection is null");
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return arrayList;
		}
		
		
		@Override
		protected void onPostExecute(ArrayList<AssetTagInfoItem> result) {
			super.onPostExecute(result);
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			// Builds the adapter over the field arrayList, which is the same object the background
			// step returned as result.
			adapter=new AssetTagPairListAdapter(LiveAssetTagPair.this, arrayList,tvSelectedAsset);
			list.setAdapter(adapter);
	    	
		}
		
		/**
		 * Turns a null column value into an empty string, so every item field holds a string.
		 */
		public String checkForNull(String checknull){
			if(checknull!=null)
				return checknull;
			else
				return "";
		}

	}
	
	
	
	
	/**
	 * Background paging over a direct database connection. params are lastId (the ASSETID
	 * boundary), the page size as text and a query mode of 10, 20 or 30. It first counts matches
	 * with whereClause1 to recompute numberOfPages, then runs the page query and fills arrayList.
	 * An exception's message is kept in errorStr and shown as a toast after the list is rebuilt.
	 */
	public class GetAssetListFromServer extends AsyncTask<String, String, String> {
	   	  
		 private final ProgressDialog dialog = new ProgressDialog(LiveAssetTagPair.this);
		 String errorStr;
		 boolean status=false;
		 
		 @Override
	        protected void onPreExecute() {
		            super.onPreExecute();
		            
		            dialog.setMessage("Please Wait...");
		            dialog.setCancelable(false);
		            dialog.show();		            		            
		            arrayList=new ArrayList<AssetTagInfoItem>();
		            

		        }
	   	  @Override
	        protected String doInBackground(String... params) {
	            String lastId=params[0];
			    String limitNumber=params[1];
			    int selectQueryNumber=Integer.parseInt(params[2]);

	             errorStr=null;
	       	 status=false;
	   		 int companyID=PreferenceConnector.readInteger( LiveAssetTagPair.this, "COMPANY_ID", -1);
			ConnectivityManager connMgr = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

	        try{
	       	 String fValueLevel1 = value1;
	   		 String fValueLevel2 =value2;
	   		 System.out.println(fValueLevel1+" - "+fValueLevel2);
	       	    Connection conn=UtilityMethods.establishConnection(LiveAssetTagPair.this);
	       	    System.out.println("conn::"+conn);
	       	 
	       	    if (conn != null) {

	       	        long fromMilliSec = new Date().getTime();
	       	        // The count uses whereClause1 and whereParams1 only, so the page count ignores
	       	        // the level-2 condition.
	       	        String countQuery = "SELECT COUNT(*) AS ASSET_COUNT FROM ASSET WHERE "+whereClause1;
					System.out.println("query::"+countQuery);
	       	        PreparedStatement countSt = conn.prepareStatement(countQuery);
	       	        bindParams(countSt, 1, whereParams1);
	       	        ResultSet rs = countSt.executeQuery();
	       	        Log.v("Col count"+rs.getMetaData().getColumnCount(), "row count::"+rs.getRow()+"result set count"+rs.getFetchSize());
	       	        while(rs.next()){
	       	        	numberOfValues= Integer.parseInt(rs.getString("ASSET_COUNT"));
	       	        }
	       	        System.out.println("numberOfValues::"+numberOfValues);
	       	        // Same rounding as the web path: the total is divided by the page size, a
	       	        // remainder adds a page, and zero is raised to one.
	       	        numberOfPages=numberOfValues/LiveAssetTagPair.this.limitNumber;
	             if(numberOfValues%LiveAssetTagPair.this.limitNumber > 0){
	                 		numberOfPages++;
	             }
	             if(numberOfPages == 0){
	                 		numberOfPages=1;
	             }
	       	    // For created or modified date criteria, whereClause1 is rebuilt with the A. alias
	       	    // and the From/To texts as two parameters, because the page queries join ASSET
	       	    // under the alias A.
	       	    if (criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CREATED_DATE"))||criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("MODIFIED_DATE"))) {
    				
	       	 String criteriaName1 = getCriteria(1);
			  
			 whereClause1="A."+criteriaName1+" >= ? AND A."+criteriaName1+" <  ?";
			 whereParams1=new ArrayList<String>();
			 whereParams1.add(et_From1.getText()!=null?et_From1.getText().toString():"");
			 whereParams1.add(et_To1.getText()!=null?et_To1.getText().toString():"");
			 
		 		}
		 	
			 String selectQuery=null;
			 // Joins both levels for mode 10; modes 20 and 30 use whereClause1 alone.
			 whereClause=whereClause1+" AND "+whereClause2  ;	
				 // Mode 10 reads forward: up to limitNumber rows with ASSETID above lastId that
				 // match both clauses. Mode 20 reads backward: the limitNumber highest ids below
				 // lastId, sorted ascending again by the outer query. Mode 30 reads the last page
				 // the same way with no id bound. Any other mode leaves selectQuery null, and
				 // prepareStatement then throws into the catch below.
				 switch (selectQueryNumber) {
				case 10:selectQuery="SELECT TOP "+limitNumber+" A.ASSETID,A.ASSETNM,A.CATEGORYID,A.PHOTO,A.TAGID,A.ASSET_QUNTY,D.DOCREFNAME,D.DOCREFNO  FROM ASSET A inner join DOCREFNO D on D.DOCREFNO = A.IN_DOCREFNO WHERE A.ASSETID>"+lastId+" AND "+whereClause+"and TAGID = '0' AND ASSETID>3 ";break;
				case 20:selectQuery="SELECT ASSETID,CATEGORYID,ASSETNM,PHOTO,TAGID,ASSET_QUNTY,DOCREFNAME,DOCREFNO FROM ( SELECT TOP "+limitNumber+" A.ASSETID,A.CATEGORYID,A.ASSETNM,A.PHOTO,A.TAGID,A.ASSET_QUNTY,D.DOCREFNAME,D.DOCREFNO FROM ASSET A INNER JOIN DOCREFNO D on D.DOCREFNO = A.IN_DOCREFNO WHERE A.ASSETID<"+lastId+" AND "+whereClause1+" Order By A.ASSETID DESC ) sub ORDER BY assetid ASC";break;
				case 30:selectQuery="SELECT ASSETID,CATEGORYID,ASSETNM,PHOTO,TAGID,ASSET_QUNTY ,DOCREFNAME,DOCREFNO FROM ( SELECT TOP "+limitNumber+" A.ASSETID,A.CATEGORYID,A.ASSETNM,A.PHOTO,A.TAGID,A.ASSET_QUNTY,D.DOCREFNAME,D.DOCREFNO  FROM ASSET A INNER JOIN DOCREFNO D on D.DOCREFNO = A.IN_DOCREFNO WHERE "+whereClause1+" Order By A.ASSETID DESC ) sub ORDER BY assetid ASC";break;
				}
	       	        
	       	        System.out.println("selectQuery::"+selectQuery);
	       	        PreparedStatement selectSt = conn.prepareStatement(selectQuery);
	       	        // Binds the level-1 values from index 1. Only mode 10 contains whereClause2,
	       	        // so only it binds whereParams2, starting at the index bindParams returned. A
	       	        // LIKE filter on level 1 and a date range on level 2 bind index 1, then 2 and
	       	        // 3.
	       	        int nextParam = bindParams(selectSt, 1, whereParams1);
	       	        if (selectQueryNumber == 10) {
	       	        	bindParams(selectSt, nextParam, whereParams2);
	       	        }
	       	        ResultSet rs1 = selectSt.executeQuery();
	       	        // The column count is kept so that onPostExecute shows the total only after a
	       	        // query that actually ran.
	       	        colCnt2 = rs1.getMetaData().getColumnCount();
	       	        Log.v("Col count"+colCnt2, "row count::"+rs1.getRow()+"result set count"+rs1.getFetchSize());
		            while(rs1.next()){
		            	 System.out.println("ASSETID::"+rs1.getString("ASSETID")+"   "+"ASSETNM::"+rs1.getString("ASSETNM"));
		            	 AssetTagInfoItem itm=new AssetTagInfoItem(checkForNull(rs1.getString("ASSETID")),checkForNull(rs1.getString("ASSETNM")), checkForNull(rs1.getString("CATEGORYID")));
		            	 itm.setDocfreNM(checkForNull(rs1.getString("DOCREFNAME")));
			        	 arrayList.add(itm);
			        }
		            long toMilliSec=new Date().getTime();
			        long duration=toMilliSec-fromMilliSec;
			        System.out.println("Time taken=="+duration);
		   				
		       	        conn.close();
	       	    }else{
	       	    	System.out.println("connection is null");
	       	    }
	       	    } catch (Exception e) {
	       	        e.printStackTrace();
	       	    	errorStr=e.getMessage();
	       	    }

	            return null;       
	        }
	       
	        @Override
	        protected void onPostExecute(String result) {
	            super.onPostExecute(result);
	            if(dialog.isShowing()){
	                dialog.dismiss();
	            }
	             Toast.makeText(getApplicationContext(),""+criteriaLevel1+criteriaLevel2+value1+value2+criteriaLevel3+criteriaLevel12,Toast.LENGTH_LONG).show();
	            System.out.println("numberOfPages::"+numberOfPages);
	          
	            adapter = new AssetTagPairListAdapter(LiveAssetTagPair.this,arrayList,tvSelectedAsset);
                list.setAdapter(adapter);
                
	            // The total toast appears only when the query ran and returned rows. An error
	            // message, if one was stored, is shown after it.
	            if(arrayList!=null && colCnt2>0 && arrayList.size()>0)
	            	Toast.makeText(LiveAssetTagPair.this, "Total: "+(arrayList.size()), Toast.LENGTH_LONG).show();
	                        
	            if(errorStr!=null)
		        	Toast.makeText(LiveAssetTagPair.this, errorStr, Toast.LENGTH_SHORT).show();
		        
	        }

	        public String checkForNull(String checknull){
					if(checknull!=null)
						return checknull;
					else
						return "";
			}

	}
	
	/**
	 * One handler for all five spinners, chosen by view id. A field spinner stores its label,
	 * clears search and runs the three check methods. Their label lists are disjoint and together
	 * cover every entry in lables, so each pick shows exactly one kind of input. A value spinner
	 * stores the id from getID and the picked text.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.spinner_level1:
			criteriaLevel1=lables.get(position);
			search=false;
			checkForEdittext(criteriaLevel1,1);
			checkForDatePicker(criteriaLevel1,1);
			checkForSpinner(criteriaLevel1,1);
			
			break;
		case R.id.spinner_level2:
			criteriaLevel2=lables.get(position);
			search=false;
			checkForEdittext(criteriaLevel2,2);
			checkForDatePicker(criteriaLevel2,2);
			checkForSpinner(criteriaLevel2,2);
			break;
		case R.id.spinner_value_level1:
			// The position indexes values_spinner_value_level1, which showSpinnerContent keeps in
			// step with the spinner's adapter.
			id1 = getID(criteriaLevel1,1,position);
			criteriaLevel12=values_spinner_value_level1.get(position);
			break;
		case R.id.spinner_value_level2:
			
			id2 = getID(criteriaLevel2,2,position);
			criteriaLevel3=values_spinner_value_level2.get(position);
			break;
		case R.id.spinner_coloumn:
			// The column pick overwrites criteriaLevel3 and id2 with the shelf cell, and looks up
			// its id within the rack held in id1.
			criteriaLevel3=value_shelf_spinner_value_level1.get(position);
			id2 = getColumnId(criteriaLevel3,1,position,id1);
			System.out.println("id is "+id2);
			break;
		
		default:
			break;
		}
	}

	
	/**
	 * Looks up the SLAVE_ID of the picked cell within the given rack. Only level 1 is wired to a
	 * column list. An empty criteria string returns 0 without a query.
	 */
	public int getColumnId(String criteria,int i,int position,int rackId){
		int id=0;
		List<String> values2 = null;
        if(i==1)
        	values2=value_shelf_spinner_value_level1;
        DBHelper dBHelper=new DBHelper(this);
        if (!criteria.isEmpty()) {
        	id = dBHelper.populateID("SELECT SLAVE_ID FROM RACK_SLAVE WHERE CELL_NAME=? and RACK_ID = "+rackId, values2.get(position));
		}
        return id;
	}
	
	
	
	
	
	/**
	 * Maps picked spinner text to its database id. Each known label, resolved through
	 * LabelProperties, selects a master table and its name column, filtered by company. Rack and
	 * the fallback branch both look up RACK_ID. Unlike checkForSpinner, this compares with equals,
	 * so case must match the label exactly, and an unmatched label falls to the rack lookup.
	 */
	public int getID(String criteria,int i,int position) {
		int id=0;
		List<String> values2 = null;
		if(i==1)
        	values2=values_spinner_value_level1;
        else if(i==2){
        	values2=values_spinner_value_level2;
        }
		
		DBHelper dBHelper = new DBHelper(this);
		int companyID = PreferenceConnector.readInteger(LiveAssetTagPair.this, "COMPANY_ID", -1);
		if (criteria.equals(LabelProperties.getName("CATEGORY_NAME"))) {
			id = dBHelper.populateID("SELECT CATEGORYID FROM CATEGORY WHERE COMPANYID='"+companyID+"' AND CATEGORYNM=?", values2.get(position));
		} else if (criteria.equals(LabelProperties.getName("DOCREFNO"))) {
			// The document reference branch also records direction: a row with status 0 under this
			// name sets inDOCref, which getCriteria reads.
			id = dBHelper.populateID("SELECT DOCREFNO FROM DOCREFNO WHERE COMPANYID='"+companyID+"' AND DOCREFNAME=?", values2.get(position));
			String columns[]={"status"};
			List<String> list = dBHelper.getTableData("select status from docrefno where status =  0 and DOCREFNAME=?",columns, values2.get(position));
			
			//check for inbound and outbound docrefno
			if (list.size()!=0) {
				inDOCref=true;

			}else {
				inDOCref=false;
			}
		}else if (criteria.equals(LabelProperties.getName("BATCHLOTNO"))) {
			id = dBHelper.populateID("SELECT BATCHID FROM BATCHLOTNO WHERE COMPANYID='"+companyID+"' AND BATCHNM=?", values2.get(position));
		}else if (criteria.equals(LabelProperties.getName("DIVISION"))) {
			id = dBHelper.populateID("SELECT DIVISIONID FROM DIVISION WHERE COMPANYID='"+companyID+"' AND DIVISIONNM=?", values2.get(position));
		}else if (criteria.equals(LabelProperties.getName("SECTOR"))) {
			id = dBHelper.populateID("SELECT SECTORID FROM SECTOR WHERE COMPANYID='"+companyID+"' AND  SECTORNM=?", values2.get(position));
		}else if (criteria.equals(LabelProperties.getName("LOCATION_NAME"))) {
			id = dBHelper.populateID("SELECT LOCATIONID FROM LOCATION WHERE COMPANYID='"+companyID+"' AND LOCATIONNM=?", values2.get(position));
		}else if (criteria.equals(LabelProperties.getName("DEPARTMENT_NAME"))) {
			id = dBHelper.populateID("SELECT DEPARTMENTID FROM DEPARTMENT WHERE COMPANYID='"+companyID+"' AND DEPARTMENTNM=?", values2.get(position));
		}else if (criteria.equals(LabelProperties.getName("MANUFACTURER_NAME"))) {
			id = dBHelper.populateID("SELECT MANUFACTUREID FROM MANUFACTURE WHERE COMPANYID='"+companyID+"' AND MANUFACTURENM=?", values2.get(position));
		}else if (criteria.equals(LabelProperties.getName("VENDOR_NAME"))) {
			id = dBHelper.populateID("SELECT VENDORID FROM VENDOR WHERE COMPANYID='"+companyID+"' AND VENDORNM=?", values2.get(position));
		}else if (criteria.equals("Rack")) {
			id = dBHelper.populateID("SELECT RACK_ID FROM RACK_MASTER WHERE RACK_NAME=?", values2.get(position));
		}else if (criteria.equals("Column Shelve")) {
			id = dBHelper.populateID("SELECT SLAVE_ID FROM RACK_SLAVE WHERE CELL_NAME=?", values2.get(position));
		}else {
			id = dBHelper.populateID("SELECT RACK_ID FROM RACK_MASTER WHERE RACK_NAME=?", values2.get(position));
		}
		return id;
	}
	
	

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	
	
	

	/**
	 * Handles the read and pair buttons first, then switches on the id for Go, the date buttons
	 * and paging. The read and pair ids match no case, so they pass through the switch.
	 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.btn_read_tag) {
			// The button text holds the read state: Read Tag starts a single read and changes to
			// Stop; Stop resets only while a read is in progress. onSingleRead also restores Read
			// Tag once inventory is not running.
			if (btn_read_tag.getText().toString().equalsIgnoreCase("Read Tag")) {
				
				startSingleRead();
				btn_read_tag.setText("Stop");
			}else if(btn_read_tag.getText().toString().equalsIgnoreCase("Stop")){
				if(isInventoryRunning){
					isInventoryRunning = false;
					btn_read_tag.setText("Read Tag");
				}
			}
			
		}else if(v.getId() == R.id.btn_pair_tag){
			
			
			// Pairing needs a loaded list, a selection index inside it and some text in the tag
			// box. The selected asset's id and name are kept in fields for the image upload, and
			// tagStatus is called with tagID, the EPC from the last onSingleRead.
			if (arrayList!=null&&arrayList.size()>0) {
				if (adapter.getIndex() >= arrayList.size() || etReadTAg.getText().toString().length() == 0) {
					Toast.makeText(this, "Please read Tag first",Toast.LENGTH_SHORT).show();
				} else {
					
					assetID = String.valueOf(arrayList.get(adapter.getIndex()).getASSETID());
					assetName = arrayList.get(adapter.getIndex()).getASSETNM();
					tagStatus(tagID);
					
				}
			}
		}
		switch (v.getId()) {
		case R.id.buttonGo:
			// Setting search makes the next request translate criteria labels into server field
			// names.
			search=true;
			// Rack path: runs when the level-1 field is Rack and checkForColumnSpinner accepts the
			// picked rack. The --SELECT-- placeholder is refused with a toast, and the previous
			// column pick is reselected. criteriaLevel12 must not be null here, because
			// checkForColumnSpinner calls isEmpty on it.
			if (criteriaLevel1.equalsIgnoreCase("Rack")){
				if (checkForColumnSpinner(criteriaLevel12,1,criteriaLevel1)) {
					if(criteriaLevel12.equalsIgnoreCase("--SELECT--")){
						Toast.makeText(this,"Please select Rack Name", Toast.LENGTH_LONG).show();
						return;
					}
					String criteriaName1=getCriteria(2);
					
					String criteriaName2=getCriteria(1);
					// The ids are concatenated into the clause with no placeholders, so
					// whereParams1 is emptied to keep the bind count at zero.
					whereClause1=criteriaName1+" = "+id2+" AND "+criteriaName2+" = "+id3 ;
					whereParams1=new ArrayList<String>();
					if(criteriaLevel3!=null) {
						int col2Index = UtilityMethods.getIndexfromAdapter(dataAdapter_shelf_spinner_value_level1, criteriaLevel3);
						spinner_column_shelf.setSelection(col2Index);
					}
				}
				}else {
			
				// Date criteria put the From and To texts into two placeholders, From inclusive
				// and To exclusive, so records later on the To day are left out. The same texts
				// are parsed as yyyy-MM-dd into fromdt and todt for the request; an unparsable
				// date keeps the previous values.
				if (checkForDatePicker(criteriaLevel1,1)) {
					
					
					String criteriaName = getCriteria(1);
					whereClause1=criteriaName+" >= ? AND "+criteriaName+" <  ?";
					whereParams1=new ArrayList<String>();
					whereParams1.add(et_From1.getText()!=null?et_From1.getText().toString():"");
					whereParams1.add(et_To1.getText()!=null?et_To1.getText().toString():"");
					
					//get selected date from picker						
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					
					Date fromDate, toDate;
					try {
						fromDate = simpleDateFormat.parse(et_From1.getText().toString());
						toDate = simpleDateFormat.parse(et_To1.getText().toString());
						fromdt=fromDate.getTime();
						todt=toDate.getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				else{
					
					// Text path: the box text is wrapped for LIKE, so ab becomes %ab%, and an
					// empty box becomes %%, which matches any value. The user box text is captured
					// at the same time.
					if (checkForEdittext(criteriaLevel1,1)) {
						
						String criteriaName = getCriteria(1);
						value1=et_level1.getText()!=null?et_level1.getText().toString():"";
						value1User = txt_users.getText()!=null?txt_users.getText().toString():"";
						whereParams1=new ArrayList<String>();
						whereParams1.add("%"+value1+"%");
						whereClause1= criteriaName+" LIKE ?"; 
				}else{
					
					
					// checkForSpinner reloads the value adapter, which resets its selection. That
					// is why the earlier pick criteriaLevel12 is looked up, reselected and copied
					// into value1. A negative index from getIndexfromAdapter leaves value1
					// unchanged.
					if (checkForSpinner(criteriaLevel1,1)) {	
						
												
							whereClause1=getCriteria(1)+" = "+id1 ;
							whereParams1=new ArrayList<String>();
							if(criteriaLevel12!=null) {
								int col1Index = UtilityMethods.getIndexfromAdapter(dataAdapter_spinner_value_level1, criteriaLevel12);
								spinner_value_level1.setSelection(col1Index);
								if (col1Index>=0) {
									value1=values_spinner_value_level1.get(col1Index);
								}
								
							}
						
					}
				}
				}
				// Level 2 goes through the same three paths. Its date parse overwrites any fromdt
				// and todt set by level 1.
				if (checkForDatePicker(criteriaLevel2,2)) {
					String criteriaName = getCriteria(2);
					whereClause2=criteriaName+" >= ? AND "+criteriaName+" <  ?";
					whereParams2=new ArrayList<String>();
					whereParams2.add(et_From2.getText()!=null?et_From2.getText().toString():"");
					whereParams2.add(et_To2.getText()!=null?et_To2.getText().toString():"");
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					
					Date fromDate, toDate;
					try {
						fromDate = simpleDateFormat.parse(et_From2.getText().toString());
						toDate = simpleDateFormat.parse(et_To2.getText().toString());
						fromdt=fromDate.getTime();
						todt=toDate.getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else {
					if (checkForEdittext(criteriaLevel2,2)) {	
						
						String criteriaName = getCriteria(2);
						value2=et_level2.getText()!=null?et_level2.getText().toString():"";
						value2User = txt_users2.getText()!=null?txt_users2.getText().toString():"";
						whereClause2=criteriaName+" LIKE ?";
						whereParams2=new ArrayList<String>();
						whereParams2.add("%"+value2+"%");
						
					}else if (checkForSpinner(criteriaLevel2,2)) {
						
					
							whereClause2=getCriteria(2)+" = "+id2 ;
							whereParams2=new ArrayList<String>();
							
							if(criteriaLevel3!=null) {
								int col2Index = UtilityMethods.getIndexfromAdapter(dataAdapter_spinner_value_level2, criteriaLevel3);
								spinner_value_level2.setSelection(col2Index);
								if (col2Index>=0) {
									value2=values_spinner_value_level2.get(col2Index);
								}
								
							}						
					
					}
				}
			}						
			
			
			// Every Go press restarts at page 1, whatever page was showing.
			currentPageNumber=1;
			getAssetListFromServer(currentPageNumber);
			break;
		// Each date button sets currentET to its own box before opening the shared date dialog.
		case R.id.ib_From1:
			currentET=et_From1;
			showDialog(DATE_PICKER_ID);
			break;
		
		case R.id.ib_From2:
			currentET=et_From2;
			showDialog(DATE_PICKER_ID);
			break;
			

		case R.id.ib_From3:
			currentET=et_From3;
			showDialog(DATE_PICKER_ID);
			break;
			
		case R.id.ib_To1:
			currentET=et_To1;
			showDialog(DATE_PICKER_ID);
			break;
			
		case R.id.ib_To2:
			currentET=et_To2;
			showDialog(DATE_PICKER_ID);
			break;
		
		case R.id.ib_To3:
			currentET=et_To3;
			showDialog(DATE_PICKER_ID);
			break;

		// All four paging buttons check currentPageNumber against 1 and numberOfPages, update the
		// label and fetch; both branches of the category test make the same call. On page 2 of 3,
		// single forward and full forward both go to 3, and on page 3 both do nothing.
		case R.id.forward_full_ID:
			System.out.println("inside imgBtnFullForward ");
			if(currentPageNumber < numberOfPages){
				
				isButtonSearchClicked=false;
				currentPageNumber=numberOfPages;
				tvPageCount.setText("P("+currentPageNumber+"/"+numberOfPages+")");
				if(criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))){
					getAssetListFromServer(currentPageNumber);
				}else{
				getAssetListFromServer(currentPageNumber);
				}
				
			}
			
			break;
		case R.id.rewind_full_ID:
			System.out.println("inside imgBtnFullRewind ");
			if(currentPageNumber >1){
				isButtonSearchClicked=false;
				currentPageNumber=1;
				tvPageCount.setText("P("+currentPageNumber+"/"+numberOfPages+")");
					
				if(criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))){
					getAssetListFromServer(currentPageNumber);
				}else {
					getAssetListFromServer(currentPageNumber);
				}
				
			}
			break;
		case R.id.forward_single_ID:
			System.out.println("inside imgBtnSingleForward ");
			if(currentPageNumber <numberOfPages){
				isButtonSearchClicked=false;
				currentPageNumber=currentPageNumber+1;
				tvPageCount.setText("P("+currentPageNumber+"/"+numberOfPages+")");
				
				if(criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))){

					getAssetListFromServer(currentPageNumber);
				}else{
					
				getAssetListFromServer(currentPageNumber);
				}		
				
				
			}
			break;
		case R.id.rewind_single_ID:
			System.out.println("inside imgBtnSingleRewind ");
			if(currentPageNumber >1){
				isButtonSearchClicked=false;
				currentPageNumber=currentPageNumber-1;
				tvPageCount.setText("P("+currentPageNumber+"/"+numberOfPages+")");
				
				if(criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))){
					getAssetListFromServer(currentPageNumber);
				}else {
				getAssetListFromServer(currentPageNumber);
				}
			}
			break;
		}
	}
	
	
	
	/**
	 * Sends a PUT with an empty JSON body: assetId goes in the path and the EPC from the tag box
	 * in the query string. res0000 means paired, and the dialog then passes to uploadTagsOverGPRS.
	 * res0100 means the tag is already assigned. Any other message is shown as it is.
	 */
	private void pairTag(String assetId,String tagID) {
		try {
			if (UtilityMethods.checkNetworkConnection(this)) {

				final ProgressDialog PD = new ProgressDialog(this);
				String strServerIp = PreferenceConnector.readString( this,"WEB_SERVER_IP", null);
				int portNumber = PreferenceConnector.readInteger( this,"WEB_SERVER_PORT", 8080);
				int protocolType = PreferenceConnector.readInteger(this,"WEB_PROTOCOL", 0);
				String protocolTypeStr = "";
				if (protocolType == 0) {
					protocolTypeStr = "https://";
				} else if (protocolType == 1) {
					protocolTypeStr = "http://";
				}
				if (StringUtils.isNotEmpty(strServerIp)) {
                    	PD.setMessage("Pairing Tag");
					PD.setIndeterminate(true);
					PD.setCancelable(false);
					PD.show();
					
					
					String url = protocolTypeStr + strServerIp + ":" + portNumber
							+ "/EdgeWizard/op0015.68/"+assetId+"/?companyId="+1+"&epcId="+etReadTAg.getText().toString();
					
					RequestQueue queue = DolphinLiteApplication.volleyHelper
							.getRequestQueue();
					JSONObject jsonObject = new JSONObject();
					
					JsonObjectRequest jsonObjReq = new JsonObjectRequest(
							Request.Method.PUT, url, jsonObject,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									System.out.println(response);
									Log.d("response", response.toString());
									
									try {

										
										String msg = response
												.getString("resMsg");
										if(msg.equalsIgnoreCase("res0000")){
										  JSONArray jsonarr=new JSONArray();
										  JSONObject jsonObject2 = new JSONObject();
										  jsonObject2.put("TAG_ID",tagID);
                                   		  // Formats the current time and parses it back, which
                                   		  // drops the milliseconds: 12:00:00.789 gives the value
                                   		  // for 12:00:00.000 in the device zone. The value is sent
                                   		  // as a string of epoch milliseconds.
                                   		  long dateValue=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateFormat.format(new Date())).getTime();
                                   		  jsonObject2.put("DETECTED_DATE_TIME", ""+dateValue);
										  jsonObject2.put("LATTITUDE", 0.0);
		                                  jsonObject2.put("LONGITUDE", 0.0);
		                                  jsonarr.put(jsonObject2);
		                                  
											 uploadTagsOverGPRS(jsonarr,PD);
											
										
										}else if(msg.equalsIgnoreCase("res0100")){  //For tag already assigned
											PD.dismiss();
											
											Toast.makeText(LiveAssetTagPair.this,
													"Tag is already assigned ",
													Toast.LENGTH_SHORT).show();
										}else {
											PD.dismiss();
											Toast.makeText(LiveAssetTagPair.this,
													msg,
													Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									processErrorResponse(error, PD);
								}

							}) {
						@Override
						public String getBodyContentType() {
							return "application/json";
						}
					};
					jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
							10000,
							DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);

				} else {
					Toast.makeText(this,
							"Please Enter Correct Server IP address in Web Settings",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	
	/**
	 * Posts the tag array as a DUMP_DATATRAP_ANDROID record together with the device IMEI. Success
	 * requires both resMsg "Data saved successfully" and resCode res0000; it then posts to
	 * handler, which marks the row. The dialog passed in is dismissed after any parsed response
	 * and on error.
	 */
	private void uploadTagsOverGPRS(JSONArray jsonarray,ProgressDialog PD) {
		try {
			if (UtilityMethods.checkNetworkConnection(this)) {
				String strServerIp = PreferenceConnector.readString(this,"WEB_SERVER_IP", null);
				int portNumber = PreferenceConnector.readInteger(this,"WEB_SERVER_PORT", 8080);
				int protocolType = PreferenceConnector.readInteger(this,"WEB_PROTOCOL", 0);
				String protocolTypeStr = "";
				if (protocolType == 0) {
					protocolTypeStr = "https://";
				} else if (protocolType == 1) {
					protocolTypeStr = "http://";
				}
				if (org.apache.commons.lang.StringUtils.isNotEmpty(strServerIp)) {

					String url = protocolTypeStr + strServerIp + ":" + portNumber+ "/EdgeWizard/op1011.11";
					RequestQueue	queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					JSONObject jsonObject=new JSONObject();
					jsonObject.put("tableName", "DUMP_DATATRAP_ANDROID");
					jsonObject.put("imei",Parameters.IMEI);
					jsonObject.put("data", jsonarray);
					JsonObjectRequest  jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									System.out.println(response);
									Log.d("response uploadTagPD", response.toString());
									try {
										JSONObject jsonResponse = new JSONObject(response.toString());
										String msg=jsonResponse.getString("resMsg");
										String resCode=jsonResponse.getString("resCode");

										if (msg.equalsIgnoreCase("Data saved successfully")&&resCode.equalsIgnoreCase("res0000")) {
											// The row update goes through handler and runs in
											// handleMessage, which does not read the bundle value
											// 1.
											Message msg2=handler.obtainMessage();
												Bundle bundle=new Bundle();
												bundle.putInt("message",1);
												msg2.setData(bundle);
												handler.sendMessage(msg2);
										
											
											Toast.makeText(LiveAssetTagPair.this,"Asset Tag Pair Success",Toast.LENGTH_SHORT).show();
										
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}
									PD.dismiss();

								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									processErrorResponse(error, PD);
								}

							}) {
						@Override
						public String getBodyContentType() {
							return "application/json";
						}
					};
					jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);

				} else {
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building or queueing the request shows the same timeout message,
			// whatever its cause.
			Toast.makeText(getApplicationContext(),"Request time out. Please try again.", Toast.LENGTH_SHORT).show();
		}
	}
	
	// Marks the selected asset as paired and moves the selection to the next row
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Reads adapter.getIndex() when the message is handled, so the row marked is the one
			// selected at that moment. Its tag text comes from the box, which is then cleared.
			// Advancing the index by one lets getView carry the selection further past paired rows
			// on the redraw.
			arrayList.get(adapter.getIndex()).setTAGID(etReadTAg.getText().toString());
			etReadTAg.setText("");
			tvSelectedAsset.setText("");
			adapter.setIndex(adapter.getIndex()+1);
			adapter.notifyDataSetChanged();
	  }
	};
	
	/**
	 * Closes the dialog, if given, and shows one network message for every VolleyError, including
	 * timeouts and error responses from the server.
	 */
	private void processErrorResponse(VolleyError error,
			ProgressDialog PD) {
		try {
			if (PD != null) {
				PD.dismiss();
			}
			Toast.makeText(this, "Network connection not available",Toast.LENGTH_SHORT).show();
			error.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	/**
	 * Returns false for an empty value or when the level-1 field is not Rack. Otherwise, for level
	 * 1 it shows the value and column spinners and hides the date and text rows. For any level it
	 * then loads the shelves of rack id1.
	 */
	private boolean checkForColumnSpinner(String criteria, int level,String criteriaLevel1) {
		
		if (criteria.isEmpty()||!criteriaLevel1.equalsIgnoreCase("Rack")) {
			
			return false;
			
		}else {
			if(level==1){
			layout_spinner_value_level1.setVisibility(View.VISIBLE);
			layout_spinner_column_shelf.setVisibility(View.VISIBLE);
			layoutFrom1.setVisibility(View.GONE);
			layoutTo1.setVisibility(View.GONE);
			layoutValue1.setVisibility(View.GONE);
			}
			
		}
		loadShelfSpinnerData(criteria,level);
		
		return true;
	}
	
	/**
	 * Shelves come from the rack held in id1, so a rack must already be picked in the level-1
	 * value spinner. An empty result hides the column row.
	 */
	private void loadShelfSpinnerData(String criteria,int level){
		
		DBHelper dBHelper = new DBHelper(this);
		List<String> list = dBHelper.populateRackIDList(id1);
			
 
		if (!list.isEmpty()) {
              showShelfSpinnerContent(list,level);
            
              
		}else{

			layout_spinner_column_shelf.setVisibility(View.GONE);
		
		}
		
	}
	
	/**
	 * Copies the list so the adapter and value_shelf_spinner_value_level1 stay in step, which
	 * onItemSelected relies on when it indexes by position. A level other than 1 changes nothing.
	 */
	private void showShelfSpinnerContent(List<String> list,int level){
		if(level==1){
			value_shelf_spinner_value_level1=cloneList(list);
			dataAdapter_shelf_spinner_value_level1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, value_shelf_spinner_value_level1);

			// Drop down layout style - list view with radio button
			dataAdapter_shelf_spinner_value_level1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			spinner_column_shelf.setAdapter(dataAdapter_shelf_spinner_value_level1);
			
			
		}	
	}

	/**
	 * The activity's managed-dialog mechanism calls this once per id and reuses the dialog
	 * afterwards. Later openings therefore keep the date last set in the picker rather than today.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_PICKER_ID:
			// open datepicker dialog set to the current date
			final Calendar c = Calendar.getInstance(TimeZone.getDefault());
		    int pyear = c.get(Calendar.YEAR);
		    int pmonth = c.get(Calendar.MONTH);
		    int pday = c.get(Calendar.DAY_OF_MONTH);
		    return new DatePickerDialog(this, pickerListener, pyear, pmonth, pday);
		}
		return null;
	}

	/**
	 * Writes yyyy-MM-dd into currentET. DatePicker months count from 0, hence month + 1: month
	 * index 2 and day 5 give -03-05.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into text view
			currentET.setText(new StringBuilder()
			.append(checkForSingleDigit(year)+"-")
			.append(checkForSingleDigit(month + 1)+"-" )
			.append(checkForSingleDigit(day)));

		}

		// Pads values 0 to 9 with a leading zero, so 3 gives 03. Four-digit years pass through
		// unchanged.
		public String checkForSingleDigit(int digit){
			if(digit < 10){
				return "0"+digit;
			}else{
				return ""+digit;
			}
		}

	};
	
	/**
	 * Returns true for criteria entered by typing. Seven fields show et_level, and user name shows
	 * the tappable user box instead. For a matching level it also hides the date, value-spinner
	 * and column rows. Matching ignores case.
	 */
	public boolean checkForEdittext(String criteriaName, int level) {
		
		if (criteriaName.equalsIgnoreCase("Serial Number")|| criteriaName.equalsIgnoreCase("Asset Id")|| criteriaName.equalsIgnoreCase("Tag Id")
				|| criteriaName.equalsIgnoreCase("EPC Id")|| criteriaName.equalsIgnoreCase("Asset No") 
				|| criteriaName.equalsIgnoreCase("BoE Number") || criteriaName.equalsIgnoreCase("Asset Description")) {
			
			if (level==1) {
				
				layout_spinner_value_level1.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				txt_users.setVisibility(View.GONE);
				et_level1.setVisibility(View.VISIBLE);
				layoutValue1.setVisibility(View.VISIBLE);
				
			}else if (level==2) {
				layout_spinner_value_level2.setVisibility(View.GONE);
				layoutFrom2.setVisibility(View.GONE);
				layoutTo2.setVisibility(View.GONE);
				layoutValue2.setVisibility(View.VISIBLE);
				txt_users2.setVisibility(View.GONE);
				et_level2.setVisibility(View.VISIBLE);
								
			}
			
			return true;
		}else if (criteriaName.equalsIgnoreCase("user name")) {
			
			if (level==1) {
				txt_users.setVisibility(View.VISIBLE);
				et_level1.setVisibility(View.GONE);
				layout_spinner_value_level1.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.VISIBLE);
			}else if (level==2) {
				layout_spinner_value_level2.setVisibility(View.GONE);
				layoutFrom2.setVisibility(View.GONE);
				layoutTo2.setVisibility(View.GONE);
				txt_users2.setVisibility(View.VISIBLE);
				et_level2.setVisibility(View.GONE);
				layoutValue2.setVisibility(View.VISIBLE);
			}
			return true;
		}
		return false;
	}	
	
	/**
	 * For criteria picked from a list, it clears both text boxes of the level so stale text is not
	 * captured, shows the value spinner and loads its values. Matching ignores case.
	 */
	public boolean checkForSpinner(String criteriaName, int level) {
		if (criteriaName.equalsIgnoreCase("Category Type")|| criteriaName.equalsIgnoreCase("Cost Centre") || criteriaName.equalsIgnoreCase("Country")
				|| criteriaName.equalsIgnoreCase("Sector Name")|| criteriaName.equalsIgnoreCase("Location Name") || criteriaName.equalsIgnoreCase("Floor Location")
				|| criteriaName.equalsIgnoreCase("Hostname") || criteriaName.equalsIgnoreCase("OUT DocRefNo") || criteriaName.equalsIgnoreCase("Division") || criteriaName.equalsIgnoreCase("Vendor Name")
				|| criteriaName.equalsIgnoreCase("Rack") || criteriaName.equalsIgnoreCase("area name")|| criteriaName.equalsIgnoreCase("zone name") || criteriaName.equalsIgnoreCase("dockdoor name")) {
			
			if (level==1) {
				
				et_level1.getText().clear();
				txt_users.getText().clear();
				layout_spinner_value_level1.setVisibility(View.VISIBLE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
			}else if (level==2) {
				
				et_level2.getText().clear();
				txt_users2.getText().clear();
				layout_spinner_value_level2.setVisibility(View.VISIBLE);
				layoutFrom2.setVisibility(View.GONE);
				layoutTo2.setVisibility(View.GONE);
				layoutValue2.setVisibility(View.GONE);
			}
			loadSpinnerData(criteriaName,level);
			
			return true;
		}
		return false;
	}

	/**
	 * Fills the level's value spinner from the local database. Labels map onto other tables:
	 * Country reads Division, Division reads manufacture, Cost Centre reads batch lot numbers,
	 * Floor Location reads departments and Hostname reads inbound document references. Area, zone
	 * and dock door names come from the server and are fetched only while search is false, that
	 * is, when the field spinner changes and not during Go.
	 */
	public void loadSpinnerData(String criteria,int level){
		DBHelper dBHelper = new DBHelper(this);
		int companyID = PreferenceConnector.readInteger(LiveAssetTagPair.this, "COMPANY_ID", -1);
		List<String> lables = null;
		
		if (criteria.equalsIgnoreCase("Category Type")) {
			lables = dBHelper.populateLables("SELECT CATEGORYNM FROM CATEGORY WHERE CATEGORY=0 AND COMPANYID="+companyID);
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Cost Centre")) {
			lables = dBHelper.populateBatchLotNo(companyID, "batchlotno");
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Country")) {
			lables = dBHelper.populateCategory(companyID, "Division");
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Sector Name")) {
			lables = dBHelper.populateLables("SELECT DISTINCT SECTORNM FROM SECTOR WHERE COMPANYID="+companyID);
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Location Name")) {
			lables = dBHelper.populateLables("SELECT DISTINCT LOCATIONNM FROM LOCATION WHERE COMPANYID='"+companyID+"'");
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Floor Location")) {
			lables = dBHelper.populateLables("SELECT DISTINCT DEPARTMENTNM FROM DEPARTMENT WHERE COMPANYID='"+companyID+"'");
			showSpinnerContent(lables, level);
		}
		else if (criteria.equalsIgnoreCase("Division")) {
			lables = dBHelper.populateCategory(companyID, "manufacture");
			showSpinnerContent(lables, level);
		}
		else if (criteria.equalsIgnoreCase("Vendor Name")) {
			lables = dBHelper.populateCategory(companyID, "Vendor");
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Hostname")) {
			lables = dBHelper.populateDocRefNo(companyID, "docrefno", 0);
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("OUT DocRefNo")) {
			lables = dBHelper.populateDocRefNo(companyID, "docrefno", 1);
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Rack")) {
			
			lables = dBHelper.populateLables("SELECT RACK_NAME FROM RACK_MASTER ");
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("Column Shelve")) {
			
			lables = dBHelper.populateLables("SELECT CELL_NAME FROM RACK_SLAVE ");
			showSpinnerContent(lables, level);
		}else if (criteria.equalsIgnoreCase("area name")) {
			
			if(!search)
			getAreaDetails(lables, level);
		}else if (criteria.equalsIgnoreCase("zone name")) {
			
			if(!search)
			getZoneDetails(lables, level);
		}else if (criteria.equalsIgnoreCase("dockdoor name")) {
			if(!search)
			getDockDoorDetails(lables, level);
		}
	}
	
	

	
	/**
	 * Each level gets its own copy of the values and a new adapter, so the stored list and the
	 * spinner share positions, which onItemSelected and the Go handler index by.
	 */
	public void showSpinnerContent(List<String> list,int level){
		if(level==1){
			values_spinner_value_level1=cloneList(list);
			dataAdapter_spinner_value_level1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values_spinner_value_level1);

			// Drop down layout style - list view with radio button
			dataAdapter_spinner_value_level1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			spinner_value_level1.setAdapter(dataAdapter_spinner_value_level1);
			
		}else if(level==2){
			values_spinner_value_level2=cloneList(list);
			dataAdapter_spinner_value_level2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values_spinner_value_level2);

			// Drop down layout style - list view with radio button
			dataAdapter_spinner_value_level2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			spinner_value_level2.setAdapter(dataAdapter_spinner_value_level2);
			
		}
	}
	
	/**
	 * Shallow copy into a new ArrayList sized to the source, so later changes to the source list
	 * do not reach a spinner's values.
	 */
	public List<String> cloneList(List<String> list) {
	    List<String> clone =new ArrayList<String>(list.size());
	    for(String item: list) clone.add(item);
	    return clone;
	}
	
	/**
	 * Binds each value as a string and returns the next free index. Start 1 with two values binds
	 * 1 and 2 and returns 3; an empty list returns startIndex.
	 */
	private int bindParams(PreparedStatement ps, int startIndex, List<String> values) throws SQLException {
		int index = startIndex;
		for (String value : values) {
			ps.setString(index++, value);
		}
		return index;
	}
	
	/**
	 * Maps a level's label to an ASSET column name. Most labels are compared exactly against
	 * LabelProperties names, and anything unmatched, including a level other than 1 or 2, falls
	 * back to SLAVE_ID. The document reference column depends on inDOCref from getID.
	 */
	public String getCriteria(int level) {
		String selectedCriteria ="" ;
		switch (level) {
		case 1:
			selectedCriteria=criteriaLevel1;
			break;
		case 2:
			selectedCriteria=criteriaLevel2;
			break;
			
		}
		String criteria="SLAVE_ID";
		if(selectedCriteria.equals(LabelProperties.getName("ASSET"))){
			criteria="ASSETNM";
		}else if(selectedCriteria.equals(LabelProperties.getName("AssetID1"))){
			criteria="ASSETID";
		}else if(selectedCriteria.equals("Tag ID") || selectedCriteria.equals(LabelProperties.getName("EPCID"))){
			criteria="TAGID";
		}else if(selectedCriteria.equals(LabelProperties.getName("PRODUCT_NO"))){
			criteria="SERIALNO";
		}else if(selectedCriteria.equals(LabelProperties.getName("UNIT_COST"))){
			criteria="COST";
		}else if(selectedCriteria.equals(LabelProperties.getName("ASSET_DISCRIPTION"))){
			criteria="ASSETDESC";
		}else if(selectedCriteria.equals("Rack")){
			criteria="RACK_ID";
		}else if(selectedCriteria.equals("Column Shelve")){
			criteria="SLAVE_ID";
		}else if(selectedCriteria.equals(LabelProperties.getName("WARRANTY_ST_DT"))){
			criteria="WARRANTSTDATE";
		}else if(selectedCriteria.equals(LabelProperties.getName("WARRANTY_ED_DT"))){
			criteria="WARRANTEDDATE";
		}else if(selectedCriteria.equals(LabelProperties.getName("MAINTENANCE_DATE"))){
			criteria="MAINTDATE";
		}else if(selectedCriteria.equals(LabelProperties.getName("ACQUISITION_DATE"))){
			criteria="AQUSATIONDATE";
		}else if(selectedCriteria.equals(LabelProperties.getName("EXPIRY_DATE"))){
			criteria="EXPIRYDATE";
		}else if(selectedCriteria.equals(LabelProperties.getName("CREATED_DATE"))){
			criteria="CRDATE";
		}else if(selectedCriteria.equals(LabelProperties.getName("MODIFIED_DATE"))){
			criteria="MODDATE";
		} else if(selectedCriteria.equals(LabelProperties.getName("CATEGORY_NAME"))){
			criteria="CATEGORYID";
		}else if(selectedCriteria.equals(LabelProperties.getName("DOCREFNO"))){
			criteria=inDOCref?"IN_DOCREFNO":"OUT_DOCREFNO";
		}else if(selectedCriteria.equals(LabelProperties.getName("BATCHLOTNO"))){
			criteria="BATCHID";
		}else if(selectedCriteria.equals(LabelProperties.getName("DIVISION"))){
			criteria="DIVISIONID";
		}else if(selectedCriteria.equals(LabelProperties.getName("SECTOR"))){
			criteria="SECTORID";
		}else if(selectedCriteria.equals(LabelProperties.getName("LOCATION_NAME"))){
			criteria="LOCATIONID";
		}else if(selectedCriteria.equals(LabelProperties.getName("DEPARTMENT_NAME"))){
			criteria="DEPARTMENTID";
		}else if(selectedCriteria.equals(LabelProperties.getName("MANUFACTURER_NAME"))){
			criteria="MANUFACTUREID";
		}else if(selectedCriteria.equals(LabelProperties.getName("VENDOR_NAME"))){
			criteria="VENDORID";
		}
		return criteria;
		
	}
	
	/**
	 * Returns true for Rack or Column Shelve, ignoring case. Only level 1 has its other input rows
	 * hidden.
	 */
	public boolean checkForRackPicker(String criteria, int level) {
		if (criteria.equalsIgnoreCase("Rack") || criteria.equalsIgnoreCase("Column Shelve")) {
			
			if (level==1) {
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
				layout_spinner_value_level1.setVisibility(View.GONE);
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * Seven date fields show the From/To rows for the level and hide its text and value-spinner
	 * rows; the labels match entries of lables ignoring case.
	 */
	public boolean checkForDatePicker(String criteria, int level) {
		if (criteria.equalsIgnoreCase("WarrantyStDt") || criteria.equalsIgnoreCase("WarrantyEdDt") || criteria.equalsIgnoreCase("MaintenanceDate")
				|| criteria.equalsIgnoreCase("AcquisitionDate") || criteria.equalsIgnoreCase("ExpiryDate") || criteria.equalsIgnoreCase("Created Date") || criteria.equalsIgnoreCase("Modified Date")) {
			
			if (level==1) {
				layoutFrom1.setVisibility(View.VISIBLE);
				layoutTo1.setVisibility(View.VISIBLE);	
				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
				layout_spinner_value_level1.setVisibility(View.GONE);
			}else if (level==2) {
				layoutFrom2.setVisibility(View.VISIBLE);
				layoutTo2.setVisibility(View.VISIBLE);
				layoutValue2.setVisibility(View.GONE);
				layout_spinner_value_level2.setVisibility(View.GONE);
			}
			
			return true;
		}
		return false;
	}
	
	/**
	 * Public entry point that starts one tag read through the base activity.
	 */
	public void startActivityForReadingTag() {
		startSingleRead();
	}
	/**
	 * EPC from the most recent read; the pair button passes it to tagStatus.
	 */
	String tagID;
    /**
     * Beeps, shows the EPC in the tag box and stores it. The button returns to Read Tag only when
     * no inventory is running.
     */
    @Override
    public void onSingleRead(String tagID) {
    	
    	mp.play(mBeep, 1.0f, 1.0f, 0, 0, 1.0f);
    	etReadTAg.setText(""+tagID);
    	this.tagID=tagID;
    	if (!isInventoryRunning) {
    		btn_read_tag.setText("Read Tag");
    	}
    	
    	
    }
    
    /**
     * Reads that also carry signal strength or timing values are handled as plain reads, dropping
     * the extra values.
     */
    @Override
    public void onSingleRead(String tagID, float rssi) {
    	onSingleRead(tagID);
    }
    
    @Override
    public void onSingleRead(String tagID, String seconds,
    		String microseconds, String tid) {
    	
    	onSingleRead(tagID);
    	
    }
    
    /**
     * GETs the tag's status. An array resData is checked element by element: category 0 shows an
     * already-assigned toast and sets assign, and category 99 sets pair and calls pairTag for
     * assetID. An object resData clears both flags. A string resData shows a not-registered toast.
     */
    private void tagStatus(String tadID){
    	try {
			if (UtilityMethods.checkNetworkConnection(this)) {
				final ProgressDialog progressDialog = new ProgressDialog(this);
				String strServerIp = PreferenceConnector.readString(this,"WEB_SERVER_IP", null);
				int portNumber = PreferenceConnector.readInteger(this,"WEB_SERVER_PORT", 8080);
				int protocolType = PreferenceConnector.readInteger(this,"WEB_PROTOCOL", 0);
				String protocolTypeStr = "";
				if (protocolType == 0) {
					protocolTypeStr = "https://";
				} else if (protocolType == 1) {
					protocolTypeStr = "http://";
				}
				if (StringUtils.isNotEmpty(strServerIp)) {
			
					
					String url = protocolTypeStr + strServerIp + ":" + portNumber
							+ "/EdgeWizard/op0014.69?epcId="+tadID;
					
							RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
	
							JsonObjectRequest jsonObjReq = new JsonObjectRequest(
									Request.Method.GET, url, null,
									new Response.Listener<JSONObject>() {
										@Override
										public void onResponse(JSONObject response) {
											System.out.println(response);
											Log.d("response tagStatus", response.toString());
											try {
												JSONObject jsonObject = new JSONObject(response.toString());
												
												Object resData = jsonObject.get("resData"); 

												// Each array element is checked on its own, so every
												// element with category 99 triggers its own pairTag
												// call.
												if (resData instanceof JSONArray) { 
													JSONArray jsonArray = (JSONArray) resData; //It's an array 
													
													String assetCategory="";
													JSONObject jsonObject2;
													for (int i = 0; i < jsonArray.length(); i++) {
														jsonObject2=jsonArray.getJSONObject(i);
														assetCategory=jsonObject2.getString("category");
														if(assetCategory.equalsIgnoreCase("0")){
															
															pair=false;
															assign=true;
															Toast.makeText(getApplicationContext(), "Tag is already Assign", Toast.LENGTH_LONG).show();
														}
														if(assetCategory.equalsIgnoreCase("99")){
															etReadTAg.setText(""+tadID);
															pair=true;
															assign=false;
															pairTag(assetID,tadID);
														}
													}
												 
												
												} else if (resData instanceof JSONObject) { 
													JSONObject job = (JSONObject) resData;
													
													pair=false;
													assign=false;
												}else if (resData instanceof String) {
													String str= (String) resData; 
													Toast.makeText(getApplicationContext(), "Tag is not registerd", Toast.LENGTH_LONG).show();
													pair=false;
													assign=false;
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
						jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
								10000,
								DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
						jsonObjReq.setTag(this);
						jsonObjReq.setShouldCache(false);
						queue.add(jsonObjReq);

					} else {
						Toast.makeText(this,
								"Please Enter Correct Server IP address in Web Settings",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
    
	/**
	 * Continuous-read callbacks do nothing on this screen: the overloads below forward to this
	 * empty method.
	 */
	@Override
	public void actionOnTag(String tagID1) {
	}
	
	@Override
	  public void actionOnTag(String tagID1, String rssi, String seconds,
	    String microseconds) {
	   
	        actionOnTag(tagID1);
	   }

	@Override
	public void actionOnTag(String tagID1, float rssi) {
		actionOnTag(tagID1);
	}
	
	/**
	 * Start/stop label callbacks from the base class are left empty; the read button label is
	 * managed in onClick and onSingleRead.
	 */
	@Override
	public void changeButtonLableToStart() {
		
		
	}
	
	@Override
	public void changeButtonLableToStop() {
		
		
	}
	
	/**
	 * Draws rows and owns the selection index. getItem returns null and getItemId returns 0, so
	 * callers read rows from the activity's arrayList directly.
	 */
	public class AssetTagPairListAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private Context context;
		 public ImageLoader imageLoader;
		 ArrayList<AssetTagInfoItem> arrayList;
		 	TextView textView;
		 	/**
		 	 * Position of the selected row. It can move past the last row to arrayList.size(),
		 	 * which the pair button treats as nothing selected.
		 	 */
		 	private int index = 0;
		public AssetTagPairListAdapter(Context context,ArrayList<AssetTagInfoItem> arrayList, TextView textView){
			this.textView = textView;
			this.context=context;
			
			mInflater=LayoutInflater.from(context);
			 imageLoader = new ImageLoader(context.getApplicationContext());
			this.arrayList=arrayList;
		}

		@Override
		public int getCount() {
			
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			
			return null;
		}

		@Override
		public long getItemId(int position) {
			
			return 0;
		}

		/**
		 * Reuses convertView with a ViewHolder so findViewById runs only when a row view is first
		 * inflated. Row colours and the selected-asset label are set from the tag state and index.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 ViewHolder holder;  
		       // A ViewHolder keeps references to children views to avoid unnecessary calls
		    
			if (convertView == null) {
				System.out.println("convertView is null");
				 convertView = mInflater.inflate(R.layout.asset_teag_pair_list_item, null); 
		            
				 holder = new ViewHolder();  
		         holder.tvAssetId=convertView.findViewById(R.id.tvAssetId);
		         holder.tvAssetNM=convertView.findViewById(R.id.tvAssetNM);
		         holder.tvTagId=convertView.findViewById(R.id.tvTagId);
		         
		         convertView.setTag(holder);  
			} else {
				System.out.println("convertView is NOT null");
				holder = (ViewHolder) convertView.getTag();
				System.out.println("convertView.getTag()::"+convertView.getTag().toString());
			}
			
				
	   		// The selected untagged row is painted red and its name copied into the selected-asset
	   		// label, tagged rows are green and the rest clear. A selected row that turns out to be
	   		// tagged moves index on by one, so drawing in order can skip several paired rows: with
	   		// index 2, rows 2 and 3 tagged and row 4 free, the selection ends on row 4.
	   		if(arrayList!=null && arrayList.size()>0){
	   			holder.tvAssetId.setText(""+arrayList.get(position).getASSETID());
	   			holder.tvAssetNM.setText(""+arrayList.get(position).getASSETNM());
	   			holder.tvTagId.setText(""+arrayList.get(position).getTAGID());
		   		// The red branch needs both conditions; an untagged row elsewhere falls to the
		   		// last branch, where index equals position is never true.
		   		if(index == position && arrayList.get(index).getTAGID().length() == 0){	
		   		textView.setText(""+arrayList.get(index).getASSETNM());	
		   		convertView.setBackgroundColor(Color.parseColor("#FF0033"));
		   		}else if(arrayList.get(position).getTAGID().length() != 0){
		   		convertView.setBackgroundColor(Color.parseColor("#0A7D16"));
		   		if(index == position)
		   		index++;
		   		}else{
		   		convertView.setBackgroundColor(Color.TRANSPARENT);
		   		if(index == position)
		   		index++;
		   		}
	   		}

			return convertView;
		}
		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		class ViewHolder {
			
			TextView tvAssetId;
			TextView tvAssetNM;
			TextView tvTagId;
			TextView tvDateTime;
		}
		
		
				
	}
	
	
	/**
	 * Fetches reader area names from the server and shows them, after a leading --SELECT-- entry,
	 * in the level's value spinner. It builds its own label list, and the spinner is filled only
	 * after the response arrives.
	 */
	private void getAreaDetails(List<String> list,final int level){
		
	  	try{
	  	final List<String> finalLables=new ArrayList<String>();
	  	 if(UtilityMethods.checkNetworkConnection(this)){
		        			final ProgressDialog progressDialog = new ProgressDialog(this);
	  		                String strServerIp = PreferenceConnector.readString(this,"WEB_SERVER_IP", null);
	  		                int portNumber = PreferenceConnector.readInteger(this,"WEB_SERVER_PORT", 8080);
	  		                int protocolType = PreferenceConnector.readInteger(this,"WEB_PROTOCOL", 0);
	  		                String protocolTypeStr = "";
	  		                if (protocolType==0) {
					protocolTypeStr = "https://";
				} else if (protocolType == 1) {
					protocolTypeStr = "http://";
				}
	  		                if (StringUtils.isNotEmpty(strServerIp)) {	 		                
	  		                    progressDialog.setMessage("Please Wait...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
				
	  		                    String url = protocolTypeStr + strServerIp + ":" + portNumber + "/EdgeWizard/op1007.13";
				RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
				JSONObject jsonObject = new JSONObject();	      
				jsonObject.put("companyId", "1");		      
				

				
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response",response.toString());
							
							try {
								String msg = response.getString("resMsg");
	
								try {
									JSONObject	jsonObject=new JSONObject(response.toString());
									JSONArray jsonArray=jsonObject.getJSONArray("resData");
									// The placeholder goes first, so position 0 of the value
									// spinner is --SELECT-- and real names start at 1.
									finalLables.add("--SELECT--");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject2=jsonArray.getJSONObject(i);
										String areaName=jsonObject2.getString("readerAreaName");
										finalLables.add(areaName);
									}
									
									showSpinnerContent(finalLables, level);
	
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
	
	
				};jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				
				jsonObjReq.setTag(this);
				jsonObjReq.setShouldCache(false);
				queue.add(jsonObjReq);
				
	  		                } else {
	  						Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();	  
	  		                }
		        		
		        		}else{
		        			Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();	    			 		
		        		}
	  		
	  }catch (Exception e) {
	  				e.printStackTrace();
	  	}
	 }	
	
	
	/**
	 * Same flow as getAreaDetails against the zone endpoint, reading readerZoneName from each
	 * resData entry.
	 */
	private void getZoneDetails(List<String> list,final int level){
		
	  	try{
	  	final List<String> finalLables=new ArrayList<String>();
	  	 if(UtilityMethods.checkNetworkConnection(this)){
		        			final ProgressDialog progressDialog = new ProgressDialog(this);
	  		                String strServerIp = PreferenceConnector.readString(this,"WEB_SERVER_IP", null);
	  		                int portNumber = PreferenceConnector.readInteger(this,"WEB_SERVER_PORT", 8080);
	  		                int protocolType = PreferenceConnector.readInteger(this,"WEB_PROTOCOL", 0);
	  		                String protocolTypeStr = "";
	  		                if (protocolType==0) {
					protocolTypeStr = "https://";
				} else if (protocolType == 1) {
					protocolTypeStr = "http://";
				}
	  		                if (StringUtils.isNotEmpty(strServerIp)) {	 		                
	  		                    progressDialog.setMessage("Please Wait...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
				
	  		                    String url = protocolTypeStr + strServerIp + ":" + portNumber + "/EdgeWizard/op1008.13";
				RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
				JSONObject jsonObject = new JSONObject();	      
				jsonObject.put("companyId", "1");		      
				

				
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response",response.toString());
							
							try {
								String msg = response.getString("resMsg");
	
								try {
									JSONObject	jsonObject=new JSONObject(response.toString());
									JSONArray jsonArray=jsonObject.getJSONArray("resData");
									finalLables.add("--SELECT--");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject2=jsonArray.getJSONObject(i);
										String zoneName=jsonObject2.getString("readerZoneName");
										finalLables.add(zoneName);
									}
									
									showSpinnerContent(finalLables, level);
	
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
	
	
				};jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				
				jsonObjReq.setTag(this);
				jsonObjReq.setShouldCache(false);
				queue.add(jsonObjReq);
				
	  		                } else {
	  						Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();	  
	  		                }
		        		
		        		}else{
		        			Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();	    			 		
		        		}
	  		
	  }catch (Exception e) {
	  				e.printStackTrace();
	  	}
	 }	
	
	
	/**
	 * Same flow as getAreaDetails against the dock door endpoint, reading dockDoorName from each
	 * resData entry.
	 */
	private void getDockDoorDetails(List<String> list,final int level){
		
	  	try{
	  	final List<String> finalLables=new ArrayList<String>();
	  	 if(UtilityMethods.checkNetworkConnection(this)){
		        			final ProgressDialog progressDialog = new ProgressDialog(this);
	  		                String strServerIp = PreferenceConnector.readString(this,"WEB_SERVER_IP", null);
	  		                int portNumber = PreferenceConnector.readInteger(this,"WEB_SERVER_PORT", 8080);
	  		                int protocolType = PreferenceConnector.readInteger(this,"WEB_PROTOCOL", 0);
	  		                String protocolTypeStr = "";
	  		                if (protocolType==0) {
					protocolTypeStr = "https://";
				} else if (protocolType == 1) {
					protocolTypeStr = "http://";
				}
	  		                if (StringUtils.isNotEmpty(strServerIp)) {	 		                
	  		                    progressDialog.setMessage("Please Wait...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
				
	  		                    String url = protocolTypeStr + strServerIp + ":" + portNumber + "/EdgeWizard/op0018.1";
				RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
				JSONObject jsonObject = new JSONObject();	      
				jsonObject.put("companyId", "1");		      
				

				
				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response",response.toString());
							
							try {
								String msg = response.getString("resMsg");
	
								try {
									JSONObject	jsonObject=new JSONObject(response.toString());
									JSONArray jsonArray=jsonObject.getJSONArray("resData");
									finalLables.add("--SELECT--");
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject2=jsonArray.getJSONObject(i);
										String dockDoorName=jsonObject2.getString("dockDoorName");
										finalLables.add(dockDoorName);
									}
									
									showSpinnerContent(finalLables, level);
	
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
	
	
				};jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				
				jsonObjReq.setTag(this);
				jsonObjReq.setShouldCache(false);
				queue.add(jsonObjReq);
				
	  		                } else {
	  						Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();	  
	  		                }
		        		
		        		}else{
		        			Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();	    			 		
		        		}
	  		
	  }catch (Exception e) {
	  				e.printStackTrace();
	  	}
	 }	

	
	
	/**
	 * The soft-right key starts a single tag read; the key is still passed to super afterwards.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
            startSingleRead();
        }
        return super.onKeyDown(keyCode, event);
    }
	
	
	/**
	 * Copies the captured image to an SMB share through jcifs, authenticating with NTLM using the
	 * domain, user and password stored in preferences. It writes the file under two names, each
	 * into two folders at once. Progress is the percentage of the local file copied for the
	 * current name. On full success it chains AddAssetImagePathInServer.
	 */
	class UploadCapturedImageToServer extends AsyncTask<String, String, String>{

		String errorString=null;
		int uploadCount=0;
		int imagesNotAvailable=0;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pddialog = new ProgressDialog(LiveAssetTagPair.this);
			pddialog.setMessage("Uploading Image. Please wait...");
			pddialog.setCancelable(false);
			pddialog.setIndeterminate(false);
			pddialog.setMax(100);
			pddialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pddialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			try {
				
				
				String domainName= PreferenceConnector.readString(LiveAssetTagPair.this, "IMAGE_SERVER_DOMAIN", null);
				String userName= PreferenceConnector.readString(LiveAssetTagPair.this, "IMAGE_SERVER_USERNAME", null);
				String password= PreferenceConnector.readString(LiveAssetTagPair.this, "IMAGE_SERVER_PASSWORD", null);
				String serverAddress= PreferenceConnector.readString(LiveAssetTagPair.this, "IMAGE_SERVER_IP", null);
				
				System.out.println("strUserName::"+userName+"     serverAddres::+"+serverAddress);
				
				// Both folder URLs are built from the stored server address. Spaces become %20 so
				// the SMB URLs stay valid.
				String url = "smb://" + serverAddress + "/Assets#/HH$$IMAGES/";
		        String url1 = "smb://" + serverAddress + "/Assets#/";
		        url=url.replaceAll(" ", "%20");
		        url1=url1.replaceAll(" ", "%20");
		        NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication(domainName, userName, password);

		        System.out.println("Path: "+url);
		        						        
		        DBHelper db=new DBHelper(LiveAssetTagPair.this);
		        
		        List<String> list = new ArrayList<>();
		        
		        // The first name is stored in a field because AddAssetImagePathInServer writes it
		        // to the database; asset 42 gives AssetId_42.jpg. The second name is the asset
		        // name plus .jpg.
		        assetPhotoFileName = "AssetId_"+assetID+".jpg";
				list.add(assetPhotoFileName);
				list.add(assetName+".jpg");
			    
			    int arrSize=list.size();

			    File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath()+File.separator + "DolphinATSLite/");
			    
			    for(int i=0;i<arrSize;i++){		    	
			    	// The same local file is uploaded for every name in the list. If it is
			    	// missing, each name counts once, so a missing image adds 2 to
			    	// imagesNotAvailable.
			    	File imgFile=new File(captuedImageFilePath);
					
				if(imgFile.exists()){
					System.out.println(":Directory:"+imgFile.isDirectory());
					System.out.println(":file:"+imgFile.isFile());
					System.out.println(":Hidden:"+imgFile.isHidden());
					SmbFile f = new SmbFile(url+list.get(i), auth);
					SmbFile dFile1 = new SmbFile(url1+list.get(i), auth);
					System.out.println(":d:Directory:"+f.isDirectory());
					System.out.println(":d:file:"+f.isFile());
					System.out.println(":d:Hidden:"+f.isHidden());
						
						long originFileSize= imgFile.length();
				        System.out.println("directory size:::"+originFileSize);
				        System.out.println("imgFile::"+imgFile);
				        
				        FileInputStream fis = new FileInputStream(imgFile);
				        System.out.println("fis::"+fis);
				        
				        
				        System.out.println("dFile.getCanonicalPath()::"+f.getCanonicalPath());
				        SmbFileOutputStream sfos = new SmbFileOutputStream(f);
				        SmbFileOutputStream rfos = new SmbFileOutputStream(dFile1);
				
				        
				        System.out.println("sfos::"+sfos);
				        Date date=new Date();
				      System.out.println("start time::::"+date);
				        int b;
				        long accumulate=0;
				        byte[] fileArray = new byte[1024];
				        while ((b = fis.read(fileArray))!=-1) {
				        	accumulate=accumulate+b;
				        	
				        	// Progress is bytes copied times 100 over the file size: 3072 of 10240
				        	// bytes gives 30. An empty file never enters the loop, so this
				        	// division is not reached with a zero size.
				        	int progress=(int) ((accumulate*100)/originFileSize);
			        		publishProgress(""+progress);
			        		
			        		sfos.write(fileArray,0,b);
				        	rfos.write(fileArray,0,b);
				        	sfos.flush();
				        	rfos.flush();
				        	
				        	
				        }

			        	sfos.flush();
			        	rfos.flush();
			        	
				        sfos.close();
				        rfos.close();
				        fis.close();
				        date=new Date();
				        
				        System.out.println("end time::"+date);
				        System.out.println("Successful");
				        uploadCount++;
				        System.out.println("image update successfully :::"+list.get(i));
					}else{
						imagesNotAvailable++;
					}
					
			    }
		        
			}catch (SmbException e) {
				errorString=e.getMessage();
				e.printStackTrace();
				
			} catch (MalformedURLException e) {
				errorString=e.getMessage();
				e.printStackTrace();
			} catch (UnknownHostException e) {
				errorString=e.getMessage();
				e.printStackTrace();
			} catch (IOException e) {
				errorString=e.getMessage();
				e.printStackTrace();
			}catch(Exception ex){
				errorString=ex.getMessage();
				 Log.e("Error: ", ex.getMessage());
			}
			return null;
		}
		
		
		@Override
        protected void onProgressUpdate(String... values) {  
			// Each published value is a whole percentage string from the copy loop and sets the
			// horizontal bar.
			pddialog.setProgress(Integer.parseInt(values[0]));
        }
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(pddialog.isShowing()){
				pddialog.dismiss();
			}
			// An error message takes priority. Otherwise a missing file produces a count toast
			// with no chaining, and only a run with no missing files records the file name on the
			// server.
			if(errorString!=null){
				Toast.makeText(LiveAssetTagPair.this, errorString, Toast.LENGTH_SHORT).show();
			}else{
				if(imagesNotAvailable >0 && uploadCount >0){
					Toast.makeText(LiveAssetTagPair.this, uploadCount+" Images uploaded successfully. "+imagesNotAvailable+" Images not found in SDCard.", Toast.LENGTH_LONG).show();	
				}else if(imagesNotAvailable >0 && uploadCount ==0){
					Toast.makeText(LiveAssetTagPair.this, imagesNotAvailable+" Images not found in SDCard.", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(LiveAssetTagPair.this, uploadCount+" Images uploaded successfully.", Toast.LENGTH_SHORT).show();	
					new AddAssetImagePathInServer().execute();
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Over a direct database connection, which needs Wi-Fi and stored server details, it sets the
	 * asset's PHOTO column to assetPhotoFileName for assetID. Failures are only printed, and
	 * onPostExecute just closes the dialog.
	 */
	class AddAssetImagePathInServer extends AsyncTask<String, String, String>{
		String errorString=null;
		int uploadCount=0;
		int imagesNotAvailable=0;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pddialog = new ProgressDialog(LiveAssetTagPair.this);
			pddialog.setMessage("Updating Please wait...");
			pddialog.setCancelable(false);
			pddialog.setIndeterminate(false);
			pddialog.setMax(100);
			pddialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pddialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			try {
				int comapanyId = PreferenceConnector.readInteger(LiveAssetTagPair.this, "COMPANY_ID", -1);
				int readerID = PreferenceConnector.readInteger( LiveAssetTagPair.this, "READER_ID", -1);
					
				ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				try{
				// Without Wi-Fi or stored server details the update is skipped with no message.
				if (mWifi.isAvailable() && mWifi.isConnected()  && UtilityMethods.isHavingLiteServerDetails(LiveAssetTagPair.this)) {

		       	        Connection conn=UtilityMethods.establishConnection(LiveAssetTagPair.this);
		       	    System.out.println("conn::"+conn);
		       	    if (conn != null) {
					
		                Statement st = conn.createStatement();
		                st.executeUpdate("update Asset set PHOTO ='"+assetPhotoFileName+"'  where AssetID='"+assetID+"'");
		                st.close();
					        conn.close();
					}
				}
					} catch (InstantiationException e) {
					e.printStackTrace();
					} catch (SQLException e) {
					e.printStackTrace();
					} catch (IllegalAccessException e) {
					e.printStackTrace();
					} catch (DeviceNotRegisteredException e) {
					e.printStackTrace();
					} catch (ClassNotFoundException e) {
					e.printStackTrace();
					}
				
				}catch (Exception e) {
					e.printStackTrace();
				}
				return null;
		}
		
		
		 @Override
	        protected void onProgressUpdate(String... values) {  
				pddialog.setProgress(Integer.parseInt(values[0]));
	        }

		@Override  
		protected void onPostExecute(String result) {  
			
			// Only closes the dialog; the user gets no result message for the path update.
			if(pddialog.isShowing()){
				pddialog.dismiss();
			}
		}
		
	}
	
}
