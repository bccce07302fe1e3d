/*
 * Inflates the class detail layout and handles its taps by changing view state only. The summary
 * arrow toggles between three lines and full text. Three actions flip their own selected state and
 * show a toast. A switch shows either the related-classes panel or the expert panel.
 */
package com.mitezo.sxy.ui.exam;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baselib.util.ToastUtils;
import com.baselib.widget.CustomListView;
import com.mitezo.hlk.R;
import com.mitezo.sxy.base.BaseFragment;
import com.tencent.smtt.sdk.WebView;

/**
 * 课程详情：简介展开收起，收藏、报名、学完标记，相关课程与专家切换
 */
public class ClassDetailFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_identify)
    TextView mTvIdentify;
    @BindView(R.id.ll_blank)
    LinearLayout mLlBlank;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.text_summary)
    TextView mTextSummary;
    @BindView(R.id.iv_spread)
    ImageView mIvSpread;
    @BindView(R.id.iv_shrink_up)
    ImageView mIvShrinkUp;
    @BindView(R.id.lv_section)
    CustomListView mLvSection;
    @BindView(R.id.lv_about)
    CustomListView mLvAbout;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_score)
    ImageView mIvScore;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.ll_about_class)
    LinearLayout mLlAboutClass;
    @BindView(R.id.ll_asign)
    LinearLayout mLlAsign;
    @BindView(R.id.ll_learned)
    LinearLayout mLlLearned;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.fl_score)
    FrameLayout mFlScore;
    @BindView(R.id.lv_expert)
    CustomListView mLvExpert;
    @BindView(R.id.ll_expert)
    LinearLayout mLlExpert;
    @BindView(R.id.ll_exam)
    LinearLayout mLlExam;
    @BindView(R.id.recy_exam)
    RecyclerView recyExam;
    @BindView(R.id.iv_expert_pic)
    ImageView ivExpertPic;
    @BindView(R.id.tv_expert_name)
    TextView tvExpertName;
    @BindView(R.id.tv_expert_desc)
    TextView tvExpertDesc;
    @BindView(R.id.ll_expert_desc)
    LinearLayout llExpertDesc;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout_* attributes on the layout's root are not
        // applied against any container.
        return inflater.inflate(R.layout.fragment_class_detail, null);
    }

    /**
     * ButterKnife sends taps on all five ids here, and the switch chooses the action by the
     * clicked view's id.
     */
    @OnClick({R.id.ll_collect, R.id.ll_asign, R.id.ll_status, R.id.tv_change, R.id.iv_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_all:
                // The visibility of the shrink-up arrow is the toggle state: when it is visible
                // the summary is open, so this tap closes it.
                boolean open = mIvShrinkUp.getVisibility() != View.VISIBLE;
                // Open shows every line and closed keeps 3. The two arrows swap so that only one
                // of them shows at a time.
                mTextSummary.setMaxLines(open ? Integer.MAX_VALUE : 3);
                mIvSpread.setVisibility(open ? View.GONE : View.VISIBLE);
                mIvShrinkUp.setVisibility(open ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_collect:
                toggle(view, "收藏");
                break;
            case R.id.ll_asign:
                toggle(view, "报名");
                break;
            case R.id.ll_status:
                toggle(view, "标记学完");
                break;
            case R.id.tv_change:
                // The expert panel's visibility is the state: each tap shows one panel and hides
                // the other.
                boolean expert = mLlExpert.getVisibility() != View.VISIBLE;
                mLlExpert.setVisibility(expert ? View.VISIBLE : View.GONE);
                mLlAboutClass.setVisibility(expert ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Flips the tapped view's selected state and reports the new state. For example, tapping an
     * unselected ll_collect selects it and shows 已收藏; tapping it again shows 已取消收藏.
     */
    private void toggle(View view, String name) {
        view.setSelected(!view.isSelected());
        ToastUtils.show(mContext, (view.isSelected() ? "已" : "已取消") + name);
    }
}
