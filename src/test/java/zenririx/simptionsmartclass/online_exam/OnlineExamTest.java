/*
 * Robolectric tests of the online exam, from the dashboard tile through the question screen to the
 * summary and the result analysis. openExams logs in and taps the Online Exam tile. row scrolls a
 * list one position at a time until a laid-out row shows the given text, and buttons reads the
 * visible buttons of that row. answer picks an option, saves it and waits for the next question.
 * Load and save failures are made by stopping the server and starting it again, and exam timers
 * are driven by idling the main looper. tapTile and row are public or package-level so other test
 * classes can use them.
 */
package zenririx.simptionsmartclass.online_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.OnlineExam.OnlineExamDashboard;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;

/** The online exam, from the dashboard tile to the result the server computed. */
@RunWith(RobolectricTestRunner.class)
public class OnlineExamTest {
    /**
     * The school name used for every login in this class.
     */
    static final String GREEN_VALLEY = "Green Valley Public School";

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Test
    public void aStudentAnswersSubmitsAndSeesTheSummaryAndResult() throws Exception {
        OnlineExamDashboard papers = openExams("1006", "ishita123");
        AppRun.tap(papers, "Start test");
        // no network: the questions do not load, the screen says so and stops its progress
        AppRun.serverDown();
        // Start test has already opened this screen, but its questions load after the server is
        // stopped, so the load fails.
        OnlineExamQuestionActivity failed = AppRun.next(OnlineExamQuestionActivity.class);
        AppRun.waitUntil("the failed load", () -> failed.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        AppRun.server();
        // The screen is built again with the failed screen's intent, so paper_code G10M1 carries
        // over.
        OnlineExamQuestionActivity exam = Robolectric.buildActivity(OnlineExamQuestionActivity.class,
                failed.getIntent()).setup().get();
        assertEquals("G10M1", exam.getIntent().getStringExtra("paper_code"));
        waitFor(exam, "The HCF of 12 and 18 is");
        // the paper's 10 minutes count down (a second may have gone by)
        assertTrue(((TextView) exam.findViewById(R.id.timer1)).getText().toString().matches("10:0|9:5\\d"));
        // The first three questions get C, C and B; the fourth is saved later with no option
        // chosen.
        answer(exam, R.id.option3text, "Which of these is irrational");
        answer(exam, R.id.option3text, "The LCM of 4 and 6 is");
        answer(exam, R.id.option2text, "If HCF(a, b) = 4");
        // Next on the fourth and last question goes back to the first, whose saved answer C is
        // still checked.
        AppRun.tap(exam, "Next");
        waitFor(exam, "The HCF of 12 and 18 is");
        assertTrue(((RadioButton) exam.findViewById(R.id.option3text)).isChecked());

        AppRun.tap(exam, "Questions");
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        // The grid's buttons are labelled with question numbers and appear once the dialog has
        // loaded them.
        AppRun.waitUntil("the question grid", () -> AppRun.find(grid.getWindow().getDecorView(), "4") != null);
        AppRun.find(grid.getWindow().getDecorView(), "4").performClick();
        waitFor(exam, "If HCF(a, b) = 4");
        AppRun.serverDown();
        AppRun.tap(exam, "Save");
        AppRun.waitUntil("the failed save", () -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast())
                && exam.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        // A failed save leaves the same question on the screen.
        assertTrue(AppRun.text(exam).contains("If HCF(a, b) = 4"));
        AppRun.server();
        AppRun.tap(exam, "Save");
        AppRun.waitUntil("saved", () -> "Successfully Saved...".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.tap(exam, "Final Submit");

        Summery_list_Activity summary = AppRun.next(Summery_list_Activity.class);
        waitFor(summary, "Mathematics Test - Real Numbers");
        assertTrue(AppRun.text(summary), AppRun.text(summary).contains(
                "Total Questions\n4\nOpened\n4\nAttempted\n3\nCorrect\n2\nWrong\n1\nMarks\n3.5"));
        AppRun.tap(summary, "Result Analysis");
        ResultAnalysis result = AppRun.next(ResultAnalysis.class);
        waitFor(result, "Q1. The HCF of 12 and 18 is");
        assertTrue(AppRun.text(result).contains("Your answer: C\nCorrect answer: C\nResult: Correct (+2)"));
    }

    @Test
    public void thePaperStatusPicksTheButtonsAndRunningOutOfTimeSubmits() throws Exception {
        OnlineExamDashboard papers = openExams("1003", "kabir123");
        RecyclerView list = papers.findViewById(R.id.omline_exam_list);
        // The adapter is null until the first page arrives; 5 rows plus 1 from Load More makes 6.
        AppRun.waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        AppRun.tap(papers, "Load More");
        AppRun.waitUntil("the next page", () -> list.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, papers.findViewById(R.id.load_more).getVisibility());
        // Each row's buttons depend on the paper's status: new, in progress, submitted, or none
        // for the last two papers.
        assertEquals(List.of("Start test"), buttons(row(list, "Mathematics Unit Test 1")));
        assertEquals(List.of("Reset test", "Resume test"), buttons(row(list, "EVS Weekly Quiz")));
        assertEquals(List.of("Reset test", "Result analysis", "Paper summary"),
                buttons(row(list, "English Grammar Quiz")));
        assertEquals(List.of(), buttons(row(list, "General Knowledge Test")));
        assertEquals(List.of(), buttons(row(list, "Half Yearly Mathematics")));

        row(list, "English Grammar Quiz").findViewById(R.id.paper_summary).performClick();
        Summery_list_Activity done = AppRun.next(Summery_list_Activity.class);
        waitFor(done, "English Grammar Quiz");
        // This paper's summary shows 1.75 for the same 2 correct and 1 wrong answers, so marking
        // differs between papers.
        assertTrue(AppRun.text(done).contains("Attempted\n3\nCorrect\n2\nWrong\n1\nMarks\n1.75"));

        row(list, "EVS Weekly Quiz").findViewById(R.id.resume_test).performClick();
        OnlineExamQuestionActivity exam = AppRun.next(OnlineExamQuestionActivity.class);
        waitFor(exam, "Water turning into vapour");
        String left = ((TextView) exam.findViewById(R.id.timer1)).getText().toString();
        // A resumed paper counts down from its remaining time of 3:20, or a few seconds less.
        assertTrue(left, left.matches("3:20|3:1\\d"));
        AppRun.tap(exam, "Previous");
        waitFor(exam, "Which sense organ");
        assertTrue(((RadioButton) exam.findViewById(R.id.option1text)).isChecked());
        AppRun.tap(exam, "Previous");
        waitFor(exam, "The picture shows the Sun");
        assertTrue(((RadioButton) exam.findViewById(R.id.option2text)).isChecked());
        // The question text holds an ImageSpan whose picture loads after the text is shown, so its
        // bounds grow past 1 pixel only once it has loaded.
        Spanned question = (Spanned) ((TextView) exam.findViewById(R.id.questiontext)).getText();
        ImageSpan picture = question.getSpans(0, question.length(), ImageSpan.class)[0];
        AppRun.waitUntil("the picture", () -> picture.getDrawable().getBounds().width() > 1);

        // 201 seconds is one second past the 200 seconds left, so the timer runs out, submits and
        // opens the summary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201));
        Summery_list_Activity timedOut = AppRun.next(Summery_list_Activity.class);
        waitFor(timedOut, "EVS Weekly Quiz");
        assertTrue(AppRun.text(timedOut).contains("Attempted\n2\nCorrect\n1\nWrong\n1\nMarks\n1"));

        // Resetting the submitted English paper starts it with no option checked, which gives -1.
        row(list, "English Grammar Quiz").findViewById(R.id.reset_test).performClick();
        OnlineExamQuestionActivity again = AppRun.next(OnlineExamQuestionActivity.class);
        waitFor(again, "Choose the noun");
        assertEquals(-1, ((RadioGroup) again.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());
        // Back asks for confirmation, and the positive button leaves the exam for the dashboard.
        again.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OnlineExamDashboard after = AppRun.next(OnlineExamDashboard.class);
        RecyclerView list2 = after.findViewById(R.id.omline_exam_list);
        AppRun.waitUntil("the list", () -> list2.getAdapter() != null);
        // After the reset, English Grammar shows as in progress, and EVS, submitted by its
        // timeout, shows result buttons.
        assertEquals(List.of("Reset test", "Resume test"), buttons(row(list2, "English Grammar Quiz")));
        assertEquals(List.of("Reset test", "Result analysis", "Paper summary"), buttons(row(list2, "EVS Weekly Quiz")));

        // the paper list: a page that fails to load says so and leaves Load More to try again
        PaperListActivity older = Robolectric.buildActivity(PaperListActivity.class).setup().get();
        View more = older.findViewById(R.id.load_more);
        AppRun.waitUntil("the first page", () -> more.getVisibility() == View.VISIBLE);
        AppRun.serverDown();
        more.performClick();
        // A failed page load leaves Load More visible so the user can try again.
        AppRun.waitUntil("Load More again", () -> more.getVisibility() == View.VISIBLE);
        AppRun.server();
        // The failure toast is checked after the server is started again.
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGridReachesTheLastQuestionAndAFinalSubmitStopsTheTimer() {
        OnlineExamDashboard papers = openExams("1006", "ishita123");
        RecyclerView list = papers.findViewById(R.id.omline_exam_list);
        AppRun.waitUntil("the papers", () -> AppRun.rows(papers, R.id.omline_exam_list) > 0);
        row(list, "Social Science Quiz").findViewById(R.id.start_test).performClick();
        OnlineExamQuestionActivity exam = AppRun.next(OnlineExamQuestionActivity.class);
        waitFor(exam, "Which is the largest state of India");
        answer(exam, R.id.option1text, "The Treaty of Versailles");
        answer(exam, R.id.option1text, "Which soil is best");

        // 7 questions: a row of 1-5 and a row of 6 and 7, with no buttons past 7
        AppRun.tap(exam, "Questions");
        View grid = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppRun.waitUntil("the question grid", () -> AppRun.find(grid, "7") != null);
        for (int n = 1; n <= 10; n++) {
            // Buttons 1 to 7 must exist and 8 to 10 must not.
            assertEquals("button " + n, n <= 7, AppRun.find(grid, String.valueOf(n)) != null);
        }
        AppRun.find(grid, "7").performClick();
        waitFor(exam, "How many members are elected to the Lok Sabha");
        answer(exam, R.id.option4text, "Which is the largest state of India");
        AppRun.tap(exam, "Final Submit");

        Summery_list_Activity summary = AppRun.next(Summery_list_Activity.class);
        waitFor(summary, "Social Science Quiz");
        assertTrue(AppRun.text(summary), AppRun.text(summary).contains(
                "Total Questions\n7\nOpened\n3\nAttempted\n3\nCorrect\n2\nWrong\n1\nMarks\n2"));
        // the paper's 6 minutes run out: nothing is submitted or summarised again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        AppRun.settle(1000);
        // After the submit, the timer's end starts no activity.
        assertEquals(null, AppRun.started());
        assertTrue(exam.isFinishing());
    }

    /**
     * Logs in as the given student at Green Valley and returns the exam dashboard opened from the
     * Online Exam tile.
     */
    static OnlineExamDashboard openExams(String id, String password) {
        Student_Dashboard dashboard = AppRun.student(GREEN_VALLEY, id, password);
        tapTile(dashboard, "Online Exam");
        return AppRun.next(OnlineExamDashboard.class);
    }

    /** Scrolls the tile grid to the tile and taps it. */
    public static void tapTile(Student_Dashboard dashboard, String label) {
        RecyclerView grid = dashboard.findViewById(R.id.panel_list);
        // The tile is found by its label and the click goes to its card_panel view.
        row(grid, label).findViewById(R.id.card_panel).performClick();
    }

    /** Scrolls the list until the row showing the text is laid out, as a user does, and returns it. */
    public static View row(RecyclerView list, String text) {
        // Goes through every adapter position; a RecyclerView binds only rows near the scroll
        // position, so each row is scrolled into view first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Running the main looper lays out the scrolled position before its holder is looked
            // up.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppRun.find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        // The test fails if no position shows the text.
        throw new AssertionError("no row " + text);
    }

    /** The texts of the shown buttons of a row. */
    static List<String> buttons(View row) {
        List<String> out = new ArrayList<>();
        // Starts at child index 3, so the first three children are left out, and every later child
        // is read as a Button.
        for (int i = 3; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i).getVisibility() == View.VISIBLE) {
                out.add(((Button) ((ViewGroup) row).getChildAt(i)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Polls until the screen's text contains the given string, and uses that string as the wait's
     * name.
     */
    static void waitFor(android.app.Activity screen, String text) {
        AppRun.waitUntil(text, () -> AppRun.text(screen).contains(text));
    }

    /** Picks an option, saves it and waits for the next question. */
    static void answer(OnlineExamQuestionActivity exam, int option, String nextQuestion) {
        // The option is clicked first so that Save & Next saves it.
        exam.findViewById(option).performClick();
        AppRun.tap(exam, "Save & Next");
        waitFor(exam, nextQuestion);
    }
}
