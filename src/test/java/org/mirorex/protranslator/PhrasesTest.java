/*
 * Drives the phrase screens with English(US) to Spanish picked. A category opens a list whose
 * translations all come from the fake translator, and each row can speak, copy and share its
 * translation. Expected texts carry the target code prefix the test server adds: es for Spanish
 * and en-us for English(US).
 */
package org.mirorex.protranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

public class PhrasesTest extends AppTest {

    /** Phrases opened from the start screen, with English(US) to Spanish picked. */
    static Pharases phrases() throws InterruptedException {
        Pharases screen = open(Robolectric.setupActivity(MainActivity.class), R.id.btnPhrases, Pharases.class);
        pick(screen, R.id.frombtnP, "eng", "English(US)");
        pick(screen, R.id.tobtnP, "span", "Spanish");
        return screen;
    }

    /** Taps the category at position and opens it as its row asks. */
    static PhrasesTranslation category(Pharases screen, int position) throws InterruptedException {
        row(screen.findViewById(R.id.phrasesRV), position).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Building from the recorded Intent passes the category's extras, such as its toolbar
        // title, as a real launch would.
        return Robolectric.buildActivity(PhrasesTranslation.class, intent).setup().get();
    }

    @Test
    public void aCategoryListsItsPhrasesWithTranslations() throws InterruptedException {
        PhrasesTranslation restaurant = category(phrases(), 3);
        assertEquals("At a Restaurant", text(restaurant.getWindow().getDecorView(), R.id.toolbarText));
        RecyclerView list = restaurant.findViewById(R.id.recyclerViewTranslation);
        // Waiting for the last row first makes sure the list is filled before its count is read.
        View last = row(list, 3);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("What's on the menu?", text(last, R.id.fromlanguageTPT));
        // The row shows the source phrase unchanged and its translation as es: plus that phrase,
        // which is the fake translator's answer for a Spanish target.
        assertEquals("es:What's on the menu?", text(last, R.id.tlanguageTPT));
        assertEquals("English(US)", text(last, R.id.fcountryTPT));
        assertEquals("Spanish", text(last, R.id.tcoountryTPT));
        assertEquals(R.drawable.englishus, imageRes(last, R.id.fflagTpT));
        assertEquals(R.drawable.spanish, imageRes(last, R.id.tflagTPT));
        assertEquals("es:A table for two, please.", text(row(list, 0), R.id.tlanguageTPT));
        // A prefix of en-us here shows that English(US) is sent to the translator as the code
        // en-us.
        assertEquals("en-us:The menu, please.", restaurant.fromLanguageTranslate("The menu, please."));
    }

    @Test
    public void aRowSpeaksCopiesAndSharesItsTranslation() throws InterruptedException {
        PhrasesTranslation everyday = category(phrases(), 0);
        View first = row(everyday.findViewById(R.id.recyclerViewTranslation), 0);
        first.findViewById(R.id.speakerTPT).performClick();
        // The speaker reads the translated side, not the source phrase; the test reads it from the
        // last speech engine created.
        assertEquals("es:Hy!", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        first.findViewById(R.id.copyTPT).performClick();
        ClipboardManager clipboard = (ClipboardManager) everyday.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("es:Hy!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        first.findViewById(R.id.shareTPT).performClick();
        Intent share = shadowOf(everyday).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("es:Hy!", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
