package mellero.monish.diesetterchecklist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.diesetterchecklist.Model.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void withNoPeriodToChooseNothingIsPosted() {
        Constants.BASE_URL = "http://127.0.0.1:9/DieApi";
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_Save).performClick();

        assertEquals("No Accounting Period To Select", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
