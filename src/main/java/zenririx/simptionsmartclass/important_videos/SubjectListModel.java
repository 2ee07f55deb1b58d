package zenririx.simptionsmartclass.important_videos;

/**
 * One subject of the video lists.
 */
public class SubjectListModel {
    String subject_name;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
