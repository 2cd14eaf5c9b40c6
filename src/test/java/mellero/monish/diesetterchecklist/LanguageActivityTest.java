/*
 * Robolectric tests showing that a language chosen on the language screen applies to screens built
 * afterwards. Picking Telugu opens the menu with a Telugu heading, and a new language screen is in
 * Telugu too. Choosing Hindi and then English brings back the English menu heading.
 */
package mellero.monish.diesetterchecklist;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * Every screen tested here shows its title in the txtHeading view.
     */
    private static String heading(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtHeading)).getText().toString();
    }

    @Test
    public void chosenLanguageIsFollowedByTheMenuAndTheLanguageScreen() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals("Change Language", heading(activity));

        activity.findViewById(R.id.crd_telugu).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // The menu is built from the intent the language screen started, so its heading shows the
        // language just chosen.
        assertEquals("మెనూ స్క్రీన్", heading(Robolectric.buildActivity(MenuActivity.class, next).setup().get()));
        // A language screen built afterwards is also in Telugu, so the choice outlasts the screen
        // that made it.
        assertEquals("భాష మార్చు", heading(Robolectric.buildActivity(LanguageActivity.class).setup().get()));
    }

    @Test
    public void englishIsChosenBackFromAnotherLanguage() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(R.id.crd_hindi).performClick();
        // A fresh screen is built after Hindi was chosen, so English is chosen from another
        // language and not from the default.
        activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(R.id.crd_eng).performClick();

        assertEquals("Menu Screen", heading(Robolectric.buildActivity(MenuActivity.class).setup().get()));
    }
}
