package mellero.monish.diesetterchecklist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import mellero.monish.diesetterchecklist.Model.Constants;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Presses what a user presses on the app's screens, and waits for the web API's answers, which
 * Retrofit hands to the main looper.
 */
final class Screens {

    /** A link at which nothing listens on this machine, as when the connection is lost. */
    static final String LOST_LINK = "http://127.0.0.1:9/DieApi";

    private Screens() {
    }

    static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the app to start a screen, and starts it as Android would. */
    static Activity next() {
        return start(awaitStarted());
    }

    /** Starts the screen that an intent names, as Android would. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start a screen of its own; the permission requests are passed over. */
    static Intent awaitStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await("a screen to start", () -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        return app.getNextStartedActivity();
    }

    /** Logs in on the launcher screen, with the API settings naming the stand-in, and returns the menu. */
    static MenuActivity logIn(ApiStandInRule api) {
        new DataHolder(RuntimeEnvironment.getApplication()).addData("websrevicelink", api.link());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_UserCode)).setText("DS01");
        ((EditText) login.findViewById(R.id.edt_Password)).setText("press123");
        login.findViewById(R.id.btn_Login).performClick();
        return (MenuActivity) next();
    }

    /** Logs in and opens a check list with the extras that its check sheet hands on. */
    static <T extends Activity> T openList(ApiStandInRule api, Class<T> type, int schdBatchId, String sheetType) {
        logIn(api);
        Intent sheet = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("SchdBatchId", schdBatchId).putExtra("ChkSheetType", sheetType);
        return Robolectric.buildActivity(type, sheet).setup().get();
    }

    /** Waits for the "No Records Found!" dialog, checks it and presses its only button. */
    static void tryAgainOnNoRecords() {
        await("the empty-records dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oops No Records Found !", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** Waits for the list of a field to come from the web API, then picks one entry from it. */
    static void pick(AutoCompleteTextView field, int position) {
        await("the list of " + field, () -> field.getAdapter() != null);
        field.showDropDown();
        ListView entries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, entries.getAdapter().getItemId(position));
    }

    /** Draws a stroke on the signature pad of a check sheet and saves it. */
    static void sign(Activity sheet) {
        sheet.findViewById(R.id.btn_Signature).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.linearLayout);
        View pad = content.getChildAt(content.getChildCount() - 1);
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 150, 90, 0));
        dialog.findViewById(R.id.getsign).performClick();
    }

    /**
     * Opens the signature dialog and closes it with Back, as a user who changes their mind does,
     * then signs; the dialog must hold one pad.
     */
    static void signAfterClosingWithBack(Activity sheet) {
        sheet.findViewById(R.id.btn_Signature).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        sign(sheet);
        assertEquals(1, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout)).getChildCount());
    }

    /** Waits for the check list to show the given number of items. */
    static void awaitItems(RecyclerView list, int count) {
        await(count + " items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count);
    }

    /** Waits for the toast that tells the user that what was posted was not stored. */
    static void awaitNotSubmitted() {
        await("the failure to be told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("CheckList Not Submitted: "));
    }

    /**
     * Presses a screen's submit button while the connection is lost, checks that the user is told
     * and kept on the screen, then presses it again with the stand-in's link.
     */
    static void submitAfterALostConnection(ApiStandInRule api, Activity screen, int submit) {
        Constants.BASE_URL = LOST_LINK;
        screen.findViewById(submit).performClick();
        awaitNotSubmitted();
        assertFalse(screen.isFinishing());
        Constants.BASE_URL = api.link();
        screen.findViewById(submit).performClick();
    }

    /** Binds the first row of a check list to another item, as when the list scrolls, and returns it. */
    static View bindFirstRowTo(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(0));
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /** Presses a button on the first item of a check list. */
    static void answerFirst(RecyclerView list, int button) {
        list.getChildAt(0).findViewById(button).performClick();
    }
}
