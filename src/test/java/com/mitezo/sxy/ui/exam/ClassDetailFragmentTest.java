/*
 * Drives ClassDetailFragment inside a bare FragmentActivity under Robolectric, clicking its views
 * and checking the visible state and toasts each click leaves. It then unbinds a generated view
 * binding and checks that fields and listeners are cleared.
 */
package com.mitezo.sxy.ui.exam;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mitezo.hlk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailFragmentTest {

    /**
     * Drains queued main-looper work after the click, so toasts and posted view changes are in
     * place before the next assert reads them.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void clicksAndUnbind() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ClassDetailFragment fragment = new ClassDetailFragment();
        // commitNow attaches the fragment synchronously, so getView returns the inflated root on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // The same iv_all view toggles: the first click lifts the summary's line limit, and the
        // second restores it to three lines.
        click(root.findViewById(R.id.iv_all));
        assertEquals(Integer.MAX_VALUE, fragment.mTextSummary.getMaxLines());
        assertEquals(View.VISIBLE, fragment.mIvShrinkUp.getVisibility());
        assertEquals(View.GONE, fragment.mIvSpread.getVisibility());
        click(root.findViewById(R.id.iv_all));
        assertEquals(3, fragment.mTextSummary.getMaxLines());
        assertEquals(View.VISIBLE, fragment.mIvSpread.getVisibility());
        click(fragment.mLlCollect);
        assertTrue(fragment.mLlCollect.isSelected());
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        click(fragment.mLlCollect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        click(fragment.mLlAsign);
        assertEquals("已报名", ShadowToast.getTextOfLatestToast());
        click(fragment.mLlStatus);
        assertTrue(fragment.mLlStatus.isSelected());
        click(root.findViewById(R.id.tv_change));
        assertEquals(View.VISIBLE, fragment.mLlExpert.getVisibility());
        assertEquals(View.GONE, fragment.mLlAboutClass.getVisibility());

        // A second binding is built over the already bound root, and unbinding it nulls the
        // fragment's webView and removes the collect listener; a further unbind must throw
        // IllegalStateException.
        ClassDetailFragment_ViewBinding binding = new ClassDetailFragment_ViewBinding(fragment, root);
        binding.unbind();
        assertNull(fragment.webView);
        assertFalse(root.findViewById(R.id.ll_collect).hasOnClickListeners());
        assertThrows(IllegalStateException.class, binding::unbind);
    }
}
