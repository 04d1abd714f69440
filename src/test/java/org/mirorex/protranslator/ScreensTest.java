/*
 * Opens the settings, about and detail screens directly, without going through the start screen.
 * It checks what each screen shows from its own layout or from the extras its callers pass.
 */
package org.mirorex.protranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.angads25.toggle.widget.LabeledSwitch;

import org.junit.Test;
import org.mirorex.protranslator.drawer_activities.About_US;
import org.mirorex.protranslator.drawer_activities.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTest {

    @Test
    public void settingsOpensWithEverySwitchOnAndATapTogglesOne() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        int[] ids = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five};
        for (int id : ids) {
            assertTrue(((LabeledSwitch) settings.findViewById(id)).isOn());
        }
        LabeledSwitch three = settings.findViewById(R.id.three);
        // A click on one switch flips only that switch; its neighbour stays on.
        three.performClick();
        assertFalse(three.isOn());
        assertTrue(((LabeledSwitch) settings.findViewById(R.id.four)).isOn());
    }

    @Test
    public void aboutOpens() {
        About_US about = Robolectric.setupActivity(About_US.class);
        ViewGroup content = about.findViewById(android.R.id.content);
        // The title text is the first child of the About screen's content, so the check reads it
        // by position.
        assertEquals("Pro Translator", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void everyScreenInflatesWhenStartedAsItsCallersStartIt() {
        // Each screen is started bare, with no picks, and must still inflate its main view.
        assertNotNull(Robolectric.setupActivity(Speak_and_Translate.class).findViewById(R.id.recyclerViewSAT));
        assertNotNull(Robolectric.setupActivity(VoiceTranslator.class).findViewById(R.id.textVT));
        assertNotNull(Robolectric.setupActivity(Pharases.class).findViewById(R.id.phrasesRV));
        Intent phrases = new Intent(RuntimeEnvironment.getApplication(), PhrasesTranslation.class)
                .putExtra("toolbartext", "Days");
        assertEquals("Days", text(Robolectric.buildActivity(PhrasesTranslation.class, phrases).setup().get().getWindow().getDecorView(), R.id.toolbarText));
        Intent word = new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class)
                .putExtra("WORD", "cat");
        assertEquals("cat", text(Robolectric.buildActivity(WordDetailActivity.class, word).setup().get().getWindow().getDecorView(), R.id.tv_word));
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), VoiceTransateDetail.class)
                .putExtra("fromLang", "hello").putExtra("toLang", "hola")
                .putExtra("fromcon", "English(US)").putExtra("tocon", "Spanish");
        VoiceTransateDetail screen = Robolectric.buildActivity(VoiceTransateDetail.class, detail).setup().get();
        assertEquals("hola", text(screen.getWindow().getDecorView(), R.id.tolanVTD));
        assertEquals("English(US)", text(screen.getWindow().getDecorView(), R.id.fromCOuntryVTD));
    }
}
