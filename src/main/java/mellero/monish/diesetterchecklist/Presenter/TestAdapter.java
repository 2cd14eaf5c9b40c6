/*
 * RecyclerView adapter for checklist rows. Each row shows an item's description and three answer
 * controls: ok, not ok and not applicable. onCreateViewHolder loads the fonts and a DataHolder.
 * Binding reads the stored language to label the third button, then sets click handlers. Each
 * click passes the row's ArryCheckList to the OnItemClickedListner given to the constructor and
 * redraws the row's controls to show that choice. The adapter stores no answers, so every bind
 * starts the row unanswered.
 */
package mellero.monish.diesetterchecklist.Presenter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mellero.monish.diesetterchecklist.Model.ArryCheckList;
import mellero.monish.diesetterchecklist.R;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.MyViewHolder> {

    private List<ArryCheckList> ArryCheckListsList;
    /**
     * Loaded in onCreateViewHolder before each MyViewHolder is built, because the holder
     * constructor reads them. They stay null until the first onCreateViewHolder call.
     */
    Typeface Regular,FontBold;

    /**
     * Implemented by the host to receive answers. Each method gets the ArryCheckList of the row
     * that was clicked.
     */
    public interface OnItemClickedListner{
        void yesClicked(ArryCheckList arryCheckList);
        void  noClicked(ArryCheckList arryCheckList);
        void  unaccaptableClicked(ArryCheckList arryCheckList);
    }

    OnItemClickedListner onItemClickedListner;


    /**
     * Recreated in each onCreateViewHolder and read in onBindViewHolder. RecyclerView creates a
     * holder before binding one, so this is set before any bind.
     */
    private DataHolder session;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView btn_ok;
        public ImageView btn_notOk;
        public Button btn_unacceptable;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text_item);
            btn_ok = (ImageView) view.findViewById(R.id.btn_ok);
            btn_notOk = (ImageView) view.findViewById(R.id.btn_notOk);
            btn_unacceptable = (Button) view.findViewById(R.id.btn_unacceptable);

            // Depends on Regular and FontBold, which onCreateViewHolder assigns before it
            // constructs this holder.
            title.setTypeface(FontBold);
            btn_unacceptable.setTypeface(Regular);

        }
    }

    public TestAdapter(List<ArryCheckList> arryCheckListsList, OnItemClickedListner onItemClickedListner) {
        this.ArryCheckListsList = arryCheckListsList;
        this.onItemClickedListner = onItemClickedListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        Regular = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_row, parent, false);
        session = new DataHolder(parent.getContext());
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Final so the click listeners below capture this row's item. Binding a recycled holder
        // again replaces those listeners, so clicks always report the item currently shown.
        final ArryCheckList checkList = ArryCheckListsList.get(position);
        holder.title.setText(checkList.getCheckDesc());

        // Codes hn, mr and tg are matched in any letter case and give fixed Devanagari or Telugu
        // labels. Any other value gives N/A.
        String LangStatus = session.getData("Lang");

        if (LangStatus.equalsIgnoreCase("hn"))
        {
            holder.btn_unacceptable.setText("लागू नहीं");
        }
        else if (LangStatus.equalsIgnoreCase("mr"))
        {
            holder.btn_unacceptable.setText("लागू नाही");
        }
        else if (LangStatus.equalsIgnoreCase("tg"))
        {
            holder.btn_unacceptable.setText("వర్తించదు");

        }
        else
        {
            holder.btn_unacceptable.setText("N/A");
        }

        // A recycled row starts with no answer shown, whatever its last item showed.
        holder.btn_ok.setImageResource(R.drawable.btn_switch_offddd);
        holder.btn_notOk.setImageResource(R.drawable.btn_switch_offddd);
        holder.btn_unacceptable.setBackgroundResource(R.drawable.tab_selector);

        // Reports yes first, then shows ok as the green on image, turns not ok off and resets the
        // N/A background.
        holder.btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemClickedListner.yesClicked(checkList);
                holder.btn_ok.setImageResource(R.drawable.btn_green_switch_on);
                holder.btn_notOk.setImageResource(R.drawable.btn_switch_offddd);
                holder.btn_unacceptable.setBackgroundResource(R.drawable.tab_selector);
            }
        });


        // Reports no, then shows not ok as on, turns ok off and resets the N/A background.
        holder.btn_notOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListner.noClicked(checkList);
                holder.btn_notOk.setImageResource(R.drawable.btn_switch_on);
                holder.btn_ok.setImageResource(R.drawable.btn_switch_offddd);
                holder.btn_unacceptable.setBackgroundResource(R.drawable.tab_selector);
            }
        });

        // Marks N/A by swapping its background to selected_tab_selector and sets tab_selector as
        // the background of both switch images.
        holder.btn_unacceptable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickedListner.unaccaptableClicked(checkList);
                holder.btn_unacceptable.setBackgroundResource(R.drawable.selected_tab_selector);
                holder.btn_ok.setBackgroundResource(R.drawable.tab_selector);
                holder.btn_notOk.setBackgroundResource(R.drawable.tab_selector);
            }

        });



    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so changes to it appear only after the adapter is
        // notified.
        return ArryCheckListsList.size();
    }
}
