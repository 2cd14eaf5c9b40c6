/*
 * Shared constants: two font file names, a Cookie key, and BASE_URL, the only non-final one.
 */
package mellero.monish.diesetterchecklist.Model;

public class Constants {
    public static String BASE_URL = "";
    public static final String Dosis_Medium = "DroidSerif-Regular.ttf";
    public static final String Dosis_SemiBold = "DroidSerif-Bold.ttf";
    public static final String Key_Server = "Cookie";
}
