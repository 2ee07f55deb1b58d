package zenririx.simptionsmartclass.important_videos;

import zenririx.simptionsmartclass.video_lecture.VideoLectureSubjectModel;

/**
 * One subject of the video lists, as VideoLectureSubjectModel holds it.
 */
public class SubjectListModel extends VideoLectureSubjectModel {
}
