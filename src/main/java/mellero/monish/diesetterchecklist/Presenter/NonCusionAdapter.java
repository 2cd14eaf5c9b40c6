/*
 * RecyclerView adapter listing checklist items, each with its description and three answer buttons
 * whose taps go to the OnItemClickedListner given at construction. onCreateViewHolder must load
 * the regular and bold fonts and create the DataHolder before constructing MyViewHolder. That
 * constructor applies the fonts, and binding later reads the "Lang" setting through the
 * DataHolder. Each bind sets localized button labels, clears any highlight left over from
 * recycling and attaches fresh click handlers. The selected answer exists only as a button
 * background and in what the callback receives.
 */
package mellero.monish.diesetterchecklist.Presenter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import mellero.monish.diesetterchecklist.Model.ArryCheckList;
import mellero.monish.diesetterchecklist.R;
import mellero.monish.diesetterchecklist.com.mungiengineerspvtltd.dataholder.DataHolder;

public class NonCusionAdapter extends RecyclerView.Adapter<NonCusionAdapter.MyViewHolder> {
    OnItemClickedListner onItemClickedListner;
    private List<ArryCheckList> ArryCheckListsList;
    /**
     * Assigned only in onCreateViewHolder and used by onBindViewHolder; RecyclerView creates a
     * holder before binding one.
     */
    private DataHolder session;
    /**
     * Fields shared across holders rather than kept per holder; MyViewHolder reads them in its
     * constructor.
     */
    Typeface FontBold, Font;

    /**
     * Receives the tapped row's item; which button was hit is told only by which method is called.
     */
    public interface OnItemClickedListner {
        public void yesClicked(ArryCheckList ArryCheckList);

        public void noClicked(ArryCheckList ArryCheckList);

        public void unaccaptableClicked(ArryCheckList ArryCheckList);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public Button btn_ok, btn_notOk, btn_unacceptable;

        public MyViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.text_item);
            btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_notOk = (Button) view.findViewById(R.id.btn_notOk);
            btn_unacceptable = (Button) view.findViewById(R.id.btn_unacceptable);
            // Reads the fonts loaded just before this constructor is called in onCreateViewHolder;
            // if the holder were built any other way, the typefaces would still be null.
            title.setTypeface(FontBold);
            btn_ok.setTypeface(Font);
            btn_notOk.setTypeface(Font);
            btn_unacceptable.setTypeface(Font);
        }
    }

    public NonCusionAdapter(List<ArryCheckList> ArryCheckListsList, OnItemClickedListner onItemClickedListner) {
        this.ArryCheckListsList = ArryCheckListsList;
        this.onItemClickedListner = onItemClickedListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reloaded from assets on each holder creation, so the fields hold the most recent load.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checklist, parent, false);
        session = new DataHolder(parent.getContext());

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Captured by the listeners below; because every bind replaces the listeners, a reused row
        // reports the item now bound to it.
        final ArryCheckList ArryCheckList = ArryCheckListsList.get(position);
        holder.title.setText(ArryCheckList.getCheckDesc());
        // Needs a non-null value. "hn", "mr" and "tg" are compared ignoring case, so "MR" gets the
        // same labels as "mr", and anything else gets the English set.
        String lang = session.getData("Lang");

        if (lang.equalsIgnoreCase("hn")) {
            holder.btn_ok.setText("ठीक");
            holder.btn_notOk.setText("ठीक नहीं है");
            holder.btn_unacceptable.setText("लागू नहीं");
        } else if (lang.equalsIgnoreCase("mr")) {
            holder.btn_ok.setText("ठीक आहे");
            holder.btn_notOk.setText("ठीक नाही");
            holder.btn_unacceptable.setText("लागू नाही");
        } else if (lang.equalsIgnoreCase("tg")) {
            holder.btn_ok.setText("అలాగే");
            holder.btn_notOk.setText("సరే కాదు");
            holder.btn_unacceptable.setText("వర్తించదు");
        } else {
            holder.btn_ok.setText("OK");
            holder.btn_notOk.setText("NOT Ok");
            holder.btn_unacceptable.setText("N/A");
        }

        // A recycled row starts with no answer highlighted, whatever its last item showed.
        holder.btn_ok.setBackgroundResource(R.drawable.tab_selector);
        holder.btn_notOk.setBackgroundResource(R.drawable.tab_selector);
        holder.btn_unacceptable.setBackgroundResource(R.drawable.tab_selector);

        // The callback runs before the highlight changes; the background swap is not saved
        // anywhere, so rebinding this row resets all three buttons.
        holder.btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListner.yesClicked(ArryCheckList);
                holder.btn_ok.setBackgroundResource(R.drawable.selected_tab_selector);
                holder.btn_notOk.setBackgroundResource(R.drawable.tab_selector);
                holder.btn_unacceptable.setBackgroundResource(R.drawable.tab_selector);
            }
        });

        holder.btn_notOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListner.noClicked(ArryCheckList);
                holder.btn_notOk.setBackgroundResource(R.drawable.selected_tab_selector);
                holder.btn_ok.setBackgroundResource(R.drawable.tab_selector);
                holder.btn_unacceptable.setBackgroundResource(R.drawable.tab_selector);
            }
        });

        holder.btn_unacceptable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickedListner.unaccaptableClicked(ArryCheckList);
                holder.btn_unacceptable.setBackgroundResource(R.drawable.selected_tab_selector);
                holder.btn_ok.setBackgroundResource(R.drawable.tab_selector);
                holder.btn_notOk.setBackgroundResource(R.drawable.tab_selector);
            }
        });

    }

    /**
     * Size of the caller's list as it is now; the adapter holds that list by reference, so later
     * edits show after the caller notifies.
     */
    @Override
    public int getItemCount() {

        return ArryCheckListsList.size();
    }
}
