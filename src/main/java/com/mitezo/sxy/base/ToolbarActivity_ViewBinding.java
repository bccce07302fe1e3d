/*
 * Fills ToolbarActivity's three header fields by id from the given source view, and clears them
 * again on unbind.
 */
package com.mitezo.sxy.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.hlk.R;

/**
 * Binds the header views of ToolbarActivity.
 */
public class ToolbarActivity_ViewBinding implements Unbinder {
    private ToolbarActivity target;

    @UiThread
    public ToolbarActivity_ViewBinding(ToolbarActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source view. The two typed lookups also
        // throw if the view found is not a TextView.
        target.mToolbarBack = Utils.findRequiredView(source, R.id.head_back, "field 'mToolbarBack'");
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'mToolbarRight'", TextView.class);
    }

    @Override
    public void unbind() {
        ToolbarActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolbarRight = null;
    }
}
