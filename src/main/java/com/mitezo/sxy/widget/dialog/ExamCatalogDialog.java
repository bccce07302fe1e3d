package com.mitezo.sxy.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitezo.sxy.adapter.ExamCatalogAdapter;
import com.mitezo.sxy.model.ExaminationModel;

import java.util.List;

/**
 * The answer sheet dialog. Its adapter outlives the dialog, so the page moved to while it was closed
 * is highlighted when it opens; each exam screen starts a fresh one when it sets its listener.
 */
public class ExamCatalogDialog {
    public interface AdapterUpdater {
        void update(ExamCatalogAdapter adapter);
    }

    private static ExamCatalogAdapter adapter = new ExamCatalogAdapter();
    private static ExamCatalogAdapter.OnCatalogClick clickListener;

    public static void setClickCatalogListener(ExamCatalogAdapter.OnCatalogClick listener) {
        clickListener = listener;
        adapter = new ExamCatalogAdapter();
    }

    public static void updateAdapter(AdapterUpdater updater) {
        updater.update(adapter);
    }

    public static void show(Activity activity, List<ExaminationModel> exams, boolean checkMode) {
        Dialog dialog = new Dialog(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 5));
        adapter.setData(exams, checkMode, position -> {
            dialog.dismiss();
            clickListener.onClick(position);
        });
        list.setAdapter(adapter);
        dialog.setTitle("答题卡");
        dialog.setContentView(list);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
