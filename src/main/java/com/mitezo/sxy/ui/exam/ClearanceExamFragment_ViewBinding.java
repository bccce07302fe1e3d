/*
 * Assigns the fragment's six annotated view fields from views found by id in the inflated layout,
 * and sets them back to null on unbind. The constructor does the lookups after the base binding
 * has set up its own fields, and unbind clears these fields before handing off to the base class.
 */
package com.mitezo.sxy.ui.exam;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mitezo.hlk.R;
import com.mitezo.sxy.base.BaseFragment_ViewBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * from butterknife，如果注解绑定控件，则不用写findId
 */
public class ClearanceExamFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClearanceExamFragment target;

  @UiThread
  public ClearanceExamFragment_ViewBinding(ClearanceExamFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the quoted
    // field name identifies the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'mIvDesc'", ImageView.class);
    target.recyDraft = Utils.findRequiredViewAsType(source, R.id.recy_draft, "field 'recyDraft'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    ClearanceExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind call hits the check above
    // and throws instead of clearing twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvNum = null;
    target.mTvCount = null;
    target.mTvDesc = null;
    target.mIvDesc = null;
    target.recyDraft = null;

    // The base binding is unbound only after this class's fields have been cleared.
    super.unbind();
  }
}
