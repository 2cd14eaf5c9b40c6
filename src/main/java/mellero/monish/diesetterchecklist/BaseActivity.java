/*
 * Common base for screens that have a header bar: it loads the fonts, keeps a DataHolder session
 * and builds the header through setHeader. setHeader inflates the header stub, sets the title,
 * shows or hides the home and overflow icons, and loads the profile picture. Tapping the overflow
 * icon builds a popup menu from menu_layout. The click* methods dismiss that popup and move to
 * logout, language, API settings or general settings, each finishing the current screen.
 */
package mellero.monish.diesetterchecklist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import mellero.monish.diesetterchecklist.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

public class BaseActivity extends AppCompatActivity {

    private LayoutInflater inflater;
    private View popupView;
    private PopupWindow pw;
    private ImageView img;
    private DataHolder session;
    public String gStrDateTimePickerValue="";
    public  ProgressDialog barProgressDialog;
    Handler updateBarHandler;
    String lStrApiLink;
    Typeface Font, FontBold;
    String ScrnTabCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.menu_layout, null, false);
        updateBarHandler = new Handler();
        // The session is used by clickOne to clear the saved password.
        session = new DataHolder(this);

    }


    /**
     * Call this once, after setContentView with a layout that has vsHeader: a ViewStub replaces
     * itself when inflated, so a second call would get null from findViewById.
     */
    public void setHeader(String title, boolean showHome, boolean showOverflow) {
        View view = ((ViewStub) findViewById(R.id.vsHeader)).inflate();
        TextView txtHeading = (TextView) view.findViewById(R.id.txtHeading);
        txtHeading.setText(title);
        txtHeading.setTypeface(FontBold);

        ImageView imgHome = (ImageView) view.findViewById(R.id.img_Home);
        if (!showHome) {
            // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift.
            imgHome.setVisibility(View.INVISIBLE);
        }

        ImageView imgOverflow = (ImageView) view.findViewById(R.id.img_Overflow);
        ImageView imgProfilePic = (ImageView) view.findViewById(R.id.img_profilepic);
        if (!showOverflow) {
            imgOverflow.setVisibility(View.INVISIBLE);
        }
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home opens MenuActivity with no flags and finishes the current screen.
                Intent i = new Intent(BaseActivity.this, MenuActivity.class);
                startActivity(i);
               finish();
            }
        });

        imgOverflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new popup is built on each tap and overwrites pw, so the click methods dismiss
                // the most recently opened one.
                popupView = inflater.inflate(R.layout.menu_layout, null, false);

                pw = new PopupWindow(BaseActivity.this);
                pw.setTouchable(true);
                pw.setFocusable(true);
                pw.setOutsideTouchable(true);
                // Dismiss the menu when the user touches outside it
                pw.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only ACTION_OUTSIDE is consumed; other touches return false and go on to
                        // the popup's content.
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            pw.dismiss();
                            return true;
                        }
                        return false;
                    }
                });


                pw.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // This later call replaces the true set above, so false is the setting in effect
                // when the popup is shown.
                pw.setOutsideTouchable(false);
                pw.setContentView(popupView);

                // The popup is anchored directly below the tapped overflow icon, with no offset.
                pw.showAsDropDown(v, 0, 0);


            }
        });
        // The value is Base64-encoded image data, not a URL, and it must not be null because
        // equalsIgnoreCase is called on it. An empty value loads a remote placeholder image;
        // otherwise the decoded bytes are loaded.
        String lStrEmployeeImageUrl = LoginInfo.gStrEmployeeImage;
        if (lStrEmployeeImageUrl.equalsIgnoreCase("")) {
            Glide.with(this)
                    .load("https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png").asBitmap().placeholder(R.drawable.user_placeholder).into(imgProfilePic)
            ;
        } else {
            // Base64.decode throws IllegalArgumentException on malformed input, which is not
            // caught here.
            byte[] decodedString = Base64.decode(lStrEmployeeImageUrl, Base64.DEFAULT);
            Glide.with(this)
                    .load(decodedString).asBitmap().placeholder(R.drawable.user_placeholder).into(imgProfilePic);
        }


    }

    // Logs out by clearing the saved password and returning to the login screen
    public void clickOne(View v) {
        // pw is assigned only in the overflow listener, so these methods assume the popup has been
        // opened at least once.
        pw.dismiss();
        // Only the password is blanked; every other stored value stays.
        session.addData("Password", "");
        Intent i = new Intent(BaseActivity.this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        Toast.makeText(BaseActivity.this, "SucessFully Logout", Toast.LENGTH_LONG).show();
    }

    /**
     * Like clickfive and clickSix, this clears activities above the target if it is already in the
     * task and finishes the current screen.
     */
    public void clickTwo(View v) {
        pw.dismiss();
        Intent i = new Intent(BaseActivity.this, LanguageActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void clickfive(View v) {
        pw.dismiss();
        Intent i = new Intent(BaseActivity.this, ApiSettingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    public void clickSix(View v) {
        pw.dismiss();
        Intent i = new Intent(BaseActivity.this, SettingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


}
