/*
 * Carries one book's subject name, code, name and cover reference. TwelthClassAdapter reads these
 * to fill a card and to build the Intent extras for ChaptorsActivity.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model;

public class TwelthClassModel {
    /**
     * All four fields start null until their setters run, since the class declares no constructor.
     */
    String subject_name,book_code,book_name,book_img;

    /**
     * Fields print in quotes in declaration order, so null values appear as 'null'.
     */
    @Override
    public String toString() {
        return "TwelthClassModel{" +
                "subject_name='" + subject_name + '\'' +
                ", book_code='" + book_code + '\'' +
                ", book_name='" + book_name + '\'' +
                ", book_img='" + book_img + '\'' +
                '}';
    }

    public String getBook_img() {
        return book_img;
    }

    public void setBook_img(String book_img) {
        this.book_img = book_img;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }
}
