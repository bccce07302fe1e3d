/*
 * Base for ButterKnife-bound fragments: subclasses supply createView and may override initData.
 * The bindings are released when the fragment is destroyed.
 */
package com.mitezo.sxy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment that creates, binds and fills its view once, and hands the same view back when its
 * container asks for it again.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mRootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and runs initData, so initData runs once per
        // instance. On later calls the kept view is first removed from its old parent, because a
        // view can have only one parent.
        if (mRootView == null) {
            mRootView = createView(inflater);
            unbinder = ButterKnife.bind(this, mRootView);
            initData();
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    protected abstract View createView(LayoutInflater inflater);

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits for onDestroy because the bound views live as long as mRootView.
        // Clearing the reference keeps a repeated call from unbinding twice.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }
}
