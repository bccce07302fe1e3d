/*
 * Fills the result screen from the ExamPassModel passed in the intent and lets the user reopen the
 * same paper.
 */
package com.mitezo.sxy.ui.user.exam;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitezo.hlk.R;
import com.mitezo.sxy.base.ToolbarActivity;
import com.mitezo.sxy.model.ExamPassModel;
import com.mitezo.sxy.ui.exam.ClearanceExamActivity;

/**
 * Shows the graded score of the paper in the "result" extra; 查看解析 opens it again in review mode.
 */
public class ExamResultActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        // Binding must follow setContentView so that the header views exist. initView then runs
        // from onPostCreate with those views bound.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The extra must be present, since the title, score, pass flag and paper id all come from
        // it.
        ExamPassModel result = (ExamPassModel) getIntent().getSerializableExtra("result");
        setTitleText(result.getTitle());
        initToolbar();
        // Only is_pass 1 counts as a pass; any other value shows the fail text in the wrong
        // colour.
        boolean passed = result.getIs_pass() == 1;
        ((TextView) findViewById(R.id.tv_score)).setText("得分：" + result.getScore());
        TextView tvPass = findViewById(R.id.tv_pass);
        tvPass.setText(passed ? "考试通过" : "考试未通过");
        tvPass.setTextColor(getResources().getColor(passed ? R.color.color_exam_right : R.color.color_exam_wrong));
        // Reopens the exam screen for the same paper and title with isCheck true, so the options
        // ignore taps.
        findViewById(R.id.btn_analysis).setOnClickListener(v -> startActivity(new Intent(this, ClearanceExamActivity.class)
                .putExtra("title", result.getTitle())
                .putExtra("paper_id", result.getPaper_id())
                .putExtra("isCheck", true)));
    }
}
