/*
 * Robolectric tests of the API settings screen. enter clicks the two image views and then types an
 * address and an API name. One test checks that Save builds the link, stores it so a freshly built
 * LoginActivity restores it, and returns to login. The other checks that Cancel finishes the
 * screen without storing anything or starting another screen.
 */
package mellero.monish.diesetterchecklist;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiSettingActivityTest {

    private ApiSettingActivity enter(String address, String apiName) {
        ApiSettingActivity activity = Robolectric.buildActivity(ApiSettingActivity.class).setup().get();
        // Both image views are clicked before the text is set, so the typed values are what Save
        // and Cancel see.
        activity.findViewById(R.id.Img_ipaddress).performClick();
        activity.findViewById(R.id.Img_api_name).performClick();
        ((EditText) activity.findViewById(R.id.edt_ipaddress)).setText(address);
        ((EditText) activity.findViewById(R.id.edt_api_name)).setText(apiName);
        return activity;
    }

    @Test
    public void saveStoresTheLinkThatEveryCallUsesAndReturnsToLogin() {
        ApiSettingActivity activity = enter("127.0.0.1:8080", "DieApi");
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals("http://127.0.0.1:8080/DieApi", Constants.BASE_URL);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The login screen, started anew, reads the saved link through its own store.
        Constants.BASE_URL = "";
        // The static link was cleared just above. LoginActivity's onCreate can only restore it
        // from the "websrevicelink" key, which proves the link was stored and not just left in
        // memory.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("http://127.0.0.1:8080/DieApi", Constants.BASE_URL);
        ApiSettingActivity reopened = Robolectric.buildActivity(ApiSettingActivity.class).setup().get();
        // A reopened settings screen shows the whole saved link and, separately, the API name.
        assertEquals("http://127.0.0.1:8080/DieApi", ((TextView) reopened.findViewById(R.id.txt_currnetApilink)).getText().toString());
        assertEquals("DieApi", ((TextView) reopened.findViewById(R.id.txt_api_name)).getText().toString());
    }

    @Test
    public void cancelSavesNothing() {
        ApiSettingActivity activity = enter("10.0.0.9", "Other");
        activity.findViewById(R.id.btnCancel).performClick();

        assertTrue(activity.isFinishing());
        // Reading the store key directly gives "", the value of a key that was never stored.
        assertEquals("", new DataHolder(RuntimeEnvironment.getApplication()).getData("websrevicelink"));
        // Cancel starts no screen, not even the login screen that Save opens.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
