/*
 * Holds one subject name parsed from the server, shown and passed on by the subject list.
 */
package zenririx.simptionsmartclass.video_lecture;

public class VideoLectureSubjectModel {
    String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
