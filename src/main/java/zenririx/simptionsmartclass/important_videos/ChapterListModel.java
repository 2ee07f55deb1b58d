/*
 * ChapterList fills one per reply entry; ChapterListAdapter shows it and passes it on.
 */
package zenririx.simptionsmartclass.important_videos;

/**
 * Holds one chapter name.
 */
public class ChapterListModel {
    String chapter_name;

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }
}
