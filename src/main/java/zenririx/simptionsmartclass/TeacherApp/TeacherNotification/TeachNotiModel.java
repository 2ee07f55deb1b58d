/*
 * Holds one notification as three Strings (name, remark and date), each with a getter and setter.
 * The date is text, so nothing here orders notifications by time.
 */
package zenririx.simptionsmartclass.TeacherApp.TeacherNotification;

/**
 * One notification in the teacher's list.
 */
public class TeachNotiModel {
    String noti_name, noti_remark, noti_date;

    public String getNoti_name() {
        return noti_name;
    }

    public void setNoti_name(String noti_name) {
        this.noti_name = noti_name;
    }

    public String getNoti_remark() {
        return noti_remark;
    }

    public void setNoti_remark(String noti_remark) {
        this.noti_remark = noti_remark;
    }

    public String getNoti_date() {
        return noti_date;
    }

    public void setNoti_date(String noti_date) {
        this.noti_date = noti_date;
    }
}
