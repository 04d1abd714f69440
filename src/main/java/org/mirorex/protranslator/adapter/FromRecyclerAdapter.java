/*
 * Shows a filterable list of countries, each row with a flag image and a name, and reports the row
 * the user taps. A tap goes to the MyInterFace callback with the name, the type string, the
 * country code and the image, and then the bottom sheet dialog is dismissed. Filtering builds a
 * new list from the full snapshot mlistAll by matching names case-insensitively. publishResults
 * swaps that result into the shown list mlist and tells the RecyclerView to redraw.
 */
package org.mirorex.protranslator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collection;

import org.mirorex.protranslator.R;
import org.mirorex.protranslator.model.FromListM;

public class FromRecyclerAdapter extends RecyclerView.Adapter<FromRecyclerAdapter.MyViewHolder> implements Filterable {

    ArrayList<FromListM> mlist = new ArrayList<>();
    Context context;
    BottomSheetDialog bottomSheetDialog;
    MyInterFace myInterFace;
    /**
     * Passed back unchanged in every clikOnItem call; the adapter never reads it itself.
     */
    String type;

    public FromRecyclerAdapter(Context context, ArrayList<FromListM> mlist) {
        this.context = context;
        this.mlist = new ArrayList<>(mlist);
        // A snapshot of the full list. Filtering always starts from this copy, while mlist is the
        // adapter's own copy and is emptied and refilled with each result.
        this.mlistAll = new ArrayList<>(mlist);
    }

    /**
     * Use this constructor when rows must respond to taps, since the click handler calls both the
     * callback and the dialog given here.
     */
    public FromRecyclerAdapter(Context context, ArrayList<FromListM> mlist, MyInterFace myInterFace, String type, BottomSheetDialog dialog) {
        this.context = context;
        this.mlist = new ArrayList<>(mlist);
        this.type = type;
        this.bottomSheetDialog = dialog;
        this.myInterFace = myInterFace;
        this.mlistAll = new ArrayList<>(mlist);

    }

    ArrayList<FromListM> mlistAll;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_all, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position indexes the filtered mlist, not mlistAll, so after a search row 0 is the first
        // match.
        holder.country.setImageResource(mlist.get(position).getImg());
        holder.countryName.setText(mlist.get(position).getCountry_name());



        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read back from the row's text view, which was set just above from
                // the same entry. position is the one captured at bind; it stays in step with
                // mlist because each filter result ends in notifyDataSetChanged and so a rebind.
                myInterFace.clikOnItem(holder.countryName.getText().toString(), type, mlist.get(position).getCountry_code(), mlist.get(position).getImg());
                bottomSheetDialog.dismiss();
            }
        });


    }

    public interface MyInterFace {
        void clikOnItem(String name, String type, String country_code, int img);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView country;
        TextView countryName;
        LinearLayout item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            country = itemView.findViewById(R.id.country_img);
            countryName = itemView.findViewById(R.id.country_name);
            item = itemView.findViewById(R.id.item);

        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches mlist.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Log.e("FILTERRRR", "/  " + constraint);

            ArrayList<FromListM> filtered = new ArrayList<>();

            // An empty query restores every entry in its original order.
            if (constraint.toString().isEmpty()) {
                filtered.addAll(mlistAll);
            } else {
                for (FromListM fromListM : mlistAll) {
                    // Both sides are lowercased for a substring match: the query "in" keeps
                    // "India" and also "Spain", since "spain" contains "in".
                    if (fromListM.getCountry_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filtered.add(fromListM);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filtered;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This empties and refills the adapter's own copy; the caller's list keeps every entry.
            mlist.clear();
            mlist.addAll(((Collection<? extends FromListM>) results.values));
            notifyDataSetChanged();


        }
    };
}
