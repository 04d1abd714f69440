/*
 * Shows everyday phrases as expandable rows, each with a source and a target flag, language text
 * and country name. A tap on a row's header toggles its translation panel. The speak, copy and
 * share buttons each act on the row's getToLanguage text. One TextToSpeech engine, created with
 * the adapter and set to English once it initialises, serves every row and is shut down when the
 * adapter leaves its RecyclerView.
 */
package org.mirorex.protranslator.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.mirorex.protranslator.R;
import org.mirorex.protranslator.model.EveryDay_PhrasesList;

public class PhrasesTranslationAdapter extends RecyclerView.Adapter<PhrasesTranslationAdapter.MyViewHolder> {

    ArrayList<EveryDay_PhrasesList> mlist = new ArrayList<>();
    Context context;
    /**
     * Created in the constructor rather than per bind, so every holder speaks through this one
     * engine.
     */
    private TextToSpeech mTTS;

    public PhrasesTranslationAdapter(Context context, ArrayList<EveryDay_PhrasesList> mlist) {
        this.context = context;
        this.mlist = mlist;
        // Initialisation is asynchronous: onInit runs later, and only on a SUCCESS status is the
        // language set to English.
        mTTS = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTTS.setLanguage(Locale.ENGLISH);
                }
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.translation_phrases_temp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        holder.fflag.setImageResource(mlist.get(position).getFromFlag());
        holder.tflag.setImageResource(mlist.get(position).getToFlag());
        holder.fromLang.setText(mlist.get(position).getFromLanguage());
        holder.toLang.setText(mlist.get(position).getToLanguage());
        holder.fromCountry.setText(mlist.get(position).getFromCountryName());
        holder.toCountry.setText(mlist.get(position).getToCountryName());
        // Captured per bind, so when a holder is reused for another row the new listeners below
        // carry that row's text instead.
        String translation = mlist.get(position).getToLanguage();

        // Speak, copy and share all use the row's translation.
        holder.speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops anything still being spoken, so a second tap restarts speech
                // with this row's text.
                mTTS.speak(translation, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text replaces whatever is currently on the system clipboard.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", translation));
                Toast.makeText(context, "Copy to ClipBoard", Toast.LENGTH_SHORT).show();
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit ACTION_SEND with type text/plain lets the system offer every app
                // that accepts shared plain text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, translation);
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);
            }
        });

        // Whether a row is expanded is held only in the holder's views, not in the list entries,
        // and onBindViewHolder does not set it.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row tapped: expands it when collapsed, collapses it when expanded.
                if (holder.translation_visi.getVisibility() != View.VISIBLE) {

                    Animation in = AnimationUtils.loadAnimation(context, R.anim.rotate_expand);

                    holder.expand.startAnimation(in);
                    holder.translation_visi.setVisibility(View.VISIBLE);
                    holder.expand.setVisibility(View.GONE);
                    holder.expandLess.setVisibility(View.VISIBLE);
                } else {
                    // The collapse branch plays the same rotate_expand animation, here on the
                    // expand-less arrow just before it is hidden.
                    Animation in = AnimationUtils.loadAnimation(context, R.anim.rotate_expand);

                    holder.expandLess.startAnimation(in);
                    holder.translation_visi.setVisibility(View.GONE);
                    holder.expand.setVisibility(View.VISIBLE);
                    holder.expandLess.setVisibility(View.GONE);
                }


            }
        });


    }

    /**
     * The engine goes with the adapter: when a new adapter takes its place or the screen detaches
     * it on destroy.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // shutdown releases the engine for good, so this adapter cannot speak again if it is later
        // attached to a RecyclerView.
        mTTS.shutdown();
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * expand and expandLess are the two arrow images, and the toggle keeps only one of them
         * visible at a time.
         */
        ImageView fflag, tflag, expand, expandLess;
        TextView fromLang, toLang, fromCountry, toCountry;
        ImageButton speaker, copy, share;
        LinearLayout translation_visi, linear;


        /**
         * Views are looked up once per holder; findViewById returns null for any id the inflated
         * layout lacks.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            expand = itemView.findViewById(R.id.expand);
            expandLess = itemView.findViewById(R.id.expand_less);
            translation_visi = itemView.findViewById(R.id.trans_visi);
            linear = itemView.findViewById(R.id.linear);

            fflag = itemView.findViewById(R.id.fflagTpT);
            tflag = itemView.findViewById(R.id.tflagTPT);
            fromCountry = itemView.findViewById(R.id.fcountryTPT);
            toCountry = itemView.findViewById(R.id.tcoountryTPT);
            fromLang = itemView.findViewById(R.id.fromlanguageTPT);
            toLang = itemView.findViewById(R.id.tlanguageTPT);
            speaker = itemView.findViewById(R.id.speakerTPT);
            copy = itemView.findViewById(R.id.copyTPT);
            share = itemView.findViewById(R.id.shareTPT);


        }
    }

}
