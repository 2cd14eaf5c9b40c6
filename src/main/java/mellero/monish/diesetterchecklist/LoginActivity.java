/*
 * Reads the saved API link from the shared store into the static Constants.BASE_URL, which
 * RestAdapter uses as the endpoint of every call. If there is no link, it opens the API settings
 * screen. It fills the two fields with the user code and password stored by the last successful
 * login. A click hands them to the login interactor, which answers through the three listener
 * callbacks below. Only onSuccess leaves this screen.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.Model.LoginInteractor;
import mellero.monish.diesetterchecklist.Model.LoginInteractorImpl;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

/**
 * The start. It takes the saved link as the base of every call, opens the API settings while
 * there is none, and logs in with the user code and password.
 */
public class LoginActivity extends BaseActivity implements LoginInteractor.OnLoginFinishedListener {

    EditText edt_UserCode, edt_Password;
    Button btn_Login;
    private DataHolder session;
    private LoginInteractor loginInteractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setHeader("LOGIN", false, true);
        session = new DataHolder(this);
        loginInteractor = new LoginInteractorImpl(this);

        edt_UserCode = (EditText) findViewById(R.id.edt_UserCode);
        edt_Password = (EditText) findViewById(R.id.edt_Password);
        btn_Login = (Button) findViewById(R.id.btn_Login);
        edt_UserCode.setTypeface(Font);
        edt_Password.setTypeface(Font);
        btn_Login.setTypeface(FontBold);

        // lStrApiLink is inherited from BaseActivity. DataHolder returns "" for a key never
        // stored, so on a first start the link is empty, not null.
        lStrApiLink = session.getData("websrevicelink");
        // The link is copied even when it is empty, so the endpoint always matches what is stored.
        // The settings screen must save a link before any call can work.
        Constants.BASE_URL = lStrApiLink;
        if (lStrApiLink.equalsIgnoreCase("")) {
            // This screen is not finished here, so it stays underneath the settings screen.
            startActivity(new Intent(LoginActivity.this, ApiSettingActivity.class));
        }
        // Before the first successful login these keys read as "", so both fields start empty.
        edt_UserCode.setText(session.getData("UserCode"));
        edt_Password.setText(session.getData("Password"));

        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any error from an earlier click, so only the error the interactor reports
                // for this attempt is shown.
                edt_UserCode.setError(null);
                edt_Password.setError(null);
                // Only the user code is trimmed. Spaces at either end of the password are sent as
                // part of it.
                loginInteractor.login(edt_UserCode.getText().toString().trim(), edt_Password.getText().toString(), LoginActivity.this);
            }
        });
    }

    @Override
    public void onUsernameError() {
        edt_UserCode.setError("Enter User Code");
    }

    @Override
    public void onPasswordError() {
        edt_Password.setError("Enter Password");
    }

    @Override
    public void onSuccess() {
        // Finishing removes the login screen from the back stack, so back from the menu does not
        // return here.
        startActivity(new Intent(LoginActivity.this, MenuActivity.class));
        finish();
    }
}
