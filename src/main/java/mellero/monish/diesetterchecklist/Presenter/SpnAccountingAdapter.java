package mellero.monish.diesetterchecklist.Presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.diesetterchecklist.Model.AccountingResponse;

/**
 * Spinner adapter that shows each AccountingResponse by its financial period. It reads the list it
 * was given, so changes to that list change the count and the rows.
 */
public class SpnAccountingAdapter extends ArrayAdapter<AccountingResponse> {

    private Context context;
    private List<AccountingResponse> objects;

    public SpnAccountingAdapter(Context context, int resource, List<AccountingResponse> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    /**
     * Appends straight to the shared list without notifying the spinner, so callers must call
     * notifyDataSetChanged to show the new item.
     */
    public void add(AccountingResponse accoutingObj) {
        objects.add(accoutingObj);
    }


    public int getCount() {
        return objects.size();
    }


    /**
     * Position must be from 0 to getCount()-1, or List.get throws IndexOutOfBoundsException.
     */
    public AccountingResponse getItem(int position) {
        return objects.get(position);
    }

    /**
     * The id is the position, so an id moves with the list and is not tied to one item.
     */
    public long getItemId(int position) {
        return position;
    }


    // This is for the "passive" state of the spinner
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView spn = new TextView(context);
        spn.setText(objects.get(position).getFinPeriod());

        return spn;
    }

    // And here is when the "chooser" is popped up
    // Normally is the same view, but you can customize it if you want
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView spn = new TextView(context);
        spn.setText(objects.get(position).getFinPeriod());

        return spn;
    }

}
