/*
 * Keeps login details as public static strings that start empty, so any code can read or set them
 * without an instance. Instance returns the single object created when the class loads.
 */
package mellero.monish.diesetterchecklist.com.mungiengineers.login.info;

/**
 * This class used to store the Login information 
 *
 */
public class LoginInfo {

	public static String gStrSiteCode = "";
	
	public static String gStrEmployeeName = "";
	
	public static String gStrEmployeeImage = "";
		
	public static String gStrUserCode = "";
	
	public static String gStrDeviceID = "";
	
	public static String gStrPackageName = "";
	
	public static String gStrLaunchActivity = "";
	
	private static final LoginInfo instance = new LoginInfo();
	
	public static LoginInfo Instance()
	{
		return instance;
	}
}
