/*
 * Shows one list row per recorded run, built from get_Attempt_Details, in a full-screen window.
 */
package com.bellatia.smartdrive;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ListView;

/**
 * Lists every recorded test run with its counts and status.
 */
public class history extends AppCompatActivity {
    ListView listview;
    DataBaseCreater dbc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, so the layout is shown full screen from
        // the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_history2);
        // This connection stays open for the activity's life and is closed in onDestroy.
        dbc = new DataBaseCreater(this);
        dbc.open();
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new CustomListAdapter2(history.this, 0, dbc.get_Attempt_Details()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CustomListAdapter2) listview.getAdapter()).dbc.close();
        dbc.close();
    }
}
