package zenririx.simptionsmartclass.ncert_book;

import zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model.EleventhClassModel;

/**
 * One book of the school's book list: code, name, subject and cover, as EleventhClassModel holds them.
 */
public class BookListModel extends EleventhClassModel {
}
