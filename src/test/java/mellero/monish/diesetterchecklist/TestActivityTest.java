/*
 * Drives TestActivity under Robolectric, with an API session already logged in and the device
 * address set to 127.0.0.1. It then checks the lines that the device listener prints as answers
 * are given. Each answer is expected to print one line on the open connection: "*" followed by the
 * signal string. N/A opens a new connection and the old one closes, and destroying the screen
 * closes the last one.
 */
package mellero.monish.diesetterchecklist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Rule
    public StandInRule device = new StandInRule();

    @Test
    public void answersSendTheirSignalsToTheDeviceUntilTheScreenCloses() {
        device.start("PokaYokeStandIn listening", "stubs/PokaYokeStandIn.java");
        Screens.logIn(api);
        // Stored before buildActivity, so the address is in place when the screen starts; the
        // listener binds only the loopback address.
        new DataHolder(RuntimeEnvironment.getApplication()).addData("PokaYokeIp", "127.0.0.1");
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity test = screen.get();
        RecyclerView items = (RecyclerView) test.findViewById(R.id.recycler_view);

        // Waits until three rows are bound, since getChildAt(0) could find no row before that.
        Screens.awaitItems(items, 3);
        assertEquals("Cushion pressure set as per die card", ((TextView) items.getChildAt(0).findViewById(R.id.text_item)).getText().toString());
        // The connection must be open before any answer, so that the first signal line is sent on
        // it.
        device.awaitPrinted("connected: /127.0.0.1");
        Screens.answerFirst(items, R.id.btn_ok);
        device.awaitPrinted("*YNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");
        Screens.answerFirst(items, R.id.btn_notOk);
        device.awaitPrinted("*NYNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");

        // Rebinds the first row view to adapter position 1, then checks which drawable its Not OK
        // image was created from.
        View row = Screens.bindFirstRowTo(items, 1);
        assertEquals(R.drawable.btn_switch_offddd, shadowOf(((ImageView) row.findViewById(R.id.btn_notOk)).getDrawable()).getCreatedFromResId());

        // N/A connects again, in place of the first connection; closing the screen closes the last.
        Screens.answerFirst(items, R.id.btn_unacceptable);
        device.awaitPrinted("connected: /127.0.0.1", 2);
        // This close belongs to the first connection and is printed before the screen is
        // destroyed.
        device.awaitPrinted("closed: /127.0.0.1");
        screen.pause().stop().destroy();
        device.awaitPrinted("closed: /127.0.0.1", 2);
    }
}
