/*
 * Holds one history row for get_History_Details. The answer was right exactly when answer equals
 * correct, the comparison get_Attempt_Details also counts with.
 */
package com.bellatia.smartdrive;

/**
 * One graded answer of a test run: the question id, the letter picked and the correct letter.
 */
public class Datamodel3 {
    private String q_id, answer, correct;

    public Datamodel3(String q_id, String answer, String correct) {
        this.q_id = q_id;
        this.answer = answer;
        this.correct = correct;
    }

    public String getQ_id() { return q_id; }
    public String getAnswer() { return answer; }
    public String getCorrect() { return correct; }
}
