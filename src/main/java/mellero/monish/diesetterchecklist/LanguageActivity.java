/*
 * Lets the user choose one of four languages and stores the choice for the rest of the app. The
 * labels and header are shown in the language saved so far. A tap on a card writes its code under
 * "Lang" in DataHolder, opens MenuActivity and finishes this screen. The codes written here, "en",
 * "hn", "mr" and "tg", are the same ones that CusionListActivity maps when it requests a check
 * sheet.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

public class LanguageActivity extends BaseActivity {
    CardView crd_eng, crd_hindi, crd_marathi, crd_telugu;
    TextView txt_english, txt_hindi, txt_marathi, txt_telugu;
    private DataHolder session;
    Typeface Font, FontBold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_language);
        session = new DataHolder(this);
        // The saved code only chooses the texts shown on this screen; the choice itself is made by
        // the card listeners below.
        String Lang = session.getData("Lang");
        crd_eng = (CardView) findViewById(R.id.crd_eng);
        crd_hindi = (CardView) findViewById(R.id.crd_hindi);
        crd_marathi = (CardView) findViewById(R.id.crd_marathi);
        crd_telugu = (CardView) findViewById(R.id.crd_telugu);

        txt_english = (TextView) findViewById(R.id.txt_english);
        txt_hindi = (TextView) findViewById(R.id.txt_hindi);
        txt_marathi = (TextView) findViewById(R.id.txt_marathi);
        txt_telugu = (TextView) findViewById(R.id.txt_telugu);

        txt_english.setTypeface(Font);
        txt_hindi.setTypeface(Font);
        txt_marathi.setTypeface(Font);
        txt_telugu.setTypeface(Font);

        // Compared case-insensitively, and any value other than hn, mr or tg falls through to the
        // English texts.
        if (Lang.equalsIgnoreCase("hn")) {
            setHeader("भाषा बदलो", true, true);
            txt_english.setText("अंग्रेज़ी");
            txt_hindi.setText("हिंदी");
            txt_marathi.setText("मराठी");
            txt_telugu.setText("तेलुगू");
        } else if (Lang.equalsIgnoreCase("mr")) {
            setHeader("भाषा बदला", true, true);
            txt_english.setText("इंग्रजी");
            txt_hindi.setText("हिंदी");
            txt_marathi.setText("मराठी");
            txt_telugu.setText("तेलगु");
        }
        else if (Lang.equalsIgnoreCase("tg")) {
            setHeader("భాష మార్చు", true, true);
            txt_english.setText("ఇంగ్లీష్");
            txt_hindi.setText("హిందీ");
            txt_marathi.setText("మరాఠీ");
            txt_telugu.setText("తెలుగు");
        } else {
            setHeader("Change Language", true, true);
            txt_english.setText("ENGLISH");
            txt_hindi.setText("HINDI");
            txt_marathi.setText("MARATHI");
            txt_telugu.setText("TELUGU");
        }

        // Each listener stores its code before starting MenuActivity, so screens created
        // afterwards read the new language in their onCreate.
        crd_eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.addData("Lang", "en");
                Intent i = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(i);
                // Finishing removes this screen, so back from the menu does not return to the
                // language choice.
                finish();
            }
        });
        crd_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.addData("Lang", "hn");
                Intent i = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(i);
                finish();
            }
        });
        crd_marathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.addData("Lang", "mr");
                Intent i = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(i);
                finish();
            }
        });
        crd_telugu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.addData("Lang", "tg");
                Intent i = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(i);
                finish();
            }
        });

    }
}
