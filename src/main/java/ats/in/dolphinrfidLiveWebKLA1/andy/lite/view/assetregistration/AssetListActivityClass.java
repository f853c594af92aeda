/*
 * Shows a paged list of assets fetched from a web server, lets the user narrow it by two search
 * criteria, and opens an asset for editing or deletes it. onCreate wires the views, fills both
 * criteria spinners from the fixed label list and requests page one. Picking a criterion in
 * onItemSelected decides which input is visible (text box, date range, value spinner or user
 * picker) and may load spinner values from the local database or the server. Pressing Go copies
 * those inputs into shared fields such as value1/value2, fromdt/todt, id1/id2 and the where
 * clauses, and getAssetListFromServer then posts both filters and rebuilds the RecyclerView
 * adapter and page count from the reply. The edit button chains a detail request, an optional
 * image download and then the registration screen, passing the data through SingletonClass; tag
 * reads fill the EPC text box, and a camera photo is saved locally and then copied to an SMB share
 * by background tasks.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.lite.view.assetregistration;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ats.in.dolphinrfidLiveWebKLA1.andy.R;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.DolphinLiteApplication;
import ats.in.dolphinrfidLiveWebKLA1.andy.app.help.HelpActivity;
import ats.in.dolphinrfidLiveWebKLA1.andy.customexceptions.DeviceNotRegisteredException;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.DBHelper;
import ats.in.dolphinrfidLiveWebKLA1.andy.db.PreferenceConnector;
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
import com.android.volley.RetryPolicy;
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
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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

public class AssetListActivityClass extends BaseListActivity implements AdapterView.OnItemSelectedListener, OnClickListener {
	/**
	 * Request code used when the registration screen is opened, after the detail request (and the
	 * image request, if there is one) has filled SingletonClass.
	 */
	public static final int REQ_GET_ASSET_ACTIVITY = 111;
	/**
	 * Id passed to showDialog by every date icon; onCreateDialog builds a DatePickerDialog for it,
	 * and pickerListener writes the chosen date into currentET.
	 */
	static final int DATE_PICKER_ID = 1111;
	private DBHelper db;
	/**
	 * The date text field that receives the next picked date; each ib_From/ib_To click case sets
	 * it just before showDialog, so the picker itself needs no knowledge of which field it serves.
	 */
	private EditText currentET;
	private Button btn_read_tag, btn_search;
	private String assetID;
	/**
	 * Set from the assetAttachments object of the detail response and also copied into
	 * SingletonClass; being static, the value is shared by every instance of this activity and
	 * keeps the last value if a later response lacks the attachments object.
	 */
	public static int assetDocumentCount;
	/**
	 * Shared by both upload AsyncTasks: each onPreExecute replaces it with a new horizontal
	 * progress dialog, and a successful image upload starts AddAssetImagePathInServer, which
	 * replaces it again after the first one has been dismissed.
	 */
	private ProgressDialog pddialog;
	private EditText edt_value;
	/**
	 * Created and shown by getDataForUpdateAsset and dismissed either there (no photo) or in
	 * getImageFromServer's callbacks, so the image request depends on the detail request having
	 * run first.
	 */
	ProgressDialog updateDataPD;
	private Handler handler;
	private Button btn_pair_tag;
	private static final int TRIGGER_AUTO_COMPLETE = 100;
	private static final long AUTO_COMPLETE_DELAY = 300;
	Context context;
	/**
	 * assetPhotoFileName is built by UploadCapturedImageToServer as AssetId_<assetID>.jpg and
	 * later written to the PHOTO column by AddAssetImagePathInServer; USERNM supplies the second
	 * file name in the same upload.
	 */
	private String USERNM, assetPhotoFileName;
	/**
	 * Last tag id delivered by onSingleRead.
	 */
	String tagID;
	TextView tvDateTime;
	/**
	 * Text of the two user-picker fields, copied when Go is pressed and sent as userName in the
	 * matching filter.
	 */
	String value1User, value2User;
	private String asset_sort_by = "ASSETID";
	private String orderByValue = "";
	/**
	 * Photo field of the last detail response; an empty string means the registration screen is
	 * opened without requesting an image.
	 */
	private String photo;
	/**
	 * Local file that the camera bitmap is written to in onActivityResult and read back from by
	 * UploadCapturedImageToServer, so both steps must see the same path.
	 */
	private String captuedImageFilePath;
	CheckBox cbCaptureImage;
	int mSelectedItem;

	private int EDIT_FLAG = 0;
	boolean pair = false;
	boolean assign = false;
	boolean flag = true;
	/**
	 * criteriaLevel1/2 hold the labels chosen in the two criteria spinners, criteriaLevel12 the
	 * value chosen in value spinner 1, and criteriaLevel3 the value of value spinner 2 or of the
	 * shelf spinner; criteriaLevel1 starts as an empty string while the others start null.
	 */
	String criteriaLevel1 = "", criteriaLevel2 = null, criteriaLevel12 = null, criteriaLevel3 = null;
	/**
	 * value1/value2 are the search values sent in the two server filters, and whereClause1/2 the
	 * SQL fragments built on Go for the direct database query.
	 */
	String value1 = "", value2 = "", whereClause1 = "", whereClause2 = "";
	/**
	 * Both where clauses joined by AND; only fetch mode 10 of GetAssetListFromServer uses the
	 * joined form.
	 */
	private String whereClause = "";
	/**
	 * Positional values for the ? markers of whereClause1 and whereClause2, bound in list order by
	 * bindWhereParams; spinner clauses embed their id directly and therefore leave these lists
	 * empty.
	 */
	private List<String> whereParams1 = new ArrayList<String>(), whereParams2 = new ArrayList<String>();
	/**
	 * Pattern used by pairTag to build the detection time; Locale.ENGLISH keeps the digits and
	 * separators independent of the device language.
	 */
	SimpleDateFormat dateFormat;
	/**
	 * Rows of the page currently shown; every server response replaces it, and filter() searches
	 * only this list.
	 */
	ArrayList<AssetListDetailsModel> arrAssetDetail = new ArrayList<>();

	// FOR LOCATION
	private int locationID;

	/**
	 * Criteria labels shown in both criteria spinners; a spinner position equals the index in this
	 * list, which is why onItemSelected reads lables.get(position).
	 */
	List<String> lables = new ArrayList<String>();


	TextView tvPageCount, tvAssetNM, lblSelectedAsset;
	/**
	 * Calendar in UTC created in onCreate; year, month and day store the last date picked in the
	 * dialog.
	 */
	private Calendar dobCalendar;
	private int year, month, day;
	/**
	 * Start and end of filter 1 in epoch milliseconds, sent as startDate/endDate on every request;
	 * they are overwritten on Go only when criterion 1 is a date type and both date fields parse.
	 */
	long fromdt = 1558863640753L, todt = 1554198040753L;
	/**
	 * Filter 2 range, starting from the same values as filter 1 and overwritten on Go only for a
	 * date criterion in spinner 2.
	 */
	long fromdt2 = fromdt, todt2 = todt;
	/**
	 * Page size used to derive numberOfPages: for 60 results, 60 / 25 = 2 with a remainder of 10,
	 * so there are 3 pages.
	 */
	int limitNumber = 25;
	boolean isButtonSearchClicked = false;
	/**
	 * Stays false until Go is pressed and is reset to false whenever a criterion spinner changes;
	 * while false both filters send searchBy "Asset Id", and only while false are the area, zone
	 * and dock door lists fetched from the server.
	 */
	boolean search = false;
	ImageButton imgBtnFullRewind, imgBtnFullForward, imgBtnSingleForward, imgBtnSingleRewind;
	ImageButton ib_From1, ib_From2, ib_To1, ib_To2;
	private int companyID;
	private String userLogin;
	Button buttonGo, buttonGo1;
	TextView tvSelectedAsset, tvValueLable;
	private ListView list;
	ArrayList<AssetTagInfoItem> arrayList;

	Handler handlerr = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int result = msg.getData().getInt("RESULT");
		}
	};

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> l, View v, final int itm_position, long id) {
			arrayList.get(itm_position).getTAGID().length();
		}
	};
	private EditText etReadTAg;

	Spinner spinner_level1, spinner_level2, spinner_value_level1, spinner_value_level2, spinner_rack, spinner_coloumn, spinner_column_shelf;
	List<String> values_spinner_value_level1, values_spinner_value_level2, value_shelf_spinner_value_level1;
	LinearLayout layout_spinner_value_level1, layout_spinner_value_level2, layout_spinner_column_shelf;

	LinearLayout layoutFrom2, layoutTo2, layoutFrom1, layoutTo1, layoutValue1, layoutValue2, layoutrack, layoutcolumn;
	EditText et_level1, et_level2, et_From1, et_To1, et_From2, et_To2, et_From3, et_To3, txt_users, txt_users2;
	RecyclerView recyclerView;
	RecyclerView.Adapter adapter;
	TextView searchHeader, labelepcHead;
	/**
	 * Database ids for the selected spinner values: id1 comes from value spinner 1 and doubles as
	 * the rack id for the shelf list, id2 comes from value spinner 2 or the shelf spinner, and
	 * they are written into the where clauses as literal numbers.
	 */
	int id1, id2, id3;
	/**
	 * Set by getID for the document reference criterion when a row with status 0 exists for the
	 * chosen name; getCriteria then picks IN_DOCREFNO instead of OUT_DOCREFNO.
	 */
	boolean inDOCref;
	ArrayAdapter<String> dataAdapter_spinner_value_level1, dataAdapter_spinner_value_level2, dataAdapter_shelf_spinner_value_level1;

	/**
	 * currentPageNumber counts from 1; numberOfValues is the total reported by the server or the
	 * count query, numberOfPages is derived from it, and colCnt2 is the column count of the last
	 * direct database query.
	 */
	int currentPageNumber, numberOfPages, numberOfValues, colCnt2;
	ProgressDialog assetListPD; // progress dialog while the asset list is loading

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.asset_tag_pair_actiivty_layout1);

		setTitle("Asset List");

		db = new DBHelper(this);
		// A missing company id reads as -1.
		companyID = PreferenceConnector.readInteger(AssetListActivityClass.this, "COMPANY_ID", -1);
		locationID = PreferenceConnector.readInteger(getApplicationContext(), "LOCATIONN_ID", 0);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		userLogin = PreferenceConnector.readString(getBaseContext(), "LOGIN_USER_ID", null);

		// Both view setups must finish before the first request: initialiseUIFields sets the list
		// and page label, and intiialisespinnerui sets the RecyclerView that the response handler
		// fills.
		initialiseUIFields();
		intiialisespinnerui();

		dobCalendar = DateUtils.getCalendarWithTimeZone(TimeZone.getTimeZone("UTC"));

		list.setOnTouchListener(new ListView.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow ScrollView to intercept touch events.
				v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the touch event to the ListView itself, so it still
				// scrolls and reports clicks.
				return false;
			}
		});

		// Keeps the soft keyboard closed when the screen opens, even though text fields are
		// present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		currentPageNumber = 1;

		// The first load runs with search false, so both filters ask for searchBy "Asset Id" with
		// empty search values.
		getAssetListFromServer(currentPageNumber);
	}

	public void intiialisespinnerui() {
		spinner_level1 = findViewById(R.id.spinner_level1);
		spinner_level2 = findViewById(R.id.spinner_level2);
		layout_spinner_value_level1 = findViewById(R.id.layout_spinner_value_level1);
		// layout_spinner_column_shelf and layoutcolumn refer to the same view, as do
		// spinner_coloumn and spinner_column_shelf, so a visibility change through either name
		// affects one widget.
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
		spinner_column_shelf = findViewById(R.id.spinner_coloumn);
		searchHeader = findViewById(R.id.searchHeader);
		labelepcHead = findViewById(R.id.labelepcHead);

		currentPageNumber = 1;
		numberOfPages = 0;
		recyclerView = findViewById(R.id.recyclerView);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// adapter is still null here, so the list stays empty until the first response installs a
		// MyAssetListAdapter.
		recyclerView.setAdapter(adapter);

		txt_users = findViewById(R.id.txt_users);
		txt_users2 = findViewById(R.id.txt_users2);

		buttonGo1 = findViewById(R.id.buttonGo1);

		// Go1 slides the search panel up into view and swaps itself for the real Go button, which
		// then runs the search in onClick.
		buttonGo1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				LinearLayout addItems = findViewById(R.id.tableLayout1);
				addItems.setVisibility(View.VISIBLE);
				addItems.startAnimation(AnimationUtils.loadAnimation(AssetListActivityClass.this, R.anim.up_from_bottom));

				buttonGo1.setVisibility(View.GONE);
				buttonGo.setVisibility(View.VISIBLE);

			}
		});

		// The order of these labels defines spinner positions, and their exact text is compared in
		// checkForEdittext, checkForDatePicker, checkForSpinner, the searchBy mapping and the
		// adapter's column choice, so renaming an entry means changing all of those.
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


		ArrayAdapter<String> dataAdapter_lables = new ArrayAdapter<>(
				this, android.R.layout.simple_spinner_item, lables);
		dataAdapter_lables.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinner_level1.setAdapter(dataAdapter_lables);
		// Both criteria spinners share one adapter over the same label list, so they always offer
		// the same choices.
		spinner_level2.setAdapter(dataAdapter_lables);
		// One listener serves the criteria spinners, both value spinners and the shelf spinner;
		// onItemSelected tells them apart by view id.
		spinner_level1.setOnItemSelectedListener(this);
		spinner_level2.setOnItemSelectedListener(this);
		spinner_value_level1.setOnItemSelectedListener(this);
		spinner_value_level2.setOnItemSelectedListener(this);
		spinner_column_shelf.setOnItemSelectedListener(this);
		autosearch();



		// criteriaLevel1 is still its initial empty string when this runs, so the user picker is
		// normally revealed later by checkForEdittext when "user name" is chosen.
		if (criteriaLevel1 != null && criteriaLevel1.equalsIgnoreCase("user name")) {
			txt_users.setVisibility(View.VISIBLE);
			et_level1.setVisibility(View.GONE);
		}

		// Opens the user list with request 1011; onActivityResult writes the returned userName
		// into txt_users, which Go then copies into value1User.
		txt_users.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (criteriaLevel1.equalsIgnoreCase(("user name"))) {
					Intent in = new Intent(getApplicationContext(), SelectUserActivity.class);
					startActivityForResult(in, 1011);
				}

			}
		});

		// criteriaLevel2 starts null, so the null check keeps this from throwing before spinner 2
		// has reported a selection.
		if (criteriaLevel2 != null && criteriaLevel2.equalsIgnoreCase("user name")) {
			txt_users2.setVisibility(View.VISIBLE);
			et_level2.setVisibility(View.GONE);
		}

		// Same picker for criterion 2, using request 1012 so the result lands in txt_users2.
		txt_users2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (criteriaLevel2.equalsIgnoreCase(("user name"))) {
					Intent in = new Intent(getApplicationContext(), SelectUserActivity.class);
					startActivityForResult(in, 1012);
				}

			}
		});


	}

	private void autosearch() {
		// Every edit of the level-1 text box refilters the page already loaded; no request is sent
		// to the server.
		et_level1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				filter(arg0.toString());
			}

		});


	}

	/**
	 * Keeps rows whose assetName contains the text, ignoring case: "pump" matches "Water PUMP 2";
	 * an empty string matches every row because contains("") is true, so clearing the box restores
	 * the full page.
	 */
	private void filter(String string) {
		List<AssetListDetailsModel> temp = new ArrayList();
		for (int i = 0; i < arrAssetDetail.size(); i++) {
			if (arrAssetDetail.get(i).assetName.toLowerCase().contains(string.toLowerCase())) {
				temp.add(arrAssetDetail.get(i));
			}
		}
		// A new adapter is built for each keystroke rather than updating the existing one, so
		// arrAssetDetail itself is never changed by filtering.
		adapter = new MyAssetListAdapter(context, temp);
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The device model string decides which reader menu is inflated, and each menu offers its
		// own reader selection item handled in onMenuItemSelected.
		String m = Build.MODEL;
		System.out.println("model::" + m);
		if (m.contains("AT 911") || m.contains("AT911N")) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_detail_inventory_activity_at, menu);
		} else {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_detail_inventory_activity, menu);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_select_reader:
			startActivity(new Intent(getApplication(), ReaderSelectionActiity.class));
			break;

		case R.id.item_select_reader_at:
			Intent newintent = new Intent(getApplication(), ReaderSelectionActiityAT.class);
			// The alternate reader screen is started with request 564; its result reaches
			// onActivityResult, which passes it to the superclass and has no branch of its own for
			// 564.
			startActivityForResult(newintent, 564);
			break;

		default:
			break;
		}
		// The superclass still receives every item, including the two handled here.
		return super.onMenuItemSelected(featureId, item);
	}

	private void initialiseUIFields() {

		LinearLayout bottomLayout1 = findViewById(R.id.bottomLayout1);
		LinearLayout bottomLayout2 = findViewById(R.id.bottomLayout2);
		// Both bottom bars of the shared layout are hidden on this screen.
		bottomLayout1.setVisibility(View.GONE);
		bottomLayout2.setVisibility(View.GONE);

		// Opens the help screen on the page keyed "AssetTagReg".
		findViewById(R.id.btn_help).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent helpIntent = new Intent(AssetListActivityClass.this, HelpActivity.class);
				helpIntent.putExtra("HelpFile", "AssetTagReg");
				startActivity(helpIntent);
			}
		});

		etReadTAg = findViewById(R.id.etReadTAg);

		list = findViewById(R.id.list);
		list.setOnItemClickListener(listener);
		// A long press shows the EPC and document reference of the arrayList entry at that
		// position; arrayList is filled by GetAssetListFromServer.
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				showAlertDialog2(arrayList.get(position));
				return false;
			}
		});

		Button btn_get_asset = findViewById(R.id.btn_get_asset_);
		// INVISIBLE hides the button but keeps its space in the layout.
		btn_get_asset.setVisibility(View.INVISIBLE);

		btn_read_tag = findViewById(R.id.btn_read_tag1);
		cbCaptureImage = findViewById(R.id.cb_capture_image);
		// The read button is handled in onClick, where its label toggles between "Read Tag" and
		// "Stop".
		btn_read_tag.setOnClickListener(this);

		btn_pair_tag = findViewById(R.id.btn_pair_tag);
		btn_pair_tag.setOnClickListener(this);

		tvValueLable = findViewById(R.id.tv_select_item_value_asset_asset_activity);
		tvSelectedAsset = findViewById(R.id.tvSelectedAsset);

		tvPageCount = findViewById(R.id.tv_page_count_asset_incentory_activity_ID);
		imgBtnFullRewind = findViewById(R.id.rewind_full_ID);
		imgBtnFullRewind.setOnClickListener(this);
		imgBtnFullForward = findViewById(R.id.forward_full_ID);
		imgBtnFullForward.setOnClickListener(this);
		imgBtnSingleForward = findViewById(R.id.forward_single_ID);
		imgBtnSingleForward.setOnClickListener(this);
		imgBtnSingleRewind = findViewById(R.id.rewind_single_ID);
		imgBtnSingleRewind.setOnClickListener(this);


		tvAssetNM = findViewById(R.id.tvAssetNM);
		// Header text comes from LabelProperties so it follows the configured names for asset and
		// name.
		tvAssetNM.setText(LabelProperties.getName("ASSET") + " " + LabelProperties.getName("NAME"));

		lblSelectedAsset = findViewById(R.id.lblSelectedAsset);
		lblSelectedAsset.setText("Selected " + LabelProperties.getName("ASSET"));

		List<String> labelArr = new ArrayList<String>();
		labelArr.add("--SELECT--");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		// The superclass sees every result first, including request codes this method does not
		// handle.
		super.onActivityResult(requestCode, resultCode, intent);

		// Request 1888 carries a camera bitmap under the "data" extra; it is saved to the shared
		// upload path before the upload task starts, so the task always reads a finished file.
		if (requestCode == 1888 && intent != null) {
			if (intent.getExtras() != null) {
				Bitmap photo2 = (Bitmap) intent.getExtras().get("data");

				try {
					// The target path comes from the static field of UpdateMappingInfoTask, and
					// UploadCapturedImageToServer later opens the same path through
					// captuedImageFilePath.
					captuedImageFilePath = UpdateMappingInfoTask.captuedImageFilePathtoupload;

					//save captured file on SdCard

					FileOutputStream fos = new FileOutputStream(captuedImageFilePath);

					photo2.compress(Bitmap.CompressFormat.PNG,
							100 /* ignored for PNG */, fos);
					fos.flush();

					fos.close();

				} catch (Exception e) {
				}

			}

			try {
				Util utility = new Util();
				// The upload only starts once an asset id is known, because both the remote file
				// name and the PHOTO update are keyed by assetID.
				if (assetID != null) {
					// upload the captured image to the image server
					new UploadCapturedImageToServer().execute();
				}
			} catch (OutOfMemoryError e) {
				Log.v("message", e.getMessage());
				Log.v("cause", e.getCause().toString());
				e.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
				Logger.getLogger().appendLog(AssetListActivityClass.this.getClass(), e.fillInStackTrace().toString());


			}


		} else if (requestCode == 1011 && intent != null) {
			String mUserName = intent.getStringExtra("userName");
			txt_users.setText(mUserName);
		} else if (requestCode == 1012 && intent != null) {
			// Request 1012 fills the level-2 user field, mirroring the 1011 branch above.
			String mUserName = intent.getStringExtra("userName");
			txt_users2.setText(mUserName);
		}
	}

	/**
	 * Title is the asset name; the message lists the EPC and the document reference under its
	 * configured label, and OK just closes the dialog.
	 */
	private void showAlertDialog2(final AssetTagInfoItem item) {

		AlertDialog.Builder builder = new AlertDialog.Builder(AssetListActivityClass.this);
		builder.setTitle(item.getASSETNM());
		builder.setMessage("EPC : " + item.getTAGID() + "\n" + LabelProperties.getName("DOCREFNO") + " : " + item.getDocfreNM());
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * All reader callbacks funnel into the one-argument actionOnTag, which does nothing here; this
	 * screen takes tags through onSingleRead instead.
	 */
	@Override
	public void actionOnTag(String tagID, float rssi) {
		actionOnTag(tagID);

	}

	@Override
	public void actionOnTag(String tagID, String antenna, String rssi, String phase) {
		actionOnTag(tagID);

	}

	@Override
	public void actionOnTag(String tagID) {

	}

	/**
	 * Empty label hooks: the read button label is set in onClick and onSingleRead instead.
	 */
	@Override
	public void changeButtonLableToStop() {
	}

	@Override
	public void changeButtonLableToStart() {
	}

	@Override
	public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {

		// Dispatches on the view id because one listener serves five spinners.
		switch (spinner.getId()) {
		// The shelf choice stores its cell name and looks up its slave id inside the rack id1; it
		// writes id2, the same field used by value spinner 2.
		case R.id.spinner_coloumn:
			criteriaLevel3 = value_shelf_spinner_value_level1.get(position);
			id2 = getColumnId(criteriaLevel3, 1, position, id1);

			System.out.println("id is " + id2);

			break;

		case R.id.spinner_level1:
			// Changing a criterion resets search and asks all three checks; each label in lables
			// matches exactly one of them, so exactly one input group is shown and the other
			// checks return false without touching the views.
			criteriaLevel1 = lables.get(position);
			search = false;
			checkForEdittext(criteriaLevel1, 1);
			checkForDatePicker(criteriaLevel1, 1);
			checkForSpinner(criteriaLevel1, 1);

			break;

		case R.id.spinner_level2:
			criteriaLevel2 = lables.get(position);
			search = false;
			checkForEdittext(criteriaLevel2, 2);
			checkForDatePicker(criteriaLevel2, 2);
			checkForSpinner(criteriaLevel2, 2);

			break;

		case R.id.spinner_value_level1:
			// Which table getID queries depends on whether the criterion text equals one of the
			// LabelProperties names; text matching none of them ends in the rack lookup.
			id1 = getID(criteriaLevel1, 1, position);
			criteriaLevel12 = values_spinner_value_level1.get(position);

			break;

		case R.id.spinner_value_level2:
			id2 = getID(criteriaLevel2, 2, position);
			criteriaLevel3 = values_spinner_value_level2.get(position);

			break;

		default:
			break;
		}

		// The read-tag button is enabled only while one of the criteria is "EPC Id"; nothing
		// changes here until criteriaLevel2 has left its initial null.
		if (criteriaLevel1 != null && criteriaLevel2 != null) {
			if (criteriaLevel1.equalsIgnoreCase("EPC Id") || criteriaLevel2.equalsIgnoreCase("EPC Id")) {
				btn_read_tag.setEnabled(true);
			} else {
				btn_read_tag.setEnabled(false);
			}
		}

	}

	public int getColumnId(String criteriaLevel, int ID_Usage, int position, int rackId) {
		// Only ID_Usage 1 selects a list; it is the shelf list loaded by showShelfSpinnerContent.
		List<String> value_list = null;

		switch (ID_Usage) {
		case 1:
			value_list = value_shelf_spinner_value_level1;
			break;
		}

		int id = 0;
		DBHelper dbh = new DBHelper(this);
		// An empty cell name returns 0 without querying the database.
		if (!criteriaLevel.isEmpty()) {

			// The rack id is concatenated into the SQL while the cell name is bound as a
			// parameter; for rack 4 the query ends "RACK_ID = 4".
			String sql = "SELECT SLAVE_ID FROM RACK_SLAVE WHERE CELL_NAME=? and RACK_ID = " + rackId;

			id = dbh.populateID(sql, value_list.get(position));
		}

		return id;
	}

	public int getID(String criteriaLevel, int ID_Usage, int position) {
		List<String> value_list = null;

		// ID_Usage 1 reads value spinner 1's list and 2 reads value spinner 2's list, so position
		// must index the list of the spinner that fired.
		switch (ID_Usage) {
		case 1:
			value_list = values_spinner_value_level1;
			break;
		case 2:
			value_list = values_spinner_value_level2;
			break;
		}

		int id = 0;
		DBHelper dbh = new DBHelper(this);
		// The company id from preferences (default -1) restricts every lookup except the rack and
		// shelf ones.
		int companyId = PreferenceConnector.readInteger(this, "COMPANY_ID", -1);

		String sql = "";
		// Branches compare the criterion with LabelProperties names using case-sensitive equals,
		// unlike the equalsIgnoreCase checks used elsewhere in this class.
		if (criteriaLevel.equals(LabelProperties.getName("CATEGORY_NAME"))) {
			sql = "SELECT CATEGORYID FROM CATEGORY WHERE COMPANYID=? AND CATEGORYNM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals(LabelProperties.getName("DOCREFNO"))) {
			sql = "SELECT DOCREFNO FROM DOCREFNO WHERE COMPANYID=? AND DOCREFNAME=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));

			String[] columns = { "status" };
			// Besides the id, this branch records whether the chosen reference has a status-0 row,
			// which getCriteria turns into IN_DOCREFNO rather than OUT_DOCREFNO.
			if (dbh.getTableData("select status from docrefno where status =  " + 0 + " and DOCREFNAME=?", columns, value_list.get(position)).size() != 0) {
				inDOCref = true;
			} else {
				inDOCref = false;
			}

		} else if (criteriaLevel.equals(LabelProperties.getName("BATCHLOTNO"))) {
			sql = "SELECT BATCHID FROM BATCHLOTNO WHERE COMPANYID=? AND BATCHNM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals(LabelProperties.getName("DIVISION"))) {
			sql = "SELECT DIVISIONID FROM DIVISION WHERE COMPANYID=? AND DIVISIONNM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals(LabelProperties.getName("SECTOR"))) {
			sql = "SELECT SECTORID FROM SECTOR WHERE COMPANYID=? AND  SECTORNM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals(LabelProperties.getName("LOCATION_NAME"))) {
			sql = "SELECT LOCATIONID FROM LOCATION WHERE COMPANYID=? AND LOCATIONNM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals(LabelProperties.getName("DEPARTMENT_NAME"))) {
			sql = "SELECT DEPARTMENTID FROM DEPARTMENT WHERE COMPANYID=? AND DEPARTMENTNM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals(LabelProperties.getName("MANUFACTURER_NAME"))) {
			sql = "SELECT MANUFACTUREID FROM MANUFACTURE WHERE COMPANYID=? AND MANUFACTURENM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals(LabelProperties.getName("VENDOR_NAME"))) {
			sql = "SELECT VENDORID FROM VENDOR WHERE COMPANYID=? AND VENDORNM=?";
			id = dbh.populateID(sql, String.valueOf(companyId), value_list.get(position));
		} else if (criteriaLevel.equals("Rack")) {

			String sl = "SELECT RACK_ID FROM RACK_MASTER WHERE RACK_NAME=?";
			id = dbh.populateID(sl, value_list.get(position));

		} else if (criteriaLevel.equals("Column Shelve")) {

			String sql1 = "SELECT SLAVE_ID FROM RACK_SLAVE WHERE CELL_NAME=?";

			id = dbh.populateID(sql1, value_list.get(position));

		} else {

			// Any criterion that matches no name above falls back to a lookup by rack name.
			String sl = "SELECT RACK_ID FROM RACK_MASTER WHERE RACK_NAME=?";
			id = dbh.populateID(sl, value_list.get(position));

		}
		return id;
	}

	@Override
	public void onClick(View view) {
		// "Read Tag" starts a single read and shows "Stop"; pressing "Stop" clears the base class
		// flag isInventoryRunning and restores the label only while a read is running, and
		// onSingleRead restores it too once reading has stopped.
		if (view.getId() == R.id.btn_read_tag1) {
			if (btn_read_tag.getText().toString().equalsIgnoreCase("Read Tag")) {
				startActivityForReadingTag();
				btn_read_tag.setText("Stop");
			} else if (btn_read_tag.getText().toString().equalsIgnoreCase("Stop")) {
				if (isInventoryRunning == true) {
					isInventoryRunning = false;
					btn_read_tag.setText("Read Tag");
				}
			}
		}

		// This switch also runs for the read button, which matches no case and falls to default.
		switch (view.getId()) {
		case R.id.buttonGo:

			// From now on the request maps criteria labels to server field names instead of
			// sending searchBy "Asset Id".
			search = true;

			// Each level tries date, then text, then spinner; each check also reapplies visibility
			// as a side effect, and a date label never reaches the text branch because it is
			// tested first.
			if (!criteriaLevel1.equalsIgnoreCase("Rack")) {
				if (checkForDatePicker(criteriaLevel1, 1)) {
					String colDate1 = getCriteria(1);
					// If getCriteria(1) returns CRDATE the clause reads "CRDATE >= ? AND CRDATE <
					// ?" with the From and To text as parameters, so the To day itself is
					// excluded.
					whereClause1 = colDate1 + " >= ? AND " + colDate1 + " <  ?";
					whereParams1 = Arrays.asList(et_From1.getText() != null ? et_From1.getText().toString() : "", et_To1.getText() != null ? et_To1.getText().toString() : "");
					// Both fields are parsed before either value is assigned, so a bad To field
					// leaves both fromdt and todt at their earlier values; parsing uses the
					// device's default time zone.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date parsedFromDate, parsedToDate;
					try {
						parsedFromDate = sdf.parse(et_From1.getText().toString());
						parsedToDate = sdf.parse(et_To1.getText().toString());

						fromdt = parsedFromDate.getTime();
						todt = parsedToDate.getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else if (checkForEdittext(criteriaLevel1, 1)) {
					String colEdit1 = getCriteria(1);
					// value1 is taken from the text box and value1User from the user picker, so a
					// "user name" criterion reaches the server through userName rather than
					// searchValue.
					value1 = et_level1.getText() != null ? et_level1.getText().toString() : "";
					value1User = txt_users.getText() != null ? txt_users.getText().toString() : "";
					// Wildcards on both sides make this a substring match: value "A12" becomes the
					// parameter "%A12%".
					whereClause1 = colEdit1 + " LIKE ?";
					whereParams1 = Arrays.asList("%" + value1 + "%");
				} else if (checkForSpinner(criteriaLevel1, 1)) {
					// id1 is the ID selected from the value spinner
					String idSpinner1 = getCriteria(1);
					// The selected id is embedded in the clause as a literal number, so
					// whereParams1 is emptied and nothing is bound for it.
					whereClause1 = idSpinner1 + " = " + id1;
					whereParams1 = new ArrayList<String>();

					// Reselects the stored value in spinner 1 and copies its text into value1; a
					// value no longer in the adapter gives index -1, and value1 then keeps its
					// previous text.
					if (criteriaLevel12 != null) {
						int index2 = UtilityMethods.getIndexfromAdapter(dataAdapter_spinner_value_level1, criteriaLevel12);
						spinner_value_level1.setSelection(index2);
						if (index2 >= 0) {
							value1 = values_spinner_value_level1.get(index2);
						}
					}
				}

				// Level 2 follows the same order with its own fields, fromdt2/todt2 and id2.
				if (checkForDatePicker(criteriaLevel2, 2)) {
					String colDate2 = getCriteria(2);
					whereClause2 = colDate2 + " >= ? AND " + colDate2 + " <  ?";
					whereParams2 = Arrays.asList(et_From2.getText() != null ? et_From2.getText().toString() : "", et_To2.getText() != null ? et_To2.getText().toString() : "");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date parsedFromDate, parsedToDate;
					try {
						parsedFromDate = sdf.parse(et_From2.getText().toString());
						parsedToDate = sdf.parse(et_To2.getText().toString());

						fromdt2 = parsedFromDate.getTime();
						todt2 = parsedToDate.getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else if (checkForEdittext(criteriaLevel2, 2)) {
					String colEdit2 = getCriteria(2);
					value2 = et_level2.getText() != null ? et_level2.getText().toString() : "";
					value2User = txt_users2.getText() != null ? txt_users2.getText().toString() : "";
					whereClause2 = colEdit2 + " LIKE ?";
					whereParams2 = Arrays.asList("%" + value2 + "%");
				} else if (checkForSpinner(criteriaLevel2, 2)) {
					// id2 is the ID selected from the value spinner
					String idSpinner2 = getCriteria(2);
					whereClause2 = idSpinner2 + " = " + id2;
					whereParams2 = new ArrayList<String>();

					if (criteriaLevel3 != null) {
						int index2 = UtilityMethods.getIndexfromAdapter(dataAdapter_spinner_value_level2, criteriaLevel3);
						spinner_value_level2.setSelection(index2);
						if (index2 >= 0) {
							value2 = values_spinner_value_level2.get(index2);
						}
					}
				}
			} else if (checkForColumnSpinner(criteriaLevel12, 1, criteriaLevel1)) {

				// "--SELECT--" is the placeholder entry, so no rack is chosen; the method returns
				// before the page reset and no request is sent.
				if (criteriaLevel12.equalsIgnoreCase("--SELECT--")) {
					Toast.makeText(this, "Please select Rack Name", Toast.LENGTH_LONG).show();
					return;

				}
				String idSpinner2 = getCriteria(2);
				String idSpinner1 = getCriteria(1);
				// The Rack clause holds two literal ids, id2 under criterion 2's column and id3
				// under criterion 1's column, so whereParams1 is emptied.
				whereClause1 = idSpinner2 + " = " + id2 + " AND " + idSpinner1 + " = " + id3;
				whereParams1 = new ArrayList<String>();

				if (criteriaLevel3 != null) {
					int index2 = UtilityMethods.getIndexfromAdapter(dataAdapter_shelf_spinner_value_level1, criteriaLevel3);
					spinner_column_shelf.setSelection(index2);
				}

			}

			// Every search restarts at page 1.
			currentPageNumber = 1;

			getAssetListFromServer(currentPageNumber);

			break;

		// Each date icon only records which field to fill and opens the shared date dialog;
		// pickerListener does the writing.
		case R.id.ib_From1:
			currentET = et_From1;
			showDialog(DATE_PICKER_ID);
			break;

		case R.id.ib_From2:
			currentET = et_From2;
			showDialog(DATE_PICKER_ID);
			break;

		case R.id.ib_From3:
			currentET = et_From3;
			showDialog(DATE_PICKER_ID);
			break;

		case R.id.ib_To1:
			currentET = et_To1;
			showDialog(DATE_PICKER_ID);
			break;

		case R.id.ib_To2:
			currentET = et_To2;
			showDialog(DATE_PICKER_ID);
			break;
		case R.id.ib_To3:
			currentET = et_To3;
			showDialog(DATE_PICKER_ID);
			break;

		case R.id.rewind_full_ID:

			System.out.println("inside imgBtnFullRewind ");
			// Paging buttons act only inside 1..numberOfPages: on page 3 of 5, full rewind goes to
			// 1, single forward to 4 and full forward to 5.
			if (currentPageNumber > 1) {
				isButtonSearchClicked = false;
				currentPageNumber = 1;
				// The label changes at once, before the reply; the response handler writes it
				// again with the recomputed page count.
				tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages + ")");

				if (criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))) {
					getAssetListFromServer(currentPageNumber);
				} else {
					getAssetListFromServer(currentPageNumber);
				}
			}

			break;

		case R.id.forward_full_ID:
			System.out.println("inside imgBtnFullForward ");
			// Either branch below reloads the new page from the server with the filters of the
			// last Go.
			if (currentPageNumber < numberOfPages) {
				isButtonSearchClicked = false;
				currentPageNumber = numberOfPages;
				tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages + ")");

				int MAX_VALUE_KEY = limitNumber;
				if ((numberOfValues % MAX_VALUE_KEY) > 0) {
					int remainder = numberOfValues % MAX_VALUE_KEY;
				}

				if (criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))) {
					getAssetListFromServer(currentPageNumber);
				} else {
					getAssetListFromServer(currentPageNumber);
				}
			}

			break;

		case R.id.rewind_single_ID:
			System.out.println("inside imgBtnSingleRewind ");
			if (currentPageNumber > 1) {
				isButtonSearchClicked = false;
				currentPageNumber = currentPageNumber - 1;
				tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages + ")");

				if (criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))) {
					getAssetListFromServer(currentPageNumber);
				} else {
					getAssetListFromServer(currentPageNumber);
				}
			}

			break;
		case R.id.forward_single_ID:
			System.out.println("inside imgBtnSingleForward ");
			if (currentPageNumber < numberOfPages) {
				isButtonSearchClicked = false;
				currentPageNumber = currentPageNumber + 1;
				tvPageCount.setText("P(" + currentPageNumber + "/" + numberOfPages + ")");

				if (criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CATEGORY_NAME"))) {
					getAssetListFromServer(currentPageNumber);
				} else {
					getAssetListFromServer(currentPageNumber);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds two filter objects from the shared search state, posts them, replaces arrAssetDetail
	 * and the RecyclerView adapter with the reply and recomputes the page count; it returns
	 * immediately and all results arrive in the Volley callbacks.
	 */
	private void getAssetListFromServer(int currentPageNum) {

		try {

			// Without a network connection only a toast is shown and nothing is requested.
			if (UtilityMethods.checkNetworkConnection(this)) {
				assetListPD = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(this, "WEB_SERVER_PORT", 8080);
				// Protocol 0 selects https and 1 selects http; any other stored value leaves the
				// scheme prefix empty.
				int protocol = PreferenceConnector.readInteger(this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				// A blank server address shows a toast instead of a dialog or a request.
				if (StringUtils.isNotEmpty(ipaddress)) {
					assetListPD.setMessage("Please wait...");
					assetListPD.setIndeterminate(true);
					assetListPD.setCancelable(false);
					assetListPD.show();

					// The page number travels in the filter body, not in the URL; the URL is the
					// same for every page.
					String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op0015.23.1/-1";
					RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					JSONObject postparams = new JSONObject();

					// First
					JSONObject assetSearchFilter1 = new JSONObject();
					// companyId is the fixed string "1" in both filters.
					assetSearchFilter1.put("companyId", "1");
					assetSearchFilter1.put("currentPage", currentPageNum);
					// The server expects its own field names, so display labels are translated:
					// "Serial Number" becomes "Asset Name", "Country" becomes "Division Name", and
					// unmapped labels are sent unchanged; without a search both filters ask for
					// "Asset Id".
					if (search) {
						if (criteriaLevel1.equalsIgnoreCase("Serial Number")) {
							assetSearchFilter1.put("searchBy", "Asset Name");
						} else if (criteriaLevel1.equalsIgnoreCase("Asset No")) {
							assetSearchFilter1.put("searchBy", "ProductNo");
						} else if (criteriaLevel1.equalsIgnoreCase("Cost Centre")) {
							assetSearchFilter1.put("searchBy", "BatchLotNo");
						} else if (criteriaLevel1.equalsIgnoreCase("Division")) {
							assetSearchFilter1.put("searchBy", "Manufacturer Name");
						} else if (criteriaLevel1.equalsIgnoreCase("Country")) {
							assetSearchFilter1.put("searchBy", "Division Name");
						} else if (criteriaLevel1.equalsIgnoreCase("Floor Location")) {
							assetSearchFilter1.put("searchBy", "Department Name");
						} else if (criteriaLevel1.equalsIgnoreCase("BoE Number")) {
							assetSearchFilter1.put("searchBy", "UnitCost");
						} else if (criteriaLevel1.equalsIgnoreCase("Hostname")) {
							assetSearchFilter1.put("searchBy", "IN DocRefNo");
						} else {
							assetSearchFilter1.put("searchBy", criteriaLevel1);
						}
					} else {
						assetSearchFilter1.put("searchBy", "Asset Id");
					}
					// searchValue is filled only when the level-1 box has text; it sends value1 as
					// captured on Go, not the current box text, and a "user name" criterion sends
					// an empty searchValue.
					if (et_level1.getText().toString().length() > 0) {
						if (criteriaLevel1.equalsIgnoreCase("user name")) {
							assetSearchFilter1.put("searchValue", "");
						} else {
							assetSearchFilter1.put("searchValue", value1);
						}
					} else {
						assetSearchFilter1.put("searchValue", "");
					}

					// value1 is copied into every name field whatever the criterion, so these
					// fields carry the spinner or typed value even when it belongs to another
					// field.
					assetSearchFilter1.put("categoryType", value1);
					assetSearchFilter1.put("batchName", value1);
					assetSearchFilter1.put("divisionName", value1);
					assetSearchFilter1.put("sectorName", value1);
					assetSearchFilter1.put("locationName", value1);
					assetSearchFilter1.put("departmentName", value1);
					assetSearchFilter1.put("manufactureName", value1);
					assetSearchFilter1.put("vendorName", value1);
					assetSearchFilter1.put("inDocRef", value1);
					assetSearchFilter1.put("outDocRef", value1);

					// Dates are sent on every request, including non-date searches.
					assetSearchFilter1.put("startDate", fromdt);
					assetSearchFilter1.put("endDate", todt);

					assetSearchFilter1.put("areaName", value1);
					assetSearchFilter1.put("zoneName", value1);
					assetSearchFilter1.put("dockDoorName", value1);
					assetSearchFilter1.put("userName", value1User);
					assetSearchFilter1.put("locationId", locationID);

					postparams.put("assetSearchFilter1", assetSearchFilter1);

					// Second
					JSONObject assetSearchFilter2 = new JSONObject();
					// Filter 2 mirrors filter 1 using criteriaLevel2, value2, value2User and
					// fromdt2/todt2.
					assetSearchFilter2.put("companyId", "1");
					assetSearchFilter2.put("currentPage", currentPageNum);
					if (search) {
						if (criteriaLevel2.equalsIgnoreCase("Serial Number")) {
							assetSearchFilter2.put("searchBy", "Asset Name");
						} else if (criteriaLevel2.equalsIgnoreCase("Asset No")) {
							assetSearchFilter2.put("searchBy", "ProductNo");
						} else if (criteriaLevel2.equalsIgnoreCase("Cost Centre")) {
							assetSearchFilter2.put("searchBy", "BatchLotNo");
						} else if (criteriaLevel2.equalsIgnoreCase("Division")) {
							assetSearchFilter2.put("searchBy", "Manufacturer Name");
						} else if (criteriaLevel2.equalsIgnoreCase("Country")) {
							assetSearchFilter2.put("searchBy", "Division Name");
						} else if (criteriaLevel2.equalsIgnoreCase("Floor Location")) {
							assetSearchFilter2.put("searchBy", "Department Name");
						} else if (criteriaLevel2.equalsIgnoreCase("BoE Number")) {
							assetSearchFilter2.put("searchBy", "UnitCost");
						} else if (criteriaLevel2.equalsIgnoreCase("Hostname")) {
							assetSearchFilter2.put("searchBy", "IN DocRefNo");
						} else {
							assetSearchFilter2.put("searchBy", criteriaLevel2);
						}
					} else {
						assetSearchFilter2.put("searchBy", "Asset Id");
					}

					if (et_level2.getText().toString().length() > 0) {
						if (criteriaLevel2.equalsIgnoreCase("user name")) {
							assetSearchFilter2.put("searchValue", "");
						} else {
							assetSearchFilter2.put("searchValue", value2);
						}
					} else {
						assetSearchFilter2.put("searchValue", "");
					}

					assetSearchFilter2.put("categoryType", value2);
					assetSearchFilter2.put("batchName", value2);
					assetSearchFilter2.put("divisionName", value2);
					assetSearchFilter2.put("sectorName", value2);
					assetSearchFilter2.put("locationName", value2);
					assetSearchFilter2.put("departmentName", value2);
					assetSearchFilter2.put("manufactureName", value2);
					assetSearchFilter2.put("vendorName", value2);
					assetSearchFilter2.put("inDocRef", value2);
					assetSearchFilter2.put("outDocRef", value2);

					assetSearchFilter2.put("startDate", fromdt2);
					assetSearchFilter2.put("endDate", todt2);

					assetSearchFilter2.put("areaName", value2);
					assetSearchFilter2.put("zoneName", value2);
					assetSearchFilter2.put("dockDoorName", value2);
					assetSearchFilter2.put("userName", value2User);
					assetSearchFilter2.put("locationId", locationID);

					postparams.put("assetSearchFilter2", assetSearchFilter2);

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response", response.toString());
							try {
								String resMsg = response.getString("resMsg");
								// The list is replaced before parsing, so a parse failure leaves
								// an empty or partly filled page.
								arrAssetDetail = new ArrayList<>();
								try {
									JSONObject obj = new JSONObject(response.toString());
									JSONObject jsonobject = obj.getJSONObject("resData");
									// The total count arrives as a string and drives numberOfPages
									// below.
									numberOfValues=Integer.parseInt(jsonobject.getString("totalAssetSearch"));
									JSONArray jsonArray = jsonobject.getJSONArray("assetList");

									// Each element of assetList becomes one AssetListDetailsModel;
									// any missing key raises JSONException and stops the loop at
									// that row.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject assetListObject = jsonArray.getJSONObject(i);
										AssetListDetailsModel assetListDetailsModel = new AssetListDetailsModel();
										assetListDetailsModel.setAssetId(assetListObject.getString("assetId"));
										assetListDetailsModel.setAssetName(assetListObject.getString("assetNm"));
										assetListDetailsModel.setEpcCode(assetListObject.getString("tagId"));
										assetListDetailsModel.setCategoryType(assetListObject.getString("categoryType"));
										assetListDetailsModel.setSerialNO(assetListObject.getString("serialNo"));
										assetListDetailsModel.setLocationName(assetListObject.getString("locationName"));
										assetListDetailsModel.setBatchName(assetListObject.getString("batchName"));
										assetListDetailsModel.setDivisionName(assetListObject.getString("divisionName"));
										assetListDetailsModel.setSectorName(assetListObject.getString("sectorName"));
										assetListDetailsModel.setDepartMentName(assetListObject.getString("departmentName"));
										assetListDetailsModel.setManufactureName(assetListObject.getString("manufactureName"));
										assetListDetailsModel.setVendorName(assetListObject.getString("vendorName"));
										assetListDetailsModel.setUnitCost(assetListObject.getString("cost"));
										assetListDetailsModel.setDesc(assetListObject.getString("assetDesc"));
										assetListDetailsModel.setInDocRef(assetListObject.getString("inDocRef"));
										arrAssetDetail.add(assetListDetailsModel);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// A fresh adapter over the new list replaces any filtered adapter
								// built by filter().
								adapter = new MyAssetListAdapter(AssetListActivityClass.this.context, arrAssetDetail);
								recyclerView.setAdapter(adapter);

								assetListPD.dismiss();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Pages are rounded up: 51 results give 51 / 25 = 2 with remainder 1,
							// so 3 pages; for 0 results the label shows "/0" before numberOfPages
							// is raised to 1.
							numberOfPages = numberOfValues / limitNumber;
							System.out.println("numberOfValues::" + numberOfValues);
							if ((numberOfValues % limitNumber) > 0) {
								numberOfPages = numberOfPages + 1;
							}
							tvPageCount.setText("P(" + currentPageNum + "/" + numberOfPages + ")");
							if (numberOfPages == 0) {
								numberOfPages = 1;
							}


						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Errors close this dialog and show the shared network toast.
							processErrorResponse(error, assetListPD);
						}

					}) {

						// Declares the body as plain JSON.
						@Override
						public String getBodyContentType() {
							return "application/json";
						}

					};
					// Ten-second socket timeout with Volley's default retry count and backoff
					// multiplier.
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					// Tagging with the activity groups this request with the others sent from
					// here, so they can be cancelled together by tag.
					jsonObjReq.setTag(this);
					// Caching is off, so every page is fetched again from the server.
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);
				} else { // if Ipaddress is blank
					Toast.makeText(AssetListActivityClass.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			// assetListPD is created at the start of the network branch, so it exists whenever a
			// later step throws.
			assetListPD.dismiss();
			ex.printStackTrace();
		}
	}



	/**
	 * Fetches one asset's full details, stores them in SingletonClass, then either requests the
	 * image (which opens the screen itself) or opens the registration screen straight away with
	 * the given intent.
	 */
	private void getDataForUpdateAsset(final String assetId,final Intent intent) {
		try {

			if (UtilityMethods.checkNetworkConnection(this)) {

				// This dialog stays up across the detail and image requests and is dismissed by
				// whichever of them finishes the chain.
				updateDataPD = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {
					updateDataPD.setMessage("Please Wait...");
					updateDataPD.setIndeterminate(true);
					updateDataPD.setCancelable(false);
					updateDataPD.show();

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					final String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op0015.1";
					JSONObject postparams = new JSONObject();
					postparams.put("assetId", assetId);
					postparams.put("companyId", "1");

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response op0015.1", response.toString());
							try {

								JSONObject jsonObj = new JSONObject(response.toString());
								// resData mixes element types: nested arrays hold the asset row,
								// plain objects hold names, attachments and group names, and plain
								// strings are ignored.
								JSONArray jsonArr = jsonObj.getJSONArray("resData");

								for (int i = 0; i < jsonArr.length(); i++) {
									Object object = jsonArr.get(i);
									if (object instanceof JSONArray) {
										JSONArray jsonArray1 = (JSONArray) object;

										for (int j = 0; j < jsonArray1.length(); j++) {

											JSONObject jobO = jsonArray1.getJSONObject(j);
											String epcID = jobO.getString("assetId");
											String assetNM = jobO.getString("assetNm");
											String ass_quantity = jobO.getString("assetQty");
											String category = jobO.getString("categoryId");
											String cost = jobO.getString("cost");

											SingletonClass.getInstance().setDivisionId(Integer.parseInt(jobO.getString("divisionId")));
											SingletonClass.getInstance().setSectorId(Integer.parseInt(jobO.getString("sectorId")));
											SingletonClass.getInstance().setLocationId(Integer.parseInt(jobO.getString("locationId")));
											SingletonClass.getInstance().setDepartmentId(Integer.parseInt(jobO.getString("departmentId")));
											SingletonClass.getInstance().setAssetId(jobO.getString("assetId"));
											SingletonClass.getInstance().setCategoryId(Integer.parseInt(jobO.getString("categoryId")));
											SingletonClass.getInstance().setAssetName(jobO.getString("assetNm"));
											SingletonClass.getInstance().setEpcCode(jobO.getString("tagId"));
											SingletonClass.getInstance().setUnitCost(jobO.getString("cost"));
											SingletonClass.getInstance().setQuantity(jobO.getString("assetQty"));
											SingletonClass.getInstance().setStrWarrantyStartDate(jobO.getString("warrantStDt"));
											SingletonClass.getInstance().setStrWarrantyEndDate(jobO.getString("warrantEdDt"));
											SingletonClass.getInstance().setStrAquisationDate(jobO.getString("aqsDate"));
											SingletonClass.getInstance().setStrExpiryDate(jobO.getString("expiryDt"));
											SingletonClass.getInstance().setStrMaintDate(jobO.getString("mainDt"));
											// The maintenance date is stored twice, as the current
											// value and as the old one.
											SingletonClass.getInstance().setOldMainDate(jobO.getString("mainDt"));
											SingletonClass.getInstance().setStrDescription(jobO.getString("assetDesc"));
											SingletonClass.getInstance().setRackid(jobO.getString("rackId"));
											SingletonClass.getInstance().setCellid(jobO.getString("slaveId"));
											int groupMasterId = jobO.getInt("groupMaster");
											int groupSubMasterId = jobO.getInt("groupSubMaster");
											SingletonClass.getInstance().setGroupMaster(groupMasterId);
											SingletonClass.getInstance().setSubGroupMaster(groupSubMasterId);
											SingletonClass.getInstance().setSerialNo(jobO.getString("serialNo"));
											// The photo field of the last row read decides below
											// whether an image is fetched.
											photo=jobO.getString("photo");

										}
									} else if (object instanceof JSONObject) {

										JSONObject jobO = (JSONObject) object;
										SingletonClass.getInstance().setCategorynm(jobO.getString("categoryName"));
										SingletonClass.getInstance().setBatchnm(jobO.getString("batchName"));
										SingletonClass.getInstance().setManufacturernm(jobO.getString("manufactureName"));
										SingletonClass.getInstance().setVendornm(jobO.getString("vendorName"));
										SingletonClass.getInstance().setDocrefnm(jobO.getString("docRefName"));
										SingletonClass.getInstance().setDivisionnm(jobO.getString("divisionName"));
										SingletonClass.getInstance().setSecnm(jobO.getString("sectorName"));
										SingletonClass.getInstance().setLocnm(jobO.getString("locationName"));
										SingletonClass.getInstance().setDeptnm(jobO.getString("departmentName"));
										// The attachments object is optional: if it is absent the
										// exception is only logged and the document count keeps
										// its earlier value.
										try {
											assetDocumentCount = jobO.getJSONObject("assetAttachments").getInt("assetDocumentCount");
											SingletonClass.getInstance().setDocCount(assetDocumentCount);
										} catch (Exception e) {
											e.printStackTrace();
										}

										String groupMasterNm = jobO.getString("groupMaster");
										String subGroupMasterNm = jobO.getString("subGroupType");

										// org.json's getString returns the text "null" for a JSON
										// null, so both spellings become an empty string.
										if (groupMasterNm == null || groupMasterNm.equalsIgnoreCase("null")) {
											SingletonClass.getInstance().setGroupMasterNm("");
										} else
											SingletonClass.getInstance().setGroupMasterNm(groupMasterNm);

										if (subGroupMasterNm == null || subGroupMasterNm.equalsIgnoreCase("null")) {
											SingletonClass.getInstance().setSubGroupMasterNm("");
										} else
											SingletonClass.getInstance().setSubGroupMasterNm(subGroupMasterNm);

									} else if (object instanceof String) {
										String item = (String) object;
									}
								}
								// The asset id stored from the nested row also names the image to
								// fetch.
								String id = SingletonClass.getInstance().getAssetId();
								// A non-empty photo hands the intent to getImageFromServer, which
								// dismisses updateDataPD and starts the screen when its own reply
								// arrives.
								if (!photo.equals("")) {
									getImageFromServer(id,intent);
								} else {
									SingletonClass.getInstance().setBitmap(null);
									updateDataPD.dismiss();
									// With no photo the bitmap is cleared first, so the
									// registration screen does not show the previous asset's
									// picture.
									startActivityForResult(intent,REQ_GET_ASSET_ACTIVITY);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							processErrorResponse(error, updateDataPD);
						}

					}) {
						@Override
						public String getBodyContentType() {
							return "application/json";
						}
					};
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);

				} else { // if Ipaddress is blank
					Toast.makeText(AssetListActivityClass.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Downloads the asset's image as Base64 JSON, scales it, stores it in SingletonClass and then
	 * opens the registration screen, reusing updateDataPD from getDataForUpdateAsset.
	 */
	private void getImageFromServer(final String id, final Intent assetIntent) {
		try {

			if (UtilityMethods.checkNetworkConnection(this)) {

				ProgressDialog imagePD = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					final String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/downloadFile";
					JSONObject postparams = new JSONObject();
					// The requested name follows the AssetId_<id>.jpg pattern that
					// UploadCapturedImageToServer uses when storing images.
					postparams.put("imageName", "AssetId_" + id + ".jpg");
					postparams.put("downloadFrom", "ASSET");
					postparams.put("imageId", id);
					postparams.put("companyId", "1" );

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response Image", response.toString());
							try {
								JSONObject jsonObj = new JSONObject(response.toString());
								JSONObject jobO = jsonObj.getJSONObject("resData");
								// decodeByteArray returns null for bytes it cannot decode; the
								// next line then stores null instead of scaling.
								byte[] decodedString = Base64.decode(jobO.getString("image"), Base64.DEFAULT);
								Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
								// Scales the longer side to 500 pixels.
								Bitmap bitmap2 = bitmap == null ? null : getResizedBitmap(bitmap, 500);

								SingletonClass.getInstance().setBitmap(bitmap2);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The screen is opened even if the JSON could not be parsed, in which
							// case SingletonClass keeps whatever bitmap it held before.
							updateDataPD.dismiss();
							startActivityForResult(assetIntent,REQ_GET_ASSET_ACTIVITY);
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							processErrorResponse(error, updateDataPD);
						}

					}) {
						@Override
						public String getBodyContentType() {
							return "application/json";
						}
					};
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);

				} else { // if Ipaddress is blank
					Toast.makeText(AssetListActivityClass.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fits the image inside maxSize while keeping its aspect ratio, scaling small images up as
	 * well: 1000x500 has ratio 2.0 and becomes 500x250, 400x800 has ratio 0.5 and becomes 250x500,
	 * and a square becomes 500x500.
	 */
	public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
		int width = image.getWidth();
		int height = image.getHeight();

		float bitmapRatio = (float) width / (float) height;
		// A ratio above 1 means landscape, so width is the side pinned to maxSize; a square takes
		// the else branch.
		if (bitmapRatio > 1) {
			width = maxSize;
			height = (int) (width / bitmapRatio);
		} else {
			height = maxSize;
			width = (int) (height * bitmapRatio);
		}
		return Bitmap.createScaledBitmap(image, width, height, true);
	}

	/**
	 * Binds AssetListDetailsModel rows and reads the outer activity's criteriaLevel1 to choose the
	 * extra column and its header; the edit and delete buttons call the activity's
	 * getDataForUpdateAsset and removeAsset.
	 */
	public class MyAssetListAdapter extends RecyclerView.Adapter<MyAssetListAdapter.ViewHolder> {
		Context context;
		List<AssetListDetailsModel> listItems;
		/**
		 * Set to the clicked row before a full rebind.
		 */
		int selectedPosition = -1;



		public MyAssetListAdapter() {

		}

		/**
		 * Keeps the given list itself, so later changes to that list, such as
		 * arrAssetDetail.clear(), show up on the next rebind.
		 */
		public MyAssetListAdapter(Context context, List<AssetListDetailsModel> listItems) {
			this.context = context;
			this.listItems = listItems;
		}

		@Override

		public MyAssetListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listasset, parent, false);
			return new MyAssetListAdapter.ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
			// Each row view is tagged with its model, replacing the tag set in the ViewHolder
			// constructor.
			viewHolder.itemView.setTag(listItems.get(pos));
			final AssetListDetailsModel assetListDetailsModel = listItems.get(pos);
			viewHolder.assetId.setText(assetListDetailsModel.getAssetId());
			viewHolder.assetNm.setText(assetListDetailsModel.getAssetName());
			viewHolder.category.setText(assetListDetailsModel.getCategoryType());
			viewHolder.product_No.setText(assetListDetailsModel.getSerialNO());
			viewHolder.epcCode.setText(assetListDetailsModel.getEpcCode());

			// The extra column is chosen only once a criterion is set; otherwise the header and
			// the value cell keep their previous text.
			if ((criteriaLevel1 != null) && (criteriaLevel1.isEmpty() == false)) {

				// The column shown follows the same pairing as the searchBy mapping: "Cost Centre"
				// shows the batch name, "Country" the division, "Division" the manufacturer, and
				// any unmatched criterion, text criteria included, shows the location name.
				if (criteriaLevel1.equalsIgnoreCase("Cost Centre")) {
					// searchHeader lives outside the list and is set on every bind; all rows set
					// the same text for a given criterion.
					searchHeader.setText("Cost Centre");
					viewHolder.searchval.setText(assetListDetailsModel.getBatchName());
				} else if (criteriaLevel1.equalsIgnoreCase("Country")) {
					searchHeader.setText("Country");
					viewHolder.searchval.setText(assetListDetailsModel.getDivisionName());
				} else if (criteriaLevel1.equalsIgnoreCase("Sector Name")) {
					searchHeader.setText("Sector Name");
					viewHolder.searchval.setText(assetListDetailsModel.getSectorName());
				} else if (criteriaLevel1.equalsIgnoreCase("Location Name")) {
					searchHeader.setText("Location Name");
					viewHolder.searchval.setText(assetListDetailsModel.getLocationName());
				} else if (criteriaLevel1.equalsIgnoreCase("Floor Location")) {
					searchHeader.setText("Floor Location");

					viewHolder.searchval.setText(assetListDetailsModel.getDepartMentName());
				} else if (criteriaLevel1.equalsIgnoreCase("Division")) {
					searchHeader.setText("Division");

					viewHolder.searchval.setText(assetListDetailsModel.getManufactureName());
				} else if (criteriaLevel1.equalsIgnoreCase("Hostname")) {
					searchHeader.setText("Hostname");

					viewHolder.searchval.setText(assetListDetailsModel.getInDocRef());
				} else if (criteriaLevel1.equalsIgnoreCase("Vendor Name")) {
					searchHeader.setText("Vendor Name");

					viewHolder.searchval.setText(assetListDetailsModel.getVendorName());
				} else if (criteriaLevel1.equalsIgnoreCase("BoE Number")) {
					searchHeader.setText("BoE Number");

					viewHolder.searchval.setText(assetListDetailsModel.getUnitCost());
				} else if (criteriaLevel1.equalsIgnoreCase("Asset Description")) {
					searchHeader.setText("Description");

					viewHolder.searchval.setText(assetListDetailsModel.getDesc());
				} else {
					searchHeader.setText("Location Name");
					viewHolder.searchval.setText(assetListDetailsModel.getLocationName());
				}

				// The header of the EPC column reads "Tag Id" only when that criterion is chosen.
				if (criteriaLevel1.equalsIgnoreCase("Tag Id")) {
					labelepcHead.setText("Tag Id");

				} else {
					labelepcHead.setText("EPC ID");

				}

			}


			// The intent is prepared here but not started; getDataForUpdateAsset starts it once
			// the asset details, and any image, have arrived.
			viewHolder.imgButtonEdit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(AssetListActivityClass.this.getApplicationContext(), AssetRegistrationActivityLIVE.class);
					intent.putExtra("assetId", assetListDetailsModel.getAssetId());
					intent.putExtra("Keyupdate", "update");
					getDataForUpdateAsset(assetListDetailsModel.assetId,intent);
				}
			});

			viewHolder.imgButtonRmove.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					AlertDialog.Builder builder;
					// Material alert styling is used from API 21 on, the default dialog style
					// below it.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						builder = new AlertDialog.Builder(AssetListActivityClass.this, android.R.style.Theme_Material_Dialog_Alert);
					} else {
						builder = new AlertDialog.Builder(AssetListActivityClass.this);
					}
					builder.setTitle("Delete Asset?").setMessage("Do you want to Delete Asset?").setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Only the positive button deletes; removeAsset reloads page 1 when
							// the server confirms.
							removeAsset(assetListDetailsModel.getAssetId());
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).setIcon(android.R.drawable.ic_dialog_alert).show();
				}
			});
			viewHolder.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// pos is the position captured at bind time; notifyDataSetChanged then rebinds
					// every row.
					selectedPosition = pos;
					notifyDataSetChanged();
				}
			});

		}

		@Override
		public int getItemCount() {
			return listItems.size();
		}

		/**
		 * Swaps the backing list and redraws without building a new adapter.
		 */
		public void filterList(ArrayList<AssetListDetailsModel> filteredList) {
			listItems = filteredList;
			notifyDataSetChanged();
		}

		/**
		 * Holds the row's views so onBindViewHolder need not look them up again.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView assetId;
			TextView assetNm;
			TextView category;
			TextView product_No;
			TextView epcCode;
			TextView searchval;
			ImageButton imgButtonEdit,imgButtonRmove;

			public ViewHolder(View itemView) {

				super(itemView);
				assetId = itemView.findViewById(R.id.txtAssetId);
				assetNm = itemView.findViewById(R.id.txtAsset_Name);
				category = itemView.findViewById(R.id.txtCategory);
				product_No = itemView.findViewById(R.id.txtProduct_No);
				epcCode = itemView.findViewById(R.id.txtEpcCode);
				searchval = itemView.findViewById(R.id.txtsearchValue);
				imgButtonEdit = itemView.findViewById(R.id.ibEdit);
				imgButtonRmove = itemView.findViewById(R.id.ibRemove);

				// getAdapterPosition is not yet valid here (it returns -1 before binding);
				// onBindViewHolder later replaces the tag with the row's model.
				itemView.setTag(getAdapterPosition());
				// onBindViewHolder sets a new click listener on itemView, so this empty one is
				// replaced as soon as the row is bound.
				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
					}


				});
			}
		}
	}

	// Loads the asset list directly from the database server
	public class GetAssetListFromServer extends AsyncTask<String, String, String> {

		/**
		 * Created together with the task and shown in onPreExecute; onPostExecute dismisses it
		 * only if it is still showing.
		 */
		private final ProgressDialog dialog = new ProgressDialog(AssetListActivityClass.this);
		String errorStr;
		boolean status = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("Please Wait...");
			dialog.setCancelable(false);
			dialog.show();
			// The list is reset before the background work, so the ListView click handlers see an
			// empty list until rows arrive.
			arrayList = new ArrayList<AssetTagInfoItem>();
		}

		@Override
		protected String doInBackground(String... params) {

			// params[0] is the asset id boundary for paging, params[1] the TOP row count and
			// params[2] the fetch mode 10, 20 or 30.
			String assetId = params[0];
			String lmtNo = params[1];
			int fetchNum = Integer.parseInt(params[2]);

			errorStr = null;
			status = false;
			int companyId = PreferenceConnector.readInteger(AssetListActivityClass.this, "COMPANY_ID", -1);

			ConnectivityManager connectivtyManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivtyManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


			try {
				System.out.println(value1 + " - " + value2);

				// Opens a JDBC connection through UtilityMethods; when none can be made only a
				// message is printed and no rows are loaded.
				Connection conn = UtilityMethods.establishConnection(AssetListActivityClass.this);
				System.out.println("conn::" + conn);
				if (conn != null) {
					long st = new Date().getTime();

					// The count covers only whereClause1 and whereParams1: a text criterion on
					// ASSETNM gives "… WHERE ASSETNM LIKE ?" with "%value%" bound to position 1.
					String query1 = "SELECT COUNT(*) AS ASSET_COUNT FROM ASSET WHERE " + whereClause1;
					System.out.println("query::" + query1);
					PreparedStatement countStmt = conn.prepareStatement(query1);
					bindWhereParams(countStmt, whereParams1);
					ResultSet rs1 = countStmt.executeQuery();
					ResultSetMetaData rsmd2 = rs1.getMetaData();
					int colCnt1 = rsmd2.getColumnCount();
					int rowCnt1 = rs1.getRow();
					int rsFtchNum1 = rs1.getFetchSize();
					Log.v("Col count" + colCnt1, "row count::" + rowCnt1 + "result set count" + rsFtchNum1);

					// The count query yields one row, and its ASSET_COUNT becomes numberOfValues.
					while(rs1.next()) {
						numberOfValues = Integer.parseInt(rs1.getString("ASSET_COUNT"));
					}
					System.out.println("numberOfValues::" + numberOfValues);
					// Same rounding as the server path: 26 assets give 1 + 1 = 2 pages, and 0
					// assets still give 1 page.
					numberOfPages = numberOfValues / limitNumber;
					if ((numberOfValues % limitNumber) > 0) {
						numberOfPages = numberOfPages + 1;
					}
					if (numberOfPages == 0) {
						numberOfPages = 1;
					}

					// For created or modified dates the clause is rebuilt with the "A." alias used
					// by the joined queries; the count above has already run with the unprefixed
					// form.
					if (criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("CREATED_DATE")) || criteriaLevel1.equalsIgnoreCase(LabelProperties.getName("MODIFIED_DATE"))) {
						String col = getCriteria(1);
						whereClause1 = "A." + col + " >= ? AND " + "A." + col + " <  ?";
						whereParams1 = Arrays.asList(et_From1.getText() != null ? et_From1.getText().toString() : "", et_To1.getText() != null ? et_To1.getText().toString() : "");
					}

					// The joined clause is used only by mode 10.
					whereClause = whereClause1 + " AND " + whereClause2;

					String sql = null;

					switch (fetchNum) {

					// Mode 10 reads the next lmtNo assets after the given id, joined to their
					// in-document reference and filtered by both clauses.
					case 10:
						sql = "SELECT TOP " + lmtNo + " A.ASSETID,A.ASSETNM,A.CATEGORYID,A.PHOTO,A.TAGID,A.ASSET_QUNTY,D.DOCREFNAME,D.DOCREFNO  FROM ASSET A inner join DOCREFNO D on D.DOCREFNO = A.IN_DOCREFNO WHERE A.ASSETID>" + assetId + " AND " + whereClause + "and TAGID = '0' AND ASSETID>3 ";

						break;

					// Mode 20 takes the lmtNo assets just below the id in descending order, then
					// re-sorts them ascending so a previous page still reads upward.
					case 20:
						sql = "SELECT ASSETID,CATEGORYID,ASSETNM,PHOTO,TAGID,ASSET_QUNTY FROM ( SELECT TOP " + lmtNo + " ASSETID,ASSETNM,PHOTO,TAGID,ASSET_QUNTY FROM ASSET WHERE ASSETID<" + assetId + " AND " + whereClause1 + " Order By ASSETID DESC ) sub ORDER BY assetid ASC";

						break;

					// Mode 30 takes the last lmtNo matching assets overall, again re-sorted
					// ascending; any other fetchNum leaves sql null.
					case 30:
						sql = "SELECT A.ASSETID,A.CATEGORYID,A.ASSETNM,A.HOTO,A.TAGID,A.ASSET_QUNTY ,D.DOCREFNAME,D.DOCREFNO FROM ( SELECT TOP " + lmtNo + " A.ASSETID,A.ASSETNM,A.PHOTO,A.TAGID,A.ASSET_QUNTY  FROM ASSET A INNER JOIN DOCREFNO D on D.DOCREFNO = A.IN_DOCREFNO WHERE " + whereClause1 + " Order By ASSETID DESC ) sub ORDER BY assetid ASC";
						break;
					}

					System.out.println("selectQuery::" + sql);
					// Parameters follow the order of the ? markers: whereParams1 first, then
					// whereParams2 only for mode 10, the one mode whose SQL contains whereClause2.
					List<String> sqlParams = new ArrayList<String>(whereParams1);
					if (fetchNum == 10) {
						sqlParams.addAll(whereParams2);
					}
					PreparedStatement stmt = conn.prepareStatement(sql);
					bindWhereParams(stmt, sqlParams);
					ResultSet rs = stmt.executeQuery();
					ResultSetMetaData rsmd = rs.getMetaData();
					colCnt2 = rsmd.getColumnCount();
					int rowCnt = rs.getRow();
					int rsFtchNum = rs.getFetchSize();
					Log.v("Col count" + colCnt2, "row count::" + rowCnt + "result set count" + rsFtchNum);

					while (rs.next()) {
						System.out.println("ASSETID::" + rs.getString("ASSETID") + "   ASSETNM::" + rs.getString("ASSETNM"));
						// checkForNull turns SQL NULL columns into empty strings before they reach
						// AssetTagInfoItem.
						AssetTagInfoItem assetTagInfoItem = new AssetTagInfoItem(checkForNull(rs.getString("ASSETID")), checkForNull(rs.getString("ASSETNM")), checkForNull(rs.getString("CATEGORYID")));

						assetTagInfoItem.setDocfreNM(checkForNull(rs.getString("DOCREFNAME")));

						arrayList.add(assetTagInfoItem);
					}

					long ed = new Date().getTime();
					System.out.println("Time taken==" + (ed - st));

					conn.close();
				} else {
					System.out.println("connection is null");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// The message is kept for onPostExecute, since toasts cannot be shown from the
				// background thread.
				errorStr = ex.getMessage();
			}

			return null;
		}

		/**
		 * Runs on the UI thread after the query, so it may show toasts.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			Toast.makeText(getApplicationContext(), criteriaLevel1 + criteriaLevel2 + value1 + value2 + criteriaLevel3 + criteriaLevel12, Toast.LENGTH_LONG).show();
			System.out.println("numberOfPages::" + numberOfPages);
			// The total toast appears only when the query produced columns and at least one row.
			if (colCnt2 > 0 && arrayList.size() > 0) {
				Toast.makeText(AssetListActivityClass.this, "Total: " + arrayList.size(), Toast.LENGTH_LONG).show();
			}
			if (errorStr != null) {
				Toast.makeText(AssetListActivityClass.this, errorStr, Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Null becomes an empty string; any other value is returned as given.
		 */
		public String checkForNull(String val) {
			if (val != null) {
				return val;
			} else {
				return "";
			}
		}

	}

	/**
	 * Writes the uploaded file name into the PHOTO column of the asset over JDBC; it is started
	 * only after an upload with no error and no missing file.
	 */
	class AddAssetImagePathInServer extends AsyncTask<String, String, String> {
		String errorString = null;
		int uploadCount = 0;
		int imagesNotAvailable = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Replaces the shared pddialog; the upload task dismisses its own dialog before
			// starting this one.
			pddialog = new ProgressDialog(AssetListActivityClass.this);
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
				PreferenceConnector.readInteger(AssetListActivityClass.this, "COMPANY_ID", -1);
				PreferenceConnector.readInteger(AssetListActivityClass.this, "READER_ID", -1);
				ConnectivityManager connectivtyManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo wifiNetInfo = connectivtyManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				try {
					// The update runs only on a connected Wi-Fi network with stored server
					// details; otherwise the task just closes its dialog.
					if (wifiNetInfo.isAvailable() && wifiNetInfo.isConnected() && UtilityMethods.isHavingLiteServerDetails(AssetListActivityClass.this)) {
						Connection conn = UtilityMethods.establishConnection(AssetListActivityClass.this);
						System.out.println("conn::" + conn);
						if (conn != null) {
							// Both the file name and the asset id are bound as parameters.
							PreparedStatement stmt = conn.prepareStatement("update Asset set PHOTO = ?  where AssetID = ?");
							stmt.setString(1, assetPhotoFileName);
							stmt.setString(2, assetID);
							stmt.executeUpdate();
							conn.close();
						}
					}
				} catch (InstantiationException e) {
					// Each failure is only logged; the dialog still closes in onPostExecute and
					// nothing is shown to the user.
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
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * doInBackground never publishes progress, so the bar stays at its start value until the
		 * dialog closes.
		 */
		@Override
		protected void onProgressUpdate(String... values) {
			pddialog.setProgress(Integer.parseInt(values[0]));
		}

		@Override
		protected void onPostExecute(String result) {
			if (pddialog.isShowing()) {
				pddialog.dismiss();
			}
		}
	}

	/**
	 * Copies the captured photo to two folders on an SMB share under two names each, reporting
	 * progress, then starts AddAssetImagePathInServer if every copy succeeded.
	 */
	class UploadCapturedImageToServer extends AsyncTask<String, String, String> {
		String errorString = null;
		int uploadCount = 0;
		int imagesNotAvailable = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pddialog = new ProgressDialog(AssetListActivityClass.this);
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
				// Domain, user, password and address of the SMB share all come from preferences.
				String strDomain = PreferenceConnector.readString(AssetListActivityClass.this, "IMAGE_SERVER_DOMAIN", null);
				String strUserName = PreferenceConnector.readString(AssetListActivityClass.this, "IMAGE_SERVER_USERNAME", null);
				String strPassword = PreferenceConnector.readString(AssetListActivityClass.this, "IMAGE_SERVER_PASSWORD", null);
				String serverAddress = PreferenceConnector.readString(AssetListActivityClass.this, "IMAGE_SERVER_IP", null);
				System.out.println("strUserName::" + strUserName + "     serverAddres::+" + serverAddress);
				// The same bytes are written to both the images folder and the assets folder in
				// one pass.
				String imagesPath = "smb://" + serverAddress + "/Assets#/HH$$IMAGES/";
				String assetsPath = "smb://" + serverAddress + "/Assets#/";
				// Spaces in the share address become %20 so the SMB URL stays valid.
				String imagesUrl = imagesPath.replaceAll(" ", "%20");
				String assetsUrl = assetsPath.replaceAll(" ", "%20");
				NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication(strDomain, strUserName, strPassword);
				System.out.println("Path: " + imagesUrl);
				new DBHelper(AssetListActivityClass.this);
				List<String> imageNames = new ArrayList<String>();
				// Set here and read later by AddAssetImagePathInServer, so this task must run
				// before the database update.
				assetPhotoFileName = "AssetId_" + assetID + ".jpg";
				imageNames.add(assetPhotoFileName);
				// The second name comes from USERNM; both loop passes read the same local file, so
				// one photo is stored under both names.
				imageNames.add(USERNM + ".jpg");
				int size = imageNames.size();
				File localDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "DolphinATSLite/");
				for (int i = 0; i < size; i++) {
					File imgFile = new File(captuedImageFilePath);
					// A missing local file is counted in imagesNotAvailable instead of being
					// uploaded.
					if (imgFile.exists()) {
						System.out.println(":Directory:" + imgFile.isDirectory());
						System.out.println(":file:" + imgFile.isFile());
						System.out.println(":Hidden:" + imgFile.isHidden());
						SmbFile dFile = new SmbFile(imagesUrl + imageNames.get(i), auth);
						SmbFile assetFile = new SmbFile(assetsUrl + imageNames.get(i), auth);
						System.out.println(":d:Directory:" + dFile.isDirectory());
						System.out.println(":d:file:" + dFile.isFile());
						System.out.println(":d:Hidden:" + dFile.isHidden());
						long length = imgFile.length();
						System.out.println("directory size:::" + length);
						System.out.println("imgFile::" + imgFile);
						FileInputStream fis = new FileInputStream(imgFile);
						System.out.println("fis::" + fis);
						System.out.println("dFile.getCanonicalPath()::" + dFile.getCanonicalPath());
						SmbFileOutputStream sfos = new SmbFileOutputStream(dFile);
						SmbFileOutputStream assetSfos = new SmbFileOutputStream(assetFile);
						System.out.println("sfos::" + sfos);
						Date startTime = new Date();
						System.out.println("start time::::" + startTime);
						// 1 KB chunks; progress is 100 * total / length, so after 2048 of 4096
						// bytes the bar shows 50; a zero-length file returns -1 on its first read,
						// so the division is never reached.
						byte[] buffer = new byte[1024];
						long total = 0L;
						while (true) {
							int read = fis.read(buffer);
							if (read == -1) {
								break;
							}
							total += read;
							publishProgress("" + (int) (100L * total / length));
							sfos.write(buffer, 0, read);
							assetSfos.write(buffer, 0, read);
							// Both streams are flushed after every chunk, so each share receives
							// the data as it is read.
							sfos.flush();
							assetSfos.flush();
						}
						sfos.flush();
						assetSfos.flush();
						sfos.close();
						assetSfos.close();
						Date endTime = new Date();
						System.out.println("end time::" + endTime);
						System.out.println("Successful");
						// Counts one per name copied, so a full run gives 2.
						uploadCount++;
						String[] columns = { "ImageLocation" };
						String[] values = { "" };
						System.out.println("image update successfully :::" + imageNames.get(i));
					} else {
						imagesNotAvailable++;
					}
				}
			} catch (SmbException e) {
				// Any exception ends the whole loop, and its message is shown by onPostExecute
				// instead of the counts.
				errorString = e.getMessage();
				e.printStackTrace();
			} catch (MalformedURLException e) {
				errorString = e.getMessage();
				e.printStackTrace();
			} catch (UnknownHostException e) {
				errorString = e.getMessage();
				e.printStackTrace();
			} catch (IOException e) {
				errorString = e.getMessage();
				e.printStackTrace();
			} catch (Exception e) {
				errorString = e.getMessage();
				Log.e("Error: ", e.getMessage());
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {
			pddialog.setProgress(Integer.parseInt(values[0]));
		}

		@Override
		protected void onPostExecute(String result) {
			if (pddialog.isShowing()) {
				pddialog.dismiss();
			}
			// An error wins over the counts; partial and none-found results get their own
			// messages, and only the last branch, with no error and no missing file, chains the
			// PHOTO update.
			if (errorString != null) {
				Toast.makeText(AssetListActivityClass.this, errorString, Toast.LENGTH_SHORT).show();
			} else if (imagesNotAvailable > 0 && uploadCount > 0) {
				Toast.makeText(AssetListActivityClass.this, uploadCount + " Images uploaded successfully. " + imagesNotAvailable + " Images not found in SDCard.", Toast.LENGTH_LONG).show();
			} else if (imagesNotAvailable > 0 && uploadCount == 0) {
				Toast.makeText(AssetListActivityClass.this, imagesNotAvailable + " Images not found in SDCard.", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(AssetListActivityClass.this, uploadCount + " Images uploaded successfully.", Toast.LENGTH_SHORT).show();
				new AddAssetImagePathInServer().execute();
			}
		}
	}

	/**
	 * Asks the server to pair the asset with the EPC typed in etReadTAg; on success it posts a
	 * detection record for the tagID argument through uploadTagsOverGPRS, which dismisses the
	 * dialog.
	 */
	private void pairTag(final String assetId, final String tagID) {

		try {

			if (UtilityMethods.checkNetworkConnection(this)) {

				ProgressDialog pairTagPD = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {
					pairTagPD.setMessage("Pairing Tag");
					pairTagPD.setIndeterminate(true);
					pairTagPD.setCancelable(false);
					pairTagPD.show();

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					// The EPC in the query string comes from the etReadTAg text, while the tagID
					// parameter goes only into the uploaded record.
					String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op0015.68/" + assetId + "/?companyId=" + "1" + "&epcId=" + etReadTAg.getText().toString();
					JSONObject postparams = new JSONObject();

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response", response.toString());
							try {
								String resMsg = response.getString("resMsg");
								// "res0000" means the pairing succeeded and the record is uploaded
								// next; "res0100" means the tag is already assigned, and any other
								// code is shown as is.
								if (resMsg.equalsIgnoreCase("res0000")) {
									JSONArray jsonArray = new JSONArray();

									JSONObject postparams = new JSONObject();
									postparams.put("TAG_ID", tagID);
									// Formatting and then parsing with the same pattern drops the
									// milliseconds, so DETECTED_DATE_TIME is the current epoch
									// time rounded down to a whole second, sent as a string.
									Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateFormat.format(new Date()));
									String dateTime = "" + date.getTime();
									postparams.put("DETECTED_DATE_TIME", dateTime);
									// No location is recorded, so both coordinates are 0.0.
									postparams.put("LATTITUDE", 0.0);
									postparams.put("LONGITUDE", 0.0);
									jsonArray.put(postparams);
									// The pairing dialog is handed over so the upload's callbacks
									// can close it.
									uploadTagsOverGPRS(jsonArray, pairTagPD);

								} else if (resMsg.equalsIgnoreCase("res0100")) {
									pairTagPD.dismiss();
									Toast.makeText(AssetListActivityClass.this, "Tag is already assigned ", Toast.LENGTH_SHORT).show();
								} else {
									pairTagPD.dismiss();
									Toast.makeText(AssetListActivityClass.this, resMsg, Toast.LENGTH_SHORT).show();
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
							processErrorResponse(error, pairTagPD);
						}

					}) {
						@Override
						public String getBodyContentType() {
							return "application/json";
						}
					};
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);
				} else { // if Ipaddress Is blank
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // If Network is Not Available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts tag records to the server for the DUMP_DATATRAP_ANDROID table together with the device
	 * IMEI, and closes the given dialog when the reply or an error arrives.
	 */
	private void uploadTagsOverGPRS(JSONArray jsonArray, final ProgressDialog pd) {
		try {
			if (UtilityMethods.checkNetworkConnection(this)) {

				String ipaddress = PreferenceConnector.readString(AssetListActivityClass.this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				// Uses the older commons-lang StringUtils, whose isNotEmpty behaves the same as
				// the lang3 one used elsewhere.
				if (org.apache.commons.lang.StringUtils.isNotEmpty(ipaddress)) {

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op1011.11";

					JSONObject postparams = new JSONObject();
					postparams.put("tableName", "DUMP_DATATRAP_ANDROID");
					postparams.put("imei", Parameters.IMEI);

					postparams.put("data", jsonArray);

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response uploadTagPD", response.toString());
							try {
								JSONObject jsonObj = new JSONObject(response.toString());
								final String resMsg = jsonObj.getString("resMsg");
								final String resCode = jsonObj.getString("resCode");
								if (resMsg.equalsIgnoreCase("Data saved successfully")) {
									if (resCode.equalsIgnoreCase("res0000")) {
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The dialog is closed whatever resMsg and resCode say.
							pd.dismiss();
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							processErrorResponse(error, pd);
						}

					}) {
						@Override
						public String getBodyContentType() {
							return "application/json";
						}
					};

					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);

					queue.add(jsonObjReq);
				} else { // if Ipaddress is blank
					Toast.makeText(AssetListActivityClass.this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(AssetListActivityClass.this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while building the request is reported as a timeout toast.
			Toast.makeText(getApplicationContext(), "Request time out. Please try again.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shared error handler for every Volley request in this class: it closes the given dialog if
	 * there is one and shows the same network message whatever the kind of error.
	 */
	private void processErrorResponse(VolleyError error, ProgressDialog pd) {
		try {
			if (pd != null)
				pd.dismiss();
			Toast.makeText(AssetListActivityClass.this, "Network connection not available", Toast.LENGTH_SHORT).show();
			error.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Asks the server to delete an asset on behalf of the logged-in user and, on success, reloads
	 * the first page.
	 */
	private void removeAsset(String assetId) {
		try {

			if (UtilityMethods.checkNetworkConnection(this)) {

				ProgressDialog progressDialog = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					final String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op0015.4";
					JSONObject postparams = new JSONObject();
					postparams.put("assetId", assetId);
					postparams.put("companyId", "1");
					// If no login id is stored, org.json's put with a null value leaves inRegBy
					// out of the body.
					postparams.put("inRegBy", userLogin);

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response Dept", response.toString());
							try {
								JSONObject jsonObj = new JSONObject(response.toString());
								final String resCode = jsonObj.getString("resCode");
								final String resMsg = jsonObj.getString("resMsg");
								// On "res0000" the server's text is shown, the list is cleared and
								// page 1 is requested again.
								if (resCode.equalsIgnoreCase("res0000")) {
									String resData = jsonObj.getString("resData");
									Toast.makeText(getApplicationContext(), resData, Toast.LENGTH_LONG).show();
									progressDialog.dismiss();

									arrAssetDetail.clear();
									currentPageNumber = 1;

									getAssetListFromServer(currentPageNumber);

									// When the adapter still wraps arrAssetDetail, this shows the
									// cleared list until the reloaded page replaces the adapter.
									adapter.notifyDataSetChanged();
								} else if (resCode.equalsIgnoreCase("res0100")) {
									// On "res0100" the server message is shown; other codes only
									// close the dialog.
									Toast.makeText(getApplicationContext(), resMsg, Toast.LENGTH_LONG).show();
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
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);
				} else { // if Ipaddress is blank
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns true only when a value is chosen and criterion 1 is "Rack"; it then shows the rack
	 * and shelf spinners, hides the text and date inputs and loads the shelves of rack id1.
	 */
	private boolean checkForColumnSpinner(String criteriaLevel, int type, String criteriaLevel1) {
		boolean isCriteriaLevelHavingColumnSpinner = true;
		if ((!criteriaLevel.isEmpty() && criteriaLevel1.equalsIgnoreCase("Rack"))) {
			if (type == 1) {
				layout_spinner_value_level1.setVisibility(View.VISIBLE);
				layout_spinner_column_shelf.setVisibility(View.VISIBLE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
			}

			loadShelfSpinnerData(criteriaLevel, type);

		} else {
			isCriteriaLevelHavingColumnSpinner = false;
		}
		return isCriteriaLevelHavingColumnSpinner;
	}

	private void loadShelfSpinnerData(String criteriaLevel, int type) {
		DBHelper dbhelper = new DBHelper(this);

		// The shelf list comes from the rack selected in value spinner 1, so id1 must already hold
		// that rack's id.
		List<String> labels = dbhelper.populateRackIDList(id1);

		// With no shelves the shelf spinner is hidden and keeps its previous adapter.
		if (!labels.isEmpty())
			showShelfSpinnerContent(labels, type);
		else
			layout_spinner_column_shelf.setVisibility(View.GONE);
	}

	private void showShelfSpinnerContent(List<String> labels, int type) {
		if (type == 1) {
			// The copied list belongs to the shelf adapter, and onItemSelected indexes it by
			// position.
			value_shelf_spinner_value_level1 = cloneList(labels);
			dataAdapter_shelf_spinner_value_level1 = new ArrayAdapter<>(
					this, android.R.layout.simple_spinner_item, value_shelf_spinner_value_level1);
			dataAdapter_shelf_spinner_value_level1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_column_shelf.setAdapter(dataAdapter_shelf_spinner_value_level1);
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// With the managed showDialog API the dialog is built once per id and then reused, so it
		// opens on today's date the first time and keeps the last picked date afterwards.
		switch (id) {
		case DATE_PICKER_ID:
			Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Every date field shares this listener; currentET decides where the result goes.
			return new DatePickerDialog(this, pickerListener, year, month, day);
		}
		return null;
	}

	/**
	 * Shows the plain text box for free-text criteria or the user picker for "user name", for
	 * level 1 or 2; both groups return true, so Go treats a user-name search as a text search.
	 */
	public boolean checkForEdittext(String criteriaLevel, int type) {
		boolean isCriteriaLevelHavingEditText = true;
		// The check ignores case and matches exact labels only: "EPC Id" matches, "EPC" does not.
		if (criteriaLevel.equalsIgnoreCase("Serial Number") || criteriaLevel.equalsIgnoreCase("Asset Id") || criteriaLevel.equalsIgnoreCase("Tag Id") || criteriaLevel.equalsIgnoreCase("EPC Id") || criteriaLevel.equalsIgnoreCase("Asset No") || criteriaLevel.equalsIgnoreCase("BoE Number") || criteriaLevel.equalsIgnoreCase("Asset Description")) {
			if (type == 1) {
				layout_spinner_value_level1.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				txt_users.setVisibility(View.GONE);
				et_level1.setVisibility(View.VISIBLE);
				layoutValue1.setVisibility(View.VISIBLE);
			} else if (type == 2) {
				layout_spinner_value_level2.setVisibility(View.GONE);
				layoutFrom2.setVisibility(View.GONE);
				layoutTo2.setVisibility(View.GONE);
				layoutValue2.setVisibility(View.VISIBLE);
				txt_users2.setVisibility(View.GONE);
				et_level2.setVisibility(View.VISIBLE);
			}
		} else if (criteriaLevel.equalsIgnoreCase("user name")) {

			// For "user name" the picker field replaces the text box, while the value row stays
			// visible.
			if (type == 1) {
				txt_users.setVisibility(View.VISIBLE);
				et_level1.setVisibility(View.GONE);
				layout_spinner_value_level1.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layout_spinner_column_shelf.setVisibility(View.GONE);

				layoutValue1.setVisibility(View.VISIBLE);
			} else if (type == 2) {
				layout_spinner_value_level2.setVisibility(View.GONE);
				layoutFrom2.setVisibility(View.GONE);
				layoutTo2.setVisibility(View.GONE);
				txt_users2.setVisibility(View.VISIBLE);
				et_level2.setVisibility(View.GONE);
				layoutValue2.setVisibility(View.VISIBLE);
			}

		} else {
			// False leaves the views untouched so the other checks can decide.
			isCriteriaLevelHavingEditText = false;
		}
		return isCriteriaLevelHavingEditText;
	}

	/**
	 * Opens the user picker with request 1011 only while flag is true and the criterion is exactly
	 * "User", ignoring case.
	 */
	public void loadUser(String criteriaLevel, int type) {
		if (flag) {
			if (criteriaLevel.equalsIgnoreCase("User")) {
				Intent intent = new Intent(this, SelectUserActivity.class);
				startActivityForResult(intent, 1011);
			}
		}
	}

	public boolean checkForSpinner(String criteriaLevel, int type) {
		boolean isCriteriaLevelHavingSpinner = true;
		// Spinner criteria include "Rack" and "OUT DocRefNo", which are not in lables, alongside
		// the labels shown in the criteria spinners.
		if (criteriaLevel.equalsIgnoreCase("Category Type") || criteriaLevel.equalsIgnoreCase("Cost Centre") || criteriaLevel.equalsIgnoreCase("Country") || criteriaLevel.equalsIgnoreCase("Sector Name") || criteriaLevel.equalsIgnoreCase("Location Name") || criteriaLevel.equalsIgnoreCase("Floor Location") || criteriaLevel.equalsIgnoreCase("Hostname") || criteriaLevel.equalsIgnoreCase("OUT DocRefNo") || criteriaLevel.equalsIgnoreCase("Division") || criteriaLevel.equalsIgnoreCase("Vendor Name") || criteriaLevel.equalsIgnoreCase("Rack") || criteriaLevel.equalsIgnoreCase("area name") || criteriaLevel.equalsIgnoreCase("zone name") || criteriaLevel.equalsIgnoreCase("dockdoor name")) {

			if (type == 1) {
				// Typed text and picked users are cleared so a value from the previous criterion
				// cannot leak into this one.
				et_level1.getText().clear();
				txt_users.getText().clear();
				layout_spinner_value_level1.setVisibility(View.VISIBLE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
			} else if (type == 2) {
				et_level2.getText().clear();
				txt_users2.getText().clear();
				layout_spinner_value_level2.setVisibility(View.VISIBLE);
				layoutFrom2.setVisibility(View.GONE);
				layoutTo2.setVisibility(View.GONE);
				layoutValue2.setVisibility(View.GONE);
			}
			// The value list is loaded after the layout switch, either at once from the local
			// database or later from the server.
			loadSpinnerData(criteriaLevel, type);
		} else {
			isCriteriaLevelHavingSpinner = false;
		}
		return isCriteriaLevelHavingSpinner;
	}

	/**
	 * Fills a value spinner for the criterion from the local database, or, for area, zone and dock
	 * door, from the server.
	 */
	public void loadSpinnerData(String criteriaLevel, final int type) {
		List<String> labels = new ArrayList<String>();
		DBHelper dbhelper = new DBHelper(this);
		int companyId = PreferenceConnector.readInteger(AssetListActivityClass.this, "COMPANY_ID", -1);
		// Most labels read a differently named table: "Cost Centre" reads batchlotno, "Country"
		// reads Division, "Division" reads manufacture, and "Hostname" and "OUT DocRefNo" read
		// docrefno with statuses 0 and 1.
		if (criteriaLevel.equalsIgnoreCase("Category Type")) {
			// Only categories with CATEGORY = 0 for this company are listed.
			String sql = "SELECT CATEGORYNM FROM CATEGORY WHERE CATEGORY=" + 0 + " AND COMPANYID=" + companyId;
			labels = dbhelper.populateLables(sql);
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Cost Centre")) {
			labels = dbhelper.populateBatchLotNo(companyId, "batchlotno");
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Country")) {
			labels = dbhelper.populateCategory(companyId, "Division");
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Sector Name")) {
			String sql = "SELECT DISTINCT SECTORNM FROM SECTOR WHERE COMPANYID=" + companyId;
			labels = dbhelper.populateLables(sql);
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Location Name")) {
			String sql = "SELECT DISTINCT LOCATIONNM FROM LOCATION WHERE COMPANYID='" + companyId + "'";
			labels = dbhelper.populateLables(sql);
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Floor Location")) {
			if (companyId == 2) {
				String sql = "SELECT DISTINCT DEPARTMENTNM FROM DEPARTMENT WHERE COMPANYID='" + companyId + "'";
				labels = dbhelper.populateLables(sql);
			} else {
				String sql = "SELECT DISTINCT DEPARTMENTNM FROM DEPARTMENT WHERE COMPANYID='" + companyId + "'";
				labels = dbhelper.populateLables(sql);
			}
			showSpinnerContent(labels, type);

		} else if (criteriaLevel.equalsIgnoreCase("Division")) {
			labels = dbhelper.populateCategory(companyId, "manufacture");
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Vendor Name")) {
			labels = dbhelper.populateCategory(companyId, "Vendor");
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Hostname")) {
			labels = dbhelper.populateDocRefNo(companyId, "docrefno", 0);
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("OUT DocRefNo")) {
			labels = dbhelper.populateDocRefNo(companyId, "docrefno", 1);
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Rack")) {
			String sql = "SELECT RACK_NAME FROM RACK_MASTER ";

			labels = dbhelper.populateLables(sql);
			showSpinnerContent(labels, type);
		} else if (criteriaLevel.equalsIgnoreCase("Column Shelve")) {
			String sql = "SELECT CELL_NAME FROM RACK_SLAVE ";

			labels = dbhelper.populateLables(sql);
			showSpinnerContent(labels, type);
		}

		//get area details
		else if (criteriaLevel.equalsIgnoreCase(("area name"))) {

			// Server lists are fetched only while search is false, which is when onItemSelected
			// has just reset it; when Go reruns checkForSpinner with search true they are not
			// fetched again, so the chosen value is kept.
			if (!search) {
				getAreaDetails(labels, type);
			}
		} else if (criteriaLevel.equalsIgnoreCase(("zone name"))) {

			if (!search) {
				getZoneDetails(labels, type);
			}

		} else if (criteriaLevel.equalsIgnoreCase(("dockdoor name"))) {

			if (!search) {
				getDockDoorDetails(labels, type);
			}
		}
	}

	/**
	 * Rebuilds value spinner 1 or 2; the copied value list must stay aligned with the adapter,
	 * because onItemSelected reads it by position.
	 */
	public void showSpinnerContent(List<String> labels, int type) {
		if (type == 1) {
			values_spinner_value_level1 = cloneList(labels);
			dataAdapter_spinner_value_level1 = new ArrayAdapter<>(
					this, android.R.layout.simple_spinner_item, values_spinner_value_level1);
			dataAdapter_spinner_value_level1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_value_level1.setAdapter(dataAdapter_spinner_value_level1);
		} else if (type == 2) {
			values_spinner_value_level2 = cloneList(labels);
			dataAdapter_spinner_value_level2 = new ArrayAdapter<>(
					this, android.R.layout.simple_spinner_item, values_spinner_value_level2);
			dataAdapter_spinner_value_level2
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner_value_level2.setAdapter(dataAdapter_spinner_value_level2);
		}
	}

	private void bindWhereParams(PreparedStatement ps, List<String> values) throws SQLException {
		for (int i = 0; i < values.size(); i++) {
			// JDBC parameters are numbered from 1, so ["%A%"] binds to marker 1; every value is
			// bound as a string, date bounds included.
			ps.setString(i + 1, values.get(i));
		}
	}

	/**
	 * Shallow copy: the strings are shared, the list is new.
	 */
	public List<String> cloneList(List<String> list) {
		List<String> clone = new ArrayList<String>(list.size());
		for (String item : list)
			clone.add(item);
		return clone;
	}

	/**
	 * Maps a criterion label to its ASSET column; type 1 reads criteriaLevel1 and type 2
	 * criteriaLevel2.
	 */
	public String getCriteria(int type) {
		// unmatched criteria fall back to SLAVE_ID
		String criteria = "SLAVE_ID";
		String criteriaLevel = "";
		switch (type) {
		case 1:
			criteriaLevel = criteriaLevel1;
			break;
		case 2:
			criteriaLevel = criteriaLevel2;
			break;
		}

		// Most labels are compared, case-sensitively, with the names configured in
		// LabelProperties.
		if (criteriaLevel.equals(LabelProperties.getName("ASSET"))) {
			criteria = "ASSETNM";
		} else if (criteriaLevel.equals(LabelProperties.getName("AssetID1"))) {
			criteria = "ASSETID";
		} else if (criteriaLevel.equals("Tag ID")||criteriaLevel.equals(LabelProperties.getName("EPCID"))) {
			criteria = "TAGID";
		} else if (criteriaLevel.equals(LabelProperties.getName("PRODUCT_NO"))) {
			criteria = "SERIALNO";
		} else if (criteriaLevel.equals(LabelProperties.getName("UNIT_COST"))) {
			criteria = "COST";
		} else if (criteriaLevel.equals(LabelProperties.getName("ASSET_DISCRIPTION"))) {
			criteria = "ASSETDESC";
		} else if (criteriaLevel.equals("Rack")) {
			criteria = "RACK_ID";
		} else if (criteriaLevel.equals("Column Shelve")) {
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
		} else if (criteriaLevel.equals(LabelProperties.getName("CATEGORY_NAME"))) {
			criteria = "CATEGORYID";
		} else if (criteriaLevel.equals(LabelProperties.getName("DOCREFNO"))) {
			// The document reference column depends on inDOCref, which getID set when the value
			// was picked.
			criteria = inDOCref ? "IN_DOCREFNO" : "OUT_DOCREFNO";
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
	 * For "Rack" or "Column Shelve" it hides level 1's date, value and spinner rows and returns
	 * true; level 2 keeps its views.
	 */
	public boolean checkForRackPicker(String criteriaLevel, int type) {
		boolean isCriteriaLevelHavingRackPicker = true;
		if ((criteriaLevel.equalsIgnoreCase("Rack") || criteriaLevel.equalsIgnoreCase("Column Shelve"))) {
			if (type == 1) {
				layoutFrom1.setVisibility(View.GONE);
				layoutTo1.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
				layout_spinner_value_level1.setVisibility(View.GONE);
			}
		} else {
			isCriteriaLevelHavingRackPicker = false;
		}
		return isCriteriaLevelHavingRackPicker;
	}

	/**
	 * Shows a From/To range for the seven date labels; Go tests this before the text check.
	 */
	public boolean checkForDatePicker(String criteriaLevel, int type) {
		boolean isCriteriaLevelHavingDatePicker = true;
		// Matching ignores case, so "created date" matches as well.
		if ((criteriaLevel.equalsIgnoreCase("WarrantyStDt") || criteriaLevel.equalsIgnoreCase("WarrantyEdDt") || criteriaLevel.equalsIgnoreCase("MaintenanceDate") || criteriaLevel.equalsIgnoreCase("AcquisitionDate") || criteriaLevel.equalsIgnoreCase("ExpiryDate") || criteriaLevel.equalsIgnoreCase("Created Date") || criteriaLevel.equalsIgnoreCase("Modified Date"))) {
			if (type == 1) {
				layoutFrom1.setVisibility(View.VISIBLE);
				layoutTo1.setVisibility(View.VISIBLE);
				layout_spinner_column_shelf.setVisibility(View.GONE);
				layoutValue1.setVisibility(View.GONE);
				layout_spinner_value_level1.setVisibility(View.GONE);
			} else if (type == 2) {
				layoutFrom2.setVisibility(View.VISIBLE);
				layoutTo2.setVisibility(View.VISIBLE);
				layoutValue2.setVisibility(View.GONE);
				layout_spinner_value_level2.setVisibility(View.GONE);
			}
		} else {
			isCriteriaLevelHavingDatePicker = false;
		}
		return isCriteriaLevelHavingDatePicker;
	}


	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// The picked date is also kept in the year, month and day fields.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

				// Produces yyyy-MM-dd with two-digit month and day, the same pattern onClick
				// parses on Go; DatePicker months start at 0, so month index 8 becomes "09" and
				// day 3 becomes "03".
				currentET.setText(new StringBuilder()

							// Month is 0 based, add 1

							.append(checkForSingleDigit(year) + "-").append(checkForSingleDigit(month + 1) + "-")

							.append(checkForSingleDigit(day))

				);

		}

		public String checkForSingleDigit(int toDigit) {

			String output = "";

			// Pads values below 10 with a leading zero: 3 becomes "03", 12 stays "12".
			if (toDigit < 10) {

				output = "0" + toDigit;

			} else {

				output = "" + toDigit;

			}

			return output;

		}

	};


	/**
	 * Starts a single read through the reader base class; the tag arrives in onSingleRead.
	 */
	public void startActivityForReadingTag() {
		startSingleRead();
	}

	@Override
	public void onSingleRead(String tagID) {
		// CALL THE METHOD TO PLAY THE BEEP

		mp.play(mBeep, 1, 1, 0, 0, 1);
		// The tag goes into the level-1 box only when criterion 1 is "EPC Id", otherwise into the
		// level-2 box; writing level 1 also fires autosearch's watcher and filters the loaded
		// page.
		if (criteriaLevel1.equalsIgnoreCase("EPC Id")) {
			et_level1.setText("" + tagID);
		} else {
			et_level2.setText("" + tagID);
		}
		// The last tag read is kept in tagID.
		this.tagID = tagID;
		// The button returns to "Read Tag" only after the read has stopped.
		if (!isInventoryRunning) {
			btn_read_tag.setText("Read Tag");
		}
	}

	/**
	 * The signal value is dropped; only the tag id is used.
	 */
	@Override
	public void onSingleRead(String tagID, float rssi) {
		onSingleRead(tagID);

	}

	/**
	 * Antenna, signal and phase are dropped; only the tag id is used.
	 */
	@Override
	public void onSingleRead(String tagID, String antenna, String rssi, String phase) {
		onSingleRead(tagID);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// The soft-right key starts a single read, just like the read button.
		if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
			startSingleRead();
		}
		// The key is still passed on, so the default key handling also runs.
		return super.onKeyDown(keyCode, event);
	} 

	/**
	 * Nothing happens when a spinner loses its selection.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Fetches area names from the server and shows them in value spinner 1 or 2 behind a
	 * "--SELECT--" placeholder.
	 */
	private void getAreaDetails(final List<String> labels, final int type) {
		try {
			final List<String> finalLables = new ArrayList<String>();
			if (UtilityMethods.checkNetworkConnection(this)) {

				ProgressDialog progressDialog = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(AssetListActivityClass.this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					// Area names come from this endpoint as readerAreaName entries.
					final String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op1007.13";

					JSONObject postparams = new JSONObject();
					postparams.put("companyId", "1");

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response", response.toString());
							try {
								String resMsg = response.getString("resMsg");
								try {

									JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("resData");
									// The placeholder sits at position 0, so the spinner starts on
									// no real area.
									finalLables.add("--SELECT--");

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										String areaName = jsonObject.getString("readerAreaName");
										finalLables.add(areaName);
									}
									// Runs in the response callback, so the spinner is filled only
									// after the reply.
									showSpinnerContent(finalLables, type);

								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Sits inside the outer try, after the list has been built.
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
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);
				} else { // if Ipaddress is blank
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fetches zone names (readerZoneName) from the server and shows them behind a "--SELECT--"
	 * placeholder in value spinner 1 or 2.
	 */
	private void getZoneDetails(final List<String> labels, final int type) {
		try {
			final List<String> finalLables = new ArrayList<String>();
			if (UtilityMethods.checkNetworkConnection(this)) {

				ProgressDialog progressDialog = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(AssetListActivityClass.this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					// Zone names come from this endpoint, separate from the area endpoint.
					final String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op1008.13";

					JSONObject postparams = new JSONObject();
					postparams.put("companyId", "1");

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response", response.toString());
							try {
								String resMsg = response.getString("resMsg");
								try {

									JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("resData");
									finalLables.add("--SELECT--");

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										// Each row contributes its readerZoneName; a row without
										// that key stops the loop, and the spinner keeps its
										// previous contents.
										String zoneName = jsonObject.getString("readerZoneName");
										finalLables.add(zoneName);
									}
									showSpinnerContent(finalLables, type);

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
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);
				} else { // if Ipaddress is blank
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fetches dock door names from the server and shows them behind a "--SELECT--" placeholder in
	 * value spinner 1 or 2.
	 */
	private void getDockDoorDetails(final List<String> labels, final int type) {
		try {
			final List<String> finalLables = new ArrayList<String>();
			if (UtilityMethods.checkNetworkConnection(this)) {

				ProgressDialog progressDialog = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(AssetListActivityClass.this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					// This endpoint also serves getUserList; each method reads its own field from
					// the rows.
					final String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op0018.1";

					JSONObject postparams = new JSONObject();
					postparams.put("companyId", "1");

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response", response.toString());
							try {
								String resMsg = response.getString("resMsg");
								try {

									JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("resData");
									finalLables.add("--SELECT--");

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										String dockDoorName = jsonObject.getString("dockDoorName");
										finalLables.add(dockDoorName);
									}
									showSpinnerContent(finalLables, type);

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
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);
				} else { // if Ipaddress is blank
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Requests the same endpoint as getDockDoorDetails but reads userName from each row and shows
	 * the names behind a "--SELECT--" placeholder.
	 */
	private void getUserList(final List<String> labels, final int type) {
		try {
			final List<String> finalLables = new ArrayList<String>();
			if (UtilityMethods.checkNetworkConnection(this)) {

				ProgressDialog progressDialog = new ProgressDialog(this);
				String ipaddress = PreferenceConnector.readString(AssetListActivityClass.this, "WEB_SERVER_IP", null);
				int portaddress = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_SERVER_PORT", 8080);
				int protocol = PreferenceConnector.readInteger(AssetListActivityClass.this, "WEB_PROTOCOL", 0);
				String prot = "";
				if (protocol == 0)    // https
				{
					prot = "https://";
				} else if (protocol == 1) {
					prot = "http://";  // http :::Normal
				}
				if (StringUtils.isNotEmpty(ipaddress)) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();

					final RequestQueue queue = DolphinLiteApplication.volleyHelper.getRequestQueue();
					// The same URL as the dock door list; only the key read from each row differs.
					final String url = prot + ipaddress + ":" + portaddress + "/EdgeWizard/op0018.1";

					JSONObject postparams = new JSONObject();
					postparams.put("companyId", "1");

					JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							System.out.println(response);
							Log.d("response", response.toString());
							try {
								String resMsg = response.getString("resMsg");
								try {

									JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("resData");
									finalLables.add("--SELECT--");

									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										// A row without userName raises JSONException inside the
										// inner try, so the spinner keeps its earlier contents.
										String userName = jsonObject.getString("userName");
										finalLables.add(userName);
									}
									showSpinnerContent(finalLables, type);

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
					int socketTimeout = 10000;
					RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
					jsonObjReq.setRetryPolicy(policy);
					jsonObjReq.setTag(this);
					jsonObjReq.setShouldCache(false);
					queue.add(jsonObjReq);
				} else { // if Ipaddress is blank
					Toast.makeText(this, "Please Enter Correct Server IP address in Web Settings", Toast.LENGTH_SHORT).show();
				}
			} else { // network not available
				Toast.makeText(this, "Network not available", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


}
