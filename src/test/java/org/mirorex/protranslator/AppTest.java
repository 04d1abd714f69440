/*
 * Starts one local HTTP server that fakes the translator and the dictionary, and points both URL
 * properties at it before any test runs. Before each test it puts the screens' static language
 * state back to placeholders. Helpers drive real screens: open builds the next activity from the
 * Intent a click recorded, pick searches a sheet and taps a row, and waitUntil idles the main
 * looper so background results reach the UI.
 */
package org.mirorex.protranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: an HTTP server on 127.0.0.1 that answers the translator and the dictionary
 * requests, with translate.url and dictionary.url pointed at it, and helpers that wait for
 * background work and pick languages in the bottom sheet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Translator: "xx" is a language it refuses; otherwise the text comes back marked with the
        // target code, in two pieces, as the web translator splits sentences.
        server.createContext("/translate_a/single", exchange -> {
            Map<String, String> query = new HashMap<>();
            // The raw query is split on '&' and each pair only on its first '=', so an encoded '='
            // inside q stays in the value until it is decoded.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            // The 400 status makes HttpURLConnection.getInputStream throw an IOException, which
            // TranslateApi hands to onError; anErrorStatusReachesOnError depends on this.
            if (query.get("sl").equals("xx")) {
                send(exchange, 400, "[]");
                return;
            }
            // Quotes are escaped so the text stays one JSON string. With q of hello and tl of es
            // the body is [[["es:",""],["hello","hello"]],null,"en"], and TranslateApi joins the
            // first element of each piece into "es:hello".
            String q = query.get("q").replace("\"", "\\\"");
            send(exchange, 200, "[[[\"" + query.get("tl") + ":\",\"\"],[\"" + q + "\",\"" + q + "\"]],null,\"en\"]");
        });
        // Dictionary: only "dog" is known.
        server.createContext("/v2/entries/en/", exchange -> {
            if (!exchange.getRequestURI().getPath().endsWith("/dog")) {
                send(exchange, 404, "{\"title\":\"No Definitions Found\"}");
                return;
            }
            send(exchange, 200, "[{\"word\":\"dog\",\"meanings\":["
                    + "{\"partOfSpeech\":\"noun\",\"definitions\":[{\"definition\":\"a domesticated canine\",\"example\":\"the dog barked\",\"synonyms\":[\"domestic dog\",\"hound\"]}]},"
                    + "{\"partOfSpeech\":\"verb\",\"definitions\":[{\"definition\":\"go after with the intent to catch\",\"example\":\"dogs chased the rabbit\",\"synonyms\":[]}]}]}]");
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // TranslateApi reads translate.url on every request, so a test can change it later and the
        // next request follows the change. The base ends in '/' because the request paths are
        // appended to it.
        System.setProperty("translate.url", base);
        System.setProperty("dictionary.url", base);
    }

    static void send(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The language choices are static fields: each test starts with none. */
    @Before
    public void resetLanguages() {
        // Placeholder names, not null, are what a screen holds before any pick;
        // refusalsSendNothing expects them to trigger the Select language toast.
        Speak_and_Translate.strfrom = "fromCountry";
        Speak_and_Translate.strto = "toCountry";
        Speak_and_Translate.strfcode = Speak_and_Translate.strtcode = null;
        VoiceTranslator.strfrom = "fromCountry";
        VoiceTranslator.strto = "toCountry";
        VoiceTranslator.strfcode = VoiceTranslator.strtcode = null;
        Pharases.strfrom = "fromCountry";
        Pharases.strto = "toCountry";
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds with an AssertionError. Each round runs the main looper's
        // pending tasks, such as an AsyncTask's onPostExecute, then sleeps 10 ms so the background
        // thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps side of screen to open its language sheet, searches for query and taps the row named name. */
    static void pick(Activity screen, int side, String query, String name) throws InterruptedException {
        screen.findViewById(side).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.RecyclerviewAll).getRootView();
        ((SearchView) sheet.findViewById(R.id.searchView)).setQuery(query, false);
        RecyclerView list = sheet.findViewById(R.id.RecyclerviewAll);
        // 57 is the full language count, so a smaller count means the query has filtered the list.
        // Waiting until every remaining item has a child view lets the loop below see all of them.
        waitUntil(() -> list.getAdapter().getItemCount() < 57 && list.getChildCount() == list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.country_name)).getText().toString().equals(name)) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Taps button in from and starts the screen it asks for, as Android would. */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        // The Intent the click recorded is used to build the screen, so its extras arrive as a
        // real launch would pass them; the assertion fails at once if the button targets another
        // class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The row at position once the list shows it. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int imageRes(View root, int id) {
        // Robolectric records which drawable resource the image was created from, so tests can
        // compare it with R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
