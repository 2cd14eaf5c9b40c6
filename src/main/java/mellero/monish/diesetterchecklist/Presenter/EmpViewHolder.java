/*
 * Plain holder of row views with no behavior; list_image alone is package-private.
 */
package mellero.monish.diesetterchecklist.Presenter;

import android.widget.ImageView;
import android.widget.TextView;

public class EmpViewHolder {
    public TextView txt_empname;
    public TextView txt_empcode;
    public TextView txt_emp_dept;
    public TextView txt_emp_desg;
    ImageView list_image;

}
