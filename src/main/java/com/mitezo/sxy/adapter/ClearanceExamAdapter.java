/*
 * Binds each option of one question to a TextView and rewrites that question's entry in
 * GroupVarManager's shared answer list when an option is tapped. Binding looks the entry up by the
 * option's exam_id to mark chosen rows as selected. choose() rebuilds the whole id list from the
 * adapter's items and then redraws every row.
 */
package com.mitezo.sxy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.hlk.R;
import com.mitezo.sxy.global.GroupVarManager;
import com.mitezo.sxy.model.AnswerModel;
import com.mitezo.sxy.model.ExaminationItemModel;

import java.util.LinkedList;
import java.util.List;

/**
 * The options of one question. View type 0 is select (several may be chosen), 1 is judge (one is
 * kept) and 2 is sort (rows are dragged, not tapped). Chosen item ids, in list order, become the
 * question's entry in the shared answer list. Review mode ignores taps.
 */
public class ClearanceExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ExaminationItemModel> items;
    private final int viewType;
    private final boolean isCheck;

    public ClearanceExamAdapter(Context context, List<ExaminationItemModel> items, int viewType, boolean isCheck) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        this.isCheck = isCheck;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_option, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExaminationItemModel item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getContent());
        AnswerModel answer = GroupVarManager.getInstance().findAnswer(item.getExam_id());
        // Sort rows are never shown as selected, and when the question has no entry in the shared
        // list no row is selected.
        view.setSelected(viewType != 2 && answer != null && answer.getItem_id().contains(item.getItem_id()));
        // Rows get no listener in review mode, for sort questions, or when the question has no
        // entry, so those rows ignore taps. The entry must already exist in the shared list for
        // taps to work.
        view.setOnClickListener(isCheck || viewType == 2 || answer == null ? null : v -> choose(answer, item));
    }

    private void choose(AnswerModel answer, ExaminationItemModel tapped) {
        List<String> chosen = new LinkedList<>();
        for (ExaminationItemModel item : items) {
            boolean was = answer.getItem_id().contains(item.getItem_id());
            // The tapped row is always kept for judge and toggled for select; other rows are kept
            // only for select and only if already chosen. Example with items A, B and C where [A]
            // is chosen: on select, tapping B gives [A,B] and tapping A gives []; on judge,
            // tapping B gives [B].
            if (item == tapped ? viewType == 1 || !was : viewType == 0 && was) chosen.add(item.getItem_id());
        }
        // The entry's list is replaced by a new one built in item order, so ids follow list order
        // whatever order the taps came in.
        answer.setItem_id(chosen);
        // Every row is redrawn, since a judge tap can deselect a row other than the tapped one.
        notifyDataSetChanged();
    }
}
