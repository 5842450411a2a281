/*
 * Robolectric tests of DataBaseCreater against the database the app would create, covering the
 * seeded sets and the history queries; each test starts with an empty history.
 */
package com.bellatia.smartdrive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataBaseCreaterTest {
    DataBaseCreater dbc;

    @Before
    public void open() {
        dbc = new DataBaseCreater(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        dbc.close();
    }

    @Test
    public void everySetHoldsTwentyKnownQuestions() {
        // Sets 1 to 14 must each hold 20 ids, and every id must find a question row with the same
        // q_id.
        for (int set = 1; set <= 14; set++) {
            List<Datamodel2> ids = dbc.get_Set_Question_Details(set);
            assertEquals(20, ids.size());
            for (Datamodel2 id : ids) {
                assertEquals(id.getQ_id(), dbc.get_ALL_Question_Details(id.getQ_id()).get(0).getQ_id());
            }
        }
    }

    @Test
    public void runIdAndSetComeFromTheLatestRun() {
        // Both lookups give 0 on an empty history. After runs 1 and 2 the highest id is 2, and the
        // set comes from the later insert, set 1, not the larger 14.
        assertEquals(0, dbc.Check_max_id());
        assertEquals(0, dbc.Check_set_no());
        dbc.insert_history("1", 1, 14, "A", "B");
        dbc.insert_history("2", 2, 1, "A", "A");
        assertEquals(2, dbc.Check_max_id());
        assertEquals(1, dbc.Check_set_no());
    }

    @Test
    public void historyGivesOneRunsAnswersAndEachRunsCounts() {
        // Run 1's three answers are interleaved with one answer of run 2, yet they come back in
        // insertion order, so index 1 is question 9.
        dbc.insert_history("7", 1, 1, "A", "A");
        dbc.insert_history("3", 2, 2, "C", "B");
        dbc.insert_history("9", 1, 1, "B", "C");
        dbc.insert_history("4", 1, 1, "C", "C");

        List<Datamodel3> answers = dbc.get_History_Details(1);
        assertEquals(3, answers.size());
        assertEquals("9", answers.get(1).getQ_id());
        assertEquals("B", answers.get(1).getAnswer());
        assertEquals("C", answers.get(1).getCorrect());

        // Run 1 has A/A, B/C and C/C, giving 3, 2 and 1; run 2 has C/B, giving 1, 0 and 1. Runs
        // are listed by login_id.
        List<Datamodel4> runs = dbc.get_Attempt_Details();
        assertEquals(2, runs.size());
        assertEquals(3, runs.get(0).gettotal_count());
        assertEquals(2, runs.get(0).getCorrect());
        assertEquals(1, runs.get(0).getWrong());
        assertEquals(1, runs.get(1).gettotal_count());
        assertEquals(0, runs.get(1).getCorrect());
        assertEquals(1, runs.get(1).getWrong());
    }
}
