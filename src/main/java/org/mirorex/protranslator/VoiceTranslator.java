/*
 * Lets the user type or dictate text, pick a source and a target language from a searchable bottom
 * sheet, and translate the text both ways before opening VoiceTransateDetail with both results.
 * The chosen names and codes sit in static fields shared by every instance in the process. They
 * are mirrored into four preference files so onCreate can restore them, and picks and swaps write
 * the same pairs. The translate button runs its checks, then starts fromLanguageTranslate and
 * toLanguageTranslate in that order, and the second one's completion opens the detail screen. A
 * banner ad follows the activity's pause, resume and destroy.
 */
package org.mirorex.protranslator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.mirorex.protranslator.adapter.FromRecyclerAdapter;
import org.mirorex.protranslator.lists.Flag_names;
import org.mirorex.protranslator.model.FromListM;
import org.mirorex.protranslator.translate_api.TranslateApi;

/**
 * Implements the adapter callback clikOnItem, through which a bottom sheet reports the language
 * the user picked.
 */
public class VoiceTranslator extends AppCompatActivity implements FromRecyclerAdapter.MyInterFace {
    ImageView back, swapVT;
    Button fromcountryVT, tocountryVT, voicetranslate;
    EditText textVT;
    ProgressBar progressBar;
    ImageButton delete, copy, mic;
    private AdView adView;

    SharedPreferences fcountry, tcountry,fromCodeRefer,toCodeRefer;
    SharedPreferences.Editor feditor, teditor, fcode_editor, tcode_editor;

    /**
     * Static, so the values outlive an instance: a new VoiceTranslator in the same process starts
     * with whatever codes and labels the last one left. strfcode and strtcode stay null until a
     * language is picked or restored, and the translate check treats null as unselected.
     */
    static String fromcode, tocode, strfcode, strtcode;
    /**
     * strfrom and strto double as the button labels. Their initial values are the placeholders
     * that the translate check and toLanguageTranslate compare against case-insensitively.
     * voice_str and translatedVoice_str receive the reverse and forward translations.
     */
    static String translatedVoice_str, voice_str, strfrom = "fromCountry", strto = "toCountry";
    static int fromflag, toflag;
    /**
     * These exact objects are handed to the bottom sheet, and clikOnItem compares the type it gets
     * back against ftype with ==.
     */
    static String ftype = "from", ttype = "to";
    ArrayList<FromListM> mlist = new ArrayList<>();
    Flag_names flag_names;
    FromRecyclerAdapter adapter;
    TranslateApi translateApi;

    /**
     * Keys inside the preference files: FROM_KEY and TO_KEY hold language names, and FROM_CODE and
     * TO_CODE hold their codes.
     */
    public static final String FROM_KEY = "fcountry";
    public static final String TO_KEY = "tcountry";
    public static final String FROM_CODE = "fromcode";
    public static final String TO_CODE = "tocode";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_translator);

        voicetranslate = findViewById(R.id.voicetranslate);
        fromcountryVT = findViewById(R.id.fromcountyVT);
        tocountryVT = findViewById(R.id.tocountryVT);
        swapVT = findViewById(R.id.swapVT);
        textVT = findViewById(R.id.textVT);
        progressBar = findViewById(R.id.progressBarVT);
        delete = findViewById(R.id.deleteVT);
        copy = findViewById(R.id.copyVT);
        mic = findViewById(R.id.micVT);
        back = findViewById(R.id.backDashboard);
        adView = findViewById(R.id.ad_view);



        // An optional "WORD" extra prefills the input, for example the detail text that
        // WordDetailActivity sends. A missing extra gives null, which leaves the field empty.
        Intent intent = getIntent();
        if (intent!=null){
            String word = intent.getStringExtra("WORD");
            textVT.setText(word);
        }

        // Each name and each code lives in its own file under a single key. clikOnItem and the
        // swap button write a side's name file and code file together, so the pair stays in step.
        fcountry = getApplicationContext().getSharedPreferences("VTPref",MODE_PRIVATE);
        tcountry = getApplicationContext().getSharedPreferences("VTPref1",MODE_PRIVATE);
        fromCodeRefer = getApplicationContext().getSharedPreferences("VTPref2",MODE_PRIVATE);
        toCodeRefer = getApplicationContext().getSharedPreferences("VTPref3",MODE_PRIVATE);

        // The editors are created once here and reused by every later write.
        feditor = fcountry.edit();
        teditor = tcountry.edit();
        fcode_editor = fromCodeRefer.edit();
        tcode_editor = toCodeRefer.edit();

        fromcountryVT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBottomSheetDialog(ftype);

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textVT.getText().clear();
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //set to ClipBoard
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the current input text, not a translation.
                ClipData clip = ClipData.newPlainText("label", textVT.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(VoiceTranslator.this, "Copy to ClipBoard", Toast.LENGTH_SHORT).show();
            }
        });

        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //** Start speech recognition
                Intent intent = new Intent(
                        RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                //Choose speech recognition model
                intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Recognition uses the device's default locale, not the chosen source language.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                        Locale.getDefault());
                //Hint message to display on the screen
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        getString(R.string.speech_prompt));
                // Request code 10 is the one onActivityResult handles.
                startActivityForResult(intent,10);
            }
        });

        tocountryVT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog(ttype);
            }
        });

        voicetranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: connection, non-empty text, then both languages chosen
                // (a placeholder label or, as after a swap before any pick, a side with no code).
                // Only when all three pass are the two requests sent.
                if (isConnected()){

                    if (TextUtils.isEmpty(textVT.getText().toString())){
                        textVT.setError("Enter Text");
                        textVT.requestFocus();
                    }else {
                        String fromName = fromcountryVT.getText().toString().toLowerCase(Locale.ROOT);
                        String toName = tocountryVT.getText().toString().toLowerCase(Locale.ROOT);

                        // Example: on a fresh start the label "fromCountry" lowercases to
                        // "fromcountry" and matches, so the toast appears. A picked name such as
                        // "French" lowercases to "french" and passes.
                        if (fromName.equals("fromcountry".toLowerCase(Locale.ROOT)) || toName.equals("tocountry".toLowerCase(Locale.ROOT)) || strfcode == null || strtcode == null){
                            Toast.makeText(VoiceTranslator.this, "Select language", Toast.LENGTH_SHORT).show();
                        }else {
                            // Both calls get the same text. toLanguageTranslate checks the labels
                            // again but not the codes.
                            fromLanguageTranslate(textVT.getText().toString());
                            toLanguageTranslate(textVT.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(VoiceTranslator.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swapVT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names and codes are swapped together so each label stays paired with its code.
                // For example, from English/en and to French/fr becomes from French/fr and to
                // English/en. All four values are then saved with commit, which writes
                // synchronously, before the labels are updated.
                Animation animation = AnimationUtils.loadAnimation(VoiceTranslator.this,R.anim.rotate);
                swapVT.startAnimation(animation);

                String temp = strfrom;
                strfrom = strto;
                strto = temp;

                String tempCode = strfcode;
                strfcode = strtcode;
                strtcode = tempCode;

                feditor.putString(FROM_KEY,strfrom);
                feditor.commit();

                teditor.putString(TO_KEY,strto);
                teditor.commit();

                fcode_editor.putString(FROM_CODE,strfcode);
                fcode_editor.commit();

                tcode_editor.putString(TO_CODE,strtcode);
                tcode_editor.commit();

                fromcountryVT.setText(strfrom);
                tocountryVT.setText(strto);
            }
        });


        //set Shared Preference
        if (fcountry.contains(FROM_KEY)) {
            // A name and its code are restored only when a name was saved. The code comes from its
            // own file and is null if that file has no entry.
            strfrom = fcountry.getString(FROM_KEY, null);
            fromcountryVT.setText(strfrom);
            strfcode = fromCodeRefer.getString(FROM_CODE, null);
        } else {
            fromcountryVT.setText(strfrom);
        }

        if (tcountry.contains(TO_KEY)) {
            strto = tcountry.getString(TO_KEY, null);
            tocountryVT.setText(strto);
            strtcode = toCodeRefer.getString(TO_CODE, null);
        } else {
            // Reached whenever no target was saved. The buttons then show the static values, which
            // are the default labels unless an earlier instance in this process changed them. The
            // source button does the same above when no source was saved.
            fromcountryVT.setText(strfrom);
            tocountryVT.setText(strto);
        }

        // list of flag
        flag_names = new Flag_names();
        // Every later bottom sheet shows this mlist. It is filled before any click can open a
        // sheet.
        mlist = flag_names.getFlags();

        // A single banner request is made. The listener's overrides only call through to the
        // defaults.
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
     * Builds a fresh bottom sheet on every call, with a new adapter over mlist. The adapter is
     * given the side's type, this activity as the callback and the dialog itself, so a pick
     * arrives back in clikOnItem.
     */
    private void showBottomSheetDialog(String type) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.from_country);
        bottomSheetDialog.setDismissWithAnimation(true);

        RecyclerView fromRecycler = bottomSheetDialog.findViewById(R.id.RecyclerviewAll);
        SearchView searchView = bottomSheetDialog.findViewById(R.id.searchView);

        // The adapter field is replaced on each call. The search listener below reads the field,
        // so it filters the adapter of the latest sheet.
        adapter = new FromRecyclerAdapter(VoiceTranslator.this,mlist,this,type,bottomSheetDialog);
        fromRecycler.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, because
                // filtering already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        bottomSheetDialog.show();


    }


    /**
     * Updates one side: the static name and code, the button label, and that side's two preference
     * files, each committed synchronously.
     */
    @Override
    public void clikOnItem(String name, String type, String code, int flag) {

        // This is an identity comparison. Only the exact ftype object selects the source side, and
        // any other string, ttype included, updates the target.
        if (type == ftype) {
            strfrom = name;
            strfcode = code;
            fromcountryVT.setText(strfrom);
            feditor.putString(FROM_KEY, strfrom);
            fcode_editor.putString(FROM_CODE, code);
            fcode_editor.commit();
            feditor.commit();



        } else {
            strto = name;
            strtcode = code;
            tocountryVT.setText(strto);
            teditor.putString(TO_KEY, strto);
            tcode_editor.putString(TO_CODE, code);
            tcode_editor.commit();
            teditor.commit();

        }

    }

    /**
     * This request only fills voice_str; it shows no progress. On an error voice_str is emptied
     * and the user told, so no earlier text is passed on. The codes come
     * from preferences, not the static fields, and are passed in the reverse order from
     * toLanguageTranslate.
     */
    public void fromLanguageTranslate(String translate) {

        // A new TranslateApi is made per request. toLanguageTranslate overwrites this field right
        // after, so the field ends up holding the second instance.
        translateApi = new TranslateApi();
        translateApi.setOnTranslationCompleteListener(new TranslateApi.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {

            }

            @Override
            public void onCompleted(String text) {
                voice_str = text;

            }

            @Override
            public void onError(Exception e) {
                voice_str = null;
                Toast.makeText(VoiceTranslator.this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
            }
        });

        translateApi.execute(translate, toCodeRefer.getString(TO_CODE,null), fromCodeRefer.getString(FROM_CODE,null));
    }

    /**
     * Rechecks only the placeholder labels, not the codes, then sends the text with the source
     * code first and the target code second. Its listener shows the progress bar while working. On
     * success it opens VoiceTransateDetail with both translations and both names, then clears the
     * input. On error it hides the bar and keeps the input for a retry.
     */
    public void toLanguageTranslate(String s) {
        String fromName = fromcountryVT.getText().toString().toLowerCase(Locale.ROOT);
        String toName = tocountryVT.getText().toString().toLowerCase(Locale.ROOT);

        if (fromName.equals("fromCountry".toLowerCase(Locale.ROOT))||toName.equals("toCountry".toLowerCase(Locale.ROOT))){
            Toast.makeText(VoiceTranslator.this, "Select language", Toast.LENGTH_SHORT).show();
        }else {
                translateApi = new TranslateApi();
                translateApi.setOnTranslationCompleteListener(new TranslateApi.OnTranslationCompleteListener() {
                    @Override
                    public void onStartTranslation() {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted(String text) {
                        translatedVoice_str = text;
                        progressBar.setVisibility(View.GONE);
                        // toLang carries the forward result, and fromcon and tocon carry the
                        // language names as they are at completion time.
                        Intent intent = new Intent(VoiceTranslator.this, VoiceTransateDetail.class);
                        intent.putExtra("toLang", translatedVoice_str);
                        // fromLanguageTranslate's request was made first and TranslateApi reports
                        // in request order, so voice_str holds its result (null if it failed).
                        intent.putExtra("fromLang", voice_str);
                        intent.putExtra("fromcon", strfrom);
                        intent.putExtra("tocon", strto);
                        startActivity(intent);

                        // The input is cleared after the detail screen starts, so coming back
                        // shows an empty field.
                        textVT.getText().clear();
                    }

                    @Override
                    public void onError(Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(VoiceTranslator.this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
                    }
                });
                translateApi.execute(s, fromCodeRefer.getString(FROM_CODE,null), toCodeRefer.getString(TO_CODE,null));
        }
    }

    /**
     * Handles only request code 10 from the mic button. On RESULT_OK with data, the first entry of
     * the recognizer's results replaces the input text. A cancelled result or missing data leaves
     * the input unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10:
                if (resultCode==RESULT_OK && data != null){
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    textVT.setText(result.get(0));
                }
        }
    }

    /**
     * The banner is paused while the activity is in the background and resumed in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        }

    /**
     * The ad view is destroyed before the superclass tears down the activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Returns true only when there is an active network that is both available and connected. No
     * active network, or any exception while asking, gives false, and the exception's message is
     * logged.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;

    }

    }
