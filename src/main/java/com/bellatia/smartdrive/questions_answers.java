/*
 * Lists every question from the database in a ListView. An ad adapter wrapper places native
 * content ads among the rows, and a background timer refreshes those ads once a minute. onDestroy
 * stops the timer and closes the database connections.
 */
package com.bellatia.smartdrive;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ListView;

import com.clockbyte.admobadapter.AdmobAdapterWrapper;
import com.clockbyte.admobadapter.ContentAdLayoutContext;
import com.clockbyte.admobadapter.EAdType;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class questions_answers extends AppCompatActivity {
    ListView listview;
    DataBaseCreater dbc;
    List<Datamodel> Question_details = new ArrayList<Datamodel>();
    CustomListAdapter4 adapter;
    AdmobAdapterWrapper adapterWrapper;
    Timer updateAdsTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_history2);
        dbc = new DataBaseCreater(this);
        dbc.open();
        listview = (ListView) findViewById(R.id.listview);
        // All questions are loaded once here, and the shown code does not read the list again.
        Question_details = dbc.ALL_Question_Details();
        initUpdateAdsTimer();
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~YYYYYYYYYY");
        adapterWrapper = new AdmobAdapterWrapper(this, "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ", EnumSet.of(EAdType.ADVANCED_CONTENT));
        adapter = new CustomListAdapter4(questions_answers.this, 0, Question_details);
        adapterWrapper.setAdapter(adapter);
        // Ads begin at list position 5 and then follow every 10 data rows, up to 25 ads in all.
        adapterWrapper.setLimitOfAds(25);
        adapterWrapper.setNoOfDataBetweenAds(10);
        adapterWrapper.setFirstAdIndex(5);
        adapterWrapper.setContentAdsLayoutContext(ContentAdLayoutContext.getDefault());
        listview.setAdapter(adapterWrapper);
        adapter.notifyDataSetChanged();
    }

    private void initUpdateAdsTimer()
    {
        updateAdsTimer = new Timer();
        updateAdsTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // The Timer runs its task on its own thread, so the ad update is posted to the UI
                // thread, where the list adapter may be touched.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        adapterWrapper.requestUpdateAd();
                    }
                });
            }
        }, 60 * 1000, 60 * 1000); // refresh ads every 60 seconds
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps it from posting updates after the activity is destroyed; the
        // list adapter's own database handle is closed along with this one.
        updateAdsTimer.cancel();
        adapter.dbc.close();
        dbc.close();
    }

}
