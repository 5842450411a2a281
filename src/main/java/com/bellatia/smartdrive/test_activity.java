/*
 * Shows a pager of remote images for one category named by the "Element" intent extra, and the
 * category sets how many pages there are. Each page fragment builds its image address from the
 * category and its position. It shows a progress bar until the image loads or fails. It also loads
 * an interstitial ad, which it shows only on certain pages.
 */
package com.bellatia.smartdrive;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class test_activity extends AppCompatActivity {

    ProgressBar progressBar;
    /**
     * Page count; it stays 0 for a category not listed below, which gives an empty pager.
     */
    int size=0;
    private ViewPager mViewPager;
    /**
     * Holds the category string once per page; fragments use only its first element, and the
     * adapter uses its length as the page count.
     */
    List Page_types=new ArrayList<>();
    private SectionsPagerAdapter mSectionsPagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test_activity);

        Bundle bundle=this.getIntent().getExtras();
        // The intent must carry the Element extra, since its value is dereferenced directly.
        String r_type=bundle.getString("Element");
        // number of sign images in each category
        if(r_type.equals("Mandatory")){
            size=40;
        }else if(r_type.equals("Informatory")){
            size=33;
        }else if(r_type.equals("Cautionary")){
            size=44;
        }else if(r_type.equals("Hand")){
            size=5;
        }else if(r_type.equals("Police")){
            size=9;
        }

        for (int i=0;i<size;i++){
            Page_types.add(r_type);
        }
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),Page_types);
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        List Page_types;
        ProgressBar progressBar;
        String type;
        String path;
        public PlaceholderFragment() {
        }

        /**
         * Packs the position and the whole category list into the fragment arguments; the cast
         * needs a Serializable list such as the ArrayList built in onCreate.
         */
        public static PlaceholderFragment newInstance (int sectionNumber, List Page_types) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            args.putSerializable("page_types", (Serializable) Page_types);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.test_fragment, container, false);
            progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
            ImageView imageview=(ImageView)rootView.findViewById(R.id.imageView6);
            // Positions count from 0, so sectionNumber is the page number counted from 1; for
            // example position 6 gives 7.
            final int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER)+1;
            // Each page creates and loads its own interstitial when its view is built.
            final  InterstitialAd interstitialAd=new InterstitialAd(getContext());
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/WWWWWWWWWW");
            AdRequest adRequest=new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // interstitial only on every seventh page
                    if(interstitialAd.isLoaded() && sectionNumber % 7==0){
                        // Positions 6, 13 and 20 give page numbers 7, 14 and 21, which show the ad
                        // as soon as it loads; other pages load an ad but never show it.
                        interstitialAd.show();

                    }
                }
            });
            Page_types =(List) getArguments().getSerializable("page_types");
            // Every entry holds the same category, so the first one names the image folder.
            type=String.valueOf(Page_types.get(0));
            progressBar.setVisibility(View.VISIBLE);
            // Image files are numbered one above the page number: position 0 loads image 2, and
            // the last Mandatory page, position 39, loads image 41.
            final int imageNumber=sectionNumber+1;

            path="http://www.driving-images.example/images/Learn/TrafficEnglish/"+type+"/"+imageNumber+".jpg";
            Glide.with(getContext()).load(path)

                    .thumbnail(0.5f)
                    .crossFade()
                    .override(1600, 1200)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // The failure toast shows the requested address, which identifies the
                            // image that failed.
                            Toast.makeText(getContext(),"Error Occcured " +model,Toast.LENGTH_SHORT).show();
                            // Returning false in both callbacks leaves Glide's default handling of
                            // the target in place; both hide the progress bar shown before the
                            // load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imageview);

            return rootView;
        }
    }

    /**
     * Creates one image fragment per list entry, each given its position and the full list; only
     * the first three positions have titles.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        List Page_types=new ArrayList();

        public SectionsPagerAdapter(FragmentManager fm, List Page_types) {
            super(fm);
            this.Page_types=Page_types;

        }

        @Override
        public Fragment getItem(int position) {

            return PlaceholderFragment.newInstance(position,Page_types);
        }

        @Override
        public int getCount() {
            return Page_types.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume(){
        super.onResume();

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
}
