/*
 * Holds one chapter's name together with the code of the book it belongs to, with getters, setters
 * and a toString that prints both fields in quotes, so an unset field shows as 'null'.
 */
package zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model;

public class ChaptorModel {
    String Chaptor_name,book_code;

    public String getChaptor_name() {
        return Chaptor_name;
    }

    public void setChaptor_name(String chaptor_name) {
        Chaptor_name = chaptor_name;
    }

    public String getBook_code() {
        return book_code;
    }

    public void setBook_code(String book_code) {
        this.book_code = book_code;
    }

    @Override
    public String toString() {
        return "ChaptorModel{" +
                "Chaptor_name='" + Chaptor_name + '\'' +
                ", book_code='" + book_code + '\'' +
                '}';
    }
}
