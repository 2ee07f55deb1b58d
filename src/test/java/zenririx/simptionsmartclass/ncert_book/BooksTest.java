/*
 * Robolectric tests of the two book paths. On the student dashboard, the Library tile leads
 * through class, book and chapter screens to a chapter PDF on the NCERT site, which is handed to a
 * viewer by an ACTION_VIEW intent. On the portal, the Books screens download a chapter into the
 * app's documents folder and open it in PdfViewer on a second tap. A third test covers another
 * board, a class with no books, the back path to the library, and a pre-school student whose cards
 * open nothing. The server is started once for the class, and Picasso's provider is registered
 * before each test.
 */
package zenririx.simptionsmartclass.ncert_book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zenririx.simptionsmartclass.video_lecture.VideoLectureTest.GREEN_VALLEY;
import static zenririx.simptionsmartclass.video_lecture.VideoLectureTest.open;
import static zenririx.simptionsmartclass.video_lecture.VideoLectureTest.show;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.DashBoard.DashoardActivity;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.StudentApp.Library.StudentLibrary;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.ChaptorsActivity;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.Class10BookListActivity;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.Class11BookListActivity;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.Class8BookListActivity;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.DownloadPdfActivity;
import zenririx.simptionsmartclass.StudentApp.NcrtBooks.ui.MainActivity;
import zenririx.simptionsmartclass.StudentApp.Student_Dashboard;
import zenririx.simptionsmartclass.download_manager.Download_Manager;
import zenririx.simptionsmartclass.download_manager.PdfViewer;
import zenririx.simptionsmartclass.video_lecture.VideoLectureTest;

/** The NCERT library and the school's book lists, down to a chapter's PDF. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "zenririx.simptionsmartclass.com.squareup.picasso");
    }

    @Test
    public void libraryTileOpensAChapterPdfOfTheNcertSite() throws Exception {
        Student_Dashboard dashboard = AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        MainActivity classes = open(dashboard, "Library", MainActivity.class);
        Class10BookListActivity books = open(classes, "Class10", Class10BookListActivity.class);
        ChaptorsActivity chapters = open(books, "First Flight", ChaptorsActivity.class);
        // The First Flight chapter list must reach chapter-11.
        show(chapters, "chapter-11");
        open(chapters, "chapter-2", DownloadPdfActivity.class);
        // DownloadPdfActivity hands the chapter on as an ACTION_VIEW intent.
        Intent view = AppRun.started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Chapter 2 of First Flight maps to jeff102.pdf.
        assertEquals("http://ncert.nic.in/textbook/pdf/jeff102.pdf", view.getDataString());
        // The link is fetched and must answer with a PDF whose text names Chapter 2.
        HttpURLConnection pdf = (HttpURLConnection) new URL(view.getDataString()).openConnection();
        assertEquals("application/pdf", pdf.getContentType());
        try (InputStream in = pdf.getInputStream()) {
            // ISO-8859-1 maps each byte to one character, so the binary PDF bytes decode without
            // loss before the text is checked.
            String body = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(body.startsWith("%PDF") && body.contains("Chapter 2"));
        }

        // every class's list holds as many subjects and colours as books, down to its last card
        show(open(classes, "Class8", Class8BookListActivity.class), "Jaan Pahechan");
        show(open(classes, "Class11", Class11BookListActivity.class), "Srijan");
    }

    @Test
    public void portalBooksDownloadAChapterThenViewIt() {
        AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        DashoardActivity dashboard = VideoLectureTest.portal(GREEN_VALLEY, "1006", "ishita123");
        AllBookActivity boards = open(dashboard, "Books", AllBookActivity.class);
        BookListActivity books = open(boards, "Ncert english", BookListActivity.class);
        assertTrue(AppRun.text(books).contains("Tenth Class Ncert English Books"));
        NcertBookChapterActivity chapters = open(books, "Mathematics", NcertBookChapterActivity.class);
        RecyclerView list = chapters.findViewById(R.id.chapter_recycler);
        // Waits until the first chapter row is laid out so it can be clicked.
        AppRun.waitUntil("the chapters", () -> list.findViewHolderForAdapterPosition(0) != null);

        AppRun.drain();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chapter_cardview).performClick();
        Download_Manager download = AppRun.next(Download_Manager.class);
        String name = download.getIntent().getStringExtra("file_name");
        // The file name begins with the board, the class, the subject and a trailing space.
        assertTrue(name, name.startsWith("Ncert English Class Tenth Mathematics "));
        // The download source is the server's /files/books/jemh101.pdf for the first Mathematics
        // chapter.
        assertTrue(download.getIntent().getStringExtra("download_path").endsWith("/files/books/jemh101.pdf"));
        // The file is saved in the app's external Documents folder under "Zenririx Smart Class"
        // with the file_name extra as its name.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "Zenririx Smart Class/" + name);
        AppRun.waitUntil("the download", file::exists);

        // A second tap on a chapter already downloaded opens PdfViewer with the file name as
        // pdf_path, instead of downloading again.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chapter_cardview).performClick();
        assertEquals(name, AppRun.next(PdfViewer.class).getIntent().getStringExtra("pdf_path"));
    }

    @Test
    public void otherBoardsAndClassesOpenTheirListsOrTellThereIsNone() {
        AppRun.student(GREEN_VALLEY, "1006", "ishita123");
        NcertBookActivity classes = Robolectric.buildActivity(NcertBookActivity.class,
                new Intent().putExtra("board", "Rajasthan")).setup().get();
        BookListActivity eighth = open(classes, "Class8", BookListActivity.class);
        AppRun.waitUntil("the books", () -> AppRun.text(eighth).contains("Vigyan"));
        // The heading is made from the class name and the board name.
        assertTrue(AppRun.text(eighth).contains("Eighth Class Rajasthan Books"));
        open(classes, "Class12", BookListActivity.class);
        // The board has no Class 12 books, so the screen shows a toast instead.
        AppRun.waitUntil("the answer", () -> "No Book Found...".equals(ShadowToast.getTextOfLatestToast()));

        eighth.onBackPressed();
        // Going back from a book list lands on StudentLibrary.
        StudentLibrary library = AppRun.next(StudentLibrary.class);
        BookListActivity mp = open(library, "Mpboard card", BookListActivity.class);
        AppRun.waitUntil("the books", () -> AppRun.text(mp).contains("Science"));
        // For the tenth-class student, Mpboard shows a Madhya Pradesh heading.
        assertTrue(AppRun.text(mp).contains("Tenth Class Madhya Pradesh Books"));

        // a class outside 1st to 12th has no book list: a card opens nothing
        AppRun.student(GREEN_VALLEY, "1001", "aarav123");
        StudentLibrary nursery = Robolectric.buildActivity(StudentLibrary.class).setup().get();
        AppRun.drain();
        AppRun.tap(nursery, "Ncert english card");
        // The tap started no activity.
        assertNull(AppRun.started());
    }
}
