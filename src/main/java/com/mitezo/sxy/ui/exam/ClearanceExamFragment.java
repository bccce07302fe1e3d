/*
 * Shows one exam question group (one ExaminationModel) as a page: a header with its number, count
 * and score, an optional title and image, and a list of its items drawn by ClearanceExamAdapter.
 * newInstance packs the model, its index, the total count and a review flag into arguments;
 * initData reads them back and calls bindExamData, which fills the views and, in review mode, adds
 * an answer-analysis footer. For sort questions outside review mode, long-press dragging swaps
 * entries in the items list. After each move, saveDragOrder replaces this question's entry in the
 * shared GroupVarManager answer list with the new order of item ids.
 */
package com.mitezo.sxy.ui.exam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baselib.util.ListUtils;
import com.baselib.util.StringUtils;
import com.mitezo.hlk.R;
import com.mitezo.sxy.adapter.ClearanceExamAdapter;
import com.mitezo.sxy.base.BaseFragment;
import com.mitezo.sxy.global.GroupVarManager;
import com.mitezo.sxy.model.AnswerModel;
import com.mitezo.sxy.model.ExaminationItemModel;
import com.mitezo.sxy.model.ExaminationModel;
import com.mitezo.sxy.util.GlideUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import unnamed.TextFormatUtils;

/**
 * 结业考试按题型切换答题界面
 */
public class ClearanceExamFragment extends BaseFragment {

    /**
     * initData reads these arguments back under the same keys, so a renamed key must be changed in
     * both places. isCheck true is review mode, which adds the answer footer and leaves dragging
     * off.
     */
    public static ClearanceExamFragment newInstance(ExaminationModel item, int position, int dataSize, boolean isCheck) {
        ClearanceExamFragment fragment = new ClearanceExamFragment();
        Bundle args = new Bundle();
        args.putSerializable("examItem", item);
        args.putInt("position", position);
        args.putInt("dataSize", dataSize);
        args.putBoolean("isCheck", isCheck);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_desc)
    ImageView mIvDesc;
    @BindView(R.id.recy_draft)
    SwipeRecyclerView recyDraft;
    private ExaminationModel examModel;
    private int position;
    private int dataSize;
    private boolean isCheck;
    private ClearanceExamAdapter adapter;
    private List<ExaminationItemModel> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_clearance_exam, null);
        return mRootView;
    }

    /**
     * fragment生命周期，初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // Resets the shared examIndex to 0 each time a page of this fragment initialises its data.
        GroupVarManager.getInstance().examIndex = 0;
        this.examModel = (ExaminationModel) getArguments().get("examItem");
        // The -1 and false defaults apply only when a key is absent, and newInstance sets all four
        // keys.
        this.position = getArguments().getInt("position", -1);
        this.dataSize = getArguments().getInt("dataSize", -1);
        this.isCheck = getArguments().getBoolean("isCheck", false);
        bindExamData();
    }

    @SuppressLint("SetTextI18n")
    private void bindExamData() {
        if (examModel != null) {
            // position is zero-based and the addition runs before the string concatenation, so
            // position 2 shows "3".
            mTvNum.setText(position + 1 + "");
            // Any type other than "select" or "sort" is labelled as a judgement question here.
            mTvCount.setText(" /" + dataSize + "  " + (examModel.getType().equals("select") ? "选择题" : "sort".equals(examModel.getType()) ? "排序题" : "判断题"));
            mTvDesc.setText("（共" + examModel.getTypeObj().getCount() + "题，每题" + examModel.getTypeObj().getScore() + "分）");
            //题型题干
            if (StringUtils.isEmpty(examModel.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(examModel.getTitle());
            }
            //题型图片
            if (StringUtils.isEmpty(examModel.getImage())) {
                mIvDesc.setVisibility(View.GONE);
            } else {
                GlideUtils.load(mIvDesc, examModel.getImage() + "?x-oss-process=image/resize,m_pad,h_330,w_690");
            }
            //题型练习题库数据
            items.addAll(examModel.getItems());
            // typeToViewType turns the type string into the adapter's view-type argument, and
            // isCheck passes the review mode on to the adapter.
            adapter = new ClearanceExamAdapter(mContext, items, typeToViewType(examModel.getType()), isCheck);
            recyDraft.setLayoutManager(new LinearLayoutManager(mContext));
            recyDraft.setAdapter(adapter);
            //答案解析添加脚布局
            if (isCheck) {
                // Inflated against recyDraft for its layout params but not attached (false);
                // addFooterView then places it after all the items.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_exam_answer_analyze_footer, recyDraft, false);
                recyDraft.addFooterView(view);
                bindAnswerFooter(view);
            }

            // Dragging is turned on only for sort questions outside review mode; other types and
            // review pages keep a fixed item order.
            if ("sort".equals(examModel.getType()) && !isCheck) {
                recyDraft.setLongPressDragEnabled(true); // 开启长按拖拽。
                recyDraft.setItemViewSwipeEnabled(false); // 关闭滑动删除。
                recyDraft.setOnItemMoveListener(itemMoveCallback); // 监听拖拽和侧滑删除，更新UI和数据源。
            }
        }

    }

    private void bindAnswerFooter(View view) {
        TextView tv_answer = view.findViewById(R.id.tv_answer);
        TextView tv_correct_answer = view.findViewById(R.id.tv_correct_answer);
        TextView tv_my_answer = view.findViewById(R.id.tv_my_answer);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        // Only the string "1" counts as correct; any other value, including null, shows the
        // wrong-answer text and colour.
        tv_answer.setText("1".equals(examModel.getIs_right()) ? "回答正确！" : "回答错误！");
        tv_answer.setTextColor("1".equals(examModel.getIs_right()) ? mContext.getResources().getColor(R.color.color_exam_right) : mContext.getResources().getColor(R.color.color_exam_wrong));
        tv_correct_answer.setText("本题答案：" + examModel.getCorrect_answer());
        tv_my_answer.setText("我的答案：" + examModel.getCommit_answer());
        tv_desc.setText(TextFormatUtils.format(examModel.getExplain()));
        // The "my answer" line is hidden for judge questions and shown for all other types.
        tv_my_answer.setVisibility("judge".equals(examModel.getType()) ? View.GONE : View.VISIBLE);
    }

    //题型转换为列表条目类型
    private int typeToViewType(String type) {
        // Maps "sort" to 2 and "select" to 0; every other value, including "judge" or null, maps
        // to 1.
        return "sort".equals(type) ? 2 : "select".equals(type) ? 0 : 1;
    }

    /**
     * 拖拽的回调函数：
     */
    private OnItemMoveListener itemMoveCallback = new OnItemMoveListener() {

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Returning false rejects a move between rows of different view types, so items is
            // only swapped for rows of the same kind.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                return false;
            }
            // 更新UI。
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // Each callback swaps a single pair. For example, if a drag reports 0→1 and then 1→2,
            // items [A,B,C] becomes [B,A,C] and then [B,C,A], which keeps the list in step with
            // the rows on screen.
            Collections.swap(items, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            Log.e("拖拽顺序---->", items.toString());
            // The order is saved after every step, so the stored answer always matches the current
            // order even if the user leaves in the middle of a drag.
            saveDragOrder();
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // The item is removed from items before notifyItemRemoved, so the adapter's count
            // already matches when it is notified.
            int position = srcHolder.getAdapterPosition();

            // 更新数据源。
            items.remove(position);

            // 更新UI。
            adapter.notifyItemRemoved(position);

            Toast.makeText(getActivity(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 排序题拖拽结束后保存数据
     */
    private void saveDragOrder() {
        //删除缓存中相同考题id的答案
        if (!ListUtils.isEmpty(GroupVarManager.getInstance().mAnswerList)) {
            // At most one earlier entry with this exam id is removed, because the loop breaks
            // after the first match. The fresh entry is then appended, so each save replaces this
            // question's answer and moves it to the end of the list.
            for (int i = 0; i < GroupVarManager.getInstance().mAnswerList.size(); i++) {
                if (this.examModel.getExam_id().equals(GroupVarManager.getInstance().mAnswerList.get(i).getExam_id())) {
                    GroupVarManager.getInstance().mAnswerList.remove(i);
                    break;
                }
            }
        }
        //保存当前题目id
        AnswerModel newAnswerModel = new AnswerModel();
        newAnswerModel.setExam_id(this.examModel.getExam_id());
        //按排序后的顺序存储选项id
        LinkedList<String> itemIds = new LinkedList<>();
        for (int i = 0; i < items.size(); i++) {
            itemIds.add(items.get(i).getItem_id());
        }
        newAnswerModel.setItem_id(itemIds);
        //存储
        GroupVarManager.getInstance().mAnswerList.add(newAnswerModel);
        Log.e("提交拖拽顺序---->", GroupVarManager.getInstance().mAnswerList.toString());
    }
}
