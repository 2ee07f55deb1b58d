package zenririx.simptionsmartclass.TeacherApp.DocumentUpload;

/**
 * Uploads a student, father or guardian photo: the same screen as DocUpload, returning to
 * ProfileUpdate.
 */
public class ProfileUpload extends DocUpload {

    @Override
    Class<?> List_Screen() {
        return ProfileUpdate.class;
    }
}
