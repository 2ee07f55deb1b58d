/*
 * Plain holder for one chapter row: the chapter name, and the code that NcertBookChapterActivity
 * fills from chapter_code and the adapter sends to Download_Manager as the download path. toString
 * prints both.
 */
package zenririx.simptionsmartclass.ncert_book;

public class NcertBookChapterModel {
    String Chaptor_name;
    String book_code;

    @Override
    public String toString() {
        return "ChaptorModel{" +
                "Chaptor_name='" + Chaptor_name + '\'' +
                ", book_code='" + book_code + '\'' +
                '}';
    }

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
}
