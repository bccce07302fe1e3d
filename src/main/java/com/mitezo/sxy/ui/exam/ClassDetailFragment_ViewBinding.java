/*
 * Connects a ClassDetailFragment instance to the views of its inflated layout using ButterKnife's
 * runtime helpers. The constructor looks up each required view by id and stores it in the matching
 * fragment field. For five clickable views it installs a debouncing listener that forwards to the
 * fragment's single onClick method. Those five views are also kept in this object's own fields so
 * unbind can detach the listeners later. unbind reverses the constructor: it clears every fragment
 * field, removes the listeners, then lets the base binding clean up, and it can succeed only once
 * per binding.
 */
package com.mitezo.sxy.ui.exam;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baselib.widget.CustomListView;
import com.mitezo.hlk.R;
import com.mitezo.sxy.base.BaseFragment_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class ClassDetailFragment_ViewBinding extends BaseFragment_ViewBinding
{

    /**
     * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ClassDetailFragment target;

    /**
     * These view fields are held only so unbind can remove their click listeners; the tv_change
     * and iv_all views are not assigned to any fragment field at all.
     */
    private View collectView;

    private View asignView;

    private View statusView;

    private View changeView;

    private View allView;

    @UiThread
    public ClassDetailFragment_ViewBinding(ClassDetailFragment target, View view)
    {
        // The base binding receives the same target and root view before any field of this
        // subclass is filled.
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
        // layout or the view has another type. A layout change that drops one of these ids
        // therefore fails at bind time rather than leaving a null field.
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvIdentify = Utils.findRequiredViewAsType(view, R.id.tv_identify, "field 'mTvIdentify'", TextView.class);
        target.mLlBlank = Utils.findRequiredViewAsType(view, R.id.ll_blank, "field 'mLlBlank'", LinearLayout.class);
        target.mLlScore = Utils.findRequiredViewAsType(view, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
        target.mTvScore = Utils.findRequiredViewAsType(view, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTextSummary = Utils.findRequiredViewAsType(view, R.id.text_summary, "field 'mTextSummary'", TextView.class);
        target.mIvSpread = Utils.findRequiredViewAsType(view, R.id.iv_spread, "field 'mIvSpread'", ImageView.class);
        target.mIvShrinkUp = Utils.findRequiredViewAsType(view, R.id.iv_shrink_up, "field 'mIvShrinkUp'", ImageView.class);
        target.mLvSection = Utils.findRequiredViewAsType(view, R.id.lv_section, "field 'mLvSection'", CustomListView.class);
        target.mLvAbout = Utils.findRequiredViewAsType(view, R.id.lv_about, "field 'mLvAbout'", CustomListView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mIvScore = Utils.findRequiredViewAsType(view, R.id.iv_score, "field 'mIvScore'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Lookup and cast are split so the untyped View can also be stored for listener removal;
        // the description names both the field and the method for the error message.
        View view1 = Utils.findRequiredView(view, R.id.ll_collect, "field 'mLlCollect' and method 'onClick'");
        target.mLlCollect = Utils.castView(view1, R.id.ll_collect, "field 'mLlCollect'", LinearLayout.class);
        collectView = view1;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread posts its re-enable, so a fast double tap reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // The fragment receives the clicked view itself, which lets one method serve all
                // five clickable views.
                target.onClick(clickedView);
            }
        });
        target.mLlAboutClass = Utils.findRequiredViewAsType(view, R.id.ll_about_class, "field 'mLlAboutClass'", LinearLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.ll_asign, "field 'mLlAsign' and method 'onClick'");
        target.mLlAsign = Utils.castView(view2, R.id.ll_asign, "field 'mLlAsign'", LinearLayout.class);
        asignView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        target.mLlLearned = Utils.findRequiredViewAsType(view, R.id.ll_learned, "field 'mLlLearned'", LinearLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.ll_status, "field 'mLlStatus' and method 'onClick'");
        target.mLlStatus = Utils.castView(view3, R.id.ll_status, "field 'mLlStatus'", LinearLayout.class);
        statusView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        target.mFlScore = Utils.findRequiredViewAsType(view, R.id.fl_score, "field 'mFlScore'", FrameLayout.class);
        target.mLvExpert = Utils.findRequiredViewAsType(view, R.id.lv_expert, "field 'mLvExpert'", CustomListView.class);
        target.mLlExpert = Utils.findRequiredViewAsType(view, R.id.ll_expert, "field 'mLlExpert'", LinearLayout.class);
        target.mLlExam = Utils.findRequiredViewAsType(view, R.id.ll_exam, "field 'mLlExam'", LinearLayout.class);
        target.recyExam = Utils.findRequiredViewAsType(view, R.id.recy_exam, "field 'recyExam'", RecyclerView.class);
        target.ivExpertPic = Utils.findRequiredViewAsType(view, R.id.iv_expert_pic, "field 'ivExpertPic'", ImageView.class);
        target.tvExpertName = Utils.findRequiredViewAsType(view, R.id.tv_expert_name, "field 'tvExpertName'", TextView.class);
        target.tvExpertDesc = Utils.findRequiredViewAsType(view, R.id.tv_expert_desc, "field 'tvExpertDesc'", TextView.class);
        target.llExpertDesc = Utils.findRequiredViewAsType(view, R.id.ll_expert_desc, "field 'llExpertDesc'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
        // Only the click listener is wanted here, so the view is neither cast nor stored on the
        // fragment.
        View view4 = Utils.findRequiredView(view, R.id.tv_change, "method 'onClick'");
        changeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.iv_all, "method 'onClick'");
        allView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Target is copied and cleared before anything else, so a repeat call hits the null check
        // and throws instead of clearing twice.
        ClassDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the view hierarchy be released while the fragment
        // object lives on; any code reading these fields after unbind sees null.
        target.mTvTitle = null;
        target.mTvIdentify = null;
        target.mLlBlank = null;
        target.mLlScore = null;
        target.mTvScore = null;
        target.mTextSummary = null;
        target.mIvSpread = null;
        target.mIvShrinkUp = null;
        target.mLvSection = null;
        target.mLvAbout = null;
        target.mTvStatus = null;
        target.mIvScore = null;
        target.mRecyclerView = null;
        target.mLlCollect = null;
        target.mLlAboutClass = null;
        target.mLlAsign = null;
        target.mLlLearned = null;
        target.mLlStatus = null;
        target.mFlScore = null;
        target.mLvExpert = null;
        target.mLlExpert = null;
        target.mLlExam = null;
        target.recyExam = null;
        target.ivExpertPic = null;
        target.tvExpertName = null;
        target.tvExpertDesc = null;
        target.llExpertDesc = null;
        target.webView = null;

        // Each anonymous listener captured the fragment, so removing it from the view drops that
        // reference as well.
        collectView.setOnClickListener(null);
        collectView = null;
        asignView.setOnClickListener(null);
        asignView = null;
        statusView.setOnClickListener(null);
        statusView = null;
        changeView.setOnClickListener(null);
        changeView = null;
        allView.setOnClickListener(null);
        allView = null;

        // Base cleanup runs last, after this class has released its own references.
        super.unbind();
    }
}
