package org.mirorex.protranslator.translate_api;

import android.os.AsyncTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Translates one text with the web translator: execute(text, sourceCode, targetCode). The request
 * runs off the main thread; AsyncTask's serial executor finishes requests in the order they were
 * made. The base address is the system property "translate.url".
 */
public class TranslateApi extends AsyncTask<String, Void, String> {

    private OnTranslationCompleteListener listener;
    private Exception error;

    public void setOnTranslationCompleteListener(OnTranslationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStartTranslation();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String url = System.getProperty("translate.url", "https://translate.googleapis.com/")
                    + "translate_a/single?client=gtx&sl=" + URLEncoder.encode(params[1], "UTF-8")
                    + "&tl=" + URLEncoder.encode(params[2], "UTF-8")
                    + "&dt=t&q=" + URLEncoder.encode(params[0], "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // The first element lists the translated pieces; each piece starts with its text.
                StringBuilder translated = new StringBuilder();
                for (JsonElement piece : new JsonParser().parse(reader).getAsJsonArray().get(0).getAsJsonArray()) {
                    translated.append(piece.getAsJsonArray().get(0).getAsString());
                }
                return translated.toString();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String translated) {
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onCompleted(translated);
        }
    }

    public interface OnTranslationCompleteListener {
        void onStartTranslation();

        void onCompleted(String text);

        void onError(Exception e);
    }
}
