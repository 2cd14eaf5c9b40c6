/*
 * Auto-complete adapter that suggests machines by name. A full copy of the starting list is taken
 * at construction. Whenever the filter runs, performFiltering walks that copy on a worker thread
 * and collects machines whose names start with the typed text, regardless of case. publishResults,
 * on the UI thread, then swaps the adapter's rows for those matches. Each row shows the machine
 * name in my_auto_row, and picking a row writes the same name into the text field through
 * convertResultToString.
 */
package mellero.monish.diesetterchecklist.Presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.diesetterchecklist.Model.GetMachineName;
import mellero.monish.diesetterchecklist.R;

public class MyAutoCompelete extends ArrayAdapter<GetMachineName> {
    ArrayList<GetMachineName> description;
    ArrayList<GetMachineName> tempStoreDesc;
    /**
     * Matches from the most recent pass; a new list is assigned on each run rather than emptying
     * the old one.
     */
    ArrayList<GetMachineName> suggestions;

    public MyAutoCompelete(Context ctx,ArrayList<GetMachineName> machines) {
        super(ctx, android.R.layout.simple_list_item_1, machines);
        description = machines;
        // Full-list snapshot that every filter pass reads from. clear() in publishResults empties
        // the adapter's backing list machines, which description also points to.
        tempStoreDesc=new ArrayList<>(description);
        suggestions = new ArrayList<>(description);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reads from the adapter's live list, which after filtering holds only the matches.
        GetMachineName machine   = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }
        TextView description = (TextView) convertView.findViewById(R.id.tvCustomer);

        if (description != null) {
            description.setText(machine.getMachineName());
        }
        return convertView;
    }


    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((GetMachineName) resultValue).getMachineName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            if(constraint != null) {
                // Each pass fills a new list, so the one that publishResults may still be walking
                // on the UI thread is never changed.
                suggestions = new ArrayList<>();
                for (GetMachineName machine : tempStoreDesc) {
                    // Case-insensitive prefix match: with "pr" typed, "Press 4" is kept and
                    // "Hydraulic Press" is not.
                    if(machine.getMachineName().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(machine);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives results with count 0, so publishResults changes nothing.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetMachineName> filterList = (ArrayList<GetMachineName>) results.values;
            // Only a non-empty result replaces the rows; when nothing matches, the earlier
            // suggestions stay on screen.
            if (results != null && results.count > 0) {
                clear();
                for (GetMachineName c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
