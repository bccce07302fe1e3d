package com.mitezo.sxy.global;

import com.mitezo.sxy.model.AnswerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the exam screens: one answer entry per question, in paper order.
 */
public class GroupVarManager {
    private static final GroupVarManager INSTANCE = new GroupVarManager();
    public final List<AnswerModel> mAnswerList = new ArrayList<>();
    public int examIndex;

    public static GroupVarManager getInstance() {
        return INSTANCE;
    }

    /** The entry of the question with this exam_id, or null. */
    public AnswerModel findAnswer(String examId) {
        for (AnswerModel answer : mAnswerList) {
            if (answer.getExam_id().equals(examId)) return answer;
        }
        return null;
    }
}
