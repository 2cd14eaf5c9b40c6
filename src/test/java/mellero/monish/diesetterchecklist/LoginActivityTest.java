/*
 * Drives the login screen under Robolectric and checks each outcome of pressing Login: a good
 * login that stores the session, the employee name and the password and opens the menu; the
 * server's refusal shown as a toast; an API name the server does not answer; empty fields flagged
 * one at a time; no network; and saved credentials filled in again. The screen reads the saved web
 * service link when it starts, so each test stores that link in DataHolder, or leaves it out,
 * before building the activity. Replies come back on the main looper, so the tests wait with
 * Screens.await instead of asserting at once.
 */
package mellero.monish.diesetterchecklist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.diesetterchecklist.app.CookiesSessionId;
import mellero.monish.diesetterchecklist.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner gives each test a fresh application, so nothing a test stores in
 * DataHolder carries over to the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A new rule per test, which supplies the server link and the awaitPrinted checks on what the
     * server stored.
     */
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /**
     * Stores a link at which nothing listens, the same as Screens.LOST_LINK, so the screen stays
     * on login instead of opening API settings; only tests that never reach the server use it.
     */
    private static LoginActivity startWithLink() {
        new DataHolder(RuntimeEnvironment.getApplication()).addData("websrevicelink", "http://127.0.0.1:9/DieApi");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The id must name an EditText, or the cast fails.
     */
    private static EditText field(LoginActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void logInRemembersTheSessionAndOpensTheMenu() {
        // The session id is a static field that outlives a test, so it is cleared first; otherwise
        // an id left by an earlier test in the same JVM could build the awaited line.
        CookiesSessionId.S_sessionId = "";
        MenuActivity menu = Screens.logIn(api);

        // Strips the cookie prefix: if S_sessionId is "SessionId=abc", this waits for "stored
        // session abc for user DS01", which proves the server got back the id the app kept.
        api.awaitPrinted("stored session " + CookiesSessionId.S_sessionId.substring("SessionId=".length()) + " for user DS01");
        assertEquals("Ravi Patil", LoginInfo.gStrEmployeeName);
        // The password is stored under "Password", the key that theLastLoginIsShownAgain seeds to
        // see it filled in again.
        assertEquals("press123", new DataHolder(menu).getData("Password"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        // Unlike startWithLink, this points at the real server, so the refusal text comes from its
        // reply.
        new DataHolder(RuntimeEnvironment.getApplication()).addData("websrevicelink", api.link());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(activity, R.id.edt_UserCode).setText("DS01");
        field(activity, R.id.edt_Password).setText("wrong");
        activity.findViewById(R.id.btn_Login).performClick();

        // The toast appears only after the reply is handled on the main looper, so Screens.await
        // idles the looper until the text matches.
        Screens.await("the refusal", () -> "Wrong password for User Code DS01.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void apiNameThatTheServerDoesNotServeLeavesTheLoginOpen() {
        // Appending "Old" names an API the server does not serve; the test asks only that the
        // progress dialog goes away and the screen stays.
        new DataHolder(RuntimeEnvironment.getApplication()).addData("websrevicelink", api.link() + "Old");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(activity, R.id.edt_UserCode).setText("DS01");
        field(activity, R.id.edt_Password).setText("press123");
        activity.findViewById(R.id.btn_Login).performClick();

        // The click shows a dialog, so getLatestDialog is not null here; the wait ends when the
        // failed reply dismisses it.
        Screens.await("the login dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutASavedLinkTheApiSettingsOpenFirst() {
        // With no link stored, starting the login screen sends the user to ApiSettingActivity
        // before anything else.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(ApiSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyUserCodeIsFlaggedBeforeThePassword() {
        LoginActivity activity = startWithLink();
        // Checks that the stored link kept API settings from opening, so the next assertions test
        // validation alone.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.btn_Login).performClick();

        // Both fields are empty, yet only the user code gets an error, so the password is checked
        // only after the user code passes.
        assertEquals("Enter User Code", field(activity, R.id.edt_UserCode).getError().toString());
        assertNull(field(activity, R.id.edt_Password).getError());
    }

    @Test
    public void emptyPasswordIsFlagged() {
        LoginActivity activity = startWithLink();
        field(activity, R.id.edt_UserCode).setText("DS01");
        activity.findViewById(R.id.btn_Login).performClick();

        assertNull(field(activity, R.id.edt_UserCode).getError());
        assertEquals("Enter Password", field(activity, R.id.edt_Password).getError().toString());
    }

    @Test
    public void offlineNothingIsPosted() {
        LoginActivity activity = startWithLink();
        // Setting the active network info to null makes the app see no connection.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        field(activity, R.id.edt_UserCode).setText("DS01");
        field(activity, R.id.edt_Password).setText("secret");
        activity.findViewById(R.id.btn_Login).performClick();

        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // No progress dialog means the request was never started, not merely that it failed.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theLastLoginIsShownAgain() {
        // The values are seeded before the activity is built because the fields are filled when it
        // starts.
        DataHolder session = new DataHolder(RuntimeEnvironment.getApplication());
        session.addData("UserCode", "DS01");
        session.addData("Password", "secret");
        LoginActivity activity = startWithLink();

        assertEquals("DS01", field(activity, R.id.edt_UserCode).getText().toString());
        assertEquals("secret", field(activity, R.id.edt_Password).getText().toString());
    }
}
