package mellero.monish.diesetterchecklist;

import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The non-cushion check sheet, its list and its NOT OK detail (sheet type N). */
@RunWith(RobolectricTestRunner.class)
public class NonCushionTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Test
    public void signedSheetIsPostedAsTypeNAndItsListOpens() {
        Screens.logIn(api).findViewById(R.id.crd_line_report).performClick();
        NonCushion sheet = (NonCushion) Screens.next();
        Screens.pick((AutoCompleteTextView) sheet.findViewById(R.id.auto_Machine_Name), 1);
        Screens.pick((AutoCompleteTextView) sheet.findViewById(R.id.auto_Batches), 0);
        assertEquals("PN-5101", ((AutoCompleteTextView) sheet.findViewById(R.id.auto_Part_no)).getText().toString());
        Screens.sign(sheet);
        sheet.findViewById(R.id.btn_Submit).performClick();

        NonCushionListActivity list = (NonCushionListActivity) Screens.next();
        assertTrue(sheet.isFinishing());
        api.awaitPrinted("stored sheet N of batch 20731 (B-20731), shift 1");
        Screens.awaitItems((RecyclerView) list.findViewById(R.id.recycler_view), 2);
    }

    @Test
    public void listPostsOkAndNotOkDetailThenFindsNoRecords() {
        NonCushionListActivity list = Screens.openList(api, NonCushionListActivity.class, 20731, "N");
        RecyclerView items = (RecyclerView) list.findViewById(R.id.recycler_view);
        Screens.awaitItems(items, 2);
        Screens.answerFirst(items, R.id.btn_ok);
        api.awaitPrinted("stored answer YES for N01 of batch 20731");
        Screens.awaitItems(items, 1);
        Screens.answerFirst(items, R.id.btn_notOk);

        NonCusionNOtOKActivity detail = (NonCusionNOtOKActivity) Screens.next();
        EditText reason = (EditText) detail.findViewById(R.id.txt_header_mid1);
        detail.findViewById(R.id.btn_Login_Sining).performClick();
        assertEquals("Enter Reason", reason.getError().toString());
        reason.setText("Stroke too long");
        ((EditText) detail.findViewById(R.id.txt_hdr_info)).setText("Stroke reset");
        detail.findViewById(R.id.btn_Login_Sining).performClick();
        NonCushionListActivity back = (NonCushionListActivity) Screens.next();
        api.awaitPrinted("stored answer NO for N02 of batch 20731, action taken \"Stroke reset\", remark \"Stroke too long\"");

        Screens.tryAgainOnNoRecords();
        assertEquals(NonCushion.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
