/*
 * Exercises the exam flow under Robolectric: ClearanceExamActivity loads a paper over HTTP from
 * the server AppStart keeps running, shows one pager page per question, records answers in
 * GroupVarManager and submits them to open ExamResultActivity. RxJava's computation scheduler is
 * replaced by a TestScheduler, so the countdown moves only when a test advances the clock. Each
 * test calls open, which destroys any earlier activity before building a new one, and tearDown
 * resets the RxJava hooks after each test. The helpers reach pages, list rows and the answer-sheet
 * dialog, and idle the main looper after every click.
 */
package com.mitezo.sxy.ui.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baselib.util.GsonUtils;
import com.mitezo.hlk.R;
import com.mitezo.sxy.AppStart;
import com.mitezo.sxy.adapter.FragmentViewPageAdapter;
import com.mitezo.sxy.global.GroupVarManager;
import com.mitezo.sxy.model.CountdownModel;
import com.mitezo.sxy.model.ExamPassModel;
import com.mitezo.sxy.ui.user.exam.ExamResultActivity;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.ExamServer;
import unnamed.ApiUrls;
import unnamed.EventBusManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ExamTest {
    /**
     * Once open installs it as the computation scheduler, timed work runs only on advanceTimeBy or
     * triggerActions.
     */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<ClearanceExamActivity> controller;
    private ClearanceExamActivity activity;

    @Before
    public void setUp() throws Exception {
        // loadFailuresToast takes this server's port from the digits of ApiUrls.BASE_URL and
        // rebinds it, so both must refer to the same port.
        AppStart.ensureServer();
    }

    @After
    public void tearDown() {
        // controller is still null before the first open, and this guard lets open call tearDown
        // unconditionally.
        if (controller != null) controller.destroy();
        controller = null;
        RxJavaPlugins.reset();
    }

    private void open(String paper, boolean check) throws Exception {
        // Destroys any activity from an earlier open in the same test and clears the RxJava hooks
        // before the clock is installed again.
        tearDown();
        // The handler must be in place before the activity is built, or its countdown would be
        // scheduled on the real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Intent intent = new Intent().putExtra("title", "结业考试").putExtra("paper_id", paper).putExtra("isCheck", check);
        controller = Robolectric.buildActivity(ClearanceExamActivity.class, intent).setup();
        activity = controller.get();
        // Loading is asynchronous, so this waits until either a toast appears (the failure path)
        // or the pager gets its adapter. It then fires timer actions that are already due and
        // drains the looper so the pages are laid out.
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null || activity.mViewpager.getAdapter() != null);
        clock.triggerActions();
        shadowOf(getMainLooper()).idle();
    }

    private View page(int i) {
        return ((FragmentViewPageAdapter) activity.mViewpager.getAdapter()).getItem(i).getView();
    }

    private View row(int page, int row) {
        RecyclerView list = page(page).findViewById(R.id.recy_draft);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void accept() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static View sheetRow(int i) {
        // The answer sheet is the latest dialog; its RecyclerView is the first child of the
        // dialog's content root.
        RecyclerView sheet = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return sheet.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int fill(int i) {
        // Reads the solid fill of a sheet row's GradientDrawable background, which the tests use
        // to tell answered, unanswered, right and wrong questions apart.
        return ((GradientDrawable) sheetRow(i).getBackground()).getColor().getDefaultColor();
    }

    private List<String> answer(int i) {
        return GroupVarManager.getInstance().mAnswerList.get(i).getItem_id();
    }

    private Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // The submit reply arrives asynchronously, so this polls for a started activity. The
        // short-circuit on next[0] stops polling once an intent is found, because
        // getNextStartedActivity removes the intent it returns.
        AppStart.waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loadsPaperWithCountdown() throws Exception {
        open("p1", false);
        assertEquals("结业考试", text(activity, R.id.head_title));
        // p1 opens at 10:00, and advancing the test clock by one second shows 09:59.
        assertEquals("10:00", text(activity, R.id.head_right));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("09:59", text(activity, R.id.head_right));
        assertEquals(3, activity.mViewpager.getAdapter().getCount());
        assertEquals("1", text(page(0), R.id.tv_num));
        assertEquals(" /3  选择题", text(page(0), R.id.tv_count));
        assertEquals("（共1题，每题5分）", text(page(0), R.id.tv_desc));
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.iv_desc).getVisibility());
        assertEquals(View.GONE, page(1).findViewById(R.id.iv_desc).getVisibility());
        assertEquals("B. 效率优先", ((TextView) row(0, 1)).getText().toString());
        // Outside review mode the page has no analysis views, so tv_answer is not found.
        assertNull(page(0).findViewById(R.id.tv_answer));
    }

    @Test
    public void answersSelectJudgeAndSort() throws Exception {
        open("p1", false);
        // Rows on the multi-choice page toggle: clicking C and then A records A, C in option order
        // rather than click order, and clicking C again removes it.
        click(row(0, 2));
        click(row(0, 0));
        assertEquals(Arrays.asList("A", "C"), answer(0));
        assertTrue(row(0, 0).isSelected());
        click(row(0, 2));
        assertEquals(Arrays.asList("A"), answer(0));
        assertFalse(row(0, 2).isSelected());
        // The second page keeps a single answer, so picking its second option replaces the first
        // and leaves only F.
        click(row(1, 0));
        click(row(1, 1));
        assertEquals(Arrays.asList("F"), answer(1));
        click(activity.mBtnNext);
        assertEquals(" /3  排序题", text(page(2), R.id.tv_count));
        SwipeRecyclerView sort = page(2).findViewById(R.id.recy_draft);
        assertTrue(sort.isLongPressDragEnabled());
        // The drag callback is private, so reflection fetches it from the third page's fragment. A
        // drag of row 1 onto row 0 is then simulated, and the recorded ids for e3 must follow the
        // new order.
        Field field = ClearanceExamFragment.class.getDeclaredField("itemMoveCallback");
        field.setAccessible(true);
        OnItemMoveListener drag = (OnItemMoveListener) field.get(((FragmentViewPageAdapter) activity.mViewpager.getAdapter()).getItem(2));
        drag.onItemMove(sort.findViewHolderForAdapterPosition(1), sort.findViewHolderForAdapterPosition(0));
        assertEquals("e3", GroupVarManager.getInstance().mAnswerList.get(2).getExam_id());
        assertEquals(Arrays.asList("s1", "s3", "s2"), answer(2));
    }

    @Test
    public void movesBetweenQuestions() throws Exception {
        open("p1", false);
        assertEquals(View.GONE, activity.mBtnPre.getVisibility());
        click(activity.mBtnNext);
        click(activity.mBtnNext);
        // Two Next clicks reach the last page, where Next hides; Pre is hidden only while the
        // first page is shown.
        assertEquals(2, activity.mViewpager.getCurrentItem());
        assertEquals(View.GONE, activity.mBtnNext.getVisibility());
        click(activity.mBtnPre);
        assertEquals(1, activity.mViewpager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.mBtnNext.getVisibility());
        // Setting the page directly updates the buttons the same way, and idling lets the first
        // page rebuild before its rows are counted.
        activity.mViewpager.setCurrentItem(0);
        assertEquals(View.GONE, activity.mBtnPre.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(4, ((RecyclerView) page(0).findViewById(R.id.recy_draft)).getAdapter().getItemCount());
        // On p2, Next is already hidden on the first page, as it is on a last page.
        open("p2", false);
        assertEquals(View.GONE, activity.mBtnNext.getVisibility());
        assertEquals(View.GONE, activity.mBtnPre.getVisibility());
    }

    @Test
    public void answerSheetMarksAndJumps() throws Exception {
        open("p1", false);
        click(row(0, 0));
        click(activity.mBtnNext);
        click(activity.btnCatalog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An answered question is filled 0xFF90CAF9 and an unanswered one 0xFFF2F2F2, while the
        // current question's row is selected.
        assertEquals(0xFF90CAF9, fill(0));
        assertEquals(0xFFF2F2F2, fill(2));
        assertTrue(sheetRow(1).isSelected());
        assertFalse(sheetRow(0).isSelected());
        // Tapping a sheet row moves the pager to that question and dismisses the sheet.
        click(sheetRow(2));
        assertEquals(2, activity.mViewpager.getCurrentItem());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void submitsAfterConfirm() throws Exception {
        open("p1", false);
        click(row(0, 0));
        click(row(0, 2));
        click(row(1, 0));
        click(activity.btnConfirm);
        // Two of the three questions have answers, and the confirm message reports that count
        // before anything is sent.
        assertEquals("已完成2/3题，确认提交考试？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        accept();
        Intent result = nextStarted();
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        ExamPassModel pass = (ExamPassModel) result.getSerializableExtra("result");
        // The server grades the posted list; is_pass is 0 because a score of 10 is below p1's pass
        // score.
        assertEquals("10", pass.getScore());
        assertEquals(0, pass.getIs_pass());
        assertEquals("p1", pass.getPaper_id());
        // Once the submit succeeds the activity finishes and the countdown stops, so five more
        // clock seconds leave the header at 10:00.
        assertTrue(activity.isFinishing());
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("10:00", text(activity, R.id.head_right));
    }

    @Test
    public void timeOutSubmitsOnce() throws Exception {
        open("p1", false);
        // Letting the full ten minutes run reaches 00:00, which submits without a confirm dialog.
        clock.advanceTimeBy(600, TimeUnit.SECONDS);
        assertEquals("00:00", text(activity, R.id.head_right));
        assertNotNull(nextStarted());
        Dialog last = ShadowDialog.getLatestDialog();
        // Posting another countdown event that shows 00:00 must not open a new dialog, so a
        // timeout submits only once.
        EventBusManager.getInstance().post(new CountdownModel(1, "00:00"));
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineSubmitAndTimeOutRetry() throws Exception {
        // Both submit paths run with no network: a confirm click, and a timeout reached by
        // advancing sixty seconds on p2.
        for (boolean timeOut : new boolean[]{false, true}) {
            open("p2", false);
            // With no active network the activity shows the connection-failure dialog, and
            // accepting it still leads to an activity start.
            shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            if (timeOut) clock.advanceTimeBy(60, TimeUnit.SECONDS);
            else click(activity.btnConfirm);
            assertEquals("网络连接失败，请检查网络后重试", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            accept();
            assertNotNull(nextStarted());
        }
    }

    @Test
    public void reviewShowsAnalysis() throws Exception {
        // A first pass submits answers, and the server keeps them for the review opened next with
        // isCheck set.
        open("p1", false);
        click(row(0, 0));
        click(row(0, 2));
        click(row(1, 1));
        click(activity.btnConfirm);
        accept();
        nextStarted();
        open("p1", true);
        // Review mode hides the timer and the confirm button, and each page shows the server's
        // verdict, both answers and the explanation.
        assertEquals(View.GONE, activity.mHeadRight.getVisibility());
        assertEquals(View.GONE, activity.btnConfirm.getVisibility());
        TextView right = page(0).findViewById(R.id.tv_answer);
        assertEquals("回答正确！", right.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.color_exam_right), right.getCurrentTextColor());
        assertEquals("本题答案：A. 安全第一、C. 预防为主", text(page(0), R.id.tv_correct_answer));
        assertEquals("我的答案：A. 安全第一、C. 预防为主", text(page(0), R.id.tv_my_answer));
        assertEquals("安全生产坚持安全第一、预防为主。", ((TextView) ((View) right.getParent()).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("回答错误！", text(page(1), R.id.tv_answer));
        // The second question's answer was wrong, and its my-answer line stays hidden.
        assertEquals(View.GONE, page(1).findViewById(R.id.tv_my_answer).getVisibility());
        // Clicks in review mode record no answer.
        click(row(1, 0));
        assertTrue(answer(1).isEmpty());
        click(activity.btnCatalog);
        // In review, sheet rows take the right and wrong colours instead of the answered and
        // unanswered fills.
        assertEquals(right.getCurrentTextColor(), fill(0));
        assertEquals(activity.getResources().getColor(R.color.color_exam_wrong), fill(1));
        click(activity.mBtnNext);
        // Reordering a sort question by drag is switched off in review.
        assertFalse(((SwipeRecyclerView) page(2).findViewById(R.id.recy_draft)).isLongPressDragEnabled());
    }

    @Test
    public void resultOpensReview() throws Exception {
        // Builds the result model from a JSON reply, then checks the result screen and that its
        // analysis button reopens the same paper in review mode.
        ExamPassModel pass = GsonUtils.json2Bean("{\"code\":1,\"data\":{\"score\":\"15\",\"is_pass\":1}}", ExamPassModel.class).getData();
        pass.setTitle("结业考试");
        pass.setPaper_id("p1");
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, new Intent().putExtra("result", pass)).setup().get();
        assertEquals("结业考试", text(result, R.id.head_title));
        assertEquals("得分：15", text(result, R.id.tv_score));
        assertEquals("考试通过", text(result, R.id.tv_pass));
        click(result.findViewById(R.id.btn_analysis));
        Intent review = shadowOf(result).getNextStartedActivity();
        assertEquals(ClearanceExamActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("p1", review.getStringExtra("paper_id"));
        assertEquals("结业考试", review.getStringExtra("title"));
        assertTrue(review.getBooleanExtra("isCheck", false));
    }

    @Test
    public void loadFailuresToast() throws Exception {
        // An unknown paper id gives the server's not-found message as a toast. The three clicks
        // that follow run with no pages loaded and pass as long as none of them throws.
        open("nope", false);
        assertEquals("试卷不存在", ShadowToast.getTextOfLatestToast());
        click(activity.btnCatalog);
        click(activity.mBtnNext);
        click(activity.btnConfirm);
        open("p1", false);
        int port = Integer.parseInt(ApiUrls.BASE_URL.replaceAll("\\D+", ""));
        AppStart.server.stop();
        // A bare HttpServer with no contexts takes the freed port, so the next submit gets a reply
        // that is not the expected JSON.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        notJson.start();
        try {
            click(activity.btnConfirm);
            accept();
            assertTrue(AppStart.waitFor(() -> "数据错误".equals(ShadowToast.getTextOfLatestToast())));
            notJson.stop(0);
            // With that server stopped as well, loading fails at connect, the toast carries the
            // connection error, and the latest dialog is no longer showing.
            open("p1", false);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // A new exam server is bound on the same port from the papers file, so later tests
            // find it whether the try block passed or failed.
            AppStart.server = new ExamServer(port, java.nio.file.Paths.get("stubs/papers.json"));
        }
    }
}
