package com.mitezo.sxy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mitezo.sxy.util.DialogHelper;

/**
 * An activity with a header: back, title and a right-hand text. The subclass sets its content and
 * binds it in onCreate; initView() runs once after that.
 */
public class ToolbarActivity extends FragmentActivity {
    protected Context mContext;
    View mToolbarBack;
    TextView mToolbarTitle;
    TextView mToolbarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }

    public void initView() {
    }

    public void setTitleText(String title) {
        mToolbarTitle.setText(title);
    }

    public void initToolbar() {
        mToolbarBack.setOnClickListener(v -> finish());
    }

    public void showHeadRight() {
        mToolbarRight.setVisibility(View.VISIBLE);
    }

    public void hideHeadRight() {
        mToolbarRight.setVisibility(View.GONE);
    }

    public void showLoading() {
        DialogHelper.showDialog(this);
    }

    public void hideLoading() {
        DialogHelper.dismissDialog();
    }
}
