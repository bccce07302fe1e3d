/*
 * Keeps a single static ProgressDialog: showing replaces any earlier one, and dismissing also
 * clears the reference.
 */
package com.mitezo.sxy.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class DialogHelper {
    private static ProgressDialog dialog;

    public static void showDialog(Context context) {
        // An earlier dialog is closed first, so no dialog is left showing without a reference.
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        // The back key cannot close it; only dismissDialog can.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
