package mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's stored values, kept in its SharedPreferences. A key never set reads as "".
 */
public class DataHolder {

    private SharedPreferences sharedPreferences;

    public DataHolder(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void addData(String key, String value) {
        sharedPreferences.edit().putString(key, value).commit();
    }

    public String getData(String key) {
        return sharedPreferences.getString(key, "");
    }
}
