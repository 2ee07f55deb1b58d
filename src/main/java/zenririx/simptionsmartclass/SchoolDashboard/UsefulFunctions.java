/*
 * Produces the "key" request parameter that School_Splash sends: an MD5 hash of the current local
 * date, written as hex.
 */
package zenririx.simptionsmartclass.SchoolDashboard;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UsefulFunctions {
    // Request key: MD5 of today's date (ddMMyyyy), hex bytes without zero padding.
    public String md5(){
        String toEncrypt;
        // Eight digits, day then month then year, with no separators, taken in the device's time
        // zone; Locale.US keeps the digits ASCII whatever the device language.
        DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
        Date date = new Date();
        toEncrypt  = dateFormat.format(date) ;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and every common charset encodes these
            // ASCII digits to the same bytes.
            md.update(toEncrypt.getBytes());

            byte[] digest = md.digest();

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; ++i) {
                // The mask turns a negative byte such as -1 into 255, printed "ff"; a byte of 10
                // prints "a", not "0a", so the result can be shorter than 32 characters.
                sb.append(Integer.toHexString((digest[i] & 0xFF)));
            }
            return sb.toString();


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An empty string is returned when the MD5 algorithm is not available.
            return "";
        }
    }
}
