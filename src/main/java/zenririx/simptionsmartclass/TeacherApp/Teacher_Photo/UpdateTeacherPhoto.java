package zenririx.simptionsmartclass.TeacherApp.Teacher_Photo;

import android.widget.Toast;

import java.util.Map;

import zenririx.simptionsmartclass.R;
import zenririx.simptionsmartclass.TeacherApp.DocumentUpload.DocUpload;
import zenririx.simptionsmartclass.TeacherApp.Teacher_Panel_Session;

/**
 * The teacher's own photo: taken with the camera or picked from the gallery, shown, and uploaded,
 * the way DocUpload uploads a student's image.
 */
public class UpdateTeacherPhoto extends DocUpload {

    @Override
    protected String Upload_Path() {
        return getString(R.string.upload_teacher_photo);
    }

    @Override
    protected void Put_Params(Map<String, String> params) {
        params.put("emp_email", new Teacher_Panel_Session(getApplicationContext()).Get_Teacher_Panel_Deatail().get("emp_email"));
    }

    @Override
    protected void Uploaded() {
        Toast.makeText(UpdateTeacherPhoto.this, "Photo Uploaded", Toast.LENGTH_SHORT).show();
    }
}
