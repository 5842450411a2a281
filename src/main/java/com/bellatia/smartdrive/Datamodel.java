/*
 * Holds one questions row as nine strings, the autoincrement id included as text, in the column
 * order DataBaseCreater reads them. The constructor sets every field once, and afterwards the
 * getters only read them.
 */
package com.bellatia.smartdrive;

import java.io.Serializable;

/**
 * One question row. It is Serializable because question.java passes lists of it in fragment
 * arguments.
 */
public class Datamodel implements Serializable {
    private String id, q_id, question, opt1, opt2, opt3, anws, img_path, lang;

    /**
     * The argument order must match QUESTION_COLUMNS, since questions() passes cursor columns 0 to
     * 8 positionally.
     */
    public Datamodel(String id, String q_id, String question, String opt1, String opt2, String opt3,
                     String anws, String img_path, String lang) {
        this.id = id;
        this.q_id = q_id;
        this.question = question;
        this.opt1 = opt1;
        this.opt2 = opt2;
        this.opt3 = opt3;
        this.anws = anws;
        this.img_path = img_path;
        this.lang = lang;
    }

    public String getId() { return id; }
    public String getQ_id() { return q_id; }
    public String getQuestion() { return question; }
    public String getOpt1() { return opt1; }
    public String getOpt2() { return opt2; }
    public String getOpt3() { return opt3; }
    public String getAnws() { return anws; }
    public String getImg_path() { return img_path; }
    public String getLang() { return lang; }
}
