/*
 * Walks a teacher from the dashboard's Document tile into the students' document list and the
 * photo list. In each list the test uploads one image for one student and checks that the new
 * image then shows and can be opened. documents reaches the hub, row finds a student's row once
 * the server has answered, and showsImage checks the viewer opened for a given file name. Each
 * upload sends the teacher back to a fresh list screen, which the test picks up with AppRun.next
 * before looking again.
 */
package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import zenririx.simptionsmartclass.AppRun;
import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.TeacherAppTest;
import zenririx.simptionsmartclass.TeacherApp.TeacherDashBoard;

/** The students' documents and photos, from the teacher dashboard's "Document" tile. */
@RunWith(RobolectricTestRunner.class)
public class DocumentUploadTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRun.server();
    }

    static DocumentDashBoard documents() {
        // Each call logs in afresh, so both tests start from a new dashboard.
        TeacherDashBoard dash = TeacherAppTest.dashboard("anita@gvps.example", "anita123");
        TeacherAppTest.tapTile(dash, "Document");
        return AppRun.next(DocumentDashBoard.class);
    }

    /** The row of the given student in a list screen (after the server answered). */
    static View row(Activity screen, int list, String studentId) {
        RecyclerView rows = screen.findViewById(list);
        // Both lists must hold exactly two students. Waiting for the adapter and its count keeps
        // the loop below from reading a list the server has not filled yet.
        AppRun.waitUntil("the students", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        for (int at = 0; at < 2; at++) {
            // The id comes from the screen's own arrayList, so screen must be a
            // Student_Document_Upload or a ProfileUpdate.
            String id = screen instanceof Student_Document_Upload
                    ? ((Student_Document_Upload) screen).arrayList.get(at).getStudent_id()
                    : ((ProfileUpdate) screen).arrayList.get(at).getStudent_id();
            if (id.equals(studentId)) {
                // A view holder exists only for a laid-out row, so the row is scrolled into view
                // and layout given time before findViewHolderForAdapterPosition.
                rows.scrollToPosition(at);
                AppRun.settle(50);
                return rows.findViewHolderForAdapterPosition(at).itemView;
            }
        }
        throw new AssertionError("no row for " + studentId);
    }

    static void showsImage(String name) {
        ShowImage show = AppRun.next(ShowImage.class);
        // The viewer learns which file to show from the image_name extra.
        assertEquals(name, show.getIntent().getStringExtra("image_name"));
        ImageView image = show.findViewById(R.id.show_image);
        // The drawable appears only once the image has been fetched, hence the wait.
        AppRun.waitUntil("the image from the server", () -> image.getDrawable() != null);
    }

    @Test
    public void documentListUploadAndView() throws Exception {
        DocumentDashBoard hub = documents();
        AppRun.tap(hub, "Student Documents");
        Student_Document_Upload list = AppRun.next(Student_Document_Upload.class);
        View aarav = row(list, R.id.document_update_list, "1001");
        // For student 1001 one document's show button is visible while the marksheet's is hidden.
        assertEquals(View.VISIBLE, aarav.findViewById(R.id.adharshow).getVisibility());
        assertEquals(View.GONE, aarav.findViewById(R.id.marksheet_show).getVisibility());

        row(list, R.id.document_update_list, "1002").findViewById(R.id.marksheet_upload).performClick();
        DocUpload upload = AppRun.next(DocUpload.class);
        AppRun.tap(upload, "Choose Photo");
        TeacherAppTest.pickFromGallery(upload);
        AppRun.tap(upload, "Upload");
        // Uploading returns to a new Student_Document_Upload, so list is replaced before the row
        // is looked up again.
        list = AppRun.next(Student_Document_Upload.class);
        View diya = row(list, R.id.document_update_list, "1002");
        assertEquals(View.VISIBLE, diya.findViewById(R.id.marksheet_show).getVisibility());
        diya.findViewById(R.id.marksheet_show).performClick();
        // Index 1 is taken as student 1002's entry. Its stored marksheet name is what the viewer
        // must receive, and the name carries the server's prefix for that student.
        showsImage(list.arrayList.get(1).getLast_passed_marksheet());
        assertTrue(list.arrayList.get(1).getLast_passed_marksheet().startsWith("gvps_db_1002_student_last_marksheet"));
    }

    @Test
    public void photoListCameraUploadAndView() throws Exception {
        DocumentDashBoard hub = documents();
        AppRun.tap(hub, "Student Photos");
        ProfileUpdateDashBoard choose = AppRun.next(ProfileUpdateDashBoard.class);
        AppRun.tap(choose, "Go To Profile Update");
        ProfileUpdate list = AppRun.next(ProfileUpdate.class);
        View aarav = row(list, R.id.profile_update_list, "1001");
        assertEquals("1001", ((TextView) aarav.findViewById(R.id.pstudent_id)).getText().toString());
        assertEquals(View.GONE, aarav.findViewById(R.id.mother_photo_show).getVisibility());
        aarav.findViewById(R.id.student_photo_show).performClick();
        showsImage("gvps_db_1001_photo.png");

        row(list, R.id.profile_update_list, "1002").findViewById(R.id.father_photo_upload).performClick();
        ProfileUpload upload = AppRun.next(ProfileUpload.class);
        // Granting CAMERA before the tap lets the app go straight on to the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.tap(upload, "Choose Photo");
        TeacherAppTest.tapInDialog("Camera");
        Intent camera = AppRun.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes the photo where it was asked to
        Files.copy(Paths.get("stubs/server/data/files/gvps_db_1003_father.png"), upload.photoFile.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result data is null because the app is expected to read the photo from photoFile,
        // where the copy above put it.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.tap(upload, "Upload");
        list = AppRun.next(ProfileUpdate.class);
        View diya = row(list, R.id.profile_update_list, "1002");
        assertEquals(View.VISIBLE, diya.findViewById(R.id.father_photo_show).getVisibility());
        diya.findViewById(R.id.father_photo_show).performClick();
        // The stored father image name for student 1002 must be what the viewer is opened with.
        showsImage(list.arrayList.get(1).getFather_image());
    }
}
