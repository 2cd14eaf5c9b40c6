/*
 * Adapter over a list of companies that renders every row, in both the closed spinner and its
 * drop-down, as a newly made TextView with the company name. Count, lookup and add all act
 * directly on the list handed to the constructor.
 */
package mellero.monish.diesetterchecklist.Presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.diesetterchecklist.Model.CompanyList;

public class MySpinnerCompnayAdapter extends ArrayAdapter<CompanyList> {

    private Context context;
    private List<CompanyList> objects;

    public MySpinnerCompnayAdapter(Context context, int textViewResourceId,
                              List<CompanyList> objects) {

        super(context, textViewResourceId, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public void add(CompanyList object) {
        // No notifyDataSetChanged follows, so a newly added company appears only once the caller
        // notifies.
        objects.add(object);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public CompanyList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView per call with convertView unused, so the layout id from the
        // constructor does not shape these rows.
        TextView text = new TextView(context);
        CompanyList s= objects.get(position);
        text.setText(s.getCoName());
        return text;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView text = new TextView(context);
        CompanyList s= objects.get(position);
        text.setText(s.getCoName());
        return text;
    }
}
