/*
 * Shows the die-setter checklist's main menu: a collapsing toolbar, a backdrop image and two card
 * headings, all styled with DroidSerif fonts. The title texts depend on the language code that
 * DataHolder stores under "Lang". Tapping the first card opens CushionActivity and tapping the
 * second opens NonCushion, and neither passes any extras. All setup happens once in onCreate.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

public class MenuActivity extends BaseActivity {

    ImageView imageView;
    Typeface Font, FontBold;
    CardView crd_assignmanpower,crd_line_report,crd_machine_report;
    private TextToSpeech mTts;
    String lStrEmployeeName = "";
    private DataHolder session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both typefaces are loaded from assets first because the toolbar and the text views below
        // are styled with them.
        Font = Typeface.createFromAsset(this.getAssets(),"DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(this.getAssets(),"DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_menu);

        // The session is read only once, at the language lookup further down.
        session =  new DataHolder(MenuActivity.this);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarPlus1);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setExpandedTitleTypeface(Font);
        collapsingToolbar.setCollapsedTitleTypeface(Font);
        // These card views are the tap targets that get click listeners at the end of onCreate.
        crd_assignmanpower = findViewById(R.id.crd_assignmanpower);
        crd_line_report = findViewById(R.id.crd_line_report);
        crd_machine_report = findViewById(R.id.crd_machine_report);
        imageView = (ImageView) findViewById(R.id.backdrop);
        TextView txt_hdr_info = (TextView) findViewById(R.id.txt_hdr_info);
        TextView txt_hdr_desc = (TextView) findViewById(R.id.txt_hdr_desc);

        TextView txt_header_mid1 = (TextView) findViewById(R.id.txt_header_mid1);
        TextView txt_header_mid2 = (TextView) findViewById(R.id.txt_header_mid2);
        TextView txt_desc_mid1 = (TextView) findViewById(R.id.txt_desc_mid1);
        TextView txt_desc_mid2 = (TextView) findViewById(R.id.txt_desc_mid2);


        txt_hdr_info.setTypeface(FontBold);
        txt_hdr_desc.setTypeface(FontBold);
        txt_desc_mid1.setTypeface(Font);

        txt_header_mid1.setTypeface(FontBold);
        txt_header_mid2.setTypeface(FontBold);
        txt_desc_mid2.setTypeface(Font);

        // imageView must already be assigned when this runs, because loadBackdrop loads straight
        // into it.
        loadBackdrop();
        // The codes "hn", "mr" and "tg" match case-insensitively, so "MR" also selects its branch,
        // and any other code shows English. The "hn" and "mr" branches set identical texts. Every
        // branch sets the same four things: the screen header, the toolbar title and the two card
        // headings.
        String Lang = session.getData("Lang");
        if(Lang.equalsIgnoreCase("hn")) {
            setHeader("मेनू स्क्रीन", false, true);
            collapsingToolbar.setTitle("चेक शीट फॉर कुषन अँड नॉन कुषन डाय सेटिंग");
            txt_hdr_info.setText("चेक शीट फॉर कुषन डाय सेटिंग");
            txt_header_mid1.setText("चेक शीट फॉर नॉन कुषन डाय सेटिंग");
        }
        else if(Lang.equalsIgnoreCase("mr")) {
            setHeader("मेनू स्क्रीन", false, true);
            collapsingToolbar.setTitle("चेक शीट फॉर कुषन अँड नॉन कुषन डाय सेटिंग");
            txt_hdr_info.setText("चेक शीट फॉर कुषन डाय सेटिंग");
            txt_header_mid1.setText("चेक शीट फॉर नॉन कुषन डाय सेटिंग");
        }
        else if(Lang.equalsIgnoreCase("tg")) {
            setHeader("మెనూ స్క్రీన్", false, true);
            collapsingToolbar.setTitle("చెక్ షీట్ ఫర్ కుషన్ & ణొన్ కుషన్ డై సెట్టింగ్");
            txt_hdr_info.setText("చెక్ షీట్ ఫర్ కుషన్ డై సెట్టింగ్");
            txt_header_mid1.setText("చెక్ షీట్ ణొన్ కుషన్ డై సెట్టింగ్");
        }
        else {
            setHeader("Menu Screen", false, true);
            collapsingToolbar.setTitle("Check Sheet For Cushion & Non Cushion Die Setting");
            txt_hdr_info.setText("Check Sheet For Cushion Die Setter");
            txt_header_mid1.setText("Check Sheet For Non Cushion Die Setter");
        }

        crd_assignmanpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each card starts its screen from the application context with no extras, so the
                // target screen receives no batch or sheet data from here.
                Intent lIntCushionScrn = new Intent(getApplicationContext(), CushionActivity.class);
                startActivity(lIntCushionScrn);
            }
        });

        crd_line_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lIntNonCushionScrn = new Intent(getApplicationContext(), NonCushion.class);
                startActivity(lIntNonCushionScrn);
            }
        });
    }

    // Image loading from url with Glide
    private void loadBackdrop() {
        // Glide.with(this) ties the request to this activity's lifecycle. The image is fetched
        // asynchronously, center-cropped and then placed in the backdrop view.
        Glide.with(this).load("https://www.press-images.example/images/Die-Spotting-Press.jpg")
                .centerCrop().into(imageView);
    }


}
