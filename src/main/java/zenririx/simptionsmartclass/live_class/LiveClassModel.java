/*
 * Holds the details of one live class as plain strings: title, date, time, duration, teacher,
 * description, subject, the meeting platform with its code and password, and a meeting start
 * value. Each getter returns its field unchanged and each setter overwrites it, with no parsing or
 * checks. Dates, times and durations therefore keep whatever text format the caller supplies.
 */
package zenririx.simptionsmartclass.live_class;

public class LiveClassModel {
    /**
     * Fields are package-private, so classes in live_class can read and write them directly
     * without the accessors; every field starts as null.
     */
    String class_title,class_date,class_time,class_duration,class_teacher,class_description,class_platform,class_platform_code,class_platform_password,class_subject,meeting_start;

    /**
     * Returns null until setMeeting_start has been called.
     */
    public String getMeeting_start() {
        return meeting_start;
    }

    public void setMeeting_start(String meeting_start) {
        this.meeting_start = meeting_start;
    }

    public String getClass_title() {
        return class_title;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getClass_duration() {
        return class_duration;
    }

    public void setClass_duration(String class_duration) {
        this.class_duration = class_duration;
    }

    public String getClass_teacher() {
        return class_teacher;
    }

    public void setClass_teacher(String class_teacher) {
        this.class_teacher = class_teacher;
    }

    public String getClass_description() {
        return class_description;
    }

    public void setClass_description(String class_description) {
        this.class_description = class_description;
    }

    public String getClass_platform() {
        return class_platform;
    }

    public void setClass_platform(String class_platform) {
        this.class_platform = class_platform;
    }

    public String getClass_platform_code() {
        return class_platform_code;
    }

    public void setClass_platform_code(String class_platform_code) {
        this.class_platform_code = class_platform_code;
    }

    public String getClass_platform_password() {
        return class_platform_password;
    }

    public void setClass_platform_password(String class_platform_password) {
        this.class_platform_password = class_platform_password;
    }

    public String getClass_subject() {
        return class_subject;
    }

    public void setClass_subject(String class_subject) {
        this.class_subject = class_subject;
    }
}
