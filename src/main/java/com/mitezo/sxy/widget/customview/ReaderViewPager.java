/*
 * A ViewPager subclass with only the inflation constructor, so it can be created from layout XML.
 */
package com.mitezo.sxy.widget.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the exam pages.
 */
public class ReaderViewPager extends ViewPager {
    public ReaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
