/*
 * Lists phrase categories, each row with an icon and a phrase, and opens the PhrasesTranslation
 * screen for the row tapped. The row's displayed text goes along as the "toolbartext" extra.
 */
package org.mirorex.protranslator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.mirorex.protranslator.PhrasesTranslation;
import org.mirorex.protranslator.R;
import org.mirorex.protranslator.model.PhrasesList;

public class PhrasesMianAdapter extends RecyclerView.Adapter<PhrasesMianAdapter.MyViewHolder> {
    ArrayList<PhrasesList> mlist = new ArrayList<>();
    Context context;

    public PhrasesMianAdapter(Context context, ArrayList<PhrasesList> list) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so changes the caller makes to it show after
        // a notify call.
        this.mlist = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pharases_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.phras.setText(mlist.get(position).getPhrase());
        holder.image.setImageResource(mlist.get(position).getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PhrasesTranslation.class);
                // The extra is read from the text view, which onBindViewHolder has just set from
                // this row's phrase, so it always matches what the user sees.
                i.putExtra("toolbartext", holder.phras.getText().toString());
                context.startActivity(i);

            }
        });


    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView phras;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused across every bind.
            image = itemView.findViewById(R.id.img);
            phras = itemView.findViewById(R.id.phras);


        }
    }
}
