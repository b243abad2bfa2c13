/*
 * Adapts a list of yarismaci objects to the leaderboard ListView. getCount and getItem read the
 * list handed to the constructor, which the adapter keeps by reference, and getView fills one
 * rekorlar row per entry with id, name, city, age and total.
 */
package com.belmelia.islamimilyoner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class YarismaciAdapter extends BaseAdapter {

    private ArrayList<yarismaci> yarismaciArrayList;
    private LayoutInflater mInflater;



    public YarismaciAdapter(Activity context, ArrayList<yarismaci> list ){
        mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        yarismaciArrayList =list;

    }




    public int getCount() {
        return yarismaciArrayList.size();
    }

    public Object getItem(int position) {
        return yarismaciArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on every call without reusing convertView.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v= mInflater.inflate(R.layout.rekorlar, null);
        //tutacak değişkenler
        TextView txt_ID= v.findViewById(R.id.textView_ID);
        TextView txt_AdSoyad= v.findViewById(R.id.yarismaciAdSoyad);
        TextView txt_Memleket= v.findViewById(R.id.yarismaciMemleket);
        TextView txt_yas= v.findViewById(R.id.yarismaciYas);
        TextView txt_kazanc= v.findViewById(R.id.yarismaciKazanc);
        yarismaci yarismaci = yarismaciArrayList.get(position);
        // An exception while filling the row, such as a null age or total, stops at that field.
        // The row is then returned with the remaining text views at their layout defaults.
        try{
            //diziden değer çekme
            txt_ID.setText(yarismaci.getId());
            txt_AdSoyad.setText(yarismaci.getName());
            txt_Memleket.setText(yarismaci.getCity());
            txt_yas.setText(yarismaci.getAge().toString());
            txt_kazanc.setText(yarismaci.getKazanc().toString());
        }catch (Exception e){}

        return v;
    }
}
