/*
 * Builds the start screen from activity_main and gives each button a listener that calls
 * startActivity with an explicit Intent for one screen. Five buttons open their screens with no
 * extras. The word button reads the text field when it is tapped and passes that text under
 * "WORD". Nothing is kept beyond the view references found once in onCreate.
 */
package org.mirorex.protranslator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.mirorex.protranslator.drawer_activities.About_US;
import org.mirorex.protranslator.drawer_activities.SettingsActivity;

/**
 * The start screen: one button for each screen, and a word field for the dictionary.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These view references are looked up once in onCreate and stay null until then, so no
     * listener or other method may use them earlier.
     */
    Button speakTranslate, voiceTranslator, phrases, settings, about, wordBtn;
    EditText word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; without it every lookup returns
        // null and the first setOnClickListener throws.
        setContentView(R.layout.activity_main);

        speakTranslate = findViewById(R.id.btnSpeakTranslate);
        voiceTranslator = findViewById(R.id.btnVoiceTranslator);
        phrases = findViewById(R.id.btnPhrases);
        settings = findViewById(R.id.btnSettings);
        about = findViewById(R.id.btnAbout);
        word = findViewById(R.id.edtWord);
        wordBtn = findViewById(R.id.btnWord);

        speakTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explicit Intent names the target class, so this click always opens that
                // screen; nothing here calls finish, so the start screen stays beneath it.
                startActivity(new Intent(MainActivity.this, Speak_and_Translate.class));
            }
        });
        voiceTranslator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, VoiceTranslator.class));
            }
        });
        phrases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Pharases.class));
            }
        });
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, About_US.class));
            }
        });
        // WordDetailActivity reads the word to look up from the "WORD" extra.
        wordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WordDetailActivity.class);
                // The text is read when the button is tapped, not when the screen opens; an empty
                // field sends an empty string, not null.
                intent.putExtra("WORD", word.getText().toString());
                startActivity(intent);
            }
        });
    }
}
