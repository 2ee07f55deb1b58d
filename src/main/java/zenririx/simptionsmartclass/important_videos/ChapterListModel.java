package zenririx.simptionsmartclass.important_videos;

/**
 * Holds one chapter name. The accessors named for subject read and write chapter_name.
 */
public class ChapterListModel {
    String chapter_name;

    public String getSubject_name() {
        return chapter_name;
    }

    public void setSubject_name(String subject_name) {
        this.chapter_name = subject_name;
    }
}
