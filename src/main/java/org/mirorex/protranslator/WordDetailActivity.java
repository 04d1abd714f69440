/*
 * Shows a dictionary entry for the word passed as the "WORD" extra. getWordDetail's Retrofit call
 * fills tvWordDetail with HTML-formatted definitions and examples and the list view with synonyms,
 * and it hides the progress bar however the call ends. A TextToSpeech engine, made in onCreate and
 * shut down in onDestroy, reads the word aloud. The copy, share and translate buttons all use the
 * rendered detail text, and translate hands it to VoiceTranslator as that screen's "WORD" extra.
 */
package org.mirorex.protranslator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.mirorex.protranslator.network.Api;
import org.mirorex.protranslator.network.MyClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WordDetailActivity extends AppCompatActivity {

    FloatingActionButton btnSpeak, btnCopy, btnShare;
    Button btnTranslate;
    ProgressBar progressBar;
    TextView tvWordDetail, tvWord;
    ListView listView;

    Api api;

    private AdView adView;

    /**
     * Created in onCreate. Its initialization finishes asynchronously in onInit, where English is
     * selected.
     */
    private TextToSpeech mTTS;

    /**
     * word keeps "" only when there is no intent, since getStringExtra returns null for a missing
     * extra. wordDetail accumulates the HTML built by getWordDetail and is only ever appended to.
     */
    String word = "";
    String wordDetail = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_detail);

        //Set toolbar as at the top
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if there is no action bar. setSupportActionBar above installs the
        // toolbar as one.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.word_detail);


        Intent intent = getIntent();
        if (intent!=null){
            word = intent.getStringExtra("WORD");
        }

        adView = findViewById(R.id.ad_view);
        //initialize item
        btnSpeak = findViewById(R.id.btn_voice);
        btnCopy = findViewById(R.id.btn_copy);
        btnShare = findViewById(R.id.btn_share);
        btnTranslate = findViewById(R.id.btn_translate);
        tvWordDetail = findViewById(R.id.tv_example);
        tvWord = findViewById(R.id.tv_word);
        listView = findViewById(R.id.listview);
        progressBar = findViewById(R.id.progress);

        //set word text
        tvWord.setText(word);

        // A single Api service from the shared client, used by getWordDetail.
        api = MyClient.getClient().create(Api.class);

        //set TextToSpeech properties
        mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // A failed initialization or an unsupported language is only logged, and the speak
                // button still calls speak.
                if (status == TextToSpeech.SUCCESS) {
                    // Set language to English
                    int result = mTTS.setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Language data is missing or not supported
                        Log.e("TTS", "Language not supported");
                    }
                } else {
                    // Initialization failed
                    Log.e("TTS", "Initialization failed");
                }
            }
        });

        // The request is asynchronous, and Retrofit delivers its callback later on the main
        // thread, where the views are updated.
        getWordDetail();

        // Set up click listener for the speak button
        btnSpeak.setOnClickListener(new View.OnClickListener() {
            // QUEUE_FLUSH drops anything still queued, so repeated taps restart the word instead
            // of stacking it.
            @Override
            public void onClick(View v) {
                // Speak the text
                mTTS.speak(word, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //set to ClipBoard
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The TextView holds the parsed HTML, so toString gives plain text without tags.
                ClipData clip = ClipData.newPlainText("label", tvWordDetail.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(WordDetailActivity.this, "Copy to ClipBoard", Toast.LENGTH_SHORT).show();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //share
                Intent intent = new Intent();
                // Sends the same plain detail text to any app that accepts text/plain.
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,tvWordDetail.getText().toString());
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        btnTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //go to VoiceTranslator activity
                Intent intent = new Intent(WordDetailActivity.this,VoiceTranslator.class);
                // Passes the detail text, not the word, so VoiceTranslator's input starts with
                // every definition and example.
                intent.putExtra("WORD",tvWordDetail.getText().toString());
                startActivity(intent);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                super.onAdImpression();
            }


        });
    }

    /**
     * Each definition is appended to wordDetail, so tvWordDetail shows every definition of every
     * meaning with its example, in order.
     */
    private void getWordDetail() {
        // Only the first element of the root array is read. Each definition adds an h4 heading
        // followed by an indented Example line, and a missing definition or example becomes an
        // empty string. Example: two definitions give "<h4>d1</h4> &nbsp;&nbsp;Example:<br>
        // &nbsp;&nbsp;e1<h4>d2</h4>…", where each heading block starts a new line.
        api.getWordDetail(word).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                if (response.isSuccessful()){
                    // Handle the successful response
                    JsonArray rootArray = response.body();
                    // Assuming the response is an array of one object
                    JsonObject obj = (JsonObject) rootArray.get(0);

                    // Get meanings array
                    JsonArray meaningsArray = obj.getAsJsonArray("meanings");

                    // Iterate through meanings
                    for (int i = 0; i < meaningsArray.size(); i++) {
                        JsonObject meaningObj = (JsonObject) meaningsArray.get(i);

                        // Get definitions array
                        JsonArray definitionsArray = meaningObj.getAsJsonArray("definitions");

                        // Iterate through definitions
                        for (int j = 0; j < definitionsArray.size(); j++) {
                            JsonObject definitionObj = (JsonObject) definitionsArray.get(j);
                            String example = "";
                            String definition = "";
                            // Get definition
                            if(definitionObj.has("definition"))
                                definition = definitionObj.get("definition").getAsString();

                            // Get example (if available)
                            if (definitionObj.has("example")) {
                                example = definitionObj.get("example").getAsString();
                            }

                            wordDetail += "<h4>"+definition+"</h4> &nbsp;&nbsp;Example:<br> &nbsp;&nbsp;"+example;

                            // The whole accumulated string is parsed and set again after every
                            // definition, so the view ends up showing all of them.
                            tvWordDetail.setText(HtmlCompat.fromHtml(wordDetail, HtmlCompat.FROM_HTML_MODE_LEGACY));

                            // The list is built per definition, and the adapter is set only when
                            // the last synonym is added, so an empty synonyms array sets nothing.
                            // Each later definition with synonyms replaces the adapter. If one
                            // definition lists x and y and a later one lists z, the list ends up
                            // showing only z.
                            if(definitionObj.has("synonyms")){
                                JsonArray synonyms = definitionObj.get("synonyms").getAsJsonArray();
                             List<String> list = new ArrayList<>();
                                 for(int k=0;k<synonyms.size();k++){
                                    list.add(synonyms.get(k).getAsString());
                                    if(k == synonyms.size()-1){
                                        // The platform activity_list_item layout shows each
                                        // synonym in its text1 view.
                                        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(WordDetailActivity.this,android.R.layout.activity_list_item, android.R.id.text1,list);
                                        listView.setAdapter(arrayAdapter);
                                    }
                                 }

                            }

                        }
                    }
                    // The progress bar is hidden on every ending: after parsing, on an
                    // unsuccessful status, and on failure.
                    progressBar.setVisibility(View.GONE);
                }
                else{
                    Toast.makeText(WordDetailActivity.this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Handle failure

                progressBar.setVisibility(View.GONE);
                // On failure the toast shows the throwable's own message rather than the generic
                // text used for an unsuccessful response.
                Toast.makeText(WordDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Home runs onBackPressed, and the call still falls through to the superclass, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Back button in the toolbar
        if(item.getItemId() == android.R.id.home){
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine created in onCreate.
        mTTS.shutdown();
        super.onDestroy();
    }
}
