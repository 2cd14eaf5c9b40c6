/*
 * Shows a check-sheet form where the user picks a machine, then one of its scheduled batches,
 * signs in a dialog, and submits. onCreate binds the views, sets the labels from the stored
 * language code, loads the machine list from the server, and wires the listeners. Choosing a
 * machine fetches its batches, and choosing a batch fills the read-only part fields. The signature
 * dialog saves a JPEG, and a scaled Base64 copy of it becomes the upload payload. Submit checks
 * the machine, batch and signature, then posts the batch id, shift number, type "C", signature and
 * device id; on success it opens CusionListActivity. The three network methods share the pdialog
 * field, and each failure handler sends the user to LoginActivity on the exact invalid-session
 * message.
 */
package mellero.monish.diesetterchecklist;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mellero.monish.diesetterchecklist.Model.ApiService;
import mellero.monish.diesetterchecklist.Model.ConnectionDetector;
import mellero.monish.diesetterchecklist.Model.DataHandler;
import mellero.monish.diesetterchecklist.Model.ErrorResponse;
import mellero.monish.diesetterchecklist.Model.GetMachineName;
import mellero.monish.diesetterchecklist.Model.GetSchdBatchs;
import mellero.monish.diesetterchecklist.Model.GlVars;
import mellero.monish.diesetterchecklist.Model.SendBodySignature;
import mellero.monish.diesetterchecklist.Presenter.AutoSchlDBatch;
import mellero.monish.diesetterchecklist.Presenter.MyAutoCompelete;
import mellero.monish.diesetterchecklist.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.diesetterchecklist.util.RestAdapter;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives picks from the library date and time dialogs through onDateSet and onTimeSet; setHeader
 * comes from BaseActivity.
 */
public class CushionActivity extends BaseActivity implements com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Fragment tags used when the library date and time dialogs are shown through the support
     * fragment manager.
     */
    public static final String DATEPICKER_TAG = "datepicker";
    public static final String TIMEPICKER_TAG = "timepicker";
    /**
     * Request code matched in onRequestPermissionsResult; the array below holds the only
     * permission this screen asks for.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Replaced with a new pad on each dialog_action call, and the dialog's listeners read whatever
     * pad this field holds.
     */
    private SignaturePad mSignaturePad;
    Button mClear, mGetSign, mCancel;
    /**
     * Built once in onCreate from the dialog_signature layout and reused for every signature
     * attempt.
     */
    Dialog Alrtdialog;
    ProgressDialog progressDialog;
    File file;
    String lStrMachineName = "";
    int corePoolSize = 60;
    int year_x, month_x, day_x;
    Button btn_get_sign;
    String lStrUserName = "";
    String lStrpStrScheduleFilter = "", lStrpStrPSOrAssy = "";
    /**
     * Holds the scaled JPEG bytes of the last saved signature.
     */
    public ByteArrayOutputStream bos;
    /**
     * Stays null until a signature is saved; while it is null, SendBodySignature sends an empty
     * signature.
     */
    public byte[] bitmapdata;
    SendBodySignature sendBodySignature;
    int maximumPoolSize = 80;
    Typeface Font, FontBold;
    Bitmap bitmap;
    LinearLayout mContent;
    View view;
    int keepAliveTime = 10;
    /**
     * Lists from the last successful server reply; the matching adapters below are built straight
     * from them.
     */
    private List<GetMachineName> getMachinelist;
    private List<GetSchdBatchs> getSchldBathceslist;
    /**
     * Machine adapter, set only after GetMachineList succeeds; the machine click handler reads its
     * items by clicked position.
     */
    MyAutoCompelete adapter;
    /**
     * Shared by GetMachineList, GetScheduleDetails and SendBodySignature: each call creates a new
     * dialog here, and its callbacks dismiss whatever dialog this field holds when they run.
     */
    private ProgressDialog pdialog;
    private ConnectionDetector connectionDetector;
    int IntTrainingId = 0;
    int Intposition = 0;
    /**
     * Set by saveBitmapToJPG to the saved file's path; the submit handler treats an empty value as
     * no signature.
     */
    String ImagePath = "";
    int IntShiftId = 0;
    /**
     * Created in onCreate if it doesn't exist yet.
     */
    String DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/DigitSign/";
    String pic_name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String StoredPath = DIRECTORY + pic_name + ".png";
    /**
     * Batch adapter for the chosen machine; the batch click handler reads its items by clicked
     * position.
     */
    AutoSchlDBatch AdptSchldadapter;
    /**
     * Spinner labels; the selection listener maps each label by its text to shift numbers 1 to 6,
     * in this order.
     */
    String[] Shifts = {"FIRST SHIFT", "SECOND SHIFT", "NIGHT SHIFT", "GENERAL SHIFT", "EVENING SHIFT", "NOON SHIFT"};
    /**
     * Base64 text of the scaled signature JPEG, sent as the signature once bitmapdata is set.
     */
    String image_str = "";
    JSONObject jsonShifts;
    private DataHolder session;
    private DataHandler datHandler;
    /**
     * Shift number sent on submit; it stays 0 until the spinner reports a selection.
     */
    int IntShift = 0;
    /**
     * Parsed from the picked batch, sent on submit, and passed as the SchdBatchId extra to
     * CusionListActivity. It keeps its last value if a later batch id fails to parse.
     */
    int IntSchdBatchId = 0;
    // The batch number picked from the list, the batch that IntSchdBatchId belongs to.
    String lStrPickedBatchNo = "";
    private android.app.DatePickerDialog.OnDateSetListener datepickerdailog = new android.app.DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
            year_x = year;
            month_x = monthOfYear + 1;
            day_x = dayOfMonth;
            Toast.makeText(CushionActivity.this, year_x + "/" + month_x + "/" + day_x + "/", Toast.LENGTH_SHORT).show();
            txtDisplayDate.setText(year_x + "/" + month_x + "/" + day_x + "/");
        }
    };
    /**
     * ButterKnife fills these bound views during the bind call in onCreate, after setContentView;
     * they are null before that.
     */
    @BindView(R.id.txt_lbl_Shift)
    TextView txtLblShift;
    @BindView(R.id.txt_DisplayDate)
    TextView txtDisplayDate;
    @BindView(R.id.btn_SelectTime)
    ImageView btnSelectTime;
    @BindView(R.id.txt_Display_Time)
    TextView txtDisplayTime;
    @BindView(R.id.txt_lbl_Station)
    TextView txtLblStation;
    @BindView(R.id.txt_SelectDate)
    TextView txtSelectDate;
    @BindView(R.id.txt_lbl_training)
    TextView txtLblTraining;

    @BindView(R.id.txt_lbl_Part_no)
    TextView txtLblPartNo;
    @BindView(R.id.auto_Machine_Name)
    AutoCompleteTextView autoMachineName;
    @BindView(R.id.txt_lbl_Machine_Name)
    TextView txtLblMachineName;
    @BindView(R.id.Spn_Shift)
    Spinner Spn_Shift;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.Edt_Traning)
    EditText EdtTraning;
    @BindView(R.id.txt_Select_Time)
    TextView txtSelectTime;
    @BindView(R.id.auto_Machine_Family)
    AutoCompleteTextView autoMachineFamily;
    @BindView(R.id.auto_Part_no)
    AutoCompleteTextView autoPartNo;
    @BindView(R.id.auto_Shift)
    AutoCompleteTextView autoShift;
    @BindView(R.id.img_SelectDate)
    ImageView imgSelectDate;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_Submit)
    Button btnSubmit;
    @BindView(R.id.svMainCreateBatch)
    ScrollView svMainCreateBatch;
    @BindView(R.id.lyt_mahcine_main)
    RelativeLayout lytMahcineMain;
    @BindView(R.id.auto_Station)
    AutoCompleteTextView autoStation;
    @BindView(R.id.btn_Signature)
    Button btn_Signature;
    @BindView(R.id.txt_lbl_Machine_Family)
    TextView txtLblMachineFamily;
    @BindView(R.id.img_SelectTime)
    ImageView imgSelectTime;
    @BindView(R.id.vsHeader)
    ViewStub vsHeader;

    @BindView(R.id.txt_lbl_Signature)
    TextView txt_lbl_Signature;

    @BindView(R.id.auto_Batches)
    AutoCompleteTextView auto_Batches;

    @BindView(R.id.auto_Part_desc)
    AutoCompleteTextView auto_Part_desc;

    @BindView(R.id.auto_Operation)
    AutoCompleteTextView auto_Operation;

    @BindView(R.id.txt_lbl_Batches)
    TextView txt_lbl_Batches;

    @BindView(R.id.txt_lbl_Part_desc)
    TextView txt_lbl_Part_desc;

    @BindView(R.id.txt_lbl_Operation)
    TextView txt_lbl_Operation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // The request is asynchronous, so onCreate carries on, including creating DIRECTORY,
        // before the user answers; the answer arrives in onRequestPermissionsResult.
        verifyStoragePermissions(this);
        setContentView(R.layout.activity_cushion);
        // Must follow setContentView, because the bound ids are looked up in that layout.
        ButterKnife.bind(this);
        sendBodySignature = new SendBodySignature();
        session = new DataHolder(getApplicationContext());
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // The logged-in name comes from LoginInfo and is shown in the disabled setter-name field.
        lStrUserName = LoginInfo.gStrEmployeeName;
        // The date and time fields start at the current moment, formatted as dd/MM/yyyy and HH:mm.
        String dateString = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtDisplayDate.setText(dateString);
        String TimeString = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());

        Calendar calendar = Calendar.getInstance();
        // Both library pickers are seeded with the current date and time and report back to this
        // activity's onDateSet and onTimeSet.
        DatePickerDialog cdp = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), isVibrate());
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true, false);
        txtDisplayTime.setText(TimeString);
        txtLblShift.setTypeface(Font);
        txtDisplayDate.setTypeface(Font);
        txtSelectTime.setTypeface(Font);
        txtDisplayTime.setTypeface(Font);
        txtLblStation.setTypeface(Font);
        txtSelectDate.setTypeface(Font);
        txtLblTraining.setTypeface(Font);
        txtLblPartNo.setTypeface(Font);
        txtLblMachineName.setTypeface(Font);
        txtLblMachineFamily.setTypeface(Font);
        txt_lbl_Signature.setTypeface(Font);
        auto_Batches.setTypeface(Font);
        txt_lbl_Batches.setTypeface(Font);
        txt_lbl_Part_desc.setTypeface(Font);
        txt_lbl_Operation.setTypeface(Font);
        autoMachineName.setTypeface(Font);
        autoMachineFamily.setTypeface(Font);
        autoStation.setTypeface(Font);
        autoPartNo.setTypeface(Font);
        autoShift.setTypeface(Font);
        auto_Part_desc.setTypeface(Font);
        auto_Operation.setTypeface(Font);
        // These fields are filled only from the picked batch, so the user can't type in them; the
        // setter-name field is fixed to the logged-in user.
        autoMachineFamily.setEnabled(false);
        autoStation.setEnabled(false);
        autoPartNo.setEnabled(false);
        auto_Part_desc.setEnabled(false);
        auto_Operation.setEnabled(false);
        EdtTraning.setEnabled(false);
        EdtTraning.setTypeface(Font);
        EdtTraning.setText(lStrUserName);
        btnSubmit.setTypeface(FontBold);
        btn_Signature.setTypeface(FontBold);
        // The language code stored under "Lang" selects one of three translated sets of header,
        // hints and labels. Any other code gets the English header and keeps the layout's own
        // texts.
        String language = session.getData("Lang");
        if (language.equalsIgnoreCase("hn")) {
            setHeader("चेक शीट फॉर कुषन डाय सेटिंग", true, true);
            autoMachineName.setHint("लिखें या चुनें");
            autoMachineFamily.setHint("लिखें या चुनें");
            autoStation.setHint("लिखें या चुनें");
            autoPartNo.setHint("लिखें या चुनें");
            autoShift.setHint("लिखें या चुनें");
            auto_Part_desc.setHint("लिखें या चुनें");
            auto_Operation.setHint("लिखें या चुनें");
            auto_Batches.setHint("लिखें या चुनें");
            EdtTraning.setText(lStrUserName);
            txtLblShift.setText("शिफ्ट");
            txtSelectTime.setText("टाइम");
            txtLblStation.setText("वर्क स्टेशन");
            txtSelectDate.setText("डेट");
            txtLblTraining.setText("डाय सेटर नाम");
            txtLblPartNo.setText("पार्ट नंबर");
            txtLblMachineName.setText("मशीन नाम");
            txtLblMachineFamily.setText("मशीन फॅमिली");
            txtLblStation.setText("वर्क स्टेशन");
            btnSubmit.setText("सबमिट");
            btn_Signature.setText("हस्ताक्षर");
            txt_lbl_Signature.setText("हस्ताक्षर");
            txt_lbl_Batches.setText("बॅच नंबर");
            txt_lbl_Operation.setText("ऑपरेशन का नाम");
            txt_lbl_Part_desc.setText("पार्ट का नाम");
        } else if (language.equalsIgnoreCase("mr")) {
            setHeader("चेक शीट फॉर कुषन डाय सेटिंग", true, true);
            autoMachineName.setHint("लिहा किंवा निवडा ");
            autoMachineFamily.setHint("लिहा किंवा निवडा");
            autoStation.setHint("लिहा किंवा निवडा");
            autoPartNo.setHint("लिहा किंवा निवडा");
            autoShift.setHint("लिहा किंवा निवडा");
            auto_Part_desc.setHint("लिहा किंवा निवडां");
            auto_Operation.setHint("ललिहा किंवा निवडा");
            auto_Batches.setHint("लिलिहा किंवा निवडा");
            EdtTraning.setText(lStrUserName);
            txtLblMachineName.setText("मशीन नाव");
            txtLblTraining.setText("डाय सेटर नाव");
            txtLblMachineFamily.setText("मशीन फॅमिली");
            txtSelectTime.setText("टाइम");
            txtLblShift.setText("शिफ्ट");
            txtLblStation.setText("वर्क स्टेशन");
            txtLblPartNo.setText("पार्ट नंबर");
            txtSelectDate.setText("डेट");
            btnSubmit.setText("सबमिट");
            btn_Signature.setText("स्वाक्षरी");
            txt_lbl_Signature.setText("स्वाक्षरी");
            txt_lbl_Batches.setText("बॅच नंबर");
            txt_lbl_Operation.setText("ऑपरेशनचे नाव");
            txt_lbl_Part_desc.setText("पार्टचे नाव");
        } else if (language.equalsIgnoreCase("tg")) {
            setHeader("చెక్ షీట్ ఫర్ కుషన్ డై సెట్టింగ్", true, true);
            autoMachineName.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            autoMachineFamily.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            autoStation.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            autoPartNo.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            autoShift.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            auto_Part_desc.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            auto_Operation.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            auto_Batches.setHint("వ్రాయండి లేదా ఎంచుకోండి");
            EdtTraning.setText(lStrUserName);
            txt_lbl_Part_desc.setText("భాగం పేరు");
            txt_lbl_Operation.setText("ఆపరేషన్ పేరు");
            txt_lbl_Batches.setText("బట్టీలు సంఖ్య");
            txtLblMachineName.setText("యంత్రం పేరు");
            txtLblTraining.setText("సెట్టర్ పేరు");
            txtLblMachineFamily.setText("యంత్రం కుటుంబం");
            txtSelectTime.setText("సమయం");
            txtLblShift.setText("మార్పు");
            txtLblStation.setText("పని స్టేషన్");
            txtLblPartNo.setText("భాగం సంఖ్య");
            txtSelectDate.setText("తేదీ");
            btnSubmit.setText("సమర్పించండి");
            btn_Signature.setText("సంతకం");
            txt_lbl_Signature.setText("సంతకం");
        } else {
            setHeader("Check Sheet For Cushion Die Setter", true, true);
        }
        // While the icons are disabled, the click listeners below don't fire, so the shown date
        // and time stay at their load values.
        imgSelectDate.setEnabled(false);
        imgSelectTime.setEnabled(false);

        imgSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cdp.setVibrate(isVibrate());
                // Limits the years the picker offers.
                cdp.setYearRange(1985, 2028);
                cdp.setCloseOnSingleTapDay(isCloseOnSingleTapDay());
                cdp.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }

        });

        imgSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tpd.setVibrate(isVibrate());
                tpd.show(getSupportFragmentManager(), TIMEPICKER_TAG);
            }
        });

        file = new File(DIRECTORY);
        if (!file.exists()) {
            file.mkdir();
        }
        // The dialog is built once here; dialog_action fills in its pad and listeners each time it
        // is opened.
        Alrtdialog = new Dialog(CushionActivity.this);
        Alrtdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Alrtdialog.setContentView(R.layout.dialog_signature);
        Alrtdialog.setCancelable(true);
        btn_Signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_action();
            }
        });
        // The machine list loads only if the device is online at start. Offline, the machine box
        // gets no adapter and has nothing to suggest.
        if (connectionDetector.isConnectingToInternet()) {
            GetMachineList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        // A threshold of 1 plus showDropDown on touch makes the list appear as soon as the field
        // is touched. Returning false keeps normal touch handling such as focus and cursor
        // placement.
        autoMachineName.setThreshold(1);
        autoMachineName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoMachineName.showDropDown();
                return false;
            }
        });
        autoMachineName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                autoMachineName.setError(null);
                InputMethodManager outImm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                outImm.hideSoftInputFromWindow(auto_Batches.getWindowToken(), 0);
                Log.i("Test", "onItemSelected i : " + i);
                GetMachineName item = adapter.getItem(i);
                lStrMachineName = item.getMachineName();
                // Everything tied to the old machine is cleared, including the batch adapter and
                // the picked batch number, so a batch of another machine can't pass the submit
                // check.
                autoMachineFamily.setText("");
                autoStation.setText("");
                autoPartNo.setText("");
                auto_Part_desc.setText("");
                auto_Operation.setText("");
                auto_Batches.setText("");
                auto_Batches.setAdapter(null);
                lStrPickedBatchNo = "";

                // Batches are fetched only for a non-empty machine name and only while online.
                // Otherwise the batch list stays empty.
                if (!lStrMachineName.equalsIgnoreCase("")) {
                    if (connectionDetector.isConnectingToInternet()) {
                        GetScheduleDetails();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }

                }
                Toast.makeText(getApplicationContext(), lStrMachineName, Toast.LENGTH_SHORT).show();
            }
        });

        auto_Batches.setThreshold(1);
        auto_Batches.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_Batches.showDropDown();
                return false;
            }
        });
        auto_Batches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                auto_Batches.setError(null);
                InputMethodManager outImm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                outImm.hideSoftInputFromWindow(auto_Batches.getWindowToken(), 0);
                Log.i("Test", "onItemSelected i : " + i);
                // The item comes from the batch adapter at the clicked position, and its fields
                // fill the disabled part boxes.
                GetSchdBatchs item = AdptSchldadapter.getItem(i);
                String lStrBatchNo = item.getBatchNo();
                autoMachineFamily.setText(item.getMachineFamily());
                autoStation.setText(item.getWorkStation());
                autoPartNo.setText(item.getPartNo());
                auto_Part_desc.setText(item.getPartName());
                auto_Operation.setText(item.getOperation());
                String lStrSchBatchID = item.getSchdBatchId();
                // A non-numeric id only prints the error; IntSchdBatchId then keeps its earlier
                // value, which is 0 if no batch has parsed yet.
                try {
                    IntSchdBatchId = Integer.parseInt(lStrSchBatchID);
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }
                // Recorded so that submit can require the box text to equal a picked batch number,
                // ignoring case.
                lStrPickedBatchNo = lStrBatchNo;
                // A batch whose getTrnStatus is "Y" skips the form: the list screen opens for that
                // batch with type "C", and this screen finishes.
                if (item.getTrnStatus().equalsIgnoreCase("Y")) {
                    Intent intent = new Intent(getApplicationContext(), CusionListActivity.class);
                    intent.putExtra("SchdBatchId", IntSchdBatchId);
                    intent.putExtra("ChkSheetType", "C");
                    startActivity(intent);
                    finish();
                }
                Toast.makeText(getApplicationContext(), lStrBatchNo, Toast.LENGTH_SHORT).show();
            }
        });

        //Shift spinner

        ArrayAdapter aa = new ArrayAdapter(CushionActivity.this, android.R.layout.simple_spinner_item, Shifts);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spn_Shift.setAdapter(aa);
        Spn_Shift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.i("Test", "onItemSelected i : " + i);
                // For example, picking the fourth label, GENERAL SHIFT, sets IntShift to 4; a
                // label that matches none of the six leaves it unchanged.
                String lStrSelectedShift = adapterView.getItemAtPosition(i).toString();
                // Shift numbers are chosen by label text, not by position. Renaming an entry in
                // Shifts means changing the matching string here too. Spinner normally reports
                // its initial selection, so IntShift becomes 1 before any user choice.
                if (lStrSelectedShift.equalsIgnoreCase("FIRST SHIFT")) {
                    IntShift = 1;
                } else if (lStrSelectedShift.equalsIgnoreCase("SECOND SHIFT")) {
                    IntShift = 2;
                } else if (lStrSelectedShift.equalsIgnoreCase("NIGHT SHIFT")) {
                    IntShift = 3;
                } else if (lStrSelectedShift.equalsIgnoreCase("GENERAL SHIFT")) {
                    IntShift = 4;
                } else if (lStrSelectedShift.equalsIgnoreCase("EVENING SHIFT")) {
                    IntShift = 5;
                } else if (lStrSelectedShift.equalsIgnoreCase("NOON SHIFT")) {
                    IntShift = 6;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.i("Test", "onItemSelected  : " + adapterView);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: machine, then batch, then signature. Only the first
                // missing one is flagged on each press. The batch must be the one picked from the
                // list, since its id is what is sent.
                String SelectMachineName = autoMachineName.getText().toString();
                String SelectBatch = auto_Batches.getText().toString();
                if (SelectMachineName.equalsIgnoreCase("")) {
                    autoMachineName.setError("Select Machine");
                } else if (SelectBatch.equalsIgnoreCase("") || !SelectBatch.equalsIgnoreCase(lStrPickedBatchNo)) {
                    auto_Batches.setError("Select Batch No.");
                } else if (ImagePath.equalsIgnoreCase("") && ImagePath.length() <= 0 && ImagePath != null) {
                    btn_Signature.setText("SIGNATURE MANDATORY");
                    btn_Signature.setTextColor(Color.RED);
                } else {
                    // Clears a batch error left by an earlier press once all the checks pass.
                    auto_Batches.setError(null);

                    // Offline, nothing is sent and the form stays filled for another try.
                    if (connectionDetector.isConnectingToInternet()) {
                        //execute submit webservice

                        SendBodySignature();

                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onDateSet(com.fourmob.datetimepicker.date.DatePickerDialog dialog, int year, int month, int day) {

        // The picker's month is zero-based, hence the +1. Day 7 with month index 2 shows as 7/3/
        // followed by the year, without the zero padding of the dd/MM/yyyy start value.
        txtDisplayDate.setText(day + "/" + (month + 1) + "/" + year);
        Toast.makeText(CushionActivity.this, "Selected Date: " + day + "/" + (month + 1) + "/" + year, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {

        // The values are joined without padding, so hour 9 and minute 5 show as 9:5, where the
        // start value would read 09:05.
        txtDisplayTime.setText(hourOfDay + ":" + minute);
        Toast.makeText(CushionActivity.this, "Selected time: " + hourOfDay + ":" + minute, Toast.LENGTH_LONG).show();
    }

    /**
     * These constant settings make the pickers always vibrate, and make the date picker close on a
     * single tap on a day.
     */
    private boolean isVibrate() {
        return true;
    }

    private boolean isCloseOnSingleTapDay() {
        return true;
    }

    /**
     * Builds and shows the signature dialog for the logged-in employee. Each call replaces the pad
     * left by the last one, however that dialog was closed, with a new SignaturePad.
     */
    public void dialog_action() {
        mContent = (LinearLayout) Alrtdialog.findViewById(R.id.linearLayout);
        // removeAllViews drops the pad left from the previous opening before a new one is added.
        mContent.removeAllViews();
        mSignaturePad = new SignaturePad(getApplicationContext(), null);
        mSignaturePad.setBackgroundColor(Color.WHITE);
        // The pad fills the dialog's linearLayout container.
        mContent.addView(mSignaturePad, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mClear = (Button) Alrtdialog.findViewById(R.id.clear);
        mGetSign = (Button) Alrtdialog.findViewById(R.id.getsign);
        mCancel = (Button) Alrtdialog.findViewById(R.id.cancel);
        TextView txt_name = (TextView) Alrtdialog.findViewById(R.id.txt_name);
        ImageView img_profilePic = (ImageView) Alrtdialog.findViewById(R.id.img_profilepic1);
        String ProfileImage = LoginInfo.gStrEmployeeImage;

        // The title shows the logged-in employee's name from LoginInfo.
        String TitleName = "SING HERE  ( " + LoginInfo.gStrEmployeeName + " ) ";
        txt_name.setText(TitleName);
        // An empty stored image loads a fixed placeholder picture over the network; otherwise the
        // stored text is Base64-decoded and the bytes are handed to Glide.
        if (ProfileImage.equalsIgnoreCase("")) {
            Glide.with(CushionActivity.this)
                    .load("https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png").asBitmap()
                    .into(img_profilePic);
        } else {
            byte[] imageAsBytes = Base64.decode(ProfileImage, Base64.DEFAULT);
            Glide.with(CushionActivity.this)
                    .load(imageAsBytes).asBitmap()
                    .into(img_profilePic);
        }
        view = mContent;
        // Save and clear start disabled and grey until the pad reports a stroke, so an empty pad
        // can't be saved.
        mGetSign.setEnabled(false);
        mGetSign.setTextColor(Color.GRAY);
        mClear.setEnabled(false);
        mClear.setTextColor(Color.GRAY);
        // onStartSigning and onSigned enable both buttons, and onClear greys them again.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onSigned() {
                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onClear() {
                mGetSign.setEnabled(false);
                mGetSign.setTextColor(Color.GRAY);
                mClear.setEnabled(false);
                mClear.setTextColor(Color.GRAY);
            }
        });

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Cleared");
                mSignaturePad.clear();
                mGetSign.setEnabled(false);
            }
        });

        mGetSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Saved");
                view.setDrawingCacheEnabled(true);


                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                // On success the main signature button is disabled, so the form is signed once; on
                // failure it stays enabled for another try. The dialog is dismissed either way.
                if (addJpgSignatureToGallery(signatureBitmap)) {
                    btn_Signature.setEnabled(false);
                    btn_Signature.setText("SIGNATURE DONE");
                    btn_Signature.setTextColor(Color.RED);
                    // Removes the MediaStore row for the path just saved; ImagePath itself keeps
                    // the path for the submit check.
                    refreshGallery(ImagePath);
                    Toast.makeText(CushionActivity.this, "Signature saved into the Gallery", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CushionActivity.this, "Unable to store the signature", Toast.LENGTH_SHORT).show();
                }
                Alrtdialog.dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Canceled");
                // Cancel dismisses the dialog without touching ImagePath, so a signature saved
                // earlier still counts.
                Alrtdialog.dismiss();
                mContent.removeAllViews();

            }
        });
        Alrtdialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled here, and a denial just shows a toast. Later
        // signature saves can then fail with an IOException, which addJpgSignatureToGallery
        // catches.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(CushionActivity.this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the albumName folder under the public Pictures directory. mkdirs returns false both
     * when creation fails and when the folder already exists, and the File is returned in both
     * cases.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Draws the signature onto a white ARGB canvas, so transparent pixels come out white in the
     * JPEG, which has no alpha channel.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bos = new ByteArrayOutputStream();
        if (bitmap != null) {
            // Scaled copy is Base64-encoded for upload; the full-size one is written to the file
            bitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, false);
            // The fixed 250 by 250 size does not keep the aspect ratio, and quality 60 keeps the
            // upload small; the byte count is logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(bitmapdata.length));
            image_str = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
            // Taken from the target file before the file is written.
            ImagePath = photo.getAbsolutePath();
        }
        // The full-size copy goes to the photo file at quality 80; an IOException here passes up
        // to addJpgSignatureToGallery.
        OutputStream fout = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
        fout.close();
    }

    /**
     * Saves a JPEG named Signature_ plus the current time in milliseconds under
     * Pictures/SignaturePad, asks the media scanner to index it, and returns true. Any IOException
     * is printed and the method returns false.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Broadcasts a scan request with the file's URI, so the gallery lists the new file.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        CushionActivity.this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes the SVG text in the platform default charset to a Signature_ file with a millisecond
     * timestamp in the same album, scans it, and returns true, or false on an IOException.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = false;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            writer.close();
            stream.flush();
            stream.close();
            scanMediaFile(svgFile);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Static, so any activity can call it. It asks only when WRITE_EXTERNAL_STORAGE isn't granted
     * yet, and the reply goes to that activity's onRequestPermissionsResult with code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * On KitKat and later, deletes the MediaStore image rows whose DATA column equals the given
     * path. Any exception is printed and otherwise ignored.
     */
    public void refreshGallery(String public_img_path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getContentResolver().delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.MediaColumns.DATA + "=?",
                        new String[]{new File(public_img_path).getPath()});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog and asks the server for machines, passing
     * GlVars.BATCH_STATUS_NEW wrapped in single quotes, together with "P". The reply becomes the
     * machine adapter.
     */
    public void GetMachineList() {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading Machine...");
        pdialog.show();
        lStrpStrScheduleFilter = "'" + GlVars.BATCH_STATUS_NEW + "'";
        lStrpStrPSOrAssy = "P";
        RestAdapter.getRestAdapter().create(ApiService.class).GetMachineList(lStrpStrScheduleFilter, lStrpStrPSOrAssy, new retrofit.Callback<List<GetMachineName>>() {
            @Override
            public void success(List<GetMachineName> machineLists, Response response) {
                CushionActivity.this.getMachinelist = machineLists;
                adapter = new MyAutoCompelete(CushionActivity.this, (ArrayList<GetMachineName>) getMachinelist);
                autoMachineName.setAdapter(adapter);
                pdialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // When ErrorResponse.from returns null, only the dialog is dismissed and no
                // message is shown. When there is a message, it is shown as a toast, and the exact
                // invalid-session text also opens LoginActivity and finishes this screen.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    String errRes = null;
                    if (errorResponse.getMessage() != null) {
                        errRes = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
                        if (errRes.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
                            Intent ii = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(ii);
                            finish();
                        }
                    }
                }
                pdialog.dismiss();
            }
        });
    }

    /**
     * Uses the same request pattern as GetMachineList and adds lStrMachineName, which the machine
     * click handler sets before calling; the reply becomes the batch adapter.
     */
    public void GetScheduleDetails() {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading GetScheduleBatches...");
        pdialog.show();
        lStrpStrScheduleFilter = "'" + GlVars.BATCH_STATUS_NEW + "'";
        lStrpStrPSOrAssy = "P";
        RestAdapter.getRestAdapter().create(ApiService.class).GetScheduleDetails(lStrpStrScheduleFilter, lStrpStrPSOrAssy, lStrMachineName, new retrofit.Callback<List<GetSchdBatchs>>() {
            @Override
            public void success(List<GetSchdBatchs> getSchdBathceslists, Response response) {
                CushionActivity.this.getSchldBathceslist = getSchdBathceslists;
                AdptSchldadapter = new AutoSchlDBatch(CushionActivity.this, (ArrayList<GetSchdBatchs>) getSchldBathceslist);
                auto_Batches.setAdapter(AdptSchldadapter);
                pdialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // Errors are handled the same way as in GetMachineList.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    String errRes = null;
                    if (errorResponse.getMessage() != null) {
                        errRes = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
                        if (errRes.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
                            Intent ii = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(ii);
                            finish();
                        }
                    }
                }
                pdialog.dismiss();
            }
        });
    }

    /**
     * Fills the shared sendBodySignature request from the picked batch, the shift, type "C", the
     * signature and the Android ID, then posts it behind a non-cancelable progress dialog.
     */
    public void SendBodySignature() {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Sending Data To Server...");
        pdialog.show();
        String image = "";
        // Without saved signature bytes, an empty signature string is sent in place of image_str.
        if (bitmapdata == null) {
            image = "";
        } else {
            image = image_str;
        }
        // Settings.Secure.ANDROID_ID serves as the device id.
        String deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        sendBodySignature.setSchdBatchId(IntSchdBatchId);
        sendBodySignature.setShiftNo(IntShift);
        sendBodySignature.setCheckSheetType("C");
        sendBodySignature.setSignature(image);
        sendBodySignature.setDeviceId(deviceid);
        RestAdapter.getRestAdapter().create(ApiService.class).postNewDieSettingChkList(sendBodySignature, new retrofit.Callback<SendBodySignature>() {
            @Override
            public void success(SendBodySignature body, Response response) {
                // On success, the signature's gallery entry is removed, the list screen opens for
                // the same batch and type, and this screen finishes.
                CushionActivity.this.pdialog.dismiss();
                refreshGallery(ImagePath);
                Intent ii = new Intent(getApplicationContext(), CusionListActivity.class);
                ii.putExtra("SchdBatchId", IntSchdBatchId);
                ii.putExtra("ChkSheetType", "C");
                startActivity(ii);
                finish();
                Toast.makeText(getApplicationContext(), "Cushion CheckList Submitted Sucessfully", Toast.LENGTH_LONG).show();


            }

            @Override
            public void failure(RetrofitError error) {
                // Errors are handled as in the loading calls, plus the catch-all toast below.
                ErrorResponse errorResponse = ErrorResponse.from(error);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    String errRes = null;
                    if (errorResponse.getMessage() != null) {
                        errRes = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
                        if (errRes.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
                            Intent ii = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(ii);
                            finish();
                        }
                    }
                }
                // A failure without a message, such as a lost connection, still tells the user.
                if (errorResponse == null || errorResponse.getMessage() == null) {
                    Toast.makeText(getApplicationContext(), "CheckList Not Submitted: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                pdialog.dismiss();
            }
        });
    }

}
