package com.mitezo.sxy.model;

import java.io.Serializable;

/**
 * A graded submission; paper_id and title are filled in by the exam screen.
 */
public class ExamPassModel implements Serializable {
    private String score;
    private int is_pass;
    private String paper_id;
    private String title;

    public String getScore() {
        return score;
    }

    public int getIs_pass() {
        return is_pass;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
