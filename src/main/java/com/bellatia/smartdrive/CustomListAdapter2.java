package com.bellatia.smartdrive;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists test attempts with their answer counts and a PASS, FAIL or PENDING status.
 */
public class CustomListAdapter2 extends ArrayAdapter<Datamodel4> {
    DataBaseCreater dbc;
    private List<Datamodel> question;
    private List<Datamodel4> Order_Details;
    private ArrayList<Datamodel4> arraylist;
int correct=0,wrong=0;
    public CustomListAdapter2(Context context, int textViewResourceId,
                           List<Datamodel4> countryList) {
        // textViewResourceId is ignored; rows always use custom_list2.
        super(context, R.layout.custom_list2, countryList);
        Order_Details = countryList;
        this.arraylist = new ArrayList<Datamodel4>();
        this.arraylist.addAll(countryList);

        dbc=new DataBaseCreater(getContext());
        dbc.open();
    }

    private static class ViewHolder {

       public TextView textView4;
       public TextView textView15;
        public TextView textView16;
        public TextView textView20;
        public TextView textView8;
        public ImageView che;

    }
    @Override
    public Datamodel4 getItem(int position) {
        return Order_Details.get(position);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        final ViewHolder holder;
        final Datamodel4 data = getItem(pos);

        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.custom_list2, parent, false);
            // Holder field names do not follow the layout ids: textView8 is bound to
            // R.id.textView17.
            holder.textView8 = (TextView) view.findViewById(R.id.textView17);
            holder.textView4 = (TextView) view.findViewById(R.id.textView4);
            holder.textView15 = (TextView) view.findViewById(R.id.textView15);
            holder.textView16 = (TextView) view.findViewById(R.id.textView16);
            holder.textView20 = (TextView) view.findViewById(R.id.textView20);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Attempts are numbered from 1 in list order, so position 0 shows "Attempt No: 1".
        int j=pos+1;
        holder.textView8.setText("Attempt No: "+j);
        holder.textView4.setText("Attempted Questions: "+data.gettotal_count());
        holder.textView15.setText("Correct: "+data.getCorrect());
        holder.textView16.setText("Wrong: "+data.getWrong());
        // 9 wrong answers fail the attempt, 12 correct ones pass it
        if(data.getWrong()==9){
            holder.textView20.setText("FAIL");
            // Colors are ARGB hex; the leading FF makes them fully opaque.
            holder.textView20.setTextColor(Color.parseColor("#FFD10C0C"));
        }
        else if(data.getCorrect()==12){
            holder.textView20.setText("PASS");
            holder.textView20.setTextColor(Color.parseColor("#FF4DBF05"));
        }
        else {
            holder.textView20.setText("PENDING");
            holder.textView20.setTextColor(holder.textView4.getTextColors());
        }

        return view;
    }

}
