package zenririx.simptionsmartclass.StudentApp.Notification;

/**
 * One school notification: its text and upload date. Saved with Gson, so the field names are the stored keys.
 */
public class NotificationModel {
    String name, date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
