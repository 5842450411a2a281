/*
 * Holds one q_id read from question_sets, fixed at construction.
 */
package com.bellatia.smartdrive;

/**
 * One question id of a question set.
 */
public class Datamodel2 {
    private String q_id;

    public Datamodel2(String q_id) {
        this.q_id = q_id;
    }

    public String getQ_id() { return q_id; }
}
