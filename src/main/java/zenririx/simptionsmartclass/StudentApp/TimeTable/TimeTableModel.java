/*
 * Holds one period as four Strings (day, subject, time and teacher), each with a getter and
 * setter. Time is kept as text, so nothing here sorts or compares periods.
 */
package zenririx.simptionsmartclass.StudentApp.TimeTable;

/**
 * One time table period.
 */
public class TimeTableModel {
    String day, subject, time, teacher;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }
}
