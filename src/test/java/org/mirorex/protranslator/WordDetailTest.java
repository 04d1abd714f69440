package org.mirorex.protranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class WordDetailTest extends AppTest {

    static WordDetailActivity lookUp(String word) throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.edtWord)).setText(word);
        WordDetailActivity screen = open(main, R.id.btnWord, WordDetailActivity.class);
        waitUntil(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void aKnownWordShowsEveryDefinitionWithItsExampleAndTheSynonyms() throws InterruptedException {
        WordDetailActivity screen = lookUp("dog");
        View root = screen.getWindow().getDecorView();
        assertEquals("dog", text(root, R.id.tv_word));
        String shown = text(root, R.id.tv_example);
        assertTrue(shown, shown.contains("a domesticated canine") && shown.contains("the dog barked"));
        assertTrue(shown, shown.contains("go after with the intent to catch") && shown.contains("dogs chased the rabbit"));
        ListView synonyms = screen.findViewById(R.id.listview);
        assertEquals(2, synonyms.getAdapter().getCount());
        assertEquals("hound", synonyms.getAdapter().getItem(1));

        screen.findViewById(R.id.btn_translate).performClick();
        Intent translate = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoiceTranslator.class.getName(), translate.getComponent().getClassName());
        assertEquals(shown, translate.getStringExtra("WORD"));

        ActivityController<WordDetailActivity> visit = Robolectric.buildActivity(WordDetailActivity.class, new Intent(screen, WordDetailActivity.class).putExtra("WORD", "dog")).setup();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        visit.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void anUnknownWordOrNoServerShowsAFailure() throws InterruptedException {
        lookUp("qwxzy");
        assertEquals("Something wrong please try again!", ShadowToast.getTextOfLatestToast());

        String dictionary = System.getProperty("dictionary.url");
        System.setProperty("dictionary.url", "http://127.0.0.1:9/");
        try {
            lookUp("dog");
            assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        } finally {
            System.setProperty("dictionary.url", dictionary);
        }
    }
}
