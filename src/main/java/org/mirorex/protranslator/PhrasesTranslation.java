/*
 * Shows the phrases of one category translated from the saved source language to the saved target
 * language. onCreate reads the names, codes and flags that Pharases saved in six preference files.
 * It then uses the title extra to pick a phrase array and hands it to Everyday. Everyday attaches
 * an adapter over mlist and starts one translation per phrase. Each completed translation is
 * appended as a row with both flags and names, and a failed one shows a toast and adds no row.
 */
package org.mirorex.protranslator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.mirorex.protranslator.adapter.PhrasesTranslationAdapter;
import org.mirorex.protranslator.model.EveryDay_PhrasesList;
import org.mirorex.protranslator.translate_api.TranslateApi;

public class PhrasesTranslation extends AppCompatActivity {
    TextView toolbarText;
    RecyclerView recyclerViewTranslation;

    ImageView back;
    /**
     * Same six keys as Pharases; any mismatch makes the reads below return null names and codes
     * and 0 flags.
     */
    public static final String FROM_KEY = "fcountry";
    public static final String TO_KEY = "tcountry";
    public static final String FROM_CODE = "fromcode";
    public static final String TO_CODE = "tocode";
    public static final String FROM_FLAG = "fromflag";
    public static final String TO_FLAG = "toflag";
    /**
     * Static copies of the saved values; every row is built from fflag, tflag, fCname and tCname
     * as they stand when its translation completes.
     */
    static int fflag;
    static int tflag;
    static String fCcode;
    static String tCcode;
    SharedPreferences fcountry;
    SharedPreferences tcountry;
    SharedPreferences fromCodeRefer;
    SharedPreferences toCodeRefer;
    SharedPreferences tflagRefer;
    SharedPreferences fflag_refer;

    PhrasesTranslationAdapter adpater;

    TranslateApi translateApi;
    /**
     * Hold the latest result in each direction; each completion overwrites them.
     */
    static String voice_str;
    static String translatedVoice_str;
    static String fCname;
    static String tCname;
    static String strfcode;
    static String strtcode;
    AdView adView;
    private InterstitialAd interstitialAd;
    private static final String TAG = "MyActivity";


    /**
     * Rows shown by the adapter; grows by one for each completed translation and is never cleared
     * here.
     */
    ArrayList<EveryDay_PhrasesList> mlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrases_translation);
        toolbarText = findViewById(R.id.toolbarText);
        back = findViewById(R.id.backDashboard);

        recyclerViewTranslation = findViewById(R.id.recyclerViewTranslation);

        adView  = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }

        });
        fcountry = getApplicationContext().getSharedPreferences("phaPref", MODE_PRIVATE);
        tcountry = getApplicationContext().getSharedPreferences("phaPref1", MODE_PRIVATE);
        fromCodeRefer = getApplicationContext().getSharedPreferences("phaPref2", MODE_PRIVATE);
        toCodeRefer = getApplicationContext().getSharedPreferences("phaPref3", MODE_PRIVATE);
        tflagRefer = getApplicationContext().getSharedPreferences("phaPref4", MODE_PRIVATE);
        fflag_refer = getApplicationContext().getSharedPreferences("phaPref5", MODE_PRIVATE);

        // Missing entries yield null for names and codes and 0 for flags, and these values go into
        // every row.
        fCname = fcountry.getString(FROM_KEY,null);
        tCname = tcountry.getString(TO_KEY,null);
        fCcode = fromCodeRefer.getString(FROM_CODE,null);
        tCcode = toCodeRefer.getString(TO_CODE,null);
        fflag = fflag_refer.getInt(FROM_FLAG,0);
        tflag = tflagRefer.getInt(TO_FLAG,0);


        // The extra must be present, because the switch below reads it. A missing extra throws
        // NullPointerException.
        String phrases_toolbar = getIntent().getStringExtra("toolbartext");
        toolbarText.setText(phrases_toolbar);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ////Every day Phrases Text Here
        String text1[] ={"Hy!","What do you like to do (in your free time)?"," What do you do?"," What is your phone number?"," Do you have Facebook account?"};
        String text2[] ={"I just wanted to introduce myself. I’m…","I don’t think we’ve met before. My name...","This is…","I’d like you to meet…"};
        String text3[] ={"Hello ","Excuse Me","Please","I need help","Do you speak (...) "};
        String text4[] ={"I’d like a room for 2 nights, please? ","Do you have a room with a bath?","I’d like to book a room, please.","We’d like to stay for an extra day.","I’ve lost my room key."};

        //Feeling Emotion
        String text5[] ={"What Are Feelings?","i love you","i hate you","i miss you","i want to be with you"};

        //Resturant Phrases
        String text6[] ={"A table for two, please.","May we sit at this table?","The menu, please.","What's on the menu?"};

        //Supermarket Phrases
        String text7[] ={"Where can I find ketchup?","Do you have non-fat milk?","Sorry, it’s out of stock","What's on the menu?"};

        //Asking Directions
        String text8[] ={"Hello. Can you help me, please?","Good morning. May I ask for some help?","Excuse me, could you help?"," Could you tell me how to get to the bank?","Do you know where the museum is?"};

        //Emergency and Medical Help
        String text9[] ={"Call an ambulance.","I need a doctor.","Does anyone know how to do CPR?","I’m having trouble breathing."};

        //Days & Hours
        String text10[] ={"CI work from Monday to Friday","I’m free on Saturday and Sunday.",
                "Our next lesson is on Wednesday.","The meeting is on Thursday at 10:30."," We’ve got an appointment on Tuesday morning."};

        //Problem and Issues
        String text11[] ={"sorry!","Not a problem","leave me alone","don't worry","don't touch me again","may i use you laptop","i need a wife"};

        // Each category title of Pharases lists its own phrases.
        switch (phrases_toolbar) {
            // A title with no case here leaves the list empty, because Everyday never runs.
            case "Everyday Phrases": Everyday(text1); break;
            case "Hotelling and Accommodation": Everyday(text4); break;
            case "Feelings And Emotions": Everyday(text5); break;
            case "At a Restaurant": Everyday(text6); break;
            case "At the Supermarket": Everyday(text7); break;
            case "Asking Directions": Everyday(text8); break;
            case "Emergency and Medical Help": Everyday(text9); break;
            case "Problem and Issues": Everyday(text11); break;
        }


    }
    /**
     * Translates each phrase in the reverse direction one at a time, since fromLanguageTranslate
     * blocks until its own result; results gather in a local list in phrase order.
     */
    public void fromlanguage(String text[])
    {

        ArrayList<String> list = new ArrayList<>();

        for(int i=0;i<text.length;i++)
        {
            // The value is this phrase's translation, or null when its request failed.
            list.add(fromLanguageTranslate(text[i]));



        }

    }

    /**
     * Attaches the adapter once, then translates each phrase; a row is added as each translation
     * arrives.
     */
    public void Everyday(String text[])
    {
        adpater=new PhrasesTranslationAdapter(this,mlist);
        recyclerViewTranslation.setAdapter(adpater);

        // Each call only starts a request and nothing here waits, so the loop ends before rows
        // arrive; with five phrases and one failed request, four rows appear.
        for(int i=0;i<text.length;i++)
        {

            toLanguageTranslate(text[i]);


        }

    }

    //Translation
    public String fromLanguageTranslate(String text)
    {
        // A new TranslateApi per call, each holding its own listener.
        translateApi = new TranslateApi();
        translateApi.setOnTranslationCompleteListener(new TranslateApi.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {

            }

            @Override
            public void onCompleted(String fromto) {

                // Stores the result in a static shared by all calls; the method's return value
                // comes from get, not from this field.
                voice_str = fromto;

            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(PhrasesTranslation.this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
            }
        });
        // Codes are read fresh from preferences on each call rather than from the static copies.
        // The target code is passed before the source code, the reverse of toLanguageTranslate.
        // The call waits for this text's own result, which is null when the request failed.
        try {
            return translateApi.execute(text,toCodeRefer.getString(TO_CODE,null),fromCodeRefer.getString(FROM_CODE,null)).get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }

    public void toLanguageTranslate(String text)
    {

        // A new instance per phrase, so each listener keeps the phrase it was started with.
        translateApi=new TranslateApi();
        translateApi.setOnTranslationCompleteListener(new TranslateApi.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {

            }

            @Override
            public void onCompleted(String translation) {

                translatedVoice_str = translation;
                // text is captured from the parameter, pairing each translation with its own
                // source phrase whatever the order in which results complete.
                mlist.add(new EveryDay_PhrasesList(fflag, tflag, text, translation, fCname, tCname));
                // The new row's index is size minus one: after the third add, size is 3 and the
                // insert is reported at index 2.
                adpater.notifyItemInserted(mlist.size() - 1);

            }

            @Override
            public void onError(Exception e) {
                // On failure no row is added, so the list can hold fewer rows than the category
                // has phrases.
                Toast.makeText(PhrasesTranslation.this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
            }
        });
        // Source code first, then target, both read fresh from preferences; with source en and
        // target fr, each phrase is turned into its fr text.
        translateApi.execute(text,fromCodeRefer.getString(FROM_CODE,null),toCodeRefer.getString(TO_CODE,null));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the banner in step with the activity's pause and resume; the null check skips the
        // calls when no view was found.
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
     * The ad is destroyed before super.onDestroy. Detaching the list lets its adapter shut its
     * speech engine down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        recyclerViewTranslation.setAdapter(null);
        super.onDestroy();
    }



}
