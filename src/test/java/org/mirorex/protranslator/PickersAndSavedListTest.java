/*
 * Covers the language sheets and the lists of saved translations. It checks that a sheet offers
 * every language after a search, that a deletion persists, and that the database still saves after
 * onUpgrade. It also checks that rows expand and collapse on their own, that each list adapter
 * keeps one speech engine, and that flags follow a swap even after the static flags are cleared.
 */
package org.mirorex.protranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.mirorex.protranslator.db.DatabaseHelper;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class PickersAndSavedListTest extends AppTest {

    /**
     * Counts the items offered by the adapter of the newest sheet, whichever screen opened it.
     */
    static int offered() {
        return ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.RecyclerviewAll)).getAdapter().getItemCount();
    }

    @Test
    public void everySheetOffersAllLanguagesAfterASearch() throws InterruptedException {
        Activity[] screens = {Robolectric.setupActivity(Pharases.class), Robolectric.setupActivity(VoiceTranslator.class)};
        int[][] sides = {{R.id.frombtnP, R.id.tobtnP}, {R.id.fromcountyVT, R.id.tocountryVT}};
        for (int i = 0; i < screens.length; i++) {
            pick(screens[i], sides[i][0], "eng", "English(US)");
            // The other side's sheet opens with no query, so it must show all 57 languages even
            // though the previous sheet was filtered by "eng".
            screens[i].findViewById(sides[i][1]).performClick();
            assertEquals(57, offered());
        }
    }

    @Test
    public void aDeletedRowStaysDeleted() throws InterruptedException {
        Speak_and_Translate screen = TranslationTest.speakAndTranslate();
        TranslationTest.translate(screen, "hello");
        row(screen.findViewById(R.id.recyclerViewSAT), 0).findViewById(R.id.delete).performClick();
        // The delete button removes the note from the database too, not only from the list.
        assertEquals(0, new DatabaseHelper(screen).getNotes().size());
        // A fresh screen over an empty database leaves its list with no adapter at all, rather
        // than an empty one.
        assertNull(((RecyclerView) Robolectric.setupActivity(Speak_and_Translate.class).findViewById(R.id.recyclerViewSAT)).getAdapter());
    }

    @Test
    public void anUpgradedDatabaseStillSaves() {
        DatabaseHelper database = new DatabaseHelper(Robolectric.setupActivity(Speak_and_Translate.class));
        // The upgrade runs on the live writable database from version 1 to 2, and inserting must
        // still succeed afterwards.
        database.onUpgrade(database.getWritableDatabase(), 1, 2);
        assertTrue(database.insertInfo("hello", "hola", "en", "es", R.drawable.englishus, R.drawable.spanish));
        // The saved translation comes back through getToCountryName, so that getter holds the
        // translated text.
        assertEquals("hola", database.getNotes().get(0).getToCountryName());
    }

    static void assertExpanded(boolean expanded, View row, int panel) {
        assertEquals(expanded ? View.VISIBLE : View.GONE, row.findViewById(panel).getVisibility());
    }

    @Test
    public void aTapTogglesTheRowTapped() throws InterruptedException {
        Speak_and_Translate screen = TranslationTest.speakAndTranslate();
        TranslationTest.translate(screen, "one");
        TranslationTest.translate(screen, "two");
        RecyclerView saved = screen.findViewById(R.id.recyclerViewSAT);
        View last = row(saved, 1);
        // The newest row, at position 1, starts expanded and already laid out with a non-zero
        // width.
        assertExpanded(true, last, R.id.trans_visiSAT);
        assertTrue(last.findViewById(R.id.toLanguage).getWidth() > 0);
        last.findViewById(R.id.viiii).performClick();
        assertExpanded(false, last, R.id.trans_visiSAT);
        View first = row(saved, 0);
        // A tap changes only the row tapped: row 1 was collapsed by its own tap, and row 0 opens
        // on its tap.
        first.findViewById(R.id.viiii).performClick();
        assertExpanded(true, first, R.id.trans_visiSAT);
        // Binding a row again, as a scroll does, keeps the list's one speech engine.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        saved.getAdapter().bindViewHolder(saved.findViewHolderForAdapterPosition(0), 0);
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
        // A new save brings a new list, whose adapter takes the place of this one and its engine.
        TranslationTest.translate(screen, "three");
        // Waiting for row 2 makes sure the new adapter is in place before the old engine is
        // checked.
        row(saved, 2);
        assertTrue(shadowOf(engine).isShutdown());

        RecyclerView phrases = PhrasesTest.category(PhrasesTest.phrases(), 0).findViewById(R.id.recyclerViewTranslation);
        row(phrases, 0).findViewById(R.id.linear).performClick();
        // Phrase rows are independent: opening row 1 does not close row 0.
        row(phrases, 1).findViewById(R.id.linear).performClick();
        assertExpanded(true, row(phrases, 0), R.id.trans_visi);
        assertExpanded(true, row(phrases, 1), R.id.trans_visi);
        // Idling lets the expanded row lay out so its translation gets a width.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(phrases, 1).findViewById(R.id.tlanguageTPT).getWidth() > 0);
        row(phrases, 0).findViewById(R.id.linear).performClick();
        assertExpanded(false, row(phrases, 0), R.id.trans_visi);
    }

    @Test
    public void flagsFollowTheirLanguagesThroughASwap() throws InterruptedException {
        Speak_and_Translate screen = TranslationTest.speakAndTranslate();
        // With English(US) to Spanish picked, the swap makes Spanish the source, so the saved row
        // must show the Spanish flag first.
        screen.findViewById(R.id.changeLanguge).performClick();
        TranslationTest.translate(screen, "hola");
        View saved = row(screen.findViewById(R.id.recyclerViewSAT), 0);
        assertEquals(R.drawable.spanish, imageRes(saved, R.id.fromFlag));
        assertEquals(R.drawable.englishus, imageRes(saved, R.id.toFlag));

        Pharases phrases = PhrasesTest.phrases();
        phrases.findViewById(R.id.swapP).performClick();
        View phrase = row(PhrasesTest.category(phrases, 0).findViewById(R.id.recyclerViewTranslation), 0);
        assertEquals(R.drawable.spanish, imageRes(phrase, R.id.fflagTpT));
        assertEquals(R.drawable.englishus, imageRes(phrase, R.id.tflagTPT));

        // A new process: the next visit reads the flags back, and a swap there brings them home.
        Pharases.fromflag = 0;
        Pharases.toflag = 0;
        Pharases again = Robolectric.setupActivity(Pharases.class);
        again.findViewById(R.id.swapP).performClick();
        phrase = row(PhrasesTest.category(again, 0).findViewById(R.id.recyclerViewTranslation), 0);
        // The first visit ended swapped, Spanish to English(US); swapping the restored state flips
        // it back to English(US) to Spanish.
        assertEquals(R.drawable.englishus, imageRes(phrase, R.id.fflagTpT));
        assertEquals(R.drawable.spanish, imageRes(phrase, R.id.tflagTPT));
    }
}
