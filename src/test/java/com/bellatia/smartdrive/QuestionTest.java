/*
 * Drives the question activity through Robolectric. answer() picks an option on the current page
 * and presses Next, and the result is read from the check_result fragment placed in
 * main_content_activity. The tests cover passing, failing, Next without a pick, run and set
 * numbering, the twenty-minute limit and leaving early. A local image host serves the stub images
 * for the whole class.
 */
package com.bellatia.smartdrive;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import imagehost.ImageHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    private static final int[] OPTIONS = {R.id.radioButton, R.id.radioButton2, R.id.radioButton3};
    private static final int[] MARKS = {R.id.imageView3, R.id.imageView4, R.id.imageView5};
    private static HttpServer imageHost;

    @BeforeClass
    public static void startImageHost() throws IOException {
        imageHost = ImageHost.start(new File("stubs/imagehost/www"));
    }

    @AfterClass
    public static void stopImageHost() {
        imageHost.stop(0);
    }

    @Test
    public void twelveCorrectAnswersPassAndAreListed() {
        question test = Robolectric.buildActivity(question.class).setup().get();
        // After twelve right answers the result page is already shown with PASS, listing twelve
        // rows.
        for (int n = 1; n <= 12; n++) {
            answer(test, true);
        }
        assertEquals("PASS", resultText(test));
        ListAdapter answers = resultList(test).getAdapter();
        assertEquals(12, answers.getCount());
        // On an empty history the first run is stored under login_id 1.
        assertEquals(12, new DataBaseCreater(test).open().get_History_Details(1).size());
        assertEquals("Question: " + test.Question_details.get(11).getQuestion(),
                ((TextView) answers.getView(11, null, resultList(test)).findViewById(R.id.textView8)).getText().toString());
        // Letting twenty more minutes pass must not replace the PASS page with the timeout's FAIL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("PASS", resultText(test));
    }

    @Test
    public void nineWrongAnswersFailWithThePicksMarkedWrong() {
        question test = Robolectric.buildActivity(question.class).setup().get();
        for (int n = 1; n <= 9; n++) {
            answer(test, false);
        }
        assertEquals("FAIL", resultText(test));
        ListView list = resultList(test);
        assertEquals(9, list.getAdapter().getCount());
        Datamodel3 first = new DataBaseCreater(test).open().get_History_Details(1).get(0);
        View row = list.getAdapter().getView(0, null, list);
        // The stored letters are mapped to mark views: the picked option must show the wrong image
        // and stay visible, and the correct one must show the right image.
        ImageView picked = row.findViewById(MARKS["ABC".indexOf(first.getAnswer())]);
        ImageView correct = row.findViewById(MARKS["ABC".indexOf(first.getCorrect())]);
        assertEquals(R.drawable.wrong, shadowOf(picked.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, picked.getVisibility());
        assertEquals(R.drawable.right, shadowOf(correct.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nextWithoutAPickStaysOnThePage() {
        question test = Robolectric.buildActivity(question.class).setup().get();
        test.findViewById(R.id.button4).performClick();
        assertTrue(ShadowToast.showedToast("Enter any Option"));
        // Without a pick, Next shows a toast, stays on page 0 and writes no history row.
        assertEquals(0, test.mViewPager.getCurrentItem());
        assertEquals(0, test.dbc.Check_max_id());
    }

    @Test
    public void aNewRunTakesTheNextIdAndStartsAgainAtSetOneAfterFourteen() {
        DataBaseCreater dbc = new DataBaseCreater(RuntimeEnvironment.getApplication()).open();
        // With run 3 recorded on set 14, the new run starts over at set 1, and its first answer is
        // stored under login_id 4 with set 1.
        dbc.insert_history("1", 3, 14, "A", "A");
        question test = Robolectric.buildActivity(question.class).setup().get();
        assertEquals(dbc.get_Set_Question_Details(1).get(0).getQ_id(), test.Question_details.get(0).getQ_id());
        answer(test, true);
        assertEquals(4, dbc.Check_max_id());
        assertEquals(1, dbc.Check_set_no());
    }

    @Test
    public void theTestFailsWhenTwentyMinutesRunOut() {
        question test = Robolectric.buildActivity(question.class).setup().get();
        // At 19 minutes 30 seconds the timer text already reads Time:0 while no result is shown;
        // the next 30 seconds bring the FAIL page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19).plusSeconds(30));
        assertEquals("Time:0", ((TextView) test.findViewById(R.id.textView12)).getText().toString());
        assertNull(test.getSupportFragmentManager().findFragmentById(R.id.main_content_activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("FAIL", resultText(test));
    }

    @Test
    public void aTestLeftEarlyStopsItsTimers() {
        // One run is destroyed early, and a fresh run must still reach its own FAIL page when
        // twenty minutes pass on the shared main looper.
        Robolectric.buildActivity(question.class).setup().pause().stop().destroy();
        question next = Robolectric.buildActivity(question.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals("FAIL", resultText(next));
    }

    /** Picks the current page's correct option, or a wrong one, then presses Next. */
    private static void answer(question test, boolean right) {
        int page = test.mViewPager.getCurrentItem();
        int correct = "ABC".indexOf(test.Question_details.get(page).getAnws());
        // The pager keeps neighbouring pages alive, so the page is found by matching its
        // section_number to the current item.
        for (Fragment fragment : test.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof question.PlaceholderFragment && fragment.getArguments().getInt("section_number") == page) {
                // A wrong pick takes the next option round: correct C, index 2, gives (2 + 1) % 3
                // = 0, which is A.
                fragment.getView().findViewById(OPTIONS[right ? correct : (correct + 1) % 3]).performClick();
            }
        }
        test.findViewById(R.id.button4).performClick();
        // Runs the posted work, so the page change or the result fragment is in place before the
        // next call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static check_result result(question test) {
        // Returns null while no result is shown, so resultText and resultList then fail with a
        // NullPointerException.
        return (check_result) test.getSupportFragmentManager().findFragmentById(R.id.main_content_activity);
    }

    private static String resultText(question test) {
        return ((TextView) result(test).getView().findViewById(R.id.textView19)).getText().toString();
    }

    private static ListView resultList(question test) {
        return result(test).getView().findViewById(R.id.listview);
    }
}
