/*
 * Robolectric tests of the cushion checklist opened for batch 20721 with sheet type "C". Each
 * stored answer removes its row. Item text follows the stored language, and after the last answer
 * the server finds no records and the test returns to the sheet. An answer that fails to post is
 * reported, and its row keeps the selected look, while a row rebound to another item starts
 * unselected.
 */
package mellero.monish.diesetterchecklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CusionListActivityTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Test
    public void okAndNotApplicableArePostedAndTheLastAnswerFindsNoRecords() {
        // The "Lang" key is set before the list opens, so the item texts come in Marathi. The
        // second item still shows English text.
        new DataHolder(RuntimeEnvironment.getApplication()).addData("Lang", "mr");
        CusionListActivity list = Screens.openList(api, CusionListActivity.class, 20721, "C");
        RecyclerView items = (RecyclerView) list.findViewById(R.id.recycler_view);

        Screens.awaitItems(items, 3);
        assertEquals("कुशन प्रेशर डाय कार्डप्रमाणे सेट आहे", ((TextView) items.getChildAt(0).findViewById(R.id.text_item)).getText().toString());
        assertEquals("Cushion pins of equal height and in place", ((TextView) items.getChildAt(1).findViewById(R.id.text_item)).getText().toString());
        Screens.answerFirst(items, R.id.btn_ok);
        // An OK answer is stored as YES.
        api.awaitPrinted("stored answer YES for C01 of batch 20721");
        // Each stored answer removes its row, so three rows become two and then one.
        Screens.awaitItems(items, 2);
        Screens.answerFirst(items, R.id.btn_unacceptable);
        // The not-applicable button is stored as NA.
        api.awaitPrinted("stored answer NA for C02 of batch 20721");
        Screens.awaitItems(items, 1);
        Screens.answerFirst(items, R.id.btn_ok);

        // After the last answer the server finds no records, and trying again leads back to the
        // cushion sheet, while the list finishes.
        Screens.tryAgainOnNoRecords();
        assertEquals(CushionActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void answerThatIsNotStoredIsToldAndItsRowShowsNoAnswerForTheNextItem() {
        CusionListActivity list = Screens.openList(api, CusionListActivity.class, 20721, "C");
        RecyclerView items = (RecyclerView) list.findViewById(R.id.recycler_view);
        Screens.awaitItems(items, 3);
        // The link is changed only after the items have loaded, so just the answer post fails.
        Constants.BASE_URL = Screens.LOST_LINK;
        Screens.answerFirst(items, R.id.btn_ok);
        Screens.awaitNotSubmitted();

        // The answered row keeps the selected background even though storing failed.
        assertEquals(R.drawable.selected_tab_selector, shadowOf(items.getChildAt(0).findViewById(R.id.btn_ok).getBackground()).getCreatedFromResId());
        // When the first row view is reused for item 1, it shows the plain background, so a
        // selection is not carried over to the next item.
        View row = Screens.bindFirstRowTo(items, 1);
        assertEquals(R.drawable.tab_selector, shadowOf(row.findViewById(R.id.btn_ok).getBackground()).getCreatedFromResId());
    }
}
