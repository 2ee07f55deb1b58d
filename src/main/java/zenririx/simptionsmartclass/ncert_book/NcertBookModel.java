/*
 * Plain value pair of a class name and a book image string, set through the constructor or the
 * setters. toString prints both fields, labelled as Model.
 */
package zenririx.simptionsmartclass.ncert_book;

public class NcertBookModel {
    String class_name;
    String book_img;

    /**
     * Neither argument is checked, so null values are kept as given and print as null in toString.
     */
    public NcertBookModel(String class_name, String book_img) {
        this.class_name = class_name;
        this.book_img = book_img;
    }

    @Override
    public String toString() {
        return "Model{" +
                "class_name='" + class_name + '\'' +
                ", book_img='" + book_img + '\'' +
                '}';
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getBook_img() {
        return book_img;
    }

    public void setBook_img(String book_img) {
        this.book_img = book_img;
    }
}
