/*
 * Shows a form where a die setter records a reason and the action taken for one cushion checklist
 * item, then posts both to the server. onCreate reads the schedule batch id, check code, check
 * value and sheet type from the launching intent and wires the views. On submit it validates the
 * two text fields, fills the shared PostCheckList and calls SendChecklist. SendChecklist shows a
 * blocking progress dialog while the request runs. Success, Cancel and Back all return to
 * NonCushionListActivity with the same batch id and sheet type, and an invalid-session error opens
 * LoginActivity instead.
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

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NonCusionNOtOKActivity extends BaseActivity{

     Typeface Font;
     Typeface FontBold;

    private ProgressDialog pdialog;
    ProgressDialog myProgressDialog;
    ImageView imageView;

    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    /**
     * One request body is created in onCreate and reused. Each valid submit overwrites its batch
     * id, check code, check value, action taken and remark before sending.
     */
    PostCheckList sendBodypostList;

    CardView crd_assignmanpower,crd_line_report,crd_machine_report;
    EditText txt_header_mid1;
    EditText txt_hdr_info;
    EditText txt_hdr_desc;

    private Button btnSelect;

    private Button btn_cancel;

    private Button btn_Login_Sining;
    String Image;
    public byte[] ImageBitmap;

    String SrNo;
    public ByteArrayOutputStream bos;
    public byte[] bitmapdata;
    String DeviceID;
    private Uri fileUri;
    private String userChoosenTask;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;

    String lStrCheckListDesc="",lStrCheckListCode="",lStrCategoryCode="",lStrCheckValue="",lStrCheckRemark=null,checkListDesc="";
    String lStr="",CheckListCode="",pstrStoreCode="";
    String lStrReason="";
    int intSno=1;
    int shiftid=1;
    int IntGetShift=0;
    String lStrCheckCode="";
    String lStrChkSheetType="";

    String lStrShift="";

    String lStrActionPlanDesc="";
    String lStrIssueStatus="";
    String lStrEmpty="";
     int IntSchdBatchId=0;

    String converted_txt="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(),  "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(),  "DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_not_okcusion);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        DeviceID =  Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        sendBodypostList= new PostCheckList();

        DeviceID =  Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // getStringExtra gives null for a missing key, and a missing SchdBatchId falls back to 0,
        // so the request can carry null or 0 in those fields.
        lStrCheckCode =getIntent().getStringExtra("CheckCode");

        IntSchdBatchId=getIntent().getIntExtra("SchdBatchId",0);
        lStrChkSheetType= getIntent().getStringExtra("ChkSheetType");
        // The check value is neither shown nor edited here. It is passed unchanged into the
        // request body.
        lStrCheckValue =getIntent().getStringExtra("CheckValue");

        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        collapsingToolbarLayout.setTitle("Check Sheet For Cushion Die Setter");
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        // Each setter replaces the appearance set before it, so the Plus1 styles are the ones that
        // take effect.
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarPlus1);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);

        collapsingToolbarLayout.setExpandedTitleTypeface(Font);
        collapsingToolbarLayout.setCollapsedTitleTypeface(Font);

        //Grid Cardview
        crd_assignmanpower= (CardView) findViewById(R.id.crd_assignmanpower);
        crd_line_report= (CardView) findViewById(R.id.crd_line_report);
        crd_machine_report= (CardView) findViewById(R.id.crd_machine_report);
        //Grid Cardview

        imageView=(ImageView)findViewById(R.id.backdrop);


        // txt_header_mid1 holds the reason, which is sent as the remark, and txt_hdr_info holds
        // the action taken.
        txt_hdr_info = (EditText) findViewById(R.id.txt_hdr_info);
        txt_hdr_desc = (EditText) findViewById(R.id.txt_hdr_desc);

        // Issue status field is read-only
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

        // Glide loads the header image asynchronously, so the backdrop fills in only after the
        // download completes.
        loadBackdrop();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel discards the form and opens the list for the same batch id and sheet
                // type, then finishes this screen so it is not left on the back stack.
                Intent lclsListIntent = new Intent(getApplicationContext(), NonCushionListActivity.class);
                lclsListIntent.putExtra("SchdBatchId", IntSchdBatchId);
                lclsListIntent.putExtra("ChkSheetType", lStrChkSheetType);
                startActivity(lclsListIntent);
                finish();

            }
        });


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.floating_action_button);
        // Tapping the floating button does nothing.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btn_Login_Sining.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Clears an error left from an earlier attempt before validating again.
                txt_header_mid1.setError(null);



                lStrReason= txt_header_mid1.getText().toString();

                lStrActionPlanDesc = txt_hdr_info.getText().toString();

                lStrIssueStatus =txt_hdr_desc.getText().toString();

                // The checks run in order and stop at the first failure, so one tap flags at most
                // one field. An empty reason is reported before an empty action text, and lengths
                // are checked only when both fields are filled.
                if (lStrReason.equalsIgnoreCase("")){
                    txt_header_mid1.setError("Enter Reason");
                }
                else if (lStrActionPlanDesc.equalsIgnoreCase("")) {
                    txt_hdr_info.setError("Enter Action Taken Desc");
                }

                else{
                    txt_header_mid1.setError(null);
                    txt_hdr_info.setError(null);

                    // The limit is inclusive. A 100-character reason passes, while a 101-character
                    // one sets the error and moves focus to the field.
                    if (txt_header_mid1.getText().toString().length() > 100) {

                        txt_header_mid1.setError("Reason should be less than or equal to 100 character");
                        txt_header_mid1.requestFocus();
                    } else if (txt_hdr_info.getText().toString().length() > 100) {

                        txt_hdr_info.setError("Action Taken Desc should be less than or equal to 100 character");
                        txt_hdr_info.requestFocus();

                    } else {

                        // Without a connection nothing is sent, and the entered text stays in the
                        // form so the user can try again.
                        if (connectionDetector.isConnectingToInternet()) {

                            // The user's reason goes into the remark field and the action text
                            // goes into the action taken field.
                            sendBodypostList.setSchdBatchId(IntSchdBatchId);
                            sendBodypostList.setCheckCode(lStrCheckCode);
                            sendBodypostList.setCheckValue( lStrCheckValue);
                            sendBodypostList.setActionTaken(lStrActionPlanDesc);
                            sendBodypostList.setRemark(lStrReason);

                            SendChecklist();

                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                }


            }
        });
    }


    private void loadBackdrop() {
        String imageUrl = "https://www.press-images.example/images/Die-Spotting-Press.jpg";
        Glide.with(this).load(imageUrl).centerCrop().into(imageView);
    }


    /**
     * Posts sendBodypostList through the ApiService created from the shared RestAdapter, and the
     * reply arrives later in the callback. Callers must fill the body first, as the submit handler
     * does.
     */
    public void SendChecklist(){

        pdialog= new ProgressDialog(NonCusionNOtOKActivity.this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so the user cannot leave or resubmit while the request
        // is in flight. Only the callback below closes it.
        pdialog.setCancelable(false);
        pdialog.setMessage("Sending Data...");
        pdialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).postCheckListEntryDT(sendBodypostList,new Callback<PostCheckList>() {
            @Override
            public void success(PostCheckList postCheckList, Response response) {

                // On success the dialog is closed, and the app returns to the list with the same
                // extras that Cancel passes. It then confirms the submission with a long toast.
                pdialog.dismiss();
                Intent lclsListIntent = new Intent(getApplicationContext(), NonCushionListActivity.class);
                lclsListIntent.putExtra("SchdBatchId", IntSchdBatchId);
                lclsListIntent.putExtra("ChkSheetType", lStrChkSheetType);
                startActivity(lclsListIntent);
                finish();
                Toast.makeText(NonCusionNOtOKActivity.this, "Die Setter CheckList Submitted Sucessfully", Toast.LENGTH_LONG).show();

            }

            @Override
            public void failure(RetrofitError error) {


                // When ErrorResponse.from yields an object that has a message, that message is
                // shown. A null result or a null message falls through to the generic toast below.
                ErrorResponse errorResponse = ErrorResponse.from(error);

                if (errorResponse != null) {

                    pdialog.dismiss();
                    if (errorResponse.getMessage()!=null) {

                        String errormessage = errorResponse.getMessage();

                        Toast.makeText(getApplicationContext(), errormessage, Toast.LENGTH_SHORT).show();

                        // The session check compares the whole message text, ignoring case. If the
                        // server changes its wording, this branch stops sending the user to the
                        // login screen.
                        if(errormessage.equalsIgnoreCase("Invalid Session. Please try to login again.")){

                            Toast.makeText(getApplicationContext(), errormessage, Toast.LENGTH_SHORT).show();

                            Intent lclsLoginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(lclsLoginIntent);
                            finish();

                        }


                    }
                }

                // A failure without a message, such as a lost connection, still tells the user.
                if (errorResponse == null || errorResponse.getMessage() == null) {
                    // The Retrofit error's own message is appended after the fixed prefix to show
                    // the cause.
                    Toast.makeText(getApplicationContext(), "CheckList Not Submitted: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // This dismiss runs on every failure. The user stays on this screen to retry.
                pdialog.dismiss();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Back works like Cancel. It opens the list with the batch id and sheet type and finishes
        // this activity.
        Intent lclsListIntent = new Intent(getApplicationContext(), NonCushionListActivity.class);
        lclsListIntent.putExtra("SchdBatchId", IntSchdBatchId);
        lclsListIntent.putExtra("ChkSheetType", lStrChkSheetType);
        startActivity(lclsListIntent);
        finish();
        super.onBackPressed();
    }

}
