/*
 * Holds one study material entry as five Strings, set and read through getter and setter pairs
 * with no checks or conversions. Nothing is validated, so any value, including file_type, is kept
 * as given.
 */
package zenririx.simptionsmartclass.study_material;

/**
 * One study material row; file_type "Direct Link" means file_link is a web link.
 */
public class StudyMaterialModel {
    /**
     * None has a default, so each getter returns null until its setter runs; upload_date stays
     * text and is never parsed here.
     */
    String file_name, file_link, subject, upload_date, file_type;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_link() {
        return file_link;
    }

    public void setFile_link(String file_link) {
        this.file_link = file_link;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUpload_date() {
        return upload_date;
    }

    public void setUpload_date(String upload_date) {
        this.upload_date = upload_date;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }
}
