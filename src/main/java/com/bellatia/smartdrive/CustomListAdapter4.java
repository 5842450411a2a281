/*
 * Lists questions from Datamodel entries, with the question text, three options, an optional image
 * loaded over the network with Glide, and a right mark on the option named by the stored answer
 * letter. Unlike the history adapter, it reads each row straight from its list item and runs no
 * per-row database lookup. Views are recycled through a ViewHolder kept in the view tag, so image
 * and progress visibility are reset on every bind.
 */
package com.bellatia.smartdrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter4 extends ArrayAdapter<Datamodel> {

DataBaseCreater dbc;
    private List<Datamodel> question;
   private   List<Datamodel> Question_Details;
    private ArrayList<Datamodel> arraylist;
    AdRequest adRequest;

    private AdView mAdView;
    public CustomListAdapter4(Context context, int textViewResourceId,
                       List<Datamodel> questionList) {
        super(context, com.bellatia.smartdrive.R.layout.custom_list5, questionList);
        Question_Details = questionList;
        this.arraylist = new ArrayList<Datamodel>();
        this.arraylist.addAll(questionList);

        dbc=new DataBaseCreater(getContext());
        dbc.open();
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    private static class ViewHolder {
        public ImageView imageview;
    public TextView question;
        public RelativeLayout Rl;
       public TextView option3;
    public TextView option2;
    public ImageView mark1;
    public ImageView mark2;
    public ImageView mark3;
    public  TextView textView18;
    public TextView option1;
        public ProgressBar progressBar;


    }
    @Override
    public Datamodel getItem(int position) {
        return Question_Details.get(position);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        final ViewHolder holder;

    final Datamodel data = getItem(pos);

    // When a recycled view is given, its saved holder is reused, and every field below is
    // overwritten so no text from the earlier row remains.
    if (view == null) {
        holder = new ViewHolder();
    LayoutInflater inflater = LayoutInflater.from(getContext());
    view = inflater.inflate(com.bellatia.smartdrive.R.layout.custom_list5, parent, false);

        holder.question = (TextView) view.findViewById(com.bellatia.smartdrive.R.id.textView8);
    holder.option1 = (TextView) view.findViewById(com.bellatia.smartdrive.R.id.textView4);
        holder.option2 = (TextView) view.findViewById(com.bellatia.smartdrive.R.id.textView14);
        holder.option3 = (TextView) view.findViewById(com.bellatia.smartdrive.R.id.textView13);
        holder.mark1 = (ImageView) view.findViewById(com.bellatia.smartdrive.R.id.imageView3);
        holder.mark2 = (ImageView) view.findViewById(com.bellatia.smartdrive.R.id.imageView4);
        holder.mark3 = (ImageView) view.findViewById(com.bellatia.smartdrive.R.id.imageView5);
        holder.imageview = (ImageView) view.findViewById(com.bellatia.smartdrive.R.id.imageView6);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);


        view.setTag(holder);
    } else {
        holder = (ViewHolder) view.getTag();
    }
    holder.question.setText("Q: "+data.getQuestion());

        holder.option1.setText("1: "+data.getOpt1());
        holder.option2.setText("2: "+data.getOpt2());
        holder.option3.setText("3: "+data.getOpt3());
        // Both views are hidden on every bind because a recycled row may still show an image from
        // the question it displayed before.
        holder.imageview.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        // The image path is tested only for the substring "true"; when it matches, the request URL
        // is built from the question id and ".png".
        if(data.getImg_path().contains("true")) {
        holder.imageview.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        // The request first shows a half-size thumbnail, decodes within 600 by 400, centres the
        // result to fit, and caches both the original and the resized image on disk.
        Glide.with(getContext()).load("http://www.quizserver.example/images/Learn/"+data.getQ_id()+".png")
        .thumbnail(0.5f)
        .crossFade()
        .override(600, 400)
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
        boolean isFirstResource) {
        // The spinner is hidden in both callbacks, so it goes away whether the load fails or
        // succeeds; a failure also shows the exception text in a short toast.
        holder.progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Error Occcured "+e, Toast.LENGTH_SHORT).show();
        // Returning false in both callbacks lets Glide go on with its default handling of the
        // target.
        return false;

        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache,
        boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;

        }
        }).into(holder.imageview);
        }

    // Only the correct option is marked, since this list has no chosen answer to compare; for
    // example, an answer of "C" shows mark3 with the right image and hides mark1 and mark2.
    if(data.getAnws().equals("A"))
    {
        holder.mark1.setImageResource(R.drawable.right);
        holder.mark1.setVisibility(View.VISIBLE);
        holder.mark2.setVisibility(View.GONE);
        holder.mark3.setVisibility(View.GONE);
        }
    else if(data.getAnws().equals("B"))
    {
        holder.mark2.setImageResource(R.drawable.right);
        holder.mark1.setVisibility(View.GONE);
        holder.mark2.setVisibility(View.VISIBLE);
        holder.mark3.setVisibility(View.GONE);

    }
    else if(data.getAnws().equals("C"))
    {
        holder.mark3.setImageResource(R.drawable.right);
        holder.mark1.setVisibility(View.GONE);
        holder.mark2.setVisibility(View.GONE);
        holder.mark3.setVisibility(View.VISIBLE);
    }

        return view;
    }

    }
