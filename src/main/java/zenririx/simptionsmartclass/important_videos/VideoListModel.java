package zenririx.simptionsmartclass.important_videos;

import zenririx.simptionsmartclass.video_lecture.VideoLectureModel;

/**
 * One important video: title, YouTube id, thumbnail URL and upload date, as VideoLectureModel holds them.
 */
public class VideoListModel extends VideoLectureModel {
}
