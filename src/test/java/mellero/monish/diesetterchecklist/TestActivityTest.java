package mellero.monish.diesetterchecklist;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Rule
    public StandInRule device = new StandInRule();

    @Test
    public void okAndNotOkSendTheirSignalsToTheDevice() {
        device.start("PokaYokeStandIn listening", "stubs/PokaYokeStandIn.java");
        Screens.logIn(api);
        new DataHolder(RuntimeEnvironment.getApplication()).addData("PokaYokeIp", "127.0.0.1");
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView items = (RecyclerView) test.findViewById(R.id.recycler_view);

        Screens.awaitItems(items, 3);
        assertEquals("Cushion pressure set as per die card", ((TextView) items.getChildAt(0).findViewById(R.id.text_item)).getText().toString());
        device.awaitPrinted("connected: /127.0.0.1");
        Screens.answerFirst(items, R.id.btn_ok);
        device.awaitPrinted("*YNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");
        Screens.answerFirst(items, R.id.btn_notOk);
        device.awaitPrinted("*NYNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");
    }
}
