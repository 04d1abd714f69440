/*
 * Shows saved translations as expandable rows, each with source and target flags and text, and
 * lets the user delete, copy, speak or share an entry. Delete removes the entry from the database
 * through DatabaseHelper and from the shown list, then rebinds every row. Copy, speak and share
 * all use the entry's getToCountryName text. A single TextToSpeech engine is made on the first
 * bind and shut down when the adapter is detached. The last row starts expanded, and a header tap
 * toggles any row.
 */
package org.mirorex.protranslator.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import org.mirorex.protranslator.R;
import org.mirorex.protranslator.db.DatabaseHelper;
import org.mirorex.protranslator.model.ListSAT;

public class SAT_Adapter extends RecyclerView.Adapter<SAT_Adapter.MyViewHolder> {

    Context context;
    ArrayList<ListSAT> mlist = new ArrayList<>();
    /**
     * Opened with the adapter's context and used only by the delete button.
     */
    DatabaseHelper databaseHelper;
    private TextToSpeech mTTS;
    static String code;

    public SAT_Adapter(Context context, ArrayList<ListSAT> mlist) {
        this.context = context;
        this.mlist = mlist;
        databaseHelper = new DatabaseHelper(context);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.translation_sat_temp, parent, false));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull @SuppressLint("RecyclerView") MyViewHolder holder,  final int position) {
        // Captured for this bind; the delete, copy, speak and share listeners below all read this
        // entry.
        ListSAT listSAT = mlist.get(position);


        // The first bind makes the one engine that every row's speak tap uses. Initialisation is
        // asynchronous, and speak calls made before onInit succeeds fail.
        if (mTTS == null) {
            mTTS = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTTS.setLanguage(Locale.ENGLISH);

                        // A missing or unsupported English voice is only logged; the engine stays
                        // in place and speak is still called on it.
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "Language not supported");
                        }
                    } else {
                        Log.e("TTS", "Initialization failed");
                    }
                }
            });
        }


        holder.fromLanguage.setText(mlist.get(position).getFromCountryName());
        holder.tolanguage.setText(mlist.get(position).getToCountryName());


        holder.fromFlag.setImageResource(mlist.get(position).getFromFlag());
        holder.toFlag.setImageResource(mlist.get(position).getToFlag());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database row is deleted by the captured entry's id, and the list entry is
                // then removed whether or not that delete succeeded; the toast is the only place
                // the result shows.
                boolean deleted = databaseHelper.deleteTranslation(listSAT.getId());
                // holder.getAdapterPosition gives the holder's current position, so the entry
                // removed is the one now shown in this row.
                mlist.remove(mlist.get(holder.getAdapterPosition()));


                if (deleted) {
                    Toast.makeText(context, "deleted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Not deleted", Toast.LENGTH_SHORT).show();
                }


                // Rebinding all rows also moves the expanded default. With three entries, deleting
                // the one at position 2 leaves size 2, so position 1 becomes the last and binds
                // expanded.
                notifyDataSetChanged();

            }
        });

        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text uses the fixed clip label "label" and replaces whatever is on
                // the clipboard.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", listSAT.getToCountryName()));

                Toast.makeText(context, "Copy to ClipBoard", Toast.LENGTH_SHORT).show();


            }
        });

        holder.text_to_speach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // QUEUE_FLUSH stops any speech still playing before this row's text is read.
                    mTTS.speak(listSAT.getToCountryName(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // ACTION_SEND with text/plain lets the system offer every app that accepts shared
                // text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, listSAT.getToCountryName());
                sendIntent.setType("text/plain");

                context.startActivity(sendIntent);
            }
        });
        // The last entry in the list starts expanded, every other one collapsed
        if (mlist.size() - 1 == position) {

            // Both branches set all three views on every bind, so a recycled holder never keeps
            // the state of the row it showed before.
            holder.tohide.setVisibility(View.VISIBLE);
            holder.expand.setVisibility(View.GONE);
            holder.expandLess.setVisibility(View.VISIBLE);
        } else {
            holder.tohide.setVisibility(View.GONE);
            holder.expand.setVisibility(View.VISIBLE);
            holder.expandLess.setVisibility(View.GONE);
        }

        // A tap expands the row tapped when it is collapsed and collapses it when it is expanded.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes only this holder's views; the next bind resets it to the
                // last-row default.
                if (holder.tohide.getVisibility() != View.VISIBLE) {

                    holder.tohide.setVisibility(View.VISIBLE);
                    holder.expand.setVisibility(View.GONE);
                    holder.expandLess.setVisibility(View.VISIBLE);
                } else {

                    holder.tohide.setVisibility(View.GONE);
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
        // mTTS is null when no row was ever bound, since the engine is made only in the first
        // onBindViewHolder.
        if (mTTS != null) {
            mTTS.shutdown();
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView fromFlag, toFlag, expand, expandLess;
        TextView fromLanguage, tolanguage;
        ImageView copy, text_to_speach, share, delete;
        LinearLayout tohide, header;


        /**
         * All views are looked up once here; copy, speak, share and delete are plain ImageViews
         * used as buttons.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            expand = itemView.findViewById(R.id.expandSAT);
            expandLess = itemView.findViewById(R.id.expand_lessSAT);
            header = itemView.findViewById(R.id.viiii);
            tohide = itemView.findViewById(R.id.trans_visiSAT);
            fromFlag = itemView.findViewById(R.id.fromFlag);
            toFlag = itemView.findViewById(R.id.toFlag);

            fromLanguage = itemView.findViewById(R.id.fromLanguage);
            tolanguage = itemView.findViewById(R.id.toLanguage);

            text_to_speach = itemView.findViewById(R.id.text_to_speach);
            copy = itemView.findViewById(R.id.copy);
            share = itemView.findViewById(R.id.share);
            delete = itemView.findViewById(R.id.delete);

        }
    }
}
