/*
 * Records why a cushion die-setting check failed and what action was taken, then submits that to
 * the server. onCreate reads the check code, batch id, sheet type and check value from the
 * launching intent, then builds the form. The submit handler validates the reason and action text,
 * checks connectivity and fills the shared PostCheckList. SendChecklist then posts that list
 * through Retrofit behind a blocking progress dialog. Cancel, back and a successful post all
 * reopen CusionListActivity with the same batch id and sheet type, then finish this screen.
 */
package mellero.monish.diesetterchecklist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;

import mellero.monish.diesetterchecklist.Model.ApiService;
import mellero.monish.diesetterchecklist.Model.ConnectionDetector;
import mellero.monish.diesetterchecklist.Model.DataHandler;
import mellero.monish.diesetterchecklist.Model.ErrorResponse;
import mellero.monish.diesetterchecklist.Model.PostCheckList;
import mellero.monish.diesetterchecklist.util.RestAdapter;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class NOtOKCusionActivity extends BaseActivity {

    ImageView imageView;
    Typeface Font, FontBold;
    CardView crd_assignmanpower,crd_line_report,crd_machine_report;
    private DataHandler datHandler;
    /**
     * The submit click handler fills this request body, and SendChecklist posts it, so it must be
     * filled before each call.
     */
    PostCheckList sendBodypostList;
    ProgressDialog myProgressDialog;
    String DeviceID;
    /**
     * A new dialog is created by every SendChecklist call, and both Retrofit callbacks dismiss it.
     */
    private ProgressDialog pdialog;
    private ConnectionDetector connectionDetector;
    String SrNo, Image;
    public ByteArrayOutputStream bos;
    EditText txt_hdr_info,txt_hdr_desc, txt_header_mid1;
    private Button btn_Login_Sining,btn_cancel;
    String lStrCheckListDesc = "", lStrCheckListCode = "", lStrCategoryCode = "",lStrCheckValue = "", lStrCheckRemark = null,checkListDesc="";
    String lStr = "",CheckListCode = "", pstrStoreCode = "",lStrReason = "";
    int intSno = 1,shiftid = 1,IntGetShift = 0;
    String lStrCheckCode = "", lStrChkSheetType = "", lStrShift = "", lStrActionPlanDesc = "";
    String lStrIssueStatus = "",lStrEmpty="",converted_txt = "";

    public  byte [] ImageBitmap, bitmapdata;
    private Button btnSelect;
    private Uri fileUri;
    private String userChoosenTask;
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;

    /**
     * This batch id comes from the "SchdBatchId" extra and defaults to 0 when that extra is
     * absent. It is sent to the server and also passed back to the list screen.
     */
    int IntSchdBatchId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(this.getAssets(),"DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(this.getAssets(),"DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_not_okcusion);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        DeviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        sendBodypostList = new PostCheckList();
        DeviceID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // getStringExtra returns null for any missing extra. These values go unchanged into the
        // request body and the return intents.
        lStrCheckCode = getIntent().getStringExtra("CheckCode");
        IntSchdBatchId = getIntent().getIntExtra("SchdBatchId",0);
        lStrChkSheetType = getIntent().getStringExtra("ChkSheetType");
        lStrCheckValue = getIntent().getStringExtra("CheckValue");


        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // Unlike the menu, this title is fixed English text whatever language is stored.
        collapsingToolbar.setTitle("Check Sheet For Cushion Die Setter");
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarPlus1);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleTypeface(Font);
        collapsingToolbar.setCollapsedTitleTypeface(Font);
        crd_assignmanpower = findViewById(R.id.crd_assignmanpower);
        crd_line_report = findViewById(R.id.crd_line_report);
        crd_machine_report = findViewById(R.id.crd_machine_report);
        imageView = (ImageView) findViewById(R.id.backdrop);
        txt_hdr_info = (EditText) findViewById(R.id.txt_hdr_info);
        txt_hdr_desc = (EditText) findViewById(R.id.txt_hdr_desc);
        // Disabling the field, clearing its input type and removing focusability together make it
        // display-only. Its text is still read on submit.
        txt_hdr_desc.setEnabled(false);
        txt_hdr_desc.setInputType(InputType.TYPE_NULL);
        txt_hdr_desc.setFocusable(false);
        txt_header_mid1 = (EditText) findViewById(R.id.txt_header_mid1);

        TextView txt_header_mid2 = (TextView) findViewById(R.id.txt_header_mid2);
        TextView txt_desc_mid1 = (TextView) findViewById(R.id.txt_desc_mid1);
        TextView txt_desc_mid2 = (TextView) findViewById(R.id.txt_desc_mid2);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_Login_Sining = (Button) findViewById(R.id.btn_Login_Sining);

        txt_hdr_info.setTypeface(FontBold);
        txt_hdr_desc.setTypeface(FontBold);

        txt_desc_mid1.setTypeface(FontBold);

        txt_header_mid1.setTypeface(FontBold);
        txt_header_mid2.setTypeface(FontBold);
        txt_desc_mid2.setTypeface(Font);

        btn_cancel.setTypeface(FontBold);
        btn_Login_Sining.setTypeface(FontBold);

        loadBackdrop();

        // Cancel goes back to the list without posting anything. finish() removes this form so it
        // is not left on the back stack.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lIntListScrn = new Intent(getApplicationContext(), CusionListActivity.class);
                lIntListScrn.putExtra("SchdBatchId",IntSchdBatchId);
                lIntListScrn.putExtra("ChkSheetType",lStrChkSheetType);
                startActivity(lIntListScrn);
                finish();
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.floating_action_button);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btn_Login_Sining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This clears an error left from a previous tap before the fields are checked
                // again.
                txt_header_mid1.setError(null);
                lStrReason = txt_header_mid1.getText().toString();
                lStrActionPlanDesc = txt_hdr_info.getText().toString();
                lStrIssueStatus = txt_hdr_desc.getText().toString();

                // Only the first failing check shows an error on each tap. For example, if both
                // fields are empty, only the reason field is marked; the action field is reported
                // on the next tap once a reason exists.
                if (lStrReason.equalsIgnoreCase("")) {
                    txt_header_mid1.setError("Enter Reason");
                } else if (lStrActionPlanDesc.equalsIgnoreCase("")) {
                    txt_hdr_info.setError("Enter Action Taken Desc");
                } else {
                    txt_header_mid1.setError(null);
                    txt_hdr_info.setError(null);
                    // User input length validation
                    if(txt_header_mid1.getText().toString().length() > 100) {
                        // The limit is inclusive: 100 characters pass and 101 fail. The reason is
                        // checked before the action text.
                        txt_header_mid1.setError("Reason should be less than or equal to 100 character");
                        txt_header_mid1.requestFocus();
                    }
                    else if(txt_hdr_info.getText().toString().length() > 100) {
                        txt_hdr_info.setError("Action Taken Desc should be less than or equal to 100 character");
                        txt_hdr_info.requestFocus();
                    }
                    else {
                        //Data Validation Sucessfully, Data Posted To Server
                        if (!connectionDetector.isConnectingToInternet()) {
                            // Internet Connection is not present
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        } else {
                            // The payload combines the values carried in from the intent with the
                            // two typed texts. SendChecklist posts this shared object, so it is
                            // filled first.
                            sendBodypostList.setSchdBatchId(IntSchdBatchId);
                            sendBodypostList.setCheckCode(lStrCheckCode);
                            sendBodypostList.setCheckValue(lStrCheckValue);
                            sendBodypostList.setActionTaken(lStrActionPlanDesc);
                            sendBodypostList.setRemark(lStrReason);
                            // The post is asynchronous, and the outcome is handled in
                            // SendChecklist's callbacks.
                            SendChecklist();
                        }
                    }
                }
            }
        });

    }
    // Image loading from url with Glide
    private void loadBackdrop() {
        Glide.with(this).load("https://www.press-images.example/images/Die-Spotting-Press.jpg")
                .centerCrop().into(imageView);
    }

    public void SendChecklist() {
        // With setCancelable(false), the back key cannot dismiss the dialog while the request is
        // in flight, so the form stays blocked until a callback runs.
        pdialog = new ProgressDialog(NOtOKCusionActivity.this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Sending Data...");
        pdialog.show();
        // Retrofit 1 delivers these callbacks on the Android main thread, which the dialog, Toast
        // and navigation calls here rely on.
        RestAdapter.getRestAdapter().create(ApiService.class).postCheckListEntryDT(sendBodypostList, new retrofit.Callback<PostCheckList>() {
            @Override
            public void success(PostCheckList postCheckList, Response response) {
                pdialog.dismiss();
                // On success the list reopens with the same two extras that cancel and back use.
                Intent lIntListScrn = new Intent(getApplicationContext(), CusionListActivity.class);
                lIntListScrn.putExtra("SchdBatchId",IntSchdBatchId);
                lIntListScrn.putExtra("ChkSheetType",lStrChkSheetType);
                startActivity(lIntListScrn);
                finish();
                Toast.makeText(NOtOKCusionActivity.this, "Die Setter CheckList Submitted Sucessfully", Toast.LENGTH_LONG).show();

            }
            @Override
            public void failure(RetrofitError retrofitError) {
                // ErrorResponse.from yields null when there is no parsable body, for example on a
                // network error. The user is then told below that nothing was submitted.
                ErrorResponse errorResponse = ErrorResponse.from(retrofitError);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String response = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();

                        // This is an exact, case-insensitive match on the server's session-expired
                        // text. Only that message sends the user to LoginActivity and closes this
                        // form; other messages just show a toast.
                        if(response.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                            Intent lIntLaunchActivity = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(lIntLaunchActivity);
                            finish();
                        }
                    }
                }
                // If the server gave no usable message, the Retrofit error's own message is shown
                // instead.
                if (errorResponse == null || errorResponse.getMessage() == null) {
                    Toast.makeText(getApplicationContext(), "CheckList Not Submitted: " + retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // This final dismiss also covers the branch where errorResponse is null, which
                // skips the dismiss inside the check above.
                pdialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation rebuilds the list screen with the batch id and sheet type rather than
        // relying only on the default back behaviour.
        Intent lIntListScrn = new Intent(getApplicationContext(), CusionListActivity.class);
        lIntListScrn.putExtra("SchdBatchId",IntSchdBatchId);
        lIntListScrn.putExtra("ChkSheetType",lStrChkSheetType);
        startActivity(lIntListScrn);
        finish();
        super.onBackPressed();
    }
}
