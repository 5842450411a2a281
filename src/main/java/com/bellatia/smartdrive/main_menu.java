/*
 * Routes every menu button through one click handler that starts the matching activity.
 */
package com.bellatia.smartdrive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher screen: one button per part of the app. A road-sign button carries its category
 * in its tag.
 */
public class main_menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
    }

    /**
     * The named buttons open their screens by id. Any other id falls to default, which opens
     * test_activity with the view's tag as the Element extra, so every sign button must carry its
     * category as a String tag.
     */
    public void onMenuClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.button_test:
                intent = new Intent(this, question.class);
                break;
            case R.id.button_answers:
                intent = new Intent(this, questions_answers.class);
                break;
            case R.id.button_history:
                intent = new Intent(this, history.class);
                break;
            default:
                intent = new Intent(this, test_activity.class);
                // A tag that is not a String throws ClassCastException here; a missing tag passes
                // null.
                intent.putExtra("Element", (String) view.getTag());
                break;
        }
        startActivity(intent);
    }
}
