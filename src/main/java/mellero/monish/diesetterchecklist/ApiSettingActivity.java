/*
 * Settings screen where the user edits the server IP address and API name that make up the web
 * service link, and sees the app's version. On creation, saved values are read from DataHandler
 * and shown both as labels and as pre-filled edit fields, which stay hidden until their pencil
 * icon is tapped. Save joins the two fields into an http link, stores the link and its parts,
 * updates Constants.BASE_URL and returns to LoginActivity. Cancel leaves without writing anything.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import mellero.monish.diesetterchecklist.Model.ConnectionDetector;
import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.Model.DataHandler;

public class ApiSettingActivity extends BaseActivity {
    private ConnectionDetector connectionDetector;
    private View popupView;
    private PopupWindow pw;
    Button btnSave,btnCancel;
    Boolean mBlIsLoginSuccessful = false;
    String lStrHTTP="http://";
    Typeface FontMedium,FontSemiBold;
    private DataHandler mDataHolder;
    EditText edt_Handler,edt_api_name,edt_ipaddress;
    TextView txt_Handler,txt_api_name,txt_ipaddress,txt_version,txt_versionname,txt_version_code,txt_vcode,txt_apilink,txt_currnetApilink;
    TextView  txtHeading,apiname,ipaddress,handlername;
    ImageView img_Overflow,img_Home,img_action_overflow,Img_Handler,Img_api_name,Img_ipaddress;

    String lStrTestSession,lStrHandlerName,lStrIpAdress,lStrAPIName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate must run first because it loads FontBold, which setHeader uses for
        // the title, and it creates the session holder that the logout menu needs.
        super.onCreate(savedInstanceState);

        FontMedium = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");

        // The content view must be set before setHeader, because setHeader looks up the vsHeader
        // stub inside this layout.
        setContentView(R.layout.activity_api_setting);
        setHeader("API SETTINGS", true, true);
        // Values are read and written under string keys, so the keys here must match the ones
        // written by the save handler exactly, "websrevicelink" included.
        mDataHolder=new DataHandler(getApplicationContext());

        btnSave = (Button) findViewById(R.id.btnSave);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        Img_Handler = (ImageView) findViewById(R.id.Img_Handler);
        Img_api_name = (ImageView) findViewById(R.id.Img_api_name);
        Img_ipaddress = (ImageView) findViewById(R.id.Img_ipaddress);


        ipaddress = (TextView) findViewById(R.id.ipaddress);
        txt_ipaddress = (TextView) findViewById(R.id.txt_ipaddress);
        apiname = (TextView) findViewById(R.id.apiname);
        txt_api_name = (TextView) findViewById(R.id.txt_api_name);
        handlername = (TextView) findViewById(R.id.handlername);
        txt_Handler = (TextView) findViewById(R.id.txt_Handler);
        txt_version= (TextView) findViewById(R.id.txt_version);
        txt_versionname= (TextView) findViewById(R.id.txt_versionname);
        txt_version_code= (TextView) findViewById(R.id.txt_version_code);
        txt_vcode= (TextView) findViewById(R.id.txt_vcode);
        txt_currnetApilink= (TextView) findViewById(R.id.txt_currnetApilink);
        txt_apilink= (TextView) findViewById(R.id.txt_apilink);


        edt_ipaddress = (EditText) findViewById(R.id.edt_ipaddress);
        edt_Handler =(EditText) findViewById(R.id.edt_Handler);
        edt_api_name =(EditText) findViewById(R.id.edt_api_name);

        ipaddress.setTypeface(FontMedium);
        txt_ipaddress.setTypeface(FontMedium);
        apiname.setTypeface(FontMedium);
        txt_api_name.setTypeface(FontMedium);
        handlername.setTypeface(FontMedium);
        txt_Handler.setTypeface(FontMedium);
        txt_version.setTypeface(FontMedium);
        txt_versionname.setTypeface(FontMedium);
        txt_version_code.setTypeface(FontMedium);
        txt_vcode.setTypeface(FontMedium);
        txt_apilink.setTypeface(FontMedium);
        txt_currnetApilink.setTypeface(FontMedium);
        edt_ipaddress.setTypeface(FontMedium);
        edt_Handler.setTypeface(FontMedium);
        edt_api_name.setTypeface(FontMedium);
        btnSave.setTypeface(FontSemiBold);
        btnCancel.setTypeface(FontSemiBold);


        // The IP and API name go into both the label and the hidden edit field, so saving without
        // editing writes the same values back.
        lStrTestSession = mDataHolder.getData("websrevicelink");
        lStrIpAdress = mDataHolder.getData("IpAddress");
        lStrAPIName= mDataHolder.getData("ApiName");
        txt_currnetApilink.setText(lStrTestSession);

        txt_ipaddress.setText(lStrIpAdress);
        edt_ipaddress.setText(lStrIpAdress);

        txt_api_name.setText(lStrAPIName);
        edt_api_name.setText(lStrAPIName);

        try {
            // Looks up this app's own package to get the version name and version code shown on
            // screen.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;

            txt_versionname.setText(version);
            // Concatenating with an empty string turns the int into text; passing the int itself
            // to setText would make TextView treat it as a string resource id.
            txt_version_code.setText(""+verCode);

        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the two version labels keep whatever text the layout gives
            // them.
            e.printStackTrace();
        }

        // Each pencil icon hides its label and itself and shows the matching edit field. The swap
        // only goes one way, because nothing on this screen switches back.
        Img_ipaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_ipaddress.setVisibility(View.VISIBLE);
                txt_ipaddress.setVisibility(View.GONE);
                Img_ipaddress.setVisibility(View.GONE);
            }
        });

        Img_api_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_api_name.setVisibility(View.VISIBLE);
                txt_api_name.setVisibility(View.GONE);
                Img_api_name.setVisibility(View.GONE);
            }
        });

        Img_Handler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_Handler.setVisibility(View.VISIBLE);
                txt_Handler.setVisibility(View.GONE);
                Img_Handler.setVisibility(View.GONE);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strIpAddress = edt_ipaddress.getText().toString().trim();
                String strAPIName = edt_api_name.getText().toString().trim();
                String lStrSampleApiLink = lStrHTTP+strIpAddress+"/"+strAPIName;

                // Updating the static field lets code in this process use the new link at once,
                // and the stored copy under "websrevicelink" keeps it for later launches.
                Constants.BASE_URL = lStrSampleApiLink;
                mDataHolder.addData("websrevicelink", lStrSampleApiLink);
                mDataHolder.addData("IpAddress", strIpAddress);
                mDataHolder.addData("ApiName", strAPIName);
                // "IsFirstTime" is overwritten with an empty string on every save.
                mDataHolder.addData("IsFirstTime", "");
                Toast.makeText(getApplicationContext(), "Settings Save SucessFully "+lStrSampleApiLink, Toast.LENGTH_SHORT).show();

                Intent i=new Intent(ApiSettingActivity.this, LoginActivity.class);
                // CLEAR_TOP removes any activities above an existing LoginActivity in the task,
                // and finish() closes this screen either way, so Back does not return here.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes nothing, so any edits typed into the fields are dropped.
                finish();
            }
        });

    }
}
