/*
 * Runs a timed multiple-choice test. onCreate picks the next question set from the database, loads
 * each question into a pager of fragments that cannot be swiped, and starts a test timer and a
 * seconds display. The Next button grades the pick that onRadioButtonClicked stored in answer and
 * option_picked. It then writes a history row under login_id and set_no and advances one page. On
 * reaching the pass or fail count it replaces the screen with a check_result fragment. When time
 * runs out the test shows the fail result, or closes the activity if it is paused. onDestroy stops
 * both timers and closes the database.
 */
package com.bellatia.smartdrive;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class question extends AppCompatActivity implements check_result.OnFragmentInteractionListener{
    Bundle bundle;
    check_result chk;
    NonSwipeableViewPager mViewPager;
    DataBaseCreater dbc;
    TextView quest_no;

    /**
     * Static, so it is shared by every instance of this activity; onPause clears it, onResume sets
     * it, and the test timer reads it to choose between showing the result and finishing.
     */
    protected static boolean isVisible = true;
    TextView seconds_left,minutes_left,mark;
    /**
     * Questions in pager order, one per entry of Question_set; the adapter and the Next handler
     * both index this same list by page position.
     */
    List<Datamodel> Question_details = new ArrayList<Datamodel>();
    List<Datamodel> Question_test=new ArrayList<Datamodel>();
    /**
     * option_picked is 1 once an option has been picked on the current page and goes back to 0
     * after grading, so each question needs its own pick before Next advances.
     */
    int option_picked=0,set_no=0;
    /**
     * Running counts of correct and wrong graded answers; mar is also shown in the mark view.
     */
    int mar=0,fail=0;
    /**
     * Letter A, B or C from the last checked radio button, compared case-insensitively with the
     * stored answer.
     */
    String answer=null;
    RadioButton opt1,opt2,opt3;
    FragmentTransaction fte;
    String path;
    List<Datamodel2> Question_set =new ArrayList<Datamodel2>();
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private AdView mAdView;
    CountDownTimer test_timer,seconds_timer;
    /**
     * last_set is the set number read from the database; login_id is one above the largest stored
     * id, so each test run records its history under a new id.
     */
    int last_set=0,login_id =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_question);
        mAdView =(AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        fte=getSupportFragmentManager().beginTransaction();
        dbc=new DataBaseCreater(this);
        dbc.open();
        Button next=(Button)findViewById(R.id.button4);
        bundle=this.getIntent().getExtras();
        last_set=dbc.Check_set_no();
        // For example a stored maximum of 7 gives this attempt login_id 8.
        login_id =dbc.Check_max_id();
        login_id= login_id +1;
        Log.d("", String.valueOf(login_id));
        seconds_left=(TextView)findViewById(R.id.textView5);
        minutes_left=(TextView)findViewById(R.id.textView12);
        quest_no=(TextView)findViewById(R.id.textView6);
        mark=(TextView)findViewById(R.id.textView4);
        mark.setText(""+mar);
        // 20 minute test limit; the test fails when it runs out
        test_timer=new CountDownTimer(600000*2, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows whole minutes left; for example 125,000 ms left is 125 s, which shows
                // "Time:2".
                minutes_left.setText("Time:"+millisUntilFinished / 1000 / 60);
            }

            public void onFinish() {
                // The fail result is shown only while the activity is in the foreground; otherwise
                // the activity is simply finished.
                if(isVisible){

                    check_result result= check_result.newInstance("FAIL",login_id);
                    FragmentTransaction fte=getSupportFragmentManager().beginTransaction();
                    fte.replace(R.id.main_content_activity, result);
                    fte.commit();

                }
                else {
                    finish();
                }
            }
        }.start();

        // seconds display, restarted every minute
        seconds_timer=new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Shows only the seconds part of the current minute; for example 42,500 ms left
                // gives 42 and prints ":42".
                String time_d = String.format(":%02d", millisUntilFinished / 1000 % 60);
                seconds_left.setText(time_d);
            }

            public void onFinish() {
                start();
            }
        }.start();
        // Sets rotate from 1 to 14: a stored last set of 13 or below moves to the next one (13
        // gives 14), and anything higher starts again at set 1.
        if(last_set<=13){
            set_no= last_set +1;
            Question_set =dbc.get_Set_Question_Details(set_no);
        }
        else {
            last_set=0;
            set_no= last_set +1;
            Question_set =dbc.get_Set_Question_Details(set_no);
        }

        // Each set entry carries only a question id, so the full question is looked up and its
        // first returned row is copied into Question_details, keeping the set's order as the page
        // order.
        for(int i=0;i<Question_set.size();i++){
            Datamodel2 list_model_object = Question_set.get(i);
            Question_test= dbc.get_ALL_Question_Details(list_model_object.getQ_id());
            Datamodel list_model_object2 = Question_test.get(0);
            Question_details.add(new Datamodel(list_model_object2.getId(), list_model_object2.getQ_id(), list_model_object2.getQuestion(), list_model_object2.getOpt1(), list_model_object2.getOpt2(), list_model_object2.getOpt3(), list_model_object2.getAnws(),list_model_object2.getImg_path(),list_model_object2.getLang()));
        }
        // The adapter receives this same list, so page positions match the indexes the Next
        // handler uses.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),Question_details);
        mViewPager = (NonSwipeableViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        quest_no.setText("Qst: "+1);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This shows the number of the page about to appear: on the first page (index 0)
                // it reads "Qst: 2" once an option is picked, and stays "Qst: 1" without one.
                int count= mViewPager.getCurrentItem()+1+option_picked;
                quest_no.setText("Qst: "+count);
                Log.e("pager",String.valueOf(mViewPager.getCurrentItem()+1));
                // Only pages with index 0 to 19 are graded; on index 20 or later a click only
                // reloads the ad.
                if(mViewPager.getCurrentItem()+1 < 21) {
                    if(option_picked==1){
                        option_picked=0;
                        // The graded question must be read before setCurrentItem moves the pager,
                        // otherwise the next page's question would be compared with this answer.
                        Datamodel answered_question=Question_details.get(mViewPager.getCurrentItem());

                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        Log.e("aDD", String.valueOf(mViewPager.getCurrentItem() % 5));
                        if (answered_question.getAnws().equalsIgnoreCase(answer) ) {
                            mar = mar + 1;
                            // Right and wrong branches write the same history row, with question
                            // id, attempt id, set, picked letter and correct letter, so every
                            // graded answer is recorded.
                            dbc.insert_history(answered_question.getQ_id(), login_id, set_no, answer, answered_question.getAnws());

                            // 12 correct answers pass the test
                            if (mar == 12) {
                                // The test timer is cancelled first so that its onFinish cannot
                                // later put a fail result over this pass result; the same holds
                                // for the fail branch below.
                                test_timer.cancel();

                                chk= check_result.newInstance("PASS",login_id);
                                fte=getSupportFragmentManager().beginTransaction();
                                fte.replace(R.id.main_content_activity, chk);
                                fte.commit();
                            } else {
                                // The mark view is updated only below the pass count; on the
                                // twelfth correct answer the result fragment takes over instead.
                                mark.setText(""+mar);

                            }
                        } else {
                            fail = fail + 1;
                            dbc.insert_history(answered_question.getQ_id(),login_id,set_no,answer,answered_question.getAnws());
                            answer=null;
                            // 9 wrong answers fail the test
                            if (fail == 9) {
                                test_timer.cancel();

                                chk= check_result.newInstance("FAIL",login_id);
                                fte=getSupportFragmentManager().beginTransaction();
                                fte.replace(R.id.main_content_activity, chk);
                                fte.commit();
                            }
                        }
                    }else if(option_picked==0){
                        Toast.makeText(question.this, "Enter any Option", Toast.LENGTH_LONG).show();

                    }
                }
                // A new banner ad is requested on every click, whether or not the page advanced.
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            }
        });
    }
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Hands out one question fragment per entry of the list it was given; only the first three
     * positions have titles and later ones get null.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        List<Datamodel> Question_details=new ArrayList<Datamodel>();

        public SectionsPagerAdapter(FragmentManager fm,List<Datamodel> Question_details) {
            super(fm);
            this.Question_details=Question_details;

        }

        @Override
        public Fragment getItem(int position) {

            // A new fragment gets its position and the whole list, and finds its own question by
            // that position.
            return PlaceholderFragment.newInstance(position,Question_details);
        }

        @Override
        public int getCount() {
            return Question_details.size();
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

    /**
     * Records a pick only when the clicked radio button reports that it is checked. The three
     * button ids map to A, B and C and set option_picked to 1. A click that leaves the button
     * unchecked changes nothing.
     */
    public void onRadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();

        opt1=(RadioButton)findViewById(R.id.radioButton);
        opt2=(RadioButton)findViewById(R.id.radioButton2);
        opt3=(RadioButton)findViewById(R.id.radioButton3);

        switch(view.getId()) {
            case R.id.radioButton:
                if (checked){
                    option_picked=1;
                    answer = "A";
                }
                break;
            case R.id.radioButton2:
                if (checked){
                    option_picked=1;
                    answer = "B";
                }
                break;
            case R.id.radioButton3:
                if (checked){
                    option_picked=1;
                    answer = "C";
                }
                break;


        }
    }

    /**
     * Renders one question page from its arguments: its position and the shared question list.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";
        List<Datamodel> Question_details=new ArrayList<Datamodel>();
        TextView question;
        RadioButton opt1, opt2, opt3;
        ImageView imageview;
        public static int ind = 0;
        public ProgressBar progressBar;
        String path;
        RadioGroup radioGroup;

        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance (int sectionNumber, List<Datamodel> Question_details) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            // The list is stored as a Serializable, so the cast needs a list type that implements
            // it, such as the ArrayList built in onCreate.
            args.putSerializable("question_details", (Serializable) Question_details);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_question, container, false);
            int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
            Question_details = (List) getArguments().getSerializable("question_details");
            question = (TextView) rootView.findViewById(R.id.textView11);
            opt1 = (RadioButton) rootView.findViewById(R.id.radioButton);
            opt2 = (RadioButton) rootView.findViewById(R.id.radioButton2);
            opt3 = (RadioButton) rootView.findViewById(R.id.radioButton3);
            imageview=(ImageView)rootView.findViewById(R.id.imageView);
            progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar3);
            radioGroup=(RadioGroup)rootView.findViewById(R.id.radiogroup);
            if (Question_details != null) {
                // Picks the question at this page's position, which must lie within the list.
                Datamodel page_question = Question_details.get(sectionNumber);

                // An image is fetched only when the stored image field contains "true"; the
                // address is built from the question id, and the progress bar stays up until Glide
                // reports success or failure.
                if (page_question.getImg_path().contains("true")) {
                    progressBar.setVisibility(View.VISIBLE);
                    Glide.with(this).load("http://www.driving-images.example/images/Learn/"+page_question.getQ_id()+".png")

                            .thumbnail(0.5f)
                            .crossFade()
                            .override(600, 400)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getContext(),"Error Occcured " +e, Toast.LENGTH_SHORT).show();
                                    // Returning false in both callbacks leaves Glide's default
                                    // handling of the target in place.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(imageview);
                    path="http://www.driving-images.example/images/Learn/"+page_question.getQ_id()+".png";
                }

                question.setText(page_question.getQuestion());
                opt1.setText(page_question.getOpt1());
                opt2.setText(page_question.getOpt2());
                opt3.setText(page_question.getOpt3());

            }
            return rootView;
        }
    }
    /**
     * Marks the activity hidden so a timed-out test finishes the activity instead of committing
     * the fail result.
     */
    protected void onPause() {
        this.setVisible(false);
        isVisible = false;
        super.onPause();
    }

    protected void onResume(){
        super.onResume();
        this.setVisible(true);
        isVisible = true;
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        test_timer.cancel();
        seconds_timer.cancel();
        dbc.close();
    }
}
