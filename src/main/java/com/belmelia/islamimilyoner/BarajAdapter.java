/*
 * Feeds a ListView from the list of baraj objects given to the constructor. getCount and getItem
 * read that list directly. getView builds each row from the listview_item layout and puts the
 * item's name on a TextView, using its thumb value as that TextView's background.
 */
package com.belmelia.islamimilyoner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BarajAdapter extends BaseAdapter {

    private ArrayList<baraj> BarajArrayList;
    private LayoutInflater mInflater;


    public BarajAdapter(Activity context,ArrayList<baraj> list){
        mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BarajArrayList=list;

    }


    public int getCount() {
        return BarajArrayList.size();
    }

    public Object getItem(int position) {
        return BarajArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated on every call and convertView is not reused, so each visible row is
     * built from scratch.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v= mInflater.inflate(R.layout.listview_item, null);
        TextView tv= v.findViewById(R.id.menu_list_row_textview_barajName);
        ImageView iv2= v.findViewById(R.id.menu__list_row_imageview_barajThumb);


        baraj baraj = BarajArrayList.get(position);
        tv.setText(baraj.getbarajName());
        // getbarajThumb must return a drawable or color resource id, because the value goes
        // straight to setBackgroundResource.
        tv.setBackgroundResource(baraj.getbarajThumb());


        return v;
    }
}
