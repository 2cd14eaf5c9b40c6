/*
 * Presents a form that starts a non-cushion die-setting check sheet: the user picks a machine,
 * then one of that machine's scheduled batches, then a shift, then signs on a pad and submits.
 * onCreate binds the views, sets fonts and language-specific labels, and requests the machine
 * list. Picking a machine clears the fields that depend on it and fetches its batches. Picking a
 * batch fills the read-only fields and records the batch id. The signature dialog writes a JPEG to
 * the pictures folder and keeps a scaled Base64 copy in image_str, which SendBodySignature posts
 * along with the batch id, shift number, type "N" and device id; a successful post, or picking a
 * batch already marked "Y", opens NonCushionListActivity and finishes this activity.
 */
package mellero.monish.diesetterchecklist;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements both picker listener interfaces, so the date and time dialogs built in onCreate
 * report back to onDateSet and onTimeSet on this activity.
 */
public class NonCushion extends  BaseActivity implements
        com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener,
        com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener
{
    @BindView(R.id.img_SelectDate)
    ImageView imgSelectDate;
    @BindView(R.id.txt_DisplayDate) TextView txtDisplayDate;
    @BindView(R.id.Spn_Shift) Spinner Spn_Shift;
    @BindView(R.id.img_SelectTime) ImageView imgSelectTime;
    @BindView(R.id.txt_Display_Time) TextView txtDisplayTime;
    @BindView(R.id.btn_SelectTime) ImageView btnSelectTime;

    @BindView(R.id.btn_Signature) Button btn_Signature;
    @BindView(R.id.btn_Submit) Button btnSubmit;

    @BindView(R.id.auto_Shift) AutoCompleteTextView autoShift;
    @BindView(R.id.auto_Machine_Family)
    AutoCompleteTextView autoMachineFamily;
    @BindView(R.id.txt_lbl_Shift) TextView txtLblShift;
    @BindView(R.id.txt_lbl_Station) TextView txtLblStation;
    @BindView(R.id.txt_lbl_training) TextView txtLblTraining;
    @BindView(R.id.txt_lbl_Part_no) TextView txtLblPartNo;
    @BindView(R.id.txt_lbl_Machine_Name) TextView txtLblMachineName;
    @BindView(R.id.txt_lbl_Machine_Family)
    TextView txtLblMachineFamily;

    @BindView(R.id.Edt_Traning) EditText EdtTraning;
    @BindView(R.id.auto_Part_no) AutoCompleteTextView autoPartNo;
    @BindView(R.id.auto_Machine_Name)
    AutoCompleteTextView autoMachineName;

    /**
     * Fragment tags used when the two picker dialogs are shown through the support fragment
     * manager.
     */
    public static final String TIMEPICKER_TAG = "timepicker";
    public static final String DATEPICKER_TAG = "datepicker";

    @BindView(R.id.auto_Station) AutoCompleteTextView autoStation;
    @BindView(R.id.txt_SelectDate) TextView txtSelectDate;
    @BindView(R.id.txt_Select_Time) TextView txtSelectTime;
    @BindView(R.id.lyt_mahcine_main)
    RelativeLayout lytMahcineMain;
    Bitmap bitmap;
    Button btn_get_sign;

    File file;

    LinearLayout mContent;
    View view;
    Dialog Alrtdialog;
    Button mGetSign, mClear, mCancel;

    /**
     * Holds the 250 by 250 JPEG bytes of the last saved signature. SendBodySignature sends
     * image_str only when this is non-null and otherwise sends an empty signature string.
     */
    public   byte[] bitmapdata;
    public ByteArrayOutputStream bos;

    @BindView(R.id.auto_Part_desc)
    AutoCompleteTextView auto_Part_desc;
    @BindView(R.id.auto_Operation) AutoCompleteTextView auto_Operation;
    @BindView(R.id.txt_lbl_Part_desc) TextView txt_lbl_Part_desc;
    @BindView(R.id.txt_lbl_Operation) TextView txt_lbl_Operation;
    @BindView(R.id.txt_lbl_Batches) TextView txt_lbl_Batches;
    @BindView(R.id.txt_lbl_Signature) TextView txt_lbl_Signature;
    @BindView(R.id.auto_Batches) AutoCompleteTextView auto_Batches;

    /**
     * Shift number posted with the check sheet, from 1 to 6. The shift spinner listener sets it,
     * and it stays 0 until that listener matches a selection.
     */
    int IntShift = 0;
    /**
     * Scheduled batch id of the last batch picked from the list, parsed from the batch's string
     * id. It is 0 until an id parses. It is posted by SendBodySignature and passed to
     * NonCushionListActivity as the "SchdBatchId" extra.
     */
    int IntSchdBatchId = 0;
    // The batch number picked from the list, the batch that IntSchdBatchId belongs to.
    String lStrPickedBatchNo = "";

    String lStrUserName = "";

    private List<GetMachineName> getMachinelist;

    private List<GetSchdBatchs> getSchldBathceslist;

    AutoSchlDBatch AdptSchldadapter;

    private ProgressDialog pdialog;

    int corePoolSize = 60;

    int Intposition = 0;

    int maximumPoolSize = 80;

    int keepAliveTime = 10;

    private DataHandler datHandler;

    private DataHolder session;

    ProgressDialog progressDialog;

    private ConnectionDetector connectionDetector;

    MyAutoCompelete adapter;

    JSONObject jsonShifts;

    int IntTrainingId = 0;

    /**
     * Absolute path of the saved signature JPEG, set inside saveBitmapToJPG. The submit check
     * treats an empty value as "not signed yet", and refreshGallery receives this path after a
     * save and again after a successful submit.
     */
    String ImagePath = "";

    int IntShiftId  = 0;

    /**
     * These three values are computed once, when the activity object is constructed. onCreate
     * creates DIRECTORY if it is missing. The signature JPEGs themselves go to the folder from
     * getAlbumStorageDir, not to this one.
     */
    String DIRECTORY    = Environment.getExternalStorageDirectory().getPath() + "/DigitSign/";
    /**
     * Formatted when the activity object is built, so StoredPath ends in eight date digits, an
     * underscore, six time digits and ".png".
     */
    String pic_name     = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String StoredPath   = DIRECTORY + pic_name + ".png";

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    /**
     * Machine name of the entry picked in the machine list. GetScheduleDetails sends it to fetch
     * that machine's batches. The submit handler reads the typed text into a local of the same
     * name instead of using this field.
     */
    String lStrMachineName = "";

    /**
     * Base64 text of the scaled signature JPEG. Android's Base64.DEFAULT inserts line breaks into
     * it. This is the value posted as the signature.
     */
    String image_str = "";

    /**
     * Request parameters shared by GetMachineList and GetScheduleDetails. Each call sets them
     * again, wrapping the new-batch status in single quotes (a status X becomes 'X') and using "P"
     * for the second parameter.
     */
    String lStrpStrScheduleFilter = "";

    String lStrpStrPSOrAssy = "";

    SendBodySignature sendBodySignature;

    private SignaturePad mSignaturePad;

    Typeface Font;

    Typeface FontBold ;

    /**
     * Spinner entries. The spinner listener turns them into IntShift values 1 to 6 in this order,
     * matching by text.
     */
    String[] Shifts = { "FIRST SHIFT", "SECOND SHIFT", "NIGHT SHIFT", "GENERAL SHIFT", "EVENING SHIFT", "NOON SHIFT"};

    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.linearLayout) LinearLayout linearLayout;
    @BindView(R.id.vsHeader) ViewStub vsHeader;
    @BindView(R.id.svMainCreateBatch) ScrollView svMainCreateBatch;

    /**
     * Permission list passed to ActivityCompat.requestPermissions by verifyStoragePermissions,
     * under request code REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(),"DroidSerif-Bold.ttf");
        verifyStoragePermissions(NonCushion.this);

        setContentView(R.layout.activity_non_cushion);

        // Fills every @BindView field from the layout that was just set. All the view calls below
        // depend on this.
        ButterKnife.bind(this);

        sendBodySignature = new SendBodySignature();

        session = new DataHolder(getApplicationContext());

        datHandler = new DataHandler(getApplicationContext());

        connectionDetector = new ConnectionDetector(getApplicationContext());

        // Die setter name taken from the static login state. It is shown in the disabled training
        // field, so the user cannot change it.
        lStrUserName = LoginInfo.gStrEmployeeName;

        // Shows today with a zero-padded day and month, for example the fifth of March as 05/03
        // followed by the year. The time below uses 24-hour HH:mm.
        String dateString = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        txtDisplayDate.setText(dateString);

        String TimeString = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
        Calendar calendar = Calendar.getInstance();

        // Both pickers are built once, from the current date and time, and the click listeners
        // below reuse the same instances on every tap.
        DatePickerDialog date = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                isVibrate());
        TimePickerDialog time = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true,
                false
                );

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

        // These fields are read-only because the batch click handler fills them from the picked
        // batch.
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

        // While these image views are disabled, taps on them do not reach the click listeners
        // below, so the displayed date and time keep the values set above.
        imgSelectDate.setEnabled(false);
        imgSelectTime.setEnabled(false);

        // The language code stored in the session selects the labels. "hn", "mr" and "tg" each
        // replace the header, hints and labels with text in their own script. Any other value gets
        // the English header, and the layout's own labels stay in place.
        String lStrLangType = session.getData("Lang");


        if (lStrLangType.equalsIgnoreCase("hn"))
        {
            setHeader("चेक शीट फॉर नॉन कुषन डाय सेटिंग",true,true);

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
        }
        else if(lStrLangType.equalsIgnoreCase("mr"))
        {
            setHeader("चेक शीट फॉर नॉन कुषन डाय सेटिंग",true,true);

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

        }
        else if (lStrLangType.equalsIgnoreCase("tg"))
        {

            setHeader("చెక్ షీట్ ఫర్ ణొన్ కుషన్ డై సెట్టింగ్",true,true);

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
        }
        else
        {
            // Only the header is set here; the labels and hints come from the layout as they are.
            setHeader("Check Sheet For Non Cushion Die Setter",true,true);
        }



        imgSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                date.setVibrate(isVibrate());
                // The year range and single-tap closing are applied again on every tap, before the
                // shared date picker is shown.
                date.setYearRange(1985, 2028);
                date.setCloseOnSingleTapDay(isCloseOnSingleTapDay());
                date.show(getSupportFragmentManager(), DATEPICKER_TAG);
            }
        });
        imgSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                time.setVibrate(isVibrate());
                time.show(getSupportFragmentManager(), TIMEPICKER_TAG);
            }
        });

        // mkdir creates only the last folder in the path. The result is not checked, so the form
        // still loads if it fails.
        file = new File(DIRECTORY);

        if (!file.exists())
        {
            file.mkdir();
        }

        // The dialog is created once here. dialog_action puts a fresh signature pad into it each
        // time it is opened.
        Alrtdialog = new Dialog(NonCushion.this);
        Alrtdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Alrtdialog.setContentView(R.layout.dialog_signature);
        Alrtdialog.setCancelable(true);

        btn_Signature.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) {

                dialog_action();
            }
        });

        // The machine list is loaded only once, here. Without a connection the user gets a toast,
        // and the machine dropdown has no adapter until the activity is created again.
        if (connectionDetector.isConnectingToInternet())
        {
            GetMachineList();
        }
        else
        {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
        }

        // A threshold of 1 together with showDropDown on touch opens the list as soon as the field
        // is touched. Returning false lets the field still handle the touch itself, for focus and
        // cursor.
        autoMachineName.setThreshold(1);
        autoMachineName.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoMachineName.showDropDown();
                return false;
            }
        });

        autoMachineName.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears any "Select Machine" error set by the submit check, and hides the
                // keyboard using the batch field's window token.
                autoMachineName.setError(null);
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(auto_Batches.getWindowToken(), 0);

                Log.i("Test","onItemSelected i : " + i);

                // Takes the entry at the clicked position from the adapter set in GetMachineList's
                // success callback.
                GetMachineName getMachName  = adapter.getItem(i);

                lStrMachineName = getMachName.getMachineName();

                // The dependent fields, the batch adapter and lStrPickedBatchNo are cleared before
                // the new batches are fetched. This way a batch from the previous machine cannot
                // stay selected, and submit rejects the form until a batch of the new machine is
                // picked.
                autoMachineFamily.setText("");
                autoStation.setText("");
                autoPartNo.setText("");
                auto_Part_desc.setText("");
                auto_Operation.setText("");
                auto_Batches.setText("");
                auto_Batches.setAdapter(null);
                lStrPickedBatchNo = "";


                // Batches are fetched per machine; an empty name skips the request and leaves the
                // batch list empty.
                if( !lStrMachineName.equalsIgnoreCase(""))
                {
                    if (connectionDetector.isConnectingToInternet()) {
                        GetScheduleDetails();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.no_internet),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                // The toast shows the picked machine name even when no fetch was made.
                Toast.makeText(getApplicationContext(),lStrMachineName,Toast.LENGTH_SHORT).show();
            }
        });

        // Same touch behaviour as the machine field. Before GetScheduleDetails succeeds the field
        // has no adapter, so the dropdown has nothing to show.
        auto_Batches.setThreshold(1);
        auto_Batches.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto_Batches.showDropDown();
                return false;
            }
        });


        auto_Batches.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                auto_Batches.setError(null);
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(auto_Batches.getWindowToken(), 0);

                Log.i("Test","onItemSelected i : " + i);

                // AdptSchldadapter is the adapter built by the latest successful
                // GetScheduleDetails, so the position refers to that machine's batch list.
                GetSchdBatchs getSchdBatch  = AdptSchldadapter.getItem(i);

                String lStrBatchNo = getSchdBatch.getBatchNo();

                // Copies the batch's family, station, part number, part name and operation into
                // the disabled fields. A later machine pick clears them again.
                autoMachineFamily.setText(getSchdBatch.getMachineFamily());
                autoStation.setText(getSchdBatch.getWorkStation());
                autoPartNo.setText(getSchdBatch.getPartNo());
                auto_Part_desc.setText(getSchdBatch.getPartName());
                auto_Operation.setText(getSchdBatch.getOperation());

                String lStrSchBatchID = getSchdBatch.getSchdBatchId();

                // If the id does not parse, for example "12A", IntSchdBatchId keeps its earlier
                // value (0 on the first pick), while lStrPickedBatchNo below still records this
                // batch.
                try {
                    IntSchdBatchId = Integer.parseInt(lStrSchBatchID);
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                }
                lStrPickedBatchNo = lStrBatchNo;

                String lStrTrnStatus =  getSchdBatch.getTrnStatus();

                // A batch that already has a check sheet opens its list directly
                if(lStrTrnStatus.equalsIgnoreCase("Y"))
                {
                    // The extras carry the batch id and the type "N", the same values
                    // SendBodySignature uses after a successful post. finish removes this form
                    // from the back stack.
                    Intent intent = new Intent(getApplicationContext(), NonCushionListActivity.class);
                    intent.putExtra("SchdBatchId",IntSchdBatchId);
                    intent.putExtra("ChkSheetType","N");
                    startActivity(intent);
                    finish();
                }

                // This toast runs on both paths, including right after finish has been called.
                Toast.makeText(getApplicationContext(),lStrBatchNo,Toast.LENGTH_SHORT).show();
            }
        });

        // Simple string adapter over Shifts. The listener below receives each selected position.
        ArrayAdapter arrayAdapterShift = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Shifts );

        arrayAdapterShift.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spn_Shift.setAdapter(arrayAdapterShift);

        Spn_Shift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int i, long id) {
                Log.i("Test", "onItemSelected i : " + i);

                // Reads the label at the selected position. The matching below compares this text,
                // not the position.
                String lStrSelectedShift = arg0.getItemAtPosition(i).toString();

                // Maps the spinner text to the shift number sent to the server, 1 to 6 in the
                // order of Shifts. Matching is by text, so renaming an entry in Shifts without
                // changing it here leaves IntShift at its previous value.
                if( lStrSelectedShift.equalsIgnoreCase("FIRST SHIFT"))
                {
                    IntShift = 1;
                }
                else if( lStrSelectedShift.equalsIgnoreCase("SECOND SHIFT") )
                {
                    IntShift = 2;
                }
                else if( lStrSelectedShift.equalsIgnoreCase("NIGHT SHIFT"))
                {
                    IntShift = 3;
                }
                else if( lStrSelectedShift.equalsIgnoreCase("GENERAL SHIFT"))
                {
                    IntShift = 4;
                }
                else if( lStrSelectedShift.equalsIgnoreCase("EVENING SHIFT"))
                {
                    IntShift = 5;
                }
                else if( lStrSelectedShift.equalsIgnoreCase("NOON SHIFT") )
                {
                    IntShift = 6;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);
            }
        });

        // The checks run in order: machine text, batch text, then signature. The first check that
        // fails marks its field and stops the submit. For example, if batch "B12" was picked and
        // the text was then edited to "B1", the batch check fails even though the field is not
        // empty.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This local hides the field of the same name and reads the typed text.
                // IntSchdBatchId only changes when a batch is picked from the list, so the batch
                // text must be the batch picked there.
                String lStrMachineName  = autoMachineName.getText().toString();
                String lStrBatchNO      = auto_Batches.getText().toString();

                if( lStrMachineName.equalsIgnoreCase(""))
                {
                    autoMachineName.setError("Select Machine");
                }
                else  if( lStrBatchNO.equalsIgnoreCase("") || !lStrBatchNO.equalsIgnoreCase(lStrPickedBatchNo))
                {
                    auto_Batches.setError("Select Batch No.");
                }
                else  if( ImagePath.equalsIgnoreCase("") && ImagePath.length() <= 0  && ImagePath != null)
                {
                    btn_Signature.setText("SIGNATURE MANDATORY");
                    btn_Signature.setTextColor(Color.RED);
                }
                else
                {
                    // Clears any batch error left from an earlier failed submit before sending.
                    auto_Batches.setError(null);



                    if (connectionDetector.isConnectingToInternet())
                    {
                        SendBodySignature();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.no_internet),
                                Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * The month arrives zero-based, so index 11 is shown as 12. Day and month are written without
     * padding. The displayed date is not part of the body that SendBodySignature posts.
     */
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day)
    {
        txtDisplayDate.setText(day+"/"+(month+1)+"/"+year);
        Toast.makeText(this, "Selected Date: " + day+"/"+(month+1)+"/"+year, Toast.LENGTH_LONG).show();
    }



    /**
     * Shows the picked hour and minute as given by the picker. Like the date, this text is not
     * posted with the check sheet.
     */
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute)
    {
        txtDisplayTime.setText( hourOfDay  +":"+ minute);
        Toast.makeText(this, "Selected time: " + hourOfDay  +":"+ minute, Toast.LENGTH_LONG).show();
    }

    int year_x,month_x,day_x;
    private android.app.DatePickerDialog.OnDateSetListener datepickerdailog = new android.app.DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
        {
            year_x=year;
            month_x=month+1;
            day_x=dayOfMonth;
            Toast.makeText(NonCushion.this,(year_x)+"/"+(month_x)+"/"+(day_x)+"/",Toast.LENGTH_SHORT).show();
            txtDisplayDate.setText((year_x)+"/"+(month_x)+"/"+(day_x)+"/");
        }
    };

    /**
     * Builds a new SignaturePad into the dialog on every call, in place of the pad left by the
     * last call, so reopening after Cancel, Back or a failed save starts with a single pad.
     */
    public void dialog_action()
    {

        // Removes the pad left by the previous opening before adding a new one, so the dialog
        // holds one pad whose listener refers to the current buttons.
        mContent = (LinearLayout) Alrtdialog.findViewById(R.id.linearLayout);
        mContent.removeAllViews();
        // Built in code with the application context and no attributes, then stretched to fill the
        // dialog's container.
        mSignaturePad = new SignaturePad(getApplicationContext(), null);
        mSignaturePad.setBackgroundColor(Color.WHITE);


        mContent.addView(mSignaturePad, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mClear = (Button) Alrtdialog.findViewById(R.id.clear);
        mGetSign = (Button) Alrtdialog.findViewById(R.id.getsign);
        mCancel = (Button) Alrtdialog.findViewById(R.id.cancel);

        TextView TxtName = (TextView) Alrtdialog.findViewById(R.id.txt_name);

        ImageView img_profilepic = (ImageView) Alrtdialog.findViewById(R.id.img_profilepic1);

         // The signer's photo comes from the login state. An empty string loads a fixed remote
         // placeholder image. Any other value is decoded as Base64, and Glide loads the decoded
         // bytes as a bitmap.
         String lStrImg = LoginInfo.gStrEmployeeImage;

        String lStrName = LoginInfo.gStrEmployeeName;

        // The signer's name from the login state is placed inside the prompt text in parentheses.
        TxtName.setText("SING HERE  ( " +lStrName+ " ) ");


        if(lStrImg.equalsIgnoreCase(""))
        {
            String lStrUrl = "https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png";

            Glide.with(NonCushion.this).load(lStrUrl).asBitmap().into(img_profilepic);
        }
        else
        {
            byte[] decodedString = Base64.decode(lStrImg, Base64.DEFAULT);

            Glide.with(NonCushion.this).load(decodedString).asBitmap().into(img_profilepic);
        }

        view = mContent;
        // Save and Clear start disabled and grey. The pad listener enables them when a stroke
        // begins and greys them again when the pad reports it was cleared.
        mGetSign.setEnabled(false);
        mGetSign.setTextColor(Color.GRAY);
        mClear.setEnabled(false);
        mClear.setTextColor(Color.GRAY);

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener()
        {
            @Override
            public void onStartSigning()
            {
                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onSigned()
            {
                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onClear()
            {
                mGetSign.setEnabled(false);
                mGetSign.setTextColor(Color.GRAY);
                mClear.setEnabled(false);
                mClear.setTextColor(Color.GRAY);
            }
        });

        mClear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Cleared");
                // Empties the pad. Save is disabled right away; the pad's onClear callback handles
                // the colours.
                mSignaturePad.clear();

                mGetSign.setEnabled(false);

            }
        });

        mGetSign.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Saved");

                view.setDrawingCacheEnabled(true);
                // Takes the pad's drawing as a bitmap. addJpgSignatureToGallery writes it to disk
                // and fills bitmapdata, image_str and ImagePath.
                Bitmap bitmap = mSignaturePad.getSignatureBitmap();

                // On success the signature button is disabled, so the form cannot be signed twice.
                // refreshGallery then removes the media-store entry for the file just written. The
                // dialog closes whether or not the save succeeded.
                if (addJpgSignatureToGallery(bitmap)) {
                    btn_Signature.setEnabled(false);
                    btn_Signature.setText("SIGNATURE DONE");
                    btn_Signature.setTextColor(Color.RED);
                    refreshGallery(ImagePath);
                    Toast.makeText(NonCushion.this, "Signature saved into the Gallery", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NonCushion.this, "Unable to store the signature", Toast.LENGTH_SHORT).show();
                }
                Alrtdialog.dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Canceled");


                // Cancel leaves ImagePath and image_str as they were, so an earlier saved
                // signature still counts for submit.
                Alrtdialog.dismiss();
                mContent.removeAllViews();
            }
        });
        Alrtdialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request code is handled. A denial just shows a toast; the signature
        // save then fails with an IOException and reports that it was unable to store the
        // signature.
        switch (requestCode)
        {
            case REQUEST_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText(NonCushion.this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Resolves a named folder under the public pictures directory. mkdirs also returns false when
     * the folder already exists, so the error line is logged on every call after the first. The
     * File is returned either way.
     */
    public File getAlbumStorageDir(String albumName)
    {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs())
        {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Produces two outputs from one signature: a full-size JPEG file, and a small Base64 copy for
     * the request body.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException
    {
        // JPEG keeps no transparency, so the strokes are first drawn over a white canvas of the
        // same size.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        bos = new ByteArrayOutputStream();

        if(bitmap !=null){
            // Scales the signature to exactly 250 by 250, whatever its aspect ratio, and
            // compresses it at quality 60. These bytes become bitmapdata and image_str.
            bitmap = Bitmap.createScaledBitmap(bitmap,250,250,false);
            bitmap.compress(Bitmap.CompressFormat.JPEG,60,bos);
            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion",String.valueOf(bitmapdata.length));
            image_str = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
            // ImagePath is set before the file write below, so it already holds the path if that
            // write throws.
            ImagePath = photo.getAbsolutePath();
        }
        // The full-size white-backed image is written at quality 80. close runs only if compress
        // returns without throwing.
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Names the file Signature_ followed by the current milliseconds and ".jpg", inside the
     * SignaturePad pictures folder. It returns true only when saving and the scan broadcast both
     * finish without an IOException.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature)
    {
        boolean result = false;
        try
        {
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private void scanMediaFile(File photo)
    {
        // Asks the media scanner to index the new file through a broadcast with its file URI.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        NonCushion.this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes the given SVG text to Signature_ plus milliseconds plus ".svg" in the same folder,
     * then asks for a media scan. It returns false if an IOException is thrown.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg)
    {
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
     * Requests write access only when it is not already granted. The request does not block; its
     * result comes back to onRequestPermissionsResult with code 1.
     */
    public static void verifyStoragePermissions(Activity activity)
    {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    // Removes the image's entry from the media store
    public void refreshGallery(String imageFileName)
    {
        File file = new File(imageFileName);

        // The delete runs only on KitKat and later. On older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            try
            {
                // Deletes rows whose DATA column equals this path. Any exception, including one
                // from an empty path, is printed and ignored.
                String path =file.getPath();
                ContentResolver resolver = getContentResolver();
                resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[] { path });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled until a callback arrives, then requests
     * machines that have new batches.
     */
    public void GetMachineList()
    {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading Machine...");
        pdialog.show();

        lStrpStrScheduleFilter = "'" + GlVars.BATCH_STATUS_NEW + "'";
        lStrpStrPSOrAssy       = "P";

        RestAdapter.getRestAdapter().create(ApiService.class).
                GetMachineList(lStrpStrScheduleFilter,lStrpStrPSOrAssy,new Callback<List<GetMachineName>>()
                {
                    @Override
                    public void success(List<GetMachineName> machineLists, Response response) {
                        getMachinelist = machineLists;
                        // The cast requires the returned list to be an ArrayList. The adapter then
                        // backs the machine dropdown, and the machine click handler reads its
                        // items by position.
                        adapter = new MyAutoCompelete(NonCushion.this, (ArrayList<GetMachineName>) machineLists);
                        autoMachineName.setAdapter(adapter);
                        pdialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // ErrorResponse.from gives null when there is no parseable body, for example
                        // on a network failure. Then only the dialog is closed.
                        ErrorResponse errorResponse =
                                ErrorResponse.from(error);
                        // Only a parsed error with a message is shown. The exact invalid-session
                        // text sends the user to LoginActivity and closes this form.
                        if (errorResponse!= null)
                        {
                            pdialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String message = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                if(message.equalsIgnoreCase("Invalid Session. Please try to login again."))
                                {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        pdialog.dismiss();
                    }

                });
    }

    /**
     * Fetches batches for the machine in lStrMachineName, using the same status filter as
     * GetMachineList. It replaces the shared pdialog with a new dialog.
     */
    public void GetScheduleDetails()
    {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading GetScheduleBatches...");
        pdialog.show();

        lStrpStrScheduleFilter = "'" + GlVars.BATCH_STATUS_NEW + "'";
        lStrpStrPSOrAssy       = "P";

        RestAdapter.getRestAdapter().create(ApiService.class).
                GetScheduleDetails(lStrpStrScheduleFilter,lStrpStrPSOrAssy,lStrMachineName,new Callback<List<GetSchdBatchs>>() {
                    @Override
                    public void success(List<GetSchdBatchs> batchLists, Response response) {
                        getSchldBathceslist = batchLists;
                        // Replaces the batch adapter, so positions clicked afterwards refer to
                        // this machine's batches.
                        AdptSchldadapter = new AutoSchlDBatch(NonCushion.this, (ArrayList<GetSchdBatchs>) batchLists);
                        auto_Batches.setAdapter(AdptSchldadapter);
                        pdialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse errorResponse =
                                ErrorResponse.from(error);
                        // Same error handling as GetMachineList: a message is shown, and the
                        // invalid-session text opens the login screen.
                        if (errorResponse!= null)
                        {
                            pdialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String message = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                if(message.equalsIgnoreCase("Invalid Session. Please try to login again."))
                                {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        pdialog.dismiss();
                    }
                });
    }

    /**
     * Fills the shared request object from the state gathered by the form and posts it. The submit
     * handler calls this only after all its checks pass and a connection is present.
     */
    public void SendBodySignature()
    {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Sending Data To Server...");
        pdialog.show();

        // If no signature was ever saved, bitmapdata is null and an empty signature string is sent
        // instead of image_str.
        String lStrSignature = bitmapdata == null ? "" : image_str;

      // ANDROID_ID identifies the device in the request body.
      String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        sendBodySignature.setSchdBatchId(IntSchdBatchId);
        sendBodySignature.setShiftNo(IntShift);
        // "N" marks a non-cushion sheet. The list activity receives the same value as its
        // "ChkSheetType" extra.
        sendBodySignature.setCheckSheetType("N");
        sendBodySignature.setSignature(lStrSignature);
        sendBodySignature.setDeviceId(android_id);

        RestAdapter.getRestAdapter().create(ApiService.class).
                postNewDieSettingChkList(sendBodySignature,new Callback<SendBodySignature>() {
                    @Override
                    public void success(SendBodySignature body, Response response)
                    {
                        pdialog.dismiss();
                        // On success the media-store entry for the signature is removed again. The
                        // list for this batch is then opened and the form is finished, so Back
                        // does not return to it.
                        refreshGallery(ImagePath);

                        Intent intent = new Intent(getApplicationContext(), NonCushionListActivity.class);
                        intent.putExtra("SchdBatchId",IntSchdBatchId);
                        intent.putExtra("ChkSheetType","N");
                        startActivity(intent);
                        finish();
                        Toast.makeText(getApplicationContext(), "Non Cushion CheckList Submitted Sucessfully", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorResponse errorResponse =
                                ErrorResponse.from(error);
                        if (errorResponse!= null)
                        {
                            pdialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String message = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                if(message.equalsIgnoreCase("Invalid Session. Please try to login again."))
                                {
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                        // A failure without a message, such as a lost connection, still tells the
                        // user.
                        if (errorResponse == null || errorResponse.getMessage() == null) {
                            Toast.makeText(getApplicationContext(), "CheckList Not Submitted: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        pdialog.dismiss();
                    }
                });
    }


    /**
     * The date and time pickers read these settings on each tap. Both return true.
     */
    private boolean isVibrate() {
        return  true;
    }

    private boolean isCloseOnSingleTapDay() {
        return true;
    }
}
