package com.mitezo.sxy.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question: type is select, judge or sort. The analysis fields come only in review mode.
 */
public class ExaminationModel implements Serializable {
    private String exam_id;
    private String type;
    private String title;
    private String image;
    private TypeObj typeObj;
    private List<ExaminationItemModel> items;
    private String is_right;
    private String correct_answer;
    private String commit_answer;
    private String explain;

    public String getExam_id() {
        return exam_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public TypeObj getTypeObj() {
        return typeObj;
    }

    public List<ExaminationItemModel> getItems() {
        return items;
    }

    public String getIs_right() {
        return is_right;
    }

    public String getCorrect_answer() {
        return correct_answer;
    }

    public String getCommit_answer() {
        return commit_answer;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * The question type's totals: how many questions of it the paper has, and each one's score.
     */
    public static class TypeObj implements Serializable {
        private int count;
        private String score;

        public int getCount() {
            return count;
        }

        public String getScore() {
            return score;
        }
    }
}
