/*
 * Robolectric tests of the student's homework and class-work screens against the server that
 * AppRun.server() starts once per class. Each test logs a student in and walks from the dashboard
 * through a subject list into homework rows. It pages the rows, downloads their files into the
 * app's documents folder and opens them in the PDF or image viewer. It also attaches gallery or
 * camera photos to answers and submits them. tapInList and row scroll RecyclerViews until a row is
 * laid out, and downloaded and ink read back files and rendered pixels. HomeworkSubjectList.reload
 * is static and is reset before each test so earlier tests don't leak into later ones.
 */
package zenririx.simptionsmartclass.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import javax.imageio.ImageIO;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.ClassWork.ClassWorkList;
import zenririx.simptionsmartclass.StudentApp.ClassWork.Classwork_Subject_List;
import zenririx.simptionsmartclass.StudentApp.HomeWork.HomeworkList;
import zenririx.simptionsmartclass.StudentApp.HomeWork.Subject_List;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.download_manager.Download_Manager;
import zenririx.simptionsmartclass.download_manager.ImageViwer;
import zenririx.simptionsmartclass.download_manager.PdfViewer;

/** Homework and class work, the downloads and viewers, answers and answer files. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    static final String GREEN_VALLEY = "Green Valley Public School";

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Before
    public void freshSubjectList() {
        // the subject list is kept for the life of the process; each test starts as a new app would
        HomeworkSubjectList.reload = 0;
    }

    /** The homework list of a subject, from the dashboard tile. */
    static HomeworkActivity homework(Student_Dashboard dash, String subject) {
        // Goes in through the dashboard tile each time, so a fresh HomeworkSubjectList and
        // HomeworkActivity are created and their rows are loaded again.
        tapInList(dash, R.id.panel_list, "HomeWork");
        HomeworkSubjectList subjects = AppRun.next(HomeworkSubjectList.class);
        tapInList(subjects, R.id.subject_list_recycler, subject);
        return AppRun.next(HomeworkActivity.class);
    }

    /** Scrolls the list, as a user does, until the text shows, and taps it. */
    public static void tapInList(Activity screen, int list, String text) {
        RecyclerView recycler = screen.findViewById(list);
        // A one-element array lets the polling lambda advance the scroll position between calls.
        int[] next = {0};
        AppRun.waitUntil("\"" + text + "\" in the list", () -> {
            if (AppRun.find(recycler, text) != null) {
                return true;
            }
            // With no adapter or no rows yet, nothing is scrolled and the wait simply polls again.
            int count = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
            if (count > 0) {
                // Positions cycle modulo the row count: with 4 rows it scrolls to 0, 1, 2, 3, 0
                // and so on. Each step idles the main looper 100 ms so the newly shown rows are
                // bound before the next find.
                recycler.scrollToPosition(next[0]++ % count);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            return false;
        });
        AppRun.tap(screen, text);
    }

    /**
     * Returns the item view at an adapter position. findViewHolderForAdapterPosition stays null
     * until the list has laid that row out, hence the scroll, the idle and the wait.
     */
    static View row(Activity screen, int list, int position) {
        RecyclerView recycler = screen.findViewById(list);
        recycler.scrollToPosition(position);
        // a frame passes for the list to lay the row out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.waitUntil("row " + position, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static File downloaded(String name) {
        // The folder is the app's external Documents directory plus "Zenririx Smart Class". The
        // tests below find completed downloads there.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Zenririx Smart Class/" + name);
    }

    /** How many pixels of the area aren't white. */
    static int ink(Bitmap bitmap, int left, int top, int right, int bottom) {
        // Counts over the half-open area [left, right) by [top, bottom). For example, a 2 by 2
        // area with one grey pixel gives 1.
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                count += bitmap.getPixel(x, y) == Color.WHITE ? 0 : 1;
            }
        }
        return count;
    }

    @Test
    public void homeworkIsDownloadedViewedAnsweredWithAFileAndShownSubmitted() throws Exception {
        Student_Dashboard dash = AppRun.student(GREEN_VALLEY, "1004", "ananya123");
        tapInList(dash, R.id.panel_list, "HomeWork");
        HomeworkSubjectList subjects = AppRun.next(HomeworkSubjectList.class);
        AppRun.waitUntil("the subjects", () -> AppRun.text(subjects).contains("English"));
        // The subject list also shows the student's class as "Class-5th".
        assertTrue(AppRun.text(subjects).contains("Class-5th"));
        AppRun.tap(subjects, "Mathematics");
        HomeworkActivity list = AppRun.next(HomeworkActivity.class);

        // five a page: 101-105, then 106 and 107 (for every section of 5th)
        AppRun.waitUntil("the first page", () -> AppRun.text(list).contains("Load more"));
        assertTrue(AppRun.text(list).contains("Solve Exercise 4.2"));
        // The first page holds five rows and offers Load more; the second brings the total to
        // seven and removes it.
        assertEquals(5, AppRun.rows(list, R.id.homework_recycler));
        AppRun.tap(list, "Load more");
        AppRun.waitUntil("the last page", () -> AppRun.rows(list, R.id.homework_recycler) == 7);
        assertFalse(AppRun.text(list).contains("Load more"));
        // Row 1, the second homework, has no file, so its download control is hidden.
        assertEquals(View.GONE, row(list, R.id.homework_recycler, 1).findViewById(R.id.homework_file_download).getVisibility());

        // 101 has a PDF: download, then view
        TextView pdf = row(list, R.id.homework_recycler, 0).findViewById(R.id.homework_file_download);
        pdf.performClick();
        Download_Manager download = AppRun.next(Download_Manager.class);
        assertTrue(AppRun.text(download).contains("multiplication_sheet.pdf"));
        // Download_Manager finishes itself once the file is saved, which is why its finishing
        // state marks the download's end.
        AppRun.waitUntil("the download", download::isFinishing);
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
        assertTrue(downloaded("multiplication_sheet.pdf").length() > 0);
        // Once the file exists the same control reads View, and the next click opens the viewer
        // instead of downloading again.
        assertEquals("View", pdf.getText().toString());
        pdf.performClick();
        PdfViewer viewer = AppRun.next(PdfViewer.class);
        assertTrue(AppRun.text(viewer).contains("multiplication_sheet.pdf"));
        // the file's one page, drawn: its five lines of text stand in the top fifth of an A4 page, from
        // 60pt in; the margin and the rest of the page stay white
        LinearLayout pages = viewer.findViewById(R.id.pdf_pages);
        try (PDDocument file = Loader.loadPDF(downloaded("multiplication_sheet.pdf"))) {
            // The viewer adds one ImageView per page of the file.
            assertEquals(file.getNumberOfPages(), pages.getChildCount());
        }
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int w = page.getWidth();
        int h = page.getHeight();
        // The page bitmap keeps A4's 595 by 842 point ratio. For example, w = 1190 gives h = 842 *
        // 1190 / 595 = 1684.
        assertEquals(842 * w / 595, h);
        // Point positions scale to pixels by w/595 and h/842. With w = 1190, the 60pt margin is x
        // = 120 and the 50 to 75pt band is y = 100 to 150.
        assertTrue(ink(page, 60 * w / 595, 50 * h / 842, w, 75 * h / 842) > 0);
        assertTrue(ink(page, 60 * w / 595, 170 * h / 842, w, 180 * h / 842) > 0);
        // The top 50pt, the left 55pt and everything below 185pt must all be white.
        assertEquals(0, ink(page, 0, 0, w, 50 * h / 842) + ink(page, 0, 0, 55 * w / 595, h)
                + ink(page, 0, 185 * h / 842, w, h));

        // 103 has an image: it opens in the image viewer
        View image = row(list, R.id.homework_recycler, 2).findViewById(R.id.homework_file_download);
        image.performClick();
        AppRun.waitUntil("the download", AppRun.next(Download_Manager.class)::isFinishing);
        image.performClick();
        ImageViwer shown = AppRun.next(ImageViwer.class);
        Bitmap picture = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.image_view)).getDrawable()).getBitmap();
        BufferedImage expected = ImageIO.read(downloaded("shapes_example.png"));
        assertEquals(expected.getWidth(), picture.getWidth());
        assertEquals(expected.getHeight(), picture.getHeight());
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                // getRGB and getPixel both give ARGB ints, so the shown picture must equal the
                // file pixel for pixel, and the message names the x,y that differs.
                assertEquals(x + "," + y, expected.getRGB(x, y), picture.getPixel(x, y));
            }
        }

        // answer 101 with a photo from the gallery and a typed answer
        row(list, R.id.homework_recycler, 0).findViewById(R.id.homework_submit).performClick();
        HomeworkAnswerActivity answer = AppRun.next(HomeworkAnswerActivity.class);
        AppRun.waitUntil("the homework", () -> AppRun.text(answer).contains("Homework: Solve Exercise 4.2"));
        // Before any upload, answer slot 2 shows "No File" and no teacher reply is shown.
        assertEquals("No File", ((TextView) answer.findViewById(R.id.file_download2)).getText().toString());
        assertEquals(View.GONE, answer.findViewById(R.id.teacher_reply).getVisibility());
        AppRun.tap(answer, "File upload2");
        HomeworkAnswerFileUpload upload = AppRun.next(HomeworkAnswerFileUpload.class);
        AppRun.tap(upload, "Gallery");
        Intent pick = AppRun.started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/3");
        // Backs the fake gallery URI with a real image, so the upload screen can read bytes
        // through its ContentResolver.
        shadowOf(upload.getContentResolver()).registerInputStream(uri,
                new FileInputStream("stubs/server/data/files/homework/water_cycle.png"));
        // Delivers the gallery pick as if the user chose that URI.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        AppRun.tap(upload, "Upload");
        // Upload leads back to a new HomeworkAnswerActivity, which shows the stored file once the
        // server has it.
        HomeworkAnswerActivity attached = AppRun.next(HomeworkAnswerActivity.class);
        AppRun.waitUntil("the file", () -> "File Download".contentEquals(
                ((TextView) attached.findViewById(R.id.file_download2)).getText()));
        attached.findViewById(R.id.file_download2).performClick();
        Intent file = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        // The stored name ends in the homework id, the student id and the slot, here 101, 1004 and
        // file2.
        assertTrue(file.getDataString(), file.getDataString().endsWith("_101_1004_file2.jpg"));

        ((EditText) attached.findViewById(R.id.editText)).setText("Done in my notebook & checked");
        AppRun.tap(attached, "Submit");
        // Submitting returns to the subject list and confirms with a toast.
        AppRun.next(HomeworkSubjectList.class);
        assertEquals("Your Homework is Successfully Saved.", ShadowToast.getTextOfLatestToast());

        HomeworkActivity again = homework(dash, "Mathematics");
        View done = row(again, R.id.homework_recycler, 0);
        AppRun.waitUntil("the answer", () -> "Submitted".contentEquals(
                ((TextView) done.findViewById(R.id.homework_submit)).getText()));
        // Only homework 101 was answered, so the second row still offers Submit.
        assertEquals("Submit", ((TextView) row(again, R.id.homework_recycler, 1)
                .findViewById(R.id.homework_submit)).getText().toString());
        // already downloaded: the row shows View at once
        assertEquals("View", ((TextView) done.findViewById(R.id.homework_file_download)).getText().toString());
        // that row's view reused for 104, whose file isn't here, offers Download again
        RecyclerView recycler = again.findViewById(R.id.homework_recycler);
        // The raw cast lets the test create and bind a holder itself, outside the list's own
        // layout.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) recycler.getAdapter();
        RecyclerView.ViewHolder reused = rows.createViewHolder(recycler, 0);
        // Binding position 0 and then position 3 (homework 104) into one holder mimics recycling.
        // The control must drop the View text left by the row above, because 104's file has not
        // been downloaded.
        rows.bindViewHolder(reused, 0);
        rows.bindViewHolder(reused, 3);
        assertEquals("Download", ((TextView) reused.itemView.findViewById(R.id.homework_file_download)).getText().toString());
        // Reopening the submitted homework must load the saved answer text from the server.
        done.findViewById(R.id.homework_submit).performClick();
        HomeworkAnswerActivity saved = AppRun.next(HomeworkAnswerActivity.class);
        AppRun.waitUntil("the saved answer", () -> AppRun.text(saved).contains("Done in my notebook & checked"));
    }

    @Test
    public void aSubjectListTurnedWhileLoadingShowsEachSubjectOnce() {
        AppRun.student(GREEN_VALLEY, "1004", "ananya123");
        // turned before the main looper runs again, so the first reply is still to come
        ActivityController<HomeworkSubjectList> subjects = Robolectric.buildActivity(HomeworkSubjectList.class)
                .create().start().resume().recreate();
        AppRun.waitUntil("the subjects", () -> AppRun.rows(subjects.get(), R.id.subject_list_recycler) > 0);
        // Waits a further second so any late reply would have added rows. The count must stay at
        // the five subjects shown once each.
        AppRun.settle(1000);
        assertEquals(5, AppRun.rows(subjects.get(), R.id.subject_list_recycler));
    }

    @Test
    public void aCameraPhotoIsUploadedAndASubjectWithNoHomeworkIsTold() throws Exception {
        // This student has already answered Mathematics, so the row's button reads Submitted and
        // opens the answer with the teacher's reply and a file in slot 1.
        Student_Dashboard dash = AppRun.student(GREEN_VALLEY, "1003", "kabir123");
        HomeworkActivity list = homework(dash, "Mathematics");
        AppRun.tap(list, "Submitted");
        HomeworkAnswerActivity answer = AppRun.next(HomeworkAnswerActivity.class);
        AppRun.waitUntil("the teacher's reply", () -> AppRun.text(answer).contains("Teacher Reply: Good work, Kabir."));
        assertEquals("File Download", ((TextView) answer.findViewById(R.id.file_download1)).getText().toString());

        AppRun.tap(answer, "File upload3");
        HomeworkAnswerFileUpload upload = AppRun.next(HomeworkAnswerFileUpload.class);
        AppRun.tap(upload, "Upload");
        // Upload without a chosen image is refused with a toast, and the test stays on the same
        // screen.
        assertEquals("Select Image First", ShadowToast.getTextOfLatestToast());
        // The camera permission is granted in advance, so the Camera tap goes straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.tap(upload, "Camera");
        Intent camera = AppRun.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent must name an output URI, because the photo is read from that file and
        // not from the result data.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the camera app writes the photo where it was asked to
        Files.copy(Paths.get("stubs/server/data/files/homework/shapes_example.png"), upload.photoFile.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data, as with a camera that wrote to EXTRA_OUTPUT. The screen then
        // reads photoFile.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.tap(upload, "Upload");
        HomeworkAnswerActivity attached = AppRun.next(HomeworkAnswerActivity.class);
        AppRun.waitUntil("the file", () -> "File Download".contentEquals(
                ((TextView) attached.findViewById(R.id.file_download3)).getText()));

        // A subject with no homework finishes its list at once, toasts, and leaves the subject
        // list in front.
        HomeworkActivity none = homework(dash, "Computer");
        AppRun.next(HomeworkSubjectList.class);
        assertEquals("No Homework Found...", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void classWorkAndTheOldHomeworkScreensShowTheirRows() {
        Student_Dashboard dash = AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        tapInList(dash, R.id.panel_list, "Class Work");
        Classwork_Subject_List subjects = AppRun.next(Classwork_Subject_List.class);
        // Each class-work list, and the older homework screens below, must show ten rows.
        assertEquals(10, ((RecyclerView) subjects.findViewById(R.id.classwork_subject_list)).getAdapter().getItemCount());
        row(subjects, R.id.classwork_subject_list, 0).findViewById(R.id.subject_card).performClick();
        ClassWorkList classwork = AppRun.next(ClassWorkList.class);
        assertEquals(10, ((RecyclerView) classwork.findViewById(R.id.classwork_list)).getAdapter().getItemCount());
        assertEquals("ClassWork", ((TextView) row(classwork, R.id.classwork_list, 0).findViewById(R.id.homework))
                .getText().toString());

        // The older subject list is built directly, with the student from the login above still
        // stored.
        Subject_List old = Robolectric.buildActivity(Subject_List.class).setup().get();
        assertEquals(10, ((RecyclerView) old.findViewById(R.id.subject_list)).getAdapter().getItemCount());
        row(old, R.id.subject_list, 3).findViewById(R.id.subject_card).performClick();
        HomeworkList rows = AppRun.next(HomeworkList.class);
        assertEquals(10, ((RecyclerView) rows.findViewById(R.id.homework_list)).getAdapter().getItemCount());
    }
}
