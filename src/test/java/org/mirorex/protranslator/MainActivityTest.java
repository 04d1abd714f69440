/*
 * Checks the start screen's routing: each of the five buttons must start its own screen, and the
 * word button must carry the typed word.
 */
package org.mirorex.protranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.mirorex.protranslator.drawer_activities.About_US;
import org.mirorex.protranslator.drawer_activities.SettingsActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTest {

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);
        int[] buttons = {R.id.btnSpeakTranslate, R.id.btnVoiceTranslator, R.id.btnPhrases, R.id.btnSettings, R.id.btnAbout};
        Class<?>[] screens = {Speak_and_Translate.class, VoiceTranslator.class, Pharases.class, SettingsActivity.class, About_US.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the Intent it returns, so reading it right after each
            // click pairs every button with its own launch.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        ((EditText) main.findViewById(R.id.edtWord)).setText("dog");
        main.findViewById(R.id.btnWord).performClick();
        // The word field is filled before the tap because the button reads it on click.
        Intent word = shadow.getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("dog", word.getStringExtra("WORD"));
    }
}
