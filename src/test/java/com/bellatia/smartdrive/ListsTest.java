/*
 * Robolectric tests of the two list screens. The answers list is compared row by row with the
 * database, and the history list is fed runs with known counts. A local image host serving the
 * stub directory runs for the whole class, for rows that load pictures.
 */
package com.bellatia.smartdrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TimerTask;

import imagehost.ImageHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private static final int[] MARKS = {R.id.imageView3, R.id.imageView4, R.id.imageView5};
    private static HttpServer imageHost;

    @BeforeClass
    public static void startImageHost() throws IOException {
        // The host starts once before any test and stops after the last one.
        imageHost = ImageHost.start(new File("stubs/imagehost/www"));
    }

    @AfterClass
    public static void stopImageHost() {
        imageHost.stop(0);
    }

    @Test
    public void everyQuestionIsListedWithItsCorrectOptionMarked() {
        // setup drives the activity through create, start and resume, so its adapter is in place.
        ActivityController<questions_answers> controller = Robolectric.buildActivity(questions_answers.class).setup();
        questions_answers screen = controller.get();
        ListView list = screen.findViewById(R.id.listview);
        // The expected rows come straight from ALL_Question_Details, in id order.
        List<Datamodel> questions = new DataBaseCreater(screen).open().ALL_Question_Details();
        assertEquals(questions.size(), list.getAdapter().getCount());
        for (int i = 0; i < questions.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("Q: " + questions.get(i).getQuestion(), text(row, R.id.textView8));
            // The answer letter becomes an option index: A is 0, B is 1, C is 2.
            int correct = "ABC".indexOf(questions.get(i).getAnws());
            for (int option = 0; option < 3; option++) {
                ImageView mark = row.findViewById(MARKS[option]);
                // Only the correct option's mark may be visible; the other two must be GONE.
                assertEquals(option == correct ? View.VISIBLE : View.GONE, mark.getVisibility());
            }
            assertEquals(R.drawable.right, shadowOf(((ImageView) row.findViewById(MARKS[correct])).getDrawable()).getCreatedFromResId());
        }
        controller.destroy();
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so the throw shows
        // that destroying the activity cancelled its ad timer.
        assertThrows("the ad timer is cancelled", IllegalStateException.class, () -> screen.updateAdsTimer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void pastAttemptsShowTheirCountsAndStatus() {
        DataBaseCreater dbc = new DataBaseCreater(RuntimeEnvironment.getApplication()).open();
        // Run 1 has 14 answers with 12 right and expects PASS; run 2 has 9 wrong and expects FAIL;
        // run 3 has one right and expects PENDING.
        for (int n = 0; n < 14; n++) {
            dbc.insert_history("1", 1, 1, n < 12 ? "A" : "B", "A");
        }
        for (int n = 0; n < 9; n++) {
            dbc.insert_history("1", 2, 2, "B", "A");
        }
        dbc.insert_history("1", 3, 3, "A", "A");
        history screen = Robolectric.buildActivity(history.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        assertRow(list, 0, "Attempt No: 1", "Attempted Questions: 14", "Correct: 12", "Wrong: 2", "PASS");
        assertRow(list, 1, "Attempt No: 2", "Attempted Questions: 9", "Correct: 0", "Wrong: 9", "FAIL");
        assertRow(list, 2, "Attempt No: 3", "Attempted Questions: 1", "Correct: 1", "Wrong: 0", "PENDING");
    }

    private static void assertRow(ListView list, int position, String... texts) {
        View row = list.getAdapter().getView(position, null, list);
        // The view ids are in the same order as the texts passed: attempt number, attempted,
        // correct, wrong and status.
        int[] ids = {R.id.textView17, R.id.textView4, R.id.textView15, R.id.textView16, R.id.textView20};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(row, ids[i]));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
