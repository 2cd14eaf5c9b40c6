/*
 * Robolectric tests of the header that screens get from BaseActivity: its overflow popup, the
 * logout entry and the home button. press builds a new menu screen, opens its overflow popup, and
 * clicks the entry whose text matches. It then checks that the popup closed and the menu finished,
 * and returns the intent the menu started. The screen tests compare that intent's class with the
 * expected screen.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** Opens the overflow menu of a new menu screen and presses the entry with the given text. */
    private static Intent press(String entry) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.img_Overflow).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This proves the overflow click opened a popup, so a missing popup fails here rather than
        // later when the entries are searched.
        assertTrue(popup.isShowing());
        ViewGroup entries = (ViewGroup) popup.getContentView();
        // Every entry is cast to TextView. Each entry whose text equals the requested one is
        // clicked.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(entry)) {
                entries.getChildAt(i).performClick();
            }
        }
        // Every entry must both close the popup and finish the menu that opened it.
        assertFalse(popup.isShowing());
        assertTrue(menu.isFinishing());
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void overflowMenuOpensEachScreen() {
        // A non-empty endpoint lets screens that call the API in onCreate, such as
        // SettingActivity, build their adapter. No test here checks what they get back.
        Constants.BASE_URL = "http://127.0.0.1:9/DieApi";
        // The two arrays run in parallel: entries[i] must open screens[i].
        Class<?>[] screens = {LanguageActivity.class, ApiSettingActivity.class, SettingActivity.class};
        String[] entries = {"Change Language", "API Settings", "Settings"};
        for (int i = 0; i < screens.length; i++) {
            Intent intent = press(entries[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each target screen is also built from the started intent, which checks that it
            // starts without throwing.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), intent).setup();
        }
    }

    @Test
    public void logoutForgetsThePasswordAndReturnsToLogin() {
        DataHolder session = new DataHolder(RuntimeEnvironment.getApplication());
        // Stores a user code and password, as a successful login would.
        session.addData("UserCode", "DS01");
        session.addData("Password", "secret");
        Intent intent = press("Logout");

        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Logout clears only the password. The user code stays, so the login screen comes back
        // with the code filled in.
        assertEquals("", session.getData("Password"));
        assertEquals("DS01", session.getData("UserCode"));
    }

    @Test
    public void homeOpensTheMenu() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(R.id.img_Home).performClick();

        assertEquals(MenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
