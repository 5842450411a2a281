/*
 * Holds the counts get_Attempt_Details builds for one run. wrong is passed in rather than derived;
 * there it is always total_count minus correct.
 */
package com.bellatia.smartdrive;

/**
 * The counts of one test run: answers recorded, correct ones and wrong ones.
 */
public class Datamodel4 {
    private int total_count, correct, wrong;

    public Datamodel4(int total_count, int correct, int wrong) {
        this.total_count = total_count;
        this.correct = correct;
        this.wrong = wrong;
    }

    public int gettotal_count() { return total_count; }
    public int getCorrect() { return correct; }
    public int getWrong() { return wrong; }
}
