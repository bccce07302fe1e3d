/*
 * Backs the answer-sheet grid with one numbered cell per question and draws each cell's fill from
 * the shared answer list or, in review mode, from each question's is_right. setData supplies the
 * questions, the mode and the tap callback. setCurrentPosition moves the frame to the page on
 * screen.
 */
package com.mitezo.sxy.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baselib.util.ListUtils;
import com.mitezo.hlk.R;
import com.mitezo.sxy.global.GroupVarManager;
import com.mitezo.sxy.model.AnswerModel;
import com.mitezo.sxy.model.ExaminationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer sheet: one number per question. Answered ones are filled (in review mode right and
 * wrong in their colours), and the page on screen is framed.
 */
public class ExamCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnCatalogClick {
        void onClick(int position);
    }

    /**
     * Empty until setData is called, so an adapter attached before then shows no cells.
     */
    private List<ExaminationModel> exams = new ArrayList<>();
    private boolean checkMode;
    private OnCatalogClick onClick;
    /**
     * Index of the framed cell; it starts at 0.
     */
    private int currentPosition;

    /**
     * Keeps the caller's list by reference and redraws every cell.
     */
    public void setData(List<ExaminationModel> exams, boolean checkMode, OnCatalogClick onClick) {
        this.exams = exams;
        this.checkMode = checkMode;
        this.onClick = onClick;
        notifyDataSetChanged();
    }

    /**
     * Redraws all cells so the old frame is cleared as the new one is drawn.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Each cell is 120 pixels tall and fills its grid column.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        view.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(position + 1));
        AnswerModel answer = GroupVarManager.getInstance().findAnswer(exams.get(position).getExam_id());
        // In review mode only is_right "1" counts as right, so any other value, including null, is
        // coloured wrong. Otherwise a cell is filled only when its entry exists and holds at least
        // one chosen id.
        int fill = checkMode ? ("1".equals(exams.get(position).getIs_right()) ? R.color.color_exam_right : R.color.color_exam_wrong)
                : answer != null && !ListUtils.isEmpty(answer.getItem_id()) ? R.color.color_chosen : R.color.color_plain;
        GradientDrawable background = new GradientDrawable();
        background.setColor(view.getResources().getColor(fill));
        view.setTextColor(checkMode ? Color.WHITE : Color.BLACK);
        // Only the current cell gets a 6-pixel black stroke; a width of 0 draws none.
        background.setStroke(position == currentPosition ? 6 : 0, Color.BLACK);
        view.setBackground(background);
        view.setSelected(position == currentPosition);
        // The tap callback comes from setData, so setData must run before cells can be tapped.
        view.setOnClickListener(v -> onClick.onClick(position));
    }
}
