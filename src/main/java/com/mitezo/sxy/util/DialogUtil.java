/*
 * A single instance builds the exam alerts: a blocking network-error prompt and a submit
 * confirmation.
 */
package com.mitezo.sxy.util;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.ExamConfirmListener;
import unnamed.NetErrorRetryListener;

public class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The dialog cannot be cancelled, so the retry button is the only way out. which is passed on
     * as the button id, DialogInterface.BUTTON_POSITIVE.
     */
    public void showExanNetError(Activity activity, NetErrorRetryListener listener) {
        new AlertDialog.Builder(activity).setMessage("网络连接失败，请检查网络后重试")
                .setPositiveButton("重试", (dialog, which) -> listener.OnClick(which))
                .setCancelable(false).show();
    }

    /**
     * The dialog can be cancelled, and closing it with back or an outside tap calls neither
     * listener method.
     */
    public void showExamConfirm(Activity activity, String message, ExamConfirmListener listener) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setPositiveButton("提交", (dialog, which) -> listener.onConfirm()).show();
    }
}
