/*
 * Connects a ClearanceExamActivity to its layout through ButterKnife helpers. The constructor
 * looks up each required view by id and stores it in the activity's field. Clicks on the next,
 * previous, catalog and confirm buttons go to onViewClicked through debouncing listeners. The four
 * button views are also kept here so unbind can remove their listeners after clearing the
 * activity's fields. unbind throws if it is called a second time.
 */
package com.mitezo.sxy.ui.exam;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.hlk.R;
import com.mitezo.sxy.base.ToolbarActivity_ViewBinding;
import com.mitezo.sxy.widget.customview.ReaderViewPager;

public class ClearanceExamActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private ClearanceExamActivity target;

    private View nextView;

    private View preView;

    private View catalogView;

    private View confirmView;

    @UiThread
    public ClearanceExamActivity_ViewBinding(ClearanceExamActivity target, View view) {
        super(target, view);
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'", ReaderViewPager.class);
        target.mHeadRight = Utils.findRequiredViewAsType(view, R.id.head_right, "field 'mHeadRight'", TextView.class);
        // The view is looked up untyped first, so it can both be cast into mBtnNext and be kept in
        // nextView for listener removal.
        View view1 = Utils.findRequiredView(view, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view1, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextView = view1;
        // Debouncing means a rapid double tap on next advances the page once rather than twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mShadowView = Utils.findRequiredViewAsType(view, R.id.shadowView, "field 'mShadowView'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.btn_pre, "field 'mBtnPre' and method 'onViewClicked'");
        target.mBtnPre = Utils.castView(view2, R.id.btn_pre, "field 'mBtnPre'", Button.class);
        preView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlItem = Utils.findRequiredViewAsType(view, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.btn_catalog, "field 'btnCatalog' and method 'onViewClicked'");
        target.btnCatalog = Utils.castView(view3, R.id.btn_catalog, "field 'btnCatalog'", Button.class);
        catalogView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The spacer views are stored as plain View, so no type cast or check is done on them.
        target.viewWeight1 = Utils.findRequiredView(view, R.id.view_weight1, "field 'viewWeight1'");
        target.viewWeight2 = Utils.findRequiredView(view, R.id.view_weight2, "field 'viewWeight2'");
        View view4 = Utils.findRequiredView(view, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view4, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClearanceExamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mHeadRight = null;
        target.mBtnNext = null;
        target.mShadowView = null;
        target.mBtnPre = null;
        target.mLlItem = null;
        target.btnCatalog = null;
        target.viewWeight1 = null;
        target.viewWeight2 = null;
        target.btnConfirm = null;

        // Each removed listener had captured the activity, so detaching it releases that
        // reference.
        nextView.setOnClickListener(null);
        nextView = null;
        preView.setOnClickListener(null);
        preView = null;
        catalogView.setOnClickListener(null);
        catalogView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // Base cleanup runs only after this class's own references are released.
        super.unbind();
    }
}
