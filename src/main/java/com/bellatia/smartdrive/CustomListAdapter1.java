/*
 * Shows past answers as a list: each row takes a Datamodel3 history entry and looks up its
 * question through DataBaseCreater by question id. The row shows the question text, three options,
 * an optional image fetched with Glide, and right and wrong marks. The database is opened in the
 * constructor, before any getView call queries it, and getView runs one lookup per row it binds.
 * Rows reuse inflated views through a ViewHolder kept in the view tag, so each bind resets the
 * image and progress visibility before deciding them again.
 */
package com.bellatia.smartdrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter1 extends ArrayAdapter<Datamodel3> {

DataBaseCreater dbc;
    private List<Datamodel> question;
    private List<Datamodel3> History_Details;
    private ArrayList<Datamodel3> arraylist;
public CustomListAdapter1(Context context, int textViewResourceId,
                       List<Datamodel3> historyList) {
    super(context, com.bellatia.smartdrive.R.layout.custom_list5, historyList);
History_Details = historyList;
    // arraylist is a separate list. getItem reads History_Details, the caller's list, so later
    // changes to that list show up here but not in arraylist.
    this.arraylist = new ArrayList<Datamodel3>();
        this.arraylist.addAll(historyList);

        // The handle is held for the adapter's whole life because getView queries it on every
        // bind, not only once.
        dbc=new DataBaseCreater(getContext());
        dbc.open();
}

    /**
     * Caches the findViewById results so the lookups run once per inflated row rather than on
     * every scroll; it is stored with setTag and read back with getTag.
     */
    private static class ViewHolder {
        public ImageView imageview;
    public TextView question;
        public ProgressBar progressBar;
        public TextView option3;
    public TextView option2;
    public ImageView mark1;
    public ImageView mark2;
    public ImageView mark3;
    public  TextView textView18;
    public TextView option1;

    }
    @Override
    public Datamodel3 getItem(int position) {
        return History_Details.get(position);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        final ViewHolder holder;
    final Datamodel3 data = getItem(pos);

        // Only the first returned row is used, so the lookup must return at least one entry or
        // get(0) throws.
        question = dbc.get_ALL_Question_Details(data.getQ_id());
        final Datamodel q=question.get(0);
    // A null view means there is no recycled row to reuse, so a new one is inflated and its holder
    // filled; otherwise the holder saved in the tag is reused.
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
        holder.progressBar = (ProgressBar) view.findViewById(com.bellatia.smartdrive.R.id.progressBar2);
        holder.imageview = (ImageView) view.findViewById(com.bellatia.smartdrive.R.id.imageView6);
        view.setTag(holder);
    } else {
        holder = (ViewHolder) view.getTag();
    }
    holder.question.setText("Question: "+q.getQuestion());

        holder.option1.setText("1: "+q.getOpt1());
        holder.option2.setText("2: "+q.getOpt2());
        holder.option3.setText("3: "+q.getOpt3());

        // A recycled view may still show the image and spinner from an earlier row, so both are
        // hidden first and shown again only when this question has an image.
        holder.imageview.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        // The match is a substring test, so any image-path value that contains "true" counts; the
        // URL is then built from the question id plus ".png".
        if(q.getImg_path().contains("true")) {
        holder.imageview.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);

        // Glide first shows a half-size thumbnail, decodes within 600 by 400 and fits the image to
        // the centre, and caches both the source and the resized result on disk.
        Glide.with(getContext()).load("http://www.quizserver.example/images/Learn/"+q.getQ_id()+".png")
        .thumbnail(0.5f)
        .crossFade()
        .override(600, 400)
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
        boolean isFirstResource) {
        // The spinner is hidden on failure as well as on success, so it never stays up after a
        // request finishes.
        holder.progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Error Occcured "+e, Toast.LENGTH_SHORT).show();

        // Returning false leaves the target to Glide's default handling instead of claiming the
        // event here.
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
    // Mark the correct option, then the chosen option if it was wrong
    if(data.getCorrect().equals("A"))
    {
        holder.mark1.setImageResource(R.drawable.right);
        holder.mark1.setVisibility(View.VISIBLE);
        holder.mark2.setVisibility(View.GONE);
        holder.mark3.setVisibility(View.GONE);
        }
    else if(data.getCorrect().equals("B"))
    {
        holder.mark2.setImageResource(R.drawable.right);
        holder.mark1.setVisibility(View.GONE);
        holder.mark2.setVisibility(View.VISIBLE);
        holder.mark3.setVisibility(View.GONE);

    }
    else if(data.getCorrect().equals("C"))
    {
        holder.mark3.setImageResource(R.drawable.right);
        holder.mark1.setVisibility(View.GONE);
        holder.mark2.setVisibility(View.GONE);
        holder.mark3.setVisibility(View.VISIBLE);
    }
    // For example, with correct "B" and answer "A", the block above shows mark2 as right and hides
    // the others, and this branch then sets mark1 to wrong and shows it; when the answer equals
    // the correct letter, none of these branches runs.
    if(!data.getAnswer().equals(data.getCorrect()) && data.getAnswer().equals("A"))
    {
        holder.mark1.setImageResource(R.drawable.wrong);
        holder.mark1.setVisibility(View.VISIBLE);
    }
    else if(!data.getAnswer().equals(data.getCorrect()) && data.getAnswer().equals("B"))
    {
        holder.mark2.setImageResource(R.drawable.wrong);
        holder.mark2.setVisibility(View.VISIBLE);
    }
    else if(!data.getAnswer().equals(data.getCorrect()) && data.getAnswer().equals("C"))
    {
        holder.mark3.setImageResource(R.drawable.wrong);
        holder.mark3.setVisibility(View.VISIBLE);
    }

        return view;
    }

    }
