/*
 * Holds one notification's text and upload date exactly as read from the server reply's
 * notification and upload_date fields.
 */
package zenririx.simptionsmartclass.notification;

public class NotificationModel {
    String notification;
    String upload_date;

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public void setUpload_date(String upload_date) {
        this.upload_date = upload_date;
    }
}
