/*
 * Checks the settings screen, where the company, site and accounting period spinners fill one
 * after another from the web API. Saving posts the three codes, shows a toast naming the choices
 * and returns to the menu. When no period has loaded, Save shows a toast and the screen stays
 * open.
 */
package mellero.monish.diesetterchecklist;

import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.Model.SlectedCompanyList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Test
    public void companySiteAndPeriodAreChosenAndPosted() {
        // Logs in first; logIn also stores the api rule's link as the web service link before the
        // settings screen is built.
        Screens.logIn(api);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Spinner company = (Spinner) activity.findViewById(R.id.spn_Company);
        Spinner site = (Spinner) activity.findViewById(R.id.spn_Site);
        Spinner period = (Spinner) activity.findViewById(R.id.spn_Accounting);
        Screens.await("the companies", () -> company.getAdapter() != null);
        // Choosing index 1, Forgings Ltd, loads that company's sites; the wait checks that the
        // first site is AUR, so a site list for the earlier company cannot end it.
        company.setSelection(1);
        Screens.await("the sites of Forgings Ltd", () -> site.getAdapter() != null
                && ((SlectedCompanyList) site.getAdapter().getItem(0)).getSiteCode().equals("AUR"));
        // The periods for Aurangabad must load as exactly one entry before Save is pressed.
        Screens.await("the periods of Aurangabad", () -> period.getAdapter() != null && period.getAdapter().getCount() == 1);
        activity.findViewById(R.id.btn_Save).performClick();

        assertEquals(MenuActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        assertEquals("Company Forgings Ltd, site Aurangabad and period 2026-27 selected.", ShadowToast.getTextOfLatestToast());
        // The stored codes are company FRG, site AUR and period 31, for the names shown in the
        // toast.
        api.awaitPrinted("stored settings: company FRG, site AUR, period 31");
    }

    @Test
    public void withNoPeriodToChooseNothingIsPosted() {
        // With no login and a link at which nothing listens, no spinner fills, so Save finds no
        // period to post.
        Constants.BASE_URL = "http://127.0.0.1:9/DieApi";
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_Save).performClick();

        assertEquals("No Accounting Period To Select", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
