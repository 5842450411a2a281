/*
 * Shows one row per quiz attempt, numbered from its list position, with the attempted, correct and
 * wrong counts from a Datamodel4 and a status label coloured by fixed thresholds. Rows reuse
 * inflated views through a ViewHolder kept in the view tag.
 */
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

public class CustomListAdapter2 extends ArrayAdapter<Datamodel4> {
    DataBaseCreater dbc;
    private List<Datamodel> question;
    private List<Datamodel4> Attempt_Details;
    private ArrayList<Datamodel4> arraylist;
int correct=0,wrong=0;
    public CustomListAdapter2(Context context, int textViewResourceId,
                           List<Datamodel4> attemptList) {
        super(context, R.layout.custom_list2, attemptList);
        Attempt_Details = attemptList;
        this.arraylist = new ArrayList<Datamodel4>();
        this.arraylist.addAll(attemptList);

        dbc=new DataBaseCreater(getContext());
        dbc.open();
    }

    private static class ViewHolder {

       public TextView attempted;
       public TextView correct;
        public TextView wrong;
        public TextView status;
        public TextView attempt_no;
        public ImageView che;

    }
    @Override
    public Datamodel4 getItem(int position) {
        return Attempt_Details.get(position);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        final ViewHolder holder;
        final Datamodel4 data = getItem(pos);

        // A new row is inflated only when there is no recycled view; otherwise the lookups saved
        // in the tag are reused.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.custom_list2, parent, false);
            holder.attempt_no = (TextView) view.findViewById(R.id.textView17);
            holder.attempted = (TextView) view.findViewById(R.id.textView4);
            holder.correct = (TextView) view.findViewById(R.id.textView15);
            holder.wrong = (TextView) view.findViewById(R.id.textView16);
            holder.status = (TextView) view.findViewById(R.id.textView20);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Positions start at zero, so position 0 is shown as "Attempt No: 1".
        int j=pos+1;
        holder.attempt_no.setText("Attempt No: "+j);
        holder.attempted.setText("Attempted Questions: "+data.gettotal_count());
        holder.correct.setText("Correct: "+data.getCorrect());
        holder.wrong.setText("Wrong: "+data.getWrong());
        // 9 wrong answers fail the attempt, 12 correct ones pass it
        if(data.getWrong()==9){
            holder.status.setText("FAIL");
            holder.status.setTextColor(Color.parseColor("#FFD10C0C"));
        }
        else if(data.getCorrect()==12){
            holder.status.setText("PASS");
            holder.status.setTextColor(Color.parseColor("#FF4DBF05"));
        }
        else {
            holder.status.setText("PENDING");
            // Copying the attempted field's colours clears any red or green left over from a
            // recycled row.
            holder.status.setTextColor(holder.attempted.getTextColors());
        }

        return view;
    }

}
