/*
 * Spinner adapter that shows each GetStoreList item's store description, set in DroidSerif Regular
 * inside the txt_spn TextView of the inflated simple_spinner_item layout. It uses the same
 * rendering for the closed spinner and for its popup list. All reads and the add method work on
 * the list passed to the constructor, and each item id equals its position.
 */
package mellero.monish.diesetterchecklist.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.diesetterchecklist.Model.GetStoreList;
import mellero.monish.diesetterchecklist.R;

public class SpnGetStoreListAdapter extends ArrayAdapter<GetStoreList> {

    private Context context;
    /**
     * Kept by reference, so getCount, getItem and both view methods see items added here or by the
     * caller who owns this list.
     */
    private List<GetStoreList> objects;

    public SpnGetStoreListAdapter(Context context, int resource, List<GetStoreList> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    /**
     * Appends straight to the backing list, so getCount counts the new store at once.
     */
    public void add(GetStoreList getStoreList) {
        objects.add(getStoreList);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public GetStoreList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so the same store gets a different id if it moves in
        // the list.
        return position;
    }


    // This is for the "passive" state of the spinner
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false because the spinner attaches the returned view itself.
        View view = inflater.inflate(R.layout.simple_spinner_item, parent, false);

        Typeface Regular = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");
        Typeface.createFromAsset(context.getAssets(), "DroidSerif-Bold.ttf");

        // position must be within 0 to getCount() minus 1, otherwise objects.get throws.
        TextView  txtSpn = (TextView) view.findViewById(R.id.txt_spn);
        txtSpn.setTypeface(Regular);

        txtSpn.setText(objects.get(position).getStoreDesc());
        return txtSpn;
    }

    // And here is when the "chooser" is popped up
    // Normally is the same view, but you can customize it if you want
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Builds the popup row exactly as getView does, so both spinner states look the same.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.simple_spinner_item, parent, false);

        Typeface Regular = Typeface.createFromAsset(context.getAssets(), "DroidSerif-Regular.ttf");
        Typeface.createFromAsset(context.getAssets(), "DroidSerif-Bold.ttf");

        TextView  txtSpn = (TextView) view.findViewById(R.id.txt_spn);
        txtSpn.setTypeface(Regular);

        txtSpn.setText(objects.get(position).getStoreDesc());
        return txtSpn;
    }

}
