/*
 * Drives the non-cushion flow from the menu's line report card: picking a machine and a batch,
 * signing, and submitting; then answering list rows OK and NOT OK until the server has no records
 * left. It also covers an answer sent to an API name that is not served, and both ways back from
 * the NOT OK detail. Tests reach their screens through Screens.logIn or Screens.openList, and they
 * confirm what was stored by waiting for the server's printed lines.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mellero.monish.diesetterchecklist.Model.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The non-cushion check sheet, its list and its NOT OK detail (sheet type N). */
@RunWith(RobolectricTestRunner.class)
public class NonCushionTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Test
    public void signedSheetIsPostedAsTypeNAndItsListOpens() {
        // The line report card on the menu is what opens the NonCushion sheet.
        Screens.logIn(api).findViewById(R.id.crd_line_report).performClick();
        NonCushion sheet = (NonCushion) Screens.next();
        AutoCompleteTextView batch = (AutoCompleteTextView) sheet.findViewById(R.id.auto_Batches);
        // Picks the second machine; Screens.pick first waits for the field's list to arrive from
        // the web API.
        Screens.pick((AutoCompleteTextView) sheet.findViewById(R.id.auto_Machine_Name), 1);
        // Signs after backing out of a first signature dialog; Screens checks that this leaves one
        // pad, not two.
        Screens.signAfterClosingWithBack(sheet);
        // A batch typed by hand is not the one picked, whose id would be sent.
        batch.setText("B-20731");
        // Submitting with text typed into the batch field is refused, because only a picked entry
        // carries the id that is sent.
        sheet.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Select Batch No.", batch.getError().toString());

        // Picking the first batch also fills in its part number, PN-5101.
        Screens.pick(batch, 0);
        assertEquals("PN-5101", ((AutoCompleteTextView) sheet.findViewById(R.id.auto_Part_no)).getText().toString());
        // The first submit fails against a link at which nothing listens, and the sheet stays
        // open; the second posts to the api rule's link.
        Screens.submitAfterALostConnection(api, sheet, R.id.btn_Submit);

        NonCushionListActivity list = (NonCushionListActivity) Screens.next();
        assertTrue(sheet.isFinishing());
        // The sheet is stored as type N for batch 20731 (B-20731) on shift 1.
        api.awaitPrinted("stored sheet N of batch 20731 (B-20731), shift 1");
        Screens.awaitItems((RecyclerView) list.findViewById(R.id.recycler_view), 2);
    }

    @Test
    public void listPostsOkAndNotOkDetailThenFindsNoRecords() {
        NonCushionListActivity list = Screens.openList(api, NonCushionListActivity.class, 20731, "N");
        RecyclerView items = (RecyclerView) list.findViewById(R.id.recycler_view);
        Screens.awaitItems(items, 2);
        // OK on the first row posts YES for N01, and the list reloads with one item left.
        Screens.answerFirst(items, R.id.btn_ok);
        api.awaitPrinted("stored answer YES for N01 of batch 20731");
        Screens.awaitItems(items, 1);
        Screens.answerFirst(items, R.id.btn_notOk);

        // NOT OK on the last row opens the detail screen, which also checks the reason before
        // anything else.
        NonCusionNOtOKActivity detail = (NonCusionNOtOKActivity) Screens.next();
        EditText reason = (EditText) detail.findViewById(R.id.txt_header_mid1);
        detail.findViewById(R.id.btn_Login_Sining).performClick();
        assertEquals("Enter Reason", reason.getError().toString());
        reason.setText("Stroke too long");
        ((EditText) detail.findViewById(R.id.txt_hdr_info)).setText("Stroke reset");
        Screens.submitAfterALostConnection(api, detail, R.id.btn_Login_Sining);
        NonCushionListActivity back = (NonCushionListActivity) Screens.next();
        api.awaitPrinted("stored answer NO for N02 of batch 20731, action taken \"Stroke reset\", remark \"Stroke too long\"");

        // Once N02 is answered the list finds no records, and its dialog's button sends the user
        // back to a new sheet while the list finishes.
        Screens.tryAgainOnNoRecords();
        assertEquals(NonCushion.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    @Test
    public void errorPageIsSurvivedAndAnAnswerThatIsNotStoredIsTold() {
        NonCushionListActivity list = Screens.openList(api, NonCushionListActivity.class, 20731, "N");
        RecyclerView items = (RecyclerView) list.findViewById(R.id.recycler_view);
        Screens.awaitItems(items, 2);
        // The server answers an API name that it does not serve with an HTML error page.
        Constants.BASE_URL = api.link() + "Old";
        Screens.answerFirst(items, R.id.btn_ok);
        // The failure is shown in a toast that starts with "CheckList Not Submitted: ".
        Screens.awaitNotSubmitted();

        // Binding the first row to item 1, as a scroll would, must leave its OK button with the
        // plain tab_selector background.
        View row = Screens.bindFirstRowTo(items, 1);
        assertEquals(R.drawable.tab_selector, shadowOf(row.findViewById(R.id.btn_ok).getBackground()).getCreatedFromResId());

        // Starting the list again while BASE_URL still names the unserved API must still close its
        // loading dialog, not leave it open.
        Screens.start(list.getIntent());
        Screens.await("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notOkDetailCancelAndBackReturnToTheNonCushionList() {
        // These are the extras the detail screen needs; SchdBatchId is the one it passes back to
        // the list.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), NonCusionNOtOKActivity.class)
                .putExtra("CheckCode", "N02").putExtra("CheckValue", "NO").putExtra("SchdBatchId", 20731).putExtra("ChkSheetType", "N");
        // Cancel starts the non-cushion list for the same batch, 20731.
        Robolectric.buildActivity(NonCusionNOtOKActivity.class, detail).setup().get().findViewById(R.id.btn_cancel).performClick();
        Intent list = Screens.awaitStarted();
        assertEquals(NonCushionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(20731, list.getIntExtra("SchdBatchId", 0));

        // A second detail screen is built from the same intent, because Back must lead to the same
        // list as Cancel.
        Robolectric.buildActivity(NonCusionNOtOKActivity.class, detail).setup().get().onBackPressed();
        assertEquals(NonCushionListActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
    }
}
