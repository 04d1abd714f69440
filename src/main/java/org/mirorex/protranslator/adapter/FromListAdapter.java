/*
 * Supplies the rows of a list view backed by FromListM entries, each row inflated from the layout
 * resource given to the constructor and showing that entry's country image and name.
 */
package org.mirorex.protranslator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.mirorex.protranslator.R;
import org.mirorex.protranslator.model.FromListM;

public class FromListAdapter extends ArrayAdapter<FromListM> {

    Context context;
    int mResourse;
    ArrayList<FromListM> mlist = new ArrayList<>();

    public FromListAdapter(Context context, int resource, ArrayList<FromListM> list) {
        super(context, resource, list);
         this.context=context;
         this.mResourse=resource;
         this.mlist=list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater=LayoutInflater.from(getContext());
        // A fresh row is inflated on every call and the passed convertView is not reused, so the
        // image and text views are found and filled anew each time.
        convertView =inflater.inflate(mResourse,parent,false);

        ImageView country = convertView.findViewById(R.id.country_img);
        TextView countryName = convertView.findViewById(R.id.country_name);

        countryName.setText(mlist.get(position).getCountry_name());
        country .setImageResource(mlist.get(position).getImg());

        return convertView;
    }
}
