package org.mirorex.protranslator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.mirorex.protranslator.R;
import org.mirorex.protranslator.model.EveryDay_PhrasesList;

/**
 * Shows from/to language pairs with their flags. Tapping a row toggles its translation panel and
 * swaps the expand and collapse icons.
 */
public class PhrasesTranslationAdapter extends RecyclerView.Adapter<PhrasesTranslationAdapter.MyViewHolder> {

    ArrayList<EveryDay_PhrasesList> mlist = new ArrayList<>();
    Context context;
    /**
     * Starts at 1, so the first click makes it even and expands. Every row shares this counter,
     * and any click flips the parity. Whether a click expands therefore depends on the total
     * number of clicks so far, not on that row's state.
     */
    int rotate = 1;

    public PhrasesTranslationAdapter(Context context, ArrayList<EveryDay_PhrasesList> mlist) {
        this.context = context;
        this.mlist = mlist;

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


        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate++;

                if (rotate % 2 == 0) {

                    // Both branches play rotate_expand, each time on whichever icon is visible
                    // just before it is hidden.
                    Animation in = AnimationUtils.loadAnimation(context, R.anim.rotate_expand);

                    holder.expand.startAnimation(in);
                    holder.translation_visi.setVisibility(View.VISIBLE);
                    holder.expand.setVisibility(View.GONE);
                    holder.expandLess.setVisibility(View.VISIBLE);
                } else {
                    Animation in = AnimationUtils.loadAnimation(context, R.anim.rotate_expand);

                    holder.expandLess.startAnimation(in);
                    holder.translation_visi.setVisibility(View.GONE);
                    holder.expand.setVisibility(View.VISIBLE);
                    holder.expandLess.setVisibility(View.GONE);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView fflag, tflag, expand, expandLess;
        TextView fromLang, toLang, fromCountry, toCountry;
        /**
         * These are looked up here but get no listener in this adapter.
         */
        ImageButton speaker, copy, share;
        LinearLayout translation_visi, linear;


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
