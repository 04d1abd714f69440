/*
 * Shows one translation pair: two texts and two country labels read from the intent extras
 * fromLang, toLang, fromcon and tocon, with copy, speak and share buttons for each side and a
 * banner ad. A single TextToSpeech engine is created in onCreate, used by both speak buttons and
 * shut down in onDestroy. Nothing is stored; every action reads the text currently in the matching
 * TextView.
 */
package org.mirorex.protranslator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;

public class VoiceTransateDetail extends AppCompatActivity  {
    ImageButton fromCopy, toCopy, toSpeaker,fromSpeaker, toShare, fromShare;
    TextView fromLang, toLang, fromCountryName, toCountryName;
    ImageView backVTD;
    /**
     * One engine serves both speaker buttons; it lives from onCreate to onDestroy.
     */
    private TextToSpeech mTTS;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_transate_detail);
        fromCopy = findViewById(R.id.fromcopyVTD);
        toCopy = findViewById(R.id.tocopyVTD);
        toSpeaker = findViewById(R.id.tospeakerVTD);
        fromSpeaker = findViewById(R.id.fromSpeakerVTD);
        toShare = findViewById(R.id.toshareVTD);
        fromShare = findViewById(R.id.fromshareVTD);
        fromCountryName = findViewById(R.id.fromCOuntryVTD);
        toCountryName = findViewById(R.id.toCountryVTD);
        fromLang = findViewById(R.id.fromlanVTD);
        toLang = findViewById(R.id.tolanVTD);
        backVTD = findViewById(R.id.backVTD);

        adView = findViewById(R.id.ad_view);


        // Each label is set straight from its extra; an absent extra gives null.
        Intent i = getIntent();
        fromLang.setText(i.getStringExtra("fromLang"));
        toLang.setText(i.getStringExtra("toLang"));
        fromCountryName.setText(i.getStringExtra("fromcon"));
        toCountryName.setText(i.getStringExtra("tocon"));

        // The banner loads once per creation; each listener callback only defers to the base
        // class.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();

            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
                super.onAdImpression();
            }
        });

        // The language is set to English once initialisation succeeds, for both sides whatever
        // language their text is in; if initialisation fails, no language is set.
        mTTS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTTS.setLanguage(Locale.ENGLISH);
                }
            }
        });

        fromCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Puts the from text on the clipboard as plain text, replacing the previous
                // primary clip.
                ClipData clip = ClipData.newPlainText("label", fromLang.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(VoiceTransateDetail.this, "Copy to ClipBoard", Toast.LENGTH_SHORT).show();
            }
        });
        toCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Same as the from copy, using the to text.
                ClipData clip = ClipData.newPlainText("label", toLang.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(VoiceTransateDetail.this, "Copy to ClipBoard", Toast.LENGTH_SHORT).show();
            }
        });
        fromSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QUEUE_FLUSH drops anything still queued or being spoken, so tapping the other
                // speaker cuts off the first one.
                mTTS.speak(fromLang.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        toSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTTS.speak(toLang.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        fromShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the text with ACTION_SEND as text/plain and starts it directly, without a
                // chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, fromLang.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        toShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the from share, using the to text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, toLang.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        backVTD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Frees the speech engine when the screen is destroyed.
        mTTS.shutdown();
        super.onDestroy();
    }
}
