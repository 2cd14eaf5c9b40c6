/*
 * Holds name strings for remote calls. The p-prefixed fields hold keys equal to their own field
 * names, and the rest hold operation names such as IsLoginSuccessful. All are public static and
 * not final, so any code can reassign them. Instance returns one eagerly created object.
 */
package mellero.monish.diesetterchecklist.com.mungiengineers.webservices.parameter;

/**
 * This class used to store the Web services parameters 
 *
 */
public class WebServicesParameter {

	public static String pStrUserCode = "pStrUserCode";
	
	public static String pStrEmpCode = "pStrEmpCode";
	
	public static String pIntParentStation = "pIntParentStation";	
	
	public static String pStrPassword = "pStrPassword";
	
	public static String mThdNameIsLoginSuccessful = "IsLoginSuccessful";

	public static String mThdNameAssemblyManpowerSummary = "AssemblyManpowerSummary";
	
	public static String mThdNameGetEmpInfo = "GetEmpInfo";

	public static String mThdNameGetAssyStations = "GetAssyStationsNew";

    public static String mThdNameInsertAssyCarbonDataNew = "InsertAssyCarbonData";

	private static final WebServicesParameter instance = new WebServicesParameter();
	
	public static WebServicesParameter Instance()
	{
		return instance;
	}
	
}
