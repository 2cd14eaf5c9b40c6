/*
 * Checks the login input in a fixed order: empty user code, empty password, then no network. Each
 * of these ends the attempt without a request. Otherwise it shows a blocking progress dialog and
 * posts the code, password and the device's ANDROID_ID through a new Retrofit adapter. On success
 * it stores the cookie in CookiesSessionId.S_sessionId, which RestAdapter then adds to every later
 * call; it also fills the static LoginInfo fields, stores the code and password, and calls
 * onSuccess. On failure it toasts the server's message, and the listener hears nothing.
 */
package mellero.monish.diesetterchecklist.Model;

import android.app.ProgressDialog;
import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import mellero.monish.diesetterchecklist.R;
import mellero.monish.diesetterchecklist.app.CookiesSessionId;
import mellero.monish.diesetterchecklist.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;
import mellero.monish.diesetterchecklist.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Checks the two fields, then posts them with the device id. On success it keeps the session
 * cookie, the login information and the entered user code and password.
 */
public class LoginInteractorImpl implements LoginInteractor {

    private Context context;
    private ProgressDialog pdialog;

    public LoginInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void login(final String username, final String password, final OnLoginFinishedListener listener) {
        // equalsIgnoreCase("") is just an emptiness test, and calling it needs both strings to be
        // non-null. The user code comes trimmed from LoginActivity, so a code of only spaces
        // counts as empty.
        if (username.equalsIgnoreCase("")) {
            listener.onUsernameError();
        } else if (password.equalsIgnoreCase("")) {
            listener.onPasswordError();
        } else if (!new ConnectionDetector(context).isConnectingToInternet()) {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        } else {
            pdialog = new ProgressDialog(context, R.style.AppTheme_Dark_Dialog);
            pdialog.setIndeterminate(true);
            // The dialog cannot be cancelled, so the screen is blocked until one of the two
            // callbacks dismisses it.
            pdialog.setCancelable(false);
            pdialog.setMessage("Authenticating...");
            pdialog.show();
            final String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            RestAdapter.getRestAdapter().create(ApiService.class).postUserDetail(username, password, deviceid, new Callback<LoginResponse>() {
                @Override
                public void success(LoginResponse loginResponse, Response response) {
                    pdialog.dismiss();
                    // Only the text before the first ';' is kept, for example "SessionId=abc;
                    // Path=/" gives "SessionId=abc". If several Set-Cookie headers arrive, the
                    // last wins. If none arrives, the earlier session id stays.
                    for (Header header : response.getHeaders()) {
                        if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                            CookiesSessionId.S_sessionId = header.getValue().split(";")[0];
                        }
                    }
                    LoginInfo.gStrUserCode = username;
                    LoginInfo.gStrEmployeeName = loginResponse.getUserName();
                    LoginInfo.gStrDeviceID = deviceid;
                    DataHolder session = new DataHolder(context);
                    // LoginActivity refills its fields from these two keys on its next start.
                    session.addData("UserCode", username);
                    session.addData("Password", password);
                    listener.onSuccess();
                }

                @Override
                public void failure(RetrofitError error) {
                    pdialog.dismiss();
                    // If the error cannot be read into a message, the dialog just closes and the
                    // user is told nothing.
                    ErrorResponse errorResponse = ErrorResponse.from(error);
                    if (errorResponse != null && errorResponse.getMessage() != null) {
                        Toast.makeText(context, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
