/*
 * Keeps a stack of the screens it has started and treats the last one as the current screen. Each
 * command acts on that screen or on the dialog shown over it. After each command, settle idles the
 * main looper while the web API answers, opens any screen the app started, and prints only what
 * changed: new toasts, a different set of field errors, a newly shown dialog, or a new top screen.
 * It drops finished screens but always keeps at least one, so current() has a screen to return.
 */
package mellero.monish.diesetterchecklist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, from the launcher activity of the manifest, with
 * Robolectric as the host. It prints the texts of the first screen and saves a screenshot of it
 * to target/start.png, then takes one command a line from standard input and prints what the
 * screens show after it:
 *   type ID TEXT, click ID [ROW], pick ID POSITION, sign, press TEXT, back, show, shot,
 *   set KEY VALUE, open ACTIVITY
 * ID is a view's id name, such as edt_UserCode; ROW is a check list's row. set stores one of the
 * app's settings, and open starts a screen by its class name, as adb's am start does. Run it with:
 * mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Screens in the order they were opened; current() is the last one, and settle removes those
     * that are finishing.
     */
    private final List<Activity> screens = new ArrayList<>();
    /**
     * The dialog that was showing after the last settle; find and press look in it before the
     * screen, and settle prints a dialog only when it differs from this one.
     */
    private Dialog shownDialog;
    /**
     * How many toasts have already been reported, so settle prints only the ones that came after.
     */
    private int toastsShown;
    /**
     * The error lines printed last time; they are printed again only when the text changes.
     */
    private String errorsShown = "";

    /**
     * Runs the one test through JUnitCore so it can be started as a program, prints the trace of
     * any failure and exits with 0 on success or 1 on failure.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // A device has an ANDROID_ID, which the app sends as its device id; Robolectric sets none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-app-device");
        // The launch intent comes from the manifest's launcher activity, the one Android would
        // start.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        open(launch);
        // The screenshot is taken before settle, so it shows the first screen as first laid out.
        shot("target/start.png");
        settle();
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads commands until standard input ends; blank lines are skipped without a settle.
        for (String line = commands.readLine(); line != null; line = commands.readLine()) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                try {
                    // Splitting into at most three parts keeps spaces in the last argument: "type
                    // edt_Password my pass" sets the text to "my pass".
                    run(line.trim().split(" ", 3));
                } catch (RuntimeException e) {
                    System.out.println("  not done: " + e);
                }
                // settle runs even after a failed command, so anything the command started is
                // still reported.
                settle();
            }
        }
    }

    /**
     * The list is never empty once open has added the launcher screen, because settle never
     * removes the last one.
     */
    private Activity current() {
        return screens.get(screens.size() - 1);
    }

    private void open(Intent intent) {
        screens.add(Screens.start(intent));
        System.out.println("Screen: " + current().getClass().getSimpleName());
        printTexts(current().getWindow().getDecorView());
    }

    /**
     * command[0] is the verb, and command[1] and command[2] are its arguments when given.
     */
    private void run(String[] command) throws Exception {
        Activity screen = current();
        switch (command[0]) {
            case "type":
                ((EditText) find(command[1])).setText(command.length > 2 ? command[2] : "");
                break;
            case "click":
                View view = find(command[1]);
                if (command.length > 2) {
                    // With a ROW argument, only the id of the view that find returned is used, and
                    // the view is looked up again in that child of recycler_view: "click btn_ok 0"
                    // presses OK on the first row shown. ROW counts rows on screen, not adapter
                    // positions.
                    view = ((RecyclerView) screen.findViewById(R.id.recycler_view)).getChildAt(Integer.parseInt(command[2]))
                            .findViewById(view.getId());
                }
                view.performClick();
                break;
            case "pick":
                View field = find(command[1]);
                // A Spinner is set directly; any other field is cast to AutoCompleteTextView and
                // picked from its dropdown.
                if (field instanceof Spinner) {
                    ((Spinner) field).setSelection(Integer.parseInt(command[2]));
                } else {
                    Screens.pick((AutoCompleteTextView) field, Integer.parseInt(command[2]));
                }
                break;
            case "sign":
                Screens.sign(screen);
                break;
            case "press":
                // Rejoins the split words: "press Save Changes now" arrives as "Save" and "Changes
                // now" and is matched as "Save Changes now".
                String text = command.length > 2 ? command[1] + " " + command[2] : command[1];
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // The search goes first to the shown dialog, then to a popup that is showing, then
                // to the screen; if nothing matches, the null click throws and is reported as not
                // done.
                View button = shownDialog != null ? withText(shownDialog.getWindow().getDecorView(), text) : null;
                button = button == null && popup != null && popup.isShowing() ? withText(popup.getContentView(), text) : button;
                (button != null ? button : withText(screen.getWindow().getDecorView(), text)).performClick();
                break;
            case "back":
                // Back goes to the current screen; settle then drops the screen if it finished.
                screen.onBackPressed();
                break;
            case "show":
                printTexts(screen.getWindow().getDecorView());
                break;
            case "shot":
                shot("target/screen.png");
                break;
            case "set":
                // Stores a value in DataHolder the same way the tests store "websrevicelink".
                new DataHolder(screen).addData(command[1], command.length > 2 ? command[2] : "");
                break;
            case "open":
                // The class name is taken relative to the app's package, so "open MenuActivity"
                // starts that screen.
                open(new Intent().setClassName(screen, screen.getPackageName() + "." + command[1]));
                break;
            default:
                System.out.println("Commands: type ID TEXT, click ID [ROW], pick ID POSITION, sign, press TEXT, back, show, shot, set KEY VALUE, open ACTIVITY");
        }
    }

    /** Lets the web API answer, then prints the toasts, field errors, dialogs and screens that followed. */
    private void settle() throws Exception {
        // Forty rounds of 25 ms of looper time plus 25 ms of real sleep give replies from the
        // network thread about a second to arrive.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            Intent next = app.getNextStartedActivity();
            // Intents without a component, such as permission requests, are taken from the queue
            // and skipped; a real screen is opened and the count starts again, so each new screen
            // gets its own second.
            if (next != null && next.getComponent() != null) {
                open(next);
                i = 0;
            }
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            // Prints only the latest toast, noting how many came since the last report; two new
            // toasts print as "(the last of 2)".
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast()
                    + (ShadowToast.shownToastCount() - toastsShown > 1 ? " (the last of " + (ShadowToast.shownToastCount() - toastsShown) + ")" : ""));
            toastsShown = ShadowToast.shownToastCount();
        }
        StringBuilder errors = new StringBuilder();
        collectErrors(current().getWindow().getDecorView(), errors);
        // All errors are compared as one block, so a change to any field prints them all again,
        // and clearing them prints nothing.
        if (!errors.toString().equals(errorsShown)) {
            System.out.print(errors);
            errorsShown = errors.toString();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed once while it stays showing; it is printed again only if it closes
        // and a different one opens.
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            System.out.println("  dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        shownDialog = dialog != null && dialog.isShowing() ? dialog : null;
        Activity shown = current();
        // Finishing screens are removed only while at least one screen is still running, so
        // current() always has a screen.
        if (screens.stream().anyMatch(screen -> !screen.isFinishing())) {
            screens.removeIf(Activity::isFinishing);
        }
        // Prints the new top screen when a back or a finish has uncovered an earlier one.
        if (current() != shown) {
            System.out.println("Screen: " + current().getClass().getSimpleName());
            printTexts(current().getWindow().getDecorView());
        }
    }

    private View find(String idName) {
        // Turns an id name such as edt_UserCode into its id; an unknown name gives 0.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        // A dialog that is showing hides the screen below it, so its views are searched first.
        View view = shownDialog != null ? shownDialog.findViewById(id) : null;
        return view != null ? view : current().findViewById(id);
    }

    /**
     * Searches depth first and returns the first shown TextView whose text equals the given text,
     * ignoring case; buttons are TextViews, so they match too.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void shot(String file) throws Exception {
        View decor = current().getWindow().getDecorView();
        // The bitmap is the size of the decor view; NATIVE graphics mode makes the draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file is overwritten on each shot; the quality argument has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /**
     * Walks the whole view tree and adds one line for each TextView that has an error set, named
     * by its id.
     */
    private static void collectErrors(View view, StringBuilder errors) {
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            errors.append("  error on ").append(view.getResources().getResourceEntryName(view.getId())).append(": ")
                    .append(((TextView) view).getError()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectErrors(((ViewGroup) view).getChildAt(i), errors);
            }
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, so "[Enter Password]" marks a field
            // that is still blank.
            boolean showsHint = text instanceof EditText && text.getText().length() == 0;
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println("  " + id + (showsHint ? "[" + text.getHint() + "]" : text.getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
