/*
 * Holds cookie fields and a session id as public static strings that start empty and can be shared
 * app-wide. Instance returns one eagerly created object.
 */
package mellero.monish.diesetterchecklist.app;

public class CookiesSessionId {


	public static String S_Comment = "";

	public static String S_Domain = "";

	public static String S_Path = "";

	public static String S_CommentURL = "";

	public static String S_sessionId= "";

	private static final CookiesSessionId instance = new CookiesSessionId();

	public static CookiesSessionId Instance() {
		return instance;
	}
}
