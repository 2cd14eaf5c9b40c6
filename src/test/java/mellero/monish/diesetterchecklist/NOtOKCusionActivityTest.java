/*
 * Takes the cushion check list (sheet type C, batch 20721) through one NOT OK answer. The detail
 * screen checks the reason first and then the action taken. A submit while the connection is lost
 * keeps it open, and the retry posts both texts and returns to a list that is one item shorter.
 */
package mellero.monish.diesetterchecklist;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NOtOKCusionActivityTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Test
    public void reasonAndActionTakenAreCheckedThenPostedAndTheListComesBack() {
        // openList logs in, then builds the list with the batch id and sheet type extras that its
        // check sheet would pass on.
        CusionListActivity list = Screens.openList(api, CusionListActivity.class, 20721, "C");
        Screens.awaitItems((RecyclerView) list.findViewById(R.id.recycler_view), 3);
        // NOT OK on the first row opens the detail screen and finishes the list, as the next two
        // lines check.
        Screens.answerFirst((RecyclerView) list.findViewById(R.id.recycler_view), R.id.btn_notOk);
        NOtOKCusionActivity detail = (NOtOKCusionActivity) Screens.next();
        assertTrue(list.isFinishing());

        EditText reason = (EditText) detail.findViewById(R.id.txt_header_mid1);
        EditText actionTaken = (EditText) detail.findViewById(R.id.txt_hdr_info);
        detail.findViewById(R.id.btn_Login_Sining).performClick();
        // Both fields are empty, yet only the reason is flagged; the action taken is checked only
        // once a reason is given.
        assertEquals("Enter Reason", reason.getError().toString());
        reason.setText("Cushion pin bent");
        detail.findViewById(R.id.btn_Login_Sining).performClick();
        assertEquals("Enter Action Taken Desc", actionTaken.getError().toString());
        assertFalse(detail.isFinishing());

        actionTaken.setText("Pin replaced");
        // The first click goes to a link at which nothing listens and must fail; the second goes
        // to the api rule's link.
        Screens.submitAfterALostConnection(api, detail, R.id.btn_Login_Sining);
        CusionListActivity back = (CusionListActivity) Screens.next();
        api.awaitPrinted("stored answer NO for C01 of batch 20721, action taken \"Pin replaced\", remark \"Cushion pin bent\"");
        assertTrue(detail.isFinishing());
        // The new list shows 2 items instead of 3, because the answered check C01 is no longer
        // returned.
        Screens.awaitItems((RecyclerView) back.findViewById(R.id.recycler_view), 2);
    }
}
