/*
 * Runs a timed exam: it fetches a paper by id, shows one ClearanceExamFragment per question in a
 * swipeable pager, and submits the paper with the shared answer list. Submission happens when the
 * user confirms or when a countdown event calls for it. initView reads the intent extras, clears
 * GroupVarManager's answer list and starts loadExamPaper. Only a successful response builds the
 * pager, seeds one empty answer per question and starts the countdown. Countdown ticks arrive as
 * CountdownModel events on the event bus registered in onCreate. In check mode the confirm button
 * and timer are hidden, and the request sends is_check as 1.
 */
package com.mitezo.sxy.ui.exam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baselib.util.GsonUtils;
import com.baselib.util.ListUtils;
import com.baselib.util.Result;
import com.baselib.util.ToastUtils;
import com.mitezo.hlk.R;
import com.mitezo.sxy.adapter.FragmentViewPageAdapter;
import com.mitezo.sxy.base.ToolbarActivity;
import com.mitezo.sxy.global.GroupVarManager;
import com.mitezo.sxy.model.AnswerModel;
import com.mitezo.sxy.model.CountdownModel;
import com.mitezo.sxy.model.ExamPaperModel;
import com.mitezo.sxy.model.ExamPassModel;
import com.mitezo.sxy.ui.user.exam.ExamResultActivity;
import com.mitezo.sxy.util.CommonUtils;
import com.mitezo.sxy.util.DialogHelper;
import com.mitezo.sxy.util.DialogUtil;
import com.mitezo.sxy.util.RxJavaUtils;
import com.mitezo.sxy.widget.customview.ReaderViewPager;
import com.mitezo.sxy.widget.dialog.ExamCatalogDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ExamRequestCallback;
import unnamed.ApiUrls;
import unnamed.HttpManager;
import unnamed.ExamConfirmListener;
import unnamed.NetErrorRetryListener;
import unnamed.EventBusManager;
import org.greenrobot.eventbus.Subscribe;

public class ClearanceExamActivity extends ToolbarActivity {

    @BindView(R.id.viewpager)
    ReaderViewPager mViewpager;
    @BindView(R.id.head_right)
    TextView mHeadRight;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.shadowView)
    ImageView mShadowView;
    @BindView(R.id.btn_pre)
    Button mBtnPre;
    @BindView(R.id.ll_item)
    LinearLayout mLlItem;
    @BindView(R.id.btn_catalog)
    Button btnCatalog;
    @BindView(R.id.view_weight1)
    View viewWeight1;
    @BindView(R.id.view_weight2)
    View viewWeight2;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Null until loadExamPaper succeeds; onViewClicked returns early while it is null.
     */
    private ExamPaperModel examPaper;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible question; both the prev/next buttons and onPageSelected change it when
     * the user swipes.
     */
    private int currentPage = 0;
    private String paperId;
    private String paperTitle;
    /**
     * Comes from the isCheck extra; when true no countdown is started and the confirm button is
     * hidden.
     */
    private boolean checkMode;
    /**
     * Becomes true once a submit request's onSuccess runs, whatever the result code, so a later
     * countdown event does not submit again.
     */
    private boolean submitted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearance_exam);
        ButterKnife.bind(this);
        // Registration is what lets countdownCallback receive timer events; onDestroy undoes it.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        // Stops the shared countdown so it no longer drives events for this screen. The static
        // catalog listener is cleared because its lambda captures this activity's pager.
        RxJavaUtils.stopCountdown();
        ExamCatalogDialog.setClickCatalogListener(null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null){
            paperTitle = getIntent().getStringExtra("title");
            paperId = getIntent().getStringExtra("paper_id");
            checkMode = getIntent().getBooleanExtra("isCheck",false);
        }
        // The answer list lives in a shared singleton, so entries from an earlier exam must be
        // removed before initAnswerList appends new ones.
        GroupVarManager.getInstance().mAnswerList.clear();
        setTitleText(paperTitle);
        initToolbar();
        // Placeholder timer text shown until the first tick event arrives.
        mHeadRight.setText("00:00");
        showHeadRight();
        showLoading();
        bindCatalogListener();
        loadExamPaper();
    }

    private void bindCatalogListener() {
        // A catalog pick jumps straight to a page; onPageSelected then updates currentPage and the
        // buttons.
        ExamCatalogDialog.setClickCatalogListener(position -> mViewpager.setCurrentItem(position));
    }

    private void initViewPager(){
        //单题隐藏按钮
        if (examPaper.getExam().size() == 1) {
            mBtnNext.setVisibility(View.GONE);
            mBtnPre.setVisibility(View.GONE);
        }
        // Check mode hides the confirm button and switches which spacer view is visible.
        if (checkMode){
            btnConfirm.setVisibility(View.GONE);
            viewWeight1.setVisibility(View.VISIBLE);
            viewWeight2.setVisibility(View.GONE);
        }
        for (int i = 0; i < examPaper.getExam().size(); i++) {
            // Each fragment gets its question, its index and the total count; for 5 questions the
            // indexes run from 0 to 4.
            fragments.add(ClearanceExamFragment.newInstance(examPaper.getExam().get(i), i, examPaper.getExam().size(), checkMode));
        }
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Moves the shadow image with the drag. With a 1080-pixel-wide pager and 300
                    // pixels of offset it sits at 780, and with zero offset it sits at the right
                    // edge.
                    mShadowView.setTranslationX(mViewpager.getWidth() - positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    // The first page is tested before the last, so with a single question page 0
                    // takes the first branch.
                    if (currentPage == 0) {
                        mBtnPre.setVisibility(View.GONE);
                        mBtnNext.setVisibility(View.VISIBLE);
                    } else if (currentPage == examPaper.getExam().size() - 1) {
                        mBtnNext.setVisibility(View.GONE);
                        mBtnPre.setVisibility(View.VISIBLE);
                    } else {
                        mBtnNext.setVisibility(View.VISIBLE);
                        mBtnPre.setVisibility(View.VISIBLE);
                    }
                    // Tells the catalog dialog's adapter which page is now current.
                    ExamCatalogDialog.updateAdapter(examCatalogAdapter -> examCatalogAdapter.setCurrentPosition(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            }
        );
    }

    /**
     * The event bus delivers this on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countdownCallback(CountdownModel countdownModel) {
        if (countdownModel != null) {
            // Type 0 carries formatted time for the header. Type 1 triggers an automatic submit
            // unless a submit response has already arrived.
            if (countdownModel.getType() == 0) {
                mHeadRight.setText(countdownModel.getFormatTime());
            } else if (countdownModel.getType() == 1) {
                if (!submitted){
                    // When offline, the network error dialog's callback submits with type 1; when
                    // online, submission goes straight out with type 0.
                    if (!CommonUtils.isNetworkAvailable(mContext)) {
                        DialogUtil.getInstance().showExanNetError(this, dialog -> submitExam(1));
                    } else {
                        submitExam(0);
                    }                }
            }
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_pre,R.id.btn_catalog,R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Buttons are ignored until the paper has loaded, since every case reads examPaper.
        if (examPaper == null) return;
        switch (view.getId()) {
            default:
                break;
            case R.id.btn_next:
                // Page and button state is set here and again in onPageSelected when the pager
                // moves.
                currentPage++;
                mViewpager.setCurrentItem(currentPage);
                if (currentPage == examPaper.getExam().size() - 1) {
                    mBtnNext.setVisibility(View.GONE);
                }
                mBtnPre.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pre:
                currentPage--;
                mViewpager.setCurrentItem(currentPage);
                if (currentPage == 0) {
                    mBtnPre.setVisibility(View.GONE);
                }
                mBtnNext.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_catalog:
                ExamCatalogDialog.show(ClearanceExamActivity.this, examPaper.getExam(),checkMode);
                break;
            case R.id.btn_confirm:
                // Without a network only the retry dialog is shown. With one, the user sees how
                // many questions are answered and must confirm before submitting.
                if (!CommonUtils.isNetworkAvailable(mContext)) {
                    DialogUtil.getInstance().showExanNetError(ClearanceExamActivity.this, new NetErrorRetryListener() {
                        @Override
                        public void OnClick(int type) {
                            submitExam(1);
                        }
                    });
                } else {
                    DialogUtil.getInstance().showExamConfirm(ClearanceExamActivity.this, buildConfirmMessage(), new ExamConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            submitExam(1);
                        }
                    });
                }
                break;
        }
    }

    private void loadExamPaper() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("paper_id", paperId);
        // is_check is sent as the string "1" or "0".
        mapParams.put("is_check",checkMode?"1":"0");
        String url = ApiUrls.BASE_URL + "exam/exam-paper";
        HttpManager.getInstance().request(url, mapParams, new ExamRequestCallback() {
            @Override
            public void onSuccess(String s) {
                Result<ExamPaperModel> result = GsonUtils.json2Bean(s, ExamPaperModel.class);
                // Only code 1 counts as success. Any other code, or a body that does not parse,
                // shows the server message or a fallback text.
                if (result != null && result.getCode() == 1) {
                    examPaper = result.getData();
                    // An empty question list leaves the pager unbuilt and the answer list empty,
                    // but still reaches the countdown step and hides the loading state.
                    if (examPaper != null && !ListUtils.isEmpty(examPaper.getExam())) {
                        initViewPager();
                        initAnswerList();
                    }
                    if (!checkMode){
                        // The countdown starts from the response's react_sec value, parsed to an
                        // int.
                        RxJavaUtils.startCountdown(CommonUtils.parseInt(result.getData().getReact_sec()));
                    }else {
                        hideHeadRight();
                    }
                    hideLoading();
                } else {
                    hideLoading();
                    ToastUtils.show(mContext, result != null ? result.getMessage() : "数据错误");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                ToastUtils.show(mContext, error);
            }
        });
    }

    private void submitExam(int type) {
        DialogHelper.showDialog(mContext);
        Map<String, String> mapParams = new HashMap<>();
        // The request carries the full question list as JSON, alongside the answers and the paper
        // id taken from the loaded paper.
        mapParams.put("origin_data", GsonUtils.toJson(examPaper.getExam()));
        mapParams.put("answer_list", GsonUtils.toJson(GroupVarManager.getInstance().mAnswerList));
        mapParams.put("paper_id", examPaper.getPaper_id());
        Log.e("提交的答案---》",mapParams.toString());
        String url = ApiUrls.BASE_URL + "exam/exam-pass";
        HttpManager.getInstance().request(url, mapParams, new ExamRequestCallback() {

            @Override
            public void onSuccess(String s) {
                DialogHelper.dismissDialog();
                // This flag is set before the code check, so even a rejected submission stops
                // later automatic submits from countdown events.
                submitted = true;
                Result<ExamPassModel> result = GsonUtils.json2Bean(s, ExamPassModel.class);
                if (result != null && result.getCode() == 1) {
                    // Both type values that callers pass, 0 and 1, take this path to the result
                    // screen.
                    if (type == 1 || type == 0) {
                        ClearanceExamActivity.this.finish();
                        Intent intent = new Intent(mContext, ExamResultActivity.class);
                        // Paper id and title come from this activity's intent rather than the
                        // response, and the result object is then passed on to ExamResultActivity.
                        result.getData().setPaper_id(paperId);
                        result.getData().setTitle(paperTitle);
                        intent.putExtra("result", result.getData());
                        mContext.startActivity(intent);
                        // The countdown is stopped only after an accepted result; if the request
                        // fails, submitted stays false and a later countdown event can submit
                        // again.
                        RxJavaUtils.stopCountdown();
                    }
                } else {
                    ToastUtils.show(mContext, result != null ? result.getMessage() : "数据错误");
                }
            }

            @Override
            public void onFailure(String error) {
                DialogHelper.dismissDialog();
                ToastUtils.show(mContext, error);
            }
        });
    }

    /**
     * Seeds one AnswerModel per non-null question, keyed by exam_id with an empty item_id list.
     * Null questions get no entry, so this list can be shorter than the paper.
     */
    private void initAnswerList() {
        if (examPaper != null && !ListUtils.isEmpty(examPaper.getExam())) {
            for (int i = 0; i < examPaper.getExam().size(); i++) {
                if (examPaper.getExam().get(i) != null) {
                    AnswerModel model = new AnswerModel();
                    model.setExam_id(examPaper.getExam().get(i).getExam_id());
                    model.setItem_id(new LinkedList<>());
                    GroupVarManager.getInstance().mAnswerList.add(model);
                }
            }
        }
    }


    /**
     * Counts answer entries with a non-empty item_id list and sets that count against the number
     * of questions; with 7 of 10 entries filled the message reports 7/10.
     */
    private String buildConfirmMessage(){
        int completeCount = 0;
        for (int i = 0; i < GroupVarManager.getInstance().mAnswerList.size(); i++) {
            if (!ListUtils.isEmpty(GroupVarManager.getInstance().mAnswerList.get(i).getItem_id())){
                completeCount ++;
            }
        }
        return "已完成" + completeCount + "/" + examPaper.getExam().size() + "题，确认提交考试？";
    }


}
