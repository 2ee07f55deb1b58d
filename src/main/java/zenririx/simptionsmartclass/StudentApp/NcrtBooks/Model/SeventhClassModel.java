package zenririx.simptionsmartclass.StudentApp.NcrtBooks.Model;

/**
 * Holds one book entry of the NCERT class list, as EleventhClassModel does.
 */
public class SeventhClassModel extends EleventhClassModel {
}
