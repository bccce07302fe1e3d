/*
 * Option data read from JSON: the option's own id, the exam_id of its question, and its text.
 */
package com.mitezo.sxy.model;

import java.io.Serializable;

/**
 * One option of a question.
 */
public class ExaminationItemModel implements Serializable {
    private String item_id;
    private String exam_id;
    private String content;

    public String getItem_id() {
        return item_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getContent() {
        return content;
    }
}
