/*
 * Follows text end to end through the translating screens, against the fake server. Typed and
 * spoken input is translated, saved and listed again. Input with no text, no languages or no
 * network is refused before any request. A failed request hides the progress bar and shows a
 * toast, and an HTTP error status reaches onError. In expected strings, es:hello means hello
 * translated with es as the target.
 */
package org.mirorex.protranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.mirorex.protranslator.db.DatabaseHelper;
import org.mirorex.protranslator.translate_api.TranslateApi;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class TranslationTest extends AppTest {

    /** Speak & Translate opened from the start screen, with English(US) to Spanish picked. */
    static Speak_and_Translate speakAndTranslate() throws InterruptedException {
        Speak_and_Translate screen = open(Robolectric.setupActivity(MainActivity.class), R.id.btnSpeakTranslate, Speak_and_Translate.class);
        pick(screen, R.id.fromside, "eng", "English(US)");
        pick(screen, R.id.toside, "span", "Spanish");
        return screen;
    }

    /**
     * Only sets the text and taps, without waiting, so callers wait with row or waitUntil before
     * reading results.
     */
    static void translate(Speak_and_Translate screen, String text) {
        ((EditText) screen.findViewById(R.id.edt_text)).setText(text);
        screen.findViewById(R.id.btn_translate).performClick();
    }

    @Test
    public void typedTextIsTranslatedSavedAndListedAgainOnTheNextLaunch() throws InterruptedException {
        Speak_and_Translate screen = speakAndTranslate();
        translate(screen, "good morning");
        View saved = row(screen.findViewById(R.id.recyclerViewSAT), 0);
        // The source text is also sent through the translator, with en-us as the target, so it
        // comes back as en-us:good morning.
        assertEquals("en-us:good morning", text(saved, R.id.fromLanguage));
        assertEquals("es:good morning", text(saved, R.id.toLanguage));
        assertEquals(R.drawable.englishus, imageRes(saved, R.id.fromFlag));
        assertEquals(R.drawable.spanish, imageRes(saved, R.id.toFlag));
        // The stored from code is the picked language's code, en-us for English(US).
        assertEquals("en-us", new DatabaseHelper(screen).getNotes().get(0).getFrom_code());

        // A second launch in the same test still lists the saved row and shows the picked target
        // name.
        Speak_and_Translate again = Robolectric.setupActivity(Speak_and_Translate.class);
        assertEquals("es:good morning", text(row(again.findViewById(R.id.recyclerViewSAT), 0), R.id.toLanguage));
        assertEquals("Spanish", text(again.getWindow().getDecorView(), R.id.tocountry));
    }

    @Test
    public void aSpeechResultIsTranslatedAndSaved() throws InterruptedException {
        Speak_and_Translate screen = speakAndTranslate();
        screen.findViewById(R.id.fromspechbtn).performClick();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add("thank you");
        // Robolectric delivers the recognizer result as onActivityResult would, with the spoken
        // words in EXTRA_RESULTS.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("es:thank you", text(row(screen.findViewById(R.id.recyclerViewSAT), 0), R.id.toLanguage));
        assertEquals(1, new DatabaseHelper(screen).getNotes().size());
    }

    @Test
    public void refusalsSendNothing() throws InterruptedException {
        Speak_and_Translate screen = open(Robolectric.setupActivity(MainActivity.class), R.id.btnSpeakTranslate, Speak_and_Translate.class);
        translate(screen, "");
        // An empty field is marked Required on the text view itself.
        assertEquals("Required", ((EditText) screen.findViewById(R.id.edt_text)).getError().toString());
        translate(screen, "hello");
        assertEquals("Select language", ShadowToast.getTextOfLatestToast());
        // A swap before any pick moves the placeholders to the other side; they still count.
        ShadowToast.reset();
        screen.findViewById(R.id.changeLanguge).performClick();
        translate(screen, "hello");
        assertEquals("Select language", ShadowToast.getTextOfLatestToast());
        VoiceTranslator voice = Robolectric.setupActivity(VoiceTranslator.class);
        // VoiceTranslator refuses in the same way after a swap with no picks.
        voice.findViewById(R.id.swapVT).performClick();
        ((EditText) voice.findViewById(R.id.textVT)).setText("hello");
        ShadowToast.reset();
        voice.findViewById(R.id.voicetranslate).performClick();
        assertEquals("Select language", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen refuses before sending, so no row may ever appear.
        shadowOf(network).setActiveNetworkInfo(null);
        screen = speakAndTranslate();
        translate(screen, "hello");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request that did start time to finish, so an empty list
        // shows that none was sent.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerViewSAT)).getChildCount());
    }

    @Test
    public void voiceTranslatorOpensTheResultWithBothTextsAndLanguages() throws InterruptedException {
        VoiceTranslator screen = open(Robolectric.setupActivity(MainActivity.class), R.id.btnVoiceTranslator, VoiceTranslator.class);
        pick(screen, R.id.fromcountyVT, "span", "Spanish");
        pick(screen, R.id.tocountryVT, "eng", "English(US)");
        // Spanish to English(US), once swapped, becomes English(US) to Spanish, which the from
        // label confirms.
        screen.findViewById(R.id.swapVT).performClick();
        assertEquals("English(US)", text(screen.getWindow().getDecorView(), R.id.fromcountyVT));
        ((EditText) screen.findViewById(R.id.textVT)).setText("hello");
        screen.findViewById(R.id.voicetranslate).performClick();
        // The result screen starts only after the background translation returns, so the test
        // waits for it.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoiceTransateDetail.class.getName(), result.getComponent().getClassName());

        View detail = Robolectric.buildActivity(VoiceTransateDetail.class, result).setup().get().getWindow().getDecorView();
        // Both texts arrive translated, with en-us for the source side and es for the target,
        // following the fake server's prefix rule.
        assertEquals("en-us:hello", text(detail, R.id.fromlanVTD));
        assertEquals("es:hello", text(detail, R.id.tolanVTD));
        assertEquals("English(US)", text(detail, R.id.fromCOuntryVTD));
        assertEquals("Spanish", text(detail, R.id.toCountryVTD));
    }

    @Test
    public void aFailedTranslationHidesTheProgressAndSaysSo() throws InterruptedException {
        Speak_and_Translate screen = speakAndTranslate();
        VoiceTranslator voice = open(Robolectric.setupActivity(MainActivity.class), R.id.btnVoiceTranslator, VoiceTranslator.class);
        pick(voice, R.id.fromcountyVT, "eng", "English(US)");
        pick(voice, R.id.tocountryVT, "span", "Spanish");
        String translator = System.getProperty("translate.url");
        // The translator is pointed at an address the test server does not answer, so the request
        // fails; TranslateApi reads the property on each request, so the change takes effect at
        // once.
        System.setProperty("translate.url", "http://127.0.0.1:9/");
        try {
            translate(screen, "hello");
            waitUntil(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
            assertEquals("Something wrong please try again!", ShadowToast.getTextOfLatestToast());
            assertEquals(0, new DatabaseHelper(screen).getNotes().size());

            ShadowToast.reset();
            ((EditText) voice.findViewById(R.id.textVT)).setText("hello");
            voice.findViewById(R.id.voicetranslate).performClick();
            waitUntil(() -> voice.findViewById(R.id.progressBarVT).getVisibility() == View.GONE);
            assertEquals("Something wrong please try again!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(voice).getNextStartedActivity());
        } finally {
            // Restoring the property in finally keeps later tests talking to the fake server even
            // if an assertion fails.
            System.setProperty("translate.url", translator);
        }
    }

    @Test
    public void anErrorStatusReachesOnError() throws InterruptedException {
        // A one-element array lets the anonymous listener store the error, since it can only
        // capture effectively final locals.
        Exception[] error = new Exception[1];
        TranslateApi api = new TranslateApi();
        api.setOnTranslationCompleteListener(new TranslateApi.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {
            }

            @Override
            public void onCompleted(String text) {
                // Completion would mean the 400 response was read as a translation, so it fails
                // the test.
                throw new AssertionError("completed with " + text);
            }

            @Override
            public void onError(Exception e) {
                error[0] = e;
            }
        });
        // xx is the source code the fake server refuses with status 400.
        api.execute("hello", "xx", "es");
        waitUntil(() -> error[0] != null);
        // HttpURLConnection reports the error status as an IOException from getInputStream;
        // doInBackground keeps it, and onPostExecute passes it to onError.
        assertTrue(error[0] instanceof java.io.IOException);
    }
}
