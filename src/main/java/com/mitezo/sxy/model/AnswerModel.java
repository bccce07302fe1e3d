/*
 * Holds a question's exam_id and its list of chosen option ids. The exam adapters read this list,
 * and ClearanceExamAdapter replaces it.
 */
package com.mitezo.sxy.model;

import java.util.List;

/**
 * One question's answer: the chosen item ids, in order.
 */
public class AnswerModel {
    private String exam_id;
    private List<String> item_id;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public List<String> getItem_id() {
        return item_id;
    }

    public void setItem_id(List<String> item_id) {
        this.item_id = item_id;
    }
}
