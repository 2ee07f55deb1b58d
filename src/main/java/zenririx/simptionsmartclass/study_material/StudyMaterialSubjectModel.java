/*
 * Holds one subject name parsed from the subject reply and shown by StudyMaterialSubjectAdapter.
 */
package zenririx.simptionsmartclass.study_material;

public class StudyMaterialSubjectModel {

    String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
