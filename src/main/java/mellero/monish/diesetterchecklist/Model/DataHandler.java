package mellero.monish.diesetterchecklist.Model;

import android.content.Context;

import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

/**
 * The same store as DataHolder under the name the Model screens use.
 */
public class DataHandler extends DataHolder {

    public DataHandler(Context context) {
        super(context);
    }
}
