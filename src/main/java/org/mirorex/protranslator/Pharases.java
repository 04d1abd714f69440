/*
 * Shows the phrase categories as a list and lets the user pick a source and a target language.
 * Each side's name, code and flag is kept in static fields and in its own preference file. A
 * choice arrives through clikOnItem, called back by the country picker that showBottomSheetDialog
 * opens with a type of ftype or ttype. The swap button exchanges both sides. Every change is
 * committed at once to the same files and keys that PhrasesTranslation reads. onCreate must create
 * all six editors before any listener can fire.
 */
package org.mirorex.protranslator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import org.mirorex.protranslator.adapter.FromRecyclerAdapter;
import org.mirorex.protranslator.adapter.PhrasesMianAdapter;
import org.mirorex.protranslator.lists.Flag_names;
import org.mirorex.protranslator.model.FromListM;
import org.mirorex.protranslator.model.PhrasesList;
import org.mirorex.protranslator.translate_api.TranslateApi;

public class Pharases extends AppCompatActivity implements FromRecyclerAdapter.MyInterFace {
    /**
     * Keys inside the six preference files; PhrasesTranslation declares the same six strings, so a
     * change here must be made there too.
     */
    public static final String FROM_KEY = "fcountry";
    public static final String TO_KEY = "tcountry";
    public static final String FROM_CODE = "fromcode";
    public static final String TO_CODE = "tocode";
    public static final String FROM_FLAG = "fromflag";
    public static final String TO_FLAG = "toflag";

    /**
     * Tags handed to the picker adapter and returned in clikOnItem, telling the source side from
     * the target side.
     */
    static String ftype= "from";
    static String ttype= "to";
    /**
     * Labels shown on the buttons until a saved or picked name replaces them; being static, they
     * keep the last choice while the process lives, even across new instances of this screen.
     */
    static String strto= "toCountry";
    static String strfrom= "fromCountry";
    /**
     * Flag drawable ids and language codes for each side; flags fall back to 0 and codes stay null
     * until a saved or picked value exists.
     */
    static int toflag;
    static int fromflag;
    static String strfcode;
    static String strtcode;
    RecyclerView phrasesRV;
    PhrasesMianAdapter padapter;
    FromRecyclerAdapter adapter;
    TranslateApi translateApi;
    SharedPreferences fcountry ;
    SharedPreferences tcountry ;
    SharedPreferences fromCodeRefer;
    SharedPreferences toCodeRefer;
    SharedPreferences tflagRefer;
    SharedPreferences fflag_refer;
    SharedPreferences.Editor teditor;
    SharedPreferences.Editor feditor;
    SharedPreferences.Editor fcode_editor;
    SharedPreferences.Editor tcode_editor;
    SharedPreferences.Editor tflag_editor;
    SharedPreferences.Editor fflag_editor;
    public static String voice_str;
    public static String translatedVoice_str;
    ImageView swap;
    Button frombtnP,totbnP;
    ImageView back;
    Flag_names flag_names;
    AdView adView;

    /**
     * mlist is replaced in onCreate by the list from Flag_names, and that list is what every
     * picker adapter shows and filters.
     */
    ArrayList<FromListM> mlist = new ArrayList<>();
    ArrayList<PhrasesList> pmlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharases);
        phrasesRV=findViewById(R.id.phrasesRV);
        swap=findViewById(R.id.swapP);
        frombtnP=findViewById(R.id.frombtnP);
        totbnP=findViewById(R.id.tobtnP);
        adView=findViewById(R.id.ad_view);
        back=findViewById(R.id.backDashboard);
        // A banner is requested on each creation; the listener overrides only forward to the base
        // class.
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

        // These file names and keys must match the ones PhrasesTranslation reads. Renaming either
        // side leaves that screen with nulls and zero flags.
        fcountry = getApplicationContext().getSharedPreferences("phaPref", MODE_PRIVATE);
        tcountry = getApplicationContext().getSharedPreferences("phaPref1", MODE_PRIVATE);
        fromCodeRefer = getApplicationContext().getSharedPreferences("phaPref2", MODE_PRIVATE);
        toCodeRefer = getApplicationContext().getSharedPreferences("phaPref3", MODE_PRIVATE);
        tflagRefer = getApplicationContext().getSharedPreferences("phaPref4", MODE_PRIVATE);
        fflag_refer = getApplicationContext().getSharedPreferences("phaPref5", MODE_PRIVATE);
        // One editor per file, created once and reused by the swap button and clikOnItem for every
        // later write.
        feditor = fcountry.edit();
        teditor = tcountry.edit();
        fcode_editor = fromCodeRefer.edit();
        tcode_editor = toCodeRefer.edit();
        tflag_editor = tflagRefer.edit();
        fflag_editor = fflag_refer.edit();

        int image[] ={R.drawable.daily_phrases,R.drawable.hotel,R.drawable.feeling,R.drawable.resturant,R.drawable.shopping,R.drawable.direction,R.drawable.emergency,R.drawable.problem};
        // Each label equals a literal that PhrasesTranslation picks its phrases by, so the two
        // strings must change together.
        String text[] ={"Everyday Phrases","Hotelling and Accommodation","Feelings And Emotions","At a Restaurant","At the Supermarket","Asking Directions","Emergency and Medical Help","Problem and Issues"};


        // Walks image and text by the same index, so both arrays must keep the same length and
        // order; with eight entries this yields eight rows, the first being Everyday Phrases with
        // the daily_phrases image.
        for(int i=0;i<text.length;i++)
        {
            PhrasesList list = new PhrasesList(text[i],image[i]);
            pmlist.add(list);

        }
        padapter=new PhrasesMianAdapter(this,pmlist);
        phrasesRV.setAdapter(padapter);

        //For Back Button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        frombtnP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog(ftype);

            }
        });
        totbnP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog(ttype);

            }
        });

        swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps name, code and flag together so each side keeps a matching triple; for
                // example, from English with code en and to French with code fr becomes from
                // French, fr and to English, en.
                Animation rotateAnimation = AnimationUtils.loadAnimation(Pharases.this, R.anim.rotate);
                swap.startAnimation(rotateAnimation);

                String temp = strfrom;
                strfrom = strto;
                strto = temp;

                String tempcode = strfcode;
                strfcode = strtcode;
                strtcode = tempcode;

                int tempflag = fromflag;
                fromflag = toflag;
                toflag = tempflag;

                // Each editor writes a different file, so each is committed on its own; commit
                // returns only after its write is done.
                fflag_editor.putInt(FROM_FLAG,fromflag);
                fflag_editor.commit();

                tflag_editor.putInt(TO_FLAG,toflag);
                tflag_editor.commit();

                feditor.putString(FROM_KEY,strfrom);
                feditor.commit();

                teditor.putString(TO_KEY,strto);
                teditor.commit();

                fcode_editor.putString(FROM_CODE,strfcode);
                fcode_editor.commit();

                tcode_editor.putString(TO_CODE,strtcode);
                tcode_editor.commit();

                frombtnP.setText(strfrom);
                totbnP.setText(strto);

            }
        });


        //Load the country list and restore the saved languages
        flag_names = new Flag_names();
        // Replaces the initial empty list with the full country list used by every picker opened
        // later.
        mlist = flag_names.getFlags();
        // A saved source name also restores its code; without one, the button shows the current
        // static value, which is the default label or the last choice made in this process.
        if (fcountry.contains(FROM_KEY)) {
            strfrom = fcountry.getString(FROM_KEY, null);
            frombtnP.setText(strfrom);
            strfcode = fromCodeRefer.getString(FROM_CODE, null);

        } else {
            frombtnP.setText(strfrom);
        }
        // The target side is restored the same way; when no target is saved, both button labels
        // are set from the static values.
        if (tcountry.contains(TO_KEY)) {
            strto = tcountry.getString(TO_KEY, null);
            totbnP.setText(strto);
            strtcode = toCodeRefer.getString(TO_CODE, null);

        } else {
            frombtnP.setText(strfrom);
            totbnP.setText(strto);

        }
        // Flags are read even when no names were saved, giving 0 in that case.
        fromflag = fflag_refer.getInt(FROM_FLAG, 0);
        toflag = tflagRefer.getInt(TO_FLAG, 0);
    }

    /**
     * Builds a fresh sheet and a fresh adapter on each tap; the adapter is stored in the field so
     * the search listener filters the list now on screen, and type travels through it back to
     * clikOnItem.
     */
    private void showBottomSheetDialog(String type) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.from_country);

        bottomSheetDialog.setDismissWithAnimation(true);
        RecyclerView recyclerView = bottomSheetDialog.findViewById(R.id.RecyclerviewAll);
        SearchView searchView = bottomSheetDialog.findViewById(R.id.searchView);
        adapter = new FromRecyclerAdapter(this, mlist, this, type, bottomSheetDialog);
        recyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; returning false leaves the SearchView's default
                // handling in place.
                adapter.getFilter().filter(newText);
                return false;
            }
        });

            bottomSheetDialog.show();

    }

    @Override
    public void clikOnItem(String name, String type,String code,int flag) {
        // Compares references, so only the ftype instance itself, or the interned literal "from",
        // takes this branch; any other string, even an equal one built at run time, is treated as
        // the target side.
        if (type==ftype) {
            strfrom = name;
            strfcode = code;
            fromflag = flag;
            frombtnP.setText(strfrom);
            // The picked values go to the same files and keys that swap and PhrasesTranslation
            // use, and are committed before the method returns.
            feditor.putString(FROM_KEY, strfrom);
            fcode_editor.putString(FROM_CODE, code);
            fflag_editor.putInt(FROM_FLAG, flag);
            fcode_editor.commit();
            feditor.commit();
            fflag_editor.commit();

        } else {
            strto = name;
            strtcode = code;
            toflag = flag;
            totbnP.setText(strto);
            teditor.putString(TO_KEY, strto);
            tcode_editor.putString(TO_CODE, code);
            tflag_editor.putInt(TO_FLAG, flag);
            tcode_editor.commit();
            teditor.commit();
            tflag_editor.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the banner with the activity; the null check skips the calls when no
        // view was found.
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

    @Override
    public void onDestroy() {
        // The banner is destroyed before the base class tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
