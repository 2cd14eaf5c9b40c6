/*
 * Robolectric tests of the cushion check sheet against the API server that ApiStandInRule starts.
 * openSheet logs in through the Screens helpers and opens the sheet from the menu. The tests check
 * four things. Picking a machine and a batch fills the batch's details and, once signed and
 * submitted, stores the sheet and opens its checklist. Submit reports the machine, then the batch,
 * then the signature, one at a time. A batch already set up goes straight to its list. An expired
 * session returns to login.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.app.CookiesSessionId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CushionActivityTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    private CushionActivity openSheet() {
        // Logs in with the rule's link, clicks the menu card crd_assignmanpower, and takes the
        // screen that card starts as the sheet.
        Screens.logIn(api).findViewById(R.id.crd_assignmanpower).performClick();
        return (CushionActivity) Screens.next();
    }

    private static String text(CushionActivity sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void signedSheetIsPostedAndItsListOpens() {
        CushionActivity sheet = openSheet();
        // Picking a machine and then a batch fills the machine family, station, part number, part
        // description and operation from the chosen batch, as the assertions below show.
        Screens.pick((AutoCompleteTextView) sheet.findViewById(R.id.auto_Machine_Name), 0);
        Screens.pick((AutoCompleteTextView) sheet.findViewById(R.id.auto_Batches), 0);
        assertEquals("B-20721", text(sheet, R.id.auto_Batches));
        assertEquals("Mechanical Press", text(sheet, R.id.auto_Machine_Family));
        assertEquals("WS-01", text(sheet, R.id.auto_Station));
        assertEquals("PN-4501", text(sheet, R.id.auto_Part_no));
        assertEquals("Door Hinge Bracket", text(sheet, R.id.auto_Part_desc));
        assertEquals("Blanking", text(sheet, R.id.auto_Operation));
        ((Spinner) sheet.findViewById(R.id.Spn_Shift)).setSelection(2);
        Screens.signAfterClosingWithBack(sheet);
        // The submission has to go through even though the connection is lost once before the list
        // screen opens.
        Screens.submitAfterALostConnection(api, sheet, R.id.btn_Submit);

        CusionListActivity list = (CusionListActivity) Screens.next();
        assertTrue(sheet.isFinishing());
        // The server logs sheet type C for batch id 20721, coded B-20721. The spinner selection at
        // index 2 arrives as shift 3.
        api.awaitPrinted("stored sheet C of batch 20721 (B-20721), shift 3");
        // The list that opens loads the three checklist items the server returns for this batch.
        Screens.awaitItems((RecyclerView) list.findViewById(R.id.recycler_view), 3);
    }

    @Test
    public void submitFlagsTheMachineThenTheBatchThenTheSignature() {
        CushionActivity sheet = openSheet();
        AutoCompleteTextView machine = (AutoCompleteTextView) sheet.findViewById(R.id.auto_Machine_Name);
        AutoCompleteTextView batch = (AutoCompleteTextView) sheet.findViewById(R.id.auto_Batches);
        // With nothing filled in, only the machine field is flagged.
        sheet.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Select Machine", machine.getError().toString());

        Screens.pick(machine, 0);
        sheet.findViewById(R.id.btn_Submit).performClick();
        // Picking a machine clears its error, so the next missing field, the batch, is flagged on
        // its own.
        assertNull(machine.getError());
        assertEquals("Select Batch No.", batch.getError().toString());

        Screens.pick(batch, 0);
        sheet.findViewById(R.id.btn_Submit).performClick();
        // With machine and batch chosen but no signature, the error appears as the signature
        // button's text.
        assertEquals("SIGNATURE MANDATORY", text(sheet, R.id.btn_Signature));

        // A batch typed by hand is not the one picked, whose id would be sent.
        Screens.pick(machine, 1);
        // Typing the earlier batch's code after picking a different machine does not count as a
        // pick, so the batch is flagged again.
        batch.setText("B-20721");
        sheet.findViewById(R.id.btn_Submit).performClick();
        assertEquals("Select Batch No.", batch.getError().toString());
        // The sheet is still open, which shows nothing was submitted.
        assertFalse(sheet.isFinishing());
    }

    @Test
    public void batchAlreadySetUpOpensItsListAtOnce() {
        CushionActivity sheet = openSheet();
        Screens.pick((AutoCompleteTextView) sheet.findViewById(R.id.auto_Machine_Name), 0);
        // Index 1 is a batch the server reports as already set up. The sheet then opens that
        // batch's list at once, without a signature or a submit.
        Screens.pick((AutoCompleteTextView) sheet.findViewById(R.id.auto_Batches), 1);

        Intent intent = Screens.awaitStarted();
        assertEquals(CusionListActivity.class.getName(), intent.getComponent().getClassName());
        // The list is told the batch id 20722 and sheet type "C" through these extras.
        assertEquals(20722, intent.getIntExtra("SchdBatchId", 0));
        assertEquals("C", intent.getStringExtra("ChkSheetType"));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void callWithoutAValidSessionReturnsToLogin() {
        // Sets the link and an expired cookie directly, with no login. The sheet's first call
        // during onCreate then gets the server's session error.
        Constants.BASE_URL = api.link();
        CookiesSessionId.S_sessionId = "SessionId=expired";
        CushionActivity sheet = Robolectric.buildActivity(CushionActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        // The exact text matters, because the screens match this message to decide to return to
        // login.
        assertEquals("Invalid Session. Please try to login again.", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }
}
