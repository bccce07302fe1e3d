/*
 * A parsed paper: its id, its time limit held as text, and its question list.
 */
package com.mitezo.sxy.model;

import java.util.List;

public class ExamPaperModel {
    private String paper_id;
    /** Time limit in seconds. */
    private String react_sec;
    private List<ExaminationModel> exam;

    public String getPaper_id() {
        return paper_id;
    }

    public String getReact_sec() {
        return react_sec;
    }

    public List<ExaminationModel> getExam() {
        return exam;
    }
}
