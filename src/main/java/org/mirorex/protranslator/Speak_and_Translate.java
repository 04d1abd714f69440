/*
 * Lets the user pick a from and to language, type or speak a phrase, translate it both ways with
 * TranslateApi, and save each finished pair to a database list shown in a RecyclerView. The chosen
 * names, codes and flags live in static fields and are mirrored into six private preference files.
 * onCreate restores them, and the swap button and clikOnItem rewrite them; clikOnItem is the
 * callback the language sheet's adapter receives. The translate button and a speech result both
 * call fromLanguageTranslate, then toLanguageTranslate; the first fills voice_str, and the
 * second's completion pairs it with translatedVoice_str and inserts a row.
 */
package org.mirorex.protranslator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Locale;

import org.mirorex.protranslator.adapter.FromListAdapter;
import org.mirorex.protranslator.adapter.FromRecyclerAdapter;
import org.mirorex.protranslator.adapter.SAT_Adapter;
import org.mirorex.protranslator.db.DatabaseHelper;
import org.mirorex.protranslator.lists.Flag_names;
import org.mirorex.protranslator.model.FromListM;
import org.mirorex.protranslator.model.ListSAT;
import org.mirorex.protranslator.translate_api.TranslateApi;

/**
 * Implements FromRecyclerAdapter.MyInterFace so the language sheet's adapter can hand the picked
 * item back through clikOnItem.
 */
public class Speak_and_Translate extends AppCompatActivity implements FromRecyclerAdapter.MyInterFace {

    ImageView changeLanguge, back,frombtn;
    ExtendedFloatingActionButton fromspechbtn,tospechbtn;
    LinearLayout fromside, toside;
    RecyclerView recyclerView;
    /**
     * Set by the from-direction's completion and read by the to-direction's; being static, it is
     * shared by every instance of this screen and keeps its last value between translations.
     */
    public static String voice_str;
    public static String translatedVoice_str;
    /**
     * Keys inside the preference files; each key is only ever used with its own file, so FROM_KEY
     * is read only from MyPref and TO_KEY only from MyPref1.
     */
    public static final String FROM_KEY = "fcountry";
    public static final String TO_KEY = "tcountry";
    public static final String FROM_CODE = "fromcode";
    public static final String TO_CODE = "tocode";
    public static final String FROM_FLAG = "fromflag";

    public static final String TO_FLAG = "toflag";

    TextView fromCountryName, toCountryName, translate_btn;
    CircularProgressIndicator progress;
    EditText  trsansalte_text;
    String fromCountry;
    /**
     * Static selection state: names start as the placeholders fromCountry and toCountry, which the
     * translate button treats as nothing chosen, codes start null and flags 0; a choice made on
     * one instance of the screen is seen by the next one in the same process even before
     * preferences are read.
     */
    static String strfrom = "fromCountry";
    static String strto = "toCountry";
    static String strfcode, strtcode;
    static int fromflag,toflag;
    /**
     * Replaced by a fresh list from Flag_names each time the sheet opens.
     */
    ArrayList<FromListM> mlist = new ArrayList<>();
    /**
     * Side tags handed to the sheet and its adapter; clikOnItem checks the tag it gets back
     * against ftype to pick the from side, and any other tag goes to the to side.
     */
    static String ftype = "from";
    static String ttype = "to";
    FromRecyclerAdapter adapter;
    TextView txt;
    FromListAdapter fromListAdapter;
    Flag_names flag_names;
    TranslateApi translateApi;
    SharedPreferences fcountry, tcountry, fromCodeRefer, toCodeRefer, tflagRefer, fflag_refer;
    SharedPreferences.Editor feditor, teditor, fcode_editor, tcode_editor,fflag_editor,tflag_editor;
    DatabaseHelper databaseHelper;
    /**
     * Rows loaded from the database; replaced, not appended to, after each insert.
     */
    ArrayList<ListSAT> satList = new ArrayList<ListSAT>();
    SAT_Adapter satAdapter;
    private static final String TAG = "MyActivity";
    private AdView adView;
    private InterstitialAd interstitialAd;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_and_translate);

        // Views are looked up first because every listener and the restore block below use them.
        adView = findViewById(R.id.ad_view);
        changeLanguge = findViewById(R.id.changeLanguge);
        frombtn = findViewById(R.id.frombtn);
        fromside = findViewById(R.id.fromside);
        fromspechbtn = findViewById(R.id.fromspechbtn);
        recyclerView = findViewById(R.id.recyclerViewSAT);
        tospechbtn = findViewById(R.id.tospechbtn);
        toside = findViewById(R.id.toside);
        toCountryName = findViewById(R.id.tocountry);
        fromCountryName = findViewById(R.id.fromCountryName);
        progress = findViewById(R.id.progress);
        trsansalte_text = findViewById(R.id.edt_text);
        translate_btn = findViewById(R.id.btn_translate);
        back = findViewById(R.id.backDashboard);
        databaseHelper = new DatabaseHelper(Speak_and_Translate.this);

        // Each selection value is kept in its own private file: names in MyPref and MyPref1, codes
        // in MyPref2 and MyPref3, the to flag in MyPref4 and the from flag in MyPref5.
        fcountry = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        tcountry = getApplicationContext().getSharedPreferences("MyPref1", MODE_PRIVATE);
        fromCodeRefer = getApplicationContext().getSharedPreferences("MyPref2", MODE_PRIVATE);
        toCodeRefer = getApplicationContext().getSharedPreferences("MyPref3", MODE_PRIVATE);
        tflagRefer = getApplicationContext().getSharedPreferences("MyPref4", MODE_PRIVATE);
        fflag_refer = getApplicationContext().getSharedPreferences("MyPref5", MODE_PRIVATE);

        // Editors are made once and reused; every put below is followed by commit, which writes
        // synchronously, so the value is stored before the listener returns.
        feditor = fcountry.edit();
        teditor = tcountry.edit();
        fcode_editor = fromCodeRefer.edit();
        tcode_editor = toCodeRefer.edit();
        tflag_editor = tflagRefer.edit();
        fflag_editor = fflag_refer.edit();
        changeLanguge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(Speak_and_Translate.this,R.anim.rotate);
                changeLanguge.startAnimation(animation);
                // Swaps names, codes and flags in the static fields, then writes all six back.
                // Example: with A on the from side and B on the to side, one tap leaves B as from
                // and A as to in both the labels and the files, so reopening the screen shows the
                // swapped pair; a second tap restores A to B.
                String temp = strfrom;
                strfrom = strto;
                strto = temp;
                String tempcode = strfcode;
                strfcode = strtcode;
                strtcode = tempcode;

                int tempflag = fromflag;
                fromflag = toflag;
                toflag = tempflag;

                fflag_editor.putInt(FROM_FLAG, fromflag);
                fflag_editor.commit();
                tflag_editor.putInt(TO_FLAG, toflag);
                tflag_editor.commit();

                feditor.putString(FROM_KEY, strfrom);
                feditor.commit();
                teditor.putString(TO_KEY, strto);
                teditor.commit();
                fcode_editor.putString(FROM_CODE, strfcode);
                fcode_editor.commit();
                tcode_editor.putString(TO_CODE, strtcode);
                tcode_editor.commit();
                fromCountryName.setText(strfrom);
                toCountryName.setText(strto);

            }
        });

        fromside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(Speak_and_Translate.this,R.anim.rotate);
                frombtn.startAnimation(animation);
                // Opens the language sheet tagged from, so the pick lands on the left side.
                showBottomSheetDialog(ftype);
            }
        });
        fromspechbtn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // Free-form recognition in the device's default locale, not in the chosen from
                // language; the reply arrives in onActivityResult under request code 10.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
                startActivityForResult(intent, 10);
            }
        });
        // mic btn click
        tospechbtn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {

                // Same request as the from microphone, with the same code 10, so a spoken phrase
                // is handled identically whichever button started it.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
                startActivityForResult(intent, 10);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ends the screen; onDestroy then detaches the saved list.
                finish();
            }
        });
        toside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(Speak_and_Translate.this,R.anim.rotate);
                frombtn.startAnimation(animation);
                // Tagged to, so clikOnItem stores the pick on the right side.
                showBottomSheetDialog(Speak_and_Translate.ttype);
            }
        });

        translate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in this order: connectivity, then empty input, then a language on
                // both sides; only when all pass are the two directions requested.
                if (isConnected()) {
                    String inputText = trsansalte_text.getText().toString();
                    if (inputText.isEmpty()) {
                        trsansalte_text.setError("Required");
                        trsansalte_text.requestFocus();
                    } else {
                        // Each label is compared, lowercased, with the placeholder words. If
                        // either side still shows one, or a side has no code (as after a swap
                        // before any pick), no request is sent.
                        String fromcountryname = fromCountryName.getText().toString().toLowerCase(Locale.ROOT);
                        String tocountryname = toCountryName.getText().toString().toLowerCase(Locale.ROOT);

                        if (fromcountryname.equals("fromCountry".toLowerCase(Locale.ROOT)) || tocountryname.equals("toCountry".toLowerCase(Locale.ROOT)) || strfcode == null || strtcode == null) {
                            Toast.makeText(Speak_and_Translate.this, "Select language", Toast.LENGTH_SHORT).show();
                        } else {
                            // inputText was read before clear() below, so both requests keep the
                            // phrase even though the field empties at once.
                            fromLanguageTranslate(inputText);
                            toLanguageTranslate(inputText);
                            trsansalte_text.getText().clear();

                        }


                    }

                } else {
                    Toast.makeText(Speak_and_Translate.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The code is restored only with its name. A side with no saved name shows the static
        // string, which may still be the placeholder.
        if (fcountry.contains(FROM_KEY)) {
            // Name and code are read together; the code defaults to null, which the translate
            // button treats as no language chosen.
            strfrom = fcountry.getString(FROM_KEY, null);
            fromCountryName.setText(strfrom);
            strfcode = fromCodeRefer.getString(FROM_CODE, null);
        } else {
            fromCountryName.setText(strfrom);
        }
        if (tcountry.contains(TO_KEY)) {
            strto = tcountry.getString(TO_KEY, null);
            toCountryName.setText(strto);
            strtcode = toCodeRefer.getString(TO_CODE, null);
        } else {
            fromCountryName.setText(strfrom);
            toCountryName.setText(strto);
        }

        flag_names = new Flag_names();

        // Flags are restored on their own, whether or not a name was saved; with nothing stored
        // both are 0.
        fromflag = fflag_refer.getInt(FROM_FLAG, 0);
        toflag = tflagRefer.getInt(TO_FLAG, 0);

        // With no saved rows no adapter is set up here; inserIntoDatabse creates it after the first
        // successful insert. The banner ad below loads either way.
        satList = databaseHelper.getNotes();
        if (satList.size() != 0) {
            satAdapter = new SAT_Adapter(this, satList);
            recyclerView.setAdapter(satAdapter);
        }

        // Loads the banner once per creation; the listener set below only defers to the base class
        // in each callback.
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
    }

    @SuppressLint("MissingInflatedId")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showBottomSheetDialog(String type) {
        // A new sheet is built on each call, so search text and scroll position do not carry over
        // between openings.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Speak_and_Translate.this);
        bottomSheetDialog.setContentView(R.layout.from_country);
        bottomSheetDialog.setDismissWithAnimation(true);
        RecyclerView listView = bottomSheetDialog.findViewById(R.id.RecyclerviewAll);
        SearchView searchView = bottomSheetDialog.findViewById(R.id.searchView);
        mlist.clear();

        mlist = flag_names.getFlags();
        // The activity is passed both as context and as the MyInterFace callback, together with
        // the side tag and the dialog, so the adapter has all of them when an item is picked.
        adapter = new FromRecyclerAdapter(this, mlist, this, type, bottomSheetDialog);
        listView.setAdapter(adapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the adapter's list; returning false in both callbacks
                // leaves the SearchView's default handling in place.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    public void clikOnItem(String name, String type, String code,int flag) {
        // Only the same ftype string the sheet was opened with selects the from branch; every
        // other tag updates the to side.
        if (type == ftype) {
            // Updates the static fields, the label and the three preference files of the chosen
            // side, leaving the other side untouched.
            strfrom = name;
            strfcode = code;
            fromflag = flag;
            fromCountryName.setText(strfrom);
            feditor.putString(FROM_KEY, strfrom);
            fcode_editor.putString(FROM_CODE, code);
            fflag_editor.putInt(FROM_FLAG,flag);
            fcode_editor.commit();
            feditor.commit();

            fflag_editor.commit();




        } else {
            strto = name;
            strtcode = code;
            toflag = flag;
            toCountryName.setText(strto);
            teditor.putString(TO_KEY, strto);
            tcode_editor.putString(TO_CODE, code);
            tflag_editor.putInt(TO_FLAG, flag);
            tcode_editor.commit();
            teditor.commit();
            tflag_editor.commit();




        }


    }

    // voce listener from voice
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 10: {
                // A cancelled recognition, or one that returns no data, is ignored without a
                // message.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first, top-ranked result is used; it goes through both directions
                    // like typed text, but this path runs without the connectivity and language
                    // checks of the translate button.
                    if (result.get(0) != null) {
                        fromLanguageTranslate(result.get(0));
                        toLanguageTranslate(result.get(0));
                    } else {
                        Toast.makeText(this, "empty list", Toast.LENGTH_SHORT).show();
                    }
                    result.clear();

                }
                break;
            }

        }

    }

    public void fromLanguageTranslate(String fromLang) {
        // Each call makes a new TranslateApi and stores it in the shared field, so the field ends
        // up holding whichever direction was started last.
        translateApi = new TranslateApi();
        translateApi.setOnTranslationCompleteListener(new TranslateApi.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {

            }

            @Override
            public void onCompleted(String fromvoice) {

                // Only stored; no label shows it, and it is used solely when the to-direction
                // saves the pair.
                voice_str = fromvoice;

            }

            @Override
            public void onError(Exception e) {
                // Nothing of an earlier text is left for the to-direction to pair with.
                voice_str = null;
                Toast.makeText(Speak_and_Translate.this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
            }
        });
        // Passes the phrase, then the to code, then the from code, both read from the preference
        // files; toLanguageTranslate passes the two codes in the opposite order.
        translateApi.execute(fromLang, toCodeRefer.getString(TO_CODE, null), fromCodeRefer.getString(FROM_CODE, null));
    }

    public void toLanguageTranslate(String toLang) {
        translateApi = new TranslateApi();
        translateApi.setOnTranslationCompleteListener(new TranslateApi.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {
                // Only this direction drives the progress indicator: it is shown on start and
                // hidden on success or on error.
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted(String translatedVoice) {
                // Kept in a static field as well, alongside voice_str.
                translatedVoice_str = translatedVoice;

                progress.setVisibility(View.GONE);
                // The from-direction, requested first, has reported by now; a failed one left
                // voice_str null and nothing is saved. The flags come fresh from preferences, not
                // from the static fields, and default to 0.
                if (voice_str != null) {
                    inserIntoDatabse(voice_str, translatedVoice_str, fflag_refer.getInt(FROM_FLAG, 0), tflagRefer.getInt(TO_FLAG, 0));
                }


            }

            @Override
            public void onError(Exception e) {
                progress.setVisibility(View.GONE);
                Toast.makeText(Speak_and_Translate.this, "Something wrong please try again!", Toast.LENGTH_SHORT).show();
            }
        });

        // Phrase, then from code, then to code.
        translateApi.execute(toLang, fromCodeRefer.getString(FROM_CODE, null), toCodeRefer.getString(TO_CODE, null));
    }

    /**
     * Codes come from the static fields. On success the list is read back from the database, so
     * the new row carries its id, and a new adapter is attached.
     */
    public void inserIntoDatabse(String mylag, String frntlang, int fromflag, int toflag) {
        // The boolean from insertInfo decides between refreshing the list and showing the Not
        // saved message.
        if (databaseHelper.insertInfo(mylag, frntlang, strfcode, strtcode, fromflag, toflag)) {
            satList = databaseHelper.getNotes();
            satAdapter = new SAT_Adapter(Speak_and_Translate.this, satList);
            recyclerView.setAdapter(satAdapter);


        } else {
            // Hides the indicator again before reporting the failed save.
            progress.setVisibility(View.GONE);
            Toast.makeText(Speak_and_Translate.this, "Not saved", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        // Detaching the saved list lets its adapter shut its speech engine down.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    public boolean isConnected() {
        // Starts false so that the exception path also reports no connection.
        boolean result = false;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null active network means no connection; otherwise the network must be both
            // available and connected.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) { // connected to the internet
                result = activeNetwork.isAvailable() &&
                        activeNetwork.isConnected();
                return result;
            } else {
                // not connected to the internet
                return false;
            }
        } catch (Exception e) {
            // A failure while asking the system service is logged, and the method reports not
            // connected.
            Log.e("Connectivity Exception", e.getMessage());
        }
        return result;
    }




}
