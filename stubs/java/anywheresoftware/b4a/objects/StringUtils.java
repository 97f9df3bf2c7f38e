/* Stand-in for B4A's runtime (not served by any registry): StringUtils, as far as http.java calls it. */
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {
    /** The value as a URL or form field: reserved characters as %XX, a space as +, null as "null". */
    public String EncodeUrl(String Url, String CharSet) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(Url), CharSet);
    }
}
